/*
 * Shows a paged list of reports for one live entry inside LiveDetailFragment and coordinates
 * nested scrolling with it over EventBus. initData, onRefresh and onLoadMore request page mPage
 * for liveId from LiveReportListPresenter, whose results arrive in handleReportList. Scroll-state
 * changes are posted as LiveDetailNestedStateEvent. An incoming LiveDetailNestedScrollEvent
 * toggles nested scrolling, and when it asks to wait, turning it off is deferred until the list is
 * idle. liveId, read in initBundle, is passed to the adapter and to every request.
 */
package com.dravator.live.mvp.ui.fragment;

import android.os.Bundle;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.dravator.live.R;
import com.dravator.live.di.component.DaggerLiveReportListComponent;
import com.dravator.live.di.module.LiveReportListModule;
import com.dravator.live.event.LiveDetailNestedScrollEvent;
import com.dravator.live.event.LiveDetailNestedStateEvent;
import com.dravator.live.mvp.contract.LiveReportListContract;
import com.dravator.live.mvp.model.entity.LiveReportListData;
import com.dravator.live.mvp.presenter.LiveReportListPresenter;
import com.dravator.live.mvp.ui.adapter.LiveReportListAdapter;
import com.dravator.xinhuasdk.base.fragment.HBaseRecyclerViewFragment;
import com.dravator.xinhuasdk.di.component.AppComponent;
import com.dravator.xinhuasdk.smartrefresh.RecyclerMode;
import com.dravator.xinhuasdk.smartrefresh.itemdivider.HorizontalDividerItemDecoration;
import com.dravator.xinhuasdk.utils.HToast;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class LiveReportListFragment extends HBaseRecyclerViewFragment<LiveReportListPresenter>
        implements LiveReportListContract.View {

    public static LiveReportListFragment newInstance(long liveId) {
        LiveReportListFragment fragment = new LiveReportListFragment();
        Bundle bundle = new Bundle();
        bundle.putLong("SKIP_ID", liveId);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Held as text: initBundle turns the long from newInstance into its decimal string, so 42L
     * becomes "42". It stays null when the bundle or the key is missing.
     */
    private String liveId;

    @Override
    public void setupFragmentComponent(@NonNull AppComponent appComponent) {
        DaggerLiveReportListComponent
                .builder()
                .appComponent(appComponent)
                .liveReportListModule(new LiveReportListModule(this))
                .build()
                .inject(this);
    }

    @Override
    protected BaseQuickAdapter getRecyclerAdapter() {
        // The adapter gets the current liveId, which is null if initBundle has not set it yet.
        return new LiveReportListAdapter(liveId);
    }

    @Override
    protected RecyclerView.ItemDecoration getDividerItemDecoration() {
        return new HorizontalDividerItemDecoration.Builder(mContext)
                .drawable(R.drawable.shape_divider_list_0_5_margin_55_15)
                .build();
    }

    @Override
    protected void initWidget(Bundle savedInstanceState) {
        super.initWidget(savedInstanceState);
        mEmptyLayout.setDrawableNoData(R.drawable.ic_empty_no_data);
        mEmptyLayout.setNoDataContent(getString(R.string.no_data));
        mEmptyLayout.setErrorType(4);

        // The empty layout is detached from its parent before being given to the adapter as its
        // empty view, because an Android View can have only one parent.
        if (mEmptyLayout != null && mEmptyLayout.getParent() != null) {
            ((ViewGroup) mEmptyLayout.getParent()).removeView(mEmptyLayout);
            mAdapter.setEmptyView(mEmptyLayout);
        }
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Every scroll-state change is broadcast with the RecyclerView state value.
                EventBus.getDefault().post(new LiveDetailNestedStateEvent(newState));
                // A switch-off that was requested with wait set is applied here, once scrolling
                // comes to rest.
                if (newState == RecyclerView.SCROLL_STATE_IDLE && waitUntilIdle) {
                    mRecyclerView.setNestedScrollingEnabled(false);
                }
            }
        });
    }

    @Override
    protected void initBundle(Bundle bundle) {
        super.initBundle(bundle);
        if (null != bundle) {
            // The id is stored as a long by newInstance
            Object id = bundle.get("SKIP_ID");
            liveId = id == null ? null : String.valueOf(id);
        }
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        // liveId may be null here if no id was passed in the arguments.
        mPresenter.getReportList(liveId, mPage);
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        super.onLoadMore(refreshLayout);
        mPresenter.getReportList(liveId, mPage);
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        super.onRefresh(refreshLayout);
        mPresenter.getReportList(liveId, mPage);
    }

    @Override
    protected void onClickEmptyLayout() {
        super.onClickEmptyLayout();
        // Restores RecyclerMode.BOTH, undoing the NONE mode that handleReportList sets when a
        // refresh finds nothing.
        setRecylerMode(RecyclerMode.BOTH);
    }

    @Override
    public void setData(Object data) {

    }

    @Override
    public void showMessage(String message) {
        // A null message is replaced by the network-error string before the toast is shown.
        if (message == null) {
            message = getString(R.string.net_error);
        }
        HToast.showShort(message);
    }

    @Override
    public void handleReportList(List<LiveReportListData> liveListData) {
        // Empty results also resize the list: on refresh its height becomes the parent's opinion
        // view height, and on load-more it goes back to MATCH_PARENT.
        if (null == liveListData || liveListData.isEmpty()) {
            ViewGroup.LayoutParams layoutParams = mRecyclerView.getLayoutParams();
            if (isRefresh) {
                // The adapter is cleared and the recycler mode set to NONE only when the adapter
                // holds no items, so an empty refresh keeps rows already shown.
                if (mAdapter.getData().size() == 0) {
                    mAdapter.replaceData(new ArrayList<>());
                    setRecylerMode(RecyclerMode.NONE);
                    mEmptyLayout.setErrorType(5);
                }
                // The cast requires this fragment to be a child of LiveDetailFragment; any other
                // parent throws a ClassCastException.
                layoutParams.height = ((LiveDetailFragment) getParentFragment()).getOpinionViewHeight();
                mRecyclerView.setLayoutParams(layoutParams);
            } else {
                HToast.showShort(R.string.no_more_data);
                layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
                mRecyclerView.setLayoutParams(layoutParams);
            }
        } else {
            if (isRefresh) {
                mAdapter.replaceData(liveListData);
            } else {
                mAdapter.addData(liveListData);
            }
        }
    }

    /**
     * Set by onEvent. When true, turning nested scrolling off is deferred until the scroll
     * listener sees SCROLL_STATE_IDLE.
     */
    private boolean waitUntilIdle = false;

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(LiveDetailNestedScrollEvent event) {
        waitUntilIdle = event.isWait();
        // When not waiting, the flag changes at once and only if it differs from the requested
        // value, and a null mRecyclerView skips the change. For example, enable=false with
        // wait=true leaves nested scrolling on until the list stops scrolling.
        if (!waitUntilIdle && mRecyclerView != null && mRecyclerView.isNestedScrollingEnabled() != event.isEnableNestedScroll()) {
            mRecyclerView.setNestedScrollingEnabled(event.isEnableNestedScroll());
        }
    }

}
