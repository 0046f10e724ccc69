/*
 * Extends the library option builder with defaults set in an instance initializer and adds a
 * memoryProgress option. build pushes memoryProgress into the player only when it is a
 * LiveGSYVideoPlayer, then lets the base class apply the remaining options.
 */
package com.dravator.gsyplayer.builder;

import com.shuyu.gsyvideoplayer.builder.GSYVideoOptionBuilder;
import com.shuyu.gsyvideoplayer.video.base.GSYBaseVideoPlayer;
import com.dravator.gsyplayer.LiveGSYVideoPlayer;

/**
 * 自定义的GSYVideoOptionBuilder;
 */
public class GSYNewVideoOptionBuilder extends GSYVideoOptionBuilder {

    {
        // These defaults are applied to every instance before any setter call, so setters can
        // still override them.
        mCacheWithPlay = true;
        mAutoFullWithSize = true;
        mIsTouchWiget = false;
        mSetUpLazy = true;
        mShowFullAnimation = false;
        mNeedLockFull = true;
    }

    /**
     * 是否记忆上一次的播放位置，构建时传给LiveGSYVideoPlayer
     */
    protected boolean memoryProgress;

    public boolean isMemoryProgress() {
        return memoryProgress;
    }

    /**
     * Returns the base type, so a chained call after this one cannot reach setMemoryProgress
     * without a cast.
     */
    public GSYVideoOptionBuilder setMemoryProgress(boolean memoryProgress) {
        this.memoryProgress = memoryProgress;
        return this;
    }

    @Override
    public void build(GSYBaseVideoPlayer gsyVideoPlayer) {
        if (gsyVideoPlayer instanceof LiveGSYVideoPlayer) {
            ((LiveGSYVideoPlayer) gsyVideoPlayer).setMemoryProgress(memoryProgress);
        }
        super.build(gsyVideoPlayer);
    }
}
