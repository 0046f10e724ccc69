/*
 * Audio news detail screen reached through the ARouter path /main/audioDetail. After Dagger
 * injects NewsDetailPresenter, initData requests the detail for newsListData; handleNewsDetail
 * then installs AudioDetailFragment, sets up the bottom bar and loads comments. onPraise,
 * onCollect, onShare and onSkipComment return early while newsDetailData is null, so they do
 * nothing until a published detail has arrived. The presenter reports results through the handle
 * callbacks, which update newsDetailData in place along with the bottom bar, toasts, points
 * through IntegralUtil and behaviour statistics.
 */
package com.dravator.main.mvp.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.dravator.base.base.BaseListResponse;
import com.dravator.base.model.entity.comment.CommentListData;
import com.dravator.base.util.PageSkip;
import com.dravator.base.util.ShareUtils;
import com.dravator.base.widget.dialog.CommentDialog;
import com.dravator.base.widget.speech.SpeechFloatConfig;
import com.dravator.base.widget.speech.SpeechFloatManager;
import com.dravator.integral.IntegralUtil;
import com.dravator.main.R;
import com.dravator.main.di.component.DaggerNewsDetailComponent;
import com.dravator.main.di.module.NewsDetailModule;
import com.dravator.main.mvp.contract.NewsDetailContract;
import com.dravator.main.mvp.model.entity.news.NewsBroadCastData;
import com.dravator.main.mvp.model.entity.news.NewsCommentType;
import com.dravator.main.mvp.model.entity.news.NewsDetailData;
import com.dravator.main.mvp.model.entity.news.NewsStatusType;
import com.dravator.main.mvp.presenter.NewsDetailPresenter;
import com.dravator.main.mvp.ui.fragment.AudioDetailFragment;
import com.dravator.main.mvp.ui.widget.SpeechFloatView;
import com.dravator.statistics.Statistics;
import com.dravator.xinhuasdk.di.component.AppComponent;
import com.dravator.xinhuasdk.utils.DeviceUtils;
import com.dravator.xinhuasdk.utils.HToast;

import javax.annotation.Nullable;

