/*
 * Binds SearchPageFragment to its inflated layout. The constructor needs the fragment's root view,
 * looks up the tab strip and the pager there, and writes them into the fragment. The unbind method
 * must run at most once.
 */
package com.dravator.main.mvp.search.fragment;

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
public class SearchPageFragment_ViewBinding implements Unbinder {
  private SearchPageFragment target;

  @UiThread
  public SearchPageFragment_ViewBinding(SearchPageFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws, naming the field, when the id is missing under source or the
    // view has another class.
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'mTabLayout'", SlidingTabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mViewPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchPageFragment target = this.target;
    // Clearing target first makes a second unbind fail here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTabLayout = null;
    target.mViewPager = null;
  }
}
