/*
 * Binds VideoDetailFragment's views from a source view, attaches the expand click, and unbind
 * clears all of them again. The constructor looks up each id and casts the view to the field's
 * type. The tv_expand view is also kept in a field so that unbind can remove its listener.
 */
package com.dravator.main.mvp.ui.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.button.MaterialButton;
import com.dravator.main.R;

public class VideoDetailFragment_ViewBinding implements Unbinder {
  /**
   * Becomes null after unbind, so a second unbind throws IllegalStateException.
   */
  private VideoDetailFragment target;

  /**
   * Kept only so that unbind can clear this view's click listener.
   */
  private View view7f0a0316;

  @UiThread
  public VideoDetailFragment_ViewBinding(final VideoDetailFragment target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has another type. The quoted text names
    // the field in that error.
    target.clMatrixInfoContainer = Utils.findRequiredViewAsType(source, R.id.cl_matrix_info_container, "field 'clMatrixInfoContainer'", ConstraintLayout.class);
    target.ivMatrixAvatar = Utils.findRequiredViewAsType(source, R.id.iv_matrix_avatar, "field 'ivMatrixAvatar'", ImageView.class);
    target.tvMatrixName = Utils.findRequiredViewAsType(source, R.id.tv_matrix_name, "field 'tvMatrixName'", TextView.class);
    target.tvMatrixIntro = Utils.findRequiredViewAsType(source, R.id.tv_matrix_intro, "field 'tvMatrixIntro'", TextView.class);
    target.btnMatrixSubscribe = Utils.findRequiredViewAsType(source, R.id.btn_matrix_subscribe, "field 'btnMatrixSubscribe'", MaterialButton.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    // tv_expand is both a field and the click source, so it is looked up once and then cast
    // separately.
    View view = Utils.findRequiredView(source, R.id.tv_expand, "field 'tvExpand' and method 'onClick'");
    target.tvExpand = Utils.castView(view, R.id.tv_expand, "field 'tvExpand'", TextView.class);
    view7f0a0316 = view;
    // This listener ignores repeat clicks until it re-enables itself. It then calls onClick, which
    // also passes through the aspect.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvIntro = Utils.findRequiredViewAsType(source, R.id.tv_intro, "field 'tvIntro'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VideoDetailFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.clMatrixInfoContainer = null;
    target.ivMatrixAvatar = null;
    target.tvMatrixName = null;
    target.tvMatrixIntro = null;
    target.btnMatrixSubscribe = null;
    target.tvTitle = null;
    target.tvTime = null;
    target.tvExpand = null;
    target.tvIntro = null;

    // Removing the listener drops the anonymous listener, along with the reference to target it
    // captured.
    view7f0a0316.setOnClickListener(null);
    view7f0a0316 = null;
  }
}
