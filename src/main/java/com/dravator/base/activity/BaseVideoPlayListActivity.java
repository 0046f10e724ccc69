/*
 * Keeps video playback in a scrolling list in step with the list and with the activity lifecycle,
 * using the shared GSYVideoManager singleton. A scroll listener on the inherited RecyclerView
 * releases all videos once the playing item's position leaves the visible range, unless the player
 * is full screen. onPause records whether playback was running and pauses it, and onResume resumes
 * only when that flag was set. onDestroy releases the players, and a back press first leaves full
 * screen. Every step first checks that the manager's play tag equals getVideoPlayerTag(), so
 * players belonging to other screens are left alone.
 */
package com.dravator.base.activity;

import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.dravator.base.base.BaseRecyclerViewActivity;
import com.dravator.xinhuasdk.mvp.IPresenter;

import javax.inject.Inject;

public abstract class BaseVideoPlayListActivity<P extends IPresenter> extends BaseRecyclerViewActivity<P> {

    /**
     * Written in onPause and read in onResume, so only playback that was running when the screen
     * left the foreground is resumed.
     */
    private boolean isPlaying = false;
    /**
     * Filled by BaseVideoPlayListActivity_MembersInjector from the same provider that also sets
     * each ancestor's presenter field.
     */
    @Inject
    protected P mPresenter;

    @Override
    protected void initWidget(Bundle savedInstanceState) {
        super.initWidget(savedInstanceState);
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            int lastVisibleItem, firstVisibleItem;

            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // The cast requires the inherited RecyclerView to use a LinearLayoutManager or a
                // subclass; any other manager throws ClassCastException here.
                LinearLayoutManager layoutManager = (LinearLayoutManager) mRecyclerView.getLayoutManager();
                if (layoutManager == null) return;
                firstVisibleItem = layoutManager.findFirstVisibleItemPosition();
                lastVisibleItem = layoutManager.findLastVisibleItemPosition();
                // A negative play position means no list item is playing, so there is nothing to
                // compare.
                if (GSYVideoManager.instance().getPlayPosition() >= 0) {
                    int playPosition = GSYVideoManager.instance().getPlayPosition();
                    if (TextUtils.equals(GSYVideoManager.instance().getPlayTag(), getVideoPlayerTag())) {
                        // Example: rows 3 to 7 are visible and the play position is 9, so the
                        // playing row is off screen and all videos are released; a full-screen
                        // player keeps playing.
                        if ((playPosition < firstVisibleItem || playPosition > lastVisibleItem) && !GSYVideoManager.isFullState(BaseVideoPlayListActivity.this)) {
                            GSYVideoManager.releaseAllVideos();
                        }
                    }
                }
            }
        });
    }

    /**
     * Tag that this screen's players register with GSYVideoManager; every lifecycle and scroll
     * check compares against it.
     */
    protected abstract String getVideoPlayerTag();

    @Override
    public void onPause() {
        super.onPause();
        GSYVideoManager instance = GSYVideoManager.instance();
        isPlaying = instance.isPlaying();
        // isPlaying is saved even when the tag belongs to another screen, but onResume repeats the
        // tag check.
        if (isPlaying && instance.getPlayTag().equals(getVideoPlayerTag())) {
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
        // Released without checking isPlaying, so a paused player of this screen is freed too.
        if (GSYVideoManager.instance().getPlayTag().equals(getVideoPlayerTag())) {
            GSYVideoManager.releaseAllVideos();
        }
    }

    @Override
    public void onBackPressed() {
        // backFromWindowFull returns true when it handled the press by leaving full screen, and
        // the activity then stays open.
        if (GSYVideoManager.backFromWindowFull(this)) {
            return;
        }
        super.onBackPressed();
    }

}
