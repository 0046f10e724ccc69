/*
 * Lists report entries in six layouts chosen by each item's type: text only, one, two or four
 * images, an image grid, or a video. convert always fills the title, time, content and review
 * status first, then calls the method for the type, which only touches the views its layout adds.
 * The image views are registered as child-click targets, and grid cells open a photo detail page.
 * Video rows build a GSY player tagged with the string given at construction plus the row
 * position.
 */
package com.dravator.user.mvp.ui.common.adapter;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.luck.picture.lib.decoration.GridSpacingItemDecoration;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack;
import com.dravator.base.util.PageSkip;
import com.dravator.base.widget.video.CommonVideoPlayer;
import com.dravator.gsyplayer.builder.GSYNewVideoOptionBuilder;
import com.dravator.user.R;
import com.dravator.user.mvp.model.entity.ReportNewsData;
import com.dravator.xinhuasdk.imageloader.loader.ImageLoader;
import com.dravator.xinhuasdk.utils.DeviceUtils;
import com.dravator.xinhuasdk.widget.rclayout.RCRelativeLayout;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;

/**
 * 爆料列表适配器
 */
public class ReportNewsListAdapter extends BaseMultiItemQuickAdapter<ReportNewsData, BaseViewHolder> {

    /**
     * Passed unchanged as the play tag of every video row built by this adapter.
     */
    private String mVideoPlayerTag;

    public ReportNewsListAdapter(String videoPlayerTag) {
        super();
        // Item types 0 to 5 each map to one layout here; a type outside that range has no layout
        // registered in this constructor.
        addItemType(0, R.layout.user_recycler_item_report_list_common);
        addItemType(1, R.layout.user_recycler_item_report_list_one_img);
        addItemType(2, R.layout.user_recycler_item_report_list_two_img);
        addItemType(3, R.layout.user_recycler_item_report_list_four_img);
        addItemType(4, R.layout.user_recycler_item_report_list_multi_img);
        addItemType(5, R.layout.user_recycler_item_report_list_video);
        // Taps on these four image ids go to the child click listener the caller sets. Only
        // layouts that actually contain the ids can produce such taps.
        addChildClickViewIds(R.id.iv_img1, R.id.iv_img2, R.id.iv_img3, R.id.iv_img4);
        mVideoPlayerTag = videoPlayerTag;
    }

    @Override
    protected void convert(@NotNull BaseViewHolder helper, ReportNewsData item) {
        convertCommon(helper, item);
        // Type 0, and any type not listed, falls through the switch, so only the common fields are
        // filled.
        switch (item.getItemType()) {
            case 1:
                convertOneImage(helper, item);
                break;
            case 2:
                convertTwoImage(helper, item);
                break;
            case 3:
                convertFourImage(helper, item);
                break;
            case 4:
                convertMultiImage(helper, item);
                break;
            case 5:
                convertVideo(helper, item);
                break;
        }
    }

    private void convertMultiImage(BaseViewHolder holder, ReportNewsData item) {
        final List<String> imageUrl = item.getImageUrl();
        RecyclerView rvImg = holder.getView(R.id.rv_img);
        // The decoration and layout manager are added only when absent because a recycled row
        // keeps them. Adding the spacing decoration on every bind would stack it. The grid uses 3
        // columns with 4 dp spacing.
        if (rvImg.getItemDecorationCount() == 0) {
            rvImg.addItemDecoration(new GridSpacingItemDecoration(3, (int) DeviceUtils.dpToPixel(getContext(), 4), false));
        }
        if (rvImg.getLayoutManager() == null) {
            rvImg.setLayoutManager(new GridLayoutManager(getContext(), 3));
        }
        // A recycled row keeps its nested adapter, so only the data is swapped. The nested list
        // therefore always shows the current item's URLs.
        RecyclerView.Adapter adapter = rvImg.getAdapter();
        if (adapter == null) {
            adapter = new ReportMultiImageListAdapter();
            ((ReportMultiImageListAdapter) adapter).replaceData(imageUrl);
            rvImg.setAdapter(adapter);
        } else {
            ((ReportMultiImageListAdapter) adapter).replaceData(imageUrl);
        }
        // Requires getImageUrl to return an ArrayList, since putStringArrayList accepts only that
        // type.
        final ArrayList<String> imageList = (ArrayList<String>) imageUrl;
        ((ReportMultiImageListAdapter) adapter).setOnItemClickListener((ada, view, position) -> {
            // The listener is replaced on each bind, so the bundle carries the current item's
            // list. Tapping the third of five cells opens the detail page at position 2 with all
            // five URLs.
            Bundle bundle = new Bundle();
            bundle.putBoolean("SKIP_MODE", true);
            bundle.putInt("SKIP_POSITION", position);
            bundle.putStringArrayList("SKIP_DATA", imageList);
            PageSkip.startActivity(getContext(), "/main/photoDetail", bundle);
        });
    }

