/*
 * Builds one search list page per entry in the type list. Entries whose type is NewsTabType.VIDEO
 * get a video list fragment, and every other entry gets a news list fragment that carries its
 * type. Each page is created with the search content held at the time getItem runs. Pages live in
 * the host fragment's child fragment manager, and only the visible page is resumed.
 */
package com.dravator.main.mvp.search.adapter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.dravator.main.mvp.model.entity.news.NewsTabType;
import com.dravator.main.mvp.model.entity.news.NewsTypeListData;
import com.dravator.main.mvp.search.fragment.SearchNewsListFragment;
import com.dravator.main.mvp.search.fragment.SearchVideoListFragment;

import java.util.List;

public class SearchPagePagerAdapter extends FragmentStatePagerAdapter {
    private String mSearchContent;
    private List<NewsTypeListData> typeList;

    public SearchPagePagerAdapter(@NonNull Fragment fragment, String searchContent, List<NewsTypeListData> typeList) {
        super(fragment.getChildFragmentManager(), BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        mSearchContent = searchContent;
        this.typeList = typeList;
    }

    /**
     * This changes nothing on pages already built. Only pages created later through getItem see
     * the new content.
     */
    public void setSearchContent(String searchContent) {
        mSearchContent = searchContent;
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        NewsTypeListData newsTypeListData = typeList.get(position);
        // 类型 3 为视频
        if (newsTypeListData.getType() == NewsTabType.VIDEO) {
            return SearchVideoListFragment.newInstance(mSearchContent);
        } else {
            return SearchNewsListFragment.newInstance(mSearchContent, newsTypeListData.getType());
        }
    }

    @Override
    public int getCount() {
        // A null list counts as no pages. getItem and getPageTitle still read the list directly.
        return typeList == null ? 0 : typeList.size();
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        return typeList.get(position).getName();
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        // Every page is reported as gone, so notifyDataSetChanged rebuilds all pages, and each
        // rebuilt page picks up the latest search content.
        return POSITION_NONE;
    }
}
