/*
 * Maps each NewsListData to a row layout and fills that row through a fixed set of per-part
 * binding hooks. The multi-type delegate set in the constructor asks getShowType for each item's
 * view type, and the same constructor registers a layout for each view type. convert then switches
 * on the holder's view type and calls hooks such as convertTitle, convertProperties and
 * convertOneImage in a set order. Subclasses implement every hook and may override getShowType or
 * add layouts to the delegate after this constructor has run.
 */
package com.dravator.main.mvp.ui.adapter;

import com.chad.library.adapter.base.BaseDelegateMultiAdapter;
import com.chad.library.adapter.base.delegate.BaseMultiTypeDelegate;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dravator.main.R;
import com.dravator.main.mvp.model.entity.news.NewsListData;
import com.dravator.main.mvp.model.entity.news.NewsShowType;

import java.util.List;
import java.util.Objects;

import org.jetbrains.annotations.NotNull;

public abstract class BaseNewsListAdapter extends BaseDelegateMultiAdapter<NewsListData, BaseViewHolder> {
    /**
     * Package-private, so only adapters in this package can extend it. The delegate must be set
     * before the addItemType calls, because otherwise getMultiTypeDelegate would return null and
     * requireNonNull would throw.
     */
    BaseNewsListAdapter() {
        setMultiTypeDelegate(new BaseMultiTypeDelegate<NewsListData>() {
            // Resolves the view type of the item at this position through the overridable
            // getShowType, so a subclass override changes both the layout chosen and the binding
            // path taken.
            @Override
            public int getItemType(@NotNull List<? extends NewsListData> data, int position) {
                return getShowType(data.get(position));
            }
        });
        BaseMultiTypeDelegate<NewsListData> delegate = Objects.requireNonNull(getMultiTypeDelegate());
        delegate.addItemType(NewsShowType.TEXT, R.layout.recycler_item_news_text);
        delegate.addItemType(NewsShowType.TEXT_L_IMAGE_R, R.layout.recycler_item_news_text_l_image_r);
        delegate.addItemType(NewsShowType.TEXT_R_IMAGE_L, R.layout.recycler_item_news_text_r_image_l);
        // VIDEO_IMAGE_TEXT reuses the text-right/image-left layout, and convert binds it the same
        // way as TEXT_R_IMAGE_L.
        delegate.addItemType(NewsShowType.VIDEO_IMAGE_TEXT, R.layout.recycler_item_news_text_r_image_l);
        delegate.addItemType(NewsShowType.IMAGE_4_1, R.layout.recycler_item_news_image_4_1);
        delegate.addItemType(NewsShowType.IMAGE_THREE_4_3, R.layout.recycler_item_news_image_three_4_3);
        delegate.addItemType(NewsShowType.IMAGE_THREE_4_3_S, R.layout.recycler_item_news_image_three_4_3_s);
        delegate.addItemType(NewsShowType.BIG_IMAGE_16_9, R.layout.recycler_item_news_big_image_16_9);
        delegate.addItemType(NewsShowType.BIG_IMAGE_16_9_S, R.layout.recycler_item_news_big_image_16_9_s);
        delegate.addItemType(NewsShowType.BIG_IMAGE_3_1, R.layout.recycler_item_news_big_image_3_1);
        delegate.addItemType(NewsShowType.BIG_IMAGE_3_1_S, R.layout.recycler_item_news_big_image_3_1_s);
        delegate.addItemType(NewsShowType.VIDEO_16_9, R.layout.recycler_item_news_video_16_9);
        // LIVE and THEME reuse the 16:9 big-image layout and SMALL_VIDEO reuses the plain text
        // layout, each with the matching binding path in convert.
        delegate.addItemType(NewsShowType.LIVE, R.layout.recycler_item_news_big_image_16_9);
        delegate.addItemType(NewsShowType.THEME, R.layout.recycler_item_news_big_image_16_9);
        delegate.addItemType(NewsShowType.SMALL_VIDEO, R.layout.recycler_item_news_text);

        // Card types each get their own layout and a single card hook in convert.
        delegate.addItemType(NewsShowType.CARD_CAROUSEL_COMMON, R.layout.recycler_item_news_carousel_common);
        delegate.addItemType(NewsShowType.CARD_CAROUSEL_NO_INDICATOR, R.layout.recycler_item_news_carousel_no_indicator);
        delegate.addItemType(NewsShowType.CARD_CAROUSEL_NUMBER_INDICATOR, R.layout.recycler_item_news_carousel_number_indicator);
        delegate.addItemType(NewsShowType.CARD_CAROUSEL_TITLE_BELOW_IMAGE, R.layout.recycler_item_news_carousel_title_below_image);
        delegate.addItemType(NewsShowType.CARD_CHILD_CHANNEL, R.layout.recycler_item_news_child_channel);
        delegate.addItemType(NewsShowType.CARD_SEARCH, R.layout.recycler_item_news_search);
        delegate.addItemType(NewsShowType.CARD_FLASH, R.layout.recycler_item_news_flash);
    }

