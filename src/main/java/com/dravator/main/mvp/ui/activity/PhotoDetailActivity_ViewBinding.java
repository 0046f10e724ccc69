/*
 * Binds a PhotoDetailActivity's title bar and view pager to views found in its layout, and clears
 * them again on unbind. The one-argument constructor searches the window's decor view; the
 * two-argument one searches any given root and fails if either view is absent or of the wrong
 * type.
 */
package com.dravator.main.mvp.ui.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dravator.main.R;
import com.dravator.xinhuasdk.widget.titlebar.TitleBar;
import com.dravator.xinhuasdk.widget.viewpager.FixedViewPager;

public class PhotoDetailActivity_ViewBinding implements Unbinder {
    private PhotoDetailActivity target;

    @UiThread
    public PhotoDetailActivity_ViewBinding(PhotoDetailActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public PhotoDetailActivity_ViewBinding(PhotoDetailActivity target, View source) {
        this.target = target;

        target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar_photo_detail, "field 'titleBar'", TitleBar.class);
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", FixedViewPager.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        PhotoDetailActivity target = this.target;
        // A second unbind finds target already null and throws, because the first call cleared it.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.titleBar = null;
        target.viewPager = null;
    }
}
