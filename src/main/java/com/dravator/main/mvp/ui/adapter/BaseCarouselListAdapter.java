/*
 * Abstract base that gives BaseDelegateMultiAdapter an empty convert, leaving all binding of
 * NewsListData items and all type setup to subclasses.
 */
package com.dravator.main.mvp.ui.adapter;

import com.chad.library.adapter.base.BaseDelegateMultiAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dravator.main.mvp.model.entity.news.NewsListData;

import org.jetbrains.annotations.NotNull;

public abstract class BaseCarouselListAdapter extends BaseDelegateMultiAdapter<NewsListData, BaseViewHolder> {
    @Override
    protected void convert(@NotNull BaseViewHolder helper, NewsListData item) {

    }
}
