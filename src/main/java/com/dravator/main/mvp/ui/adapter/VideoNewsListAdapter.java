/*
 * Extends the news-list adapter so that video-type items show as an inline video card, while every
 * other item keeps the parent's layout, binding and divider. The constructor registers the card
 * layout, getShowType maps items to it, and convert routes by view type to the private binders.
 * Those binders fill the card's bottom bar and set up the player with a cover view and playback
 * callbacks. They rely on getContext, videoPlayerTag and dp12, which come from the parent.
 * drawableProvider gives these cards their own divider.
 */
package com.dravator.main.mvp.ui.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack;
import com.dravator.base.util.BaseUtils;
import com.dravator.base.util.NumberUtil;
import com.dravator.base.util.ShareUtils;
import com.dravator.base.widget.video.CommonVideoPlayer;
import com.dravator.gsyplayer.builder.GSYNewVideoOptionBuilder;
import com.dravator.main.MainUtils;
import com.dravator.main.R;
import com.dravator.main.mvp.model.entity.news.NewsListData;
import com.dravator.main.mvp.model.entity.news.NewsShowType;
import com.dravator.main.mvp.model.entity.news.NewsType;
import com.dravator.statistics.Statistics;
import com.dravator.xinhuasdk.imageloader.loader.ImageLoader;

import java.util.Objects;

import org.jetbrains.annotations.NotNull;

public class VideoNewsListAdapter extends NewsListAdapter {


    public VideoNewsListAdapter(Context context) {
        super(context);
        // Without this registration the multi-type delegate would have no layout for
        // VIDEO_CHANNEL_FIX; requireNonNull throws at construction if the parent exposes no
        // delegate.
        Objects.requireNonNull(getMultiTypeDelegate()).addItemType(NewsShowType.VIDEO_CHANNEL_FIX, R.layout.recycler_item_news_video_channel_fix);
    }


    @Override
    protected int getShowType(@NotNull NewsListData item) {

        // Only VIDEO items are moved to the fixed channel card; all other types keep the parent's
        // mapping.
        if (item.getType() == NewsType.VIDEO) {
            return NewsShowType.VIDEO_CHANNEL_FIX;
        } else {
            return super.getShowType(item);
        }
    }

    @Override
    protected void convert(@NotNull BaseViewHolder holder, NewsListData item) {
        // Routing uses the holder's view type, which was produced by getShowType, so the two
        // methods must agree on VIDEO_CHANNEL_FIX.
        if (holder.getItemViewType() == NewsShowType.VIDEO_CHANNEL_FIX) {
            convertVideoChannelFix(holder, item);
        } else {
            super.convert(holder, item);
        }
    }

