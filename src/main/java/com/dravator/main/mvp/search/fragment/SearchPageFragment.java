/*
 * Hosts a tabbed search page: a ViewPager of result pages linked to a sliding tab bar. The
 * arguments give a subscription-search flag, a starting word and a type. On the first search the
 * presenter is asked for the list of search types. handleSearchTypeList then builds the pager
 * adapter from that list and the current word. After that, doSearch only pushes the new word into
 * the existing adapter and refreshes it.
 */
package com.dravator.main.mvp.search.fragment;

import android.os.Bundle;
import android.text.TextUtils;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.flyco.tablayout.SlidingTabLayout;
import com.dravator.base.base.BaseFragment;
import com.dravator.base.util.BaseUtils;
import com.dravator.main.R;
import com.dravator.main.R2;
import com.dravator.main.di.component.DaggerSearchPageComponent;
import com.dravator.main.di.module.SearchPageModule;
import com.dravator.main.mvp.contract.SearchPageContract;
import com.dravator.main.mvp.model.entity.news.NewsTypeListData;
import com.dravator.main.mvp.presenter.SearchPagePresenter;
import com.dravator.main.mvp.search.adapter.SearchPagePagerAdapter;
import com.dravator.xinhuasdk.di.component.AppComponent;
import com.dravator.xinhuasdk.utils.HToast;

import java.util.List;

public class SearchPageFragment extends BaseFragment<SearchPagePresenter> implements SearchPageContract.View{

    @BindView(R2.id.tab_layout)
    SlidingTabLayout mTabLayout;
    @BindView(R2.id.view_pager)
    ViewPager mViewPager;

    private SearchPagePagerAdapter mPagerAdapter;
    private String searchWord;
    /**
     * Set to -1 when the bundle has no type key.
     */
    private int newsType;
    private boolean isSubscriptionSearch;//是否是订阅模块的搜索

    @Override
    public void setupFragmentComponent(AppComponent appComponent) {
        DaggerSearchPageComponent.builder().appComponent(appComponent).searchPageModule(new SearchPageModule(this)).build().inject(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_search_page;
    }

    @Override
    protected void initBundle(Bundle bundle)
    {
        super.initBundle(bundle);
        if (bundle != null)
        {
            // A missing key reads as false.
            isSubscriptionSearch =  bundle.getBoolean("BUNDLE_KEY_SEARCH_MATRIX",false);
            searchWord = bundle.getString("BUNDLE_KEY_SEARCH_HOT_WORD");
            newsType = bundle.getInt("BUNDLE_KEY_SEARCH_TYPE",-1);
        }
    }

    @Override
    protected void initWidget(Bundle savedInstanceState)
    {
        super.initWidget(savedInstanceState);
        // Keeps up to five pages on each side of the current one, instead of the ViewPager default
        // of one.
        mViewPager.setOffscreenPageLimit(5);
        // Tints the tab indicator with the theme color taken from the context.
        mTabLayout.setIndicatorColor(BaseUtils.getThemeColor(mContext));
    }

    @Override
    protected void initData(Bundle savedInstanceState)
    {
        super.initData(savedInstanceState);

        // A null or empty starting word skips the search, so no type request is sent until
        // doSearch is called from outside.
        if(!TextUtils.isEmpty(searchWord)){
            doSearch(searchWord);
        }
    }

    public void doSearch(String word)
    {
        // The word is saved first so handleSearchTypeList can pass it to the adapter it builds
        // later.
        searchWord = word;
        // A null adapter means the type list has not arrived yet, so the type list is requested
        // first. Calling again before the response sends another request, but only the latest word
        // is kept.
        if (mPagerAdapter == null){
            mPresenter.getSearchType();
        } else {
            mPagerAdapter.setSearchContent(searchWord);
            mPagerAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void showMessage(String message) {
        // A null message falls back to the generic network error string.
        HToast.show(message == null ? getString(R.string.net_error) : message);
    }

    @Override
    public void setData(Object data) {

    }

    @Override
    public void handleSearchTypeList(List<NewsTypeListData> list) {
        // An empty or null type list leaves mPagerAdapter null, so the next doSearch requests the
        // types again.
        if (list==null || list.isEmpty())return;
        mPagerAdapter = new SearchPagePagerAdapter(this, searchWord, list);
        mViewPager.setAdapter(mPagerAdapter);
        mTabLayout.setViewPager(mViewPager);
    }
}
