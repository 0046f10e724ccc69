/*
 * Links CollectFragment to its layout. Creating the binding with the fragment's root view fills
 * tabLayout and viewPager, and unbind nulls them again. The fragment must not use them after
 * unbind.
 */
package com.dravator.main.mvp.ui.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dravator.main.R;
import com.flyco.tablayout.SlidingTabLayout;

/**
 * Looks up the fragment's views by id and nulls them again on unbind.
 */
public class CollectFragment_ViewBinding implements Unbinder {
  private CollectFragment target;

  @UiThread
  public CollectFragment_ViewBinding(CollectFragment target, View source) {
    this.target = target;

    // Both ids must exist under source with these classes, or the lookup throws and the fragment
    // gets no views.
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", SlidingTabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CollectFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // From here on, calling unbind again throws IllegalStateException.
    this.target = null;

    target.tabLayout = null;
    target.viewPager = null;
  }
}
