/*
 * Adapts AliMediaPlayer to the GSY IPlayerManager interface, mostly by forwarding each call to the
 * wrapped player. initVideoPlayer creates a fresh player from the GSYModel carried in the message.
 * It then either hands the player to the cache manager, which sets the data source with caching,
 * or sets the source directly. showDisplay and releaseSurface manage the rendering Surface, which
 * is kept in a field so it can be released later. Until initVideoPlayer runs, the getters return 0
 * or false and the control calls do nothing.
 */
package com.dravator.base.widget.video.core;

import android.content.Context;
import android.net.Uri;
import android.os.Message;
import android.view.Surface;

import com.shuyu.gsyvideoplayer.cache.ICacheManager;
import com.shuyu.gsyvideoplayer.model.GSYModel;
import com.shuyu.gsyvideoplayer.model.VideoOptionModel;
import com.shuyu.gsyvideoplayer.player.IPlayerManager;

import java.io.IOException;
import java.util.List;

import tv.danmaku.ijk.media.player.IMediaPlayer;

public class AliPlayerManager implements IPlayerManager {

    //真实播放器
    private AliMediaPlayer mediaPlayer;

    private Surface surface;
    @Override
    public IMediaPlayer getMediaPlayer() {
        return mediaPlayer;
    }

    @Override
    public void initVideoPlayer(Context context, Message msg, List<VideoOptionModel> optionModelList, ICacheManager cacheManager) {
        // Each call replaces the field with a new player, built before any source or cache setting
        // is applied to it.
        mediaPlayer = new AliMediaPlayer(context);

        GSYModel gsyModel = (GSYModel) msg.obj;
        String url = gsyModel.getUrl();
        mediaPlayer.setLooping(gsyModel.isLooping());
        // Caching needs both the model's cache flag and a non-null manager; otherwise the url is
        // opened directly with the same headers.
        if (gsyModel.isCache() && cacheManager != null) {
            cacheManager.doCacheLogic(context, mediaPlayer, url, gsyModel.getMapHeadData(), gsyModel.getCachePath());
        } else {
            try {
                mediaPlayer.setDataSource(context, Uri.parse(url), gsyModel.getMapHeadData());
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void showDisplay(Message msg) {
        // A null msg.obj detaches the player's surface and returns without changing the stored
        // surface field.
        if (msg.obj == null) {
            if (mediaPlayer != null) {
                mediaPlayer.setSurface(null);
                return;
            }
        }
        surface = (Surface) msg.obj;
        // Only a valid surface is attached, but an invalid one is still stored, so releaseSurface
        // can release it.
        if (mediaPlayer != null && surface.isValid()) {
            mediaPlayer.setSurface(surface);
        }
    }

    @Override
    public void setNeedMute(boolean needMute) {
        if (mediaPlayer != null) {
            if (needMute) {
                // Mute sets both channels to 0; unmute restores both to full volume 1.
                mediaPlayer.setVolume(0, 0);
            } else {
                mediaPlayer.setVolume(1, 1);
            }
        }
    }

    @Override
    public void releaseSurface() {
        // Releases the surface kept from showDisplay and clears the field, so a second call does
        // nothing.
        if (surface != null) {
            surface.release();
            surface = null;
        }
    }

    @Override
    public void release() {
        if (mediaPlayer != null) {
            mediaPlayer.release();
        }
    }

    @Override
    public int getBufferedPercentage() {
        return mediaPlayer != null ? mediaPlayer.getBufferedPercentage() : 0;
    }

    /**
     * Left empty; only setSpeed forwards the speed, and neither method uses the soundTouch flag.
     */
    @Override
    public void setSpeedPlaying(float speed, boolean soundTouch) {

    }

    @Override
    public void setSpeed(float speed, boolean soundTouch) {
        if (mediaPlayer != null) {
            mediaPlayer.setSpeed(speed);
        }
    }

    @Override
    public void start() {
        if (mediaPlayer != null) {
            mediaPlayer.start();
        }
    }

    @Override
    public void stop() {
        if (mediaPlayer != null) {
            mediaPlayer.stop();
        }
    }

    @Override
    public void pause() {
        if (mediaPlayer != null) {
            mediaPlayer.pause();
        }
    }

    @Override
    public int getVideoWidth() {
        return mediaPlayer != null ? mediaPlayer.getVideoWidth() : 0;
    }

    @Override
    public int getVideoHeight() {
        return mediaPlayer != null ? mediaPlayer.getVideoHeight() : 0;
    }

    @Override
    public boolean isPlaying() {
        return mediaPlayer != null && mediaPlayer.isPlaying();
    }

    @Override
    public void seekTo(long time) {
        if (mediaPlayer != null)
            mediaPlayer.seekTo(time);
    }

    @Override
    public long getCurrentPosition() {
        return mediaPlayer != null ? mediaPlayer.getCurrentPosition() : 0;
    }

    @Override
    public long getDuration() {
        return mediaPlayer != null ? mediaPlayer.getDuration() : 0;
    }

    /**
     * 视频宽高比 0/0为未知
     */
    @Override
    public int getVideoSarNum() {
        // With no player this returns 0, which together with getVideoSarDen gives the 0/0 unknown
        // case.
        return mediaPlayer != null ? mediaPlayer.getVideoSarNum() : 0;
    }

    /**
     * 视频宽高比 0/0为未知
     */
    @Override
    public int getVideoSarDen() {
        return mediaPlayer != null ? mediaPlayer.getVideoSarDen() : 0;
    }

    @Override
    public boolean isSurfaceSupportLockCanvas() {
        // Reports that drawing on the surface through lockCanvas is not supported with this
        // player.
        return false;
    }

    @Override
    public long getNetSpeed() {
        // Network speed is not reported, so 0 is returned every time.
        return 0;
    }
}
