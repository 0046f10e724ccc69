/*
 * Shows photo content in a view pager, in one of two modes read from the launch bundle. Preview
 * mode takes a list of image strings and a start position, and builds the pager at once without a
 * network call or share button. Normal mode takes a news list item, asks the presenter for the
 * detail, and builds the pager from it in handleNewsDetail only when the status is PRODUCT.
 * Presenter callbacks for comments, praise, collect and read-aloud are left empty. The page
 * listener retitles the bar when the second page is selected.
 */
package com.dravator.main.mvp.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.umeng.socialize.UMShareAPI;
import com.dravator.base.base.BaseActivity;
import com.dravator.base.base.BaseListResponse;
import com.dravator.base.model.entity.comment.CommentListData;
import com.dravator.base.util.PageSkip;
import com.dravator.base.util.ShareUtils;
import com.dravator.base.util.SystemBarUtils;
import com.dravator.integral.IntegralUtil;
import com.dravator.main.R;
import com.dravator.main.R2;
import com.dravator.main.di.component.DaggerNewsDetailComponent;
import com.dravator.main.di.module.NewsDetailModule;
import com.dravator.main.mvp.contract.NewsDetailContract;
import com.dravator.main.mvp.model.entity.news.NewsBroadCastData;
import com.dravator.main.mvp.model.entity.news.NewsDetailData;
import com.dravator.main.mvp.model.entity.news.NewsListData;
import com.dravator.main.mvp.model.entity.news.NewsStatusType;
import com.dravator.main.mvp.presenter.NewsDetailPresenter;
import com.dravator.main.mvp.ui.adapter.PhotoDetailFragmentPagerAdapter;
import com.dravator.main.mvp.ui.widget.empty.DetailLossNoDataCallBack;
import com.dravator.statistics.Statistics;
import com.dravator.xinhuasdk.di.component.AppComponent;
import com.dravator.xinhuasdk.utils.HToast;
import com.dravator.xinhuasdk.widget.emptyLoadEngine.emptyViewHelp.EmptyLoad;
import com.dravator.xinhuasdk.widget.titlebar.TitleBar;
import com.dravator.xinhuasdk.widget.viewpager.FixedViewPager;

import java.util.ArrayList;

@Route(path = "/main/photoDetail")
public class PhotoDetailActivity extends BaseActivity<NewsDetailPresenter> implements NewsDetailContract.View, ViewPager.OnPageChangeListener {
    @BindView(R2.id.view_pager)
    FixedViewPager viewPager;
    @BindView(R2.id.title_bar)
    TitleBar titleBar;
    /**
     * Set only in normal mode. Preview mode leaves it null.
     */
    private NewsListData newsListData;
    private NewsDetailData newsDetailData;
    private boolean previewMode;
    private int previewPosition;
    /**
     * These three preview fields are filled only when SKIP_MODE is true.
     */
    private ArrayList<String> previewList;

    /**
     * 预览图片
     *
     * @param context
     * @param position 选中的位置
     * @param list     全部图片
     */
    public static void preview(Context context, ArrayList<String> list, int position) {
        Intent intent = new Intent(context, PhotoDetailActivity.class);
        intent.putExtra("SKIP_MODE", true);
        intent.putExtra("SKIP_POSITION", position);
        intent.putStringArrayListExtra("SKIP_DATA", list);
        context.startActivity(intent);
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
    public int getContentView() {
        return R.layout.activity_photo_detail;
    }

    @Override
    protected void onStatusBarChange(boolean light) {
        // The light argument is ignored, so light mode is always set.
        SystemBarUtils.setLightMode(this);
    }

    @Override
    protected boolean initBundle(Bundle bundle) {
        if (bundle != null) {
            // A missing SKIP_MODE reads as false, which selects normal mode.
            previewMode = bundle.getBoolean("SKIP_MODE");
            if (previewMode) {
                previewPosition = bundle.getInt("SKIP_POSITION");
                previewList = bundle.getStringArrayList("SKIP_DATA");
            } else {
                newsListData = bundle.getParcelable("SKIP_DATA");
                if (newsListData == null) {
                    // A normal launch without its news item returns false here instead of
                    // deferring to the base class.
                    return false;
                }
            }
        }
        return super.initBundle(bundle);
    }

    @Override
    protected void initWidget(Bundle savedInstanceState) {
        super.initWidget(savedInstanceState);
        titleBar.setTitleBarBackgroundRes(R.color.black_60);
        titleBar.setLeftBtn(0, R.drawable.ic_back_white, v -> PageSkip.finishActivity(this));
        // Preview mode has no detail to share, so no share button is added.
        if (!previewMode) {
            titleBar.setRightBtn(0, R.drawable.ic_more_white, v -> {
                if (newsDetailData == null) {
                    return;
                }
                ShareUtils.shareCommon(this, newsDetailData);
            });
        }
        viewPager.addOnPageChangeListener(this);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        if (previewMode) {
            // Preview pages come straight from the passed list and position, with no presenter
            // request.
            PhotoDetailFragmentPagerAdapter adapter = new PhotoDetailFragmentPagerAdapter(getSupportFragmentManager(), previewMode, previewPosition, previewList);
            viewPager.setAdapter(adapter);
        } else {
            mPresenter.getNewsDetail(newsListData);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passes results on to the Umeng share SDK, which the share panel from
        // ShareUtils.shareCommon relies on.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }


    @Override
    public void showMessage(String message) {
        HToast.showShort(message == null ? getString(R.string.net_error) : message);
    }

    @Override
    public void handleNewsDetail(NewsDetailData newsDetailData) {
        mEmptyLoad.showSuccess();
        // Stored before the status check, so onDestroy reports closeNews for any non-null detail.
        this.newsDetailData = newsDetailData;
        if (newsDetailData != null && newsDetailData.getStatus() == NewsStatusType.PRODUCT) {
            // The pager is built only from PRODUCT detail. Any other status shows the no-data
            // page.
            PhotoDetailFragmentPagerAdapter adapter = new PhotoDetailFragmentPagerAdapter(getSupportFragmentManager(), newsDetailData);
            viewPager.setAdapter(adapter);
            Statistics.getBehavior().openNews(newsDetailData);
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
            Statistics.getBehavior().closeNews(newsDetailData);
        }
    }

    /**
     * Contract callbacks this page does not act on are left empty.
     */
    @Override
    public void handleCollectSuccess(boolean isCancel) {

    }

    @Override
    public void handlePraiseSuccess(boolean isCancel) {

    }

    @Override
    protected EmptyLoad getEmptyLoad() {
        // Bound to the pager. Unlike the news page, no loading callback is registered.
        return EmptyLoad
                .startBuilder()
                .bindTarget(viewPager)
                .registerNoDataPageCallback(new DetailLossNoDataCallBack(true))
                .registerReloadListener(v -> {
                    onClickEmptyLayout();
                })
                .build();
    }

    @Override
    public void handleNewsComment(BaseListResponse<CommentListData> response) {

    }

    @Override
    public void handleCommentSuccess(String content) {

    }

    @Override
    public void handleNewsBroadCast(NewsBroadCastData broadCastData) {

    }

    @Override
    public void onPageScrolled(int i, float v, int i1) {

    }

    @Override
    public void onPageSelected(int position) {
        // Page 1 gets the related-news title and keeps the current bar background. Every other
        // page resets the background and clears the title.
        if (position == 1) {
            titleBar.setTitle(R.string.relative_news_list);
        } else {
            titleBar.setTitleBarBackgroundRes(R.color.black_60);
            titleBar.setTitle("");
        }
    }

    @Override
    public void onPageScrollStateChanged(int i) {

    }
}
