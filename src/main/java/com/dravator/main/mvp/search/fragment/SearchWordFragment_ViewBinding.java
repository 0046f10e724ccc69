/*
 * Binds and releases SearchWordFragment's five view fields for ButterKnife. The constructor looks
 * each field up by id in the given root view and casts it to the declared type; unbind nulls every
 * field and the target reference so the fragment holds no views once its layout is gone.
 */
package com.dravator.main.mvp.search.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dravator.main.R;

public class SearchWordFragment_ViewBinding implements Unbinder {
  private SearchWordFragment target;

  @UiThread
  public SearchWordFragment_ViewBinding(SearchWordFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if an id is absent or of the wrong class, naming the field in
    // the message.
    target.llHotSearchContainer = Utils.findRequiredViewAsType(source, R.id.ll_hot_search_container, "field 'llHotSearchContainer'", LinearLayout.class);
    target.llSearchHistory = Utils.findRequiredViewAsType(source, R.id.ll_search_history, "field 'llSearchHistory'", LinearLayout.class);
    target.rvHotSearchList = Utils.findRequiredViewAsType(source, R.id.rv_hot_list, "field 'rvHotSearchList'", RecyclerView.class);
    target.rvHistoryList = Utils.findRequiredViewAsType(source, R.id.rv_history_list, "field 'rvHistoryList'", RecyclerView.class);
    target.ivClearHistory = Utils.findRequiredViewAsType(source, R.id.iv_history_delete, "field 'ivClearHistory'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchWordFragment target = this.target;
    // A second unbind call fails here because the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llHotSearchContainer = null;
    target.llSearchHistory = null;
    target.rvHotSearchList = null;
    target.rvHistoryList = null;
    target.ivClearHistory = null;
  }
}
