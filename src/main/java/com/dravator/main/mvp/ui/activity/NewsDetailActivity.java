/*
 * Shows one news article as a web page with native sections below it, and handles the article's
 * actions: comment, praise, collect, share, font size and read-aloud. The presenter's
 * handleNewsDetail delivers the detail, and the web page asks for the article through
 * requestSubmitDataToJs. The two flags isPreLoadReady and isDetailDataComplete let
 * submitDataToJsPreLoad run only once both have arrived, in whichever order they come. After the
 * page takes the article, onLoadFinished builds keywords, share, advert and related-news sections
 * and fetches comments. Action callbacks from the presenter update the bottom bar, the share
 * section and the cached newsDetailData together.
 */
package com.dravator.main.mvp.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.scwang.smartrefresh.layout.util.SmartUtil;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.dravator.base.base.BaseListResponse;
import com.dravator.base.model.entity.comment.CommentListData;
import com.dravator.base.util.NumberUtil;
import com.dravator.base.util.PageSkip;
import com.dravator.base.util.ShareUtils;
import com.dravator.base.widget.dialog.CommentDialog;
import com.dravator.base.widget.web.PreloadWebView;
import com.dravator.base.widget.web.fragment.WebLinkFragment;
import com.dravator.base.widget.web.weblink.JsEntity;
import com.dravator.integral.IntegralUtil;
import com.dravator.intelligentspeech.speechSynthesizer.SpeechSynthesizerManage;
import com.dravator.main.MainUtils;
import com.dravator.main.R;
import com.dravator.main.di.component.DaggerNewsDetailComponent;
import com.dravator.main.di.module.NewsDetailModule;
import com.dravator.main.mvp.contract.NewsDetailContract;
import com.dravator.main.mvp.model.entity.news.NewsBroadCastData;
import com.dravator.main.mvp.model.entity.news.NewsCommentType;
import com.dravator.main.mvp.model.entity.news.NewsDetailData;
import com.dravator.main.mvp.model.entity.news.NewsSpeechType;
import com.dravator.main.mvp.model.entity.news.NewsStatusType;
import com.dravator.main.mvp.presenter.NewsDetailPresenter;
import com.dravator.main.mvp.ui.widget.FontBar;
import com.dravator.main.mvp.ui.widget.empty.DetailLossNoDataCallBack;
import com.dravator.main.mvp.ui.widget.empty.NewsListLoadingCallBack;
import com.dravator.main.mvp.utils.TextSizeUtil;
import com.dravator.statistics.Statistics;
import com.dravator.xinhuasdk.di.component.AppComponent;
import com.dravator.xinhuasdk.utils.HToast;
import com.dravator.xinhuasdk.widget.emptyLoadEngine.emptyViewHelp.EmptyLoad;
import com.dravator.xinhuasdk.widget.titlebar.ImgBtnWithTxt;

import javax.annotation.Nullable;

/**
 * Article detail page. The article is shown by the local page detail/detail.html in a
 * WebLinkFragment added at once: a preloaded WebView when one is ready (its page has already asked
 * for the article), else a new WebView that loads the page, which asks for it through the bridge
 * (getNewsContent). Once both the detail and the page's request are in, the article is pushed into
 * the page through JS (loadNewsContent) and its callback adds the native sections below it.
 */
@Route(path = "/main/newsDetail")
public class NewsDetailActivity extends BaseDetailActivity<NewsDetailPresenter> implements NewsDetailContract.View, WebLinkFragment.WebLinkActivityBridge, FontBar.IFontSizeCallBack {
    /**
     * Built on the first onInputComment call and reused after that, so later taps reopen the same
     * dialog.
     */
    private CommentDialog mCommentDialog;
    private WebLinkFragment mLinkFragment;
    /**
     * Set by requestSubmitDataToJs when the page asks for its article. Together with
     * isDetailDataComplete it gates submitDataToJsPreLoad.
     */
    private boolean isPreLoadReady = false;
    /**
     * Captured once in initWidget, before initData asks the pool to preload, so it reflects only a
     * WebView that was already waiting.
     */
    private boolean isHasWebView = false;
    private boolean isDetailDataComplete = false;
    /**
     * Assigned only in loadTitleRightIcon, and only when the article's voice broadcast is OPEN.
     */
    private ImageView extensionBtnImage;
    private ImgBtnWithTxt rightImgBtnWithTxt;

