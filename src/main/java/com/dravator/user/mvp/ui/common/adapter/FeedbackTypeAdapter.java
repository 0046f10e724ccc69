/*
 * Shows each feedback type as a row holding its name and a check or uncheck icon, chosen from the
 * item's checked flag. Every item uses the same row layout.
 */
package com.dravator.user.mvp.ui.common.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dravator.user.R;
import com.dravator.user.mvp.model.entity.FeedbackTypeData;

import org.jetbrains.annotations.NotNull;

/**
 * 意见反馈建议类型适配器
 */
public class FeedbackTypeAdapter extends BaseQuickAdapter<FeedbackTypeData, BaseViewHolder> {

    public FeedbackTypeAdapter() {
        super(R.layout.user_recycler_item_feedback_type);
    }

    @Override
    protected void convert(@NotNull BaseViewHolder helper, FeedbackTypeData item) {
        helper.setText(R.id.tv_name, item.getName());
        ImageView iv = helper.getView(R.id.iv_image);
        // Both branches set an image, so a recycled row never keeps the icon from the item it
        // showed before.
        if (item.isChecked()) {
            iv.setImageResource(R.drawable.user_ic_feedback_check);
        } else {
            iv.setImageResource(R.drawable.user_ic_feedback_uncheck);
        }
    }

}
