/*
 * A two-page pager for a live's detail screen. Page 0 is the chat list and page 1 the report list,
 * both built for the same liveId.
 */
package com.dravator.live.mvp.ui.adapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;

import com.dravator.live.mvp.ui.fragment.LiveChatListFragment;
import com.dravator.live.mvp.ui.fragment.LiveReportListFragment;

public class LiveDetailPagerAdapter extends FragmentPagerAdapter {

    private long liveId;

    public LiveDetailPagerAdapter(Fragment fragment, long liveId) {
        // The child manager ties the pages to the host fragment, and with this behaviour only the
        // visible page reaches the resumed state.
        super(fragment.getChildFragmentManager(), BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.liveId = liveId;
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        // Any position other than 0 gives the report list, so getCount must stay 2 for this
        // mapping to hold.
        return position == 0 ? LiveChatListFragment.newInstance(liveId) : LiveReportListFragment.newInstance(liveId);
    }

    @Override
    public int getCount() {
        return 2;
    }
}
