/*
 * Adapts a list of ShareItemInfo to grid cells showing an icon and a name, and reports each cell's
 * click through OnShareItemClick; BaseShareBoard's createGrid supplies the list and routes the
 * click to onItemClick. The list is held by reference, so changes to it show only after the
 * adapter is notified.
 */
package com.umeng.share.board;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.umeng.share.R;
import com.umeng.share.config.ShareItemInfo;

import java.util.List;

/**
 * 描述：ShareItemAdapter 分享面板上一组Item的网格适配器
 */
public class ShareItemAdapter extends RecyclerView.Adapter<ShareItemAdapter.ItemHolder> {

    public interface OnShareItemClick {
        void onShareItemClick(ShareItemInfo shareItemInfo);
    }

    private final List<ShareItemInfo> mItems;
    private final OnShareItemClick mOnShareItemClick;

    public ShareItemAdapter(List<ShareItemInfo> items, OnShareItemClick onShareItemClick) {
        this.mItems = items;
        this.mOnShareItemClick = onShareItemClick;
    }

    @Override
    public ItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.share_board_item, parent, false);
        return new ItemHolder(view);
    }

    @Override
    public void onBindViewHolder(ItemHolder holder, int position) {
        final ShareItemInfo item = mItems.get(position);
        // A zero resource clears the icon, so a recycled cell does not keep the previous item's
        // image.
        if (item.getDisplayImageRes() != 0) {
            holder.icon.setImageResource(item.getDisplayImageRes());
        } else {
            holder.icon.setImageDrawable(null);
        }
        holder.name.setText(item.getShareMediaName());
        // The listener is replaced on every bind and captures this item, so a click reports the
        // item currently bound.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnShareItemClick != null) {
                    mOnShareItemClick.onShareItemClick(item);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return mItems == null ? 0 : mItems.size();
    }

    /**
     * Looks the icon and name views up once per cell, so each bind only sets their content.
     */
    static class ItemHolder extends RecyclerView.ViewHolder {
        final ImageView icon;
        final TextView name;

        ItemHolder(View itemView) {
            super(itemView);
            icon = itemView.findViewById(R.id.share_item_icon);
            name = itemView.findViewById(R.id.share_item_name);
        }
    }
}
