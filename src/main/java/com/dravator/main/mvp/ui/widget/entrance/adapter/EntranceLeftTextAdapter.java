/*
 * Adapts fast-entrance items to a second item layout, with the same binding steps as the
 * image-first adapter. The constructor fixes each item's width at 40 percent of the screen width.
 * Each bind then resizes the container, fills the title and subtitle, and loads the image.
 */
package com.dravator.main.mvp.ui.widget.entrance.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dravator.main.R;
import com.dravator.main.mvp.ui.widget.entrance.bean.FastEntranceBaseItemBean;
import com.dravator.xinhuasdk.imageloader.loader.ImageLoader;
import com.dravator.xinhuasdk.utils.DeviceUtils;

import org.jetbrains.annotations.NotNull;

public class EntranceLeftTextAdapter extends BaseQuickAdapter<FastEntranceBaseItemBean, BaseViewHolder> {

    /**
     * Pixel width shared by all items; for example, 720 pixels of screen width gives 288.0.
     */
    private float singleWidth = 0f;

    public EntranceLeftTextAdapter(Context context) {
        super(R.layout.recycler_item_entrance_left_text);
        singleWidth = DeviceUtils.getScreenWidth(context) * 0.4f;
    }

    @Override
    protected void convert(@NotNull BaseViewHolder helper, FastEntranceBaseItemBean item) {
        ConstraintLayout clContainer = helper.getView(R.id.cl_container);
        ViewGroup.LayoutParams lp = clContainer.getLayoutParams();
        // Resetting the width on each bind keeps every reused holder the same width, whatever size
        // it had before.
        lp.width = (int) singleWidth;
        clContainer.setLayoutParams(lp);
        ImageView ivImg = helper.getView(R.id.iv_img);
        TextView tvTitle = helper.getView(R.id.tv_title);
        TextView tvSubTitle = helper.getView(R.id.tv_sub_title);
        tvTitle.setText(item.getEntranceTitle());
        tvSubTitle.setText(item.getEntranceSubTitle());
        // The image view is looked up in this layout too, so the text-first layout must still
        // contain an iv_img view.
        ImageLoader.with(getContext()).load(item.getEntranceImage()).into(ivImg);
    }
}
