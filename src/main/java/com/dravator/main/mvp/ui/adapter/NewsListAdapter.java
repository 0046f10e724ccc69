/*
 * Binds NewsListData rows into a news feed's item views by overriding BaseNewsListAdapter's
 * per-kind convert hooks: titles, tags and meta info, one- and three-image rows, flash, video,
 * carousel, child-channel and search rows, plus a divider drawable per row. Configuration shared
 * by every bind lives in fields. The corner radius is read from dynamic data at construction; the
 * magic flag and the video play tag come from setters, which callers should call before rows bind.
 * Read state comes from a local database lookup at each title bind. Video rows and child-channel
 * grids hand their clicks to NewsListAdapter$1 and NewsListAdapter$3.
 */
package com.dravator.main.mvp.ui.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack;
import com.shuyu.gsyvideoplayer.video.base.GSYBaseVideoPlayer;
import com.umeng.share.itemdivider.GridSpacingItemDecoration;
import com.dravator.base.util.BaseUtils;
import com.dravator.base.util.ColorUtil;
import com.dravator.base.widget.video.CommonVideoPlayer;
import com.dravator.gsyplayer.builder.GSYNewVideoOptionBuilder;
import com.dravator.main.MainUtils;
import com.dravator.main.R;
import com.dravator.main.mvp.model.db.AppDataBase;
import com.dravator.main.mvp.model.entity.news.NewsListData;
import com.dravator.main.mvp.model.entity.news.NewsShowType;
import com.dravator.main.mvp.model.entity.news.NewsSpeechType;
import com.dravator.main.mvp.model.entity.news.NewsType;
import com.dravator.main.mvp.ui.widget.ImageHeadTextView;
import com.dravator.main.mvp.ui.widget.carousel.BaseCarouselView;
import com.dravator.main.mvp.ui.widget.carousel.bean.CarouselBean;
import com.dravator.main.mvp.ui.widget.dynamic.bean.DynamicData;
import com.dravator.main.mvp.ui.widget.flash.HorizontalImageFlashView;
import com.dravator.main.mvp.ui.widget.flash.HorizontalTextFlashView;
import com.dravator.main.mvp.ui.widget.flash.VerticalImageFlashView;
import com.dravator.main.mvp.ui.widget.flash.annotation.FlashType;
import com.dravator.main.mvp.ui.widget.flash.bean.FlashBean;
import com.dravator.main.mvp.utils.NewsUtil;
import com.dravator.statistics.Statistics;
import com.dravator.xinhuasdk.imageloader.loader.ImageLoader;
import com.dravator.xinhuasdk.smartrefresh.itemdivider.FlexibleDividerDecoration;
import com.dravator.xinhuasdk.utils.DeviceUtils;
import com.dravator.xinhuasdk.widget.rclayout.RCImageView;
import com.dravator.xinhuasdk.widget.rclayout.RCRelativeLayout;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * @describe 新闻列表 adapter
 */
public class NewsListAdapter extends BaseNewsListAdapter implements FlexibleDividerDecoration.DrawableProvider {
    /**
     * Play tag given to every video player built in convertVideo; it is null until
     * setVideoPlayerTag is called.
     */
    protected String videoPlayerTag;
    /**
     * When true, carousel and search rows take the configured magic background color instead of
     * transparent, and the search row switches to its white icon and text.
     */
    protected boolean showMagic;
    /**
     * Corner radius in pixels. It stays 0 when no dynamic data exists, and any value at or below 0
     * leaves image and video corners untouched.
     */
    protected float roundCornerRadius;
    protected int dp12;
    protected int dp8;

    public NewsListAdapter(Context context) {
        super();
        // The int cast truncates any fractional pixel value.
        dp12 = (int) DeviceUtils.dpToPixel(context, 12);
        dp8 = (int) DeviceUtils.dpToPixel(context, 8);
        DynamicData dynamicData = MainUtils.getDynamicData();
        if (dynamicData != null) {
            // The configured radius is in dp and is converted only here, so later changes to the
            // dynamic data do not reach this adapter instance.
            roundCornerRadius = DeviceUtils.dpToPixel(context, dynamicData.getRoundCornerRadius());
        }
        // Registers the speech icon so that taps on it reach the adapter's item-child click
        // listener.
        addChildClickViewIds(R.id.list_item_speech);
    }

