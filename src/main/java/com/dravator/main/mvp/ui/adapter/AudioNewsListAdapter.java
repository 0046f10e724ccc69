/*
 * Adds one extra row type for audio news to the inherited news list. getShowType sends any item
 * whose type is NewsType.AUDIO to AUDIO_CHANNEL_FIX, whatever its own show type is. convert then
 * sends rows of that view type to a dedicated binder, and every other row goes through the
 * parent's binding.
 */
package com.dravator.main.mvp.ui.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dravator.base.util.NumberUtil;
import com.dravator.main.R;
import com.dravator.main.mvp.model.entity.news.NewsListData;
import com.dravator.main.mvp.model.entity.news.NewsShowType;
import com.dravator.main.mvp.model.entity.news.NewsType;
import com.dravator.xinhuasdk.imageloader.loader.ImageLoader;

import java.util.List;
import java.util.Objects;

import org.jetbrains.annotations.NotNull;

public class AudioNewsListAdapter extends NewsListAdapter {
    public AudioNewsListAdapter(Context context) {
        super(context);
        // Adds the audio layout to the delegate obtained from the parent; requireNonNull fails
        // fast if no delegate has been set.
        Objects.requireNonNull(getMultiTypeDelegate()).addItemType(NewsShowType.AUDIO_CHANNEL_FIX, R.layout.recycler_item_news_audio_channel_fix);

    }

    @Override
    protected int getShowType(@NotNull NewsListData item) {
        if (item.getType() == NewsType.AUDIO) {
            return NewsShowType.AUDIO_CHANNEL_FIX;
        }
        return super.getShowType(item);
    }

    @Override
    protected void convert(@NotNull BaseViewHolder helper, NewsListData item) {
        if (helper.getItemViewType() == NewsShowType.AUDIO_CHANNEL_FIX) {
            convertAudioChannelFix(helper, item);
        } else {
            super.convert(helper, item);
        }
    }

    /**
     * Shows the first list image, or loads null when the list is null or empty so that only the
     * 1:1 placeholder appears. A read count of 0 hides the counter; any other count is narrowed to
     * int before formatting, so counts beyond int range wrap.
     */
    private void convertAudioChannelFix(BaseViewHolder helper, NewsListData data) {
        List<String> list = data.getListImg();
        ImageLoader
                .with(getContext())
                .load(list == null || list.isEmpty() ? null : list.get(0))
                .placeHolder(R.drawable.default_bg_1_1_radius_4)
                .into(helper.getView(R.id.list_item_img));
        helper.setText(R.id.list_item_title, data.getTitle());
        helper.setText(R.id.list_item_intro, data.getIntro());

        TextView firstCount = helper.getView(R.id.list_item_read_count);
        long readCount = data.getReadCount();
        if (readCount == 0) {
            firstCount.setVisibility(View.GONE);
        } else {
            firstCount.setText(NumberUtil.getCountNoUnit((int) readCount));
            firstCount.setVisibility(View.VISIBLE);
        }
    }

}
