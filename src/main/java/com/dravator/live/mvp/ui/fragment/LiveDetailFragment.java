/*
 * Detail page for one live event: it reads a LiveDetailData from the arguments, themes the header,
 * and fills the report strip, video player, guest avatars and tabbed pager from it. The selected
 * report lives in lastReportListData, shared with the LiveDetailFragment$2 list listener, which
 * calls playVideo to swap the player's source and cover. Clicks on bound views and cover buttons
 * go through ThrottleClickAspect before onClick_aroundBody0 handles them. The presenter answers
 * through handleGuestList and handleCommentSuccess, and EventBus events carry the author filter,
 * comment refresh and nested-scroll state to and from the child pages. The inner app bar listener
 * shows the pinned toolbar and reports collapse state.
 */
package com.dravator.live.mvp.ui.fragment;

import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.flyco.tablayout.SlidingTabLayout;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack;
import com.dravator.base.base.BaseFragment;
import com.dravator.base.base.BaseListResponse;
import com.dravator.base.util.BaseUtils;
import com.dravator.base.util.PageSkip;
import com.dravator.base.util.ShareUtils;
import com.dravator.base.widget.dialog.CommentDialog;
import com.dravator.base.widget.video.CommonVideoPlayer;
import com.dravator.center.aspect.ThrottleClickAspect;
import com.dravator.gsyplayer.builder.GSYNewVideoOptionBuilder;
import com.dravator.live.R;
import com.dravator.live.R2;
import com.dravator.live.di.component.DaggerLiveDetailComponent;
import com.dravator.live.di.module.LiveDetailModule;
import com.dravator.live.event.LiveCommentRefreshEvent;
import com.dravator.live.event.LiveDetailNestedScrollEvent;
import com.dravator.live.event.LiveDetailNestedStateEvent;
import com.dravator.live.mvp.contract.LiveDetailContract;
import com.dravator.live.mvp.model.entity.LiveDetailData;
import com.dravator.live.mvp.model.entity.LiveGuestListData;
import com.dravator.live.mvp.model.entity.LiveReportListData;
import com.dravator.live.mvp.presenter.LiveDetailPresenter;
import com.dravator.live.mvp.ui.adapter.LiveDetailPagerAdapter;
import com.dravator.live.mvp.ui.adapter.LiveGuestAvatarListAdapter;
import com.dravator.live.mvp.ui.adapter.LiveMultiListAdapter;
import com.dravator.live.mvp.ui.widgets.BaseAppBarStateChangeListener;
import com.dravator.live.mvp.ui.widgets.LiveVideoCoverView;
import com.dravator.xinhuasdk.di.component.AppComponent;
import com.dravator.xinhuasdk.imageloader.loader.ImageLoader;
import com.dravator.xinhuasdk.smartrefresh.itemdivider.VerticalDividerItemDecoration;
import com.dravator.xinhuasdk.utils.DeviceUtils;
import com.dravator.xinhuasdk.utils.HToast;
import com.dravator.xinhuasdk.widget.rclayout.RCImageView;
import com.dravator.xinhuasdk.widget.text.ExpandableTextView;

import java.util.ArrayList;
import java.util.List;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * @desc 直播详情
 */
