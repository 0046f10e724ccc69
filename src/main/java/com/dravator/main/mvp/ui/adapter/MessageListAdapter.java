/*
 * Lays out pushed messages in the message center list. Items of type 3 are shown in a compact form
 * with a one-line title, a two-line content preview ending in an ellipsis and a visible detail
 * view; every other type shows full text and hides the detail view.
 */
package com.dravator.main.mvp.ui.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dravator.base.push.PushNewsItem;
import com.dravator.main.R;

/**
 * 描述:消息中心
 */
public class MessageListAdapter extends BaseQuickAdapter<PushNewsItem, BaseViewHolder> {

    public MessageListAdapter() {
        super(R.layout.recycler_item_message);
    }

    @Override
    protected void convert(BaseViewHolder helper, PushNewsItem item) {
        TextView tvTitle = helper.getView(R.id.tv_title);
        TextView tvTime = helper.getView(R.id.tv_time);
        TextView tvContent = helper.getView(R.id.tv_content);
        TextView tvDetail = helper.getView(R.id.tv_detail);

        // Both branches set every line limit, ellipsis and visibility, so a recycled row never
        // keeps the look of the other type.
        if (item.getType() != 3) {
            tvTitle.setMaxLines(Integer.MAX_VALUE);
            tvContent.setMaxLines(Integer.MAX_VALUE);
            tvTitle.setEllipsize(null);
            tvContent.setEllipsize(null);

            tvDetail.setVisibility(View.GONE);
        } else {
            tvTitle.setMaxLines(1);
            tvContent.setMaxLines(2);
            tvTitle.setEllipsize(TextUtils.TruncateAt.END);
            tvContent.setEllipsize(TextUtils.TruncateAt.END);

            tvDetail.setVisibility(View.VISIBLE);
        }

        tvTitle.setText(item.getTitle());
        tvContent.setText(item.getContent());
        tvTime.setText(item.getPushTime());
    }
}
