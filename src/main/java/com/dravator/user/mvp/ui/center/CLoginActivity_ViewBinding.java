/*
 * Connects CLoginActivity's view fields to views found under a root view and routes clicks on ten
 * of them to the activity's onMyClick, then reverses all of it in unbind. The constructor looks up
 * each id in turn and stores sixteen views in the activity. For each clickable view it also keeps
 * the view in a private field here, so its listener can be detached later. Every click goes
 * through a DebouncingOnClickListener before reaching onMyClick with the clicked view. unbind may
 * be called once; it nulls the activity's fields, then clears and drops every listener.
 */
package com.dravator.user.mvp.ui.center;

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

public class CLoginActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound; it is non-null while bindings are live, and unbind sets it to null
   * so that a second call can be detected.
   */
  private CLoginActivity target;

  /**
   * Each of the following view fields keeps one clickable view only so that unbind can remove its
   * click listener; none is read for anything else.
   */
  private View view2131492889;

  private View view2131492922;

  private View view2131494116;

  private View view2131494092;

  private View view2131494088;

  private View view2131494086;

  private View view2131493141;

  private View view2131494057;

  private View view2131493417;

  private View view2131494137;

  @UiThread
  public CLoginActivity_ViewBinding(CLoginActivity target) {
    // Uses the window's decor view as the search root, so ids are looked up across the whole
    // window and the activity's layout must already be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CLoginActivity_ViewBinding(final CLoginActivity target, View source) {
    this.target = target;

    // Scratch holder reused for each clickable view, which is needed both as a typed field and as
    // the owner of the listener.
    View view;
    // A missing id or a view of another type makes the lookup fail with an exception whose message
    // includes the quoted field, so a layout change shows up here at bind time.
    target.etPhoneNum = Utils.findRequiredViewAsType(source, R.id.etPhoneNum, "field 'etPhoneNum'", EditText.class);
    // The view is found and cast in two steps because the untyped view is also kept below for
    // unbind.
    view = Utils.findRequiredView(source, R.id.tvSendVerficationCode, "field 'tvSendVerificationCode' and method 'onMyClick'");
    target.tvSendVerificationCode = Utils.castView(view, R.id.tvSendVerficationCode, "field 'tvSendVerificationCode'", TextView.class);
    view2131492922 = view;
    // The anonymous listener captures target, so it keeps the activity reachable until unbind
    // clears it; DebouncingOnClickListener filters rapid repeat clicks before doClick runs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every clickable view calls the same handler and passes itself, so the handler can tell
        // them apart only by the view it receives.
        target.onMyClick(p0);
      }
    });
    target.etVerificationCode = Utils.findRequiredViewAsType(source, R.id.etVerificationCode, "field 'etVerificationCode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btnLogin, "field 'btnLogin' and method 'onMyClick'");
    target.btnLogin = Utils.castView(view, R.id.btnLogin, "field 'btnLogin'", ImageButton.class);
    view2131492889 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMyClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvAccountLogin, "field 'tvAccountLogin' and method 'onMyClick'");
    target.tvAccountLogin = Utils.castView(view, R.id.tvAccountLogin, "field 'tvAccountLogin'", TextView.class);
    view2131494116 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMyClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ibtnWXLogin, "field 'btnWXLogin' and method 'onMyClick'");
    target.btnWXLogin = Utils.castView(view, R.id.ibtnWXLogin, "field 'btnWXLogin'", ImageButton.class);
    view2131494092 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMyClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ibtnWBLogin, "field 'btnWBLogin' and method 'onMyClick'");
    target.btnWBLogin = Utils.castView(view, R.id.ibtnWBLogin, "field 'btnWBLogin'", ImageButton.class);
    view2131494088 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMyClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ibtnQQLogin, "field 'btnQQLogin' and method 'onMyClick'");
    target.btnQQLogin = Utils.castView(view, R.id.ibtnQQLogin, "field 'btnQQLogin'", ImageButton.class);
    view2131494086 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMyClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ibtnClose, "field 'btnClose' and method 'onMyClick'");
    target.btnClose = Utils.castView(view, R.id.ibtnClose, "field 'btnClose'", ImageButton.class);
    view2131493141 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMyClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rlContainer, "field 'rlContainer' and method 'onMyClick'");
    target.rlContainer = Utils.castView(view, R.id.rlContainer, "field 'rlContainer'", RelativeLayout.class);
    view2131494057 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMyClick(p0);
      }
    });
    // The two underline views are bound as plain View, with no cast and no listener.
    target.phoneBottomLine = Utils.findRequiredView(source, R.id.phoneBottomLine, "field 'phoneBottomLine'");
    target.verifyCodeBottomLine = Utils.findRequiredView(source, R.id.vierifyCodeBottomLine, "field 'verifyCodeBottomLine'");
    view = Utils.findRequiredView(source, R.id.tvFindPwd, "field 'tvFindPwd' and method 'onMyClick'");
    target.tvFindPwd = Utils.castView(view, R.id.tvFindPwd, "field 'tvFindPwd'", TextView.class);
    view2131493417 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMyClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvUserServiceAgreement, "field 'tvUserServiceAgreement' and method 'onMyClick'");
    target.tvUserServiceAgreement = Utils.castView(view, R.id.tvUserServiceAgreement, "field 'tvUserServiceAgreement'", TextView.class);
    view2131494137 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMyClick(p0);
      }
    });
    // These last two text views only get fields; no click is wired for them.
    target.tvPhoneLoginTips = Utils.findRequiredViewAsType(source, R.id.tvPhoneLoginTips, "field 'tvPhoneLoginTips'", TextView.class);
    target.tvVerifyCode = Utils.findRequiredViewAsType(source, R.id.tvVerifyCode, "field 'tvVerifyCode'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CLoginActivity target = this.target;
    // Guards against a second unbind, which would otherwise call setOnClickListener on the
    // already-nulled view fields below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the work below so that the guard above trips on any later call.
    this.target = null;

    // Nulling the activity's fields drops its references to the views; any activity code that uses
    // them after this sees null.
    target.etPhoneNum = null;
    target.tvSendVerificationCode = null;
    target.etVerificationCode = null;
    target.btnLogin = null;
    target.tvAccountLogin = null;
    target.btnWXLogin = null;
    target.btnWBLogin = null;
    target.btnQQLogin = null;
    target.btnClose = null;
    target.rlContainer = null;
    target.phoneBottomLine = null;
    target.verifyCodeBottomLine = null;
    target.tvFindPwd = null;
    target.tvUserServiceAgreement = null;
    target.tvPhoneLoginTips = null;
    target.tvVerifyCode = null;

    // Removing each listener breaks the link from the view to the captured activity before the
    // view field is dropped.
    view2131492922.setOnClickListener(null);
    view2131492922 = null;
    view2131492889.setOnClickListener(null);
    view2131492889 = null;
    view2131494116.setOnClickListener(null);
    view2131494116 = null;
    view2131494092.setOnClickListener(null);
    view2131494092 = null;
    view2131494088.setOnClickListener(null);
    view2131494088 = null;
    view2131494086.setOnClickListener(null);
    view2131494086 = null;
    view2131493141.setOnClickListener(null);
    view2131493141 = null;
    view2131494057.setOnClickListener(null);
    view2131494057 = null;
    view2131493417.setOnClickListener(null);
    view2131493417 = null;
    view2131494137.setOnClickListener(null);
    view2131494137 = null;
  }
}
