/*
 * Shows a detail page for one item taken from the launch bundle: it asks the presenter for the
 * item's data, then lays out a header, a title, a summary, and either a tab pager of child
 * channels or a paged news list. initData, onRefresh and onLoadMore all call getThemeDetail with
 * the same bundle item and the current mPage, and handleThemeDetail receives each result. The
 * header is rebuilt only when isRefresh is set; other responses only add list rows. The app bar
 * offset listener fades the title-bar background and swaps icon and status-bar colours, but only
 * for a header image with no scroll list. themeDetailData holds the last accepted response and
 * gates sharing, fading and the open/close statistics pair.
 */
package com.dravator.main.mvp.ui.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.flyco.tablayout.SlidingTabLayout;
import com.google.android.material.appbar.AppBarLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.dravator.base.base.BaseListResponse;
import com.dravator.base.util.BaseUtils;
import com.dravator.base.util.ShareUtils;
import com.dravator.base.util.SystemBarUtils;
import com.dravator.integral.IntegralUtil;
import com.dravator.main.R;
import com.dravator.main.R2;
import com.dravator.main.di.component.DaggerThemeDetailComponent;
import com.dravator.main.di.module.ThemeDetailModule;
import com.dravator.main.mvp.contract.ThemeDetailContract;
import com.dravator.main.mvp.model.entity.news.NewsListData;
import com.dravator.main.mvp.model.entity.news.ThemeDetailData;
import com.dravator.main.mvp.presenter.ThemeDetailPresenter;
import com.dravator.main.mvp.ui.adapter.ThemeDetailPagerAdapter;
import com.dravator.main.mvp.ui.widget.carousel.NoIndicatorCarouselView;
import com.dravator.main.mvp.ui.widget.carousel.bean.CarouselBean;
import com.dravator.main.mvp.ui.widget.empty.DetailLossNoDataCallBack;
import com.dravator.main.mvp.ui.widget.empty.NewsListLoadingCallBack;
import com.dravator.statistics.Statistics;
import com.dravator.xinhuasdk.di.component.AppComponent;
import com.dravator.xinhuasdk.imageloader.loader.ImageLoader;
import com.dravator.xinhuasdk.smartrefresh.RecyclerMode;
import com.dravator.xinhuasdk.utils.HToast;
import com.dravator.xinhuasdk.widget.emptyLoadEngine.emptyViewHelp.EmptyLoad;
import com.dravator.xinhuasdk.widget.titlebar.TitleBar;

import java.util.Collections;
import java.util.List;

/**
 * 专题详情 页面
 */
@Route(path = "/main/themeDetail")
public class ThemeDetailActivity extends BaseNewsListActivity<ThemeDetailPresenter> implements ThemeDetailContract.View, AppBarLayout.OnOffsetChangedListener {

    /**
     * Position passed to setPageTopBg together with flRootContainer whenever handleThemeDetail
     * picks the page-top background header.
     */
    private final int pageTopBgIndex = 2;
    /**
     * Alpha threshold for the title bar: the icons and status bar switch only when the background
     * alpha crosses this value between two offset callbacks.
     */
    private final static float HALF_ONE = 0.5f;
    @BindView(R2.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R2.id.appbar_layout)
    AppBarLayout appBarLayout;
    @BindView(R2.id.tl_fix)
    Toolbar toolbar;
    @BindView(R2.id.v_title_bar_bg)
    View vTitleBarBg;
    @BindView(R2.id.title_bar)
    TitleBar titleBar;
    @BindView(R2.id.iv_top)
    ImageView ivTop;
    @BindView(R2.id.cl_top_container)
    ConstraintLayout clTopContainer;
    @BindView(R2.id.carousel_view_theme_detail)
    NoIndicatorCarouselView carouselView;
    @BindView(R2.id.tv_title)
    TextView tvTitle;
    @BindView(R2.id.tv_content)
    TextView tvContent;
    @BindView(R2.id.divider_view)
    View dividerView;
    @BindView(R2.id.v_divider)
    View contentDividerView;
    @BindView(R2.id.ll_tab_layout_container)
    LinearLayout llTabLayoutContainer;
    @BindView(R2.id.tab_layout)
    SlidingTabLayout tabLayout;
    @BindView(R2.id.view_pager)
    ViewPager viewPager;
    @BindView(R2.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R2.id.refresh_header)
    ClassicsHeader classicsHeader;
    @BindView(R2.id.fl_root_container)
    FrameLayout flRootContainer;

