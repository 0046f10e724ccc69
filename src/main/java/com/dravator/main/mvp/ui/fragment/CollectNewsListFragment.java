/*
 * Lists favourited news of one type, with refresh and paging. The type arrives through newInstance
 * under "SKIP_TYPE" and is read in initBundle. Lazy resume, refresh and load-more each ask the
 * presenter for that type at the current page. handleNewsList passes the result to showNewsList,
 * which replaces or appends rows depending on the refresh flag.
 */
package com.dravator.main.mvp.ui.fragment;

import android.os.Bundle;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.dravator.base.widget.refresh.CommonClassicFooter;
import com.dravator.main.R;
import com.dravator.main.di.component.DaggerCollectNewsListComponent;
import com.dravator.main.di.module.CollectNewsListModule;
import com.dravator.main.mvp.contract.CollectNewsListContract;
import com.dravator.main.mvp.model.entity.news.NewsListData;
import com.dravator.main.mvp.presenter.CollectNewsListPresenter;
import com.dravator.xinhuasdk.di.component.AppComponent;

import java.util.List;

/**
 * 收藏列表
 */
public class CollectNewsListFragment extends BaseNewsListFragment<CollectNewsListPresenter> implements CollectNewsListContract.View {

    public static CollectNewsListFragment newInstance(int type) {
        final CollectNewsListFragment mCollectNewsListFragment = new CollectNewsListFragment();
        final Bundle bundle = new Bundle();
        bundle.putInt("SKIP_TYPE", type);
        mCollectNewsListFragment.setArguments(bundle);
        return mCollectNewsListFragment;
    }

    /**
     * Keeps its default of 0 if initBundle receives a null bundle.
     */
    private int type;

    @Override
    public void setupFragmentComponent(AppComponent appComponent) {
        DaggerCollectNewsListComponent.builder()
                .appComponent(appComponent)
                .collectNewsListModule(new CollectNewsListModule(this))
                .build()
                .inject(this);
    }

    @Override
    protected String getVideoPlayerTag() {
        // Appending the type keeps the tag distinct for each tab; for example, type 2 gives
        // "CollectNewsListFragment2".
        return getClass().getSimpleName() + type;
    }

    @Override
    protected void initBundle(Bundle savedInstanceState) {
        super.initBundle(savedInstanceState);
        if (null != savedInstanceState) {
            type = savedInstanceState.getInt("SKIP_TYPE");
        }
    }

    @Override
    protected void initWidget(Bundle savedInstanceState) {
        super.initWidget(savedInstanceState);
        final CommonClassicFooter footer = new CommonClassicFooter(mContext);
        // Replaces the footer so the end-of-list text is specific to favourites.
        footer.setNoMoreDataText(R.string.no_more_data_collect);
        mRefreshLayout.setRefreshFooter(footer);
    }

    @Override
    protected void onLazyLoadResume() {
        super.onLazyLoadResume();
        // super runs before the request, so the request uses mPage as the base class leaves it.
        mPresenter.getNewsList(type, mPage);
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        super.onRefresh(refreshLayout);
        // As in onLazyLoadResume, super updates the base state first, then the current page is
        // requested.
        mPresenter.getNewsList(type, mPage);
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        super.onLoadMore(refreshLayout);
        mPresenter.getNewsList(type, mPage);
    }

    @Override
    public void showMessage(String message) {
        showMessages(message);
    }

    @Override
    public void handleNewsList(List<NewsListData> newsListData) {
        showNewsList(newsListData);
    }

    @Override
    public void setData(Object data) {
    }
}