    /**
     * Returns the item's own show type when it is one of the listed values, and TEXT_R_IMAGE_L
     * otherwise. For example, an item with show type VIDEO_16_9 keeps it and gets the video
     * layout, while an unlisted value is shown as a text-right/image-left row.
     */
    protected int getShowType(@NotNull NewsListData item) {
        switch (item.getShowType()) {
            case NewsShowType.TEXT_R_IMAGE_L:
            case NewsShowType.TEXT:
            case NewsShowType.BIG_IMAGE_16_9:
            case NewsShowType.IMAGE_THREE_4_3:
            case NewsShowType.BIG_IMAGE_3_1:
            case NewsShowType.VIDEO_IMAGE_TEXT:
            case NewsShowType.VIDEO_16_9:
            case NewsShowType.LIVE:
            case NewsShowType.THEME:
            case NewsShowType.SMALL_VIDEO:
            case NewsShowType.IMAGE_4_1:
            case NewsShowType.IMAGE_THREE_4_3_S:
            case NewsShowType.BIG_IMAGE_16_9_S:
            case NewsShowType.BIG_IMAGE_3_1_S:
            case NewsShowType.TEXT_L_IMAGE_R:

            case NewsShowType.CARD_CAROUSEL_COMMON:
            case NewsShowType.CARD_CAROUSEL_NO_INDICATOR:
            case NewsShowType.CARD_CAROUSEL_NUMBER_INDICATOR:
            case NewsShowType.CARD_CAROUSEL_TITLE_BELOW_IMAGE:
            case NewsShowType.CARD_CHILD_CHANNEL:
            case NewsShowType.CARD_SEARCH:
            case NewsShowType.CARD_FLASH:

            // AUDIO_CHANNEL_FIX passes through, but this class registers no layout for it;
            // AudioNewsListAdapter adds that layout.
            case NewsShowType.AUDIO_CHANNEL_FIX:
                return item.getShowType();
            default:
                // unknown show types fall back to the text-right/image-left layout
                return NewsShowType.TEXT_R_IMAGE_L;
        }
    }

