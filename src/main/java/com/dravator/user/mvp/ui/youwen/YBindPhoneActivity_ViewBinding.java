/*
 * Butter Knife binding that finds the activity's four views under the given root and stores them
 * in its fields. It routes clicks on the code button and on Next to myClick through debouncing
 * listeners. unbind clears the fields and listeners and may run only once.
 */
package com.dravator.user.mvp.ui.youwen;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dravator.user.R;

public class YBindPhoneActivity_ViewBinding implements Unbinder {
  private YBindPhoneActivity target;

  private View getVertifyCodeView;

  private View btnNextView;

  @UiThread
  public YBindPhoneActivity_ViewBinding(YBindPhoneActivity target) {
    // Uses the window's decor view as the root, so the content layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public YBindPhoneActivity_ViewBinding(final YBindPhoneActivity target, View source) {
    this.target = target;

    View view;
    // The findRequired and cast helpers throw when an id is missing or has the wrong type, and
    // name the field in the message.
    target.newPhoneEt = Utils.findRequiredViewAsType(source, R.id.etNewPhone, "field 'newPhoneEt'", EditText.class);
    target.vertifyCodeEt = Utils.findRequiredViewAsType(source, R.id.etVertifyCode, "field 'vertifyCodeEt'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tvGetVertifyCode, "field 'getVertifyCodeTv' and method 'myClick'");
    target.getVertifyCodeTv = Utils.castView(view, R.id.tvGetVertifyCode, "field 'getVertifyCodeTv'", TextView.class);
    // The view is kept so that unbind can remove its listener later.
    getVertifyCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.myClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnNext, "field 'btnNext' and method 'myClick'");
    target.btnNext = Utils.castView(view, R.id.btnNext, "field 'btnNext'", TextView.class);
    btnNextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.myClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    YBindPhoneActivity target = this.target;
    // A second unbind fails here instead of silently repeating.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.newPhoneEt = null;
    target.vertifyCodeEt = null;
    target.getVertifyCodeTv = null;
    target.btnNext = null;

    getVertifyCodeView.setOnClickListener(null);
    getVertifyCodeView = null;
    btnNextView.setOnClickListener(null);
    btnNextView = null;
  }
}
