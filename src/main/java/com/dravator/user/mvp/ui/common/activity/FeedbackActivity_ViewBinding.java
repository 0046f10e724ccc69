/*
 * Attaches FeedbackActivity's six view fields to views found by ID in a source view, and clears
 * them again on unbind. Each lookup is required, so a missing ID or a view of the wrong type fails
 * during binding rather than leaving a null field. No click listeners are set here, so unbind only
 * nulls the fields.
 */
package com.dravator.user.mvp.ui.common.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dravator.user.R;

public class FeedbackActivity_ViewBinding implements Unbinder {
  private FeedbackActivity target;

  @UiThread
  public FeedbackActivity_ViewBinding(FeedbackActivity target) {
    // With no source given, the lookups search the activity window's decor view, so the content
    // layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FeedbackActivity_ViewBinding(FeedbackActivity target, View source) {
    this.target = target;

    target.tvPhoneInfo = Utils.findRequiredViewAsType(source, R.id.tv_phone_info, "field 'tvPhoneInfo'", TextView.class);
    target.etContent = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'etContent'", EditText.class);
    target.tvContentLimit = Utils.findRequiredViewAsType(source, R.id.tv_content_limit, "field 'tvContentLimit'", TextView.class);
    target.recyclerType = Utils.findRequiredViewAsType(source, R.id.recycler_type, "field 'recyclerType'", RecyclerView.class);
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
    target.tvPhoneLimit = Utils.findRequiredViewAsType(source, R.id.tv_phone_limit, "field 'tvPhoneLimit'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FeedbackActivity target = this.target;
    // A second unbind throws, because target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvPhoneInfo = null;
    target.etContent = null;
    target.tvContentLimit = null;
    target.recyclerType = null;
    target.etPhone = null;
    target.tvPhoneLimit = null;
  }
}
