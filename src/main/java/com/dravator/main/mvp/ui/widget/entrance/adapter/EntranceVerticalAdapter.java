/*
 * Binds fast-entrance items into a single item layout with an image and a title. One constructor
 * flag decides for the whole adapter whether titles are shown.
 */
package com.dravator.main.mvp.ui.widget.entrance.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dravator.main.R;
import com.dravator.main.mvp.ui.widget.entrance.bean.FastEntranceBaseItemBean;
import com.dravator.xinhuasdk.imageloader.loader.ImageLoader;

import org.jetbrains.annotations.NotNull;

public class EntranceVerticalAdapter extends BaseQuickAdapter<FastEntranceBaseItemBean, BaseViewHolder> {

    /**
     * Fixed for the adapter's lifetime; no setter exists, so changing it means creating a new
     * adapter.
     */
    private boolean displayText;

    public EntranceVerticalAdapter(boolean displayText) {
        super(R.layout.recycler_item_entrance_vertical);
        this.displayText = displayText;
    }

    @Override
    protected void convert(@NotNull BaseViewHolder helper, FastEntranceBaseItemBean item) {
        ImageView ivImg = helper.getView(R.id.iv_img);
        TextView tvTitle = helper.getView(R.id.tv_title);
        // The title text is set even when it will be hidden, so it is already in place if the view
        // becomes visible.
        tvTitle.setText(item.getEntranceTitle());
        ImageLoader.with(getContext()).load(item.getEntranceImage()).into(ivImg);
        if(displayText){
            tvTitle.setVisibility(View.VISIBLE);
        }else{
            // GONE rather than INVISIBLE, so a hidden title takes up no layout space. Both
            // branches set visibility explicitly, so the layout's default never decides.
            tvTitle.setVisibility(View.GONE);
        }
    }
}
