package com.dravator.main.mvp.ui.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.view.View;

import com.dravator.base.music.service.MusicPlayerService;
import com.dravator.base.widget.speech.SpeechFloatManager;
import com.dravator.main.R;
import com.dravator.main.mvp.ui.activity.AudioDetailActivity;
import com.dravator.main.mvp.ui.activity.ChannelNewsListActivity;
import com.dravator.standin.StandInServer;
import com.dravator.testsupport.MainLooperWait;
import com.dravator.testsupport.NewsLists;
import com.dravator.testsupport.Screen;
import com.ixbero.rtc.floatwindow.FloatWindow;
import com.ixbero.rtc.floatwindow.IFloatWindow;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.util.DataSource;

/**
 * AUD-03: the floating listen bar, started from an audio row of a list, shows its image and buttons
 * at the left edge; 6 s later it slides toward that edge until only its small cover (at the bar's
 * end) is on screen, and a tap on the cover brings it back.
 */
@RunWith(RobolectricTestRunner.class)
public class SpeechFloatViewTest {

    @Test
    public void theBarShrinksToItsCoverAtTheLeftEdgeAndATapBringsItBack() throws InterruptedException {
        Application app = RuntimeEnvironment.getApplication();
        StandInServer.reset();
        String audio = "https://api.example/media/audio/news-1041.wav";
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(audio), new ShadowMediaPlayer.MediaInfo(600_000, 100));
        MusicPlayerService service = Robolectric.buildService(MusicPlayerService.class).create().get();
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, MusicPlayerService.class),
                service.onBind(new Intent(app, MusicPlayerService.class)));
        ShadowSettings.setCanDrawOverlays(true);
        ActivityController<ChannelNewsListActivity> list = NewsLists.open(NewsLists.channel("音频"));
        View page = list.get().findViewById(android.R.id.content);
        MainLooperWait.until("the audio list", () -> NewsLists.texts(page).contains("音频：城市更新播"));
        Screen.click(page, "音频：城市更新播");
        list.pause().stop();
        ActivityController<AudioDetailActivity> detail = Robolectric.buildActivity(AudioDetailActivity.class,
                shadowOf(app).getNextStartedActivity()).setup();
        MainLooperWait.until("the audio playing", () -> detail.get().findViewById(R.id.tv_total) != null);
        detail.pause();
        list.restart().resume();

        IFloatWindow window = FloatWindow.get(SpeechFloatManager.TAG_SPEECH_FLOAT);
        View bar = window.getView();
        View cover = bar.findViewById(R.id.fl_shrink_container);
        int shown = window.getX();
        MainLooperWait.idleFor(100);
        assertEquals(View.GONE, cover.getVisibility());
        assertTrue("the bar's image and buttons are on screen", shown + bar.findViewById(R.id.list_item_speech_img).getLeft() >= 0);

        // 6 s later it has slid left: only the cover, at the bar's end, is still on screen
        MainLooperWait.idleFor(6_500);
        assertEquals(View.VISIBLE, cover.getVisibility());
        assertTrue("slid toward the left edge", window.getX() < shown);
        assertEquals(bar.getWidth(), cover.getRight());
        assertTrue("the cover shows", window.getX() + cover.getRight() > 0);
        assertTrue("the buttons are off screen", window.getX() + bar.findViewById(R.id.list_item_speech_play_next).getRight() <= 0);

        Thread.sleep(310); // past the click throttle's window
        cover.performClick();
        MainLooperWait.idleFor(500);
        assertEquals(shown, window.getX());
        assertEquals(View.GONE, cover.getVisibility());
        SpeechFloatManager.getInstance().hide();
        detail.pause().stop().destroy();
    }
}
