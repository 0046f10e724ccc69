/*
 * A news list fragment for audio channels. It supplies an AudioNewsListAdapter for the list and a
 * refresh footer with audio-specific "no more data" text.
 */
package com.dravator.main.mvp.ui.fragment;

import android.os.Bundle;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dravator.base.widget.refresh.CommonClassicFooter;
import com.dravator.main.R;
import com.dravator.main.mvp.model.entity.channel.ChannelData;
import com.dravator.main.mvp.model.entity.news.NewsListData;
import com.dravator.main.mvp.ui.adapter.AudioNewsListAdapter;

public class AudioNewsListFragment extends NewsListFragment {
    /**
     * The channel is stored under "SKIP_DATA", the same key that BaseChannelFragment.initBundle
     * reads.
     */
    public static AudioNewsListFragment newInstance(ChannelData channelData) {
        AudioNewsListFragment fragment = new AudioNewsListFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable("SKIP_DATA", channelData);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected BaseQuickAdapter<NewsListData, BaseViewHolder> getRecyclerAdapter() {
        return new AudioNewsListAdapter(mContext);
    }
    /**
     * Replaces the refresh setup without calling super. The only change is a classic footer whose
     * end-of-list text comes from R.string.no_more_data_audio.
     */
    @Override
    protected void initRefreshLayout() {
        CommonClassicFooter footer = new CommonClassicFooter(mContext);
        footer.setNoMoreDataText(R.string.no_more_data_audio);
        mRefreshLayout.setRefreshFooter(footer);
    }

}
