/*
 * Built around an existing view, so getRootView returns that view without inflating anything.
 */
package com.dravator.xinhuasdk.widget.emptyLoadEngine.callback;

import android.content.Context;
import android.view.View;

/**
 * The page that shows the target's own content.
 */
public class SuccessCallback extends Callback {

    public SuccessCallback(View view, Context context, OnReloadListener onReloadListener) {
        super(view, context, onReloadListener);
    }

    @Override
    protected int onCreateView() {
        // No layout, so getRootView would throw if the view passed in were null.
        return 0;
    }
}
