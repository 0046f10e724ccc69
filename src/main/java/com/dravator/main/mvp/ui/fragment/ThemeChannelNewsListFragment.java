/*
 * Shows a paged news list for one channel id, loaded through ThemeChannelNewsListPresenter, which
 * reports results back through handleNewsList. initBundle reads the id from the "SKIP_ID"
 * argument. The id is sent with the current page on the first load, on refresh and on load more.
 * The inherited isRefresh flag decides whether results replace or extend the list.
 */
package com.dravator.main.mvp.ui.fragment;

import android.os.Bundle;
import android.view.ViewGroup;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.dravator.main.R;
import com.dravator.main.di.component.DaggerThemeChannelNewsListComponent;
import com.dravator.main.di.module.ThemeChannelNewsListModule;
import com.dravator.main.mvp.contract.ThemeChannelNewsListContract;
import com.dravator.main.mvp.model.entity.news.NewsListData;
import com.dravator.main.mvp.presenter.ThemeChannelNewsListPresenter;
import com.dravator.xinhuasdk.di.component.AppComponent;
import com.dravator.xinhuasdk.utils.HToast;

import java.util.Collections;
import java.util.List;

@Route(path = "/main//fragmentblackNewsList")
public class ThemeChannelNewsListFragment extends BaseNewsListFragment<ThemeChannelNewsListPresenter> implements ThemeChannelNewsListContract.View {

    /**
     * Channel id from the arguments; 0 when the argument is absent.
     */
    private long id;

    public static ThemeChannelNewsListFragment newInstance(long channelId) {
        ThemeChannelNewsListFragment fragment = new ThemeChannelNewsListFragment();
        Bundle bundle = new Bundle();
        bundle.putLong("SKIP_ID", channelId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void setupFragmentComponent(AppComponent appComponent) {
        DaggerThemeChannelNewsListComponent
                .builder()
                .appComponent(appComponent)
                .themeChannelNewsListModule(new ThemeChannelNewsListModule(this))
                .build()
                .inject(this);
    }

    @Override
    protected String getVideoPlayerTag() {
        // Appending the id gives each channel's fragment its own player tag.
        return ThemeChannelNewsListFragment.class.getSimpleName() + id;
    }

    @Override
    protected void initBundle(Bundle bundle) {
        super.initBundle(bundle);
        id = bundle.getLong("SKIP_ID");
    }

    @Override
    protected void initWidget(Bundle savedInstanceState) {
        super.initWidget(savedInstanceState);
        mEmptyLayout.setDrawableNoData(R.drawable.ic_empty_no_data);
        mEmptyLayout.setNoDataContent(getString(R.string.no_data));
        mEmptyLayout.setErrorType(4);
        // Moves the empty layout out of its current parent so the adapter can show it as its empty
        // view, since a view can have only one parent.
        if (mEmptyLayout != null && mEmptyLayout.getParent() != null) {
            ((ViewGroup) mEmptyLayout.getParent()).removeView(mEmptyLayout);
            mAdapter.setEmptyView(mEmptyLayout);
        }
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        // The same request is made on load more and on refresh, each time after the super call,
        // using whatever mPage holds at that moment.
        mPresenter.getNewsList(id, mPage);
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        super.onLoadMore(refreshLayout);
        mPresenter.getNewsList(id, mPage);
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        super.onRefresh(refreshLayout);
        mPresenter.getNewsList(id, mPage);
    }

    @Override
    public void showMessage(String message) {
        showMessages(message);
    }

    @Override
    public void setData(Object data) {

    }

    @Override
    public void handleNewsList(List<NewsListData> list) {
        mEmptyLoad.showSuccess();
        mEmptyLayout.setErrorType(4);
        // An empty refresh clears the list and switches the empty layout to type 5 so the empty
        // view shows. An empty load more keeps the list and only shows a toast.
        if (list == null || list.isEmpty()) {
            if (isRefresh) {
                mAdapter.replaceData(Collections.emptyList());
                if (mAdapter.getData().size() == 0) {
                    mEmptyLayout.setErrorType(5);
                }
            } else {
                HToast.showShort(R.string.no_more_data);
            }
        } else {
            // A non-empty refresh replaces the list; a non-empty load more appends to it.
            if (isRefresh) {
                mAdapter.replaceData(list);
            } else {
                mAdapter.addData(list);
            }
        }
    }
}