    /**
     * Cached total scroll range of the app bar; 0 means not yet read. onRefresh resets it to 0
     * because a new header can change the range.
     */
    private int appBarHeight;
    /**
     * Set to true in handleThemeDetail when the page-top background header is chosen, and reported
     * through isNeedPageTopBg(); it is the only assignment in this class.
     */
    private boolean isNeedPageTopBg;
    /**
     * The item key built in initBundle and sent with every fetch. The parameter of
     * handleThemeDetail shadows this name, so code there must use this.newsListData to reach the
     * field.
     */
    private NewsListData newsListData;
    /**
     * Last accepted response (status 3). It stays null until the first such response, which is why
     * the share button, onOffsetChanged and onDestroy all check it.
     */
    private ThemeDetailData themeDetailData;

    /**
     * Builds the component with a module holding this view and injects the activity, which fills
     * the mPresenter used by initData, onRefresh and onLoadMore.
     */
    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
        DaggerThemeDetailComponent
                .builder()
                .appComponent(appComponent)
                .themeDetailModule(new ThemeDetailModule(this))
                .build()
                .inject(this);
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.activity_theme_detail;
    }

    @Override
    protected String getVideoPlayerTag() {
        return getClass().getSimpleName();
    }

    /**
     * Loading and no-data pages are drawn over mRootContentView, and a tap on reload goes to
     * onClickEmptyLayout.
     */
    @Override
    protected EmptyLoad getEmptyLoad() {
        return EmptyLoad.startBuilder()
                .bindTarget(mRootContentView)
                .registerLoadingPageCallback(new NewsListLoadingCallBack())
                .registerNoDataPageCallback(new DetailLossNoDataCallBack(false))
                .registerReloadListener(view -> onClickEmptyLayout()).build();
    }

    /**
     * Returns true only when an item key is obtained: either a parcelable under "SKIP_DATA", or a
     * nonzero "SKIP_ID" wrapped in a new NewsListData that carries only that object id. A bundle
     * with neither key gives false; a null bundle is left to the base class.
     */
    @Override
    protected boolean initBundle(Bundle bundle) {
        boolean isInitBundle = false;
        if (null != bundle) {
            newsListData = bundle.getParcelable("SKIP_DATA");
            if (null == newsListData) {
                // getLong returns 0 when the key is absent, so 0 is treated as "no id".
                long skipId = bundle.getLong("SKIP_ID");
                if (0 != skipId) {
                    newsListData = new NewsListData();
                    newsListData.setObjectId(skipId);
                    isInitBundle = true;
                }
            } else {
                isInitBundle = true;
            }
        } else {
            isInitBundle = super.initBundle(null);
        }
        return isInitBundle;
    }

    /**
     * Ignores isTransparent: the status bar is always made immersive with dark icons here, and
     * onOffsetChanged later switches the icons as the header scrolls.
     */
    @Override
    protected void onStatusBarChange(boolean isTransparent) {
        SystemBarUtils.setDarkMode(this);
        SystemBarUtils.setImmersiveStatusBar(this);
    }

    @SuppressLint("NewApi")
    @Override
    protected void initWidget(Bundle savedInstanceState) {
        super.initWidget(savedInstanceState);
        // The placeholder exists only when the app is immersive (a page-top image is configured).
        if (mViewImmersive != null) {
            mViewImmersive.setVisibility(View.GONE);
        }

        setRecylerMode(RecyclerMode.NONE);

        titleBar.setTitleBarBackgroundRes(R.color.trans);
        // Back closes the page. The share button does nothing until a response has set
        // themeDetailData.
        titleBar.setLeftBtn(0, R.drawable.ic_back_black, view -> finish());
        titleBar.setRightBtn(0, R.drawable.ic_more_black, view -> {
            if (themeDetailData == null) {
                return;
            }
            ShareUtils.shareCommon(this, themeDetailData);
        });

        // Pushes the title bar below the status bar. The background view and toolbar grow by the
        // same height so that they also cover the status bar; for example, a 24px status bar over
        // a 56px toolbar gives 80px.
        FrameLayout.LayoutParams titleParams = (FrameLayout.LayoutParams) titleBar.getLayoutParams();
        titleParams.topMargin = SystemBarUtils.getStatusBarHeight(this);
        titleBar.setLayoutParams(titleParams);

        FrameLayout.LayoutParams titleBgParams = (FrameLayout.LayoutParams) vTitleBarBg.getLayoutParams();
        titleBgParams.height += SystemBarUtils.getStatusBarHeight(this);
        vTitleBarBg.setLayoutParams(titleBgParams);

        FrameLayout.LayoutParams toolbarParams = (FrameLayout.LayoutParams) toolbar.getLayoutParams();
        toolbarParams.height += SystemBarUtils.getStatusBarHeight(this);
        toolbar.setLayoutParams(toolbarParams);

        // The listener is registered here, but onOffsetChanged does nothing until data arrives.
        appBarLayout.addOnOffsetChangedListener(this);
        tabLayout.setIndicatorColor(BaseUtils.getThemeColor(this));

        // The empty layout is detached from its current parent before it becomes the adapter's
        // empty view, because a view can have only one parent.
        mEmptyLayout.setDrawableNoData(R.drawable.ic_empty_no_data);
        mEmptyLayout.setNoDataContent(getString(R.string.no_data));
        mEmptyLayout.setErrorType(4);
        if (null != mEmptyLayout && null != mEmptyLayout.getParent()) {
            ((ViewGroup) mEmptyLayout.getParent()).removeView(mEmptyLayout);
            mAdapter.setEmptyView(mEmptyLayout);
        }

    }


    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        if (null == themeDetailData) {
            return;
        }
        if (null != themeDetailData.getDataScroll() && !themeDetailData.getDataScroll().isEmpty()) {
            return;
        }

        if (TextUtils.isEmpty(themeDetailData.getHeadImage())) {
            return;
        }

        // verticalOffset is 0 when fully expanded and minus the scroll range when collapsed, so rate runs from
        // 0 to 1. For example, a range of 600 and an offset of -450 give alpha 0.75.
        if (0 == appBarHeight || appBarHeight != appBarLayout.getTotalScrollRange()) {
            appBarHeight = appBarLayout.getTotalScrollRange();
        }
        // The alpha is applied on every callback, but icon and status-bar changes happen only when
        // it crosses HALF_ONE. For example, 0.4 to 0.6 gives dark icons, 0.6 to 0.4 gives white
        // ones, and 0.6 to 0.55 changes nothing.
        float rate = (Math.abs(verticalOffset) * 1.0f) / appBarHeight;
        float old = vTitleBarBg.getAlpha();
        vTitleBarBg.setAlpha(rate);
        if (old <= HALF_ONE && rate > HALF_ONE) {
            titleBar.setLeftBtnOnlyImage(R.drawable.ic_back_black);
            titleBar.setRightBtnOnlyImage(R.drawable.ic_more_black);
            SystemBarUtils.setDarkMode(this);
        } else if (old >= HALF_ONE && rate < HALF_ONE) {
            titleBar.setLeftBtnOnlyImage(R.drawable.ic_back_white);
            titleBar.setRightBtnOnlyImage(R.drawable.ic_more_white);
            SystemBarUtils.setLightMode(this);
        }
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        mPresenter.getThemeDetail(newsListData, mPage);
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refresh) {
        super.onRefresh(refresh);
        appBarHeight = 0;
        mPresenter.getThemeDetail(newsListData, mPage);
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refresh) {
        super.onLoadMore(refresh);
        mPresenter.getThemeDetail(newsListData, mPage);
    }

    @SuppressLint("NewApi")
    @Override
    public void handleThemeDetail(@Nullable ThemeDetailData newsListData) {
        mEmptyLoad.showSuccess();
        if (null != newsListData && newsListData.getStatus() == 3) {
            boolean isFirstOpen = null == this.themeDetailData;
            this.themeDetailData = newsListData;
            // The header, title, summary and tab setup are rebuilt only on refresh; load-more
            // responses touch only the list below.
            if (isRefresh) {
                boolean isShowCarousel = newsListData.isShowThemeDetailCarousel();
                List<NewsListData> carouseList = newsListData.getDataScroll();
                ViewGroup.MarginLayoutParams classicsLayoutParams = (ViewGroup.MarginLayoutParams) classicsHeader.getLayoutParams();
                ViewGroup.LayoutParams topParams = clTopContainer.getLayoutParams();
                // Two header layouts. The page-top background is used when a carousel is both
                // enabled and non-empty, or when there is no head image: the refresh header's top
                // margin and the top container's height become the status bar plus the action bar
                // height (for example 24 + 56 = 80px), with an opaque title background and dark
                // icons. Otherwise the head image is shown, with white icons and a wrap-content
                // top.
                if ((isShowCarousel && null != carouseList && !carouseList.isEmpty()) || TextUtils.isEmpty(newsListData.getHeadImage())) {
                    isNeedPageTopBg = true;
                    setPageTopBg(flRootContainer, pageTopBgIndex);
                    ivTop.setVisibility(View.GONE);

                    classicsLayoutParams.topMargin = SystemBarUtils.getStatusBarHeight(this) + getResources().getDimensionPixelSize(R.dimen.actionBarSize);
                    topParams.height = classicsLayoutParams.topMargin;

                    SystemBarUtils.setDarkMode(this);
                    vTitleBarBg.setAlpha(1);
                    titleBar.setLeftBtnOnlyImage(R.drawable.ic_back_black);
                    titleBar.setRightBtnOnlyImage(R.drawable.ic_more_black);

                    if (isShowCarousel && null != carouseList && !carouseList.isEmpty()) {
                        CarouselBean carouselBean = new CarouselBean();
                        carouselBean.setCarouselList(carouseList);
                        carouselView.setData(carouselBean);
                        carouselView.setVisibility(View.VISIBLE);
                    } else {
                        carouselView.setVisibility(View.GONE);
                    }
                } else {
                    carouselView.setVisibility(View.GONE);
                    ivTop.setVisibility(View.VISIBLE);

                    classicsLayoutParams.topMargin = 0;
                    topParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;

                    titleBar.setLeftBtnOnlyImage(R.drawable.ic_back_white);
                    titleBar.setRightBtnOnlyImage(R.drawable.ic_more_white);
                    ImageLoader.with(this).load(newsListData.getHeadImage())
                            .placeHolder(R.drawable.default_bg_4_1_radius_0).into(ivTop);
                }
                // The edited params objects must be set back for the new margin and height to take
                // effect.
                classicsHeader.setLayoutParams(classicsLayoutParams);
                clTopContainer.setLayoutParams(topParams);

                tvTitle.setText(newsListData.getRealTitle());
                if (TextUtils.isEmpty(newsListData.getSummary())) {
                    tvContent.setVisibility(View.GONE);
                    contentDividerView.setVisibility(View.GONE);
                } else {
                    tvContent.setText(newsListData.getSummary());
                    tvContent.setVisibility(View.VISIBLE);
                    contentDividerView.setVisibility(View.VISIBLE);
                    contentDividerView.setBackgroundColor(BaseUtils.getThemeColor(this));
                }

                // With child channels, a fragment pager replaces the list, and refresh, load-more
                // and overscroll are turned off so that the pager pages own the scrolling. Without
                // them, pull-to-refresh and load-more are turned on.
                if (newsListData.hasChildChannel()) {
                    dividerView.setVisibility(View.GONE);
                    recyclerView.setVisibility(View.GONE);
                    llTabLayoutContainer.setVisibility(View.VISIBLE);
                    viewPager.setVisibility(View.VISIBLE);

                    ThemeDetailPagerAdapter mPagerAdapter = new ThemeDetailPagerAdapter(getSupportFragmentManager(), newsListData.getSpeclialColumnResponse());
                    viewPager.setAdapter(mPagerAdapter);
                    tabLayout.setViewPager(viewPager);
                    refreshLayout.setEnableRefresh(false);
                    refreshLayout.setEnableLoadMore(false);
                    refreshLayout.setEnableOverScrollDrag(false);
                } else {
                    refreshLayout.setEnableRefresh(true);
                    refreshLayout.setEnableLoadMore(true);
                }
            }
            // List rows are handled on both refresh and load-more, and only when there are no
            // child channels. A refresh replaces the rows and a load-more appends them. An empty
            // refresh clears the list and sets the empty layout's type to 5, while an empty
            // load-more shows a toast instead.
            if (!newsListData.hasChildChannel()) {
                mEmptyLayout.setErrorType(4);
                BaseListResponse<NewsListData> listData = newsListData.getDataNews();
                if (listData != null) {
                    // The response's own flag decides whether load-more stays available.
                    noMoreData(listData.noMoreData());
                }
                List<NewsListData> list = listData == null ? null :listData.getRecords();
                if (null != list && !list.isEmpty()) {
                    if (isRefresh) {
                        mAdapter.replaceData(list);
                    } else {
                        mAdapter.addData(list);
                    }
                } else {
                    if (isRefresh) {// 刷新空数据的时候
                        mAdapter.replaceData(Collections.emptyList());
                        if (mAdapter.getData().size() == 0) {
                            mEmptyLayout.setErrorType(5);
                        }
                    } else {// 加载更多空数据的时候
                        HToast.showShort(R.string.no_more_data);
                    }
                }
            }
            // Counted once, for the first accepted response. onDestroy closes it only if
            // a response was accepted.
            if (isFirstOpen) {
                Statistics.getBehavior().openNews(this.themeDetailData);
                // Reads the field (the bundle item), not the parameter: an advert-skip entry is
                // credited as an advert open, and any other entry as a news open.
                if (this.newsListData != null && this.newsListData.isAdvertSkip()) {
                    IntegralUtil.openAdvert();
                } else {
                    IntegralUtil.openNews();
                }
            }
        } else {
            mEmptyLoad.showDataEmpty();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (themeDetailData != null) {
            Statistics.getBehavior().closeNews(themeDetailData);
        }

    }

    @Override
    public void showMessage(String message) {
        // A null message falls back to the generic network-error string.
        HToast.showShort(message == null ? getString(R.string.net_error) : message);
    }

    @Override
    protected boolean isNeedPageTopBg() {
        return this.isNeedPageTopBg;
    }
}
