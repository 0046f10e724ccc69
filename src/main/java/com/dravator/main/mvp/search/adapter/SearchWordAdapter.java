/*
 * Lists search words as rows of recycler_item_search_word. Each String is put into that row's
 * tv_hot_search_word TextView.
 */
package com.dravator.main.mvp.search.adapter;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dravator.main.R;

public class SearchWordAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    public SearchWordAdapter() {
        super(R.layout.recycler_item_search_word);
    }

    @Override
    protected void convert(BaseViewHolder helper, String word) {
        TextView tvWord = helper.getView(R.id.tv_hot_search_word);
        tvWord.setText(word);
    }


}
