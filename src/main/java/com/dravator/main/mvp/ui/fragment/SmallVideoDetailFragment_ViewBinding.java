/*
 * Binds SmallVideoDetailFragment to its root view. The constructor fills three fields: a
 * ViewPager2 for the pages, a SmartRefreshLayout around it and the TitleBar. The unbind method
 * nulls all three so the fragment keeps no views once its view is destroyed. Each id must be
 * present under source.
 */
package com.dravator.main.mvp.ui.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.dravator.main.R;
import com.dravator.xinhuasdk.widget.titlebar.TitleBar;

public class SmallVideoDetailFragment_ViewBinding implements Unbinder {
  private SmallVideoDetailFragment target;

  @UiThread
  public SmallVideoDetailFragment_ViewBinding(SmallVideoDetailFragment target, View source) {
    this.target = target;

    // The pager is a ViewPager2, not the older ViewPager used by the other bindings, so the layout
    // must declare that class.
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager2.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", TitleBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SmallVideoDetailFragment target = this.target;
    // A binding can be cleared only once; the second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewPager = null;
    target.refreshLayout = null;
    target.titleBar = null;
  }
}
