/*
 * Shows search results with the shared news row layout, differing only in the title step.
 */
package com.dravator.main.mvp.ui.adapter;

import android.content.Context;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dravator.main.mvp.model.entity.news.NewsListData;

public class SearchNewsListAdapter extends NewsListAdapter {

    public SearchNewsListAdapter(Context context) {
        super(context);
    }

    @Override
    protected void convertTitle(BaseViewHolder helper, NewsListData item) {
        // Writes an empty color into the item itself before the base title binding runs.
        item.setTitleColor("");
        super.convertTitle(helper, item);
    }

}
