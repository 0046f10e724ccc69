/*
 * Shows every comment on one news item under a title bar, with a bottom bar for posting a new
 * comment. The router fills the news id, comment policy, URL and third-party id before initWidget
 * and initData run. initData attaches a CommentListFragment. A tap on the bottom bar's input opens
 * a dialog, and its send button calls the presenter. The presenter replies through
 * handleCommentSuccess or showMessage, and what success does depends on newsCommentType.
 */
package com.dravator.main.mvp.ui.activity;

import android.os.Bundle;
import android.view.View;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.dravator.base.base.BaseTitleActivity;
import com.dravator.base.widget.dialog.CommentDialog;
import com.dravator.integral.IntegralUtil;
import com.dravator.main.R;
import com.dravator.main.R2;
import com.dravator.main.di.component.DaggerCommentDetailComponent;
import com.dravator.main.di.module.CommentDetailModule;
import com.dravator.main.mvp.contract.CommentDetailContract;
import com.dravator.main.mvp.model.entity.news.NewsCommentType;
import com.dravator.main.mvp.presenter.CommentDetailPresenter;
import com.dravator.main.mvp.ui.fragment.CommentListFragment;
import com.dravator.main.mvp.ui.widget.DetailBottomBar;
import com.dravator.statistics.DefaultStatisticsNews;
import com.dravator.statistics.Statistics;
import com.dravator.xinhuasdk.di.component.AppComponent;
import com.dravator.xinhuasdk.utils.HToast;

/**
 * 功能描述: 详情评论列表
 */
@Route(path = "/main/commentDetail")
public class CommentDetailActivity extends BaseTitleActivity<CommentDetailPresenter>
        implements CommentDetailContract.View, DetailBottomBar.OnBottomBarClickListener {
    /**
     * Used in three places: it selects the fragment's comment list, it is the target of each
     * posted comment, and it is converted to a string for statistics.
     */
    @Autowired(name = "SKIP_ID")
    long newsId;

    @Autowired(name = "SKIP_TYPE")
    int type;

    /**
     * With no name given, the router reads this under the key "newsCommentType". It is compared
     * with FORBID to decide whether the bottom bar is shown, and with RELEASE_FIRST to decide how
     * a successful post is handled.
     */
    @Autowired
    int newsCommentType;

    @Autowired(name = "SKIP_URL")
    String newsUrl;

    @Autowired(name = "SKIP_THIRD_ID")
    String thirdId;

    /**
     * Created on the first input tap and reused on later taps.
     */
    private CommentDialog commentDialog;

    @BindView(R2.id.bottom_bar)
    DetailBottomBar bottomBar;

    @Override
    public void setupActivityComponent(AppComponent appComponent) {
        // The module is given this activity as the contract view, and inject then fills mPresenter
        // through CommentDetailActivity_MembersInjector.
        DaggerCommentDetailComponent
                .builder()
                .appComponent(appComponent)
                .commentDetailModule(new CommentDetailModule(this))
                .build()
                .inject(this);
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.layout_comment_detail;
    }

    @Override
    protected void initWidget(Bundle savedInstanceState) {
        super.initWidget(savedInstanceState);
        mViewDivider.setVisibility(View.GONE);
        mTitleBar.setTitle(R.string.detail_string_all_comment);
        mTitleBar.setLeftBtn(0, R.drawable.ic_back_black, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        bottomBar.setOnBottomBarClickListener(this);
        // When the type equals FORBID, this code never changes the bar's visibility, so it keeps
        // whatever visibility the layout gives it and no comment input appears.
        if (newsCommentType != NewsCommentType.FORBID) {
            bottomBar.setVisibility(View.VISIBLE);
            bottomBar.setCommentBarVisibility(View.VISIBLE);
        }
    }

    /**
     * Replaces the plain "all comments" title with the count-formatted string; for example, a
     * count of 12 is placed into that string's format argument.
     */
    public void setCommentCount(int count) {
        mTitleBar.setTitle(getString(R.string.detail_string_all_comment_with_count, count));
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        // Looking the fragment up by its class-name tag first means that, after the activity is
        // recreated, the restored fragment is reused and a second one is not stacked on top.
        mFragment = findFragment(CommentListFragment.class.getName());
        if (mFragment == null) {
            addFragment(R.id.fragment_container, CommentListFragment.newInstance(newsId), CommentListFragment.class.getName());
        }
    }


    @Override
    public void onCommentInput() {
        if (commentDialog == null) {
            // Input is capped at 120 characters in a two-row box. Each send goes to the presenter
            // with the current newsId.
            commentDialog = CommentDialog.newBuilder(CommentDetailActivity.this)
                    .contentMaxLength(120)
                    .row(2)
                    .hint(getString(R.string.say_something))
                    .setOnSendClickListener(new CommentDialog.OnSendClickListener() {
                        @Override
                        public void sendContent(String content, String tag) {
                            ((CommentDetailPresenter) mPresenter).comment(content, newsId);
                        }
                    })
                    .build();
        }
        commentDialog.show(getSupportFragmentManager());
    }

    @Override
    public void showMessage(String message) {
        // A null message falls back to the generic network-error text, so some toast is always
        // shown.
        HToast.showShort(message == null ? getString(R.string.net_error) : message);
    }


    @Override
    public void handleCommentSuccess(String commentId) {
        // RELEASE_FIRST means the comment is visible at once. The activity sets RESULT_OK for its
        // caller and refreshes the list if the attached fragment is a CommentListFragment. Any
        // other type only shows the pending-check message.
        if (newsCommentType == NewsCommentType.RELEASE_FIRST) {
            setResult(RESULT_OK);
            if (mFragment instanceof CommentListFragment) {
                ((CommentListFragment) mFragment).refresh();
            }
            HToast.show(R.string.comment_success);
        } else {
            HToast.show(R.string.comment_checking);
        }
        // Points and the comment statistic are recorded on every success, whichever branch ran.
        IntegralUtil.comment();
        Statistics.getBehavior().comment(new DefaultStatisticsNews(String.valueOf(this.newsId), this.thirdId, this.newsUrl), commentId);
    }
}
