/*
 * Binds ModifyPasswordActivity's views by id into its fields and wires three clickable views to
 * onClick through ButterKnife's debouncing listener. unbind reverses all of this. Views are looked
 * up under the given root.
 */
package com.dravator.user.mvp.ui.common.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dravator.user.R;

public class ModifyPasswordActivity_ViewBinding implements Unbinder {
  private ModifyPasswordActivity target;

  private View btnSubmitView;

  private View tvSendVerficationCodeView;

  private View llContainerView;

  @UiThread
  public ModifyPasswordActivity_ViewBinding(ModifyPasswordActivity target) {
    // Without an explicit root, the whole window's decor view is searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ModifyPasswordActivity_ViewBinding(final ModifyPasswordActivity target, View source) {
    this.target = target;

    View view;
    // Required lookups throw if the layout lacks the id or holds another view type, so a bad
    // layout fails during binding.
    target.tvHint = Utils.findRequiredViewAsType(source, R.id.tv_modify_password_hint, "field 'tvHint'", TextView.class);
    target.etVerficationCode = Utils.findRequiredViewAsType(source, R.id.etVerficationCode, "field 'etVerficationCode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btnSubmit, "field 'btnSubmit' and method 'onClick'");
    target.btnSubmit = Utils.castView(view, R.id.btnSubmit, "field 'btnSubmit'", TextView.class);
    // The view is kept so unbind can detach its listener later.
    btnSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvSendVerficationCode, "field 'tvSendVerficationCode' and method 'onClick'");
    target.tvSendVerficationCode = Utils.castView(view, R.id.tvSendVerficationCode, "field 'tvSendVerficationCode'", TextView.class);
    tvSendVerficationCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.etPwd = Utils.findRequiredViewAsType(source, R.id.etPwd, "field 'etPwd'", EditText.class);
    // ll_container has no field and only routes its clicks to onClick.
    view = Utils.findRequiredView(source, R.id.ll_container, "method 'onClick'");
    llContainerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    ModifyPasswordActivity target = this.target;
    // A second unbind throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared first, so any later unbind hits the check above.
    this.target = null;

    target.tvHint = null;
    target.etVerficationCode = null;
    target.btnSubmit = null;
    target.tvSendVerficationCode = null;
    target.etPwd = null;

    // Listeners are removed so the views no longer hold a reference back to the activity.
    btnSubmitView.setOnClickListener(null);
    btnSubmitView = null;
    tvSendVerficationCodeView.setOnClickListener(null);
    tvSendVerficationCodeView = null;
    llContainerView.setOnClickListener(null);
    llContainerView = null;
  }
}