    @Override
    public boolean isPreloadEnuType() {
        return true;
    }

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
    protected void initWidget(Bundle savedInstanceState) {
        super.initWidget(savedInstanceState);
        mViewDivider.setVisibility(View.GONE);
        mTitleBar.setLeftBtn(0, R.drawable.ic_back_black, v -> finish());
        mTitleBar.setRightBtn(0, R.drawable.ic_more_black, v -> {
            shareWithFontBar();
        });
        // Runs before initData's preload() call, so the preload this page triggers cannot change
        // this page's choice of WebView.
        setHasWebView();
        // The loading page stays until handleNewsDetail or onLoadFinished calls showSuccess.
        mEmptyLoad.showLoading();
    }

    @Override
    protected EmptyLoad getEmptyLoad() {
        return EmptyLoad
                .startBuilder()
                .bindTarget(baseDetailContainer)
                .registerLoadingPageCallback(new NewsListLoadingCallBack())
                .registerNoDataPageCallback(new DetailLossNoDataCallBack(false))
                .registerReloadListener(v -> {
                    onClickEmptyLayout();
                })
                .build();
    }

    /**
     * Does nothing until detail data has arrived. The font bar is inflated fresh each time and
     * embedded in the share panel, and its level changes come back through updateFontSize.
     */
    private void shareWithFontBar() {
        if (newsDetailData == null) {
            return;
        }
        View view = LayoutInflater.from(this).inflate(R.layout.layout_font_size_bar, null);
        FontBar horizontalFontBar = view.findViewById(R.id.horizontalFontBar);
        horizontalFontBar.setIFontSizeCallBack(this);
        horizontalFontBar.show(true);
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        ShareUtils.shareWithFontAdjust(this, newsDetailData, view);
    }

    @Override
    public void updateFontSize(int level) {
        // The fragment or its WebView may not exist yet, so the size is applied only when both do.
        if (mLinkFragment != null) {
            if (mLinkFragment.getWebView() != null) {
                TextSizeUtil.settingFontSize(level, mLinkFragment.getWebView());
            }
        }
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        // The fragment gets no URL: it shows the local detail page, which receives the article
        // later via submitDataToJsPreLoad.
        mPresenter.getNewsDetail(newsListData);
        // No URL is passed here. The page gets its article later through the bridge.
        mLinkFragment = WebLinkFragment.newInstance(null, null, false, false, true, false, null);
        mLinkFragment.setActivityBridge(this);
        addCustomView(mLinkFragment);
        // Asks the pool to prepare a WebView. This page has already recorded in initWidget whether
        // one existed.
        PreloadWebView.getInstance().preload();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Request code 3 matches the one used in onSkipComment. Coming back with RESULT_OK from
        // the comment page reloads the comment list.
        if (resultCode == RESULT_OK && requestCode == 3) {
            mPresenter.getNewsComment(newsListData);
        }
    }

    @Override
    protected void onPraise() {
        if (newsDetailData == null) {
            return;
        }
        // The current praise flag goes with the request. handlePraiseSuccess later receives it
        // back as isCancel.
        mPresenter.praise(newsDetailData.isPraise(), newsDetailData.getId(), newsDetailData.getType());
    }

    @Override
    protected void onCollect() {
        if (newsDetailData == null) {
            return;
        }
        mPresenter.collect(newsDetailData.isCollect(), newsDetailData.getId(), newsDetailData.getType());
    }

    @Override
    protected void onShare(@Nullable SHARE_MEDIA platform) {
        if (newsDetailData == null) {
            return;
        }
        // A null platform opens the general share panel. Otherwise the share goes straight to the
        // given platform.
        if (platform == null) {
            ShareUtils.shareCommon(this, newsDetailData);
        } else {
            ShareUtils.shareMedia(this, newsDetailData, platform);
        }
    }

