package com.dravator.xinhuasdk.base.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dravator.xinhuasdk.R;
import com.dravator.xinhuasdk.mvp.IPresenter;
import com.dravator.xinhuasdk.mvp.IView;
import com.dravator.xinhuasdk.smartrefresh.RecyclerMode;
import com.dravator.xinhuasdk.widget.EmptyLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

/**
 * Paged list under a (hidden) title bar: pull down refreshes from page 1, pull up loads the next
 * page. The presenter reports the end with {@link #noMoreData} and closes the indicator with
 * {@link #hideLoading}.
 */
public abstract class HBaseRecyclerViewFragment<P extends IPresenter> extends HBaseTitleFragment<P>
        implements OnRefreshLoadMoreListener, IView {

    protected BaseQuickAdapter mAdapter;
    protected RecyclerView mRecyclerView;
    protected RefreshLayout mRefreshLayout;
    protected EmptyLayout mEmptyLayout;
    /**
     * Starts at 1; a refresh resets it and each load-more adds one.
     */
    protected int mPage = 1;
    /**
     * True after a pull-down refresh, false after a load-more.
     */
    public boolean isRefresh = true;
    protected RecyclerMode mRecyclerMode = RecyclerMode.BOTH;
    /**
     * Set by the presenter through noMoreData before hideLoading; cleared by each refresh and
     * load-more.
     */
    protected boolean noMoreData = false;

    @Override
    protected int getContentLayoutId() {
        return R.layout.xinhuasdk_fragment_base_recycler_view;
    }

    @Override
    protected void initWidget(Bundle savedInstanceState) {
        super.initWidget(savedInstanceState);
        mTitleBar.setVisibility(View.GONE);
        mViewDivider.setVisibility(View.GONE);
        mRecyclerView = findViewById(R.id.recyclerView);
        mRefreshLayout = findViewById(R.id.refreshLayout);
        mEmptyLayout = findViewById(R.id.error_empty_layout);
        mEmptyLayout.setOnLayoutClickListener(v -> {
            mEmptyLayout.setErrorType(EmptyLayout.NETWORK_LOADING);
            onClickEmptyLayout();
        });
        mAdapter = getRecyclerAdapter();
        RecyclerView.ItemDecoration itemDecoration = getDividerItemDecoration();
        if (itemDecoration != null) {
            mRecyclerView.addItemDecoration(itemDecoration);
        }
        mRecyclerView.setLayoutManager(getLayoutManager());
        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        if (mRefreshLayout != null) {
            mRefreshLayout.setEnableLoadMoreWhenContentNotFull(false);
            mRefreshLayout.setOnRefreshLoadMoreListener(this);
            setRecylerMode(mRecyclerMode);
        }
    }

    protected abstract BaseQuickAdapter getRecyclerAdapter();

    protected RecyclerView.LayoutManager getLayoutManager() {
        return new LinearLayoutManager(mContext);
    }

    protected RecyclerView.ItemDecoration getDividerItemDecoration() {
        return new DividerItemDecoration(mContext, DividerItemDecoration.VERTICAL);
    }

    /**
     * BOTH, TOP (refresh only), BOTTOM (load-more only); anything else turns both gestures off.
     */
    protected void setRecylerMode(RecyclerMode recyclerMode) {
        this.mRecyclerMode = recyclerMode;
        if (mRefreshLayout == null) {
            return;
        }
        mRefreshLayout.setEnableRefresh(recyclerMode == RecyclerMode.BOTH || recyclerMode == RecyclerMode.TOP);
        mRefreshLayout.setEnableLoadMore(recyclerMode == RecyclerMode.BOTH || recyclerMode == RecyclerMode.BOTTOM);
    }

    /**
     * A retry from the empty page is a refresh from page 1.
     */
    @Override
    protected void onClickEmptyLayout() {
        super.onClickEmptyLayout();
        onRefresh(mRefreshLayout);
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        noMoreData = false;
        isRefresh = true;
        mPage = 1;
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        noMoreData = false;
        isRefresh = false;
        mPage++;
    }

    @Override
    public void noMoreData(boolean noMoreData) {
        this.noMoreData = noMoreData;
    }

    /**
     * Closes the indicator of the last gesture, in its no-more-data form when the presenter said
     * so.
     */
    @Override
    public void hideLoading() {
        if (mRefreshLayout == null) {
            return;
        }
        if (isRefresh) {
            if (noMoreData) {
                mRefreshLayout.finishRefreshWithNoMoreData();
            } else {
                mRefreshLayout.finishRefresh();
            }
        } else {
            if (noMoreData) {
                mRefreshLayout.finishLoadMoreWithNoMoreData();
            } else {
                mRefreshLayout.finishLoadMore();
            }
        }
    }
}
