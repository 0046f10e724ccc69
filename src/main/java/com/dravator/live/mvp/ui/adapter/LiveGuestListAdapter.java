/*
 * Binds each guest's photo, real name, position, organization and area detail into one list row.
 */
package com.dravator.live.mvp.ui.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dravator.live.R;
import com.dravator.live.mvp.model.entity.LiveGuestListData;
import com.dravator.xinhuasdk.imageloader.loader.ImageLoader;

import org.jetbrains.annotations.NotNull;

public class LiveGuestListAdapter extends BaseQuickAdapter<LiveGuestListData, BaseViewHolder> {
    public LiveGuestListAdapter() {
        super(R.layout.live_recycler_item_guest);
    }

    @Override
    protected void convert(@NotNull BaseViewHolder helper, LiveGuestListData item) {
        ImageLoader.with(getContext())
                .load(item.getIcon())
                .placeHolder(R.drawable.default_bg_5_7_radius_6)
                .into(helper.getView(R.id.iv_avatar));
        helper.setText(R.id.tv_name, item.getRealName());

        helper.setText(R.id.tv_position, item.getPosition());
        helper.setText(R.id.tv_company, item.getOrganization());
        helper.setText(R.id.tv_city, item.getAreaDetail());
    }
}
