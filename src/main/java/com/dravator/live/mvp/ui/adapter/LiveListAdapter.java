/*
 * Binds live list rows: a cover image, the title, the publish time and a state badge chosen from
 * the item's state.
 */
package com.dravator.live.mvp.ui.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dravator.live.LiveType;
import com.dravator.live.R;
import com.dravator.live.mvp.model.entity.LiveListData;
import com.dravator.xinhuasdk.imageloader.loader.ImageLoader;

import org.jetbrains.annotations.NotNull;

public class LiveListAdapter extends BaseQuickAdapter<LiveListData, BaseViewHolder> {

    public LiveListAdapter() {
        super(R.layout.live_recycler_item_live_list);
    }

    @Override
    protected void convert(@NotNull BaseViewHolder helper, LiveListData item) {
        ImageLoader.with(getContext())
                .load(item.getCoverImage())
                .placeHolder(R.drawable.default_bg_16_9_radius_top_6)
                .into(helper.getView(R.id.iv_img));

        helper.setText(R.id.tv_title, item.getTitle());
        helper.setText(R.id.tv_time, item.getPublishTime());

        ImageView ivState = helper.getView(R.id.iv_state);
        //直播状态(1-预告中；2-进行中；3-回放中)
        int state = item.getState();
        // STATE_PREVIEW and STATE_LIVING each get their own badge; any other state value, an
        // unknown one included, falls through to the review badge.
        if (state == LiveType.STATE_PREVIEW) {
            ivState.setImageResource(R.drawable.live_ic_state_preview);
        } else if (state == LiveType.STATE_LIVING) {
            ivState.setImageResource(R.drawable.live_ic_state_living);
        } else {
            ivState.setImageResource(R.drawable.live_ic_state_review);
        }
    }
}