    public void setShowMagic(boolean showMagic) {
        this.showMagic = showMagic;
    }

    public void setVideoPlayerTag(String TAG) {
        this.videoPlayerTag = TAG;
    }

    /**
     * Treats any stored record for the id as read. The query runs synchronously on the calling
     * thread at every title bind, so each bound row costs one database lookup.
     */
    protected boolean hasRead(long id) {
        return AppDataBase.getInstance(getContext()).newsListDao().getNews(id) != null;
    }

    /**
     * Partial rebind. After the base class handles the payloads, each Integer payload equal to 0
     * re-applies only the title's read state. For example, notifying a row with payload 0
     * refreshes its title color without rebinding the rest. Other payloads are ignored here.
     */
    @Override
    protected void convert(@NotNull BaseViewHolder helper, NewsListData item, @NotNull List<?> payloads) {
        super.convert(helper, item, payloads);
        for (Object object : payloads) {
            if (object instanceof Integer) {
                int payload = (int) object;
                if (payload == 0) {
                    // findViewById returns null for a layout without a title view, which
                    // convertTitleReadState tolerates.
                    convertTitleReadState(helper.itemView.findViewById(R.id.list_item_title), item);
                }
            }
        }
    }

    /**
     * Sets the title text, then the color, then the read state. The order matters because
     * convertTitleReadState derives its color from the one already applied.
     */
    @Override
    protected void convertTitle(BaseViewHolder holder, NewsListData newsListData) {
        ImageHeadTextView textView = holder.getView(R.id.list_item_title);
        // Advert rows take the title from their advert data as plain text; all other rows render
        // the title as HTML.
        if (newsListData.getType() == NewsType.ADVERT) {
            textView.setText(newsListData.getAdvertData().getTitle());
        } else {
            // Show type 9 prefixes the title with the list flag drawable tinted in the theme
            // color; if the drawable cannot be loaded, null is passed instead.
            if (getShowType(newsListData) == 9) {
                Drawable flagDrawable = ContextCompat.getDrawable(getContext(), R.drawable.ic_theme_list_flag);
                if (flagDrawable != null) {
                    flagDrawable.setTint(BaseUtils.getThemeColor(getContext()));
                }
                textView.setTextWithImageDrawable(NewsUtil.fromHtml(newsListData.getTitle()), flagDrawable);
            } else {
                textView.setText(NewsUtil.fromHtml(newsListData.getTitle()));
            }
        }

        int titleColor;
        // A missing color falls back to black_common, and so does any string that Color.parseColor
        // rejects, such as one without the leading # or with a wrong length. By contrast,
        // "#FF3300" parses to that opaque color.
        if (TextUtils.isEmpty(newsListData.getTitleColor())) {
            titleColor = ContextCompat.getColor(getContext(), R.color.black_common);
        } else {
            try {
                titleColor = Color.parseColor(newsListData.getTitleColor());
            } catch (IllegalArgumentException e) {
                titleColor = ContextCompat.getColor(getContext(), R.color.black_common);
            }
        }
        textView.setTextColor(titleColor);
        convertTitleReadState(textView, newsListData);
    }

    /**
     * This method only ever changes the color for read items. An unread item keeps the current
     * color, so callers set the base color first, as convertTitleReadState's caller convertTitle
     * does.
     */
    protected void convertTitleReadState(@Nullable TextView titleView, NewsListData newsListData) {
        if (titleView == null) {
            return;
        }
        if (hasRead(newsListData.getId())) {
            // The new color is computed from the current one with alpha factor 0.4, so it follows
            // a custom title color as well as the default.
            titleView.setTextColor(ColorUtil.getColorJoinAlpha(0.4f, titleView.getCurrentTextColor()));
        }
    }

    @Override
    protected void convertIntro(BaseViewHolder holder, NewsListData newsListData) {
        TextView introView = holder.getView(R.id.list_item_intro);
        introView.setText(newsListData.getIntro());
    }

