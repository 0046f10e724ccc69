/*
 * Binds three view fields of HistoryNewsListFragment and sends clicks on the clear-all and delete
 * views to its onClick through DebouncingOnClickListener, which drops rapid repeat clicks.
 * References to those two views are kept so that unbind can remove their listeners.
 */
package com.dravator.main.mvp.ui.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dravator.main.R;

public class HistoryNewsListFragment_ViewBinding implements Unbinder {
  private HistoryNewsListFragment target;

  /**
   * Kept only so unbind can detach the click listener from this view.
   */
  private View clearAllView;

  private View deleteView;

  @UiThread
  public HistoryNewsListFragment_ViewBinding(HistoryNewsListFragment target, View source) {
    this.target = target;

    target.llBottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'llBottom'", LinearLayout.class);
    View view;
    // findRequiredView then castView gives both the raw view for the listener and the typed field,
    // failing with a message naming the field and the method if the id is missing.
    view = Utils.findRequiredView(source, R.id.tv_clear_all, "field 'tvClearAll' and method 'onClick'");
    target.tvClearAll = Utils.castView(view, R.id.tv_clear_all, "field 'tvClearAll'", TextView.class);
    clearAllView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_delete, "field 'tvDelete' and method 'onClick'");
    target.tvDelete = Utils.castView(view, R.id.tv_delete, "field 'tvDelete'", TextView.class);
    deleteView = view;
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
    HistoryNewsListFragment target = this.target;
    // Unbind works once; a second call throws because target has already been nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llBottom = null;
    target.tvClearAll = null;
    target.tvDelete = null;

    // Removing the listeners stops the views from holding the fragment through target after
    // unbinding.
    clearAllView.setOnClickListener(null);
    clearAllView = null;
    deleteView.setOnClickListener(null);
    deleteView = null;
  }
}
