/*
 * Plays one video through CommonVideoPlayActivity on Robolectric's ShadowMediaPlayer and follows
 * the player state across the page's lifecycle. The player is playing after start, pauses and
 * plays again with the page, and goes full screen, which the first Back leaves. Once the page is
 * destroyed it is back in the normal state.
 */
package com.dravator.gsyplayer.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.video.base.GSYBaseVideoPlayer;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

/** One video in its own page, with a full-screen toggle; Back leaves full screen first. */
@RunWith(RobolectricTestRunner.class)
public class CommonVideoPlayActivityTest {
    private static final String VIDEO = "https://api.example/media/video/news-1030.mp4";
    @Test
    public void aVideoPlaysInItsOwnPageGoesFullScreenAndBackIsLeftFirst() {
        // GSYVideoManager is shared across the process, so players left over from earlier tests
        // are released first.
        GSYVideoManager.releaseAllVideos();
        // The shadow player needs info for this data source: 3000 ms long with a 100 ms
        // preparation delay, which the 100 ms idle below covers.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(VIDEO), new ShadowMediaPlayer.MediaInfo(3000, 100));
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        // startActivity puts the URL and the title into an intent started from the caller.
        CommonVideoPlayActivity.startActivity(caller, VIDEO, "视频：乡村振兴现场（2）");
        Intent intent = shadowOf(caller).getNextStartedActivity();
        ActivityController<CommonVideoPlayActivity> controller =
                Robolectric.buildActivity(CommonVideoPlayActivity.class, intent).setup();
        CommonVideoPlayActivity page = controller.get();
        assertEquals("视频：乡村振兴现场（2）", page.player.getTitleTextView().getText().toString());
        idle(100);
        assertEquals(GSYBaseVideoPlayer.CURRENT_STATE_PLAYING, page.player.getCurrentState());

        controller.pause();
        assertEquals(GSYBaseVideoPlayer.CURRENT_STATE_PAUSE, page.player.getCurrentState());
        controller.resume();
        assertEquals(GSYBaseVideoPlayer.CURRENT_STATE_PLAYING, page.player.getCurrentState());

        page.player.getFullscreenButton().performClick();
        assertTrue(GSYVideoManager.isFullState(page));
        // The first Back only leaves full screen and playback goes on; the second finishes the
        // page.
        page.onBackPressed();
        assertFalse(GSYVideoManager.isFullState(page));
        assertFalse(page.isFinishing());
        assertEquals(GSYBaseVideoPlayer.CURRENT_STATE_PLAYING, page.player.getCurrentState());
        page.onBackPressed();
        assertTrue(page.isFinishing());
        // Running the rest of the lifecycle releases the player, which returns it to
        // CURRENT_STATE_NORMAL.
        controller.pause().stop().destroy();
        assertEquals(GSYBaseVideoPlayer.CURRENT_STATE_NORMAL, page.player.getCurrentState());
    }

    private static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }
}
