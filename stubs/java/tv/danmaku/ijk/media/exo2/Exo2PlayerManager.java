// Stand-in for GSYVideoPlayer's gsyVideoPlayer-exo2 module (ExoPlayer engine, not served by any registry
// here): BaseApplication only names the class. It plays with Android's MediaPlayer (AndroidMediaPlayer)
// instead of ExoPlayer; GSYVideoManager prepares it and hears its events.
package tv.danmaku.ijk.media.exo2;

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

import tv.danmaku.ijk.media.player.AndroidMediaPlayer;
import tv.danmaku.ijk.media.player.IMediaPlayer;

public class Exo2PlayerManager implements IPlayerManager {
    private AndroidMediaPlayer mediaPlayer;
    private boolean released;

    @Override
    public IMediaPlayer getMediaPlayer() {
        return mediaPlayer;
    }

    /**
     * Sets the model's source on a new player; a source the player can't open throws (GSYVideoManager
     * reports it as an error).
     */
    @Override
    public void initVideoPlayer(Context context, Message msg, List<VideoOptionModel> optionModelList, ICacheManager cacheManager) {
        mediaPlayer = new AndroidMediaPlayer();
        released = false;
        GSYModel model = (GSYModel) msg.obj;
        try {
            if (model.getMapHeadData() == null || model.getMapHeadData().isEmpty()) {
                mediaPlayer.setDataSource(model.getUrl());
            } else {
                mediaPlayer.setDataSource(context, Uri.parse(model.getUrl()), model.getMapHeadData());
            }
        } catch (IOException e) {
            throw new IllegalArgumentException("can't open " + model.getUrl(), e);
        }
        mediaPlayer.setLooping(model.isLooping());
    }

    @Override
    public void showDisplay(Message msg) {
        if (mediaPlayer != null && !released) {
            mediaPlayer.setSurface(msg == null ? null : (Surface) msg.obj);
        }
    }

    @Override
    public void setNeedMute(boolean needMute) {
        if (mediaPlayer != null && !released) {
            mediaPlayer.setVolume(needMute ? 0f : 1f, needMute ? 0f : 1f);
        }
    }

    @Override
    public void releaseSurface() {
    }

    @Override
    public void release() {
        if (mediaPlayer != null && !released) {
            released = true;
            mediaPlayer.release();
        }
    }

    /**
     * Always 0 here, whereas GSY's Exo2PlayerManager reports the player's buffered percentage, so
     * anything drawn from this value shows no buffered part.
     */
    @Override
    public int getBufferedPercentage() {
        return 0;
    }

    /**
     * The platform player's speed is not changed by the stand-in.
     */
    @Override
    public void setSpeed(float speed, boolean soundTouch) {
    }

    @Override
    public void setSpeedPlaying(float speed, boolean soundTouch) {
    }

    @Override
    public void start() {
        if (mediaPlayer != null && !released) {
            mediaPlayer.start();
        }
    }

    @Override
    public void stop() {
        if (mediaPlayer != null && !released) {
            mediaPlayer.stop();
        }
    }

    @Override
    public void pause() {
        if (mediaPlayer != null && !released) {
            mediaPlayer.pause();
        }
    }

    @Override
    public int getVideoWidth() {
        return mediaPlayer != null && !released ? mediaPlayer.getVideoWidth() : 0;
    }

    @Override
    public int getVideoHeight() {
        return mediaPlayer != null && !released ? mediaPlayer.getVideoHeight() : 0;
    }

    @Override
    public boolean isPlaying() {
        return mediaPlayer != null && !released && mediaPlayer.isPlaying();
    }

    @Override
    public void seekTo(long time) {
        if (mediaPlayer != null && !released) {
            mediaPlayer.seekTo(time);
        }
    }

    @Override
    public long getCurrentPosition() {
        return mediaPlayer != null && !released ? mediaPlayer.getCurrentPosition() : 0;
    }

    @Override
    public long getDuration() {
        return mediaPlayer != null && !released ? mediaPlayer.getDuration() : 0;
    }

    @Override
    public int getVideoSarNum() {
        return 1;
    }

    @Override
    public int getVideoSarDen() {
        return 1;
    }

    @Override
    public boolean isSurfaceSupportLockCanvas() {
        return false;
    }

    @Override
    public long getNetSpeed() {
        return 0;
    }
}