    /**
     * The bottom bar is bound on every call, but the player is set up only when it is not already
     * playing.
     */
    private void convertVideoChannelFix(BaseViewHolder holder, NewsListData item) {
        convertVideoChannelFixBottom(holder, item);
        CommonVideoPlayer video = holder.getView(R.id.list_item_video);

        // Skipping setup while playing keeps a rebind from replacing the cover and options of the
        // video that is running in this row.
        if (!video.getCurrentPlayer().isInPlayingState()) {
            View coverView = LayoutInflater.from(getContext())
                    .inflate(R.layout.layout_video_player_cover_video_list, null);

            ImageView coverImageView = coverView.findViewById(R.id.video_player_cover_image);
            ImageView coverStartView = coverView.findViewById(R.id.video_player_cover_start);
            TextView titleView = coverView.findViewById(R.id.video_player_title);
            TextView durationView = coverView.findViewById(R.id.video_player_cover_duration);
            TextView playCountView = coverView.findViewById(R.id.video_player_play_count);
            titleView.setText(item.getTitle());
            durationView.setText(item.getDuration());
            durationView.setVisibility(TextUtils.isEmpty(item.getDuration()) ? View.GONE : View.VISIBLE);
            playCountView.setText(NumberUtil.getPlayCount((int) (item.getReadCount())));
            long liveNum = item.getReadCount();
            // A read count of zero hides the play-count label instead of showing a zero value.
            if (liveNum == 0) {
                playCountView.setVisibility(View.GONE);
            } else {
                playCountView.setText(NumberUtil.getPlayCount((int) liveNum));
                playCountView.setVisibility(View.VISIBLE);
            }
            // Tapping the cover image opens the item through MainUtils.skip, while the start
            // button plays it inline in the list.
            coverImageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    MainUtils.skip(getContext(), item);
                }
            });
            coverStartView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    video.startPlayLogicJudgeWifi();
                }
            });
            ImageLoader.with(getContext())
                    .placeHolder(R.drawable.default_bg_16_9_radius_0)
                    .load(item.getVideoImage())
                    .into(coverImageView);

            String url = item.getVideoUrl();
            // TextUtils.isEmpty is true for null, so a missing URL becomes an empty string. The
            // play tag together with the layout position ties the shared player to this row.
            new GSYNewVideoOptionBuilder()
                    .setThumbImageView(coverView)
                    .setUrl(TextUtils.isEmpty(url) ? "" : url)
                    .setVideoTitle(item.getTitle())
                    .setPlayTag(videoPlayerTag)
                    .setPlayPosition(holder.getLayoutPosition())
                    .setNeedLockFull(true)
                    .setCacheWithPlay(true)
                    .setVideoAllCallBack(new GSYSampleCallBack() {
                        @Override
                        public void onPrepared(String url, Object... objects) {
                            super.onPrepared(url, objects);
                            // Each prepared playback is reported to statistics along with the URL
                            // that was actually prepared.
                            Statistics.getBehavior().playNewsListVideo(item, url);
                        }

                        @Override
                        public void onAutoComplete(String url, Object... objects) {
                            super.onAutoComplete(url, objects);
                            // The position is read when the callback fires, not when the row was
                            // bound, so it reflects any moves made since binding. Completion and
                            // error both end through onVideoEnd.
                            onVideoEnd(video, holder.getLayoutPosition());
                        }

                        @Override
                        public void onPlayError(String url, Object... objects) {
                            super.onPlayError(url, objects);
                            onVideoEnd(video, holder.getLayoutPosition());
                        }
                    })
                    .build(video);

            TextView tvTitle = video.getTitleTextView();
            tvTitle.setTextSize(18);
            tvTitle.setMaxLines(2);
            int mh = dp12;
            // The cast assumes the title sits inside a LinearLayout. Any other parent would throw
            // ClassCastException.
            LinearLayout.LayoutParams p = (LinearLayout.LayoutParams) tvTitle.getLayoutParams();
            p.leftMargin = mh;
            p.rightMargin = mh;
            tvTitle.setLayoutParams(p);
            tvTitle.setVisibility(View.VISIBLE);
            video.getBackButton().setVisibility(View.GONE);
        }
    }

    /**
     * The divider, subscribe button and logo are hidden, yet the subscribe text is still given the
     * theme colour.
     */
    private void convertVideoChannelFixBottom(BaseViewHolder holder, NewsListData item) {
        holder.setText(R.id.tv_name, item.getSource());
        holder.setGone(R.id.v_divider, true);
        holder.setGone(R.id.tv_subscribe, true);
        holder.setGone(R.id.iv_logo, true);
        ((TextView) holder.getView(R.id.tv_subscribe)).setTextColor(BaseUtils.getThemeColor(getContext()));
        holder.getView(R.id.iv_more).setOnClickListener(v -> {
            // The cast requires an Activity context, and this throws when the More button is
            // tapped if the adapter was built with any other context.
            ShareUtils.shareCommon((Activity) getContext(), item);
        });
        TextView commentView = holder.getView(R.id.tv_comment_count);
        long liveNum = item.getCommentCount();
        // A comment count of zero hides the label. Otherwise the count is shown without a unit.
        if (liveNum == 0) {
            commentView.setVisibility(View.GONE);
        } else {
            commentView.setText(NumberUtil.getCountNoUnit(liveNum));
            commentView.setVisibility(View.VISIBLE);
        }
    }


    @Override
    public Drawable drawableProvider(int position, RecyclerView parent) {
        // The adapter position is turned into a data index by subtracting the header count. For
        // example, position 3 with one header gives item 2. Header rows and an empty list get the
        // list_0 divider.
        int hf = position - getHeaderLayoutCount();
        if (getData().size() == 0 || hf < 0) {
            return ContextCompat.getDrawable(getContext(), R.drawable.shape_divider_list_0);
        }
        int type = getShowType(getItem(hf));
        // Video cards use the list_5 divider, and every other type defers to the parent with the
        // original adapter position.
        if (type == NewsShowType.VIDEO_CHANNEL_FIX) {
            return ContextCompat.getDrawable(getContext(), R.drawable.shape_divider_list_5);
        } else {
            return super.drawableProvider(position, parent);
        }
    }
}
