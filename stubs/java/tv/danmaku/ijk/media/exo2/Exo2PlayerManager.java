// Stand-in for GSYVideoPlayer's gsyVideoPlayer-exo2 module (ExoPlayer engine, not served by any registry
// here): BaseApplication only names the class. Plain local-state engine with no decoding: it keeps the
// play/pause state, the looping and mute flags and the last seek position; it has no media player, so
// GSYVideoManager reports the source prepared itself.
package tv.danmaku.ijk.media.exo2;

import android.content.Context;
import android.os.Message;

import com.shuyu.gsyvideoplayer.cache.ICacheManager;
import com.shuyu.gsyvideoplayer.model.GSYModel;
import com.shuyu.gsyvideoplayer.model.VideoOptionModel;
import com.shuyu.gsyvideoplayer.player.IPlayerManager;

import java.util.List;

import tv.danmaku.ijk.media.player.IMediaPlayer;

public class Exo2PlayerManager implements IPlayerManager {
    private boolean playing;
    private boolean looping;
    private boolean needMute;
    private long position;
    private float speed = 1f;

    @Override
    public IMediaPlayer getMediaPlayer() {
        return null;
    }

    @Override
    public void initVideoPlayer(Context context, Message msg, List<VideoOptionModel> optionModelList, ICacheManager cacheManager) {
        playing = false;
        position = 0;
        if (msg != null && msg.obj instanceof GSYModel) {
            looping = ((GSYModel) msg.obj).isLooping();
        }
    }

    @Override
    public void showDisplay(Message msg) {
    }

    @Override
    public void setNeedMute(boolean needMute) {
        this.needMute = needMute;
    }

    @Override
    public void releaseSurface() {
    }

    @Override
    public void release() {
        playing = false;
        position = 0;
    }

    @Override
    public int getBufferedPercentage() {
        return 0;
    }

    @Override
    public void setSpeed(float speed, boolean soundTouch) {
        this.speed = speed;
    }

    @Override
    public void setSpeedPlaying(float speed, boolean soundTouch) {
        this.speed = speed;
    }

    @Override
    public void start() {
        playing = true;
    }

    @Override
    public void stop() {
        playing = false;
    }

    @Override
    public void pause() {
        playing = false;
    }

    @Override
    public int getVideoWidth() {
        return 0;
    }

    @Override
    public int getVideoHeight() {
        return 0;
    }

    @Override
    public boolean isPlaying() {
        return playing;
    }

    @Override
    public void seekTo(long time) {
        position = Math.max(0, time);
    }

    @Override
    public long getCurrentPosition() {
        return position;
    }

    @Override
    public long getDuration() {
        return 0;
    }

    @Override
    public int getVideoSarNum() {
        return 0;
    }

    @Override
    public int getVideoSarDen() {
        return 0;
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