    @Override
    protected void onSkipComment() {
        if (newsDetailData == null) {
            return;
        }
        Bundle bundle = new Bundle();
        // Id, type and share URL come from the list item, while the comment policy and third-party
        // id come from the detail. The guard above checks only the detail.
        bundle.putLong("SKIP_ID", newsListData.getId());
        bundle.putInt("SKIP_TYPE", newsListData.getType());
        bundle.putString("SKIP_URL", newsListData.getShareUrl());
        bundle.putInt("newsCommentType", newsDetailData.getCanComment());
        bundle.putString("SKIP_THIRD_ID", newsDetailData.getThirdId());
        PageSkip.startActivityForResult(this, "/main/commentDetail", bundle, 3);
    }

    @Override
    protected void onInputComment() {
        if (mCommentDialog == null) {
            // Input is limited to 120 characters in a two-row box.
            mCommentDialog = CommentDialog.newBuilder(this)
                    .contentMaxLength(120)
                    .row(2)
                    .hint(getString(R.string.say_something))
                    .setOnSendClickListener(new CommentDialog.OnSendClickListener() {
                        @Override
                        public void sendContent(String content, String path) {
                            // The path argument is ignored. Only the text and the list item's id
                            // are sent, and the result arrives in handleCommentSuccess.
                            mPresenter.comment(content, newsListData.getId());

                        }
                    }).build();
        }
        mCommentDialog.show(getSupportFragmentManager());
    }

    @Override
    public void showMessage(String message) {
        HToast.showShort(message == null ? getString(R.string.net_error) : message);
    }

