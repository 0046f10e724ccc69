package com.dravator.base.widget.empty;

import com.dravator.base.R;
import com.dravator.xinhuasdk.widget.emptyLoadEngine.callback.Callback;

/**
 * The app-wide "no data" page of EmptyLoad (ivEmptyNoData / tvEmptyNoData). A tap on it reloads,
 * through the page's reload listener.
 */
public class GlobalNoDataCallback extends Callback {

    @Override
    protected int onCreateView() {
        return R.layout.base_layout_global_no_data;
    }
}
