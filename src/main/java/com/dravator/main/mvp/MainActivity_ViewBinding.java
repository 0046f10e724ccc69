/*
 * Writes two views found under a source view into fields of the activity, and on unbind clears
 * both fields and drops the held activity, so a second unbind throws.
 */
package com.dravator.main.mvp;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dravator.main.R;
import com.dravator.xinhuasdk.widget.carousel.ScrollableViewPager;

/**
 * Binds the container and the page pager of the main screen and clears them when unbound.
 */
public class MainActivity_ViewBinding implements Unbinder {
    private MainActivity target;

    @UiThread
    public MainActivity_ViewBinding(MainActivity target) {
        // The window's decor view is the search root, so the activity's content view must already
        // be set when this runs or the required lookups below fail.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MainActivity_ViewBinding(MainActivity target, View source) {
        this.target = target;
        // Each lookup throws if the id is absent or the view is not of the given class, and the
        // quoted field name appears in that error.
        target.rlContainer = Utils.findRequiredViewAsType(source, R.id.rl_container, "field 'rlContainer'", RelativeLayout.class);
        target.scrollableViewPager = Utils.findRequiredViewAsType(source, R.id.scrollableViewPager, "field 'scrollableViewPager'", ScrollableViewPager.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MainActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.rlContainer = null;
        target.scrollableViewPager = null;
    }
}