    @Override
    protected void convert(@NotNull BaseViewHolder helper, NewsListData item) {
        // Dispatches on the holder's view type, which is the value getShowType returned. For
        // TEXT_L_IMAGE_R, for example, the calls run in this order: title, properties, one image,
        // then convertTextImage.
        switch (helper.getItemViewType()) {
            // The 4:1 image row binds only its image, with no title, intro or properties.
            case NewsShowType.IMAGE_4_1:
                convertOneImage(helper, item);
                convertImage4Ratio1(helper, item);
                break;
            // The _S big-image variants also bind an intro, which the plain BIG_IMAGE_16_9 and
            // BIG_IMAGE_3_1 rows do not.
            case NewsShowType.BIG_IMAGE_3_1_S:
            case NewsShowType.BIG_IMAGE_16_9_S:
                convertTitle(helper, item);
                convertIntro(helper, item);
                convertProperties(helper, item);
                convertOneImage(helper, item);
                break;
            // Binds the same parts as IMAGE_THREE_4_3 below; the two differ only in the layout
            // registered for them.
            case NewsShowType.IMAGE_THREE_4_3_S:
                convertTitle(helper, item);
                convertProperties(helper, item);
                convertThreeImage(helper, item);
                break;
            case NewsShowType.VIDEO_16_9:
                convertTitle(helper, item);
                convertProperties(helper, item);
                convertVideo(helper, item);
                break;
            case NewsShowType.TEXT:
            case NewsShowType.SMALL_VIDEO:
                convertTitle(helper, item);
                convertIntro(helper, item);
                convertProperties(helper, item);
                break;
            case NewsShowType.TEXT_L_IMAGE_R:
            case NewsShowType.TEXT_R_IMAGE_L:
            case NewsShowType.VIDEO_IMAGE_TEXT:
                convertTitle(helper, item);
                convertProperties(helper, item);
                convertOneImage(helper, item);
                convertTextImage(helper, item);
                break;
            case NewsShowType.IMAGE_THREE_4_3:
                convertTitle(helper, item);
                convertProperties(helper, item);
                convertThreeImage(helper, item);
                break;
            case NewsShowType.BIG_IMAGE_16_9:
            case NewsShowType.BIG_IMAGE_3_1:
            case NewsShowType.LIVE:
            case NewsShowType.THEME:
                convertTitle(helper, item);
                convertProperties(helper, item);
                convertOneImage(helper, item);
                break;

            case NewsShowType.CARD_CAROUSEL_COMMON:
            case NewsShowType.CARD_CAROUSEL_NO_INDICATOR:
            case NewsShowType.CARD_CAROUSEL_NUMBER_INDICATOR:
            case NewsShowType.CARD_CAROUSEL_TITLE_BELOW_IMAGE:
                convertCarousel(helper, item);
                break;
            case NewsShowType.CARD_CHILD_CHANNEL:
                convertChildChannel(helper, item);
                break;
            case NewsShowType.CARD_SEARCH:
                convertSearch(helper, item);
                break;
            case NewsShowType.CARD_FLASH:
                convertFlash(helper, item);
                break;
            // View types with no case here, such as AUDIO_CHANNEL_FIX, get no binding from this
            // method, so a subclass's convert must handle them.
            default:
                break;
        }
    }

    /**
     * Binding hooks called from convert. Each one receives the row's holder and item and fills
     * only its own part of the row; which hooks run, and in what order, depends on the view type.
     */
    protected abstract void convertVideo(BaseViewHolder helper, NewsListData item);

    protected abstract void convertIntro(BaseViewHolder helper, NewsListData item);

    protected abstract void convertTitle(BaseViewHolder helper, NewsListData item);

    protected abstract void convertProperties(BaseViewHolder helper, NewsListData item);

    protected abstract void convertTextImage(BaseViewHolder helper, NewsListData item);

    protected abstract void convertThreeImage(BaseViewHolder helper, NewsListData item);

    protected abstract void convertOneImage(BaseViewHolder helper, NewsListData item);

    protected abstract void convertImage4Ratio1(BaseViewHolder helper, NewsListData item);

    /**
     * Each card view type calls exactly one of these four card hooks and none of the shared title
     * or image hooks.
     */
    protected abstract void convertCarousel(BaseViewHolder helper, NewsListData item);

    protected abstract void convertChildChannel(BaseViewHolder helper, NewsListData item);

    protected abstract void convertSearch(BaseViewHolder helper, NewsListData item);

    protected abstract void convertFlash(BaseViewHolder helper, NewsListData item);


}
