/*
 * Lists related search words. Each String is written into the tv_search_word view of the
 * recycler_item_search_relative_word row, and SearchActivity replaces the whole list through
 * replaceData.
 */
package com.dravator.main.mvp.search.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dravator.main.R;

import org.jetbrains.annotations.NotNull;

public class SearchRelativeWordAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    public SearchRelativeWordAdapter() {
        super(R.layout.recycler_item_search_relative_word);
    }

    @Override
    protected void convert(@NotNull BaseViewHolder helper, String word) {
        helper.setText(R.id.tv_search_word,word);
    }
}
