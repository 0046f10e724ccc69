/*
 * Abstract base for news detail screens that builds one vertical page by appending sections to
 * detailContainer: keyword chips, a share and praise row, an advert, related and recommended news
 * fragments, and hot comments. The screen's data arrives in initBundle as the "SKIP_DATA"
 * parcelable, and addAdvertView reads it from there. Clicks on the share row and the comment
 * footer go to onClick, which passes through ThrottleClickAspect before onClickBody dispatches on
 * the view id. Bottom bar events and those clicks both end in abstract hooks that subclasses
 * implement. Each section is appended at the end, so the order in which subclasses call the add
 * methods is the page order, and it also decides which divider lines addDividerTitleView hides.
 */
package com.dravator.main.mvp.ui.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.LayoutRes;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentContainerView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.dravator.base.base.BaseTitleActivity;
import com.dravator.base.model.entity.comment.CommentListData;
import com.dravator.base.util.NumberUtil;
import com.dravator.center.aspect.ThrottleClickAspect;
import com.dravator.main.MainUtils;
import com.dravator.main.R;
import com.dravator.main.R2;
import com.dravator.main.mvp.model.entity.advert.AdvertListData;
import com.dravator.main.mvp.model.entity.news.NewsDetailData;
import com.dravator.main.mvp.model.entity.news.NewsListData;
import com.dravator.main.mvp.search.SearchActivity;
import com.dravator.main.mvp.ui.adapter.CommentListAdapter;
import com.dravator.main.mvp.ui.fragment.BundleNewsListFragment;
import com.dravator.main.mvp.ui.widget.DetailBottomBar;
import com.dravator.main.mvp.ui.widget.empty.DetailLossNoDataCallBack;
import com.dravator.main.mvp.utils.AdvertUtil;
import com.dravator.xinhuasdk.imageloader.loader.ImageLoader;
import com.dravator.xinhuasdk.mvp.IPresenter;
import com.dravator.xinhuasdk.smartrefresh.itemdivider.HorizontalDividerItemDecoration;
import com.dravator.xinhuasdk.utils.DeviceUtils;
import com.dravator.xinhuasdk.widget.emptyLoadEngine.emptyViewHelp.EmptyLoad;

import java.util.ArrayList;
import java.util.List;

