package com.dravator.gsyplayer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.dravator.base.widget.video.CommonVideoPlayer;
import com.dravator.gsyplayer.builder.GSYNewVideoOptionBuilder;
import com.dravator.gsyplayer.progress.memory.VideoProgressMemoryManager;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.video.base.GSYBaseVideoPlayer;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

/**
 * Through the shared option builder, a player set to remember its position goes
 * on where the same video was left, and starts over once the video was watched to the end.
 */
@RunWith(RobolectricTestRunner.class)
public class LiveGSYVideoPlayerTest {
    private static final String VIDEO = "https://api.example/media/video/news-1031.mp4";

    @Test
    public void aRememberingPlayerGoesOnWhereTheVideoWasLeftUntilItWasWatchedToTheEnd() {
        GSYVideoManager.releaseAllVideos();
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(VIDEO), new ShadowMediaPlayer.MediaInfo(3000, 0));
        CommonVideoPlayer first = player();
        idle(1200);
        GSYVideoManager.onPause(); // the page goes away mid-video
        GSYVideoManager.releaseAllVideos();

        CommonVideoPlayer again = player();
        idle(10);
        assertEquals(GSYBaseVideoPlayer.CURRENT_STATE_PLAYING, again.getCurrentState());
        int resumedAt = again.getCurrentPositionWhenPlaying();
        assertTrue("resumed at " + resumedAt, resumedAt >= 1200 && resumedAt < 1500);

        idle(2000); // to the end
        assertEquals(GSYBaseVideoPlayer.CURRENT_STATE_AUTO_COMPLETE, again.getCurrentState());
        assertEquals(0, VideoProgressMemoryManager.getInstance().readProgress(VIDEO));
        CommonVideoPlayer third = player();
        idle(10);
        assertTrue(third.getCurrentPositionWhenPlaying() < 100);
    }

    /** A player in a page, set up by the shared builder to remember positions, started. */
    private static CommonVideoPlayer player() {
        Activity page = Robolectric.buildActivity(Activity.class).setup().get();
        CommonVideoPlayer player = new CommonVideoPlayer(page);
        page.setContentView(player);
        new GSYNewVideoOptionBuilder().setMemoryProgress(true).setUrl(VIDEO).setVideoTitle("视频").build(player);
        player.startPlayLogic();
        return player;
    }

    private static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }
}
