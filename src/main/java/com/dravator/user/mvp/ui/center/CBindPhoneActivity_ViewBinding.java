/*
 * Finds the layout's views by id and stores them in the activity's fields, failing with a message
 * naming the field or method when a view is missing or has the wrong type. Four views get
 * debouncing click listeners that all call myClick, and those views are kept so unbind can detach
 * them. unbind clears every field and listener and throws if called a second time.
 */
package com.dravator.user.mvp.ui.center;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dravator.user.R;

public class CBindPhoneActivity_ViewBinding implements Unbinder {
  private CBindPhoneActivity target;

  /**
   * These four fields keep the views that received click listeners, so unbind can remove them.
   */
  private View view7f090914;

  private View view7f0908f7;

  private View view7f090b36;

  private View view7f090475;

  @UiThread
  public CBindPhoneActivity_ViewBinding(CBindPhoneActivity target) {
    // Without an explicit root, the search starts from the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CBindPhoneActivity_ViewBinding(final CBindPhoneActivity target, View source) {
    this.target = target;

    View view;
    target.newPhoneEt = Utils.findRequiredViewAsType(source, R.id.etNewPhone, "field 'newPhoneEt'", EditText.class);
    target.vertifyCodeEt = Utils.findRequiredViewAsType(source, R.id.etVertifyCode, "field 'vertifyCodeEt'", EditText.class);
    // The view is looked up once and then cast, and the message names both the field and myClick
    // so a missing view reports both uses.
    view = Utils.findRequiredView(source, R.id.tvGetVertifyCode, "field 'getVertifyCodeTv' and method 'myClick'");
    target.getVertifyCodeTv = Utils.castView(view, R.id.tvGetVertifyCode, "field 'getVertifyCodeTv'", TextView.class);
    view7f090914 = view;
    // Rapid repeat clicks are filtered here before reaching myClick, which then sends the click
    // through the throttle aspect.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.myClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvSkip, "field 'btnSkip' and method 'myClick'");
    target.btnSkip = Utils.castView(view, R.id.tvSkip, "field 'btnSkip'", TextView.class);
    view7f0908f7 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.myClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnConfirm, "field 'btnConfirm' and method 'myClick'");
    target.btnConfirm = Utils.castView(view, R.id.btnConfirm, "field 'btnConfirm'", TextView.class);
    view7f090b36 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.myClick(p0);
      }
    });
    target.phoneBottomLine = Utils.findRequiredView(source, R.id.phoneBottomLine, "field 'phoneBottomLine'");
    target.verifyCodeBottomLine = Utils.findRequiredView(source, R.id.verifyCodeBottomLine, "field 'verifyCodeBottomLine'");
    // The back button is bound only for clicks and has no field in the activity.
    view = Utils.findRequiredView(source, R.id.ibtnBack, "method 'myClick'");
    view7f090475 = view;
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
    CBindPhoneActivity target = this.target;
    // Clearing target first makes a second call fail here instead of touching cleared views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.newPhoneEt = null;
    target.vertifyCodeEt = null;
    target.getVertifyCodeTv = null;
    target.btnSkip = null;
    target.btnConfirm = null;
    target.phoneBottomLine = null;
    target.verifyCodeBottomLine = null;

    // The listeners capture target, so detaching them stops the views from keeping the activity
    // reachable.
    view7f090914.setOnClickListener(null);
    view7f090914 = null;
    view7f0908f7.setOnClickListener(null);
    view7f0908f7 = null;
    view7f090b36.setOnClickListener(null);
    view7f090b36 = null;
    view7f090475.setOnClickListener(null);
    view7f090475 = null;
  }
}
