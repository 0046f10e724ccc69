/*
 * Shows one channel's news list. On first load, refresh and load-more it asks the presenter for
 * page mPage of channelData, and the result comes back through handleNewsList. On a refresh,
 * handleNewsList splices an advert list, a carousel card, a child-channel card and a search card
 * into the response's records, or into createdRecords when the response has none, before passing
 * the list to showNewsList. When the search card can be present, showNewsList schedules a short
 * scroll that slides the first row out of view. The boolean passed to newInstance chooses a custom
 * refresh header and is forwarded to the adapter.
 */
package com.dravator.main.mvp.ui.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;
import com.dravator.base.base.BaseListResponse;
import com.dravator.base.util.ColorUtil;
import com.dravator.base.widget.refresh.CommonClassicFooter;
import com.dravator.base.widget.refresh.CommonClassicHeader;
import com.dravator.main.MainUtils;
import com.dravator.main.R;
import com.dravator.main.di.component.DaggerNewsListComponent;
import com.dravator.main.di.module.NewsListModule;
import com.dravator.main.mvp.contract.NewsListContract;
import com.dravator.main.mvp.model.entity.channel.ChannelData;
import com.dravator.main.mvp.model.entity.news.ChannelNewsListData;
import com.dravator.main.mvp.model.entity.news.NewsListData;
import com.dravator.main.mvp.model.entity.news.NewsShowType;
import com.dravator.main.mvp.model.entity.news.NewsType;
import com.dravator.main.mvp.presenter.NewsListPresenter;
import com.dravator.main.mvp.ui.adapter.NewsListAdapter;
import com.dravator.main.mvp.ui.widget.carousel.bean.CarouselBean;
import com.dravator.main.mvp.utils.AdvertUtil;
import com.dravator.xinhuasdk.di.component.AppComponent;

import java.util.ArrayList;
import java.util.List;

/**
 * 新闻列表
 */
public class NewsListFragment extends BaseNewsListFragment<NewsListPresenter> implements NewsListContract.View {

    /**
     * 魔力主题色类型专用
     */
    private boolean showMagic;

    /**
     * List created for the current response when its record list is null.
     */
    private List<NewsListData> createdRecords;

