/*
 * Supplies one news-list fragment per channel to a pager and marks at most one page as the magic
 * page, taken from the header of the global dynamic data. Only the current fragment is resumed;
 * the others stay at STARTED.
 */
package com.dravator.main.mvp.ui.adapter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.dravator.main.MainUtils;
import com.dravator.main.mvp.model.entity.channel.ChannelData;
import com.dravator.main.mvp.ui.activity.ChannelNewsListActivity;
import com.dravator.main.mvp.ui.fragment.EmptyFragment;
import com.dravator.main.mvp.ui.widget.dynamic.bean.DynamicData;
import com.dravator.main.mvp.ui.widget.dynamic.bean.HeaderDynamicData;

import java.util.List;

public class ChannelPagerAdapter extends FragmentPagerAdapter {
    private List<ChannelData> channelDataList;
    /**
     * A value of -1 matches no page position, so no page is marked unless the header enables
     * magic.
     */
    private int magicPosition = -1;

    public ChannelPagerAdapter(@NonNull FragmentManager fm, List<ChannelData> list) {
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.channelDataList = list;
        DynamicData dynamicData = MainUtils.getDynamicData();
        if (dynamicData == null) {
            return;
        }
        HeaderDynamicData header = dynamicData.getHeader();
        if (header == null) {
            return;
        }
        if (header.showMagic()) {
            magicPosition = header.getMagic();
        }
    }


    @Override
    @NonNull
    public Fragment getItem(int position) {
        ChannelData data = channelDataList.get(position);
        // A null entry in the list yields an empty placeholder fragment instead of a channel
        // fragment.
        if (data == null) {
            return EmptyFragment.newInstance();
        } else {
            return ChannelNewsListActivity.getNewsListFragmentByChannelData(data,position == magicPosition);
        }
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        return channelDataList == null? "" : channelDataList.get(position).getName();
    }

    @Override
    public int getCount() {
        return channelDataList == null ? 0 : channelDataList.size();
    }

    @Override
    public long getItemId(int position) {
        // FragmentPagerAdapter uses this id to key the fragments it stores, so a stored fragment
        // follows the channel's hashCode rather than its position.
        return channelDataList == null ? 0 : channelDataList.get(position).hashCode();
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        // POSITION_NONE makes the pager treat every existing page as removed on
        // notifyDataSetChanged and rebuild it.
        return POSITION_NONE;
    }
}
