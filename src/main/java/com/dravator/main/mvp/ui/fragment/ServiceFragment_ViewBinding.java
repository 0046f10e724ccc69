/*
 * Binds and releases the views of ServiceFragment with ButterKnife. The constructor looks up the
 * four views by id in the given root and assigns them to the fragment's fields, and unbind clears
 * them.
 */
package com.dravator.main.mvp.ui.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dravator.main.R;

public class ServiceFragment_ViewBinding implements Unbinder {
  private ServiceFragment target;

  @UiThread
  public ServiceFragment_ViewBinding(ServiceFragment target, View source) {
    this.target = target;

    // Each lookup is required: a missing id or a view of another type throws at bind time rather
    // than leaving a null field.
    target.serviceRv = Utils.findRequiredViewAsType(source, R.id.service_rv, "field 'serviceRv'", RecyclerView.class);
    target.llTitle = Utils.findRequiredViewAsType(source, R.id.ll_title, "field 'llTitle'", LinearLayout.class);
    target.emptyLayout = Utils.findRequiredViewAsType(source, R.id.empty_layout, "field 'emptyLayout'", RelativeLayout.class);
    target.mStatusBg = Utils.findRequiredView(source, R.id.v_status_bar_bg, "field 'mStatusBg'");
  }

  @Override
  @CallSuper
  public void unbind() {
    ServiceFragment target = this.target;
    // The target is cleared on the first call, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.serviceRv = null;
    target.llTitle = null;
    target.emptyLayout = null;
    target.mStatusBg = null;
  }
}
