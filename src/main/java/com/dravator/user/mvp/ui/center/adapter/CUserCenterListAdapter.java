/*
 * Builds its data once in the constructor from createItems, and convert binds each cell's label
 * and icon. A tap goes through the library's item click listener to an optional
 * OnCenterClickListener, which receives only the position.
 */
package com.dravator.user.mvp.ui.center.adapter;

import androidx.annotation.DrawableRes;
import androidx.annotation.StringRes;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dravator.user.R;

import org.jetbrains.annotations.NotNull;

import java.util.ArrayList;
import java.util.List;

/**
 * 个人中心四宫格：我的评论、我的点赞、我的收藏、浏览历史。The cells are fixed and in this order;
 * CUserCenterFragment maps the clicked position (0 to 3) to its page.
 */
public class CUserCenterListAdapter extends BaseQuickAdapter<CUserCenterListAdapter.CenterItem, BaseViewHolder> {

    public interface OnCenterClickListener {
        void onItemClick(int position);
    }

    private OnCenterClickListener mOnCenterClickListener;

    public CUserCenterListAdapter() {
        super(R.layout.user_recycler_item_user_center, createItems());
        // The listener field is read at tap time, so setOnCenterClickListener may be called after
        // construction. Taps made while it is null are dropped.
        setOnItemClickListener((adapter, view, position) -> {
            if (mOnCenterClickListener != null) {
                mOnCenterClickListener.onItemClick(position);
            }
        });
    }

    /**
     * The order here is what the click handler relies on: positions 0 to 3 are comment, praise,
     * collect and history, so reordering changes which page a cell opens.
     */
    private static List<CenterItem> createItems() {
        List<CenterItem> items = new ArrayList<>();
        items.add(new CenterItem(R.string.user_string_center_comment, R.drawable.user_ic_center_comment));
        items.add(new CenterItem(R.string.user_string_center_praise, R.drawable.user_ic_center_praise));
        items.add(new CenterItem(R.string.user_string_center_collect, R.drawable.user_ic_center_collect));
        items.add(new CenterItem(R.string.user_string_center_history, R.drawable.user_ic_center_history));
        return items;
    }

    public void setOnCenterClickListener(OnCenterClickListener onCenterClickListener) {
        this.mOnCenterClickListener = onCenterClickListener;
    }

    @Override
    protected void convert(@NotNull BaseViewHolder helper, CenterItem item) {
        helper.setText(R.id.tv_name, item.name)
                .setImageResource(R.id.iv_icon, item.icon);
    }

    /**
     * One cell: its label and icon.
     */
    public static class CenterItem {
        /**
         * These are resource ids, not text; convert hands them to setText and setImageResource,
         * which resolve them.
         */
        @StringRes
        final int name;
        @DrawableRes
        final int icon;

        CenterItem(@StringRes int name, @DrawableRes int icon) {
            this.name = name;
            this.icon = icon;
        }
    }
}
