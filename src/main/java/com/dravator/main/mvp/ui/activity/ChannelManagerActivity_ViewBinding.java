/*
 * ButterKnife binding that fills ChannelManagerActivity.viewTabPicker from the layout and clears
 * it again on unbind.
 */
package com.dravator.main.mvp.ui.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dravator.main.R;
import com.dravator.main.mvp.ui.widget.tabpick.TabPickerView;

public class ChannelManagerActivity_ViewBinding implements Unbinder {
    private ChannelManagerActivity target;

    @UiThread
    public ChannelManagerActivity_ViewBinding(ChannelManagerActivity target) {
        // Without an explicit root view, the window's decor view is searched.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ChannelManagerActivity_ViewBinding(ChannelManagerActivity target, View source) {
        this.target = target;
        // findRequiredViewAsType fails if view_tab_picker is missing or is not a TabPickerView.
        target.viewTabPicker = Utils.findRequiredViewAsType(source, R.id.view_tab_picker, "field 'viewTabPicker'", TabPickerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ChannelManagerActivity target = this.target;
        // A second unbind throws, because the first one clears target.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.target = null;
            target.viewTabPicker = null;
        }
    }
}
