/*
 * Connects the fragment's view fields to views in its inflated layout and later clears them. The
 * constructor looks up each id in source and assigns the matching field, failing if a view is
 * missing or has the wrong type. unbind sets every field to null, so the fragment no longer holds
 * views.
 */
package com.dravator.main.mvp.ui.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dravator.main.R;
import com.dravator.main.mvp.ui.widget.DetailBottomBar;
import com.dravator.main.mvp.ui.widget.drag.HoverView;
import com.dravator.xinhuasdk.widget.viewpager.FixedViewPager;

public class PhotoDetailFragment_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind, and serves as the marker that bindings are still
     * active.
     */
    private PhotoDetailFragment target;

    @UiThread
    public PhotoDetailFragment_ViewBinding(PhotoDetailFragment target, View source) {
        this.target = target;

        // The quoted strings only name the field in the error raised when a lookup fails.
        target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
        target.tvAuthor = Utils.findRequiredViewAsType(source, R.id.tv_author, "field 'tvAuthor'", TextView.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.tvNumLeft = Utils.findRequiredViewAsType(source, R.id.tv_num_left, "field 'tvNumLeft'", TextView.class);
        target.tvSave = Utils.findRequiredViewAsType(source, R.id.tv_save, "field 'tvSave'", TextView.class);
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager_photo_preview, "field 'viewPager'", FixedViewPager.class);
        target.bottomBar = Utils.findRequiredViewAsType(source, R.id.bottom_bar, "field 'bottomBar'", DetailBottomBar.class);
        target.llDescriptionContainer = Utils.findRequiredViewAsType(source, R.id.ll_description_container, "field 'llDescriptionContainer'", LinearLayout.class);
        target.hoverView = Utils.findRequiredViewAsType(source, R.id.hover_view, "field 'hoverView'", HoverView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        PhotoDetailFragment target = this.target;
        // A second unbind throws, because the first call set target to null, so fields are never
        // cleared twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvContent = null;
        target.tvAuthor = null;
        target.tvTitle = null;
        target.tvNumLeft = null;
        target.tvSave = null;
        target.viewPager = null;
        target.bottomBar = null;
        target.llDescriptionContainer = null;
        target.hoverView = null;
    }
}
