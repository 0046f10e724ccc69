/*
 * Shows a swipeable photo gallery in one of two modes, chosen by the arguments. Atlas mode takes a
 * NewsDetailData and shows a title, description and author for each photo in a draggable panel,
 * with a comment, collect, praise and share bar. Preview mode takes a list of image URLs and shows
 * a page counter and a save button. initBundle reads the mode, initWidget wires the pager,
 * adapter, animations and bar, and initData loads the photos. Taps toggle full screen through
 * AnimListener, and clicks pass through ThrottleClickAspect before reaching savePhoto.
 */
package com.dravator.main.mvp.ui.fragment;

import android.graphics.Paint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.github.chrisbanes.photoview.OnViewTapListener;
import com.dravator.base.base.BaseFragment;
import com.dravator.base.base.BaseListResponse;
import com.dravator.base.model.entity.comment.CommentListData;
import com.dravator.base.util.DownloadUtil;
import com.dravator.base.util.PageSkip;
import com.dravator.base.util.ShareUtils;
import com.dravator.base.util.SystemBarUtils;
import com.dravator.base.widget.dialog.CommentDialog;
import com.dravator.center.aspect.ThrottleClickAspect;
import com.dravator.integral.IntegralUtil;
import com.dravator.main.R;
import com.dravator.main.di.component.DaggerNewsDetailComponent;
import com.dravator.main.di.module.NewsDetailModule;
import com.dravator.main.mvp.contract.NewsDetailContract;
import com.dravator.main.mvp.model.entity.news.NewsBroadCastData;
import com.dravator.main.mvp.model.entity.news.NewsCommentType;
import com.dravator.main.mvp.model.entity.news.NewsDetailData;
import com.dravator.main.mvp.model.entity.news.PhotoData;
import com.dravator.main.mvp.presenter.NewsDetailPresenter;
import com.dravator.main.mvp.ui.adapter.PhotoDetailPagerAdapter;
import com.dravator.main.mvp.ui.widget.DetailBottomBar;
import com.dravator.main.mvp.ui.widget.drag.HoverView;
import com.dravator.statistics.Statistics;
import com.dravator.xinhuasdk.di.component.AppComponent;
import com.dravator.xinhuasdk.utils.DeviceUtils;
import com.dravator.xinhuasdk.utils.HToast;
import com.dravator.xinhuasdk.widget.viewpager.FixedViewPager;

