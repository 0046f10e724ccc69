/*
 * Shows a paged list of comments loaded from one of two sources, the "my" list via
 * getMyCommentList or the list for one item id via getCommentList, chosen by the SKIP_DATA
 * argument. initBundle copies the arguments into isMy and id. initData, onRefresh and onLoadMore
 * then ask the presenter for page mPage from the matching source. The presenter answers through
 * handleCommentList, which replaces or appends adapter rows depending on isRefresh and switches
 * between the loading, content and no-data pages.
 */
package com.dravator.main.mvp.ui.fragment;

import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.dravator.base.base.BaseListResponse;
import com.dravator.base.base.BaseRecyclerViewFragment;
import com.dravator.base.model.entity.comment.CommentListData;
import com.dravator.base.widget.refresh.CommonClassicFooter;
import com.dravator.main.R;
import com.dravator.main.di.component.DaggerCommentListComponent;
import com.dravator.main.di.module.CommentListModule;
import com.dravator.main.mvp.contract.CommentListContract;
import com.dravator.main.mvp.presenter.CommentListPresenter;
import com.dravator.main.mvp.ui.activity.CommentDetailActivity;
import com.dravator.main.mvp.ui.adapter.CommentListAdapter;
import com.dravator.main.mvp.ui.widget.empty.CommentNoDataCallback;
import com.dravator.xinhuasdk.di.component.AppComponent;
import com.dravator.xinhuasdk.smartrefresh.itemdivider.HorizontalDividerItemDecoration;
import com.dravator.xinhuasdk.utils.HToast;
import com.dravator.xinhuasdk.widget.emptyLoadEngine.emptyViewHelp.EmptyLoad;

import java.util.ArrayList;
import java.util.List;

/**
 * 评论列表
 */

public class CommentListFragment extends BaseRecyclerViewFragment<CommentListPresenter> implements CommentListContract.View {

    /**
     * Item whose comments getCommentList loads; stays 0 when the fragment came from
     * newInstance(boolean), because Bundle.getLong returns 0 for a missing key.
     */
    private long id;
    /**
     * Picks the presenter call on every load and is also passed to CommentListAdapter, which gets
     * whatever value this holds when getRecyclerAdapter runs.
     */
    private boolean isMy;

    /**
     * SKIP_DATA false selects getCommentList, and SKIP_ID carries the id that initBundle reads
     * back.
     */
    public static CommentListFragment newInstance(long id) {
        CommentListFragment fragment = new CommentListFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean("SKIP_DATA", false);
        bundle.putLong("SKIP_ID", id);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * No SKIP_ID is stored, so passing false gives the list for item id 0, while passing true
     * selects getMyCommentList.
     */
    public static CommentListFragment newInstance(boolean isMy) {
        CommentListFragment fragment = new CommentListFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean("SKIP_DATA", isMy);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void setupFragmentComponent(AppComponent appComponent) {
        DaggerCommentListComponent
                .builder()
                .appComponent(appComponent)
                .commentListModule(new CommentListModule(this))
                .build()
                .inject(this);
    }

    @Override
    protected BaseQuickAdapter getRecyclerAdapter() {
        return new CommentListAdapter(isMy);
    }

    @Override
    protected RecyclerView.ItemDecoration getDividerItemDecoration() {
        return new HorizontalDividerItemDecoration.Builder(mContext).drawable(R.drawable.shape_divider_list_0_5_margin_15).showLastDivider().build();
    }

    @Override
    protected EmptyLoad getEmptyLoad() {
        // A tap on the reload control of the empty or error page goes to the base class's
        // onClickEmptyLayout.
        return EmptyLoad.startBuilder()
                .bindTarget(mViewContent)
                .registerNoDataPageCallback(new CommentNoDataCallback())
                .registerReloadListener(v -> {
                    onClickEmptyLayout();
                })
                .build();
    }

    @Override
    protected void initBundle(Bundle arguments) {
        super.initBundle(arguments);
        if (arguments != null) {
            isMy = arguments.getBoolean("SKIP_DATA");
            id = arguments.getLong("SKIP_ID");
        }
    }

    @Override
    protected void initWidget(Bundle savedInstanceState) {
        super.initWidget(savedInstanceState);
        // The footer is swapped so that reaching the end shows the comment-specific no-more-data
        // text.
        CommonClassicFooter classicFooter = new CommonClassicFooter(mContext);
        classicFooter.setNoMoreDataText(R.string.no_more_data_comment);
        mRefreshLayout.setRefreshFooter(classicFooter);
        // The loading page stays up until handleCommentList calls showSuccess.
        mEmptyLoad.showLoading();
    }

    @Override
    public void initData(Bundle arguments) {
        super.initData(arguments);
        if (isMy) {
            mPresenter.getMyCommentList(mPage);
        } else {
            mPresenter.getCommentList(id, mPage);
        }
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // mPage is read only after super.onRefresh returns, so any page change the base class
        // makes there is what the presenter receives; onLoadMore follows the same order.
        super.onRefresh(refreshLayout);
        if (isMy) {
            mPresenter.getMyCommentList(mPage);
        } else {
            mPresenter.getCommentList(id, mPage);
        }
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        super.onLoadMore(refreshLayout);
        if (isMy) {
            mPresenter.getMyCommentList(mPage);
        } else {
            mPresenter.getCommentList(id, mPage);
        }
    }

    /**
     * Jumps to the first row, then autoRefresh starts the layout's refresh, which reaches
     * onRefresh and reloads from the first page.
     */
    public void refresh() {
        mRecyclerView.scrollToPosition(0);
        mRefreshLayout.autoRefresh();
    }

    @Override
    public void setData(Object data) {

    }

    @Override
    public void showMessage(String message) {
        showMessages(message);
    }

    @Override
    public void handleCommentList(BaseListResponse<CommentListData> commentListDataPage) {
        // This runs first, so every reply, empty ones included, ends the loading page.
        mEmptyLoad.showSuccess();
        List<CommentListData> list = null;
        if (commentListDataPage != null) {
            list = commentListDataPage.getRecords();
            // Only a positive total is passed to a hosting CommentDetailActivity, so a total of 0
            // leaves its shown count unchanged.
            if (commentListDataPage.getTotal() > 0) {
                FragmentActivity activity = getActivity();
                if (activity instanceof CommentDetailActivity) {
                    ((CommentDetailActivity) activity).setCommentCount(commentListDataPage.getTotal());
                }
            }
        }
        if (list != null && !list.isEmpty()) {
            if (isRefresh) {
                mAdapter.replaceData(list);
            } else {
                mAdapter.addData(list);
            }
        } else {
            // An empty first page clears the rows and shows the no-data page once the adapter
            // reports no items. An empty later page only shows a no-more-data toast and keeps the
            // rows already loaded.
            if (isRefresh) {
                mAdapter.replaceData(new ArrayList());
                if (mAdapter.getItemCount() == 0) {
                    mEmptyLoad.showDataEmpty();
                }
            } else {
                HToast.showShort(R.string.no_more_data);
            }


        }
    }

}