public class LiveDetailFragment extends BaseFragment<LiveDetailPresenter> implements LiveDetailContract.View
        , CompoundButton.OnCheckedChangeListener, View.OnClickListener {

    /**
     * Set once in the static initializer and used by onClick to build each join point.
     */
    private static JoinPoint.StaticPart ajc$tjp_0 = null;

    @BindView(R2.id.cb_check)
    CheckBox cbCheck;
    @BindView(R2.id.iv_avatar)
    RCImageView ivAvatar;
    @BindView(R2.id.tv_name)
    TextView tvName;
    @BindView(R2.id.tv_live_introduce)
    ExpandableTextView tvLiveIntroduce;
    @BindView(R2.id.cl_comment)
    ConstraintLayout clComment;

    @BindView(R2.id.tl_fix)
    Toolbar tlFix;
    @BindView(R2.id.iv_fix_avatar)
    RCImageView ivFixAvatar;
    @BindView(R2.id.tv_fix_name)
    TextView tvFixName;

    /**
     * app bar
     */
    @BindView(R2.id.abl_live)
    AppBarLayout appbarLayout;
    @BindView(R2.id.ctl_live)
    CollapsingToolbarLayout toolbarLayout;

    @BindView(R2.id.video_player)
    CommonVideoPlayer videoPlayer;

    @BindView(R2.id.cv_apply)
    CardView cvApply;

    @BindView(R2.id.coordinatorLayout)
    CoordinatorLayout coordinatorLayout;
    @BindView(R2.id.tl_live_detail)
    SlidingTabLayout tabLayout;
    @BindView(R2.id.vp_live_detail)
    ViewPager viewPager;

    /**
     * One instance is registered on the app bar; handleGuestList calls reset on it whenever the
     * guest strip appears or disappears.
     */
    private OffsetChangedListenerBase offsetChangedListener = new OffsetChangedListenerBase();
    /**
     * Last scroll state reported by LiveDetailNestedStateEvent; onStateChanged reads it when the
     * app bar collapses.
     */
    private int recyclerState = RecyclerView.SCROLL_STATE_IDLE;
    /**
     * Snapshot taken in onPause of whether the shared player was running, so onResume resumes only
     * playback that was running before.
     */
    private boolean isPlaying = false;
    /**
     * Built on the first logged-in tap on the comment hint and reused afterwards.
     */
    private CommentDialog commentDialog;
    /**
     * Package-private so the list listener can reach it; set from the arguments and replaced by
     * each non-null handleLiveDetail call.
     */
    LiveDetailData liveDetailData;
    /**
     * The report item currently selected in the multi list, or null when the live has no report
     * items; both the list listener and the player callbacks read it.
     */
    LiveReportListData lastReportListData;

    @BindView(R2.id.tv_live_guest_num)
    TextView tvLiveGuestNum;
    @BindView(R2.id.rv_live_guest)
    RecyclerView rvLiveGuest;
    @BindView(R2.id.ll_live_guest_container)
    LinearLayout llLiveGuestContainer;
    @BindView(R2.id.iv_guest_more)
    ImageView ivGuestMore;
    @BindView(R2.id.ll_tab_container)
    LinearLayout llTabContainer;

    @BindView(R2.id.rv_live_multi)
    RecyclerView rvLiveMulti;
    @BindView(R2.id.ll_live_multi_container)
    LinearLayout llLiveMultiContainer;

    @BindView(R2.id.tv_name_tag)
    TextView tvNameTag;
    @BindView(R2.id.tv_fix_name_tag)
    TextView tvFixNameTag;

    /**
     * Created with the first non-empty guest list so the layout manager and divider are added
     * once.
     */
    private LiveGuestAvatarListAdapter guestAvatarListAdapter;

    static {
        ajc$preClinit();
    }

    private static void ajc$preClinit() {
        Factory factory = new Factory("LiveDetailFragment.java", LiveDetailFragment.class);
        ajc$tjp_0 = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "com.dravator.live.mvp.ui.fragment.LiveDetailFragment",
                        "android.view.View", "view", "", "void"), 312);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRecyclerStateEvent(LiveDetailNestedStateEvent nestedStateEvent) {
        // Only stored here; the collapse handling in OffsetChangedListenerBase picks which event
        // to post from it.
        recyclerState = nestedStateEvent.getRecyclerState();
    }

    public static LiveDetailFragment newInstance(LiveDetailData data) {
        LiveDetailFragment fragment = new LiveDetailFragment();
        Bundle bundle = new Bundle();
        // The key must match the one initBundle reads.
        bundle.putParcelable("SKIP_DATA", data);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void setupFragmentComponent(AppComponent appComponent) {
        DaggerLiveDetailComponent
                .builder()
                .appComponent(appComponent)
                .liveDetailModule(new LiveDetailModule(this))
                .build()
                .inject(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.live_fragment_detail;
    }

    private String getVideoPlayTag() {
        // Every instance of this class yields the same tag; the lifecycle methods compare it with
        // GSYVideoManager's current tag so they touch only playback started from this page.
        return getClass().getSimpleName();
    }

    @Override
    protected void initBundle(Bundle bundle) {
        super.initBundle(bundle);
        try {
            if (null != bundle) {
                // A null bundle leaves liveDetailData unchanged.
                liveDetailData = bundle.getParcelable("SKIP_DATA");
            }
        } catch (ClassCastException ex) {
            // A value of the wrong type closes the host activity instead of showing an empty page.
            PageSkip.finishActivity(getActivity());
        }
    }

    @Override
    protected void initWidget(Bundle savedInstanceState) {
        super.initWidget(savedInstanceState);

        videoPlayer.setShowErrTip(false);
        cbCheck.setOnCheckedChangeListener(this);

        // liveDetailData is dereferenced without a check, so initBundle must have set it before
        // initWidget runs.
        cvApply.setVisibility(liveDetailData.isNeedApply() ? View.VISIBLE : View.GONE);

        cvApply.setBackgroundColor(BaseUtils.getThemeColor(mContext));
        // For any comment config other than 3 the comment bar is shown; for 3 it keeps its layout
        // visibility.
        if (3 != liveDetailData.getCommentConfig()) {
            clComment.setVisibility(View.VISIBLE);
        }
        tvNameTag.setTextColor(BaseUtils.getThemeColor(mContext));
        tvFixNameTag.setTextColor(BaseUtils.getThemeColor(mContext));
        Drawable bg = tvNameTag.getBackground();
        // Recoloring works only on a GradientDrawable background: fill at 0.1 alpha and stroke at
        // 0.2 alpha of the theme color, stroke width from size_0_5.
        if (bg instanceof GradientDrawable) {
            final GradientDrawable background = (GradientDrawable) bg;
            background.setColor(BaseUtils.getThemeColorAlpha(mContext, 0.1f));
            background.setStroke(getResources().getDimensionPixelSize(R.dimen.size_0_5), BaseUtils.getThemeColorAlpha(mContext, 0.2f));
        }

        Drawable dr = tvFixNameTag.getBackground();
        if (dr instanceof GradientDrawable) {
            final GradientDrawable background = (GradientDrawable) dr;
            background.setColor(BaseUtils.getThemeColorAlpha(mContext, 0.1f));
            background.setStroke(getResources().getDimensionPixelSize(R.dimen.size_0_5), BaseUtils.getThemeColorAlpha(mContext, 0.2f));
        }

        tabLayout.setIndicatorColor(BaseUtils.getThemeColor(mContext));
        tabLayout.setTextSelectColor(BaseUtils.getThemeColor(mContext));

    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Each toggle tells the comment page to refilter: checked shows only the compere, using
        // the live's author list when data exists.
        LiveCommentRefreshEvent refreshEvent = new LiveCommentRefreshEvent(false);
        refreshEvent.setOnlyShowCompere(isChecked);
        if (liveDetailData != null) {
            refreshEvent.setAuthorList(liveDetailData.getNewsAuthors());
        }
        EventBus.getDefault().post(refreshEvent);
    }

    /**
     * 获取观点列表高度
     *
     * @return 至少200dp
     */
    int getOpinionViewHeight() {
        // Room left on screen below the player, app bar and pinned toolbar, e.g. 2000 - 600 - 900
        // - 150 = 350 px; with a 200 dp floor at density 3 (600 px) the result is 600.
        int suitHeight = (int) DeviceUtils.getScreenHeight(mContext) - videoPlayer.getHeight() - appbarLayout.getHeight() - tlFix.getHeight();
        //保底高度200dp
        float minHeight = DeviceUtils.dpToPixel(mContext, 200);
        return (int) Math.max(suitHeight, minHeight);
    }


    private void setAppBarScrollable(boolean scrollable) {
        // Both branches keep EXIT_UNTIL_COLLAPSED; only the scrollable case adds SCROLL, without
        // which the app bar does not collapse at all. setLayoutParams is needed for the new flags
        // to take effect.
        if (scrollable) {
            final int flag = AppBarLayout.LayoutParams.SCROLL_FLAG_EXIT_UNTIL_COLLAPSED;
            View child = appbarLayout.getChildAt(0);
            AppBarLayout.LayoutParams params = (AppBarLayout.LayoutParams) child.getLayoutParams();
            params.setScrollFlags(flag | AppBarLayout.LayoutParams.SCROLL_FLAG_SCROLL);
            child.setLayoutParams(params);
        } else {
            final int flag = AppBarLayout.LayoutParams.SCROLL_FLAG_EXIT_UNTIL_COLLAPSED;
            View child = appbarLayout.getChildAt(0);
            AppBarLayout.LayoutParams params = (AppBarLayout.LayoutParams) child.getLayoutParams();
            params.setScrollFlags(flag);
            child.setLayoutParams(params);
        }
    }

    // 点击的实际处理逻辑，由 ThrottleClickAspect 节流后调用
    static final void onClick_aroundBody0(LiveDetailFragment fragment, View v, JoinPoint joinPoint) {
        // Dispatches on view id; ids not matched here do nothing. The fragment is also the back
        // and more listener on each cover view, so those clicks arrive here as well.
        int id = v.getId();

        if (id == R.id.tv_fix_expand) {
            // Expands the app bar with animation from the pinned toolbar.
            fragment.appbarLayout.setExpanded(true, true);
        } else if (id == R.id.tv_comment_hint) {
            // Nothing opens unless PageSkip.checkLogin passes.
            if (PageSkip.checkLogin(fragment.mContext)) {
                if (fragment.commentDialog == null) {
                    // The dialog limits input to 120 characters over 2 rows; sending posts the
                    // text for the current live id, and the presenter's answer comes back through
                    // handleCommentSuccess.
                    fragment.commentDialog =
                            CommentDialog.newBuilder(fragment.mContext)
                                    .contentMaxLength(120)
                                    .row(2)
                                    .hint(fragment.getString(R.string.please_input_chat_content))
                                    .setOnSendClickListener(new CommentDialog.OnSendClickListener() {
                                        @Override
                                        public void sendContent(String s, String commentImage) {
                                            fragment.mPresenter.addComment(fragment.liveDetailData.getId(), s);
                                        }
                                    }).build();
                }
                fragment.commentDialog.show(fragment.getChildFragmentManager());
            }

        } else if (id == R.id.ll_live_guest_container) {
            // The guest list page needs a selected report id, so the tap is ignored when the live
            // had no report items.
            if (fragment.lastReportListData == null) {
                return;
            }
            Bundle bundle = new Bundle();
            bundle.putLong("reportId", fragment.lastReportListData.getId());
            PageSkip.startActivity(fragment.mContext, "/live/guestList", bundle);
        } else if (id == R.id.cv_apply) {
            // Sends an apply request for this live id.
            fragment.mPresenter.liveApply(fragment.liveDetailData.getId());
        } else if (id == R.id.iv_back) {
            PageSkip.finishActivity(fragment.getActivity());
        } else if (id == R.id.iv_more) {
            ShareUtils.shareCommon(fragment.getActivity() , fragment.liveDetailData);
        }

    }

    @OnClick({R2.id.tv_fix_expand, R2.id.tv_comment_hint, R2.id.ll_live_guest_container, R2.id.cv_apply})
    @Override
    public void onClick(View v) {
        try {
            JoinPoint joinPoint = Factory.makeJP(ajc$tjp_0, this, this, v);
            ThrottleClickAspect aspect = ThrottleClickAspect.aspectOf();
            Object[] state = {this, v, joinPoint};
            // The aspect's throttleClick decides whether the closure, and so onClick_aroundBody0,
            // runs.
            aspect.throttleClick(new LiveDetailFragment$AjcClosure1(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            // Passes any Throwable on unchanged; see rethrow.
            throw rethrow(throwable);
        }
    }


    @Override
    public void setData(Object data) {

    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        // The argument data goes through the same path a later presenter result would use.
        handleLiveDetail(liveDetailData);
    }

    @Override
    public void showMessage(String message) {
        // A null message falls back to the generic network error text.
        HToast.showShort(null == message ? getString(R.string.net_error) : message);
    }

    @Override
    public void handleLiveDetail(LiveDetailData liveDetailData) {
        // A null result is ignored and the page keeps its current data.
        if (null == liveDetailData) {
            return;
        }
        // Must be assigned before initMultiList, whose cover and player setup read the field
        // rather than the argument.
        this.liveDetailData = liveDetailData;
        initMultiList(liveDetailData.getAppReportResponseList());
        initViewPager();
        List<LiveGuestListData> list = liveDetailData.getNewsAuthors();
        if (list != null && !list.isEmpty()) {
            // The first author's icon fills both the header avatar and the pinned toolbar avatar.
            LiveGuestListData guestListData = list.get(0);
            ImageLoader.with(mContext).load(guestListData.getIcon())
                    .placeHolder(R.drawable.ic_default_special_user_avatar)
                    .into(ivAvatar);

            ImageLoader.with(mContext).load(guestListData.getIcon())
                    .placeHolder(R.drawable.ic_default_special_user_avatar)
                    .into(ivFixAvatar);
        }
        tvName.setText(liveDetailData.getSign());
        tvFixName.setText(liveDetailData.getSign());

        tvLiveIntroduce.setText(liveDetailData.getSummary());
    }

    private void initViewPager() {

        // Pages are keyed by the live id; the tab titles come from the live_string_tab_detail
        // array.
        LiveDetailPagerAdapter adapter = new LiveDetailPagerAdapter(this, liveDetailData.getId());
        viewPager.setAdapter(adapter);
        tabLayout.setViewPager(viewPager, getResources().getStringArray(R.array.live_string_tab_detail));

    }

    private void initMultiList(List<LiveReportListData> reportListData) {
        // With report items the first one is selected, marked playing and loaded into the player;
        // without them only the live's cover is shown. Both paths register the offset listener and
        // make the app bar collapsible.
        if (null != reportListData && !reportListData.isEmpty()) {
            llLiveMultiContainer.setVisibility(View.VISIBLE);
            rvLiveMulti.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
            LiveMultiListAdapter adapter = new LiveMultiListAdapter(mContext);
            adapter.setOnItemClickListener(new LiveDetailFragment$2(this));
            rvLiveMulti.addItemDecoration(new VerticalDividerItemDecoration.Builder(mContext).sizeProvider(adapter)
                    .colorResId(R.color.white)
                    .build());
            rvLiveMulti.setAdapter(adapter);
            adapter.replaceData(reportListData);
            // This becomes the item that later list clicks compare against.
            lastReportListData = reportListData.get(0);
            lastReportListData.setPlaying(true);
            initVideoPlayer(lastReportListData);
            appbarLayout.addOnOffsetChangedListener(offsetChangedListener);
            setAppBarScrollable(true);
        } else {
            appbarLayout.addOnOffsetChangedListener(offsetChangedListener);
            setAppBarScrollable(true);
            showVideoCover(liveDetailData);
        }
    }

    /**
     * @param liveDetailData 实时数据
     */
    private void showVideoCover(LiveDetailData liveDetailData) {
        LiveVideoCoverView liveVideoCoverView = new LiveVideoCoverView(mContext);
        liveVideoCoverView.setBackClickListener(this);
        liveVideoCoverView.setMoreClickListener(this);
        String image = liveDetailData.getCoverImage();
        // State 2 picks the living cover, 1 the preview cover, and any other value the review
        // cover.
        switch (liveDetailData.getState()) {
            default:
                liveVideoCoverView.showReviewNoVideo(liveDetailData.getTitle(), image);
                break;
            case 2:
                liveVideoCoverView.showLivingNoVideo(liveDetailData.getTitle(), image);
                break;
            case 1:
                liveVideoCoverView.showPreviewNoVideo(liveDetailData.getTitle(), image);
                break;
        }
        // An empty URL is given, so the start button is hidden; there is nothing to play.
        videoPlayer.getStartButton().setVisibility(View.GONE);
        new GSYNewVideoOptionBuilder()
                .setThumbImageView(liveVideoCoverView)
                .setUrl("")
                .setPlayTag(getVideoPlayTag())
                .setPlayPosition(0)
                .build(videoPlayer);
    }

    private void initVideoPlayer(LiveReportListData reportListData) {
        // Guests are requested per report, so the strip follows the selected report.
        mPresenter.getGuestList(reportListData.getId());
        LiveVideoCoverView liveVideoCoverView = new LiveVideoCoverView(mContext);
        liveVideoCoverView.setBackClickListener(this);
        liveVideoCoverView.setMoreClickListener(this);

        String coverImage;
        // Cover fallback: the report's first cover image unless the list is null, empty or its
        // first entry is empty, in which case the live's cover image.
        if (reportListData.getCoverImages() == null || reportListData.getCoverImages().isEmpty() || TextUtils.isEmpty(reportListData.getCoverImages().get(0))) {
            coverImage = liveDetailData.getCoverImage();
        } else {
            coverImage = reportListData.getCoverImages().get(0);
        }
        String videoUrl = getVideoUrl(reportListData);

        // With no URL for the current state the cover shows a no-video view and the start button
        // is hidden; otherwise a normal cover and start button.
        if (TextUtils.isEmpty(videoUrl)) {
            switch (reportListData.getState()) {
                default:
                    liveVideoCoverView.showReviewNoVideo(reportListData.getTitle(), coverImage);
                    break;
                case 2:
                    liveVideoCoverView.showLivingNoVideo(reportListData.getTitle(), coverImage);
                    break;
                case 1:
                    liveVideoCoverView.showPreviewNoVideo(reportListData.getTitle(), coverImage);
                    break;
            }
            videoPlayer.getStartButton().setVisibility(View.GONE);
        } else {
            liveVideoCoverView.showNormal(reportListData.getTitle(), coverImage);
            videoPlayer.getStartButton().setVisibility(View.VISIBLE);
        }


        new GSYNewVideoOptionBuilder()
                .setThumbImageView(liveVideoCoverView)
                .setVideoTitle(reportListData.getTitle())
                .setUrl(TextUtils.isEmpty(videoUrl) ? "" : videoUrl)
                .setPlayTag(getVideoPlayTag())
                .setPlayPosition(0)
                .setNeedLockFull(true)
                .setCacheWithPlay(true)
                .setVideoAllCallBack(new GSYSampleCallBack() {
                    @Override
                    public void onAutoComplete(String url, Object... objects) {
                        super.onAutoComplete(url, objects);
                        // Fullscreen is left before the callback switches or releases the video.
                        if (videoPlayer.isIfCurrentIsFullscreen()) {
                            //  全屏状态 => 不全屏状态
                            videoPlayer.onBackFullscreen();
                        }
                        // When a live stream ends and the report already has a playback URL, the
                        // item is moved to state 3 so getVideoUrl returns that URL; the switch
                        // reuses the current guest list. Example: state 2 with a playback URL
                        // leads to state 3 and the replay starts.
                        if (null != lastReportListData &&
                                lastReportListData.getState() == 2
                                && !TextUtils.isEmpty(lastReportListData.getPlaybackUrl())) {
                            // 当前直播+回放
                            lastReportListData.setState(3);
                            playVideo(lastReportListData, false);
                        } else {
                            // 直播，则播放，直播结束
                            GSYVideoManager.releaseAllVideos();
                        }
                    }

                    @Override
                    public void onPlayError(String url, Object... objects) {
                        super.onPlayError(url, objects);
                        if (videoPlayer.isIfCurrentIsFullscreen()) {
                            //  全屏状态 => 不全屏状态
                            videoPlayer.onBackFullscreen();
                        }
                        // After an error all players are released and the existing cover is
                        // redrawn as a no-video view for the item's state, using the item's own
                        // cover image as fallback.
                        GSYVideoManager.releaseAllVideos();
                        View view = videoPlayer.getThumbImageView();
                        if (view instanceof LiveVideoCoverView) {
                            String coverImage;
                            if (lastReportListData.getCoverImages() == null || lastReportListData.getCoverImages().isEmpty() || TextUtils.isEmpty(lastReportListData.getCoverImages().get(0))) {
                                coverImage = lastReportListData.getCoverImage();
                            } else {
                                coverImage = lastReportListData.getCoverImages().get(0);
                            }

                            LiveVideoCoverView liveVideoCoverView = ((LiveVideoCoverView) view);
                            switch (lastReportListData.getState()) {
                                default:
                                    liveVideoCoverView.showReviewNoVideo(lastReportListData.getTitle(), coverImage);
                                    break;
                                case 2:
                                    liveVideoCoverView.showLivingNoVideo(lastReportListData.getTitle(), coverImage);
                                    break;
                                case 1:
                                    liveVideoCoverView.showPreviewNoVideo(lastReportListData.getTitle(), coverImage);
                                    break;
                            }
                            videoPlayer.getStartButton().setVisibility(View.GONE);
                        }
                    }

                })
                .build(videoPlayer);
        // The player's own back and share buttons act like the cover's back and more buttons.
        videoPlayer.getBackButton().setOnClickListener(v -> PageSkip.finishActivity(getActivity()));
        videoPlayer.getRightShareIcon().setVisibility(View.VISIBLE);
        videoPlayer.getRightShareIcon().setOnClickListener(v -> ShareUtils.shareCommon(getActivity() , liveDetailData));
        if (!TextUtils.isEmpty(videoUrl)) {
            // Autoplay starts only when there is a URL; startPlayLogicJudgeWifi receives the
            // decision.
            videoPlayer.startPlayLogicJudgeWifi();
        }

    }

    final void playVideo(LiveReportListData reportListData) {
        // The list listener always refreshes the guest list when switching reports.
        playVideo(reportListData, true);
    }

    /**
     * Reuses the player built by initVideoPlayer and only swaps its source and cover, so the
     * callbacks set there stay in place. isRefreshGuestList is false only for the switch from live
     * to replay.
     */
    private void playVideo(LiveReportListData reportListData, boolean isRefreshGuestList) {
        if (isRefreshGuestList) {
            mPresenter.getGuestList(reportListData.getId());
        }
        LiveVideoCoverView liveVideoCoverView = new LiveVideoCoverView(mContext);
        liveVideoCoverView.setBackClickListener(this);
        liveVideoCoverView.setMoreClickListener(this);
        String coverImage;
        if (reportListData.getCoverImages() == null || reportListData.getCoverImages().isEmpty() || TextUtils.isEmpty(reportListData.getCoverImages().get(0))) {
            coverImage = liveDetailData.getCoverImage();
        } else {
            coverImage = reportListData.getCoverImages().get(0);
        }

        String videoUrl = getVideoUrl(reportListData);

        if (TextUtils.isEmpty(videoUrl)) {
            switch (reportListData.getState()) {
                default:
                    liveVideoCoverView.showReviewNoVideo(reportListData.getTitle(), coverImage);
                    break;
                case 2:
                    liveVideoCoverView.showLivingNoVideo(reportListData.getTitle(), coverImage);
                    break;
                case 1:
                    liveVideoCoverView.showPreviewNoVideo(reportListData.getTitle(), coverImage);
                    break;
            }
            // No URL: the player is released so nothing keeps playing under the no-video cover.
            videoPlayer.release();
            videoPlayer.getStartButton().setVisibility(View.GONE);
        } else {
            liveVideoCoverView.showNormal(reportListData.getTitle(), coverImage);
            videoPlayer.getStartButton().setVisibility(View.VISIBLE);
            // setUpLazy loads the new URL; startPlayLogic is posted 1000 ms later in fullscreen
            // and on the next message loop turn otherwise.
            videoPlayer.setUpLazy(videoUrl, true, null, null, reportListData.getTitle());
            final boolean isFullScreen = videoPlayer.isIfCurrentIsFullscreen();
            videoPlayer.postDelayed(() -> {
                videoPlayer.startPlayLogic();
            }, isFullScreen ? 1000 : 0);
        }
        // Replacing the thumb view shows the new cover in either branch.
        videoPlayer.setThumbImageView(liveVideoCoverView);

    }

    private String getVideoUrl(LiveReportListData reportListData) {
        // URL by state: 1 the notice URL, 2 the stream, 3 the playback URL, any other value the
        // resource URL. Example: state 3 returns getPlaybackUrl() even when a resource URL exists.
        String videoUrl = reportListData.getResourceUrl();
        switch (reportListData.getState()) {
            case 1:
                videoUrl = reportListData.getNoticeUrl();
                break;
            case 2:
                videoUrl = reportListData.getStream();
                break;
            case 3:
                videoUrl = reportListData.getPlaybackUrl();
                break;
            default:
                break;
        }
        return videoUrl;
    }

    @Override
    public void handleGuestList(BaseListResponse<LiveGuestListData> list) {
        // A null response gives null rows, so both cases fall into the hide branch.
        List<LiveGuestListData> rows = null != list ? list.getRecords() : null;
        if (null != list && null != rows && !rows.isEmpty()) {
            // The strip is shown only on the change from hidden; resetting the listener makes it
            // look up cl_author and its top again on the next offset change.
            if (llLiveGuestContainer.getVisibility() == View.GONE) {
                llLiveGuestContainer.setVisibility(View.VISIBLE);
                offsetChangedListener.reset();
            }
            // The more arrow appears only when the total exceeds 8, e.g. 9 shows it and 8 hides
            // it.
            ivGuestMore.setVisibility(list.getTotal() > 8 ? View.VISIBLE : View.GONE);
            tvLiveGuestNum.setText(getString(R.string.live_string_guest_num, list.getTotal()));
            // Adapter, layout manager and divider are set once, so repeated results do not stack
            // decorations.
            if (null == guestAvatarListAdapter) {
                guestAvatarListAdapter = new LiveGuestAvatarListAdapter(mContext);
                rvLiveGuest.setAdapter(guestAvatarListAdapter);
                rvLiveGuest.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
                rvLiveGuest.addItemDecoration(new VerticalDividerItemDecoration.Builder(mContext).sizeProvider(guestAvatarListAdapter).build());
            }
            guestAvatarListAdapter.replaceData(rows);
        } else {
            // Null or empty results hide and clear the strip only if it is visible, and reset the
            // listener the same way.
            if (llLiveGuestContainer.getVisibility() == View.VISIBLE) {
                llLiveGuestContainer.setVisibility(View.GONE);
                offsetChangedListener.reset();
                if (null != guestAvatarListAdapter) {
                    guestAvatarListAdapter.replaceData(new ArrayList<>());
                }
            }
        }
    }

    @Override
    public void handleCommentSuccess() {

        // Comment config 1 shows the pending-review message; any other value shows success. Either
        // way the comment list is asked to refresh.
        if (liveDetailData.getCommentConfig() == 1) {
            HToast.show(R.string.comment_checking);
        } else {
            HToast.show(R.string.comment_success);
        }

        EventBus.getDefault().post(new LiveCommentRefreshEvent(true));
    }

    /**
     * Tracks the app bar: the first offset callback after a reset finds cl_author and caches its
     * top, offsets decide whether the pinned toolbar shows, and state changes post
     * LiveDetailNestedScrollEvent to the child pages.
     */
    private class OffsetChangedListenerBase extends BaseAppBarStateChangeListener {
        ConstraintLayout clAuthor;
        int clAuthorTop = 0;

        void reset() {
            // Clearing the cached view makes the next offset callback re-read cl_author and its
            // top.
            clAuthor = null;
        }

        @Override
        public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
            super.onOffsetChanged(appBarLayout, verticalOffset);
            // The lookup is lazy because cl_author's top is read from the current layout.
            if (clAuthor == null) {
                clAuthor = appBarLayout.findViewById(R.id.cl_author);
                clAuthorTop = clAuthor.getTop();
            }

            // verticalOffset is the app bar offset, zero or negative. Example: a top of 300 with an offset of
            // -320 gives -20, so the toolbar shows; an offset of -200 gives 100 and hides it.
            // Visibility is set only when it changes.
            if (clAuthorTop + verticalOffset < 0) {
                if (tlFix.getVisibility() != View.VISIBLE) {
                    tlFix.setVisibility(View.VISIBLE);
                }
            } else {
                if (tlFix.getVisibility() != View.INVISIBLE) {
                    tlFix.setVisibility(View.INVISIBLE);
                }
            }
        }

        @Override
        public void onStateChanged(AppBarLayout appBarLayout, State state) {
            // Collapsed with the list idle posts the event with false; collapsed while the list is
            // scrolling posts it with true and false; any other state posts it with true.
            if (state == State.COLLAPSED) {
                if (recyclerState == RecyclerView.SCROLL_STATE_IDLE) {
                    EventBus.getDefault().post(new LiveDetailNestedScrollEvent(false));
                } else {
                    EventBus.getDefault().post(new LiveDetailNestedScrollEvent(true, false));

                }
            } else {
                EventBus.getDefault().post(new LiveDetailNestedScrollEvent(true));
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        GSYVideoManager gsyVideoManager = GSYVideoManager.instance();
        // The snapshot is taken even when the current video belongs to another page, but only this
        // page's video is paused.
        isPlaying = gsyVideoManager.isPlaying();
        if (isPlaying) {
            String testTag = gsyVideoManager.getPlayTag();
            if (TextUtils.equals(testTag, getVideoPlayTag())) {
                GSYVideoManager.onPause();
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Resumes only if the video was playing at pause and the manager still holds this page's
        // tag.
        if (isPlaying) {
            String testTag = GSYVideoManager.instance().getPlayTag();
            if (TextUtils.equals(testTag, getVideoPlayTag())) {
                GSYVideoManager.onResume();
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        String testTag = GSYVideoManager.instance().getPlayTag();
        // Releases all videos only when the manager's current playback belongs to this page.
        if (TextUtils.equals(testTag, getVideoPlayTag())) {
            GSYVideoManager.releaseAllVideos();
        }
    }

    // 将受检异常原样抛出
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // T is erased, so any Throwable escapes without a throws clause; the RuntimeException
        // return type lets callers write throw rethrow(...).
        throw (T) thrown;
    }

}