    @Override
    public void handleNewsDetail(NewsDetailData newsDetailData) {
        // Called first so the loading page is dismissed even on failure. showDataEmpty then
        // replaces it when the detail is null or its status is not PRODUCT.
        mEmptyLoad.showSuccess();
        if (newsDetailData != null && newsDetailData.getStatus() == NewsStatusType.PRODUCT) {
            // Stored only for PRODUCT detail. Every action guard and onDestroy's closeNews
            // therefore pass only after this point.
            this.newsDetailData = newsDetailData;
            isDetailDataComplete = true;
            // The detail half of the handshake. If the page hasn't asked yet, this call does
            // nothing and requestSubmitDataToJs pushes the article later.
            submitDataToJsPreLoad();
            bottomBar.setCommentCount(newsDetailData.getCommentCount());
            // The comment bar appears for every policy except FORBID.
            if (newsDetailData.getCanComment() != NewsCommentType.FORBID) {
                bottomBar.setCommentBarVisibility(View.VISIBLE);
            }
            if (newsDetailData.isSupportCollect()) {
                bottomBar.setCollectState(newsDetailData.isCollect());
            }
            if (newsDetailData.isSupportLike()) {
                bottomBar.setPraiseState(newsDetailData.isPraise());
            }
            loadTitleRightIcon();//标题栏加载声音按钮(没有声音 不走此方法)
            Statistics.getBehavior().openNews(newsDetailData);
            // List items opened from an advert earn advert points instead of news points.
            if (newsListData != null && newsListData.isAdvertSkip()) {
                IntegralUtil.openAdvert();
            } else {
                IntegralUtil.openNews();
            }
        } else {
            mEmptyLoad.showDataEmpty();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (newsDetailData != null) {
            // Pairs with the openNews call in handleNewsDetail, since newsDetailData is set only
            // there.
            Statistics.getBehavior().closeNews(newsDetailData);
        }

    }

    /**
     * Runs from the JS callback in submitDataToJsPreLoad, once the page has taken the article.
     * The extras below the article need detail data, but comments are fetched either way.
     */
    @Override
    public void onLoadFinished() {
        mEmptyLoad.showSuccess();
        if (newsDetailData != null) {
            if (newsDetailData.getKeywords() != null) {
                addKeywordListView(newsDetailData.getKeywords().split(","));
            }
            addShareView(newsDetailData.isSupportLike(), newsDetailData.isPraise(), newsDetailData.getPraiseCount());
            addAdvertView();
            addRelativeNewsList(newsDetailData.getRelationNews());
        }
        mPresenter.getNewsComment(newsListData);
    }


    @Override
    public void handleNewsComment(BaseListResponse<CommentListData> response) {
        if (response == null) {
            return;
        }
        addCommentList(response.getRecords());
    }

    @Override
    public void handleCommentSuccess(String content) {
        if (newsDetailData == null) {
            return;
        }
        // Under RELEASE_FIRST the comment shows at once, so the list is reloaded and the count
        // goes up, e.g. 12 becomes 13. Other policies only show an "under review" toast. Points
        // and statistics are recorded in both cases.
        if (newsDetailData.getCanComment() == NewsCommentType.RELEASE_FIRST) {
            mPresenter.getNewsComment(newsListData);
            if (newsDetailData != null) {
                long count = newsDetailData.getCommentCount() + 1;
                newsDetailData.setCommentCount(count);
                bottomBar.setCommentCount(count);
            }
            HToast.show(R.string.comment_success);
        } else {
            HToast.show(R.string.comment_checking);
        }

        IntegralUtil.comment();
        Statistics.getBehavior().comment(newsDetailData, content);
    }

    /**
     * isCancel is the state before the request, so every value written here is its inverse.
     * Points are granted only when the article ends up collected.
     */
    @Override
    public void handleCollectSuccess(boolean isCancel) {
        HToast.show(isCancel ? R.string.collect_cancel_success : R.string.collect_success);
        bottomBar.setCollectState(!isCancel);
        if (newsDetailData != null) {
            // The flag is written as an int, 1 for collected and 0 for not.
            newsDetailData.setIsCollect(isCancel ? 0 : 1);
            if (newsDetailData.isCollect()) {
                IntegralUtil.collect();
            }
        }
    }

    /**
     * As with collecting, isCancel is the prior state. The count moves by one, e.g. 5 becomes 4
     * on un-praise, and the number is hidden once it reaches 0.
     */
    @Override
    public void handlePraiseSuccess(boolean isCancel) {
        HToast.show(isCancel ? R.string.praise_cancel_success : R.string.praise_success);
        bottomBar.setPraiseState(!isCancel);
        if (sharePraiseImage != null) {
            sharePraiseImage.setImageResource(isCancel ? R.drawable.ic_praise : R.drawable.ic_praised);
        }
        if (newsDetailData != null) {
            newsDetailData.setIsPraise(isCancel ? 0 : 1);
            long praiseNum = newsDetailData.getPraiseCount();
            // The share section shows the count cast to int, e.g. a count of 1 after un-praise
            // from 2 stays visible, while 0 hides it.
            newsDetailData.setPraiseCount(isCancel ? praiseNum - 1 : praiseNum + 1);
            if (sharePraiseNum != null) {
                if (newsDetailData.getPraiseCount() == 0) {
                    sharePraiseNum.setVisibility(View.GONE);
                } else {
                    sharePraiseNum.setVisibility(View.VISIBLE);
                    sharePraiseNum.setText(NumberUtil.getCountNoUnit((int) newsDetailData.getPraiseCount()));
                }
            }
            if (newsDetailData.isPraise()) {
                Statistics.getBehavior().praise(newsDetailData);
                IntegralUtil.praise();
            }
        }
    }

    @Override
    public void handleNewsBroadCast(NewsBroadCastData broadCastData) {
        if (mLinkFragment != null && broadCastData != null) {
            // Title and content are joined with no separator into one text, which the fragment
            // reads aloud.
            mLinkFragment.readNews(broadCastData.getTitle() + broadCastData.getContent());
        }
    }

    @Override
    public long getNewsId() {
        // Returns 0 while no detail has been stored.
        return newsDetailData != null ? newsDetailData.getId() : 0;
    }

    @Override
    public boolean isUsePreLoadWebView() {
        return isHasPreloadWebView() && isPreloadEnuType();//有预置webview 并且能够使用预置webview
    }

    @Override
    public void requestSubmitDataToJs() {
        // The page asks for its article: at once for a preloaded WebView, else once it has loaded.
        isPreLoadReady = true;
        submitDataToJsPreLoad();
    }

    @Override
    public void onReceivedTitle(String title) {
        //do nothing
    }

    /**
     * 设置按钮的播放状态显示 (播放/暂停)
     *
     * @param play true 播放  false 暂停
     */
    @Override
    public void setReadVoiceButtonStatus(boolean play) {
        // The icon shows the action the next tap will perform: while playing it shows pause.
        if (play) {
            extensionBtnImage.setImageResource(R.drawable.ic_audio_pause);
        } else {
            extensionBtnImage.setImageResource(R.drawable.ic_audio_playing);
        }
    }

    private boolean isHasPreloadWebView() {
        return isHasWebView;
    }

    private void setHasWebView() {
        this.isHasWebView = PreloadWebView.getInstance().hasWebView();
    }

    public void submitDataToJsPreLoad() {
        // handleNewsDetail and requestSubmitDataToJs both call this. Only the one that finds both
        // flags set does the push. For example, if detail arrives first, nothing happens until the
        // page asks.
        if (isPreLoadReady && isDetailDataComplete && mLinkFragment != null && newsDetailData != null) {
            JsEntity jsEntity = new JsEntity<>();
            jsEntity.setCallbackActionName("loadNewsContent");
            jsEntity.setParameters(newsDetailData);
            // The callback first adds the native sections, then applies the saved font size to the
            // WebView now that the article content is in it.
            mLinkFragment.loadJsMethod(jsEntity, value -> {
                onLoadFinished();
                TextSizeUtil.settingFontSize(MainUtils.getFontSize(NewsDetailActivity.this), mLinkFragment.getWebView());
            });
        }
    }


    /**
     * 播放语音
     */
    private void loadTitleRightIcon() {
        if (null != newsDetailData) {
            // The button is set up only for OPEN. For other values the title bar keeps just its
            // share icon.
            if (newsDetailData.getVoiceBroadcast() == NewsSpeechType.OPEN) {
                this.rightImgBtnWithTxt = this.mTitleBar.findViewById(R.id.title_right_btn);
                this.extensionBtnImage = this.rightImgBtnWithTxt.findViewById(R.id.extension_btn_image);
                this.extensionBtnImage.setVisibility(View.VISIBLE);
                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) this.extensionBtnImage.getLayoutParams();
                // When the title bar's own image is visible, a 24dp end margin keeps the audio
                // button clear of it. Otherwise 5dp is used.
                if ((this.rightImgBtnWithTxt).findViewById(R.id.title_btn_image).getVisibility() == View.VISIBLE) {
                    params.setMarginEnd(SmartUtil.dp2px(24));
                } else {
                    params.setMarginEnd(SmartUtil.dp2px(5));
                }
                this.extensionBtnImage.setLayoutParams(params);
                this.extensionBtnImage.setImageResource(R.drawable.ic_audio_playing);
                this.extensionBtnImage.setOnClickListener(v -> {
                    if (null != mLinkFragment) {
                        // Neither paused nor reading: the broadcast text is fetched, and
                        // handleNewsBroadCast starts reading. Otherwise the tap toggles between
                        // resume and pause, keeping the fragment's pause flag and the icon in
                        // step.
                        if (!mLinkFragment.isPauseVoice() && !mLinkFragment.isReadingVoice()) {
                            mPresenter.getNewsBroadCast(newsDetailData.getId());//开始朗读
                        } else {
                            if (mLinkFragment.isPauseVoice()) {
                                SpeechSynthesizerManage.instance().resume();// 恢复播放
                                mLinkFragment.setPauseVoice(false);
                                setReadVoiceButtonStatus(true);
                            } else if (!mLinkFragment.isPauseVoice()) {
                                SpeechSynthesizerManage.instance().pause(); // 暂停播放
                                mLinkFragment.setPauseVoice(true);
                                setReadVoiceButtonStatus(false);
                            }
                        }
                    }
                });
            }
        }
    }
}
