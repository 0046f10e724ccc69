/*
 * Pages one collected-news fragment per NewsTypeListData. Each entry's type builds its fragment
 * and its name becomes the tab title; a null list gives zero pages.
 */
package com.dravator.main.mvp.ui.adapter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.dravator.main.mvp.model.entity.news.NewsTypeListData;
import com.dravator.main.mvp.ui.fragment.CollectNewsListFragment;

import java.util.List;

public class CollectPagerAdapter extends FragmentPagerAdapter {
    private List<NewsTypeListData> typeList;

    public CollectPagerAdapter(@NonNull FragmentManager fm, List<NewsTypeListData> list) {
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.typeList = list;
    }

    @Override
    @NonNull
    public Fragment getItem(int position) {
        // A new fragment is built only when the pager has none stored for this position, and only
        // the current fragment is resumed.
        return CollectNewsListFragment.newInstance(typeList.get(position).getType());
    }

    @Override
    public int getCount() {
        return typeList == null ? 0 : typeList.size();
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        return typeList == null ? "" : typeList.get(position).getName();
    }
}
