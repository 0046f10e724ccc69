/*
 * Shows the paged chat list for one live session inside a LiveDetailFragment parent. The live id
 * is stored under "SKIP_ID" by newInstance and read back in initBundle; initData, onRefresh and
 * onLoadMore each ask the presenter for page mPage, and the presenter answers through
 * handleChatList or handleNewChatList. EventBus ties the list to its parent: every scroll-state
 * change is posted out as a LiveDetailNestedStateEvent, and incoming LiveDetailNestedScrollEvents
 * switch nested scrolling on or off, either at once or when the list next goes idle. A successful
 * LiveCommentRefreshEvent reloads the list.
 */
package com.dravator.live.mvp.ui.fragment;

import android.os.Bundle;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.dravator.base.model.entity.comment.CommentListData;
import com.dravator.live.R;
import com.dravator.live.di.component.DaggerLiveChatListComponent;
import com.dravator.live.di.module.LiveChatListModule;
import com.dravator.live.event.LiveCommentRefreshEvent;
import com.dravator.live.event.LiveDetailNestedScrollEvent;
import com.dravator.live.event.LiveDetailNestedStateEvent;
import com.dravator.live.mvp.contract.LiveChatListContract;
import com.dravator.live.mvp.presenter.LiveChatListPresenter;
import com.dravator.live.mvp.ui.adapter.LiveChatListAdapter;
import com.dravator.xinhuasdk.base.fragment.HBaseRecyclerViewFragment;
import com.dravator.xinhuasdk.di.component.AppComponent;
import com.dravator.xinhuasdk.smartrefresh.RecyclerMode;
import com.dravator.xinhuasdk.smartrefresh.itemdivider.HorizontalDividerItemDecoration;
import com.dravator.xinhuasdk.utils.HToast;

