/*
 * Binds each MatrixListData to one row layout, showing name, intro, a circular avatar loaded by
 * URL over a circular placeholder, and a subscribe button whose look depends on the item's
 * subscribed flag.
 */
package com.dravator.main.mvp.matrix;

import android.graphics.Color;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.google.android.material.button.MaterialButton;
import com.dravator.main.R;
import com.dravator.main.mvp.model.entity.matrix.MatrixListData;
import com.dravator.xinhuasdk.imageloader.loader.ImageLoader;
import com.dravator.xinhuasdk.utils.HToast;

import org.jetbrains.annotations.NotNull;

/**
 * <pre>
 *     @describe 媒媒体订阅列表
 * </pre>
 */
public class MatrixListAdapter extends BaseQuickAdapter<MatrixListData, BaseViewHolder> {


    public MatrixListAdapter() {
        super(R.layout.recycler_item_search_matrix);
    }

    @Override
    protected void convert(@NotNull BaseViewHolder helper, MatrixListData item) {
        helper.setText(R.id.tv_matrix_name, item.getName());
        helper.setText(R.id.tv_matrix_intro, item.getIntro());
        ImageView imageView = helper.getView(R.id.iv_matrix_avatar);
        ImageLoader.with(getContext()).placeHolder(R.drawable.default_bg_1_1_circle).load(item.getAvatar()).into(imageView);
        MaterialButton subscribeBt = helper.getView(R.id.btn_matrix_subscribe);
        if (item.isSubscribe()) {
            //已经订阅
            subscribeBt.setBackgroundColor(Color.WHITE);
            subscribeBt.setTextColor(ContextCompat.getColor(getContext(), R.color.gray_common));
            subscribeBt.setStrokeColorResource(R.color.gray_e5e5e5);
            // Resource id 0 clears the icon, removing the plus icon that the unsubscribed branch
            // sets on the same recycled button.
            subscribeBt.setIconResource(0);
            subscribeBt.setText(R.string.search_subscribed);
        } else {
            subscribeBt.setBackgroundColor(ContextCompat.getColor(getContext(),R.color.main_app_color));
            subscribeBt.setText(R.string.subscribe);
            subscribeBt.setTextColor(Color.WHITE);
            subscribeBt.setStrokeColorResource(R.color.main_app_color);
            subscribeBt.setIconResource(R.drawable.ic_add_subscribe_matrix);
        }
        // A fresh listener replaces the old one on each bind; tapping only shows a toast and
        // changes neither the item nor the button state.
        subscribeBt.setOnClickListener(v -> {
            HToast.show("点击");
        });
    }
}
