/*
 * Shows a list of image URL strings, one per cell of the square image item layout. Each string is
 * handed unchanged to ImageLoader, with the adapter's context, and loaded into the cell's iv_img
 * view.
 */
package com.dravator.user.mvp.ui.common.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dravator.user.R;
import com.dravator.xinhuasdk.imageloader.loader.ImageLoader;

import org.jetbrains.annotations.NotNull;

/**
 * ================================================
 * 多图展示
 * ================================================
 */

public class ReportMultiImageListAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public ReportMultiImageListAdapter() {
        super(R.layout.user_recycler_item_img_1_1);
    }

    @Override
    protected void convert(@NotNull BaseViewHolder holder, String item) {
        ImageLoader.with(getContext())
                .load(item)
                .into(holder.getView(R.id.iv_img));
    }

}
