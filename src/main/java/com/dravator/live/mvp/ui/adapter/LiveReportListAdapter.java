/*
 * Binds live report rows in a RecyclerView, choosing one of six layouts by the item's type.
 * convert always fills the shared header through convertCommon: the author avatar, the sign, the
 * time, and the content with an optional clickable link. It then fills the type's own part, which
 * is fixed image slots, a nested three-column image grid or a video player. Link clicks go to
 * LinkClickListener and the video cover's start button to VideoStartClickListener, and both hold
 * this adapter. The tag given to the constructor becomes the play tag of every video row's player.
 */
package com.dravator.live.mvp.ui.adapter;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.luck.picture.lib.decoration.GridSpacingItemDecoration;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack;
import com.dravator.base.util.BaseUtils;
import com.dravator.base.widget.text.ColorClickableSpan;
import com.dravator.base.widget.video.CommonVideoPlayer;
import com.dravator.gsyplayer.builder.GSYNewVideoOptionBuilder;
import com.dravator.live.R;
import com.dravator.live.mvp.model.entity.LiveGuestListData;
import com.dravator.live.mvp.model.entity.LiveReportListData;
import com.dravator.xinhuasdk.imageloader.loader.ImageLoader;
import com.dravator.xinhuasdk.utils.DeviceUtils;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public class LiveReportListAdapter extends BaseMultiItemQuickAdapter<LiveReportListData, BaseViewHolder> {

    /**
     * Only read in convertVideo, where it is paired with the row position for the player.
     */
    private String mVideoPlayerTag;

    public LiveReportListAdapter(String videoPlayerTag) {
        mVideoPlayerTag = videoPlayerTag;
        // Item types: 0 common, 1 one image, 2 two images, 3 four images, 4 multiple images, 5 video
        addItemType(0, R.layout.live_recycler_item_report_list_common);
        addItemType(1, R.layout.live_recycler_item_report_list_one_img);
        addItemType(2, R.layout.live_recycler_item_report_list_two_img);
        addItemType(3, R.layout.live_recycler_item_report_list_four_img);
        addItemType(4, R.layout.live_recycler_item_report_list_multi_img);
        addItemType(5, R.layout.live_recycler_item_report_list_video);
    }

    @Override
    protected void convert(@NotNull BaseViewHolder helper, LiveReportListData item) {
        convertCommon(helper, item);
        // Types outside 0 to 5 get only the common part, and type 0 needs nothing beyond it.
        switch (item.getItemType()) {
            case 0:
                break;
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

    /**
     * Reuses the nested RecyclerView across rebinds, and an inner adapter that already exists just
     * has its data replaced with this item's cover images.
     */
    private void convertMultiImage(BaseViewHolder helper, LiveReportListData item) {
        RecyclerView rvImg = helper.getView(R.id.rv_img);
        // Checked first because a recycled row is bound again and again, and each bind would
        // otherwise stack one more 5dp spacing decoration.
        if (rvImg.getItemDecorationCount() == 0) {
            rvImg.addItemDecoration(new GridSpacingItemDecoration(3, (int) DeviceUtils.dpToPixel(getContext(), 5.0F), false));
        }
        if (rvImg.getLayoutManager() == null) {
            rvImg.setLayoutManager(new GridLayoutManager(getContext(), 3));
        }
        RecyclerView.Adapter adapter = rvImg.getAdapter();
        if (adapter == null) {
            LiveReportMultiImageListAdapter reportImgAdapter = new LiveReportMultiImageListAdapter();
            reportImgAdapter.replaceData(item.getCoverImages());
            rvImg.setAdapter(reportImgAdapter);
        } else {
            ((LiveReportMultiImageListAdapter) adapter).replaceData(item.getCoverImages());
        }
    }

    /**
     * The player is only rebuilt when it is not playing, so a rebind from scrolling leaves a
     * running video untouched.
     */
    private void convertVideo(BaseViewHolder helper, LiveReportListData item) {
        CommonVideoPlayer videoPlayer = helper.getView(R.id.video_player);
        if (!videoPlayer.getCurrentPlayer().isInPlayingState()) {
            // Inflated without a parent because it is handed to the player below as its thumb
            // view.
            View coverView = LayoutInflater.from(getContext()).inflate(R.layout.live_layout_video_player_cover, null);
            ImageView ivCover = coverView.findViewById(R.id.video_player_cover_image);
            ImageView ivVideoStart = coverView.findViewById(R.id.video_player_cover_start);
            ivVideoStart.setOnClickListener(new VideoStartClickListener(this, videoPlayer));
            // Takes the first cover image, or null when the list is null or empty, in which case
            // the placeholder stays.
            String coverUrl = item.getCoverImages() != null && !item.getCoverImages().isEmpty() ? item.getCoverImages().get(0) : null;
            ImageLoader.with(getContext()).load(coverUrl).placeHolder(R.drawable.default_bg_16_9_radius_2).into(ivCover);
            // The resource URL is the default. States 1 to 3 replace it even with an empty value,
            // and any other state keeps it; for example, state 2 with an empty stream ends up as
            // "".
            String url = item.getResourceUrl();
            // State: 1 notice, 2 live stream, 3 playback
            switch (item.getState()) {
                case 1:
                    url = item.getNoticeUrl();
                    break;
                case 2:
                    url = item.getStream();
                    break;
                case 3:
                    url = item.getPlaybackUrl();
                    break;
            }
            // A null or empty URL is passed as an empty string. The play position is the row's
            // layout position, and together with the tag it identifies this player.
            new GSYNewVideoOptionBuilder()
                    .setThumbImageView(coverView)
                    .setVideoTitle(item.getTitle())
                    .setUrl(TextUtils.isEmpty(url) ? "" : url)
                    .setPlayTag(mVideoPlayerTag)
                    .setPlayPosition(helper.getLayoutPosition())
                    .setNeedLockFull(true)
                    .setCacheWithPlay(true)
                    .setVideoAllCallBack(new GSYSampleCallBack() {
                        @Override
                        public void onAutoComplete(String url, Object... objects) {
                            super.onAutoComplete(url, objects);
                            // Fullscreen is left before all videos are released; the error
                            // callback below follows the same order.
                            if (videoPlayer.isIfCurrentIsFullscreen()) {
                                videoPlayer.onBackFullscreen();
                            }
                            // Releases every video the manager tracks, not only this row's.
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
        }
    }

    /**
     * Fills four slots from at most four cover images. With fewer than four, toArray leaves the
     * remaining slots null and they show the placeholder.
     */
    private void convertFourImage(BaseViewHolder helper, LiveReportListData item) {
        ImageView ivImg1 = helper.getView(R.id.iv_img1);
        ImageView ivImg2 = helper.getView(R.id.iv_img2);
        ImageView ivImg3 = helper.getView(R.id.iv_img3);
        ImageView ivImg4 = helper.getView(R.id.iv_img4);
        String[] imgPaths = new String[4];
        List<String> coverImages = item.getCoverImages();
        // Trimmed first because when a list is longer than the array, toArray returns a new array
        // and leaves imgPaths untouched, so all four slots would stay null.
        if (coverImages.size() > 4) {
            coverImages = coverImages.subList(0, 4);
        }
        coverImages.toArray(imgPaths);
        ImageLoader.with(getContext()).load(imgPaths[0]).placeHolder(R.drawable.default_bg_3_2_radius_2).into(ivImg1);
        ImageLoader.with(getContext()).load(imgPaths[1]).placeHolder(R.drawable.default_bg_3_2_radius_2).into(ivImg2);
        ImageLoader.with(getContext()).load(imgPaths[2]).placeHolder(R.drawable.default_bg_3_2_radius_2).into(ivImg3);
        ImageLoader.with(getContext()).load(imgPaths[3]).placeHolder(R.drawable.default_bg_3_2_radius_2).into(ivImg4);
    }

    /**
     * With a single image, the second slot stays null and shows the placeholder.
     */
    private void convertTwoImage(BaseViewHolder helper, LiveReportListData item) {
        ImageView ivImg1 = helper.getView(R.id.iv_img1);
        ImageView ivImg2 = helper.getView(R.id.iv_img2);
        String[] imgPaths = new String[2];
        item.getCoverImages().toArray(imgPaths);
        ImageLoader.with(getContext()).load(imgPaths[0]).placeHolder(R.drawable.default_bg_3_2_radius_2).into(ivImg1);
        ImageLoader.with(getContext()).load(imgPaths[1]).placeHolder(R.drawable.default_bg_3_2_radius_2).into(ivImg2);
    }

    private void convertOneImage(BaseViewHolder helper, LiveReportListData item) {
        ImageView ivImg1 = helper.getView(R.id.iv_img1);
        String[] imgPaths = new String[1];
        item.getCoverImages().toArray(imgPaths);
        ImageLoader.with(getContext()).load(imgPaths[0]).placeHolder(R.drawable.default_bg_3_2_radius_2).into(ivImg1);
    }

    /**
     * Fills the header that every item type shares.
     */
    private void convertCommon(BaseViewHolder helper, LiveReportListData item) {
        List<LiveGuestListData> platformNewsAuthors = item.getNewsAuthors();
        // Only the first author is shown. User type 4 gets the regular default avatar as its
        // placeholder, and every other type gets the special one.
        if (platformNewsAuthors != null && !platformNewsAuthors.isEmpty()) {
            LiveGuestListData data = platformNewsAuthors.get(0);
            ImageLoader.with(getContext())
                    .load(data.getIcon())
                    .placeHolder(data.getUserType() == 4 ? R.drawable.ic_default_user_avatar : R.drawable.ic_default_special_user_avatar)
                    .into(helper.getView(R.id.iv_avatar));
        } else {
            // No author: the layout's default avatar; this also cancels a recycled row's pending load.
            ImageLoader.with(getContext()).load(null)
                    .placeHolder(R.drawable.ic_default_user_avatar)
                    .into(helper.getView(R.id.iv_avatar));
        }
        TextView tvName = helper.getView(R.id.tv_name);
        tvName.setText(item.getSign());
        tvName.setTextColor(BaseUtils.getThemeColor(getContext()));
        helper.setText(R.id.tv_time, item.getPublishTime());
        TextView tvContent = helper.getView(R.id.tv_content);
        // Null content becomes "" so that the concatenation below never produces the text "null".
        String content = TextUtils.isEmpty(item.getContent()) ? "" : item.getContent();
        String linkUrl = item.getUrl();
        if (TextUtils.isEmpty(linkUrl)) {
            tvContent.setText(content);
            // Without a link, the content view is hidden when there is no text.
            tvContent.setVisibility(TextUtils.isEmpty(content) ? View.GONE : View.VISIBLE);
        } else {
            // With a link, the view stays visible even when the content is empty, because the link
            // itself is shown.
            tvContent.setVisibility(View.VISIBLE);
            // The link is appended to the content and made clickable
            String changeTxt = content + linkUrl;
            SpannableString spanAbout = new SpannableString(changeTxt);
            // The span covers only the appended URL. For example, 3 characters of content followed
            // by a 10-character URL give a 13-character text with the span from 3 to 13.
            spanAbout.setSpan(new ColorClickableSpan(getContext(), BaseUtils.getThemeColor(getContext()), new LinkClickListener(this, linkUrl)), changeTxt.length() - linkUrl.length(), changeTxt.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            // Without LinkMovementMethod, taps would never reach the span's click listener.
            tvContent.setMovementMethod(LinkMovementMethod.getInstance());
            tvContent.setText(spanAbout);
        }
    }
}