    /**
     * Binds tag chips, source, comment count, time and the speech icon. Advert rows and
     * front-configured tags are exclusive: an advert row never gets front tags, even when its tag
     * string is set.
     */
    @Override
    protected void convertProperties(BaseViewHolder holder, NewsListData newsListData) {
        final String tag = newsListData.getTag();
        final LinearLayout linearLayout = holder.getView(R.id.list_item_tag_container);
        boolean isAdvert = newsListData.getType() == NewsType.ADVERT;
        //广告标签处理
        if (isAdvert) {
            // The advert container may be absent from the layout. It is hidden first, and
            // addAdvertTagContainer shows it again only for non-empty tags, so empty tags leave it
            // hidden.
            LinearLayout advertTagContainer = holder.itemView.findViewById(R.id.advert_tag_container);
            if (advertTagContainer != null) {
                advertTagContainer.setVisibility(View.GONE);
                addAdvertTagContainer(advertTagContainer, newsListData.getAdvertData().getTags());
            }
        }
        //前台配置标签 与 广告标签 不可共存
        if (!TextUtils.isEmpty(tag) && !isAdvert) {
            // Old chips are removed first because the container is reused across binds.
            linearLayout.removeAllViews();
            linearLayout.setVisibility(View.VISIBLE);
            // Creates one chip per comma-separated piece, so "hot,local" gives two chips.
            // String.split drops trailing empty pieces, so "hot," gives one chip, while an empty
            // middle piece still yields an empty chip.
            String[] array = tag.split(",");
            for (String str : array) {
                TextView textView = new TextView(getContext());
                textView.setText(str);
                textView.setTextSize(12);
                textView.setMaxLines(1);
                textView.setEllipsize(TextUtils.TruncateAt.END);
                textView.setTextColor(BaseUtils.getThemeColor(getContext()));
                Drawable drawable = ContextCompat.getDrawable(getContext(), R.drawable.shape_list_tag_bg);
                // The stroke and fill tints apply only when the background loads as a
                // GradientDrawable; otherwise the drawable is set as loaded.
                if (drawable instanceof GradientDrawable) {
                    GradientDrawable gradientDrawable = (GradientDrawable) drawable;
                    int dp = getContext().getResources().getDimensionPixelSize(R.dimen.size_0_5);
                    // The stroke width comes from size_0_5. The stroke uses the theme color with
                    // alpha factor 0.2 and the fill uses 0.1.
                    gradientDrawable.setStroke(dp, BaseUtils.getThemeColorAlpha(getContext(), 0.2f));
                    gradientDrawable.setColor(BaseUtils.getThemeColorAlpha(getContext(), 0.1f));
                }
                textView.setBackground(drawable);
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                layoutParams.rightMargin = getContext().getResources().getDimensionPixelSize(R.dimen.list_item_padding_tag);
                linearLayout.addView(textView, layoutParams);
            }
        } else {
            linearLayout.setVisibility(View.GONE);
        }

        TextView srcTextView = holder.getView(R.id.list_item_src);
        String src = newsListData.getSource();
        // Source, comment count and time each hide when they are empty or zero, but their text is
        // set either way.
        srcTextView.setVisibility(TextUtils.isEmpty(src) ? View.GONE : View.VISIBLE);
        srcTextView.setText(src);

        TextView commentNumView = holder.getView(R.id.list_item_comment_num);
        long commentNum = newsListData.getCommentCount();
        commentNumView.setVisibility(0L == commentNum ? View.GONE : View.VISIBLE);
        // The count is passed as a long into the list_comment_count format string.
        commentNumView.setText(getContext().getString(R.string.list_comment_count, commentNum));

        TextView timeView = holder.getView(R.id.list_item_time);
        String time = newsListData.getShowTime();
        timeView.setVisibility(TextUtils.isEmpty(time) ? View.GONE : View.VISIBLE);
        timeView.setText(time);

        ImageView imgSpeech = holder.getView(R.id.list_item_speech);
        // The speech icon hides only for CLOSE; any other voiceBroadcast value shows it.
        imgSpeech.setVisibility(newsListData.getVoiceBroadcast() == NewsSpeechType.CLOSE ? View.GONE : View.VISIBLE);
    }

