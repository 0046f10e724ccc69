/*
 * Shows a news item as an embedded web page. initBundle reads the list entry from the SKIP_DATA
 * extra, initData asks the presenter for the detail, and handleNewsDetail takes the link URL and
 * style from it before attaching the web fragment. Opening and closing are reported to Statistics
 * in the same way as VideoDetailActivity. Sharing prefers the web fragment's current page over the
 * stored detail. The comment, collect, praise and broadcast callbacks of the contract are left
 * empty.
 */
package com.dravator.main.mvp.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.umeng.socialize.UMShareAPI;
import com.dravator.base.base.BaseListResponse;
import com.dravator.base.model.entity.comment.CommentListData;
import com.dravator.base.util.ShareUtils;
import com.dravator.base.widget.web.WebShareData;
import com.dravator.base.widget.web.activity.WebLinkActivity;
import com.dravator.integral.IntegralUtil;
import com.dravator.main.R;
import com.dravator.main.di.component.DaggerNewsDetailComponent;
import com.dravator.main.di.module.NewsDetailModule;
import com.dravator.main.mvp.contract.NewsDetailContract;
import com.dravator.main.mvp.model.entity.news.NewsBroadCastData;
import com.dravator.main.mvp.model.entity.news.NewsDetailData;
import com.dravator.main.mvp.model.entity.news.NewsListData;
import com.dravator.main.mvp.model.entity.news.NewsStatusType;
import com.dravator.main.mvp.presenter.NewsDetailPresenter;
import com.dravator.main.mvp.ui.widget.empty.DetailLossNoDataCallBack;
import com.dravator.statistics.Statistics;
import com.dravator.xinhuasdk.di.component.AppComponent;
import com.dravator.xinhuasdk.utils.HToast;
import com.dravator.xinhuasdk.widget.emptyLoadEngine.emptyViewHelp.EmptyLoad;

import javax.annotation.Nullable;

@Route(path = "/main/webDetail")
public class WebDetailActivity extends WebLinkActivity<NewsDetailPresenter> implements NewsDetailContract.View {

    /**
     * Stays null when no extras are passed, and is still handed to the presenter in that case.
     */
    protected NewsListData newsListData;

    @Nullable
    protected NewsDetailData newsDetailData;

    @Override
    public void setupActivityComponent(AppComponent appComponent) {
        DaggerNewsDetailComponent
                .builder()
                .appComponent(appComponent)
                .newsDetailModule(new NewsDetailModule(this))
                .build()
                .inject(this);
    }

    @Override
    protected EmptyLoad getEmptyLoad() {
        // The empty/error layout covers fragment_contain; tapping it calls onClickEmptyLayout.
        return EmptyLoad
                .startBuilder()
                .bindTarget(findViewById(R.id.fragment_contain))
                .registerNoDataPageCallback(new DetailLossNoDataCallBack(false))
                .registerReloadListener(v -> onClickEmptyLayout())
                .build();
    }

    @Override
    protected boolean initBundle(Bundle extras) {
        if (extras != null) {
            newsListData = extras.getParcelable("SKIP_DATA");
        }
        // The base class's result is returned unchanged.
        return super.initBundle(extras);
    }

    @Override
    protected void initWidget(Bundle savedInstanceState) {
        super.initWidget(savedInstanceState);
        setTitleRightEnableShare(true);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result is forwarded to UMShareAPI, which needs it to finish share flows that went
        // out to other apps.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onReceivedTitle(String title) {
        super.onReceivedTitle(title);
        // Each title reported by the web page replaces the title bar text.
        mTitleBar.setTitle(title);
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        // Does not call super.initData; loading starts with the detail request, which is answered
        // in handleNewsDetail.
        mPresenter.getNewsDetail(newsListData);
    }

    @Override
    public void showMessage(@Nullable String message) {
        HToast.showShort(message == null ? getString(R.string.net_error) : message);
    }

    @Override
    public void handleNewsDetail(NewsDetailData data) {
        mEmptyLoad.showSuccess();
        // Same rule as the video page: a missing detail or a non-PRODUCT status shows the empty
        // page and leaves newsDetailData unchanged.
        if (data == null || data.getStatus() != NewsStatusType.PRODUCT) {
            mEmptyLoad.showDataEmpty();
            return;
        }
        newsDetailData = data;
        mWapLoadUrl = data.getLinkUrl();
        // The web action bar is shown only when the link style is 1; both fields are assigned
        // before attachWapFragment is called.
        showWebActionBar = data.getLinkStyle() == 1;
        attachWapFragment();

        Statistics.getBehavior().openNews(data);
        if (newsListData != null && newsListData.isAdvertSkip()) {
            IntegralUtil.openAdvert();
        } else {
            IntegralUtil.openNews();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (newsDetailData != null) {
            Statistics.getBehavior().closeNews(newsDetailData);
        }
    }

    @Override
    protected void performShare() {
        WebShareData webShareData = new WebShareData();
        // If the fragment was never attached, for example because the detail failed to load, URL
        // and title stay null and are not set on the share data.
        String webShareUrl = webLinkFragment != null ? webLinkFragment.currentUrl() : null;
        String webTitle = webLinkFragment != null ? webLinkFragment.currentTitle() : null;
        if (!TextUtils.isEmpty(webShareUrl)) {
            webShareData.setWebShareUrl(webShareUrl);
        }
        if (!TextUtils.isEmpty(webTitle)) {
            webShareData.setWebShareTitle(webTitle);
        }
        // The share image can only come from the loaded detail, and only when it is non-empty.
        if (newsDetailData != null && !TextUtils.isEmpty(newsDetailData.getShareImage())) {
            webShareData.setWebShareImage(newsDetailData.getShareImage());
        }
        ShareUtils.shareCommon(this, webShareData);
    }

    @Override
    public void handleCommentSuccess(String unauditComment) {

    }

    @Override
    public void handleNewsBroadCast(NewsBroadCastData newsBroadCastData) {

    }

    @Override
    public void handleCollectSuccess(boolean isCancel) {

    }

    @Override
    public void handleNewsComment(BaseListResponse<CommentListData> data) {

    }

    @Override
    public void handlePraiseSuccess(boolean isCancel) {

    }
}
