/*
 * Pages a theme's channels as tabs. Each position builds a ThemeChannelNewsListFragment from that
 * channel's id and titles its tab with the channel name.
 */
package com.dravator.main.mvp.ui.adapter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.dravator.main.mvp.model.entity.news.ThemeChannelListData;
import com.dravator.main.mvp.ui.fragment.ThemeChannelNewsListFragment;

import java.util.List;

public class ThemeDetailPagerAdapter extends FragmentPagerAdapter {

    private List<ThemeChannelListData> channelListData;

    public ThemeDetailPagerAdapter(@NonNull FragmentManager fm, List<ThemeChannelListData> channelListData) {
        // With this behaviour only the page on screen is resumed, and off-screen pages stay
        // started.
        super(fm, FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.channelListData = channelListData;
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        // FragmentPagerAdapter calls this only when no fragment is kept for the position, so
        // returning a new instance here is expected.
        return ThemeChannelNewsListFragment.newInstance(channelListData.get(position).getId());
    }

    @Override
    public int getCount() {
        // A null list counts as zero pages. getItem and getPageTitle assume a non-null list and a
        // position below this count.
        return null == channelListData ? 0 : channelListData.size();
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        return channelListData.get(position).getName();
    }
}