    private void convertVideo(BaseViewHolder holder, ReportNewsData item) {
        CommonVideoPlayer videoPlayer = holder.getView(R.id.video_player);
        RCRelativeLayout container = holder.getView(R.id.rl_video_container);
        // Setup runs only when the player is not playing, so rebinding a row whose video is still
        // running does not rebuild the player and interrupt it.
        if (!videoPlayer.getCurrentPlayer().isInPlayingState()) {
            // Inflated with no parent, so the cover root's XML layout parameters are not applied
            // here; the builder receives the view as the thumbnail.
            View coverView = LayoutInflater.from(getContext()).inflate(R.layout.user_layout_video_player_cover, null);
            final ImageView coverImage = coverView.findViewById(R.id.video_player_cover_image);
            coverView.findViewById(R.id.video_player_cover_start).setOnClickListener(v -> videoPlayer.startPlayLogicJudgeWifi());
            // When no cover image URL is given, the video URL itself is passed to the image loader
            // for the cover.
            if (TextUtils.isEmpty(item.getVideoImageUrl())) {
                ImageLoader.with(getContext())
                        .load(item.getVideoUrl())
                        .into(coverImage);
            } else {
                ImageLoader.with(getContext())
                        .load(item.getVideoImageUrl())
                        .into(coverImage);
            }
            String videoScale = item.getVideoScale();
            // The scale is expected as width*height, and parts must be empty or decimal integers
            // because parseInt throws otherwise. Splitting with limit -1 keeps empty parts, so
            // "720*" yields 720 and 0. For example, 720*1280 has width below height and gets a 3:4
            // box with a 163 dp end margin. 1920*1080, or equal sides, gets 16:9 with 63 dp.
            // Without a '*', the row keeps the ratio and margin it already had.
            if (!TextUtils.isEmpty(videoScale) && videoScale.contains("*")) {
                String[] split = videoScale.split("[*]", -1);
                int width = TextUtils.isEmpty(split[0]) ? 0 : Integer.parseInt(split[0]);
                int height = TextUtils.isEmpty(split[1]) ? 0 : Integer.parseInt(split[1]);
                if (width < height) {
                    // The cast requires the video container to sit directly inside a
                    // ConstraintLayout.
                    ConstraintLayout.LayoutParams p = (ConstraintLayout.LayoutParams) container.getLayoutParams();
                    p.dimensionRatio = "3:4";
                    p.setMarginEnd((int) DeviceUtils.dpToPixel(getContext(), 163));
                    container.setLayoutParams(p);
                } else {
                    ConstraintLayout.LayoutParams p = (ConstraintLayout.LayoutParams) container.getLayoutParams();
                    p.dimensionRatio = "16:9";
                    p.setMarginEnd((int) DeviceUtils.dpToPixel(getContext(), 63));
                    container.setLayoutParams(p);
                }
            }
            // A null or empty URL is passed to the builder as an empty string.
            String url = item.getVideoUrl();
            new GSYNewVideoOptionBuilder()
                    .setThumbImageView(coverView)
                    .setVideoTitle(item.getTitle())
                    .setUrl(TextUtils.isEmpty(url) ? "" : url)
                    .setPlayTag(mVideoPlayerTag)
                    .setPlayPosition(holder.getLayoutPosition())
                    .setNeedLockFull(true)
                    .setCacheWithPlay(true)
                    .setVideoAllCallBack(new GSYSampleCallBack() {
                        // On completion and on error alike, the player leaves fullscreen first.
                        // Then GSYVideoManager.releaseAllVideos releases playback through the
                        // shared manager, not just for this row.
                        @Override
                        public void onAutoComplete(String url, Object... objects) {
                            super.onAutoComplete(url, objects);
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
            videoPlayer.getBackButton().setVisibility(View.GONE);
            videoPlayer.setReportList(true);
        }
    }

    private void convertFourImage(BaseViewHolder holder, ReportNewsData item) {
        ImageView mIvImg1 = holder.getView(R.id.iv_img1);
        ImageView mIvImg2 = holder.getView(R.id.iv_img2);
        ImageView mIvImg3 = holder.getView(R.id.iv_img3);
        ImageView mIvImg4 = holder.getView(R.id.iv_img4);
        List<String> imageUrl = item.getImageUrl();
        // subList gives a view of the first four entries, so a list of six still fills the four
        // cells. A list of three loads nothing, and the cells keep whatever images they showed
        // before.
        if (imageUrl != null && imageUrl.size() > 4) {
            imageUrl = imageUrl.subList(0, 4);
        }
        if (imageUrl != null && imageUrl.size() == 4) {
            ImageLoader.with(getContext())
                    .load(imageUrl.get(0))
                    .into(mIvImg1);
            ImageLoader.with(getContext())
                    .load(imageUrl.get(1))
                    .into(mIvImg2);
            ImageLoader.with(getContext())
                    .load(imageUrl.get(2))
                    .into(mIvImg3);
            ImageLoader.with(getContext())
                    .load(imageUrl.get(3))
                    .into(mIvImg4);
        }
    }

    private void convertTwoImage(BaseViewHolder holder, ReportNewsData item) {
        ImageView mIvImg1 = holder.getView(R.id.iv_img1);
        ImageView mIvImg2 = holder.getView(R.id.iv_img2);
        List<String> imageUrl = item.getImageUrl();
        // Same rule as the four-image case: more than two URLs are cut to the first two, and fewer
        // than two load nothing.
        if (imageUrl != null && imageUrl.size() > 2) {
            imageUrl = imageUrl.subList(0, 2);
        }
        if (imageUrl != null && imageUrl.size() == 2) {
            ImageLoader.with(getContext())
                    .load(imageUrl.get(0))
                    .into(mIvImg1);
            ImageLoader.with(getContext())
                    .load(imageUrl.get(1))
                    .into(mIvImg2);
        }
    }

    private void convertOneImage(BaseViewHolder holder, ReportNewsData item) {
        ImageView mIvImg1 = holder.getView(R.id.iv_img1);
        List<String> imageUrl = item.getImageUrl();
        // More than one URL is cut to the first; an empty or null list loads nothing into the
        // single image.
        if (imageUrl != null && imageUrl.size() > 1) {
            imageUrl = imageUrl.subList(0, 1);
        }
        if (imageUrl != null && imageUrl.size() == 1) {
            ImageLoader.with(getContext())
                    .load(imageUrl.get(0))
                    .into(mIvImg1);
        }
    }

    private void convertCommon(BaseViewHolder holder, ReportNewsData item) {
        holder.setText(R.id.tv_title, item.getTitle())
                .setText(R.id.tv_time, item.getCreateTime())
                .setText(R.id.tv_content, item.getDetail());
        TextView tvStatus = holder.getView(R.id.tv_status);
        // A status other than 1, 2 or 3 matches no case. The status view then keeps the
        // background, colour and text of the last item bound to it.
        switch (item.getStatus()) {
            case 1:
                //待审核
                tvStatus.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.user_shape_report_status_pending));
                tvStatus.setTextColor(ContextCompat.getColor(getContext(), R.color.user_color_report_pending_text));
                tvStatus.setText(getContext().getResources().getString(R.string.user_string_pending));
                break;
            case 2:
                //被退回
                tvStatus.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.user_shape_report_status_returned));
                tvStatus.setTextColor(ContextCompat.getColor(getContext(), R.color.user_color_report_returned_text));
                tvStatus.setText(getContext().getResources().getString(R.string.user_string_returned));
                break;
            case 3:
                //通过审核
                tvStatus.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.user_shape_report_status_passed));
                tvStatus.setTextColor(ContextCompat.getColor(getContext(), R.color.user_color_report_passed_text));
                tvStatus.setText(getContext().getResources().getString(R.string.user_string_passed));
                break;
        }
    }
}
