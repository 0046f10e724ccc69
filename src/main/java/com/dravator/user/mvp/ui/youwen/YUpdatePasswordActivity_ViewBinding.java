/*
 * Binds the activity's views by id and wires their clicks. The constructor looks up nine views,
 * raising an exception through Utils if a required one is missing or has the wrong type, and sets
 * a debounced click listener on four of them that forwards to the activity's onClick. It keeps
 * those four views so unbind can detach their listeners and null every bound field; unbind works
 * once, since a second call finds target null and throws.
 */
package com.dravator.user.mvp.ui.youwen;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dravator.user.R;

public class YUpdatePasswordActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared in unbind; null marks the bindings as released.
   */
  private YUpdatePasswordActivity target;

  /**
   * Kept only so unbind can remove this view's listener.
   */
  private View ibtnCloseListenerView;

  private View btnSubmitListenerView;

  private View sendCodeListenerView;

  private View rlContainerListenerView;

  @UiThread
  public YUpdatePasswordActivity_ViewBinding(YUpdatePasswordActivity target) {
    // Searches from the window's decor view, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public YUpdatePasswordActivity_ViewBinding(final YUpdatePasswordActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView followed by castView lets one lookup serve both the field and the click
    // listener; the message strings name the field and method in any exception.
    view = Utils.findRequiredView(source, R.id.ibtnClose, "field 'ibtnClose' and method 'onClick'");
    target.ibtnClose = Utils.castView(view, R.id.ibtnClose, "field 'ibtnClose'", ImageButton.class);
    ibtnCloseListenerView = view;
    // ButterKnife's DebouncingOnClickListener ignores rapid repeat clicks and calls doClick for
    // the one it accepts, before the aspect's own throttling.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.etVerficationCode = Utils.findRequiredViewAsType(source, R.id.etVerficationCode, "field 'etVerficationCode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btnSubmit, "field 'btnSubmit' and method 'onClick'");
    target.btnSubmit = Utils.castView(view, R.id.btnSubmit, "field 'btnSubmit'", TextView.class);
    btnSubmitListenerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tvSendVerficationCode, "field 'tvSendVerficationCode' and method 'onClick'");
    target.tvSendVerficationCode = Utils.castView(view, R.id.tvSendVerficationCode, "field 'tvSendVerficationCode'", TextView.class);
    sendCodeListenerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.etPwd = Utils.findRequiredViewAsType(source, R.id.etPwd, "field 'etPwd'", EditText.class);
    view = Utils.findRequiredView(source, R.id.rlContainer, "field 'rlContainer' and method 'onClick'");
    target.rlContainer = Utils.castView(view, R.id.rlContainer, "field 'rlContainer'", RelativeLayout.class);
    rlContainerListenerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The underlines are plain Views, so no cast is needed.
    target.vierifyCodeBottomLine = Utils.findRequiredView(source, R.id.vierifyCodeBottomLine, "field 'vierifyCodeBottomLine'");
    target.pwdBottomLine = Utils.findRequiredView(source, R.id.pwdBottomLine, "field 'pwdBottomLine'");
  }

  @Override
  @CallSuper
  public void unbind() {
    YUpdatePasswordActivity target = this.target;
    // Nulling target first makes a repeated unbind fail here instead of dereferencing cleared
    // fields below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ibtnClose = null;
    target.etVerficationCode = null;
    target.btnSubmit = null;
    target.tvTitle = null;
    target.tvSendVerficationCode = null;
    target.etPwd = null;
    target.rlContainer = null;
    target.vierifyCodeBottomLine = null;
    target.pwdBottomLine = null;

    // Removing the listeners stops these views from pointing back at the activity through the
    // anonymous listener classes.
    ibtnCloseListenerView.setOnClickListener(null);
    ibtnCloseListenerView = null;
    btnSubmitListenerView.setOnClickListener(null);
    btnSubmitListenerView = null;
    sendCodeListenerView.setOnClickListener(null);
    sendCodeListenerView = null;
    rlContainerListenerView.setOnClickListener(null);
    rlContainerListenerView = null;
  }
}