    /**
     * Picks one image URL. Adverts use the ad URL. Show type 6 uses the video image, falling back
     * to the first list image when that is empty. Every other row uses the first list image. With
     * no list, or an empty one, the URL is null.
     */
    @Override
    protected void convertOneImage(BaseViewHolder holder, NewsListData newsListData) {
        String imageUrl;
        if (newsListData.getType() == NewsType.ADVERT) {
            imageUrl = newsListData.getAdvertData().getAdUrl();
        } else if (getShowType(newsListData) == 6) {
            imageUrl = newsListData.getVideoImage();
            if (TextUtils.isEmpty(imageUrl)) {
                List<String> images = newsListData.getListImg();
                imageUrl = (images != null && !images.isEmpty()) ? images.get(0) : null;
            }
        } else {
            List<String> images = newsListData.getListImg();
            imageUrl = (images != null && !images.isEmpty()) ? images.get(0) : null;
        }
        ImageView imageView = holder.getView(R.id.list_item_img);
        ImageLoader.with(getContext())
                .load(imageUrl)
                .into(imageView);
        convertImageRoundCorner(imageView);
    }

    /**
     * Both steps require a positive radius. RCImageView gets the radius cut to int, so 10.5 px
     * becomes 10. The background's first layer keeps the exact float when it is a GradientDrawable
     * inside a LayerDrawable.
     */
    private void convertImageRoundCorner(ImageView imageView) {
        if (roundCornerRadius > 0) {
            if (imageView instanceof RCImageView) {
                ((RCImageView) imageView).setRadius((int) roundCornerRadius);
            }
            Drawable backDrawable = imageView.getBackground();
            if (backDrawable instanceof LayerDrawable) {
                Drawable drawable = ((LayerDrawable) backDrawable).getDrawable(0);
                if (drawable instanceof GradientDrawable) {
                    ((GradientDrawable) drawable).setCornerRadius(roundCornerRadius);
                }
            }
        }
    }

    /**
     * Follows the same positive-radius rule as images, with the radius truncated to int.
     */
    private void convertRelativeRoundCorner(RCRelativeLayout relativeLayout) {
        if (roundCornerRadius > 0) {
            relativeLayout.setRadius((int)roundCornerRadius);
        }
    }

    /**
     * Fills exactly three slots: a null list becomes empty, and a longer list is cut to its first
     * three. toArray copies into the three-element array and leaves the later slots null. For
     * example, a two-image list loads [a, b, null], so the third view gets a null URL.
     */
    @Override
    protected void convertThreeImage(BaseViewHolder holder, NewsListData newsListData) {
        ImageView imageView1 = holder.getView(R.id.list_item_img1);
        ImageView imageView2 = holder.getView(R.id.list_item_img2);
        ImageView imageView3 = holder.getView(R.id.list_item_img3);
        convertImageRoundCorner(imageView1);
        convertImageRoundCorner(imageView2);
        convertImageRoundCorner(imageView3);
        String[] images = new String[3];
        List<String> list = newsListData.getListImg();
        if (null == list) {
            list = new ArrayList<>();
        } else if (list.size() > 3) {
            list = list.subList(0, 3);
        }
        list.toArray(images);
        ImageLoader.with(getContext())
                .load(images[0])
                .into(imageView1);
        ImageLoader.with(getContext())
                .load(images[1])
                .into(imageView2);
        ImageLoader.with(getContext())
                .load(images[2])
                .into(imageView3);
    }

