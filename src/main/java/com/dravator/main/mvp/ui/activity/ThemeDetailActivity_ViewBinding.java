/*
 * Finds each bound view by id in the activity's layout and stores it in the matching
 * ThemeDetailActivity field. unbind later clears every one of those fields. The field list must
 * match the @BindView fields, because each lookup names its field in the failure message.
 */
package com.dravator.main.mvp.ui.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.google.android.material.appbar.AppBarLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.dravator.main.R;
import com.dravator.main.mvp.ui.widget.carousel.NoIndicatorCarouselView;
import com.dravator.xinhuasdk.widget.titlebar.TitleBar;

public class ThemeDetailActivity_ViewBinding implements Unbinder {
  private ThemeDetailActivity target;

  /**
   * Uses the window's decor view as the root to search, so the content layout must already be set.
   */
  @UiThread
  public ThemeDetailActivity_ViewBinding(ThemeDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ThemeDetailActivity_ViewBinding(ThemeDetailActivity target, View source) {
    this.target = target;

    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.appbar_layout, "field 'appBarLayout'", AppBarLayout.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.tl_fix, "field 'toolbar'", Toolbar.class);
    target.vTitleBarBg = Utils.findRequiredView(source, R.id.v_title_bar_bg, "field 'vTitleBarBg'");
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", TitleBar.class);
    target.ivTop = Utils.findRequiredViewAsType(source, R.id.iv_top, "field 'ivTop'", ImageView.class);
    target.clTopContainer = Utils.findRequiredViewAsType(source, R.id.cl_top_container, "field 'clTopContainer'", ConstraintLayout.class);
    target.carouselView = Utils.findRequiredViewAsType(source, R.id.carousel_view_theme_detail, "field 'carouselView'", NoIndicatorCarouselView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    target.dividerView = Utils.findRequiredView(source, R.id.divider_view, "field 'dividerView'");
    target.contentDividerView = Utils.findRequiredView(source, R.id.v_divider, "field 'contentDividerView'");
    target.llTabLayoutContainer = Utils.findRequiredViewAsType(source, R.id.ll_tab_layout_container, "field 'llTabLayoutContainer'", LinearLayout.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", SlidingTabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.classicsHeader = Utils.findRequiredViewAsType(source, R.id.refresh_header, "field 'classicsHeader'", ClassicsHeader.class);
    target.flRootContainer = Utils.findRequiredViewAsType(source, R.id.fl_root_container, "field 'flRootContainer'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ThemeDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshLayout = null;
    target.appBarLayout = null;
    target.toolbar = null;
    target.vTitleBarBg = null;
    target.titleBar = null;
    target.ivTop = null;
    target.clTopContainer = null;
    target.carouselView = null;
    target.tvTitle = null;
    target.tvContent = null;
    target.dividerView = null;
    target.contentDividerView = null;
    target.llTabLayoutContainer = null;
    target.tabLayout = null;
    target.viewPager = null;
    target.recyclerView = null;
    target.classicsHeader = null;
    target.flRootContainer = null;
  }
}
