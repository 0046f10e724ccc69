/*
 * Keeps a search text and shows a list in a recycler-view base fragment. newInstance stores the
 * text in the argument bundle, and initBundle reads it back under the same key. The Dagger
 * component built in setupFragmentComponent fills in the presenter. This class supplies the
 * adapter and the empty and no-data view, and leaves refresh and paging to the base class.
 */
package com.dravator.main.mvp.search.fragment;

import android.os.Bundle;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.dravator.base.base.BaseRecyclerViewFragment;
import com.dravator.main.di.component.DaggerSearchLiveListComponent;
import com.dravator.main.di.module.SearchLiveListModule;
import com.dravator.main.mvp.contract.SearchLiveListContract;
import com.dravator.main.mvp.presenter.SearchLiveListPresenter;
import com.dravator.main.mvp.ui.adapter.NewsListAdapter;
import com.dravator.main.mvp.ui.widget.empty.SearchNoDataCallback;
import com.dravator.xinhuasdk.di.component.AppComponent;
import com.dravator.xinhuasdk.widget.emptyLoadEngine.emptyViewHelp.EmptyLoad;

public class SearchLiveListFragment extends BaseRecyclerViewFragment<SearchLiveListPresenter> implements SearchLiveListContract.View {

    private String searchContent;

    /**
     * Stores the text under "SKIP_DATA", and initBundle reads that same key, so the two strings
     * must change together. A null text is stored as is and read back as null.
     */
    public static SearchLiveListFragment newInstance(String searchContent)
    {
        SearchLiveListFragment fragment = new SearchLiveListFragment();
        Bundle bundle = new Bundle();
        bundle.putString("SKIP_DATA", searchContent);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void setupFragmentComponent(AppComponent appComponent) {
        DaggerSearchLiveListComponent.builder().appComponent(appComponent).searchLiveListModule(new SearchLiveListModule(this)).build().inject(this);
    }

    @Override
    protected EmptyLoad getEmptyLoad() {
        // Builds the empty-state helper over mViewContent with a search-specific no-data page.
        // Taps on the empty page go to onClickEmptyLayout from the base class.
        return EmptyLoad.startBuilder().bindTarget(mViewContent).registerNoDataPageCallback(new SearchNoDataCallback()).registerReloadListener(view -> onClickEmptyLayout()).build();
    }

    @Override
    protected BaseQuickAdapter getRecyclerAdapter() {
        return new NewsListAdapter(mContext);
    }

    @Override
    protected void initBundle(Bundle bundle) {
        super.initBundle(bundle);
        // A fragment created without arguments gets a null bundle, so searchContent stays null.
        if (bundle != null) {
            searchContent = bundle.getString("SKIP_DATA");
        }
    }

    @Override
    protected void initWidget(Bundle savedInstanceState) {
        super.initWidget(savedInstanceState);
    }

    @Override
    public void initData(Bundle savedInstanceState)
    {
        super.initData(savedInstanceState);
    }

    @Override
    public void onLoadMore(RefreshLayout refreshlayout) {
        super.onLoadMore(refreshlayout);
    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        super.onRefresh(refreshlayout);
    }

    @Override
    public void showMessage(String message) {
        // Passes messages straight to the base class's display helper.
        showMessages(message);
    }

    @Override
    public void setData(Object data) {

    }

}