    @Override
    protected void convertFlash(BaseViewHolder baseViewHolder, NewsListData newsListData) {
        HorizontalImageFlashView horizontalImageView = baseViewHolder.getView(R.id.list_item_flash_horizontal_image);
        HorizontalTextFlashView horizontalTextView = baseViewHolder.getView(R.id.list_item_flash_horizontal_text);
        VerticalImageFlashView verticalImageView = baseViewHolder.getView(R.id.list_item_flash_vertical_image);
        // Like the carousel row, the flash row carries its data as a FlashBean in helpData, and its
        // flash type picks the one widget shown.
        FlashBean flashBean = newsListData.getHelpData() instanceof FlashBean ? (FlashBean) newsListData.getHelpData() : null;
        // Without a FlashBean, the type is 0 and no data is set. Each of the three widgets is
        // visible only when its type matches.
        int flashType = flashBean == null ? 0 : flashBean.getFlashType();
        horizontalImageView.setVisibility(flashType == FlashType.HORIZONTAL_IMAGE ? View.VISIBLE : View.GONE);
        horizontalTextView.setVisibility(flashType == FlashType.HORIZONTAL_TEXT ? View.VISIBLE : View.GONE);
        verticalImageView.setVisibility(flashType == FlashType.VERTICAL_IMAGE ? View.VISIBLE : View.GONE);
        // Only the visible widget receives the bean; the hidden ones keep whatever they held from
        // earlier binds.
        switch (flashType) {
            case FlashType.HORIZONTAL_IMAGE:
                horizontalImageView.setData(flashBean);
                break;
            case FlashType.HORIZONTAL_TEXT:
                horizontalTextView.setData(flashBean);
                break;
            case FlashType.VERTICAL_IMAGE:
                verticalImageView.setData(flashBean);
                break;
            default:
                break;
        }
    }

    /**
     * The flag view shows the play icon only for show type 6 and is hidden for every other type.
     */
    @Override
    protected void convertTextImage(BaseViewHolder holder, NewsListData newsListData) {
        ImageView imageView = holder.getView(R.id.list_item_flag);
        if (getShowType(newsListData) == 6) {
            imageView.setVisibility(View.VISIBLE);
            imageView.setImageResource(R.drawable.ic_video_play);
        } else {
            imageView.setVisibility(View.GONE);
        }
    }

    /**
     * The tag container is hidden first on both branches. For adverts, addAdvertTagContainer shows
     * it again only when the advert's tags are non-empty.
     */
    @Override
    protected void convertImage4Ratio1(BaseViewHolder holder, NewsListData newsListData) {
        LinearLayout advertContainer = holder.getView(R.id.list_item_tag_container);
        if (newsListData.getType() == NewsType.ADVERT) {
            String tags = newsListData.getAdvertData().getTags();
            advertContainer.setVisibility(View.GONE);
            addAdvertTagContainer(advertContainer, tags);
        } else {
            advertContainer.setVisibility(View.GONE);
        }
    }

