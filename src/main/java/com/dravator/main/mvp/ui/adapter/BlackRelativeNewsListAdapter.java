/*
 * Shows every item of the inherited news list as one dark-styled row: all items get the same view
 * type, titles are forced to white, and the divider is the black variant.
 */
package com.dravator.main.mvp.ui.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dravator.main.R;
import com.dravator.main.mvp.model.entity.news.NewsListData;
import com.dravator.main.mvp.model.entity.news.NewsShowType;

import java.util.Objects;

import org.jetbrains.annotations.NotNull;

public class BlackRelativeNewsListAdapter extends NewsListAdapter {
    public BlackRelativeNewsListAdapter(Context context) {
        super(context);
        // Registers the black layout for TEXT_L_IMAGE_R after the parent's own registrations.
        Objects.requireNonNull(getMultiTypeDelegate()).addItemType(NewsShowType.TEXT_L_IMAGE_R, R.layout.recycler_item_news_text_l_image_r_black);
    }

    @Override
    protected void convertTitle(BaseViewHolder helper, NewsListData item) {
        // Writes white onto the item itself before the parent binds the title, so the item keeps
        // that color afterwards.
        item.setTitleColor("#FFFFFF");
        super.convertTitle(helper, item);
    }

    @Override
    protected int getShowType(@NotNull NewsListData item) {
        // Returns the same fixed view type for every item, ignoring the item's own show type.
        return 15;
    }

    @Override
    public Drawable drawableProvider(int position, RecyclerView parent) {
        return getContext().getDrawable(R.drawable.shape_divider_list_0_5_margin_12_black);
    }
}
