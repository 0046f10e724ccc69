/*
 * ButterKnife binding for SettingActivity. It looks up each required view in the layout, assigns
 * the activity's @BindView fields, and gives every clickable row a DebouncingOnClickListener that
 * calls target.onClick. It keeps its own reference to each clickable view, including the rows that
 * have no field, so that unbind can detach those listeners and clear the fields. unbind can run
 * once per binding and must follow construction.
 */
package com.dravator.user.mvp.ui.common.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dravator.user.R;
import com.dravator.xinhuasdk.widget.SwitchButton;

/**
 * Created against the activity and its view tree; unbind must be called before the views are
 * dropped so that no listener keeps the activity reachable.
 */
public class SettingActivity_ViewBinding implements Unbinder {
  private SettingActivity target;

  /**
   * References to the clickable views, kept only so unbind can remove their listeners.
   */
  private View phoneAndPasswordView;
  private View clearCacheView;
  private View aboutView;
  private View logoutView;
  private View userInfoView;
  private View checkVersionView;
  private View fontSizeView;
  private View appShareView;

  @UiThread
  public SettingActivity_ViewBinding(SettingActivity target) {
    // With no root view given, the window's decor view is used as the root for every lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SettingActivity_ViewBinding(final SettingActivity target, View source) {
    this.target = target;

    View view;
    // ButterKnife's findRequiredView fails with an exception when the id is missing, and the
    // description string names the field and method in that error.
    view = Utils.findRequiredView(source, R.id.cl_setting_phone_and_password, "field 'mClSettingPhoneAndPassword' and method 'onClick'");
    target.mClSettingPhoneAndPassword = Utils.castView(view, R.id.cl_setting_phone_and_password, "field 'mClSettingPhoneAndPassword'", ConstraintLayout.class);
    phoneAndPasswordView = view;
    // Every clickable row gets the same kind of listener, and it forwards the view to
    // target.onClick, so one dispatcher handles all the ids.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.cl_setting_clear_cache, "field 'mClClearCache' and method 'onClick'");
    target.mClClearCache = Utils.castView(view, R.id.cl_setting_clear_cache, "field 'mClClearCache'", ConstraintLayout.class);
    clearCacheView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.cl_setting_about, "field 'mClAbout' and method 'onClick'");
    target.mClAbout = Utils.castView(view, R.id.cl_setting_about, "field 'mClAbout'", ConstraintLayout.class);
    aboutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    // Views that only show state are looked up and cast in one step and get no listener.
    target.mTvCacheSize = Utils.findRequiredViewAsType(source, R.id.tv_setting_cache_size, "field 'mTvCacheSize'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_logout, "field 'mTvLogout' and method 'onClick'");
    target.mTvLogout = Utils.castView(view, R.id.tv_logout, "field 'mTvLogout'", TextView.class);
    logoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.mTvVersion = Utils.findRequiredViewAsType(source, R.id.tv_setting_version, "field 'mTvVersion'", TextView.class);
    target.mNotificationSb = Utils.findRequiredViewAsType(source, R.id.sb_setting_notification, "field 'mNotificationSb'", SwitchButton.class);
    target.mNightModeSb = Utils.findRequiredViewAsType(source, R.id.sb_setting_night_mode, "field 'mNightModeSb'", SwitchButton.class);
    target.mTvFontSize = Utils.findRequiredViewAsType(source, R.id.tv_setting_font_size, "field 'mTvFontSize'", TextView.class);
    // Rows that are clickable but have no @BindView field are stored only in this binding's own
    // fields, for unbind.
    view = Utils.findRequiredView(source, R.id.cl_setting_user_info, "method 'onClick'");
    userInfoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.cl_setting_check_version, "method 'onClick'");
    checkVersionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.cl_setting_font_size, "method 'onClick'");
    fontSizeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_app_share, "method 'onClick'");
    appShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SettingActivity target = this.target;
    // A second unbind throws, because target was cleared by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields are reset, so a call to unbind during the cleanup fails
    // the check above instead of running the cleanup twice.
    this.target = null;

    target.mClSettingPhoneAndPassword = null;
    target.mClClearCache = null;
    target.mClAbout = null;
    target.mTvCacheSize = null;
    target.mTvLogout = null;
    target.mTvVersion = null;
    target.mNotificationSb = null;
    target.mNightModeSb = null;
    target.mTvFontSize = null;

    // The listeners hold the activity through target, so they are removed before the view
    // references are dropped.
    phoneAndPasswordView.setOnClickListener(null);
    phoneAndPasswordView = null;
    clearCacheView.setOnClickListener(null);
    clearCacheView = null;
    aboutView.setOnClickListener(null);
    aboutView = null;
    logoutView.setOnClickListener(null);
    logoutView = null;
    userInfoView.setOnClickListener(null);
    userInfoView = null;
    checkVersionView.setOnClickListener(null);
    checkVersionView = null;
    fontSizeView.setOnClickListener(null);
    fontSizeView = null;
    appShareView.setOnClickListener(null);
    appShareView = null;
  }
}
