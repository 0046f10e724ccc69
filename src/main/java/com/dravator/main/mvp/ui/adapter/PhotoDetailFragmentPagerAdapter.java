/*
 * Feeds the photo gallery pager with one or two pages. The first constructor takes news detail
 * data and gives a photo page plus, when related news exist, a second page listing them; the
 * second constructor is a preview mode that shows only a photo page opened at a given position in
 * a list of image URLs.
 */
package com.dravator.main.mvp.ui.adapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.dravator.main.mvp.model.entity.news.NewsDetailData;
import com.dravator.main.mvp.ui.fragment.BlackRelativeNewsListFragment;
import com.dravator.main.mvp.ui.fragment.PhotoDetailFragment;

import java.util.ArrayList;

/**
 * 描述:图集详情与相关新闻页面适配器
 */
public class PhotoDetailFragmentPagerAdapter extends FragmentPagerAdapter {

    /**
     * 新闻data
     */
    private NewsDetailData newsDetailData;

    /**
     * 预览模式
     */
    private boolean previewMode;
    /**
     * 预览模式 初始position
     */
    private int previewPosition;
    /**
     * 预览模式 数据
     */
    private ArrayList<String> previewList;

    public PhotoDetailFragmentPagerAdapter(@NonNull FragmentManager fm, NewsDetailData newsDetailData) {
        super(fm, FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.newsDetailData = newsDetailData;
    }

    public PhotoDetailFragmentPagerAdapter(@NonNull FragmentManager fm,
                                           boolean previewMode,
                                           int previewPosition,
                                           ArrayList<String> previewList) {
        super(fm, FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.previewMode = previewMode;
        this.previewPosition = previewPosition;
        this.previewList = previewList;
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        // Page 0 is always the photos; in preview mode they come from previewList, opened at
        // previewPosition.
        if (position == 0) {
            return previewMode ? PhotoDetailFragment.newInstance(true, previewPosition, previewList) :
                    PhotoDetailFragment.newInstance(newsDetailData);
        }
        // Only reached when getCount returned 2, which needs non-preview mode and a non-empty
        // relation list.
        return BlackRelativeNewsListFragment.newInstance((ArrayList) newsDetailData.getRelationNews());
    }

    @Override
    public int getCount() {
        // previewMode is checked first, so in preview mode, where newsDetailData is never set, its
        // getters are not called.
        return previewMode || newsDetailData.getRelationNews() == null || newsDetailData.getRelationNews().isEmpty() ? 1 : 2;
    }

}
