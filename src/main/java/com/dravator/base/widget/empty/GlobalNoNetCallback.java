package com.dravator.base.widget.empty;

import com.dravator.base.R;
import com.dravator.xinhuasdk.widget.emptyLoadEngine.callback.Callback;

/**
 * The app-wide "no network" page of EmptyLoad (ivEmptyNoNetWork / tvEmptyNoNetWork). A tap on it
 * reloads, through the page's reload listener.
 */
public class GlobalNoNetCallback extends Callback {

    @Override
    protected int onCreateView() {
        return R.layout.base_layout_global_no_net;
    }
}
