// Stand-in for GSYVideoPlayer 7.x (com.shuyu:gsyVideoPlayer, not served by any registry here):
// the player engine contract that this app's AliPlayerManager implements.
package com.shuyu.gsyvideoplayer.player;

import android.content.Context;
import android.os.Message;

import com.shuyu.gsyvideoplayer.cache.ICacheManager;
import com.shuyu.gsyvideoplayer.model.VideoOptionModel;

import java.util.List;

import tv.danmaku.ijk.media.player.IMediaPlayer;

public interface IPlayerManager {

    IMediaPlayer getMediaPlayer();

    /**
     * msg.obj is a GSYModel.
     */
    void initVideoPlayer(Context context, Message msg, List<VideoOptionModel> optionModelList, ICacheManager cacheManager);

    /**
     * msg.obj is a Surface, or null to detach.
     */
    void showDisplay(Message msg);

    void setNeedMute(boolean needMute);

    void releaseSurface();

    void release();

    int getBufferedPercentage();

    void setSpeed(float speed, boolean soundTouch);

    void setSpeedPlaying(float speed, boolean soundTouch);

    void start();

    void stop();

    void pause();

    int getVideoWidth();

    int getVideoHeight();

    boolean isPlaying();

    void seekTo(long time);

    long getCurrentPosition();

    long getDuration();

    int getVideoSarNum();

    int getVideoSarDen();

    boolean isSurfaceSupportLockCanvas();

    long getNetSpeed();
}
