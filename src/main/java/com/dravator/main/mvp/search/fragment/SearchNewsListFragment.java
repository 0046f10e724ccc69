/*
 * Lists news search results for one search text and one type value, both passed in through the
 * argument bundle. Dagger fills mPresenter in setupFragmentComponent. The loading page shows as
 * soon as the widgets exist, and the first request goes out when the base class calls
 * onLazyLoadResume. Refresh and load-more run the base implementation first and then request again
 * with the same text and type and the current mPage. The presenter answers through handleNewsList,
 * which hands the list to the base class's showNewsList.
 */
package com.dravator.main.mvp.search.fragment;

import android.os.Bundle;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.dravator.main.di.component.DaggerSearchNewsListComponent;
import com.dravator.main.di.module.SearchNewsListModule;
import com.dravator.main.mvp.contract.SearchNewsListContract;
import com.dravator.main.mvp.model.entity.news.NewsListData;
import com.dravator.main.mvp.presenter.SearchNewsListPresenter;
import com.dravator.main.mvp.ui.adapter.SearchNewsListAdapter;
import com.dravator.main.mvp.ui.fragment.BaseNewsListFragment;
import com.dravator.main.mvp.ui.widget.empty.NewsListLoadingCallBack;
import com.dravator.main.mvp.ui.widget.empty.SearchNoDataCallback;
import com.dravator.xinhuasdk.di.component.AppComponent;
import com.dravator.xinhuasdk.widget.emptyLoadEngine.emptyViewHelp.EmptyLoad;

import java.util.List;

/**
 * 搜索 - 新闻列表
 */
public class SearchNewsListFragment extends BaseNewsListFragment<SearchNewsListPresenter> implements SearchNewsListContract.View
{
    private String searchContent;
    /**
     * The search type sent with every request. It is 0 when the bundle lacks "SKIP_TYPE", because
     * Bundle.getInt returns 0 for a missing key.
     */
    private int type;

    public static SearchNewsListFragment newInstance(String searchContent,int type)
    {
        SearchNewsListFragment fragment = new SearchNewsListFragment();
        Bundle bundle = new Bundle();
        bundle.putString("SKIP_DATA", searchContent);
        // The keys "SKIP_DATA" and "SKIP_TYPE" must match the ones initBundle reads.
        bundle.putInt("SKIP_TYPE", type);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void setupFragmentComponent(AppComponent appComponent)
    {
        DaggerSearchNewsListComponent.builder().appComponent(appComponent).searchNewsListModule(new SearchNewsListModule(this)).build().inject(this);
    }

    @Override
    protected EmptyLoad getEmptyLoad()
    {
        // Besides the no-data page, this helper also registers a list-style loading page, which
        // initWidget shows before the first result arrives.
        return EmptyLoad.startBuilder().bindTarget(mViewContent).registerLoadingPageCallback(new NewsListLoadingCallBack()).registerNoDataPageCallback(new SearchNoDataCallback()).registerReloadListener(view -> onClickEmptyLayout()).build();
    }

    @Override
    protected String getVideoPlayerTag()
    {
        // The tag comes from the runtime class's simple name, so a subclass gets its own tag.
        return getClass().getSimpleName();
    }

    @Override
    protected BaseQuickAdapter<NewsListData, BaseViewHolder> getRecyclerAdapter()
    {
        return new SearchNewsListAdapter(mContext);
    }

    @Override
    protected void initBundle(Bundle bundle)
    {
        super.initBundle(bundle);
        if (bundle != null)
        {
            searchContent = bundle.getString("SKIP_DATA");
            type = bundle.getInt("SKIP_TYPE");
        }
    }

    @Override
    protected void initWidget(Bundle savedInstanceState)
    {
        super.initWidget(savedInstanceState);
        // Shows the loading page as soon as the widgets exist, before any request is sent.
        mEmptyLoad.showLoading();
    }

    @Override
    protected void onLazyLoadResume()
    {
        super.onLazyLoadResume();
        // The first request goes out here rather than in initData, so nothing is fetched until the
        // base class triggers its lazy-load resume.
        mPresenter.searchNews(searchContent,type, mPage);
    }


    @Override
    public void onRefresh(RefreshLayout refreshlayout)
    {
        // super runs first, so the request carries whatever mPage the base class's refresh
        // handling leaves.
        super.onRefresh(refreshlayout);
        mPresenter.searchNews(searchContent,type, mPage);
    }

    @Override
    public void onLoadMore(RefreshLayout refreshlayout)
    {
        super.onLoadMore(refreshlayout);
        // As with refresh, the base class runs first and the current mPage is then requested with
        // the same text and type.
        mPresenter.searchNews(searchContent,type, mPage);
    }

    @Override
    public void showMessage(String message)
    {
        showMessages(message);
    }

    @Override
    public void handleNewsList(List<NewsListData> newsListData)
    {
        showNewsList(newsListData);
    }

    @Override
    public void setData(Object data)
    {

    }
}