    /**
     * Stores the channel and the flag as arguments; initBundle reads the flag back under the same
     * "SKIP_MODE" key, so the two key strings must stay in step.
     */
    public static NewsListFragment newInstance(@NonNull ChannelData data, boolean showMagic) {
        NewsListFragment fragment = new NewsListFragment();
        Bundle args = new Bundle();
        args.putParcelable("SKIP_DATA", data);
        args.putBoolean("SKIP_MODE", showMagic);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void setupFragmentComponent(@NonNull AppComponent appComponent) {
        // Builds the component with this fragment as the module's view; mPresenter, used by
        // initData and the refresh callbacks, is set by this injection.
        DaggerNewsListComponent.builder()
                .appComponent(appComponent)
                .newsListModule(new NewsListModule(this))
                .build()
                .inject(this);
    }

    @Override
    protected void initBundle(Bundle args) {
        super.initBundle(args);
        if (args != null) {
            // With no arguments the flag keeps its default of false, so the plain header is used.
            showMagic = args.getBoolean("SKIP_MODE");
        }
    }

    @Override
    protected void initWidget(Bundle savedInstanceState) {
        super.initWidget(savedInstanceState);
        // The footer is always replaced; the header is replaced only in the magic mode, otherwise
        // the one already on mRefreshLayout stays.
        initRefreshLayout();
    }

    protected void initRefreshLayout() {
        CommonClassicFooter commonFooter = new CommonClassicFooter(mContext);
        commonFooter.setNoMoreDataText(R.string.no_more_data_news);
        mRefreshLayout.setRefreshFooter(commonFooter);
        if (showMagic) {
            CommonClassicHeader commonHeader = new CommonClassicHeader(mContext);
            // The header background comes from the colour string in MainUtils, and the accent is
            // white so its text and arrow show against it.
            commonHeader.setPrimaryColor(ColorUtil.parseColor(MainUtils.getMagicBackgroundColor()));
            commonHeader.setSpinnerStyle(SpinnerStyle.Translate);
            commonHeader.setAccentColor(Color.WHITE);
            mRefreshLayout.setRefreshHeader(commonHeader);
        }
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        // The flag reaches the adapter only when it is a NewsListAdapter; any other adapter
        // ignores the mode.
        if (mAdapter instanceof NewsListAdapter) {
            ((NewsListAdapter) mAdapter).setShowMagic(showMagic);
        }
        // First request; the page number is whatever the base class holds in mPage at this point.
        mPresenter.getNewsList(channelData, mPage);
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // The base call runs first so the request below uses the page and refresh state it leaves
        // behind.
        super.onRefresh(refreshLayout);
        mPresenter.getNewsList(channelData, mPage);
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        super.onLoadMore(refreshLayout);
        mPresenter.getNewsList(channelData, mPage);
    }

    @Override
    public void handleNewsList(@Nullable ChannelNewsListData data) {
        // A null result is ignored: the list is not updated and no extra cards are inserted.
        if (data == null) {
            return;
        }
        // Order matters on refresh. The carousel goes to index 0, the child channel row goes after
        // it, and the search row goes to index 0 last. The result is search, carousel, child
        // channels, then news. All of these edit the response's records in place, or a list kept
        // for this response when it has none.
        createdRecords = null;
        // On load-more none of the extra cards are inserted, so only the first page carries them.
        if (isRefresh) {
            insertAdvertList(data);
            insertCarouselList(data);
            insetChildChannelList(data);
            insertSearch(data);
            showFloatAdvertView();
        }
        BaseListResponse<NewsListData> response = data.getData();
        List<NewsListData> records = response == null ? null : response.getRecords();
        // Falls back to the list built by the insert methods; when neither exists, null is passed
        // on.
        showNewsList(records == null ? createdRecords : records);
    }

    //插入列表广告信息
    protected void insertAdvertList(@Nullable ChannelNewsListData data) {
        if (data == null) {
            return;
        }
        // The advert map is stored on the field even when the response has no data.
        advertMap = data.getAdvertMap();
        BaseListResponse<NewsListData> response = data.getData();
        if (response == null) {
            return;
        }
        // Adverts under key 2 of the map are merged into the records, positioned using the current
        // page.
        AdvertUtil.newsListAdSortInsert(response.getRecords(),
                advertMap == null ? null : advertMap.get(Integer.valueOf(2)), mPage);
    }

    //插入滚动的轮播，轮播放在子频道的前面
    protected void insertCarouselList(@Nullable ChannelNewsListData data) {
        if (data == null) {
            return;
        }
        BaseListResponse<NewsListData> response = data.getData();
        List<NewsListData> listData = response == null ? null : response.getRecords();
        List<NewsListData> dataScroll = data.getDataScroll();
        // The card is added whenever the scroll list is non-null, even if it is empty.
        if (dataScroll != null) {
            NewsListData scrollData = new NewsListData();
            scrollData.setType(NewsType.CARD_CAROUSEL);
            scrollData.setShowType(101);
            CarouselBean scrollBean = new CarouselBean();
            scrollBean.setCarouselList(dataScroll);
            scrollData.setHelpData(scrollBean);
            if (listData == null) {
                listData = new ArrayList<>();
                createdRecords = listData;
            }
            // Index 0 is what insetChildChannelList checks to place its card right after the
            // carousel.
            listData.add(0, scrollData);
        }
    }

    //插入子频道
    protected void insetChildChannelList(@Nullable ChannelNewsListData data) {
        if (data == null) {
            return;
        }
        List<ChannelData> childList = data.getChildChannelList();
        if (childList == null || childList.isEmpty()) {
            return;
        }
        BaseListResponse<NewsListData> response = data.getData();
        List<NewsListData> listData = response == null ? null : response.getRecords();
        if (listData == null) {
            // Reusing createdRecords keeps every card in one list. Example: records null and a
            // carousel present gives [carousel], then [carousel, child], and insertSearch ends
            // with [search, carousel, child].
            listData = createdRecords != null ? createdRecords : new ArrayList<>();
            createdRecords = listData;
        }
        NewsListData childData = new NewsListData();
        childData.setType(NewsType.CARD_CHILD_CHANNEL);
        childData.setShowType(NewsShowType.CARD_CHILD_CHANNEL);
        childData.setHelpData(childList);
        //若轮播存在，子频道放在轮播的后面
        if (listData.size() > 0) {
            NewsListData scrollData = listData.get(0);
            if (scrollData.getType() == NewsType.CARD_CAROUSEL) {
                listData.add(1, childData);
            } else {
                listData.add(0, childData);
            }
        } else {
            listData.add(childData);
        }
    }

    //插入搜索
    protected void insertSearch(@Nullable ChannelNewsListData data) {
        // The search card is added only when there is no title bar and the search setting is on.
        if (!needTitleBar && MainUtils.isShowSearch()) {
            if (data == null) {
                return;
            }
            BaseListResponse<NewsListData> response = data.getData();
            List<NewsListData> listData = response == null ? null : response.getRecords();
            if (listData == null) {
                listData = createdRecords != null ? createdRecords : new ArrayList<>();
                createdRecords = listData;
            }
            NewsListData searchData = new NewsListData();
            searchData.setType(NewsType.CARD_SEARCH);
            searchData.setShowType(NewsShowType.CARD_SEARCH);
            listData.add(0, searchData);
        }
    }

    @Override
    protected void showNewsList(List<NewsListData> list) {
        super.showNewsList(list);
        // Same condition as insertSearch, so the scroll is scheduled only when a search card may
        // sit at index 0.
        if (isRefresh && !needTitleBar && MainUtils.isShowSearch()) {
            if (list != null && !list.isEmpty()) {
                // The 1500 ms delay lets the list lay out first; the lambda keeps a reference to
                // this list.
                mRecyclerView.postDelayed(() -> hideSearch(list), 1500);
            }
        }
    }

    protected void hideSearch(List<NewsListData> list) {
        // The caller guarantees the list is non-empty, so get(0) does not fail here.
        NewsListData data = list.get(0);
        if (data.getType() == NewsType.CARD_SEARCH) {
            LinearLayoutManager layoutManager = (LinearLayoutManager) mRecyclerView.getLayoutManager();
            if (layoutManager != null) {
                View childView = layoutManager.findViewByPosition(0);
                if (childView != null) {
                    // With the row starting at the top, its bottom equals its height, so scrolling
                    // by this amount moves the search row just out of view.
                    int count = childView.getBottom();
                    // Scrolls over 200 ms with an ease-in, ease-out curve.
                    mRecyclerView.smoothScrollBy(0, count, new AccelerateDecelerateInterpolator(), 200);
                }
            }
        }
    }

    /**
     * Left empty, so data passed here is discarded.
     */
    @Override
    public void setData(Object data) {

    }
}
