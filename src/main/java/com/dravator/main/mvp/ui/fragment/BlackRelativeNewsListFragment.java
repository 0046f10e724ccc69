/*
 * Shows a fixed list of related news on a black background, with the title bar and divider hidden.
 * The list arrives as a parcelable ArrayList under "SKIP_DATA" through newInstance; initBundle
 * reads it back and initData passes it to showNewsList. No presenter or component is set up.
 */
package com.dravator.main.mvp.ui.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dravator.main.R;
import com.dravator.main.mvp.model.entity.news.NewsListData;
import com.dravator.main.mvp.ui.adapter.BlackRelativeNewsListAdapter;
import com.dravator.xinhuasdk.di.component.AppComponent;
import com.dravator.xinhuasdk.smartrefresh.RecyclerMode;

import java.util.ArrayList;

/**
 * 皮肤黑下相关新闻
 */
@Route(path = "/main//fragmentblackNewsList")
public class BlackRelativeNewsListFragment extends BaseNewsListFragment {

    /**
     * Puts the list in the fragment arguments under the same key that initBundle reads.
     */
    public static BlackRelativeNewsListFragment newInstance(ArrayList<NewsListData> dataList) {
        final BlackRelativeNewsListFragment mBlackRelativeNewsListFragment = new BlackRelativeNewsListFragment();
        final Bundle bundle = new Bundle();
        bundle.putParcelableArrayList("SKIP_DATA", dataList);
        mBlackRelativeNewsListFragment.setArguments(bundle);
        return mBlackRelativeNewsListFragment;
    }

    /**
     * Stays null unless initBundle receives a non-null bundle.
     */
    private ArrayList<NewsListData> newsListData;

    @Override
    protected BaseQuickAdapter<NewsListData, BaseViewHolder> getRecyclerAdapter() {
        return new BlackRelativeNewsListAdapter(mContext);
    }

    @Override
    protected String getVideoPlayerTag() {
        // Uses the runtime class name, so each subclass gets its own player tag.
        return getClass().getSimpleName();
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
        // The mode is set to NONE because this list is passed in once and never fetched again.
        setRecylerMode(RecyclerMode.NONE);
        mTitleBar.setVisibility(View.GONE);
        mViewDivider.setVisibility(View.GONE);
        mViewContent.setBackgroundColor(Color.BLACK);
        // The cast requires the content view's parent to use margin layout params. Because the
        // title bar is hidden, the top margin is set to the action-bar height to push the content
        // down.
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) mViewContent.getLayoutParams();
        layoutParams.topMargin = getResources().getDimensionPixelSize(R.dimen.actionBarSize);
        mViewContent.setLayoutParams(layoutParams);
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
     * Left empty, so no injection happens for this fragment.
     */
    @Override
    public void setupFragmentComponent(AppComponent appComponent) {
    }
}
