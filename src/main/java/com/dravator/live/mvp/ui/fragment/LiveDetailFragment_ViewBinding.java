/*
 * Connects a LiveDetailFragment to its inflated layout. The constructor looks up each required
 * view by id, writes it into the fragment's fields, and attaches debounced click listeners that
 * all route to target.onClick. unbind reverses this: it clears the fragment fields and removes the
 * listeners. It can run only once per binding, because a second call throws.
 */
package com.dravator.live.mvp.ui.fragment;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.dravator.base.widget.video.CommonVideoPlayer;
import com.dravator.live.R;
import com.dravator.xinhuasdk.widget.rclayout.RCImageView;
import com.dravator.xinhuasdk.widget.text.ExpandableTextView;

@SuppressWarnings({"unchecked", "deprecation"})
public class LiveDetailFragment_ViewBinding implements Unbinder {
  // Set to null by unbind. This field is how a repeated unbind is detected.
  private LiveDetailFragment target;

  // This and the three View fields below keep the clickable views, so unbind can remove their
  // listeners. Two of these views are not stored anywhere on the fragment.
  private View llLiveGuestContainerView;

  private View cvApplyView;

  private View tvFixExpandView;

  private View tvCommentHintView;

  @UiThread
  public LiveDetailFragment_ViewBinding(final LiveDetailFragment target, View source) {
    this.target = target;

    View view;
    // Throws if the id is missing from source or the view is not a CommonVideoPlayer. The quoted
    // text only names the field in that error message.
    target.videoPlayer = Utils.findRequiredViewAsType(source, R.id.video_player, "field 'videoPlayer'", CommonVideoPlayer.class);
    target.coordinatorLayout = Utils.findRequiredViewAsType(source, R.id.main_content, "field 'coordinatorLayout'", CoordinatorLayout.class);
    target.llLiveMultiContainer = Utils.findRequiredViewAsType(source, R.id.ll_live_multi_container, "field 'llLiveMultiContainer'", LinearLayout.class);
    target.rvLiveMulti = Utils.findRequiredViewAsType(source, R.id.rv_live_multi, "field 'rvLiveMulti'", RecyclerView.class);
    target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'ivAvatar'", RCImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvNameTag = Utils.findRequiredViewAsType(source, R.id.tv_tag, "field 'tvNameTag'", TextView.class);
    target.tvLiveIntroduce = Utils.findRequiredViewAsType(source, R.id.tv_live_introduce, "field 'tvLiveIntroduce'", ExpandableTextView.class);
    target.rvLiveGuest = Utils.findRequiredViewAsType(source, R.id.rv_live_guest, "field 'rvLiveGuest'", RecyclerView.class);
    target.tvLiveGuestNum = Utils.findRequiredViewAsType(source, R.id.tv_live_guest_num, "field 'tvLiveGuestNum'", TextView.class);
    target.ivGuestMore = Utils.findRequiredViewAsType(source, R.id.iv_live_guest_more, "field 'ivGuestMore'", ImageView.class);
    // Looked up as a plain View first, because the same instance both feeds the field and gets the
    // listener. castView then checks the type.
    view = Utils.findRequiredView(source, R.id.ll_live_guest_container, "field 'llLiveGuestContainer' and method 'onClick'");
    target.llLiveGuestContainer = Utils.castView(view, R.id.ll_live_guest_container, "field 'llLiveGuestContainer'", LinearLayout.class);
    llLiveGuestContainerView = view;
    // DebouncingOnClickListener drops a click that follows another too closely. Only the first of
    // a rapid burst reaches target.onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.ivFixAvatar = Utils.findRequiredViewAsType(source, R.id.iv_fix_avatar, "field 'ivFixAvatar'", RCImageView.class);
    target.tvFixName = Utils.findRequiredViewAsType(source, R.id.tv_fix_name, "field 'tvFixName'", TextView.class);
    target.tvFixNameTag = Utils.findRequiredViewAsType(source, R.id.tv_fix_tag, "field 'tvFixNameTag'", TextView.class);
    target.tlFix = Utils.findRequiredViewAsType(source, R.id.tl_fix, "field 'tlFix'", Toolbar.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", SlidingTabLayout.class);
    target.appbarLayout = Utils.findRequiredViewAsType(source, R.id.appbar_layout, "field 'appbarLayout'", AppBarLayout.class);
    target.toolbarLayout = Utils.findRequiredViewAsType(source, R.id.toolbar_layout, "field 'toolbarLayout'", CollapsingToolbarLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
    target.llTabContainer = Utils.findRequiredViewAsType(source, R.id.ll_tab_layout, "field 'llTabContainer'", LinearLayout.class);
    target.cbCheck = Utils.findRequiredViewAsType(source, R.id.cb_check, "field 'cbCheck'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.cv_apply, "field 'cvApply' and method 'onClick'");
    target.cvApply = Utils.castView(view, R.id.cv_apply, "field 'cvApply'", CardView.class);
    cvApplyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.clComment = Utils.findRequiredViewAsType(source, R.id.cl_comment, "field 'clComment'", ConstraintLayout.class);
    // These two views carry only a click handler. The fragment has no field for them, so only the
    // binding keeps a reference.
    view = Utils.findRequiredView(source, R.id.tv_fix_expand, "method 'onClick'");
    tvFixExpandView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_comment_hint, "method 'onClick'");
    tvCommentHintView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LiveDetailFragment target = this.target;
    // Guards against a double unbind. By this point the second call would find no target and no
    // listener views to clear.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so a failure further down still leaves this binding marked as
    // unbound.
    this.target = null;

    target.videoPlayer = null;
    target.coordinatorLayout = null;
    target.llLiveMultiContainer = null;
    target.rvLiveMulti = null;
    target.ivAvatar = null;
    target.tvName = null;
    target.tvNameTag = null;
    target.tvLiveIntroduce = null;
    target.rvLiveGuest = null;
    target.tvLiveGuestNum = null;
    target.ivGuestMore = null;
    target.llLiveGuestContainer = null;
    target.ivFixAvatar = null;
    target.tvFixName = null;
    target.tvFixNameTag = null;
    target.tlFix = null;
    target.tabLayout = null;
    target.appbarLayout = null;
    target.toolbarLayout = null;
    target.viewPager = null;
    target.llTabContainer = null;
    target.cbCheck = null;
    target.cvApply = null;
    target.clComment = null;

    // Removing the listeners drops the anonymous classes that hold the fragment, so the views no
    // longer keep it reachable.
    llLiveGuestContainerView.setOnClickListener(null);
    llLiveGuestContainerView = null;
    cvApplyView.setOnClickListener(null);
    cvApplyView = null;
    tvFixExpandView.setOnClickListener(null);
    tvFixExpandView = null;
    tvCommentHintView.setOnClickListener(null);
    tvCommentHintView = null;
  }
}