import java.util.ArrayList;
import java.util.List;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class PhotoDetailFragment extends BaseFragment<NewsDetailPresenter>
        implements NewsDetailContract.View, OnViewTapListener, ViewPager.OnPageChangeListener,
        View.OnClickListener, DetailBottomBar.OnBottomBarClickListener {
    /**
     * 底部最小填充比例
     */
    private static final float BOTTOM_MIN_FILL_SCALE = 0.7f;

    /**
     * Built once by ajc$preClinit in the static initializer, then reused by every onClick call to
     * create its JoinPoint.
     */
    private static JoinPoint.StaticPart ajc$tjp_0 = null;

    /**
     * Every view field below is assigned by PhotoDetailFragment_ViewBinding and set back to null
     * by its unbind, so they can only be used between those two calls.
     */
    @BindView(4577)
    TextView tvSave;
    @BindView(4681)
    FixedViewPager viewPager;
    @BindView(4523)
    TextView tvContent;
    @BindView(4502)
    TextView tvAuthor;
    @BindView(4075)
    LinearLayout llDescriptionContainer;
    @BindView(4598)
    TextView tvTitle;
    @BindView(4564)
    TextView tvNumLeft;
    @BindView(3863)
    HoverView hoverView;
    @BindView(3612)
    DetailBottomBar bottomBar;
    /**
     * Loaded once in initAnimation; one Animation instance can run on hoverView and bottomBar at
     * the same time.
     */
    private Animation animTopIn;
    private Animation animTopOut;
    private Animation animBottomIn;
    private Animation animBottomOut;

    /**
     * 是否全屏模式。
     */
    private boolean isFullScreenMode;
    /**
     * 是否预览模式
     */
    private boolean isPreviewMode;

    /**
     * Preview-mode inputs: the start page and the image URLs, both read from the arguments.
     */
    private int previewPosition;
    private ArrayList<String> previewList;
    /**
     * Null in preview mode, which is why the bar callbacks and the comment send return early when
     * it is null.
     */
    private NewsDetailData newsDetailData;
    private PhotoDetailPagerAdapter detailPagerAdapter;
    /**
     * These metrics are set only in atlas mode by initData and read by the posted measurement in
     * setPageDescriptor; in preview mode they stay 0.
     */
    private int mMinContentHeight = 0;
    private int mCommentBarHeight = 0;
    private float mScreenHeight = 0;
    /**
     * Built lazily on the first onCommentInput and reused after that.
     */
    private CommentDialog commentDialog;

    static {
        // Must run before any onClick, because onClick builds its JoinPoint from ajc$tjp_0.
        ajc$preClinit();
    }

    // join point for onClick, used by ThrottleClickAspect to throttle repeated clicks
    private static void ajc$preClinit() {
        Factory factory = new Factory("PhotoDetailFragment.java", PhotoDetailFragment.class);
        ajc$tjp_0 = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "com.dravator.main.mvp.ui.fragment.PhotoDetailFragment",
                        "android.view.View", "v", "", "void"), 348);
    }

    /**
     * A no-argument constructor lets the platform recreate the fragment; data travels only through
     * the arguments set by newInstance.
     */
    public PhotoDetailFragment() {
    }

    /**
     * 新闻图集模式
     */
    public static PhotoDetailFragment newInstance(NewsDetailData data) {
        // SKIP_MODE is not stored here, so initBundle reads it as false and takes the atlas
        // branch.
        PhotoDetailFragment fragment = new PhotoDetailFragment();
        Bundle args = new Bundle();
        args.putParcelable("SKIP_DATA", data);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * 预览模式
     */
    public static PhotoDetailFragment newInstance(boolean isPreview, int position, ArrayList<String> images) {
        // Both factories store different types under SKIP_DATA; initBundle chooses the getter from
        // SKIP_MODE, so the two keys must stay consistent.
        PhotoDetailFragment fragment = new PhotoDetailFragment();
        Bundle args = new Bundle();
        args.putBoolean("SKIP_MODE", isPreview);
        args.putInt("SKIP_POSITION", position);
        args.putStringArrayList("SKIP_DATA", images);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void setupFragmentComponent(AppComponent appComponent) {
        // NewsDetailModule receives this fragment as the contract view; mPresenter is only usable
        // after inject.
        DaggerNewsDetailComponent.builder().appComponent(appComponent)
                .newsDetailModule(new NewsDetailModule(this))
                .build()
                .inject(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_photo_detail;
    }

    @Override
    protected void initBundle(Bundle bundle) {
        super.initBundle(bundle);
        // Without arguments the fragment stays in atlas mode with newsDetailData null.
        if (bundle != null) {
            isPreviewMode = bundle.getBoolean("SKIP_MODE");
            if (isPreviewMode) {
                previewPosition = bundle.getInt("SKIP_POSITION");
                previewList = bundle.getStringArrayList("SKIP_DATA");
            } else {
                newsDetailData = bundle.getParcelable("SKIP_DATA");
            }
        }
    }

    @Override
    protected void initWidget(Bundle savedInstanceState) {
        super.initWidget(savedInstanceState);
        // Photo taps reach onViewTap and page changes reach onPageSelected; both listeners are set
        // before initData supplies the photos.
        detailPagerAdapter = new PhotoDetailPagerAdapter(mContext);
        detailPagerAdapter.setOnPhotoTapListener(this);
        viewPager.addOnPageChangeListener(this);
        // Keeps up to four pages on each side of the current one alive, so nearby photos are not
        // rebuilt while swiping.
        viewPager.setOffscreenPageLimit(4);
        viewPager.setAdapter(detailPagerAdapter);
        initAnimation();

        tvSave.setOnClickListener(this);
        bottomBar.setOnBottomBarClickListener(this);

        // The bar appears only in atlas mode with data. Comment entry stays hidden when comments
        // are FORBID, and the collect and praise states are set only when the item supports them.
        if (!isPreviewMode && newsDetailData != null) {
            bottomBar.setVisibility(View.VISIBLE);
            bottomBar.setCommentCount(newsDetailData.getCommentCount());
            if (newsDetailData.getCanComment() != NewsCommentType.FORBID) {
                bottomBar.setCommentBarVisibility(View.VISIBLE);
            }
            if (newsDetailData.isSupportCollect()) {
                bottomBar.setCollectState(newsDetailData.isCollect());
            }
            if (newsDetailData.isSupportLike()) {
                bottomBar.setPraiseState(newsDetailData.isPraise());
            }
        }
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);

        // onPageSelected is called directly because setCurrentItem does not report a page that is
        // already current, such as page 0 at start.
        if (isPreviewMode) {
            //预览模式隐藏 底部信息
            hoverView.setVisibility(View.GONE);
            tvNumLeft.setVisibility(View.VISIBLE);
            tvSave.setVisibility(View.VISIBLE);
            detailPagerAdapter.setPhotoDatas(convertToPhotoData(previewList));
            onPageSelected(previewPosition);
            viewPager.setCurrentItem(previewPosition);
        } else {
            // Example: screen 2000, navigation bar 100 and status bar 60 give mScreenHeight 1840;
            // with a bar height of 120, mMinContentHeight is (int)(552 - 120) = 432.
            mCommentBarHeight = getResources().getDimensionPixelSize(R.dimen.detail_bottom_bar_content_height);
            mScreenHeight = DeviceUtils.getScreenHeight(mContext)
                    - SystemBarUtils.getNavigationBarHeight(mContext)
                    - SystemBarUtils.getStatusBarHeight(mContext);
            //图集内容最小高度为显示区域0.3应该铺满 剩余为标题等
            mMinContentHeight = (int) (mScreenHeight * 0.3 - mCommentBarHeight);
            detailPagerAdapter.setPhotoDatas(newsDetailData.getNewsAtlasLists());
            onPageSelected(0);
            viewPager.setCurrentItem(0);
        }
    }

    /**
     * Wraps each URL in a PhotoData that has only imgUrl set. A null or empty list gives an empty
     * list, and duplicate URLs stay as separate pages.
     */
    private List<PhotoData> convertToPhotoData(ArrayList<String> srcList) {
        List<PhotoData> resultList = new ArrayList<>();
        if (srcList != null && !srcList.isEmpty()) {
            for (String s : srcList) {
                PhotoData data = new PhotoData();
                data.setImgUrl(s);
                resultList.add(data);
            }
        }
        return resultList;
    }

    /**
     * Each animation gets its own AnimListener, but every listener decides only from
     * isFullScreenMode.
     */
    private void initAnimation() {
        animTopOut = AnimationUtils.loadAnimation(mContext, R.anim.photo_push_top_out);
        animTopOut.setAnimationListener(new AnimListener());
        animBottomOut = AnimationUtils.loadAnimation(mContext, R.anim.photo_push_bottom_out);
        animBottomOut.setAnimationListener(new AnimListener());
        animTopIn = AnimationUtils.loadAnimation(mContext, R.anim.photo_push_top_in);
        animTopIn.setAnimationListener(new AnimListener());
        animBottomIn = AnimationUtils.loadAnimation(mContext, R.anim.photo_push_bottom_in);
        animBottomIn.setAnimationListener(new AnimListener());
    }

    /**
     * Preview mode ignores taps, so the counter and save button stay visible. Otherwise the flag
     * flips before the animation starts, because AnimListener reads it. Entering full screen hides
     * the panel and bar only in onAnimationEnd. Leaving full screen hides the counter and save
     * button at once, and onAnimationStart shows the panel and bar again.
     */
    @Override
    public void onViewTap(View view, float x, float y) {
        if (isPreviewMode) {
            return;
        }
        isFullScreenMode = !isFullScreenMode;
        if (isFullScreenMode) {
            hoverView.startAnimation(animBottomOut);
            bottomBar.startAnimation(animBottomOut);
        } else {
            hoverView.startAnimation(animBottomIn);
            bottomBar.startAnimation(animBottomIn);
            tvNumLeft.setVisibility(View.GONE);
            tvSave.setVisibility(View.GONE);
        }
    }

    /**
     * A single photo blanks the counter. Otherwise position 2 of 5 passes 3 and 5 to the format
     * string. A count of 0 leaves the old text unchanged.
     */
    @Override
    public void onPageSelected(int position) {
        int count = detailPagerAdapter.getCount();
        if (count == 1) {
            tvNumLeft.setText("");
        } else if (count > 0) {
            tvNumLeft.setText(getString(R.string.detail_photo_detail_page_num, position + 1, count));
        }
        if (!isPreviewMode) {
            setPageDescriptor(position);
        }
    }

    /**
     * Fills the title, and hides the description or author when it is empty. The height
     * measurement is posted to tvAuthor so it runs after layout, when getLineCount reflects the
     * new text.
     */
    private void setPageDescriptor(int position) {
        if (detailPagerAdapter == null || detailPagerAdapter.getItemData(position) == null) {
            return;
        }
        PhotoData photoData = detailPagerAdapter.getItemData(position);
        tvTitle.setText(getString(R.string.detail_photo_detail_title,
                position + 1,
                detailPagerAdapter.getCount(),
                photoData.getName()));
        if (TextUtils.isEmpty(photoData.getDescription())) {
            tvContent.setVisibility(View.GONE);
        } else {
            tvContent.setVisibility(View.VISIBLE);
            tvContent.setText(photoData.getDescription());
        }
        if (TextUtils.isEmpty(photoData.getAuthor())) {
            tvAuthor.setVisibility(View.GONE);
        } else {
            tvAuthor.setVisibility(View.VISIBLE);
            tvAuthor.setText(getString(R.string.detail_photo_detail_author, photoData.getAuthor()));
        }
        tvAuthor.post(() -> {
            float contentHeight = getTextContentHeight(tvTitle);
            if (tvContent.getVisibility() == View.VISIBLE) {
                contentHeight += getTextContentHeight(tvContent);
            }
            if (tvAuthor.getVisibility() == View.VISIBLE) {
                contentHeight += getTextContentHeight(tvAuthor);
            }
            // Example with mScreenHeight 1840 and bar height 120: text 1000 gives 1120/1840 ≈
            // 0.609 and fill ≈ 0.391. Text 1900 gives a negative scale, so the description is
            // capped at 8 lines and the fill becomes 0.2. Text up to 432 uses 0.7.
            if (contentHeight > mMinContentHeight) {
                float contentMaxHeight = (contentHeight + mCommentBarHeight) / mScreenHeight;
                float scale = 1 - contentMaxHeight;
                if (scale < 0) {
                    tvContent.setMaxLines(8);
                    tvContent.setEllipsize(TextUtils.TruncateAt.END);
                    scale = 0.2f;
                } else {
                    tvContent.setMaxLines(Integer.MAX_VALUE);
                }
                hoverView.setTopFill(scale);
            } else {
                hoverView.setTopFill(BOTTOM_MIN_FILL_SCALE);
            }
        });
    }

    /**
     * Line count times the font line height (descent minus ascent), plus vertical padding. Line
     * spacing and margins are not counted. Example: 3 lines with ascent -30, descent 8 and padding
     * 10 + 10 gives 3 × 38 + 20 = 134.
     */
    private float getTextContentHeight(TextView tv) {
        Paint.FontMetrics fontMetrics = tv.getPaint().getFontMetrics();
        return tv.getLineCount() * (fontMetrics.descent - fontMetrics.ascent)
                + tv.getPaddingTop() + tv.getPaddingBottom();
    }

    /**
     * Required by the page-change listener; scroll progress is not used.
     */
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    /**
     * These contract callbacks do nothing here, because the data comes from the arguments.
     */
    @Override
    public void setData(Object data) {

    }

    @Override
    public void handleNewsDetail(NewsDetailData data) {

    }

    @Override
    public void handleNewsComment(BaseListResponse<CommentListData> response) {

    }

    @Override
    public void handleNewsBroadCast(NewsBroadCastData data) {

    }

    /**
     * The real click body, reached only through PhotoDetailFragment$AjcClosure1.run; views other
     * than tvSave are ignored.
     */
    static final void onClick_aroundBody0(PhotoDetailFragment fragment, View v, JoinPoint point) {
        if (v == fragment.tvSave) {
            fragment.savePhoto();
        }
    }

    /**
     * Packs this fragment, the view and a new JoinPoint into a closure and hands it to
     * ThrottleClickAspect.throttleClick, which decides whether the body runs. Anything it throws
     * is rethrown unchanged through rethrow$.
     */
    @Override
    public void onClick(View v) {
        try {
            JoinPoint point = Factory.makeJP(ajc$tjp_0, this, this, v);
            ThrottleClickAspect aspect = ThrottleClickAspect.aspectOf();
            Object[] state = {this, v, point};
            aspect.throttleClick(new PhotoDetailFragment$AjcClosure1(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            throw rethrow$(thrown);
        }
    }

    /**
     * Throws the Throwable unchecked by casting to an inferred type parameter, so checked
     * exceptions pass through without being declared; the return type only allows callers to write
     * throw.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }

    @Override
    public void onCommentInput() {
        if (commentDialog == null) {
            commentDialog = CommentDialog.newBuilder(mContext)
                    .contentMaxLength(120)
                    .row(2)
                    .hint(getString(R.string.say_something))
                    .setOnSendClickListener((s, s1) -> {
                        // In preview mode there is no newsDetailData, so sending does nothing.
                        if (newsDetailData == null) {
                            return;
                        }
                        mPresenter.comment(s, newsDetailData.getId());
                    })
                    .build();
        }
        commentDialog.show(getChildFragmentManager());
    }

    /**
     * Opens the comment detail route with the id, type, share URL, comment permission and third
     * id, stored under the keys that page reads.
     */
    @Override
    public void onCommentSkip() {
        if (newsDetailData == null) {
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putLong("SKIP_ID", newsDetailData.getId());
        bundle.putInt("SKIP_TYPE", newsDetailData.getType());
        bundle.putString("SKIP_URL", newsDetailData.getShareUrl());
        bundle.putInt("newsCommentType", newsDetailData.getCanComment());
        bundle.putString("SKIP_THIRD_ID", newsDetailData.getThirdId());
        PageSkip.startActivity(mContext, "/main/commentDetail", bundle);
    }

    @Override
    public void onCollectClick() {
        if (newsDetailData == null) {
            return;
        }
        // Sends the current collect state; the local flag and the bar change only later, in
        // handleCollectSuccess.
        mPresenter.collect(newsDetailData.isCollect(), newsDetailData.getId(),
                newsDetailData.getType());
    }

    @Override
    public void onPraiseClick() {
        if (newsDetailData == null) {
            return;
        }
        // Same pattern as collect; the state updates in handlePraiseSuccess.
        mPresenter.praise(newsDetailData.isPraise(), newsDetailData.getId(),
                newsDetailData.getType());
    }

    @Override
    public void onShareClick() {
        ShareUtils.shareCommon(getActivity(), newsDetailData);
    }

    /**
     * With RELEASE_FIRST the comment counts at once, so the model and bar count rise by one (41
     * becomes 42). Any other mode shows a pending-review toast and keeps the count. Integral and
     * statistics reporting run in both cases.
     */
    @Override
    public void handleCommentSuccess(String comment) {
        if (newsDetailData == null) {
            return;
        }
        //自动判断评论是否需要审核，根据情况给出提醒
        if (newsDetailData.getCanComment() == NewsCommentType.RELEASE_FIRST) {
            if (newsDetailData != null) {
                final long counter = newsDetailData.getCommentCount() + 1;
                newsDetailData.setCommentCount(counter);
                bottomBar.setCommentCount(counter);
            }
            HToast.show(R.string.comment_success);
        } else {
            HToast.show(R.string.comment_checking);
        }
        IntegralUtil.comment();
        Statistics.getBehavior().comment(newsDetailData, comment);
    }

    /**
     * isCancel true means the collect was removed: the bar shows uncollected and the flag becomes
     * 0. Only a new collect (flag 1) earns IntegralUtil.collect. The toast and bar update even if
     * newsDetailData is null.
     */
    @Override
    public void handleCollectSuccess(boolean isCancel) {
        HToast.show(isCancel ? R.string.collect_cancel_success : R.string.collect_success);
        bottomBar.setCollectState(!isCancel);
        if (newsDetailData != null) {
            newsDetailData.setIsCollect(isCancel ? 0 : 1);
            if (newsDetailData.isCollect()) {
                IntegralUtil.collect();
            }
        }
    }

    /**
     * Mirrors handleCollectSuccess for praise: a cancel sets the flag to 0, and only a new praise
     * calls IntegralUtil.praise.
     */
    @Override
    public void handlePraiseSuccess(boolean isCancel) {
        HToast.show(isCancel ? R.string.praise_cancel_success : R.string.praise_success);
        bottomBar.setPraiseState(!isCancel);
        if (newsDetailData != null) {
            newsDetailData.setIsPraise(isCancel ? 0 : 1);
            if (newsDetailData.isPraise()) {
                IntegralUtil.praise();
            }
        }
    }

    @Override
    public void showMessage(String message) {
        // A null message falls back to the generic network-error text.
        HToast.showShort(message == null ? getString(R.string.net_error) : message);
    }

    /**
     * Acts on the current value of isFullScreenMode, not on which animation fired.
     */
    public class AnimListener implements Animation.AnimationListener {

        @Override
        public void onAnimationStart(Animation animation) {
            // Slide-in: the panel and bar must be visible before they animate, or GONE views would
            // show nothing.
            if (!isFullScreenMode) {
                hoverView.setVisibility(View.VISIBLE);
                bottomBar.setVisibility(View.VISIBLE);
            }
        }

        @Override
        public void onAnimationEnd(Animation animation) {
            // Slide-out: the panel and bar are removed, and the counter and save button appear,
            // only after the animation ends.
            if (isFullScreenMode) {
                hoverView.setVisibility(View.GONE);
                bottomBar.setVisibility(View.GONE);
                tvNumLeft.setVisibility(View.VISIBLE);
                tvSave.setVisibility(View.VISIBLE);
            }
        }

        @Override
        public void onAnimationRepeat(Animation animation) {

        }
    }

    /**
     * Saves the photo on the current page by its URL; if the adapter has no item at that position,
     * nothing is saved.
     */
    public void savePhoto() {
        int currentItem = viewPager.getCurrentItem();
        PhotoData photoData = detailPagerAdapter.getItemData(currentItem);
        if (photoData == null) {
            return;
        }
        String imgUrl = photoData.getImgUrl();
        DownloadUtil.savePhoto(mContext, imgUrl);

    }
}