    /**
     * Empty or null tags return before the container is touched, leaving the caller's GONE in
     * place. Otherwise the container is shown, cleared and refilled with one chip per
     * comma-separated piece: white text, centered, on the black tag background.
     */
    private void addAdvertTagContainer(LinearLayout container, String tag) {
        if (TextUtils.isEmpty(tag)) {
            return;
        }
        container.setVisibility(View.VISIBLE);
        container.removeAllViews();
        String[] array = tag.split(",");
        for (String str : array) {
            TextView textView = new TextView(getContext());
            textView.setText(str);
            textView.setTextSize(12);
            textView.setTextColor(Color.WHITE);
            textView.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.shape_list_tag_black_bg));
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            layoutParams.rightMargin = getContext().getResources().getDimensionPixelSize(R.dimen.list_item_padding_tag);
            layoutParams.gravity = Gravity.CENTER;
            container.addView(textView, layoutParams);
        }
    }

    /**
     * Configures the player only while it is not in a playing state, so rebinding a row whose
     * video is running leaves playback untouched. Each setup inflates a fresh cover view with no
     * parent and hands it to the builder as the thumbnail.
     */
    @Override
    protected void convertVideo(BaseViewHolder holder, NewsListData item) {
        CommonVideoPlayer videoPlayer = holder.getView(R.id.list_item_video);
        if (!videoPlayer.getCurrentPlayer().isInPlayingState()) {
            View coverView = LayoutInflater.from(getContext()).inflate(R.layout.layout_video_player_cover_list, null);
            ImageView coverImage = coverView.findViewById(R.id.iv_player_cover);
            ImageView startImg = coverView.findViewById(R.id.iv_big_start);
            // The start button's click goes through NewsListAdapter$1, which starts this row's
            // player.
            startImg.setOnClickListener(new NewsListAdapter$1(this, videoPlayer));
            convertImageRoundCorner(coverImage);
            convertRelativeRoundCorner(holder.getView(R.id.list_item_video_content));
            ImageLoader.with(getContext())
                    .load(item.getVideoImage())
                    .into(coverImage);
            String videoUrl = item.getVideoUrl();
            // An empty or null URL is passed as an empty string. The play position is the layout
            // position at bind time, while the callbacks below read the holder's layout position
            // at the moment they fire.
            GSYNewVideoOptionBuilder videoOptionBuilder = new GSYNewVideoOptionBuilder();
            videoOptionBuilder.setThumbImageView(coverView)
                    .setUrl(TextUtils.isEmpty(videoUrl) ? "" : videoUrl)
                    .setVideoTitle(item.getTitle())
                    .setPlayTag(videoPlayerTag)
                    .setPlayPosition(holder.getLayoutPosition())
                    .setNeedLockFull(true)
                    .setCacheWithPlay(true)
                    .setVideoAllCallBack(new GSYSampleCallBack() {
                        // Reports a list video play to statistics with the bound item and the
                        // prepared URL.
                        @Override
                        public void onPrepared(String url, Object... objects) {
                            super.onPrepared(url, objects);
                            Statistics.getBehavior().playNewsListVideo(item, url);
                        }

                        // Completion and playback errors both end the same way, through
                        // onVideoEnd.
                        @Override
                        public void onAutoComplete(String url, Object... objects) {
                            super.onAutoComplete(url, objects);
                            onVideoEnd(videoPlayer, holder.getLayoutPosition());
                        }

                        @Override
                        public void onPlayError(String url, Object... objects) {
                            super.onPlayError(url, objects);
                            onVideoEnd(videoPlayer, holder.getLayoutPosition());
                        }
                    })
                    .build(videoPlayer);
            // The title and back button are hidden after build has applied the options to the
            // player.
            videoPlayer.getTitleTextView().setVisibility(View.GONE);
            //设置返回按键
            videoPlayer.getBackButton().setVisibility(View.GONE);
        }
    }

    /**
     * Leaves fullscreen first if the player is in it, then releases every video held by
     * GSYVideoManager, not just this one. The playPosition argument is not read here.
     */
    protected void onVideoEnd(GSYBaseVideoPlayer videoPlayer, int playPosition) {
        if (videoPlayer.isIfCurrentIsFullscreen()) {
            videoPlayer.onBackFullscreen();
        }
        GSYVideoManager.releaseAllVideos();
    }

    /**
     * The magic background color comes from MainUtils and is parsed by ColorUtil at each bind. The
     * carousel shows only when helpData is a CarouselBean; otherwise it is hidden and keeps its
     * old data.
     */
    @Override
    protected void convertCarousel(BaseViewHolder holder, NewsListData newsListData) {
        View magicView = holder.getView(R.id.list_item_magic);
        if (showMagic) {
            magicView.setBackgroundColor(ColorUtil.parseColor(MainUtils.getMagicBackgroundColor()));
        } else {
            magicView.setBackgroundColor(Color.TRANSPARENT);
        }
        BaseCarouselView carouselView = holder.getView(R.id.list_item_carousel);
        if (newsListData.getHelpData() instanceof CarouselBean) {
            carouselView.setVisibility(View.VISIBLE);
            carouselView.setData((CarouselBean) newsListData.getHelpData());
        } else {
            carouselView.setVisibility(View.GONE);
        }
    }

    /**
     * A non-null helpData must be a List for this row kind, since it is cast directly and a value
     * of another type throws ClassCastException at the cast. A null helpData hides the grid.
     */
    @Override
    protected void convertChildChannel(BaseViewHolder holder, NewsListData newsListData) {
        RecyclerView childChannelView = holder.getView(R.id.list_item_recycler_view);
        Object object = newsListData.getHelpData();
        if (object != null) {
            childChannelView.setVisibility(View.VISIBLE);
            // The layout manager and spacing are set once per view. Without these checks, each
            // rebind of a recycled view would add another 9 dp decoration and the spacing would
            // stack.
            if (childChannelView.getLayoutManager() == null) {
                childChannelView.setLayoutManager(new GridLayoutManager(getContext(), 3));
            }
            if (childChannelView.getItemDecorationCount() == 0) {
                childChannelView.addItemDecoration(new GridSpacingItemDecoration(3, (int) DeviceUtils.dpToPixel(getContext(), 9), false));
            }
            @SuppressWarnings("unchecked")
            List list = (List) object;
            RecyclerView.Adapter recyclerAdapter = childChannelView.getAdapter();
            // The nested adapter and its NewsListAdapter$3 click listener are created on the first
            // bind only; later binds swap the list in with replaceData.
            if (recyclerAdapter == null) {
                ChildChannelListAdapter childChannelListAdapter = new ChildChannelListAdapter(list);
                childChannelListAdapter.setOnItemClickListener(new NewsListAdapter$3(this));
                childChannelView.setAdapter(childChannelListAdapter);
            } else {
                ((ChildChannelListAdapter) recyclerAdapter).replaceData(list);
            }
        } else {
            childChannelView.setVisibility(View.GONE);
        }
    }

    /**
     * The search field's background must be a GradientDrawable, since it is cast directly. Magic
     * mode uses the magic background, the white icon, white_40 text and a white_10 field tint.
     * Otherwise the row gets a transparent background, the gray icon, black_30 text and a bg_color
     * tint.
     */
    @Override
    protected void convertSearch(BaseViewHolder holder, NewsListData newsListData) {
        RelativeLayout container = holder.getView(R.id.list_item_container);
        ImageView imageView = holder.getView(R.id.list_item_img);
        TextView textView = holder.getView(R.id.list_item_text);
        LinearLayout searchLayout = holder.getView(R.id.list_item_search);
        GradientDrawable drawable = (GradientDrawable) searchLayout.getBackground();
        if (showMagic) {
            container.setBackgroundColor(ColorUtil.parseColor(MainUtils.getMagicBackgroundColor()));
            imageView.setImageResource(R.drawable.ic_search_white);
            textView.setTextColor(ContextCompat.getColor(getContext(), R.color.white_40));
            drawable.setTint(ContextCompat.getColor(getContext(), R.color.white_10));
        } else {
            container.setBackgroundColor(Color.TRANSPARENT);
            imageView.setImageResource(R.drawable.ic_search_gray);
            textView.setTextColor(ContextCompat.getColor(getContext(), R.color.black_30));
            drawable.setTint(ContextCompat.getColor(getContext(), R.color.bg_color));
        }
    }

    /**
     * 给每个item提供divider样式
     */
    @SuppressLint("SwitchIntDef")
    @Override
    public Drawable drawableProvider(int position, RecyclerView parent) {
        // Adapter positions include headers, so the header count is subtracted first. With one
        // header, position 0 gives -1 and, like an empty list, gets shape_divider_list_0.
        final int i = position - getHeaderLayoutCount();
        if (getData().size() == 0 || i < 0) {
            return ContextCompat.getDrawable(getContext(), R.drawable.shape_divider_list_0);
        }
        NewsListData newsListData = getItem(i);
        int showType = getShowType(newsListData);
        // Carousel, search and flash cards get shape_divider_list_0, child-channel cards get
        // shape_divider_list_5, and every other show type falls through to
        // shape_divider_list_0_5_margin_12.
        switch (showType) {
            case NewsShowType.CARD_CAROUSEL_COMMON:
            case NewsShowType.CARD_CAROUSEL_NO_INDICATOR:
            case NewsShowType.CARD_CAROUSEL_NUMBER_INDICATOR:
            case NewsShowType.CARD_CAROUSEL_TITLE_BELOW_IMAGE:
            case NewsShowType.CARD_SEARCH:
            case NewsShowType.CARD_FLASH:
                return ContextCompat.getDrawable(getContext(), R.drawable.shape_divider_list_0);
            case NewsShowType.CARD_CHILD_CHANNEL:
                return ContextCompat.getDrawable(getContext(), R.drawable.shape_divider_list_5);
            default:
                break;
        }
        return ContextCompat.getDrawable(getContext(), R.drawable.shape_divider_list_0_5_margin_12);
    }

}
