package com.dravator.xinhuasdk.widget.emptyLoadEngine.callback;

import android.content.Context;
import android.view.View;

import com.dravator.xinhuasdk.R;

/**
 * A plain loading page: a spinner and "加载中..." (id tvEmptyLoading). Taps don't reload.
 */
public class ProgressCallback extends Callback {

    @Override
    protected int onCreateView() {
        return R.layout.xinhuasdk_callback_progress;
    }

    @Override
    protected boolean onReloadEvent(Context context, View view) {
        return true;
    }
}
