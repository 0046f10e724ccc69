/*
 * Shows each image URL of a report as one cell in the nested grid that
 * LiveReportListAdapter.convertMultiImage builds, with a placeholder drawable set for every load.
 */
package com.dravator.live.mvp.ui.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dravator.live.R;
import com.dravator.xinhuasdk.imageloader.loader.ImageLoader;

import org.jetbrains.annotations.NotNull;

public class LiveReportMultiImageListAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public LiveReportMultiImageListAdapter() {
        super(R.layout.live_recycler_item_img_1_1);
    }

    @Override
    protected void convert(@NotNull BaseViewHolder helper, String item) {
        ImageLoader.with(getContext()).load(item).placeHolder(R.drawable.default_bg_1_1_radius_2).into(helper.getView(R.id.iv_img));
    }
}
