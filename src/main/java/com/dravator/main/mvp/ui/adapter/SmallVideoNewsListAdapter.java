/*
 * Binds a short-video list cell with the item's thumbnail image, title and duration text, each
 * taken directly from the NewsListData.
 */
package com.dravator.main.mvp.ui.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dravator.main.R;
import com.dravator.main.mvp.model.entity.news.NewsListData;
import com.dravator.xinhuasdk.imageloader.loader.ImageLoader;

import org.jetbrains.annotations.NotNull;

public class SmallVideoNewsListAdapter extends BaseQuickAdapter<NewsListData, BaseViewHolder> {

    public SmallVideoNewsListAdapter() {
        super(R.layout.recycler_item_news_small_video);
    }

    @Override
    protected void convert(@NotNull BaseViewHolder helper, NewsListData item) {
        ImageLoader.with(getContext())
                .load(item.getVideoImage())
                .into((ImageView) helper.getView(R.id.list_item_img));

        helper.setText(R.id.list_item_title, item.getTitle());
        // The duration string is shown exactly as the item supplies it, with no formatting here.
        helper.setText(R.id.list_item_duration, item.getDuration());
    }
}
