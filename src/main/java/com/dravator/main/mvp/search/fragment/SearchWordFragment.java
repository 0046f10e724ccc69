/*
 * Shows two grids of search words, hot words and history, and hands a tapped word to the hosting
 * SearchActivity through performSearch. Dagger injection in setupFragmentComponent supplies
 * mPresenter, initWidget builds both RecyclerViews and wires the clear button, and initData asks
 * the presenter for stored history. The presenter answers through the contract callbacks
 * showSearchHistory and showClearHistory, which fill or empty the history adapter and hide its
 * section when there is nothing to show. The host must be a SearchActivity, because performSearch
 * casts mContext to it.
 */
package com.dravator.main.mvp.search.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.dravator.main.R;
import com.dravator.main.R2;
import com.dravator.main.di.component.DaggerSearchWordComponent;
import com.dravator.main.di.module.SearchWordModule;
import com.dravator.main.mvp.contract.SearchWordContract;
import com.dravator.main.mvp.presenter.SearchWordPresenter;
import com.dravator.main.mvp.search.SearchActivity;
import com.dravator.main.mvp.search.adapter.SearchWordAdapter;
import com.dravator.xinhuasdk.base.fragment.HBaseFragment;
import com.dravator.xinhuasdk.di.component.AppComponent;
import com.dravator.xinhuasdk.widget.dialog.CommonDialog;

import java.util.ArrayList;
import java.util.List;

public class SearchWordFragment extends HBaseFragment<SearchWordPresenter> implements SearchWordContract.View {

    @BindView(R2.id.ll_hot_search_container)
    LinearLayout llHotSearchContainer;
    @BindView(R2.id.ll_search_history)
    LinearLayout llSearchHistory;
    @BindView(R2.id.rv_hot_list)
    RecyclerView rvHotSearchList;
    @BindView(R2.id.rv_history_list)
    RecyclerView rvHistoryList;
    @BindView(R2.id.iv_history_delete)
    ImageView ivClearHistory;

    private SearchWordAdapter mHotSearchAdapter;
    private SearchWordAdapter mHistorySearchAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_search_word;
    }

    @Override
    public void setupFragmentComponent(AppComponent appComponent) {
        DaggerSearchWordComponent.builder()
                .appComponent(appComponent)
                .searchWordModule(new SearchWordModule(this))
                .build()
                .inject(this);
    }

    @Override
    protected void initWidget(Bundle savedInstanceState) {
        super.initWidget(savedInstanceState);
        initRecycleView();
        ivClearHistory.setOnClickListener(view -> clearHistory());
    }

    /**
     * Deletion goes through a confirmation dialog: only onConfirmClick reaches the presenter,
     * cancel and text input do nothing, and the list is emptied later when the presenter calls
     * showClearHistory.
     */
    private void clearHistory() {
        // The builder takes an Activity, so mContext is cast and the fragment must be attached to
        // one.
        CommonDialog dialog = new CommonDialog.Builder((Activity) mContext)
                .setTitle(R.string.confirm_clear_search_history)
                .setOnDialogClickListener(new CommonDialog.OnDialogClickListener() {
                    @Override
                    public void onConfirmClick() {
                        mPresenter.clearHistory();
                    }

                    @Override
                    public void onCancelClick() {
                    }

                    @Override
                    public void onContentInput(String content) {
                    }
                }).build();
        dialog.show();
    }

    private void initRecycleView() {
        // Two columns per row, so six words fill three rows.
        rvHotSearchList.setLayoutManager(new GridLayoutManager(mContext, 2));
        mHotSearchAdapter = new SearchWordAdapter();
        rvHotSearchList.setAdapter(mHotSearchAdapter);
        mHotSearchAdapter.setOnItemClickListener((adapter, view, position) -> {
            // An empty adapter yields a null word instead of indexing into the list; otherwise the
            // word is read at the tapped position from the adapter's current data, which is what
            // replaceData last set.
            @SuppressWarnings("unchecked")
            String item = adapter.getData().isEmpty() ? null : (String) adapter.getData().get(position);
            performSearch(item);
        });

        rvHistoryList.setLayoutManager(new GridLayoutManager(mContext, 2));
        mHistorySearchAdapter = new SearchWordAdapter();
        // Mirrors the hot-list listener, so a tapped history word is searched the same way.
        mHistorySearchAdapter.setOnItemClickListener((adapter, view, position) -> {
            @SuppressWarnings("unchecked")
            String item = adapter.getData().isEmpty() ? null : (String) adapter.getData().get(position);
            performSearch(item);
        });
        rvHistoryList.setAdapter(mHistorySearchAdapter);
    }

    /**
     * The cast throws a ClassCastException if the fragment's context is not a SearchActivity.
     */
    private void performSearch(String word) {
        ((SearchActivity) mContext).performSearch(word);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        // The stored words come back through showSearchHistory.
        mPresenter.getHistory();
    }

    @Override
    public void setData(Object data) {
    }

    /**
     * Lets the host record a searched word; any change to the shown list comes through the
     * presenter's callbacks.
     */
    public void addHistory(String word) {
        mPresenter.addHistory(word);
    }

    @Override
    public void showSearchHistory(List<String> data) {
        // Null and empty are treated alike: the section is hidden and the adapter keeps its
        // previous items, which stay invisible.
        if (data == null || data.isEmpty()) {
            llSearchHistory.setVisibility(View.GONE);
        } else {
            llSearchHistory.setVisibility(View.VISIBLE);
            mHistorySearchAdapter.replaceData(data);
        }
    }

    @Override
    public void showClearHistory() {
        // Emptying the adapter and hiding the section leaves nothing from the old history on
        // screen.
        if (null != mHistorySearchAdapter) {
            mHistorySearchAdapter.replaceData(new ArrayList<>());
        }
        llSearchHistory.setVisibility(View.GONE);

    }
}
