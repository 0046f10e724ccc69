package com.dravator.main.mvp.ui.adapter;

import com.chad.library.adapter.base.BaseDelegateMultiAdapter;
import com.chad.library.adapter.base.delegate.BaseMultiTypeDelegate;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dravator.main.R;
import com.dravator.main.mvp.model.entity.news.NewsListData;

import java.util.List;
import java.util.Objects;

import org.jetbrains.annotations.NotNull;

/**
 * The view type of each row is the value from getShowType, and every value it can return needs a
 * layout registered below.
 */
public abstract class BaseNewsListAdapter extends BaseDelegateMultiAdapter<NewsListData, BaseViewHolder> {
    BaseNewsListAdapter() {
        // The delegate must be set before the addItemType calls, since the requireNonNull below
        // would throw without it.
        setMultiTypeDelegate(new BaseMultiTypeDelegate<NewsListData>() {
            @Override
            public int getItemType(@NotNull List<? extends NewsListData> data, int position) {
                return getShowType(data.get(position));
            }
        });
        BaseMultiTypeDelegate<NewsListData> delegate = Objects.requireNonNull(getMultiTypeDelegate());
        delegate.addItemType(2, R.layout.recycler_item_news_text);
        delegate.addItemType(15, R.layout.recycler_item_news_text_l_image_r);
        // Several show types share a layout, for example 1 and 6, 3 and 9, 2 and 10; convert
        // decides what each one binds.
        delegate.addItemType(1, R.layout.recycler_item_news_text_r_image_l);
        delegate.addItemType(6, R.layout.recycler_item_news_text_r_image_l);
        delegate.addItemType(11, R.layout.recycler_item_news_image_4_1);
        delegate.addItemType(4, R.layout.recycler_item_news_image_three_4_3);
        delegate.addItemType(12, R.layout.recycler_item_news_image_three_4_3_s);
        delegate.addItemType(3, R.layout.recycler_item_news_big_image_16_9);
        delegate.addItemType(13, R.layout.recycler_item_news_big_image_16_9_s);
        delegate.addItemType(5, R.layout.recycler_item_news_big_image_3_1);
        delegate.addItemType(14, R.layout.recycler_item_news_big_image_3_1_s);
        delegate.addItemType(7, R.layout.recycler_item_news_video_16_9);
        delegate.addItemType(8, R.layout.recycler_item_news_big_image_16_9);
        delegate.addItemType(9, R.layout.recycler_item_news_big_image_16_9);
        delegate.addItemType(10, R.layout.recycler_item_news_text);

        // 100 to 106 are whole-row widgets (carousels, child channels, search, flash) rather than
        // single news items.
        delegate.addItemType(100, R.layout.recycler_item_news_carousel_common);
        delegate.addItemType(101, R.layout.recycler_item_news_carousel_no_indicator);
        delegate.addItemType(102, R.layout.recycler_item_news_carousel_number_indicator);
        delegate.addItemType(103, R.layout.recycler_item_news_carousel_title_below_image);
        delegate.addItemType(104, R.layout.recycler_item_news_child_channel);
        delegate.addItemType(105, R.layout.recycler_item_news_search);
        delegate.addItemType(106, R.layout.recycler_item_news_flash);
    }

    /**
     * Show types listed here pass through unchanged. Any other value falls back to 1, so a new
     * type must be added both here and to the delegate. 50 has no layout here;
     * AudioNewsListAdapter registers it.
     */
    protected int getShowType(@NotNull NewsListData item) {
        switch (item.getShowType()) {
            case 1:
            case 2:
            case 3:
            case 4:
            case 5:
            case 6:
            case 7:
            case 8:
            case 9:
            case 10:
            case 11:
            case 12:
            case 13:
            case 14:
            case 15:

            case 100:
            case 101:
            case 102:
            case 103:
            case 104:
            case 105:
            case 106:

            case 50:
                return item.getShowType();
            default:
                // unknown show types fall back to the text-right/image-left layout
                return 1;
        }
    }

    /**
     * Picks which parts to bind from the view type. The order of steps inside each case matters
     * only to the subclass hooks it calls.
     */
    @Override
    protected void convert(@NotNull BaseViewHolder helper, NewsListData item) {
        switch (helper.getItemViewType()) {
            // The 4:1 image row binds only images; it has no title, intro or properties.
            case 11:
                convertOneImage(helper, item);
                convertImage4Ratio1(helper, item);
                break;
            case 14:
            case 13:
                convertTitle(helper, item);
                convertIntro(helper, item);
                convertProperties(helper, item);
                convertOneImage(helper, item);
                break;
            case 12:
                convertTitle(helper, item);
                convertProperties(helper, item);
                convertThreeImage(helper, item);
                break;
            case 7:
                convertTitle(helper, item);
                convertProperties(helper, item);
                convertVideo(helper, item);
                break;
            case 2:
            case 10:
                convertTitle(helper, item);
                convertIntro(helper, item);
                convertProperties(helper, item);
                break;
            case 15:
            case 1:
            case 6:
                convertTitle(helper, item);
                convertProperties(helper, item);
                convertOneImage(helper, item);
                convertTextImage(helper, item);
                break;
            case 4:
                convertTitle(helper, item);
                convertProperties(helper, item);
                convertThreeImage(helper, item);
                break;
            case 3:
            case 5:
            case 8:
            case 9:
                convertTitle(helper, item);
                convertProperties(helper, item);
                convertOneImage(helper, item);
                break;

            // The four carousel types share one binder and differ only in their layouts.
            case 100:
            case 101:
            case 102:
            case 103:
                convertCarousel(helper, item);
                break;
            case 104:
                convertChildChannel(helper, item);
                break;
            case 105:
                convertSearch(helper, item);
                break;
            case 106:
                convertFlash(helper, item);
                break;
            // Types with no case here, such as 50, bind nothing; subclasses handle them by
            // overriding convert.
            default:
                break;
        }
    }

    /**
     * Binding hooks, one per row part, that subclasses implement against the registered layouts.
     */
    protected abstract void convertVideo(BaseViewHolder helper, NewsListData item);

    protected abstract void convertIntro(BaseViewHolder helper, NewsListData item);

    protected abstract void convertTitle(BaseViewHolder helper, NewsListData item);

    protected abstract void convertProperties(BaseViewHolder helper, NewsListData item);

    protected abstract void convertTextImage(BaseViewHolder helper, NewsListData item);

    protected abstract void convertThreeImage(BaseViewHolder helper, NewsListData item);

    protected abstract void convertOneImage(BaseViewHolder helper, NewsListData item);

    protected abstract void convertImage4Ratio1(BaseViewHolder helper, NewsListData item);

    protected abstract void convertCarousel(BaseViewHolder helper, NewsListData item);

    protected abstract void convertChildChannel(BaseViewHolder helper, NewsListData item);

    protected abstract void convertSearch(BaseViewHolder helper, NewsListData item);

    protected abstract void convertFlash(BaseViewHolder helper, NewsListData item);


}
