/*
 * Binds FindPasswordActivity's views by ID, routes clicks on close, Next and the container to its
 * onClick, and undoes both on unbind. The three clickable views are kept in fields of their own so
 * unbind can remove their listeners after the activity fields are nulled. Each listener is a
 * DebouncingOnClickListener, so a click reaches onClick, and from there ThrottleClickAspect, only
 * after ButterKnife's debounce.
 */
package com.dravator.user.mvp.ui.common.activity;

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

public class FindPasswordActivity_ViewBinding implements Unbinder {
  private FindPasswordActivity target;

  private View ibtnCloseView;

  private View btnNextView;

  private View rlContainerView;

  @UiThread
  public FindPasswordActivity_ViewBinding(FindPasswordActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FindPasswordActivity_ViewBinding(final FindPasswordActivity target, View source) {
    this.target = target;

    View view;
    // The view is fetched once, cast to the field's type, stored, and given the listener; a
    // missing ID or a wrong type throws here.
    view = Utils.findRequiredView(source, R.id.ibtnClose, "field 'ibtnClose' and method 'onClick'");
    target.ibtnClose = Utils.castView(view, R.id.ibtnClose, "field 'ibtnClose'", ImageButton.class);
    ibtnCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.etPhoneNum = Utils.findRequiredViewAsType(source, R.id.etPhoneNum, "field 'etPhoneNum'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btnNext, "field 'btnNext' and method 'onClick'");
    target.btnNext = Utils.castView(view, R.id.btnNext, "field 'btnNext'", TextView.class);
    btnNextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.rlContainer, "field 'rlContainer' and method 'onClick'");
    target.rlContainer = Utils.castView(view, R.id.rlContainer, "field 'rlContainer'", RelativeLayout.class);
    rlContainerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // No cast is needed because bottomLine is a plain View.
    target.bottomLine = Utils.findRequiredView(source, R.id.bottomLine, "field 'bottomLine'");
  }

  @Override
  @CallSuper
  public void unbind() {
    FindPasswordActivity target = this.target;
    // A second unbind throws, because target was nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ibtnClose = null;
    target.etPhoneNum = null;
    target.btnNext = null;
    target.rlContainer = null;
    target.bottomLine = null;

    // Clearing the listeners stops the views from holding the listeners and, through them, the
    // activity.
    ibtnCloseView.setOnClickListener(null);
    ibtnCloseView = null;
    btnNextView.setOnClickListener(null);
    btnNextView = null;
    rlContainerView.setOnClickListener(null);
    rlContainerView = null;
  }
}
