/*
 * Binds short-video detail pages, each holding a player, title, intro, share, comment and praise
 * counts, and a bottom bar. A full bind wires every click to the single OnBottomBarClickListener
 * and prepares the player through convertVideo. A partial bind carrying PAYLOAD_PRAISE or
 * PAYLOAD_COMMENT only refreshes the matching icon and counts. The play tag and the one-shot
 * autoPlayPosition are read by convertVideo, so both should be set before rows are bound.
 */
package com.dravator.main.mvp.ui.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack;
import com.shuyu.gsyvideoplayer.video.base.GSYBaseVideoPlayer;
import com.dravator.base.util.NumberUtil;
import com.dravator.base.widget.heart.DoubleClickConstraintLayout;
import com.dravator.base.widget.video.SmallVideoPlayer;
import com.dravator.gsyplayer.builder.GSYNewVideoOptionBuilder;
import com.dravator.main.R;
import com.dravator.main.mvp.model.entity.news.NewsCommentType;
import com.dravator.main.mvp.model.entity.news.NewsListData;
import com.dravator.main.mvp.ui.widget.DetailBottomBar;
import com.dravator.xinhuasdk.imageloader.loader.ImageLoader;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public class SmallVideoDetailAdapter extends BaseQuickAdapter<NewsListData, BaseViewHolder> {


    /**
     * 操作类型：点赞
     */
    public static final int PAYLOAD_PRAISE = 1;
    /**
     * 操作类型：评论
     */
    public static final int PAYLOAD_COMMENT = 2;
    /**
     * Tag passed to every player's options together with its row position. It stays null until
     * setVideoPlayTag is called.
     */
    private String videoPlayTag;

    /**
     * Data index, with headers excluded, whose video starts on its first bind. A value of -1 means
     * none, and convertVideo resets it to -1 after use so later rebinds do not restart playback.
     */
    private int autoPlayPosition = -1;

    private DetailBottomBar.OnBottomBarClickListener onBottomBarClickListener;


    public SmallVideoDetailAdapter(List<NewsListData> data, int autoPlayPosition) {
        super(R.layout.recycler_item_small_video_detail, data);
        this.autoPlayPosition = autoPlayPosition;
    }

    public void setVideoPlayTag(String videoPlayTag) {
        this.videoPlayTag = videoPlayTag;
    }

    public void setAutoPlayPosition(int autoPlayPosition) {
        this.autoPlayPosition = autoPlayPosition;
    }

    /**
     * This is a partial rebind. Only Integer payloads are read, and each known code updates just
     * its own views and leaves the player untouched. Unknown codes and other payload types are
     * ignored.
     */
    @Override
    protected void convert(@NotNull BaseViewHolder helper, NewsListData item, @NotNull List<?> payloads) {
        super.convert(helper, item, payloads);
        for (Object payload : payloads) {
            if (payload instanceof Integer) {
                // A praise toggle changes both the praised or unpraised icon and the count, so
                // both are refreshed.
                if (PAYLOAD_PRAISE == (Integer) payload) {
                    AppCompatImageView praiseIv = helper.getView(R.id.iv_praise);
                    praiseIv.setImageResource(item.isPraise() ? R.drawable.ic_praised_small_video_detail : R.drawable.ic_praise_small_video_detail);
                    helper.setText(R.id.tv_praise, NumberUtil.getCountNoUnit(item.getPraiseCount()));
                } else if (PAYLOAD_COMMENT == (Integer) payload) {
                    helper.setText(R.id.tv_comment, NumberUtil.getCountNoUnit(item.getCommentCount()));
                }
            }
        }
    }

    @Override
    protected void convert(@NotNull BaseViewHolder helper, NewsListData item) {
        helper.setText(R.id.tv_title, item.getRealTitle());
        helper.setText(R.id.tv_intro, item.getIntro());

        helper.setText(R.id.tv_share, NumberUtil.getCountNoUnit(item.getForwardCount()));
        helper.setText(R.id.tv_comment, NumberUtil.getCountNoUnit(item.getCommentCount()));
        helper.setText(R.id.tv_praise, NumberUtil.getCountNoUnit(item.getPraiseCount()));

        DetailBottomBar bottomBar = helper.getView(R.id.bottom_bar);
        // The bottom bar only gets the listener if it was set before this bind. The icon and
        // container click lambdas below read the field at click time, so they also see a listener
        // that is set later.
        if (null != onBottomBarClickListener) {
            bottomBar.setOnBottomBarClickListener(onBottomBarClickListener);
        }
        // INVISIBLE rather than GONE keeps the bar's layout space when comments are forbidden.
        bottomBar.setCommentBarVisibility(item.getCanComment() == NewsCommentType.FORBID ? View.INVISIBLE : View.VISIBLE);

        AppCompatImageView praiseIv = helper.getView(R.id.iv_praise);
        praiseIv.setImageResource(item.isPraise() ? R.drawable.ic_praised_small_video_detail : R.drawable.ic_praise_small_video_detail);
        praiseIv.setOnClickListener(v -> {
            if (null != onBottomBarClickListener) {
                onBottomBarClickListener.onPraiseClick();
            }
        });
        helper.getView(R.id.iv_comment).setOnClickListener(v -> {
            if (null != onBottomBarClickListener) {
                onBottomBarClickListener.onCommentSkip();
            }
        });
        helper.getView(R.id.iv_share).setOnClickListener(v -> {
            if (null != onBottomBarClickListener) {
                onBottomBarClickListener.onShareClick();
            }
        });

        DoubleClickConstraintLayout doubleClickConstraintLayout = helper.getView(R.id.cl_container);
        // A double tap takes the same praise path as tapping the praise icon, while a single tap
        // toggles play on this row's player.
        doubleClickConstraintLayout.setOnDoubleClickListener(v -> {
            if (null != onBottomBarClickListener) {
                onBottomBarClickListener.onPraiseClick();
            }
        });
        doubleClickConstraintLayout.setOnSimpleClickListener(v -> {
            SmallVideoPlayer videoPlayer = helper.getView(R.id.small_video_player);
            videoPlayer.togglePlay();
        });

        convertVideo(helper, item);
    }

    /**
     * Hides the row's start icon and hands it to the player. Unless this player is already playing
     * the same URL, it then builds a new cover and playback options and may start auto-play.
     */
    protected void convertVideo(BaseViewHolder helper, NewsListData item) {
        // 把封面和控制view关联
        SmallVideoPlayer videoPlayer = helper.getView(R.id.small_video_player);
        ImageView playIv = helper.getView(R.id.iv_start);
        playIv.setVisibility(View.GONE);
        videoPlayer.setSmallStartButton(playIv);

        boolean playing = videoPlayer.getCurrentPlayer().isInPlayingState();
        boolean currentUrl = TextUtils.equals(videoPlayer.getVideoUrl(), item.getVideoUrl());
        // Returning here keeps an ongoing playback of this item from being reset when the row is
        // bound again, for example after notifyItemChanged without a payload.
        if (playing && currentUrl) {
            return;
        }

        // The cover is inflated without a parent and handed to the player as its thumbnail view,
        // and its own start icon begins playback directly.
        View cover = LayoutInflater.from(getContext()).inflate(R.layout.layout_video_player_cover_small_video_detail, null);
        ImageView videoThumbIv = cover.findViewById(R.id.video_player_cover_image);
        ImageView coverStartIv = cover.findViewById(R.id.video_player_cover_start);
        coverStartIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                videoPlayer.startPlayLogic();
            }
        });
        ImageLoader.with(getContext())
                .load(item.getVideoImage())
                .into(videoThumbIv);
        String videoUrl = item.getVideoUrl();
        new GSYNewVideoOptionBuilder()
                .setThumbImageView(cover)
                .setUrl(TextUtils.isEmpty(videoUrl) ? "" : videoUrl)
                .setVideoTitle(item.getTitle())
                .setPlayTag(videoPlayTag)
                .setPlayPosition(helper.getLayoutPosition())
                .setNeedLockFull(true)
                .setCacheWithPlay(true)
                .setVideoAllCallBack(new GSYSampleCallBack() {
                    @Override
                    public void onAutoComplete(String url, Object... objects) {
                        super.onAutoComplete(url, objects);
                        videoPlayer.startPlayLogic();
                    }

                    @Override
                    public void onPlayError(String url, Object... objects) {
                        super.onPlayError(url, objects);
                        onVideoEnd(videoPlayer, helper.getLayoutPosition());
                    }
                })
                .build(videoPlayer);
        videoPlayer.getTitleTextView().setVisibility(View.GONE);
        videoPlayer.getBackButton().setVisibility(View.GONE);

        // For example, with one header and autoPlayPosition 0, the row at adapter position 1 gives
        // pos 0. It starts playing and sets autoPlayPosition back to -1, so only the first
        // matching bind auto-plays.
        int pos = helper.getAdapterPosition() - getHeaderLayoutCount();
        if (autoPlayPosition == pos) {
            // 该条位置默认自动播放
            autoPlayPosition = -1;
            videoPlayer.startPlayLogic();
        }
    }

    /**
     * Subclasses may override this. The default leaves full screen first and then releases all
     * videos held by GSYVideoManager, not only this row's.
     */
    protected void onVideoEnd(GSYBaseVideoPlayer videoPlayer, int position) {
        if (videoPlayer.isIfCurrentIsFullscreen()) {
            videoPlayer.onBackFullscreen();
        }
        GSYVideoManager.releaseAllVideos();
    }


    public void setOnBottomBarClickListener(DetailBottomBar.OnBottomBarClickListener onBottomBarClickListener) {
        this.onBottomBarClickListener = onBottomBarClickListener;
    }
}
