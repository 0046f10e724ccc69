/*
 * An adapter for report cards. It sets side margins by position, loads the first cover image and
 * shows either a playing mask or a state badge. Margins are recomputed on every bind because item
 * views are reused across positions, and dividerSize gives a fixed dp10 gap between items.
 */
package com.dravator.live.mvp.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dravator.live.LiveType;
import com.dravator.live.R;
import com.dravator.live.mvp.model.entity.LiveReportListData;
import com.dravator.xinhuasdk.imageloader.loader.ImageLoader;
import com.dravator.xinhuasdk.smartrefresh.itemdivider.FlexibleDividerDecoration;
import com.dravator.xinhuasdk.utils.DeviceUtils;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public class LiveMultiListAdapter extends BaseQuickAdapter<LiveReportListData, BaseViewHolder>
        implements FlexibleDividerDecoration.SizeProvider {

    private int dp10;
    private int dp15;

    public LiveMultiListAdapter(Context context) {
        super(R.layout.live_recycler_item_multi_scene);
        // dp5 is truncated once and then multiplied, so dp10 and dp15 are exact multiples of it;
        // for example, a dp5 of 15 px gives 30 and 45.
        int dp5 = (int) DeviceUtils.dpToPixel(context, 5);
        dp10 = dp5 * 2;
        dp15 = dp5 * 3;
    }

    @Override
    protected void convert(@NotNull BaseViewHolder helper, LiveReportListData item) {
        View itemView = helper.itemView;
        // The item layout's params must be MarginLayoutParams, or this cast throws.
        ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) itemView.getLayoutParams();
        int pos = helper.getAdapterPosition();
        // With 3 items, position 0 gets a left margin of dp15, position 2 a right margin of dp15
        // and position 1 none; a single item takes this first branch, so it gets only the left
        // margin.
        if (pos == 0) {
            lp.leftMargin = dp15;
            lp.rightMargin = 0;
        } else if (pos == getItemCount() - 1) {
            lp.rightMargin = dp15;
            lp.leftMargin = 0;
        } else {
            // Both margins are reset so that a reused view does not keep an edge margin from its
            // previous position.
            lp.rightMargin = 0;
            lp.leftMargin = 0;
        }
        itemView.setLayoutParams(lp);

        helper.setText(R.id.tv_title, item.getTitle());
        List<String> images = item.getCoverImages();
        // A null or empty cover list falls back to "" instead of calling get(0).
        String imgUrl = null == images || images.isEmpty() ? "" : item.getCoverImages().get(0);
        ImageLoader.with(getContext())
                .load(imgUrl)
                .placeHolder(R.drawable.default_bg_16_9_radius_2)
                .into(helper.getView(R.id.iv_img));

        boolean playing = item.isPlaying();
        FrameLayout flLiveMask = helper.getView(R.id.fl_living_mask);
        ImageView ivState = helper.getView(R.id.iv_state);
        //直播状态(1-预告中；2-进行中；3-回放中)
        int state = item.getState();
        if (state == LiveType.STATE_PREVIEW) {
            ivState.setImageResource(R.drawable.live_ic_state_preview);
        } else if (state == LiveType.STATE_LIVING) {
            ivState.setImageResource(R.drawable.live_ic_state_living);
        } else {
            ivState.setImageResource(R.drawable.live_ic_state_review);
        }
        // While the item is playing, the mask is shown and the state badge is hidden, whatever the
        // state; otherwise the mask is hidden and the badge is shown.
        flLiveMask.setVisibility(playing ? View.VISIBLE : View.GONE);
        ivState.setVisibility(playing ? View.GONE : View.VISIBLE);
    }

    @Override
    public int dividerSize(int position, RecyclerView parent) {
        // Every gap gets the same dp10 size, whatever the position.
        return dp10;
    }
}
