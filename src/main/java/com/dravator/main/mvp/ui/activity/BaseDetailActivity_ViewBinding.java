/*
 * ButterKnife binding for BaseDetailActivity. The constructor looks up the four required container
 * and bottom bar views in a root view and assigns them to the activity's fields, and unbind clears
 * those fields again.
 */
package com.dravator.main.mvp.ui.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dravator.main.R;
import com.dravator.main.mvp.ui.widget.DetailBottomBar;

public class BaseDetailActivity_ViewBinding implements Unbinder {
    private BaseDetailActivity target;

    @UiThread
    public BaseDetailActivity_ViewBinding(BaseDetailActivity baseDetailActivity) {
        // Without an explicit root, views are looked up in the window's decor view.
        this(baseDetailActivity, baseDetailActivity.getWindow().getDecorView());
    }

    @UiThread
    public BaseDetailActivity_ViewBinding(BaseDetailActivity baseDetailActivity, View view) {
        this.target = baseDetailActivity;
        // findRequiredViewAsType throws if the id is missing or the view has another type, and
        // names the field in the message.
        baseDetailActivity.baseDetailContainer = Utils.findRequiredViewAsType(view, R.id.ll_base_detail_container, "field 'baseDetailContainer'", LinearLayout.class);
        baseDetailActivity.detailContainer = Utils.findRequiredViewAsType(view, R.id.ll_detail_container, "field 'detailContainer'", LinearLayout.class);
        baseDetailActivity.customContainer = Utils.findRequiredViewAsType(view, R.id.fl_custom_container, "field 'customContainer'", FrameLayout.class);
        baseDetailActivity.bottomBar = Utils.findRequiredViewAsType(view, R.id.bottom_bar, "field 'bottomBar'", DetailBottomBar.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        BaseDetailActivity baseDetailActivity = this.target;
        // Unbinding works once. target is nulled, so a second call throws IllegalStateException.
        if (baseDetailActivity != null) {
            this.target = null;
            baseDetailActivity.baseDetailContainer = null;
            baseDetailActivity.detailContainer = null;
            baseDetailActivity.customContainer = null;
            baseDetailActivity.bottomBar = null;
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }
}
