/*
 * Supplies the five fixed pages of the main screen's bottom tabs, building each fragment by
 * position. Position 0 comes from the fragment factory using the class table, positions 1 and 2
 * are built from the channel data of the matching tab entry, and positions 3 and 4 are looked up
 * by route path through ARouter. The adapter also remembers which fragment the pager last made
 * primary, so callers can reach the page on screen.
 */
package com.dravator.main.mvp.ui.adapter;

import android.content.Context;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.alibaba.android.arouter.launcher.ARouter;
import com.dravator.base.widget.web.fragment.WebLinkFragment;
import com.dravator.main.mvp.model.entity.channel.ChannelData;
import com.dravator.main.mvp.ui.fragment.DynamicFragment;
import com.dravator.main.mvp.ui.fragment.VideoNewsListFragment;
import com.dravator.main.mvp.ui.widget.tab.bottom.bean.BottomTabBean;

import java.util.List;

public class MainPagerAdapter extends FragmentPagerAdapter {

    private List<BottomTabBean> tabBeans;
    private Context context;
    private Fragment mCurrentFragment;
    //系统的FragmentManager
    private FragmentManager mFragmentManager;
    /**
     * Only index 0 is read, by getItem.
     */
    private Class<?>[] classes = new Class<?>[]{
            DynamicFragment.class
    };

    public MainPagerAdapter(@NonNull FragmentManager fm, Context context, List<BottomTabBean> tabBeans) {
        // Only the page on screen is moved to the resumed state; the others stop at started.
        super(fm, FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.context = context;
        mFragmentManager = fm;
        this.tabBeans = tabBeans;
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        Fragment fragment;
        if (position == 0) {
             fragment = mFragmentManager.
                    getFragmentFactory().instantiate(context.getClassLoader(), classes[position].getName());
        } else if (position == 1) {
            // tabBeans is read at positions 1 and 2, so the list must hold at least three entries;
            // a missing channel falls back to an empty ChannelData instead of failing.
            ChannelData channelData = tabBeans.get(position).getChannelData();
            if (channelData == null) {
                channelData = new ChannelData();
            }
            fragment = VideoNewsListFragment.newInstance(channelData, true);
        } else if (position == 2) {
            ChannelData channelData = tabBeans.get(position).getChannelData();
            if (channelData == null) {
                channelData = new ChannelData();
            }
            fragment = WebLinkFragment.newInstance(channelData.getLinkUrl(), true, channelData.getName());
        } else if (position == 3) {
            fragment = (Fragment) ARouter.getInstance().build("/main//fragmentservice")
                    .navigation(context);
        } else {
            fragment = (Fragment) ARouter.getInstance().build("/user/fragment/c/userCenter")
                    .navigation(context);
        }
        return fragment;
    }

    @Override
    public int getCount() {
        // Fixed at five pages whatever the size of tabBeans.
        return 5;
    }

    public Fragment getCurrentFragment() {
        return mCurrentFragment;
    }

    @Override
    public void setPrimaryItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        // The pager may call this repeatedly for the same page; the field only changes when
        // another fragment becomes primary.
        if (getCurrentFragment() != object) {
            mCurrentFragment = ((Fragment) object);
        }
        super.setPrimaryItem(container, position, object);
    }
}
