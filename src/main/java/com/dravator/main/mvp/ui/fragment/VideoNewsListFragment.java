/*
 * Reuses NewsListFragment's list behaviour for video news, swapping in a video adapter, a video
 * loading page and a footer with its own no-more-data text.
 */
package com.dravator.main.mvp.ui.fragment;

import android.os.Bundle;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dravator.base.widget.refresh.CommonClassicFooter;
import com.dravator.main.R;
import com.dravator.main.mvp.model.entity.channel.ChannelData;
import com.dravator.main.mvp.model.entity.news.NewsListData;
import com.dravator.main.mvp.ui.adapter.VideoNewsListAdapter;
import com.dravator.main.mvp.ui.widget.empty.VideoNewsListLoadingCallBack;
import com.dravator.xinhuasdk.widget.emptyLoadEngine.emptyViewHelp.EmptyLoad;

public class VideoNewsListFragment extends NewsListFragment {
    /**
     * Passes false for showTitleBar.
     */
    public static VideoNewsListFragment newInstance(ChannelData channelData) {
        return newInstance(channelData, false);
    }

    /**
     * The arguments carry the channel under SKIP_DATA and the flag under SKIP_TITLE_BAR.
     */
    public static VideoNewsListFragment newInstance(@NonNull ChannelData channelData, boolean showTitleBar) {
        VideoNewsListFragment videoNewsListFragment = new VideoNewsListFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable("SKIP_DATA", channelData);
        bundle.putBoolean("SKIP_TITLE_BAR", showTitleBar);
        videoNewsListFragment.setArguments(bundle);
        return videoNewsListFragment;
    }

    @Override
    protected EmptyLoad getEmptyLoad() {
        // Binds the loading and empty helper to mViewContent with the video loading page. Tapping
        // the reload view calls onClickEmptyLayout.
        return EmptyLoad.startBuilder().bindTarget(mViewContent)
                .registerLoadingPageCallback(new VideoNewsListLoadingCallBack())
                .registerReloadListener(view -> onClickEmptyLayout()).build();
    }

    @Override
    protected BaseQuickAdapter<NewsListData, BaseViewHolder> getRecyclerAdapter() {
        return new VideoNewsListAdapter(mContext);
    }

    @Override
    protected void initRefreshLayout() {
        // super is not called, so setting this footer replaces the base refresh-layout setup
        // entirely.
        CommonClassicFooter footer = new CommonClassicFooter(mContext);
        footer.setNoMoreDataText(R.string.no_more_data_video);
        mRefreshLayout.setRefreshFooter(footer);
    }
}