import javax.annotation.Nullable;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public abstract class BaseDetailActivity<P extends IPresenter> extends BaseTitleActivity<P> implements View.OnClickListener, DetailBottomBar.OnBottomBarClickListener {
    /**
     * Static description of onClick's execution, built once in the static initializer and combined
     * with each click's arguments into a JoinPoint.
     */
    private static JoinPoint.StaticPart onClickJoinPoint = null;
    @BindView(R2.id.ll_base_detail_container)
    protected LinearLayout baseDetailContainer;
    @BindView(R2.id.ll_detail_container)
    protected LinearLayout detailContainer;
    @BindView(R2.id.fl_custom_container)
    protected FrameLayout customContainer;
    @BindView(R2.id.bottom_bar)
    protected DetailBottomBar bottomBar;
    /**
     * Assigned only by addShareView and null until then, so subclasses updating praise state must
     * check for null first.
     */
    @Nullable
    protected ImageView sharePraiseImage;
    @Nullable
    protected TextView sharePraiseNum;
    @Nullable
    protected NewsDetailData newsDetailData;

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_base_detail;
    }

    @Override
    protected EmptyLoad getEmptyLoad() {
        // The empty and reload states cover baseDetailContainer, and a reload tap calls
        // onClickEmptyLayout.
        return EmptyLoad.startBuilder().bindTarget(baseDetailContainer).registerNoDataPageCallback(new DetailLossNoDataCallBack(false)).registerReloadListener(v -> onClickEmptyLayout()).build();
    }

    /**
     * Set by initBundle. addAdvertView dereferences it without a check, so it must run only after
     * initBundle succeeded.
     */
    protected NewsListData newsListData;

    @Override
    protected boolean initBundle(Bundle bundle) {
        // With a bundle, success depends only on the "SKIP_DATA" parcelable being present, and the
        // superclass is not consulted. Without a bundle, the superclass decides.
        if (bundle != null) {
            newsListData = bundle.getParcelable("SKIP_DATA");
            return newsListData != null;
        }
        return super.initBundle(bundle);
    }

    @Override
    protected void initWidget(Bundle savedInstanceState) {
        super.initWidget(savedInstanceState);
        // Routes bar events to onCommentInput, onCommentSkip, onCollectClick, onShareClick and
        // onPraiseClick.
        bottomBar.setOnBottomBarClickListener(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards results to the UMeng share API so share flows started from this screen can
        // finish.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    /**
     * A ViewStub replaces itself in the hierarchy when inflated, so this can run at most once per
     * activity.
     */
    protected void addHeadView(@LayoutRes int layoutId) {
        ViewStub viewStub = findViewById(R.id.v_head_container);
        viewStub.setLayoutResource(layoutId);
        viewStub.inflate();
    }

    protected void addCustomView(Fragment fragment) {
        // The tag is the fragment's simple class name, so two fragments of one class get the same
        // tag.
        addFragment(R.id.fl_custom_container, fragment, fragment.getClass().getSimpleName());
    }

    protected void addKeywordListView(String... keywords) {
        // Null, an empty array, or a single empty string add nothing. ("", "a") adds one chip
        // "#a", and ("", "") adds the keyword layout with no chips.
        if (keywords == null || keywords.length == 0 || (keywords.length == 1 && TextUtils.isEmpty(keywords[0]))) {
            return;
        }
        View keywordListView = LayoutInflater.from(this).inflate(R.layout.layout_news_detail_keyword_list, null, false);
        ChipGroup chipGroup = keywordListView.findViewById(R.id.chip_group);
        for (String keyword : keywords) {
            if (!TextUtils.isEmpty(keyword)) {
                Chip chip = new Chip(this);
                // For example, "economy" is shown as "#economy".
                chip.setText(String.format("#%s", keyword));
                chip.setTextSize(12f);
                chip.setTextColor(ContextCompat.getColor(this, R.color.gray_dark));
                chip.setMaxLines(1);
                // All chip, icon and close-icon paddings are zeroed so that only the 12dp text
                // padding on each side spaces the label.
                chip.setChipStartPadding(0);
                chip.setChipEndPadding(0);
                chip.setIconStartPadding(0);
                chip.setIconEndPadding(0);
                chip.setCloseIconStartPadding(0);
                chip.setCloseIconEndPadding(0);
                chip.setTextStartPadding(DeviceUtils.dpToPixel(this, 12));
                chip.setTextEndPadding(DeviceUtils.dpToPixel(this, 12));
                chip.setEllipsize(TextUtils.TruncateAt.END);
                chip.setRippleColorResource(R.color.trans);
                chip.setChipBackgroundColorResource(R.color.bg_color);
                // Each chip captures its own keyword, and search receives the raw keyword without
                // the "#".
                chip.setOnClickListener(v -> SearchActivity.launchSelf(BaseDetailActivity.this, keyword));
                ChipGroup.LayoutParams chipLayoutParams = new ChipGroup.LayoutParams(ChipGroup.LayoutParams.WRAP_CONTENT, ChipGroup.LayoutParams.WRAP_CONTENT);
                chipGroup.addView(chip, chipLayoutParams);
            }
        }
        detailContainer.addView(keywordListView);
    }

    /**
     * Each of the three buttons routes to onClick. The praise row is only made visible here when
     * showPraise is set; otherwise it keeps the layout's own visibility. A count of 0 hides the
     * number, and other counts are cast to int before formatting, so values above
     * Integer.MAX_VALUE wrap.
     */
    protected void addShareView(boolean showPraise, boolean praised, long praiseNum) {
        View shareView = LayoutInflater.from(this).inflate(R.layout.layout_news_detail_share, null, false);
        LinearLayout llPraise = shareView.findViewById(R.id.ll_praise);
        LinearLayout llShareWx = shareView.findViewById(R.id.ll_share_wx);
        LinearLayout llShareCircle = shareView.findViewById(R.id.ll_share_circle);
        llPraise.setOnClickListener(this);
        llShareWx.setOnClickListener(this);
        llShareCircle.setOnClickListener(this);
        if (showPraise) {
            llPraise.setVisibility(View.VISIBLE);
        }
        // Kept in fields so subclasses can change the icon and count after a praise toggles.
        sharePraiseImage = shareView.findViewById(R.id.iv_praise);
        sharePraiseImage.setImageResource(praised ? R.drawable.ic_praised : R.drawable.ic_praise);
        sharePraiseNum = shareView.findViewById(R.id.tv_praise_num);
        if (praiseNum == 0) {
            sharePraiseNum.setVisibility(View.GONE);
        } else {
            sharePraiseNum.setVisibility(View.VISIBLE);
            sharePraiseNum.setText(NumberUtil.getCountNoUnit((int) praiseNum));
        }
        detailContainer.addView(shareView);
    }

    protected abstract void onPraise();

    protected abstract void onShare(@Nullable SHARE_MEDIA share_media);

    /**
     * Remembered so addDividerTitleView can tell that an advert section was added.
     */
    private View advertView;

    protected void addAdvertView() {
        // With no advert data, nothing is added and advertView stays null.
        AdvertListData advertData = newsListData.getAdvertData();
        if (advertData != null) {
            advertView = LayoutInflater.from(this).inflate(R.layout.layout_news_detail_advert_image_4_1, null, false);
            ImageView advertImage = advertView.findViewById(R.id.list_item_img);
            ImageLoader.with(this).load(advertData.getAdUrl()).into(advertImage);
            // A tap turns the advert into a news-shaped item through AdvertUtil and passes it to
            // MainUtils.skip.
            advertImage.setOnClickListener(v -> MainUtils.skip(BaseDetailActivity.this, AdvertUtil.buildAdNewsData(advertData)));
            LinearLayout llTagContainer = advertView.findViewById(R.id.list_item_tag_container);
            addAdvertTagContainer(llTagContainer, advertData.getTags());
            detailContainer.addView(advertView);
        }
    }

    /**
     * Tags are comma separated and not trimmed, so "Ad,Hot" gives two white labels and "a, b"
     * gives "a" and " b". A null or empty string leaves the container at its layout visibility.
     */
    private void addAdvertTagContainer(LinearLayout llTagContainer, String tags) {
        if (TextUtils.isEmpty(tags)) {
            return;
        }
        llTagContainer.setVisibility(View.VISIBLE);
        // Clearing first keeps repeated calls from stacking labels.
        llTagContainer.removeAllViews();
        String[] tagList = tags.split(",");
        for (String tag : tagList) {
            TextView textView = new TextView(this);
            textView.setText(tag);
            textView.setTextSize(12f);
            textView.setTextColor(Color.WHITE);
            textView.setBackground(ContextCompat.getDrawable(this, R.drawable.shape_list_tag_black_bg));
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            params.rightMargin = getResources().getDimensionPixelSize(R.dimen.list_item_padding_tag);
            params.gravity = Gravity.CENTER;
            llTagContainer.addView(textView, params);
        }
    }

    protected void addDividerTitleView(String title) {
        View dividerTitleView = LayoutInflater.from(this).inflate(R.layout.layout_news_detail_divider_title, null, false);
        TextView tvTitle = dividerTitleView.findViewById(R.id.tv_title);
        tvTitle.setText(title);
        // Dividers are only adjusted once an advert was added. The related-read title always loses
        // its divider, the more-recommend title loses it when no related section exists, and the
        // hot-comment title loses it when neither related nor recommended exists. For example,
        // with an advert, recommendations and comments but no related news, the recommend divider
        // is hidden and the comment divider is shown. Titles are matched by string equality, and
        // any other title is untouched.
        if (advertView != null) {
            if (getString(R.string.detail_relative_read).equals(title)) {
                dividerTitleView.findViewById(R.id.title_divider_view).setVisibility(View.GONE);
            } else if (getString(R.string.detail_more_recommend).equals(title)) {
                if (relativeNewsView == null) {
                    dividerTitleView.findViewById(R.id.title_divider_view).setVisibility(View.GONE);
                }
            } else if (getString(R.string.detail_hot_comment).equals(title)) {
                if (relativeNewsView == null && recommendNews == null) {
                    dividerTitleView.findViewById(R.id.title_divider_view).setVisibility(View.GONE);
                }
            }
        }
        detailContainer.addView(dividerTitleView);
    }

    private View relativeNewsView;

    /**
     * Null or empty adds nothing and leaves relativeNewsView null. The title is added before
     * relativeNewsView is assigned, so its divider check sees only the sections added earlier.
     */
    protected void addRelativeNewsList(List<NewsListData> newsListData) {
        if (newsListData == null || newsListData.isEmpty()) {
            return;
        }
        addDividerTitleView(getString(R.string.detail_relative_read));
        relativeNewsView = LayoutInflater.from(this).inflate(R.layout.layout_base_fragment_container, null);
        detailContainer.addView(relativeNewsView);
        // The raw cast means callers must pass an ArrayList; any other List implementation throws
        // ClassCastException.
        addFragment(((FragmentContainerView) relativeNewsView.findViewById(R.id.fragment_container)).getId(), BundleNewsListFragment.newInstance((ArrayList) newsListData), "/main//fragmentbundleNewsList");
    }

    private View recommendNews;

    /**
     * Same as the related list, but it sets recommendNews, which the hot-comment divider check
     * reads.
     */
    protected void addRecommendNewsList(List<NewsListData> newsListData) {
        if (newsListData == null || newsListData.isEmpty()) {
            return;
        }
        addDividerTitleView(getString(R.string.detail_more_recommend));
        recommendNews = LayoutInflater.from(this).inflate(R.layout.layout_base_fragment_container, null);
        detailContainer.addView(recommendNews);
        addFragment(((FragmentContainerView) recommendNews.findViewById(R.id.fragment_container)).getId(), BundleNewsListFragment.newInstance((ArrayList) newsListData), "/main//fragmentbundleNewsList");
    }

    /**
     * Created lazily by the first non-empty addCommentList call and reused afterwards.
     */
    @Nullable
    protected RecyclerView commentRecyclerView;

    protected void addCommentList(List<CommentListData> commentListData) {
        if (commentListData == null || commentListData.isEmpty()) {
            return;
        }
        CommentListAdapter commentListAdapter;
        // Only the first call adds the title and the list. Later calls reuse the existing adapter
        // and replace its data.
        if (commentRecyclerView == null) {
            addDividerTitleView(getString(R.string.detail_hot_comment));
            commentRecyclerView = new RecyclerView(this);
            // Disabling nested scrolling keeps the list from handling scroll gestures as a nested
            // scrolling child.
            commentRecyclerView.setNestedScrollingEnabled(false);
            commentRecyclerView.setLayoutManager(new LinearLayoutManager(this));
            commentRecyclerView.addItemDecoration(
                    new HorizontalDividerItemDecoration.Builder(this)
                            .drawable(R.drawable.shape_divider_list_0_5_margin_15)
                            .build()
            );
            commentListAdapter = new CommentListAdapter();
            commentRecyclerView.setAdapter(commentListAdapter);
            detailContainer.addView(commentRecyclerView);
        } else {
            commentListAdapter = (CommentListAdapter) commentRecyclerView.getAdapter();
        }
        if (commentListAdapter != null) {
            //只展示五条评论
            if (commentListData.size() > 5) {
                // The footer is added at most once. It is not removed if a later list has five or
                // fewer items.
                if (commentListAdapter.getFooterLayoutCount() == 0) {
                    View footView = LayoutInflater.from(this).inflate(R.layout.layout_news_detail_comment_list_foot, null);
                    // onClickBody reaches onSkipComment only if the clicked view's id is
                    // fl_check_all_comment_container.
                    footView.setOnClickListener(BaseDetailActivity.this);
                    commentListAdapter.addFooterView(footView);
                }
                // For example, 8 comments show the footer and the first 5. subList is a view
                // backed by the caller's list.
                commentListData = commentListData.subList(0, 5);
            }
            commentListAdapter.replaceData(commentListData);
        }
    }

    // Clicks are routed through ThrottleClickAspect before reaching onClickBody.
    @Override
    public void onClick(View v) {
        try {
            // Binds this click's target and its argument v to the static join point description.
            JoinPoint joinPoint = Factory.makeJP(onClickJoinPoint, this, this, v);
            ThrottleClickAspect aspect = ThrottleClickAspect.aspectOf();
            // The order must match the closure's unpacking: activity, view, join point. The aspect
            // then decides whether to invoke the closure, which runs onClickBody.
            Object[] state = {this, v, joinPoint};
            aspect.throttleClick(new BaseDetailActivity$OnClickClosure(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            // Rethrows the original throwable unchanged, checked exceptions included, without
            // wrapping it.
            throw rethrow(throwable);
        }
    }

    static final void onClickBody(BaseDetailActivity activity, View v, JoinPoint joinPoint) {
        // Dispatches on the view id, and ids not listed here are ignored.
        int id = v.getId();
        if (id == R.id.ll_praise) {
            activity.onPraise();
        } else if (id == R.id.ll_share_wx) {
            activity.onShare(SHARE_MEDIA.WEIXIN);
        } else if (id == R.id.ll_share_circle) {
            activity.onShare(SHARE_MEDIA.WEIXIN_CIRCLE);
        } else if (id == R.id.fl_check_all_comment_container) {
            activity.onSkipComment();
        }
    }

    protected abstract void onSkipComment();

    protected abstract void onInputComment();

    protected abstract void onCollect();

    @Override
    public void onCommentInput() {
        onInputComment();
    }

    @Override
    public void onCommentSkip() {
        onSkipComment();
    }

    @Override
    public void onCollectClick() {
        onCollect();
    }

    @Override
    public void onShareClick() {
        // Passing null leaves the choice of share platform to the subclass.
        onShare(null);
    }

    @Override
    public void onPraiseClick() {
        onPraise();
    }

    // Rethrows any throwable without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so the throwable is thrown as is. The
        // RuntimeException return type only lets callers write "throw rethrow(...)".
        throw (T) thrown;
    }

    static {
        // Runs once when the class loads, so onClickJoinPoint exists before any click.
        Factory factory = new Factory("BaseDetailActivity.java", BaseDetailActivity.class);
        onClickJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.dravator.main.mvp.ui.activity.BaseDetailActivity", "android.view.View", "v", "", "void"), 339);
    }
}