import java.util.Collections;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class LiveChatListFragment extends HBaseRecyclerViewFragment<LiveChatListPresenter> implements LiveChatListContract.View {
    /**
     * Stays 0 when the fragment has no arguments bundle, and is passed to every presenter request
     * as is.
     */
    private long liveId;
    /**
     * Set by each LiveDetailNestedScrollEvent. While true, that event's own setting is not
     * applied; the next SCROLL_STATE_IDLE turns nested scrolling off instead, so the change never
     * lands in the middle of a drag or fling.
     */
    private boolean waitUntilIdle = false;

    /**
     * The "SKIP_ID" key must match the key that initBundle reads, or liveId stays 0.
     */
    public static LiveChatListFragment newInstance(long liveId) {
        LiveChatListFragment fragment = new LiveChatListFragment();
        Bundle bundle = new Bundle();
        bundle.putLong("SKIP_ID", liveId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void setupFragmentComponent(@NonNull AppComponent appComponent) {
        // Builds the component around a module that wraps this view and injects mPresenter. This
        // has to happen before initData, which calls the presenter straight away.
        DaggerLiveChatListComponent.builder().appComponent(appComponent).liveChatListModule(new LiveChatListModule(this)).build().inject(this);
    }

    @Override
    protected BaseQuickAdapter getRecyclerAdapter() {
        return new LiveChatListAdapter(mContext);
    }

    @Override
    protected RecyclerView.ItemDecoration getDividerItemDecoration() {
        // Transparent size_15 gaps appear before the first row and after the last, as well as
        // between rows.
        return new HorizontalDividerItemDecoration.Builder(mContext).showFirstDivider().showLastDivider().sizeResId(R.dimen.size_15).colorResId(R.color.trans).build();
    }

    @Override
    protected void initWidget(Bundle savedInstanceState) {
        super.initWidget(savedInstanceState);
        mEmptyLayout.setDrawableNoData(R.drawable.ic_empty_no_data);
        mEmptyLayout.setNoDataContent(getString(R.string.no_data));
        mEmptyLayout.setErrorType(4);
        // A view can have only one parent, so the empty layout is detached from the fragment
        // layout before it is handed to the adapter. The adapter then shows it in place of the
        // rows when the data is empty.
        if (mEmptyLayout != null && mEmptyLayout.getParent() != null) {
            ((ViewGroup) mEmptyLayout.getParent()).removeView(mEmptyLayout);
            mAdapter.setEmptyView(mEmptyLayout);
        }
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Posted for every state, including dragging and settling, so the parent can track
                // the scroll gesture of the inner list.
                EventBus.getDefault().post(new LiveDetailNestedStateEvent(newState));
                // 检测到手指松开并且需要滑动时，恢复配置
                if (newState == RecyclerView.SCROLL_STATE_IDLE && waitUntilIdle) {
                    mRecyclerView.setNestedScrollingEnabled(false);
                }
            }
        });
    }

    @Override
    protected void initBundle(Bundle bundle) {
        super.initBundle(bundle);
        if (bundle != null) {
            liveId = bundle.getLong("SKIP_ID");
        }
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        // First load. It reads the mPage value the base class holds at this point.
        mPresenter.getChatList(liveId, mPage);
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        super.onRefresh(refreshLayout);
        // The base onRefresh runs first, so this request reads the mPage and isRefresh values it
        // leaves behind. handleChatList later uses isRefresh to choose between replacing and
        // appending.
        mPresenter.getChatList(liveId, mPage);
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        super.onLoadMore(refreshLayout);
        mPresenter.getChatList(liveId, mPage);
    }

    @Override
    protected void onClickEmptyLayout() {
        super.onClickEmptyLayout();
        // Turns refresh and load-more back on, which an empty first page switches off in
        // handleChatList.
        setRecylerMode(RecyclerMode.BOTH);
    }

    @Override
    public void showMessage(String message) {
        // A null message falls back to the generic network-error text.
        HToast.showShort(message == null ? getString(R.string.net_error) : message);
    }

    @Override
    public void handleChatList(List<CommentListData> opinionList) {
        // There are four cases. A refresh with no rows shows the empty state and sizes the list to
        // fill the parent's remaining space. A load-more with no rows shows a toast and restores
        // full height. A refresh with rows replaces the list, and a load-more with rows appends to
        // it.
        if (opinionList == null || opinionList.isEmpty()) {
            ViewGroup.LayoutParams layoutParams = mRecyclerView.getLayoutParams();
            if (isRefresh) {
                // An empty page is treated as "no data" only when nothing is on screen yet. In
                // that case pulling and loading are disabled, and the root turns white around the
                // empty view.
                if (mAdapter.getData().size() == 0) {
                    mAdapter.replaceData(Collections.emptyList());
                    setRecylerMode(RecyclerMode.NONE);
                    mEmptyLayout.setErrorType(5);
                    mRoot.setBackgroundResource(R.color.white); //初始化背景色为白色
                }
                //填充剩余区域
                layoutParams.height = ((LiveDetailFragment) getParentFragment()).getOpinionViewHeight();
                mRecyclerView.setLayoutParams(layoutParams);
            } else {
                HToast.showShort(R.string.no_more_data);
                //重置为充满
                layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
                mRecyclerView.setLayoutParams(layoutParams);
            }
        } else {
            // Any non-empty page switches the root back to the list background that the empty
            // state replaced with white.
            mRoot.setBackgroundResource(R.color.bg_color);
            if (isRefresh) {
                mAdapter.replaceData(opinionList);
            } else {
                mAdapter.addData(opinionList);
            }
        }
    }

    @Override
    public void handleNewChatList(List<CommentListData> opinionList) {
        // Replaces the whole list, with null treated as empty. Unlike handleChatList, it leaves
        // the background, the refresh mode and the list height unchanged.
        mAdapter.replaceData(opinionList == null ? Collections.emptyList() : opinionList);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(LiveCommentRefreshEvent event) {
        // A failed comment leaves the list as it is. A successful one goes through onRefresh, so
        // the base refresh state is reset before the fetch.
        if (event.isCommentSuccess()) {
            onRefresh(mRefreshLayout);
        }
    }

    @Override
    public void setData(Object data) {

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(LiveDetailNestedScrollEvent scrollEvent) {
        waitUntilIdle = scrollEvent.isWait();
        if (!waitUntilIdle) {
            // The null check covers events that arrive before the view exists or after it is gone.
            // The comparison skips the setter when the requested state is already in place.
            if (mRecyclerView != null && mRecyclerView.isNestedScrollingEnabled() != scrollEvent.isEnableNestedScroll()) {
                mRecyclerView.setNestedScrollingEnabled(scrollEvent.isEnableNestedScroll());
            }
        }
    }
}