@Route(path = "/main/audioDetail")
public class AudioDetailActivity extends BaseDetailActivity<NewsDetailPresenter>
        implements NewsDetailContract.View {

    /**
     * Created on the first onInputComment call and reused afterwards.
     */
    private CommentDialog commentDialog;

    @Override
    public void setupActivityComponent(AppComponent appComponent) {
        DaggerNewsDetailComponent.builder()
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
        // The more button opens the general share panel and, like onShare, ignores taps before the
        // detail has loaded.
        mTitleBar.setRightBtn(0, R.drawable.ic_more_black, v -> {
            if (null == newsDetailData) return;
            ShareUtils.shareCommon(this, newsDetailData);
        });
        // X is the negative of the pixel value for 46 dp and Y is the screen height less the pixel
        // value for 200 dp; with a 1920-pixel screen and 600 pixels for 200 dp, Y is 1320. This
        // activity's own class is passed to setHideActivities.
        SpeechFloatManager.getInstance().add(new SpeechFloatView(this), SpeechFloatConfig.builder()
                .setHideActivities(AudioDetailActivity.class)
                .setX((int) -DeviceUtils.dpToPixel(this, 46f))
                .setY((int) (DeviceUtils.getScreenHeight(this) - DeviceUtils.dpToPixel(this, 200f))));
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        // Everything else, including the first comment fetch, waits for handleNewsDetail.
        mPresenter.getNewsDetail(newsListData);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 3 is the request code onSkipComment uses, so comments are reloaded only when the comment
        // page returns RESULT_OK; other results leave the list unchanged.
        if (requestCode == 3) {
            if (resultCode != RESULT_OK) {
                return;
            }
            mPresenter.getNewsComment(newsListData);
        }
    }

    @Override
    protected void onPraise() {
        if (null == newsDetailData) return;
        mPresenter.praise(newsDetailData.isPraise(), newsDetailData.getId(), newsDetailData.getType());
    }

    @Override
    protected void onCollect() {
        if (null == newsDetailData) return;
        mPresenter.collect(newsDetailData.isCollect(), newsDetailData.getId(), newsDetailData.getType());
    }

    @Override
    protected void onShare(@Nullable SHARE_MEDIA shareMedia) {
        if (null == newsDetailData) return;
        if (null == shareMedia) {
            ShareUtils.shareCommon(this, newsDetailData);
        } else {
            ShareUtils.shareMedia(this, newsDetailData, shareMedia);
        }
    }

    @Override
    protected void onSkipComment() {
        if (null == newsDetailData) return;
        Bundle bundle = new Bundle();
        // Ids, type, share URL and third id come from newsListData, while the comment permission
        // is read from the loaded detail.
        bundle.putLong("SKIP_ID", newsListData.getId());
        bundle.putInt("SKIP_TYPE", newsListData.getType());
        bundle.putString("SKIP_URL", newsListData.getShareUrl());
        bundle.putInt("newsCommentType", newsDetailData.getCanComment());//0不能评论，1需要审核，2不需要审核
        bundle.putString("SKIP_THIRD_ID", newsListData.getThirdId());
        PageSkip.startActivityForResult(this, "/main/commentDetail", bundle, 3);
    }

    @Override
    protected void onInputComment() {
        if (commentDialog == null) {
            commentDialog = CommentDialog.newBuilder(this)
                    .contentMaxLength(120)
                    .row(2)
                    .hint(getString(R.string.say_something))
                    .setOnSendClickListener(new CommentDialog.OnSendClickListener() {
                        @Override
                        public void sendContent(String comment, String nickname) {
                            // The comment is posted against newsListData's id and the result
                            // arrives in handleCommentSuccess.
                            mPresenter.comment(comment, newsListData.getId());
                        }
                    })
                    .build();
        }
        commentDialog.show(getSupportFragmentManager());
    }

    @Override
    public void showMessage(@Nullable String message) {
        // A null message falls back to the generic network error text.
        if (message == null) {
            message = getString(R.string.net_error);
        }
        HToast.showShort(message);
    }

    @Override
    public void handleNewsDetail(NewsDetailData data) {
        // The loading state switches to success first; an absent or non-PRODUCT detail then
        // replaces it with the empty view and leaves newsDetailData unset, so the guarded actions
        // stay inert.
        mEmptyLoad.showSuccess();
        if (data == null || data.getStatus() != NewsStatusType.PRODUCT) {
            mEmptyLoad.showDataEmpty();
            return;
        }
        newsDetailData = data;

        // Content fragment, bottom bar, advert and related news are added first; comments are then
        // requested separately and land in handleNewsComment.
        addCustomView(AudioDetailFragment.newInstance(data));
        bottomBar.setCommentCount(data.getCommentCount());
        // The comment bar is only ever shown here, never hidden, so for FORBID it keeps whatever
        // visibility it already had.
        if (data.getCanComment() != NewsCommentType.FORBID) {
            bottomBar.setCommentBarVisibility(View.VISIBLE);
        }
        // Collect and praise states are pushed to the bar only when the detail supports them.
        if (data.isSupportCollect()) {
            bottomBar.setCollectState(data.isCollect());
        }
        if (data.isSupportLike()) {
            bottomBar.setPraiseState(data.isPraise());
        }
        addAdvertView();
        addRelativeNewsList(data.getRelationNews());
        mPresenter.getNewsComment(newsListData);
        // Opening points go to advert when the list item came from an advert skip, otherwise to
        // news; a null newsListData counts as news.
        if (newsListData != null && newsListData.isAdvertSkip()) {
            IntegralUtil.openAdvert();
        } else {
            IntegralUtil.openNews();
        }
        Statistics.getBehavior().openNews(newsDetailData);
    }

    @Override
    public void handleNewsBroadCast(NewsBroadCastData data) {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // closeNews pairs with openNews in handleNewsDetail and is sent only if a detail was
        // accepted.
        if (newsDetailData != null) {
            Statistics.getBehavior().closeNews(newsDetailData);
        }
    }

    @Override
    public void handleNewsComment(BaseListResponse<CommentListData> data) {
        // A null response leaves the current comment list as it is.
        if (data == null) return;
        addCommentList(data.getRecords());
    }

    @Override
    public void handleCommentSuccess(String comment) {
        if (newsDetailData == null) return;
        // With RELEASE_FIRST the comment is public at once, so the list is reloaded and the count
        // raised locally, for example 7 becomes 8 on both newsDetailData and the bar; other modes
        // only show the pending-review toast and keep the count.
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
        // Points and statistics are recorded for every successful post, whether published or
        // pending review.
        IntegralUtil.comment();
        Statistics.getBehavior().comment(newsDetailData, comment);
    }

    @Override
    public void handleCollectSuccess(boolean isCancel) {
        // isCancel true means the item was un-collected: the bar shows not collected, the flag
        // becomes 0, and points are granted only when the new state is collected.
        HToast.show(isCancel ? R.string.collect_cancel_success : R.string.collect_success);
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
        // Same pattern as collect, except that both the praise statistic and the points are
        // recorded only when the new state is praised.
        HToast.show(isCancel ? R.string.praise_cancel_success : R.string.praise_success);
        bottomBar.setPraiseState(!isCancel);
        if (newsDetailData != null) {
            newsDetailData.setIsPraise(isCancel ? 0 : 1);

            if (newsDetailData.isPraise()) {
                Statistics.getBehavior().praise(newsDetailData);
                IntegralUtil.praise();
            }
        }
    }
}
