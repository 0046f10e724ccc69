/*
 * Butter Knife binding that looks up the screen's labels and containers, stores them in the
 * activity's fields and attaches click listeners that forward to onClick. Each view is required,
 * so a layout missing one fails at bind time. unbind clears the activity fields and detaches every
 * listener it attached, and may run only once.
 */
package com.dravator.user.mvp.ui.common.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dravator.user.R;

public class SecurityActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind; a second unbind detects this and throws.
   */
  private SecurityActivity target;

  /**
   * Each clickable view is kept only so unbind can remove its listener.
   */
  private View viewModifyPassword;

  private View viewPhone;

  private View viewAlipay;

  private View viewWechat;

  private View viewQq;

  private View viewWeibo;

  private View viewCancelAccount;

  @UiThread
  public SecurityActivity_ViewBinding(SecurityActivity target) {
    // Binds against the window's decor view, so the content layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SecurityActivity_ViewBinding(final SecurityActivity target, View source) {
    this.target = target;

    View view;
    target.mTvPhone = Utils.findRequiredViewAsType(source, R.id.tv_setting_phone, "field 'mTvPhone'", TextView.class);
    target.tvSettingAlipay = Utils.findRequiredViewAsType(source, R.id.tv_setting_alipay, "field 'tvSettingAlipay'", TextView.class);
    target.tvSettingWechat = Utils.findRequiredViewAsType(source, R.id.tv_setting_wechat, "field 'tvSettingWechat'", TextView.class);
    target.tvSettingQq = Utils.findRequiredViewAsType(source, R.id.tv_setting_qq, "field 'tvSettingQq'", TextView.class);
    target.tvSettingWeibo = Utils.findRequiredViewAsType(source, R.id.tv_setting_weibo, "field 'tvSettingWeibo'", TextView.class);
    // This view is both stored in a field and wired for clicks, so it is looked up once and then
    // cast.
    view = Utils.findRequiredView(source, R.id.cl_setting_modify_password, "field 'clModifyPasswordContainer' and method 'onClick'");
    target.clModifyPasswordContainer = Utils.castView(view, R.id.cl_setting_modify_password, "field 'clModifyPasswordContainer'", ConstraintLayout.class);
    viewModifyPassword = view;
    // DebouncingOnClickListener drops rapid repeat clicks before onClick, which then also goes
    // through the throttle aspect.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.llThirdAccount = Utils.findRequiredViewAsType(source, R.id.ll_third_account, "field 'llThirdAccount'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.cl_setting_phone, "method 'onClick'");
    viewPhone = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cl_setting_alipay, "method 'onClick'");
    viewAlipay = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cl_setting_wechat, "method 'onClick'");
    viewWechat = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cl_setting_QQ, "method 'onClick'");
    viewQq = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cl_setting_weibo, "method 'onClick'");
    viewWeibo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cl_setting_cancel_account, "method 'onClick'");
    viewCancelAccount = view;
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
    SecurityActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before anything else so that a repeated unbind throws instead of clearing twice.
    this.target = null;

    target.mTvPhone = null;
    target.tvSettingAlipay = null;
    target.tvSettingWechat = null;
    target.tvSettingQq = null;
    target.tvSettingWeibo = null;
    target.clModifyPasswordContainer = null;
    target.llThirdAccount = null;

    // Removing the listeners drops the anonymous classes that hold the activity, so the views no
    // longer reference it.
    viewModifyPassword.setOnClickListener(null);
    viewModifyPassword = null;
    viewPhone.setOnClickListener(null);
    viewPhone = null;
    viewAlipay.setOnClickListener(null);
    viewAlipay = null;
    viewWechat.setOnClickListener(null);
    viewWechat = null;
    viewQq.setOnClickListener(null);
    viewQq = null;
    viewWeibo.setOnClickListener(null);
    viewWeibo = null;
    viewCancelAccount.setOnClickListener(null);
    viewCancelAccount = null;
  }
}
