/*
 * A base fragment for lists with inline video players, which ties the shared GSYVideoManager
 * singleton to scrolling, the fragment lifecycle, pull-to-refresh and the back key. Playback is
 * only touched when the manager's current play tag equals this list's getVideoPlayerTag(), so
 * lists that share the one player do not stop each other's video. When the playing row scrolls out
 * of the visible range, the video is released unless it is full screen. onPause records whether a
 * video was playing so that onResume restarts only that video. onDestroy and a refresh release the
 * player.
 */
package com.dravator.base.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.dravator.base.base.BaseRecyclerViewFragment;
import com.dravator.xinhuasdk.mvp.IPresenter;

import javax.inject.Inject;

public abstract class BaseVideoPlayListFragment<P extends IPresenter> extends BaseRecyclerViewFragment<P> {

    @Inject
    public P mPresenter;
    /**
     * Written in onPause and read in onResume, so resume only restarts a video that was playing at
     * the moment of pausing.
     */
    private boolean isPlaying = false;

    @Override
    protected void initWidget(Bundle savedInstanceState) {
        super.initWidget(savedInstanceState);
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            int firstVisibleItem, lastVisibleItem;

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // The cast needs a LinearLayoutManager or one of its subclasses. With no layout
                // manager set, the scroll is ignored.
                LinearLayoutManager layoutManager = (LinearLayoutManager) mRecyclerView.getLayoutManager();
                if (layoutManager == null) {
                    return;
                }
                firstVisibleItem = layoutManager.findFirstVisibleItemPosition();
                lastVisibleItem = layoutManager.findLastVisibleItemPosition();
                // A negative play position is skipped. Example: with items 3 to 7 visible and this
                // list's video at position 9, the video is released; at position 5 it keeps
                // playing.
                if (GSYVideoManager.instance().getPlayPosition() >= 0) {
                    //当前播放的位置
                    int position = GSYVideoManager.instance().getPlayPosition();
                    //对应的播放列表TAG
                    if (TextUtils.equals(GSYVideoManager.instance().getPlayTag(), getVideoPlayerTag())) {
                        //当前播放的位置如果已经在目前的可视item的之外的时候就会释放掉
                        if ((position < firstVisibleItem || position > lastVisibleItem)
                                && !GSYVideoManager.isFullState((Activity) mContext)) {
                            GSYVideoManager.releaseAllVideos();
                        }
                    }
                }
            }
        });
    }

    /**
     * Must match the tag the subclass's players register with GSYVideoManager, because every
     * release, pause and resume here is gated on it.
     */
    protected abstract String getVideoPlayerTag();

    @Override
    public void onPause() {
        super.onPause();
        GSYVideoManager gsyVideoManager = GSYVideoManager.instance();
        // The playing state is stored before the tag check, so onResume repeats the tag check
        // before resuming.
        isPlaying = gsyVideoManager.isPlaying();
        if (isPlaying && gsyVideoManager.getPlayTag().equals(getVideoPlayerTag())) {
            GSYVideoManager.onPause();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (isPlaying && GSYVideoManager.instance().getPlayTag().equals(getVideoPlayerTag())) {
            GSYVideoManager.onResume();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases even a paused player owned by this list, so it does not outlive the fragment.
        if (GSYVideoManager.instance().getPlayTag().equals(getVideoPlayerTag())) {
            GSYVideoManager.releaseAllVideos();
        }
    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        super.onRefresh(refreshlayout);
        GSYVideoManager gsyVideoManager = GSYVideoManager.instance();
        // Only a playing video owned by this list is released on refresh; a paused one is left
        // alone.
        if (gsyVideoManager.isPlaying() && gsyVideoManager.getPlayTag().equals(getVideoPlayerTag())) {
            GSYVideoManager.releaseAllVideos();
        }
    }

    @Override
    public boolean onBackPressed() {
        //先返回正常状态
        if (GSYVideoManager.backFromWindowFull(mContext)) {
            return true;
        }
        return super.onBackPressed();
    }
}
