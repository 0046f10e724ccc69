/*
 * An adapter for a row of guest avatars. It binds at most eight guests and gives the divider
 * decoration a negative spacing for every gap. Each avatar's placeholder depends on the guest's
 * user type.
 */
package com.dravator.live.mvp.ui.adapter;

import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dravator.live.R;
import com.dravator.live.mvp.model.entity.LiveGuestListData;
import com.dravator.xinhuasdk.imageloader.loader.ImageLoader;
import com.dravator.xinhuasdk.smartrefresh.itemdivider.FlexibleDividerDecoration;
import com.dravator.xinhuasdk.utils.DeviceUtils;

import org.jetbrains.annotations.NotNull;

public class LiveGuestAvatarListAdapter extends BaseQuickAdapter<LiveGuestListData, BaseViewHolder>
        implements FlexibleDividerDecoration.SizeProvider {

    private int gop;

    public LiveGuestAvatarListAdapter(Context context) {
        super(R.layout.live_recycler_item_guest_avatar);

        // This is 8 dp converted to pixels and truncated to an int when the adapter is built; it
        // is negated in dividerSize.
        gop = (int) DeviceUtils.dpToPixel(context, 8);
    }

    @Override
    protected int getDefItemCount() {
        // With 12 guests loaded, only the first 8 are shown; with 3 guests, all 3 are shown.
        return Math.min(getData().size(), 8);
    }

    @Override
    protected void convert(@NotNull BaseViewHolder helper, LiveGuestListData item) {
        ImageLoader.with(getContext())
                .load(item.getIcon())
                .placeHolder(item.getUserType() == 4 ? R.drawable.ic_default_user_avatar : R.drawable.ic_default_special_user_avatar)
                .into(helper.getView(R.id.iv_avatar));
    }

    @Override
    public int dividerSize(int position, RecyclerView parent) {
        // The same value, minus gop, is reported for every position, whatever the list size.
        return -gop;
    }
}
