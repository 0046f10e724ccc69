/*
 * Binds each ChannelData in the list passed to the constructor to a row that shows only its name.
 */
package com.dravator.main.mvp.ui.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dravator.main.R;
import com.dravator.main.mvp.model.entity.channel.ChannelData;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public class ChildChannelListAdapter extends BaseQuickAdapter<ChannelData, BaseViewHolder> {
    /**
     * The given list becomes the adapter's data.
     */
    public ChildChannelListAdapter(List<ChannelData> list) {
        super(R.layout.recycler_item_news_child_channel_item, list);
    }

    @Override
    protected void convert(@NotNull BaseViewHolder helper, ChannelData item) {
        helper.setText(R.id.tv_title, item.getName());
    }
}
