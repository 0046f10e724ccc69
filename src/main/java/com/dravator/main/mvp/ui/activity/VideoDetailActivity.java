/*
 * Shows a news item that carries a video. After injection, initData asks the presenter for the
 * detail, and the presenter's callbacks fill the page, the bottom bar and the cached
 * newsDetailData. Praise, collect, share and comment-list actions do nothing until
 * handleNewsDetail has stored a detail whose status is PRODUCT. The player is configured in
 * handleNewsDetail with a cover view and a play tag built from the class name and news id. The
 * lifecycle methods compare that tag with the global GSYVideoManager tag, so they pause, resume or
 * release only when the current playback carries this page's tag.
 */
package com.dravator.main.mvp.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.dravator.base.base.BaseListResponse;
import com.dravator.base.model.entity.comment.CommentListData;
import com.dravator.base.util.PageSkip;
import com.dravator.base.util.ShareUtils;
import com.dravator.base.util.SystemBarUtils;
import com.dravator.base.widget.dialog.CommentDialog;
import com.dravator.base.widget.video.CommonVideoPlayer;
import com.dravator.gsyplayer.builder.GSYNewVideoOptionBuilder;
import com.dravator.integral.IntegralUtil;
import com.dravator.main.R;
import com.dravator.main.R2;
import com.dravator.main.di.component.DaggerNewsDetailComponent;
import com.dravator.main.di.module.NewsDetailModule;
import com.dravator.main.mvp.contract.NewsDetailContract;
import com.dravator.main.mvp.model.entity.news.NewsBroadCastData;
import com.dravator.main.mvp.model.entity.news.NewsCommentType;
import com.dravator.main.mvp.model.entity.news.NewsDetailData;
import com.dravator.main.mvp.model.entity.news.NewsStatusType;
import com.dravator.main.mvp.presenter.NewsDetailPresenter;
import com.dravator.main.mvp.ui.fragment.VideoDetailFragment;
import com.dravator.statistics.Statistics;
import com.dravator.xinhuasdk.di.component.AppComponent;
import com.dravator.xinhuasdk.imageloader.loader.ImageLoader;
import com.dravator.xinhuasdk.utils.HToast;

import javax.annotation.Nullable;

@Route(path = "/main/videoDetail")
public class VideoDetailActivity extends BaseDetailActivity<NewsDetailPresenter> implements NewsDetailContract.View {

    /**
     * Built on the first onInputComment and reused afterwards, so its builder settings are applied
     * only once.
     */
    private CommentDialog commentDialog;
    /**
     * Assigned by VideoDetailActivity_ViewBinding; ThrottleClickListener also reads it through the
     * activity.
     */
    @BindView(R2.id.video_player)
    CommonVideoPlayer videoPlayer;
    /**
     * Set in onPause to whether any video was playing, so onResume resumes only if playback was
     * running when the page paused.
     */
    private boolean isPlay = false;

