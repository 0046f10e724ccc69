package com.dravator.main.mvp.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.TextView;

import com.dravator.base.widget.video.CommonVideoPlayer;
import com.dravator.main.MainUtils;
import com.dravator.main.R;
import com.dravator.main.mvp.model.entity.news.NewsListData;
import com.dravator.standin.StandInServer;
import com.dravator.testsupport.Screen;
import com.dravator.testsupport.Until;
import com.dravator.testsupport.UserScreens;
import com.shuyu.gsyvideoplayer.GSYVideoManager;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

/**
 * A video news item plays in its page's header player. The
 * device's media player is Robolectric's: each test tells it the length of the video it opens.
 */
@RunWith(RobolectricTestRunner.class)
public class VideoDetailActivityTest {
    private static final String VIDEO = "https://api.example/media/video/news-1029.mp4";
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void freshBackend() {
        StandInServer.reset();
        GSYVideoManager.releaseAllVideos();
    }

    @Test
    public void aVideoItemPlaysPausesWithThePageGoesFullScreenAndBackAndEnds() {
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(VIDEO), new ShadowMediaPlayer.MediaInfo(3000, 200));
        ActivityController<VideoDetailActivity> controller = open(1029);
        VideoDetailActivity page = controller.get();
        CommonVideoPlayer player = page.videoPlayer;
        Until.holds("the video's title", () -> Screen.texts(page.getWindow().getDecorView()).contains("视频：城市更新现场（1）"));
        assertTrue(Screen.texts(page.getWindow().getDecorView()).contains("一段三秒的测试视频"));

        // on mobile data the player asks first; the user plays on
        assertEquals(CommonVideoPlayer.CURRENT_STATE_NORMAL, player.getCurrentState());
        player.findViewById(R.id.tv_network_tip_play).performClick();
        assertEquals(CommonVideoPlayer.CURRENT_STATE_PREPAREING, player.getCurrentState());
        idle(200);
        assertEquals(CommonVideoPlayer.CURRENT_STATE_PLAYING, player.getCurrentState());
        idle(1000);
        assertEquals("00:01", text(player, R.id.current));
        assertEquals("00:03", text(player, R.id.total));

        controller.pause();
        assertEquals(CommonVideoPlayer.CURRENT_STATE_PAUSE, player.getCurrentState());
        idle(1000);
        controller.resume();
        assertEquals(CommonVideoPlayer.CURRENT_STATE_PLAYING, player.getCurrentState());
        // the paused second did not play
        assertTrue(player.getCurrentPositionWhenPlaying() < 1500);

        // a tap on the video hides its controls, the next brings them back; then mute and full
        // screen each act where they show
        View controls = player.findViewById(R.id.layout_bottom);
        assertEquals(View.VISIBLE, controls.getVisibility());
        tapVideo(player);
        assertEquals(View.INVISIBLE, controls.getVisibility());
        tapVideo(player);
        assertEquals(View.VISIBLE, controls.getVisibility());
        boolean muted = GSYVideoManager.instance().isNeedMute();
        UserScreens.touch(player.getBottomMute());
        assertEquals(!muted, GSYVideoManager.instance().isNeedMute());
        UserScreens.touch(player.getFullscreenButton());
        assertTrue(GSYVideoManager.isFullState(page));
        page.onBackPressed();
        assertFalse(GSYVideoManager.isFullState(page));
        assertFalse(page.isFinishing());
        assertEquals(CommonVideoPlayer.CURRENT_STATE_PLAYING, player.getCurrentState());

        // played to the end, the video is let go and shows its cover again
        idle(2100);
        assertEquals(CommonVideoPlayer.CURRENT_STATE_NORMAL, player.getCurrentState());
        assertEquals("", GSYVideoManager.instance().getPlayTag());
    }

    private ActivityController<VideoDetailActivity> open(long id) {
        NewsListData news = new NewsListData();
        news.setId(id);
        news.setType(3);
        MainUtils.skip(app, news);
        return Robolectric.buildActivity(VideoDetailActivity.class, shadowOf(app).getNextStartedActivity()).setup();
    }

    /** A finger on the video left of its middle, where no control lies, held up for a single tap. */
    private static void tapVideo(CommonVideoPlayer player) {
        UserScreens.touch(player, 0.25f, 0.5f);
        idle(ViewConfiguration.getDoubleTapTimeout() + 50);
    }

    private static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    private static String text(CommonVideoPlayer player, int id) {
        return ((TextView) player.findViewById(id)).getText().toString();
    }
}
