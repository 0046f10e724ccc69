/*
 * Shows a list of news passed in by the caller without fetching anything. newInstance stores the
 * list under "SKIP_DATA", initBundle reads it back, and initData passes it to showNewsList. Unlike
 * the base class, no divider is drawn after the last row, and overscroll effects are turned off.
 */
package com.dravator.main.mvp.ui.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.dravator.main.mvp.model.entity.news.NewsListData;
import com.dravator.main.mvp.ui.adapter.NewsListAdapter;
import com.dravator.xinhuasdk.di.component.AppComponent;
import com.dravator.xinhuasdk.smartrefresh.RecyclerMode;
import com.dravator.xinhuasdk.smartrefresh.itemdivider.HorizontalDividerItemDecoration;

import java.util.ArrayList;

/**
 * 展示传入数据的新闻列表
 */
@Route(path = "/main//fragmentbundleNewsList")
public class BundleNewsListFragment extends BaseNewsListFragment {

    /**
     * Stays null unless initBundle receives a non-null bundle.
     */
    private ArrayList<NewsListData> newsListData;

    public static BundleNewsListFragment newInstance(ArrayList<NewsListData> dataList) {
        final BundleNewsListFragment mBundleNewsListFragment = new BundleNewsListFragment();
        final Bundle bundle = new Bundle();
        bundle.putParcelableArrayList("SKIP_DATA", dataList);
        mBundleNewsListFragment.setArguments(bundle);
        return mBundleNewsListFragment;
    }

    @Override
    protected String getVideoPlayerTag() {
        // Uses the class literal rather than getClass, so any subclass shares this same tag.
        return BundleNewsListFragment.class.getSimpleName();
    }

    @Override
    protected RecyclerView.ItemDecoration getDividerItemDecoration() {
        // Same as the base divider setup but without showLastDivider, so no divider is drawn after
        // the final row.
        return new HorizontalDividerItemDecoration.Builder(mContext)
                .drawableProvider((NewsListAdapter) mAdapter)
                .build();
    }

    @Override
    protected void initBundle(Bundle savedInstanceState) {
        super.initBundle(savedInstanceState);
        if (null != savedInstanceState) {
            newsListData = savedInstanceState.getParcelableArrayList("SKIP_DATA");
        }
    }

    @Override
    protected void initWidget(Bundle savedInstanceState) {
        super.initWidget(savedInstanceState);
        setRecylerMode(RecyclerMode.NONE);
        // Turns off both the RecyclerView overscroll glow and the refresh layout's overscroll
        // drag, so the fixed list does not bounce.
        mRecyclerView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        mRefreshLayout.setEnableOverScrollDrag(false);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        showNewsList(newsListData);
    }

    @Override
    public void showMessage(String message) {
        showMessages(message);
    }

    @Override
    public void setData(Object data) {
    }

    /**
     * Left empty, so nothing is injected into this fragment.
     */
    @Override
    public void setupFragmentComponent(AppComponent appComponent) {

    }
}