    @Override
    protected boolean isNeedImmersive() {
        return false;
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
    protected void onStatusBarChange(boolean lightStatusBar) {
        SystemBarUtils.setLightMode(this);
    }

    @Override
    protected void initWindow() {
        super.initWindow();
        // Adds the 16:9 player layout as the page's head view after the base window setup has run.
        addHeadView(R.layout.layout_video_player_16_9);
    }

    @Override
    protected void initWidget(Bundle savedInstanceState) {
        super.initWidget(savedInstanceState);
        mViewDivider.setVisibility(View.GONE);
        mTitleBar.setVisibility(View.GONE);
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        // The presenter answers through handleNewsDetail, or through showMessage on failure.
        mPresenter.getNewsDetail(newsListData);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 3 is the one used by onSkipComment, so returning OK from the comment page
        // reloads the comment list.
        if (requestCode == 3 && resultCode == RESULT_OK) {
            mPresenter.getNewsComment(newsListData);
        }
    }

    @Override
    protected void onPraise() {
        if (newsDetailData == null) {
            return;
        }
        // Sends the current praise state along with the id and type; the outcome comes back
        // through handlePraiseSuccess as isCancel.
        mPresenter.praise(newsDetailData.isPraise(), newsDetailData.getId(), newsDetailData.getType());
    }

    @Override
    protected void onCollect() {
        if (newsDetailData == null) {
            return;
        }
        // Same pattern as onPraise; the result arrives in handleCollectSuccess.
        mPresenter.collect(newsDetailData.isCollect(), newsDetailData.getId(), newsDetailData.getType());
    }

    @Override
    protected void onShare(@Nullable SHARE_MEDIA platform) {
        if (newsDetailData == null) {
            return;
        }
        // A null platform opens the general share flow; the player's share icon passes null.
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
        // The id, type and share URL come from the list entry, while the comment permission and
        // third id come from the loaded detail.
        bundle.putLong("SKIP_ID", newsListData.getId());
        bundle.putInt("SKIP_TYPE", newsListData.getType());
        bundle.putString("SKIP_URL", newsListData.getShareUrl());
        bundle.putInt("newsCommentType", newsDetailData.getCanComment());
        bundle.putString("SKIP_THIRD_ID", newsDetailData.getThirdId());
        PageSkip.startActivityForResult(VideoDetailActivity.this, "/main/commentDetail", bundle, 3);
    }

    @Override
    protected void onInputComment() {
        if (commentDialog == null) {
            // Input is capped at 120 characters in two rows. Send calls the presenter's comment
            // with the news id, and the result arrives in handleCommentSuccess.
            commentDialog = CommentDialog
                    .newBuilder(VideoDetailActivity.this)
                    .contentMaxLength(120)
                    .row(2)
                    .hint(getString(R.string.say_something))
                    .setOnSendClickListener((content, toId) -> mPresenter.comment(content, newsListData.getId()))
                    .build();
        }
        commentDialog.show(getSupportFragmentManager());
    }

    @Override
    public void showMessage(@Nullable String message) {
        // A null message falls back to the generic network-error string.
        HToast.showShort(message == null ? getString(R.string.net_error) : message);
    }

    @Override
    public void handleNewsDetail(NewsDetailData data) {
        // showSuccess runs first, and showDataEmpty replaces it when the data is missing or not
        // PRODUCT. In that case newsDetailData keeps its previous value.
        mEmptyLoad.showSuccess();
        if (data == null || data.getStatus() != NewsStatusType.PRODUCT) {
            mEmptyLoad.showDataEmpty();
            return;
        }
        this.newsDetailData = data;
        NewsDetailData.NewsAudioVideoBean newsAudioVideo = data.getNewsAudioVideo();
        // Without audio/video data the player is never configured, so the cover and its
        // ThrottleClickListener are never set up.
        if (newsAudioVideo != null) {
            initVideoPlayer(newsAudioVideo.getUrl(), newsAudioVideo.getImgUrl(), newsAudioVideo.getName());
        }
        addCustomView(VideoDetailFragment.newInstance(data));
        addAdvertView();
        addRelativeNewsList(data.getRelationNews());
        bottomBar.setCommentCount(data.getCommentCount());
        // The comment bar is shown for every comment type except FORBID.
        if (data.getCanComment() != NewsCommentType.FORBID) {
            bottomBar.setCommentBarVisibility(View.VISIBLE);
        }
        // Collect and praise states are pushed to the bar only for items that support them.
        if (data.isSupportCollect()) {
            bottomBar.setCollectState(data.isCollect());
        }
        if (data.isSupportLike()) {
            bottomBar.setPraiseState(data.isPraise());
        }
        // Comments are requested only after a valid detail has been accepted.
        mPresenter.getNewsComment(newsListData);
        Statistics.getBehavior().openNews(data);

        // Entries marked as advert skips report an advert open to IntegralUtil; all other entries
        // report a news open.
        if (newsListData != null && newsListData.isAdvertSkip()) {
            IntegralUtil.openAdvert();
        } else {
            IntegralUtil.openNews();
        }
    }

    private void initVideoPlayer(String url, String imgUrl, String name) {
        // The cover is inflated without a parent. Its start button goes through the throttled
        // listener, and its back button closes the page.
        View coverView = LayoutInflater.from(this).inflate(R.layout.layout_video_player_cover_video_detail, null);
        ImageView coverImage = coverView.findViewById(R.id.video_player_cover_image);
        ImageView coverStart = coverView.findViewById(R.id.video_player_cover_start);
        ImageView coverBack = coverView.findViewById(R.id.video_player_cover_back);
        coverBack.setOnClickListener(v -> finish());
        coverStart.setOnClickListener(new ThrottleClickListener(this));
        ImageLoader.with(this)
                .load(imgUrl)
                .into(coverImage);
        GSYNewVideoOptionBuilder gsyVideoOption = new GSYNewVideoOptionBuilder();
        // TextUtils.isEmpty also covers null, so a missing title or URL becomes an empty string.
        // The play tag is the same value the lifecycle methods compare against.
        gsyVideoOption.setThumbImageView(coverView)
                .setVideoTitle(TextUtils.isEmpty(name) ? "" : name)
                .setUrl(TextUtils.isEmpty(url) ? "" : url)
                .setPlayTag(getVideoPlayerTag())
                .setPlayPosition(0)
                .setNeedLockFull(true)
                .setCacheWithPlay(true)
                .setVideoAllCallBack(new GSYSampleCallBack() {
                    @Override
                    public void onAutoComplete(String url, Object... objects) {
                        super.onAutoComplete(url, objects);
                        // On completion, and likewise on error, the player leaves fullscreen first
                        // and then all videos are released through the global manager.
                        if (videoPlayer.isIfCurrentIsFullscreen()) {
                            videoPlayer.onBackFullscreen();
                        }
                        GSYVideoManager.releaseAllVideos();
                    }

                    @Override
                    public void onPlayError(String url, Object... objects) {
                        super.onPlayError(url, objects);
                        if (videoPlayer.isIfCurrentIsFullscreen()) {
                            videoPlayer.onBackFullscreen();
                        }
                        GSYVideoManager.releaseAllVideos();
                    }
                })
                .build(videoPlayer);
        // The title text is hidden, while the back button and the visible share icon are wired to
        // finish and onShare(null).
        videoPlayer.getTitleTextView().setVisibility(View.INVISIBLE);
        videoPlayer.getBackButton().setOnClickListener(v -> finish());
        videoPlayer.getRightShareIcon().setVisibility(View.VISIBLE);
        videoPlayer.getRightShareIcon().setOnClickListener(v -> onShare(null));
        // Playback starts as soon as the player is configured, without waiting for a tap on the
        // cover.
        videoPlayer.startPlayLogicJudgeWifi();
    }

    private String getVideoPlayerTag() {
        // For example, news id 42 gives "VideoDetailActivity42"; with no list entry the tag is
        // just "VideoDetailActivity".
        return getClass().getSimpleName() + (newsListData != null ? newsListData.getId() : "");
    }

    @Override
    public void handleNewsComment(BaseListResponse<CommentListData> data) {
        if (data == null) {
            return;
        }
        // A null response is ignored; the records are appended through the base class's
        // addCommentList.
        addCommentList(data.getRecords());
    }

    @Override
    public void handleCommentSuccess(String comment) {
        if (newsDetailData == null) {
            return;
        }
        // RELEASE_FIRST comments appear at once, so the list is reloaded and the count is raised
        // locally by one, for example 5 becomes 6. Other types only show an under-review toast.
        if (newsDetailData.getCanComment() == NewsCommentType.RELEASE_FIRST) {
            mPresenter.getNewsComment(newsListData);
            if (newsDetailData != null) {
                long commentCount = newsDetailData.getCommentCount() + 1;
                newsDetailData.setCommentCount(commentCount);
                bottomBar.setCommentCount(commentCount);
            }
            HToast.show(R.string.comment_success);
        } else {
            HToast.show(R.string.comment_checking);
        }
        // Both branches report the comment to IntegralUtil and to statistics.
        IntegralUtil.comment();
        Statistics.getBehavior().comment(newsDetailData, comment);
    }

    @Override
    public void handleNewsBroadCast(NewsBroadCastData newsBroadCastData) {

    }

    @Override
    public void handleCollectSuccess(boolean isCancel) {
        HToast.show(isCancel ? R.string.collect_cancel_success : R.string.collect_success);
        // With isCancel true the item is marked not collected and stored as 0; with false it is
        // stored as 1. IntegralUtil.collect runs only when a collect is added.
        bottomBar.setCollectState(!isCancel);
        if (newsDetailData != null) {
            newsDetailData.setIsCollect(isCancel ? 0 : 1);
            if (newsDetailData.isCollect()) {
                IntegralUtil.collect();
            }
        }
    }

    @Override
    public void handlePraiseSuccess(boolean isCancel) {
        HToast.show(isCancel ? R.string.praise_cancel_success : R.string.praise_success);
        // Mirrors handleCollectSuccess: the praise statistic and the IntegralUtil call fire only
        // when a praise is added, not when it is removed.
        bottomBar.setPraiseState(!isCancel);
        if (newsDetailData != null) {
            newsDetailData.setIsPraise(isCancel ? 0 : 1);
            if (newsDetailData.isPraise()) {
                Statistics.getBehavior().praise(newsDetailData);
                IntegralUtil.praise();
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        GSYVideoManager gsyVideoManager = GSYVideoManager.instance();
        // isPlay is recorded whatever the tag, but the global pause happens only when the current
        // playback carries this page's tag.
        isPlay = gsyVideoManager.isPlaying();
        if (isPlay && gsyVideoManager.getPlayTag().equals(getVideoPlayerTag())) {
            GSYVideoManager.onPause();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Resumes only when playback was running at pause time and the tag still belongs to this
        // page.
        if (isPlay && GSYVideoManager.instance().getPlayTag().equals(getVideoPlayerTag())) {
            GSYVideoManager.onResume();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases global playback only when it carries this page's tag. closeNews pairs with the
        // openNews call in handleNewsDetail.
        if (GSYVideoManager.instance().getPlayTag().equals(getVideoPlayerTag())) {
            GSYVideoManager.releaseAllVideos();
        }
        if (newsDetailData != null) {
            Statistics.getBehavior().closeNews(newsDetailData);
        }
    }

    @Override
    public void onBackPressed() {
        // backFromWindowFull returns true when it has handled leaving full-window mode; in that
        // case the activity stays open.
        if (GSYVideoManager.backFromWindowFull(this)) {
            return;
        }
        super.onBackPressed();
    }

}
