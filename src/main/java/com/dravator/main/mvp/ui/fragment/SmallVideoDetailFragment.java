/*
 * Shows short videos as a vertical ViewPager2 in one of two modes, chosen by the channel id
 * restored in initBundle. A positive id means list mode: the saved list, page and position fill
 * the pager, and pull-to-refresh and load-more go through the presenter. Otherwise a single news
 * item is fetched with getNewsDetail, and handleNewsDetail turns it into a one-page list.
 * Bottom-bar actions read the item at the pager's current index and send requests to the
 * presenter. The handle* callbacks then update that item, notify the adapter with a payload and
 * record it in changedNewsMap. Lifecycle hooks pause, resume or release the shared GSY player only
 * when its play tag matches getVideoPlayerTag.
 */
package com.dravator.main.mvp.ui.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.BindView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.dravator.base.activity.CommentActivity;
import com.dravator.base.base.BaseConstants;
import com.dravator.base.base.BaseFragment;
import com.dravator.base.util.PageSkip;
import com.dravator.base.util.ShareUtils;
import com.dravator.base.util.SystemBarUtils;
import com.dravator.base.widget.dialog.CommentDialog;
import com.dravator.base.widget.refresh.CommonClassicFooter;
import com.dravator.base.widget.refresh.CommonClassicHeader;
import com.dravator.base.widget.video.SmallVideoPlayer;
import com.dravator.integral.IntegralUtil;
import com.dravator.main.MainUtils;
import com.dravator.main.R;
import com.dravator.main.di.component.DaggerSmallVideoDetailComponent;
import com.dravator.main.di.module.SmallVideoDetailModule;
import com.dravator.main.mvp.contract.SmallVideoDetailContract;
import com.dravator.main.mvp.model.entity.news.NewsCommentType;
import com.dravator.main.mvp.model.entity.news.NewsDetailData;
import com.dravator.main.mvp.model.entity.news.NewsListData;
import com.dravator.main.mvp.model.entity.news.NewsStatusType;
import com.dravator.main.mvp.presenter.SmallVideoDetailPresenter;
import com.dravator.main.mvp.ui.adapter.SmallVideoDetailAdapter;
import com.dravator.main.mvp.ui.widget.DetailBottomBar;
import com.dravator.main.mvp.ui.widget.dialog.SmallVideoCommentListDialog;
import com.dravator.main.mvp.ui.widget.empty.DetailLossNoDataCallBack;
import com.dravator.statistics.Statistics;
import com.dravator.xinhuasdk.di.component.AppComponent;
import com.dravator.xinhuasdk.utils.HToast;
import com.dravator.xinhuasdk.widget.emptyLoadEngine.callback.Callback;
import com.dravator.xinhuasdk.widget.emptyLoadEngine.emptyViewHelp.EmptyLoad;
import com.dravator.xinhuasdk.widget.titlebar.TitleBar;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SmallVideoDetailFragment extends BaseFragment<SmallVideoDetailPresenter> implements SmallVideoDetailContract.View, OnRefreshLoadMoreListener, DetailBottomBar.OnBottomBarClickListener, SmallVideoCommentListDialog.OnCommentInputListener {
    /**
     * Passed to the footer's setFinishDuration when load-more finishes.
     */
    private static final int DURATION_FINISH_LOAD = 100;
    private static final int DURATION_REBOUND = 300;

    @BindView(R.id.viewPager)
    ViewPager2 viewPager;
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.titleBar)
    TitleBar titleBar;

    /**
     * True when the pending list request came from onRefresh and false for onLoadMore;
     * handleNewsList and finishRefreshLayoutWithNoMoreData both branch on it, so it is set before
     * the presenter call.
     */
    protected boolean isRefresh = true;
    /**
     * Captured in onStop and read in onResume, so playback resumes only if the player was playing
     * when the fragment stopped.
     */
    private boolean isPlaying = false;
    protected boolean noMoreData = false;

    /**
     * Above zero selects list mode (paging enabled, list from the bundle); zero or below selects
     * single-item mode, loaded through getNewsDetail.
     */
    private int channelId;
    private int pageNum;
    private int position;
    private ArrayList<NewsListData> newsList;
    private SmallVideoDetailAdapter adapter;
    private NewsListData newsData;
    /**
     * Unsent comment drafts keyed by news id; a draft is stored when the dialog closes or the
     * comment screen returns without sending, and removed when that comment is sent.
     */
    private Map<Long, String> commentMap;

    private CommentDialog commentDialog;
    private SmallVideoCommentListDialog commentListDialog;
    /**
     * Maps a pager index to an item whose counts or state changed while this screen was open;
     * handed out by getChangedNewsMap and null until the first change.
     */
    private HashMap<Integer, NewsListData> changedNewsMap;
    private EmptyLoad emptyLoad;

    public static SmallVideoDetailFragment newInstance(Bundle args) {
        SmallVideoDetailFragment fragment = new SmallVideoDetailFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void setData(@Nullable Object data) {
    }

    @Override
    public void setupFragmentComponent(@NonNull AppComponent appComponent) {
        DaggerSmallVideoDetailComponent.builder()
                .appComponent(appComponent)
                .smallVideoDetailModule(new SmallVideoDetailModule(this))
                .build()
                .inject(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_small_video_detail;
    }

    @Override
    protected void initBundle(@Nullable Bundle savedInstanceState) {
        super.initBundle(savedInstanceState);
        if (savedInstanceState != null) {
            channelId = savedInstanceState.getInt("SKIP_ID");
            if (channelId > 0) {
                newsList = savedInstanceState.getParcelableArrayList("SKIP_DATA");
                pageNum = savedInstanceState.getInt("SKIP_PAGE_NUM");
                position = savedInstanceState.getInt("SKIP_POSITION");
            } else {
                newsData = savedInstanceState.getParcelable("SKIP_DATA");
            }
        }
    }

    @Override
    protected void initWidget(@Nullable Bundle savedInstanceState) {
        super.initWidget(savedInstanceState);
        // Pushes the title bar below the status bar by setting its top margin to the status bar
        // height; the cast requires the bar to sit in a FrameLayout.
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) titleBar.getLayoutParams();
        layoutParams.topMargin = SystemBarUtils.getStatusBarHeight(mContext);
        titleBar.setLayoutParams(layoutParams);
        titleBar.setLeftBtn(0, R.drawable.ic_back_white, view -> PageSkip.finishActivity(getActivity()));

        CommonClassicHeader header = new CommonClassicHeader(mContext);
        header.setAccentColor(Color.WHITE);
        header.setBackgroundResource(R.color.black);
        refreshLayout.setRefreshHeader(header);
        CommonClassicFooter footer = new CommonClassicFooter(mContext);
        footer.setAccentColor(Color.WHITE);
        footer.setNoMoreDataText(R.string.no_more_data_small_video);
        footer.setFinishDuration(DURATION_FINISH_LOAD);
        refreshLayout.setRefreshFooter(footer);
        // Refresh and load-more are enabled and the listener is attached only in list mode, so
        // onRefresh and onLoadMore never run for a single item.
        if (channelId > 0) {
            refreshLayout.setEnableRefresh(true);
            refreshLayout.setEnableLoadMore(true);
            refreshLayout.setOnRefreshLoadMoreListener(this);
        }
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        // List mode fills the pager at once; single-item mode has no adapter until
        // handleNewsDetail calls initVideoList, so bottom-bar callbacks depend on that having
        // happened.
        if (channelId > 0) {
            initVideoList(newsList);
        } else {
            mPresenter.getNewsDetail(newsData);
        }
    }

    private void initVideoList(ArrayList<NewsListData> list) {
        // The adapter receives the starting index and the player tag; setCurrentItem without
        // smooth scrolling jumps straight to the restored position.
        adapter = new SmallVideoDetailAdapter(list, position);
        adapter.setVideoPlayTag(getVideoPlayerTag());
        adapter.setOnBottomBarClickListener(this);
        viewPager.setAdapter(adapter);
        viewPager.setOrientation(ViewPager2.ORIENTATION_VERTICAL);
        viewPager.registerOnPageChangeCallback(new SmallVideoOnPageChangeListener());
        viewPager.setCurrentItem(position,false);
    }

    @Override
    public void onCommentInput() {
        // Built once and reused; its send and dismiss listeners look up the current item when they
        // fire, so a draft saved on dismiss belongs to the video on screen at that moment.
        if (commentDialog == null) {
            if (commentMap == null)
                commentMap = new HashMap<>(32);
            commentDialog = CommentDialog.newBuilder(mContext)
                    .contentMaxLength(120)
                    .row(2).hint(getString(R.string.say_something))
                    .setOnSendClickListener((content, extra) -> {
                        NewsListData data = getCurrentPositionData();
                        commentMap.remove(data.getId());
                        mPresenter.comment(content, data.getId());
                    })
                    .setOnDismissListener(dialog -> {
                        NewsListData data = getCurrentPositionData();
                        commentMap.put(data.getId(), commentDialog.getContent());
                    })
                    .build();
        }
        NewsListData data = getCurrentPositionData();
        // Restores the draft for the current item, or null when it has none.
        commentDialog.setContent(commentMap.get(data.getId()));
        commentDialog.show(getChildFragmentManager());
    }

    @Override
    public void onCommentSkip() {
        NewsListData data = getCurrentPositionData();
        if (commentListDialog == null) {
            // The first open creates the dialog with the item id and whether commenting is allowed
            // (anything but FORBID); later opens retarget the same dialog and refresh its list.
            commentListDialog = SmallVideoCommentListDialog.newInstance(data.getId(), data.getCanComment() != NewsCommentType.FORBID);
            commentListDialog.setOnCommentInputListener(this);
        } else {
            commentListDialog.setNewsId(data.getId());
            commentListDialog.setCanComment(data.getCanComment() != NewsCommentType.FORBID);
            commentListDialog.refresh();
        }
        commentListDialog.show(getChildFragmentManager());
    }

    @Override
    public void onComment() {
        if (commentMap == null)
            commentMap = new HashMap<>(32);
        NewsListData data = getCurrentPositionData();
        // The full comment screen receives any draft; its answer arrives in onActivityResult under
        // REQUEST_CODE_COMMENT.
        CommentActivity.showForNews(this, commentMap.get(data.getId()));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == BaseConstants.REQUEST_CODE_COMMENT) {
            // Without a result intent there is no content to send or keep as a draft.
            if (data == null) {
                return;
            }
            String content = data.getStringExtra("KEY_COMMENT_CONTENT");
            NewsListData newsData = getCurrentPositionData();
            // result code 1: the comment was sent, otherwise keep it as a draft
            if (resultCode == CommentActivity.RESULT_ACTION_SEND) {
                commentMap.remove(newsData.getId());
                mPresenter.comment(content, newsData.getId());
            } else {
                commentMap.put(newsData.getId(), content);
            }
        }
    }

    @Override
    public void onPraiseClick() {
        NewsListData data = getCurrentPositionData();
        mPresenter.praise(data.isPraise(), data.getId(), data.getType());
    }

    @Override
    public void onShareClick() {
        NewsListData data = getCurrentPositionData();
        ShareUtils.shareCommon(getActivity(), data);
    }

    /**
     * Looks up the adapter item at the pager's current index; requires initVideoList to have set
     * the adapter.
     */
    private NewsListData getCurrentPositionData() {
        int position = viewPager.getCurrentItem();
        return adapter.getItem(position);
    }

    /**
     * Defers playback until scrolling stops: onPageSelected stores the target index, and the idle
     * state plays it once and resets the index to -1. Example: swiping from page 2 to 3 stores 3,
     * then idle plays 3 and clears it.
     */
    class SmallVideoOnPageChangeListener extends ViewPager2.OnPageChangeCallback {
        private int position = -1;
        private boolean isFirst = true;

        public SmallVideoOnPageChangeListener() {
        }

        @Override
        public void onPageSelected(int position) {
            super.onPageSelected(position);
            // The first selection after registration is ignored, so no playVideo call follows it.
            if (isFirst) {
                isFirst = false;
                return;
            }
            this.position = position;
        }

        @Override
        public void onPageScrollStateChanged(int state) {
            super.onPageScrollStateChanged(state);
            if (state == ViewPager2.SCROLL_STATE_IDLE) {
                // Read history is recorded on every idle state, even when the page did not change.
                MainUtils.addReadHistory(mContext, getCurrentPositionData());
                // -1 means no new page was selected since the last idle state.
                if (this.position >= 0) {
                    playVideo(position);
                    this.position = -1;
                }
            }
        }
    }

    private void playVideo(int position) {
        // Looks up the player inside the holder bound at that index; when the view is missing or
        // of another type, nothing starts.
        View view = adapter.getViewByPosition(position, R.id.small_video_player);
        if (view instanceof SmallVideoPlayer) {
            ((SmallVideoPlayer) view).startPlayLogic();
        }
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // Refresh restarts at page 1 and load-more increments; for example a refresh followed by
        // two load-mores requests pages 1, 2 and 3.
        pageNum = 1;
        isRefresh = true;
        mPresenter.getNewsList(channelId, pageNum);
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        ++pageNum;
        isRefresh = false;
        mPresenter.getNewsList(channelId, pageNum);
    }

    @Override
    public void handleNewsList(List<NewsListData> newsList) {
        // An empty result clears the pager on refresh, but on load-more only shows a toast and
        // keeps the current list.
        if (newsList == null || newsList.isEmpty()) {
            if (isRefresh) {
                adapter.setList(new ArrayList<>());
                return;
            } else {
                HToast.showShort(R.string.no_more_data);
                return;
            }
        }
        if (isRefresh) {
            // The old list is copied before setList replaces it, so compareData gets the
            // pre-refresh items and a copy of the new list.
            List<NewsListData> oldList = null;
            if (adapter.getItemCount() > 0) {
                oldList = new ArrayList<>(adapter.getData());
            }
            List<NewsListData> newList = new ArrayList<>(newsList);
            // Read before setList, while the pager still shows the old data.
            NewsListData currentPositionData = oldList != null ? getCurrentPositionData() : null;
            NewsListData newListData = newsList.get(0);
            // When the first new item differs from the one on screen, or nothing is on screen,
            // autoplay restarts at index 0.
            boolean differentList = currentPositionData == null || currentPositionData.getId() != newListData.getId();
            if (differentList) {
                adapter.setAutoPlayPosition(0);
            }
            adapter.setList(newsList);
            if (oldList != null) {
                mPresenter.compareData(oldList, newList);
            }
        } else {
            // New items are appended after 500 ms and the pager then moves one page forward; for
            // example on index 9 of 10, the view moves to index 10, the first new video.
            viewPager.postDelayed(() -> {
                adapter.addData(newsList);
                viewPager.setCurrentItem(viewPager.getCurrentItem() + 1);
            }, 500);
        }
    }

    @Override
    public void handleNewsDetail(NewsDetailData data) {
        // Null data or any status other than PRODUCT shows the empty page, whose reload callback
        // retries the detail request.
        if (data == null || data.getStatus() != NewsStatusType.PRODUCT) {
            getEmptyLoad().showDataEmpty();
            return;
        }
        NewsDetailData.NewsAudioVideoBean newsAudioVideoBean = data.getNewsAudioVideo();
        // Fills the item's video url and cover image from the nested audio/video bean when it is
        // present.
        if (newsAudioVideoBean != null) {
            data.setVideoUrl(newsAudioVideoBean.getUrl());
            data.setVideoImage(newsAudioVideoBean.getImgUrl());
        }
        ArrayList<NewsListData> list = new ArrayList<>();
        list.add(data);
        initVideoList(list);
    }

    @Override
    public void handleCommentSuccess(String content) {
        NewsListData data = getCurrentPositionData();
        // Only RELEASE_FIRST raises the local count and refreshes the open list dialog; other
        // modes just report that the comment is under review. Points and statistics are recorded
        // in both cases.
        if (data.getCanComment() == NewsCommentType.RELEASE_FIRST) {
            HToast.show(R.string.comment_success);
            data.setCommentCount(data.getCommentCount() + 1);
            int position = viewPager.getCurrentItem();
            // The payload asks the adapter to rebind only the comment part of the current page.
            adapter.notifyItemChanged(position, SmallVideoDetailAdapter.PAYLOAD_COMMENT);
            changeNewsData(data);
            if (commentListDialog != null && commentListDialog.isShowing()) {
                commentListDialog.refresh();
            }
        } else {
            HToast.show(R.string.comment_checking);
        }
        IntegralUtil.comment();
        Statistics.getBehavior().comment(data, content);
    }

    @Override
    public void handlePraiseSuccess(boolean isCancel) {
        HToast.show(isCancel ? R.string.praise_cancel_success : R.string.praise_success);
        NewsListData data = getCurrentPositionData();
        // isCancel is the state before the request, so both flag and count flip. Example: 10
        // praises, not praised, gives flag 1 and 11.
        data.setIsPraise(!isCancel ? 1 : 0);
        data.setPraiseCount(data.getPraiseCount() + (isCancel ? -1 : 1));
        int position = viewPager.getCurrentItem();
        adapter.notifyItemChanged(position, SmallVideoDetailAdapter.PAYLOAD_PRAISE);
        changeNewsData(data);
        // Statistics and points are recorded only when the item becomes praised, not on cancel.
        if (data.isPraise()) {
            Statistics.getBehavior().praise(data);
            IntegralUtil.praise();
        }
    }

    @Override
    public void handleChangedNewsList(List<NewsListData> changedNewsList) {
        if (changedNewsList == null) {
            return;
        }
        if (changedNewsMap == null) {
            changedNewsMap = new HashMap<>(16);
        }
        for (NewsListData data : changedNewsList) {
            // Keys come from indexOf in the current adapter data, so an item not found there is
            // stored under -1, and later unmatched items overwrite it.
            changedNewsMap.put(adapter.getData().indexOf(data), data);
        }
    }

    private void changeNewsData(NewsListData data) {
        if (changedNewsMap == null) {
            changedNewsMap = new HashMap<>(16);
        }
        // Keyed by the current pager index, so repeated changes to one item overwrite its entry.
        changedNewsMap.put(viewPager.getCurrentItem(), data);
    }

    public HashMap<Integer, NewsListData> getChangedNewsMap() {
        return changedNewsMap;
    }

    @Override
    public void showMessage(@Nullable String message) {
        // A null message falls back to the network error text.
        HToast.showShort(message == null ? getString(R.string.net_error) : message);
    }

    @Override
    public void onStop() {
        super.onStop();
        GSYVideoManager videoManager = GSYVideoManager.instance();
        // Pauses only when the playing video carries this fragment's tag, so a player owned by
        // another screen is left running.
        isPlaying = videoManager.isPlaying();
        if (isPlaying && videoManager.getPlayTag().equals(getVideoPlayerTag())) {
            GSYVideoManager.onPause();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (isPlaying && GSYVideoManager.instance().getPlayTag().equals(getVideoPlayerTag())) {
            GSYVideoManager.onResume();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the shared player only if it was last used with this fragment's tag.
        if (GSYVideoManager.instance().getPlayTag().equals(getVideoPlayerTag())) {
            GSYVideoManager.releaseAllVideos();
        }
    }

    /**
     * 重写返回按钮事件，全屏播放时先退出全屏
     *
     * @return true, 代表已处理返回键  false,代表没有处理
     */
    @Override
    public boolean onBackPressed() {
        if (GSYVideoManager.backFromWindowFull(mContext)) {
            return true;
        }
        return super.onBackPressed();
    }

    /**
     * Every instance of this class shares this tag, while a subclass gets its own simple name.
     */
    protected String getVideoPlayerTag() {
        return this.getClass().getSimpleName();
    }

    /**
     * 完成刷新没有更多数据
     */
    protected void finishRefreshLayoutWithNoMoreData() {
        // Picks one of four finish calls; for example, a load-more with noMoreData true calls
        // finishLoadMoreWithNoMoreData, and the footer shows no_more_data_small_video.
        if (isRefresh) {
            if (noMoreData) {
                refreshLayout.finishRefreshWithNoMoreData();
            } else {
                refreshLayout.finishRefresh();
            }
        } else {
            if (noMoreData) {
                refreshLayout.finishLoadMoreWithNoMoreData();
            } else {
                refreshLayout.finishLoadMore();
            }
        }
    }

    @Override
    public void noMoreData(boolean noMoreData) {
        // Read by finishRefreshLayoutWithNoMoreData the next time hideLoading runs.
        this.noMoreData = noMoreData;
    }

    @Override
    public void hideLoading() {
        // Ends whichever of refresh or load-more isRefresh marks as in progress.
        finishRefreshLayoutWithNoMoreData();
    }


    private EmptyLoad getEmptyLoad() {
        if (emptyLoad == null) {
            // Built on first use and bound over the refresh layout; reload retries the detail
            // request only when newsData exists, which is single-item mode.
            emptyLoad = EmptyLoad.startBuilder().bindTarget(refreshLayout)
                    .registerNoDataPageCallback(new DetailLossNoDataCallBack(true))
                    //注册点击重新加载的监听
                    .registerReloadListener(new Callback.OnReloadListener() {
                        @Override
                        public void onReload(View v) {
                            if (newsData != null) {
                                mPresenter.getNewsDetail(newsData);
                            }
                        }
                    }).build();
        }
        return emptyLoad;
    }

}
