/*
 * Shows a news list whose loading is driven by a presenter injected through a Dagger component. On
 * the first data load, on pull-to-refresh and on load-more it asks the presenter for the page held
 * in mPage. The presenter answers through handleNewsList, which passes the items to the inherited
 * showNewsList, or through showMessage.
 */
package com.dravator.main.mvp.ui.fragment;

import android.os.Bundle;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.dravator.main.di.component.DaggerPraiseNewsListComponent;
import com.dravator.main.di.module.PraiseNewsListModule;
import com.dravator.main.mvp.contract.PraiseNewsListContract;
import com.dravator.main.mvp.model.entity.news.NewsListData;
import com.dravator.main.mvp.presenter.PraiseNewsListPresenter;
import com.dravator.xinhuasdk.di.component.AppComponent;

import java.util.List;

@Route(path = "/main//fragmentpraise")
public class PraiseNewsListFragment extends BaseNewsListFragment<PraiseNewsListPresenter>
        implements PraiseNewsListContract.View {

    public static PraiseNewsListFragment newInstance() {
        return new PraiseNewsListFragment();
    }

    /**
     * Builds the component with a module wrapping this fragment as the contract view, then injects
     * mPresenter; this has to happen before initData, which calls mPresenter directly.
     */
    @Override
    public void setupFragmentComponent(AppComponent appComponent) {
        DaggerPraiseNewsListComponent.builder()
                .appComponent(appComponent)
                .praiseNewsListModule(new PraiseNewsListModule(this))
                .build()
                .inject(this);
    }

    @Override
    protected String getVideoPlayerTag() {
        // Keyed by the runtime class name, so this screen's player tag is
        // "PraiseNewsListFragment".
        return getClass().getSimpleName();
    }

    @Override
    protected void initBundle(Bundle savedInstanceState) {
        super.initBundle(savedInstanceState);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        mPresenter.getNewsList(mPage);
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // The base refresh handling runs first; the request then uses mPage as it stands after
        // super returns, and load-more below follows the same order.
        super.onRefresh(refreshLayout);
        mPresenter.getNewsList(mPage);
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        super.onLoadMore(refreshLayout);
        mPresenter.getNewsList(mPage);
    }

    @Override
    public void showMessage(String message) {
        showMessages(message);
    }

    @Override
    public void setData(Object data) {

    }

    @Override
    public void handleNewsList(List<NewsListData> newsList) {
        showNewsList(newsList);
    }

}
