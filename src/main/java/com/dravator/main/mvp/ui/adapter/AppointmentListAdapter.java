/*
 * Binds each AppointmentData to the single recycler_item_appointment row: time, title and intro
 * text, a cover image loaded behind a 16:9 placeholder, and a subscribe button styled for one of
 * two states. The adapter keeps no state of its own, so everything shown comes from the item.
 */
package com.dravator.main.mvp.ui.adapter;

import android.graphics.Color;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.google.android.material.button.MaterialButton;
import com.dravator.main.R;
import com.dravator.main.mvp.model.entity.news.AppointmentData;
import com.dravator.xinhuasdk.imageloader.loader.ImageLoader;

import org.jetbrains.annotations.NotNull;

public class AppointmentListAdapter extends BaseQuickAdapter<AppointmentData, BaseViewHolder> {
    public AppointmentListAdapter() {
        super(R.layout.recycler_item_appointment);
    }

    @Override
    protected void convert(@NotNull BaseViewHolder helper, AppointmentData item) {
        helper.setText(R.id.tv_time,item.getTime());
        helper.setText(R.id.tv_title,item.getTitle());
        helper.setText(R.id.tv_intro,item.getIntro());
        ImageView iv = helper.getView(R.id.iv_image);
        ImageLoader
                .with(getContext())
                .placeHolder(R.drawable.default_bg_16_9_radius_4)
                .load(item.getImgUrl())
                .into(iv);

        // Both branches set the same five properties (background, text color, stroke, icon and
        // text), so a recycled row never keeps styling from the item it showed before.
        MaterialButton mb = helper.getView(R.id.btn_matrix_subscribe);
        if (item.isSubscribe()) {
            mb.setBackgroundColor(Color.WHITE);
            mb.setTextColor(ContextCompat.getColor(getContext(),R.color.gray_common));
            mb.setStrokeColorResource(R.color.gray_e5e5e5);
            // Resource id 0 clears the icon, so the subscribed state shows text only.
            mb.setIconResource(0);
            mb.setText(R.string.search_subscribed);
        } else {
            mb.setBackgroundColor(ContextCompat.getColor(getContext(),R.color.main_app_color));
            mb.setText(R.string.subscribe);
            mb.setTextColor(Color.WHITE);
            mb.setStrokeColorResource(R.color.main_app_color);
            mb.setIconResource(R.drawable.ic_add_subscribe_matrix);
        }
    }
}
