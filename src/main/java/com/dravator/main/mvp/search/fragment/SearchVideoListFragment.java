/*
 * Lists search results of one fixed type, 3, tagged for the video player by this class's name. It
 * reuses the news search presenter, contract, adapter and Dagger component. Only the search text
 * comes through the bundle. The loading page shows once the widgets exist, and the first request
 * goes out from onLazyLoadResume. Refresh and load-more resend the same text and type with the
 * current mPage after the base class has run. Results come back through handleNewsList to
 * showNewsList.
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
 * 搜索 - 视频列表
 */
public class SearchVideoListFragment extends BaseNewsListFragment<SearchNewsListPresenter> implements SearchNewsListContract.View
{

    /**
     * Stays null when the fragment has no arguments, and is still sent to the presenter as is.
     */
    private String searchContent;

    public static SearchVideoListFragment newInstance(String searchContent)
    {
        SearchVideoListFragment fragment = new SearchVideoListFragment();
        Bundle bundle = new Bundle();
        bundle.putString("SKIP_DATA", searchContent);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void setupFragmentComponent(AppComponent appComponent)
    {
        // Reuses the news search component and module, so this fragment receives a
        // SearchNewsListPresenter just as the news fragment does.
        DaggerSearchNewsListComponent.builder().appComponent(appComponent).searchNewsListModule(new SearchNewsListModule(this)).build().inject(this);
    }

    @Override
    protected EmptyLoad getEmptyLoad()
    {
        return EmptyLoad.startBuilder().bindTarget(mViewContent).registerLoadingPageCallback(new NewsListLoadingCallBack()).registerNoDataPageCallback(new SearchNoDataCallback()).registerReloadListener(view -> onClickEmptyLayout()).build();
    }

    @Override
    protected String getVideoPlayerTag()
    {
        // Uses this class's literal name rather than getClass(), so any subclass would share this
        // tag.
        return SearchVideoListFragment.class.getSimpleName();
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
        }
    }

    @Override
    protected void initWidget(Bundle savedInstanceState)
    {
        super.initWidget(savedInstanceState);
        // The loading page shows before the first request is sent.
        mEmptyLoad.showLoading();
    }

    @Override
    protected void onLazyLoadResume()
    {
        super.onLazyLoadResume();
        // The type value 3 is hard-coded here and in refresh and load-more, so all three calls
        // must change together.
        mPresenter.searchNews(searchContent, 3, mPage);
    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout)
    {
        super.onRefresh(refreshlayout);
        // super runs first, so the request uses mPage as the base class leaves it.
        mPresenter.searchNews(searchContent, 3, mPage);
    }

    @Override
    public void onLoadMore(RefreshLayout refreshlayout)
    {
        super.onLoadMore(refreshlayout);
        mPresenter.searchNews(searchContent, 3, mPage);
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
