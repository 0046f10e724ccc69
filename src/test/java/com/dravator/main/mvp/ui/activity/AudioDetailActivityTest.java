/*
 * Exercises the audio detail page against a MusicPlayerService that the test builds and returns
 * for the app's bindService call. PlayManager's playback therefore runs on Robolectric's
 * MediaPlayer shadow, using the registered ten-minute source. Every test opens the page through
 * open() and moves time with idle(), which advances the main looper's clock. Progress, the sleep
 * timer and the floating bar's slide all happen without real waiting. Option sheets are answered
 * through clickRow(). drawableOf() reads the resource an icon was created from, which is how play
 * and pause states are told apart. tearDown closes any page still open and destroys the service.
 */
package com.dravator.main.mvp.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.dravator.base.music.play.PlayManager;
import com.dravator.base.music.service.MusicPlayerService;
import com.dravator.base.widget.speech.SpeechFloatManager;
import com.dravator.main.MainUtils;
import com.dravator.main.R;
import com.dravator.main.mvp.model.entity.news.NewsListData;
import com.dravator.standin.StandInServer;
import com.dravator.testsupport.NewsLists;
import com.dravator.testsupport.Screen;
import com.dravator.testsupport.MainLooperWait;
import com.dravator.testsupport.UserScreens;
import com.ixbero.rtc.floatwindow.FloatWindow;
import com.ixbero.rtc.floatwindow.IFloatWindow;

import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.util.DataSource;

/**
 * The audio page with its player controls, sleep timer and floating
 * bar: the audio item plays through MusicPlayerService and MediaPlayer (Robolectric's shadow,
 * given the item's media as a ten-minute track).
 */
@RunWith(RobolectricTestRunner.class)
public class AudioDetailActivityTest {
    private static final String AUDIO = "https://api.example/media/audio/news-1041.wav";
    private final Application app = RuntimeEnvironment.getApplication();
    private ActivityController<AudioDetailActivity> page;
    /**
     * The service is a field so that tests can ask it directly whether it is playing, once no
     * detail page is left, and so that tearDown can destroy it.
     */
    private ServiceController<MusicPlayerService> service;

    @Before
    public void setUp() {
        StandInServer.reset();
        // MediaInfo takes a duration of 600,000 ms, which is ten minutes and shows as the 10:00
        // total, and a 100 ms preparation delay.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(AUDIO), new ShadowMediaPlayer.MediaInfo(600_000, 100));
        // the system runs the service that PlayManager starts and binds
        service = Robolectric.buildService(MusicPlayerService.class).create();
        // Any bind to MusicPlayerService gets this service's binder, so the page, the floating bar
        // and the test all reach the same instance.
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, MusicPlayerService.class),
                service.get().onBind(new Intent(app, MusicPlayerService.class)));
        // as on a device: an unbind brings no onServiceDisconnected (that comes when the service dies)
        shadowOf(app).setUnbindServiceCallsOnServiceDisconnected(false);
    }

    @After
    public void tearDown() {
        // page is null when a test has already destroyed the page itself.
        if (page != null) {
            page.pause().stop().destroy();
        }
        service.destroy();
    }

    @Test
    public void theAudioPlaysSeeksChangesSpeedAndTheSleepTimerPausesIt() {
        AudioDetailActivity detail = open(1041);
        ImageView playPause = detail.findViewById(R.id.iv_start_pause);
        assertEquals("10:00", text(detail, R.id.tv_total));
        assertEquals(R.drawable.ic_pause_audio, drawableOf(playPause));

        // A little over 20 s of play, so the label reads 00:20 after the 100 ms preparation and
        // the progress refresh have run.
        idle(20_300);
        assertEquals("00:20", text(detail, R.id.tv_progress));
        detail.findViewById(R.id.iv_fast_forward).performClick();
        // Fast forward adds 15 s, so 00:20 becomes 00:35. Fast backward then takes it back to
        // 00:20.
        assertEquals("00:35", text(detail, R.id.tv_progress));
        idle(100); // ButterKnife takes clicks again once the main looper has run
        detail.findViewById(R.id.iv_fast_backward).performClick();
        assertEquals("00:20", text(detail, R.id.tv_progress));
        idle(100); // ButterKnife takes clicks again once the main looper has run

        detail.findViewById(R.id.tv_speed).performClick();
        clickRow("1.5倍速");
        // (Robolectric's MediaPlayer has no playback params, so only the label can change here)
        assertEquals("1.5X", text(detail, R.id.tv_speed));

        detail.findViewById(R.id.iv_close).performClick();
        clickRow("5分钟后关闭");
        // Four minutes into the five-minute timer, playback is still running.
        idle(4 * 60_000);
        assertTrue(PlayManager.isPlaying());
        // Another 61 s passes the 300 s mark, so the timer pauses the player and the button shows
        // the play icon.
        idle(61_000);
        assertEquals(R.drawable.ic_play_audio, drawableOf(playPause));
        assertTrue(!PlayManager.isPlaying());

        // Playing again after the timer has fired swaps the icon back to pause.
        UserScreens.tap(playPause);
        idle(100);
        assertEquals(R.drawable.ic_pause_audio, drawableOf(playPause));
    }

    /** Reopened, the timer list marks the running timer; "off" cancels it, so playing goes on. */
    @Test
    public void turningTheRunningSleepTimerOffKeepsItPlaying() {
        AudioDetailActivity detail = open(1041);
        detail.findViewById(R.id.iv_close).performClick();
        clickRow("5分钟后关闭");
        UserScreens.tap(detail.findViewById(R.id.iv_close));
        // The first child of the dialog's content view is the sheet's root, where the option
        // labels are searched.
        View dialog = ((ViewGroup) ShadowDialog.getLatestDialog().findViewById(android.R.id.content)).getChildAt(0);
        Screen.texts(dialog);
        // The row is the label's parent. Its iv_choice mark being visible shows that the running
        // timer is the chosen option.
        View row = (View) Screen.find(dialog, "5分钟后关闭").getParent();
        assertEquals(View.VISIBLE, row.findViewById(R.id.iv_choice).getVisibility());
        clickRow("不开启");
        // Six minutes outlasts the five-minute timer, so the player still playing proves the timer
        // was cancelled.
        idle(6 * 60_000);
        assertTrue(PlayManager.isPlaying());
        assertEquals(R.drawable.ic_pause_audio, drawableOf((ImageView) detail.findViewById(R.id.iv_start_pause)));
    }

    /** Back on the list, the floating bar shows the item playing and its buttons drive it. */
    @Test
    public void theFloatingBarPausesOpensAndClosesThePlayingItem() {
        // The floating bar is an overlay window, so the overlay permission is granted first.
        ShadowSettings.setCanDrawOverlays(true);
        // The list is opened and sent to the background, as if the user had gone from it into the
        // audio page.
        ActivityController<ChannelNewsListActivity> list = NewsLists.open(NewsLists.channel("音频")).pause().stop();
        AudioDetailActivity detail = open(1041);
        ImageView playPause = detail.findViewById(R.id.iv_start_pause);
        View bar = FloatWindow.get(SpeechFloatManager.TAG_SPEECH_FLOAT).getView();
        // The bar's view exists, but it has no parent while the audio page is in front.
        assertNull("not on the audio page", bar.getParent());
        page.pause();
        // Pausing the audio page and then restarting and resuming the list acts like pressing
        // back. The bar then gets a parent.
        list.restart().resume();
        assertNotNull("on the list page", bar.getParent());
        ImageView barPlay = bar.findViewById(R.id.list_item_speech_play);
        assertEquals(R.drawable.ic_pause_speech_list, drawableOf(barPlay));

        barPlay.performClick();
        idle(100);
        assertEquals(R.drawable.ic_play_speech_list, drawableOf(barPlay));
        // Pausing from the bar also changes the detail page's button, since both follow the same
        // player.
        assertEquals(R.drawable.ic_play_audio, drawableOf(playPause));

        bar.findViewById(R.id.list_item_speech_img).performClick();
        Intent again = shadowOf(app).getNextStartedActivity();
        // Tapping the bar's image starts the audio page again.
        assertEquals(AudioDetailActivity.class.getName(), again.getComponent().getClassName());

        bar.findViewById(R.id.list_item_speech_delete).performClick();
        idle(100);
        // Delete removes the window registered under the tag, detaches the bar's view and stops
        // playback.
        assertNull(FloatWindow.get(SpeechFloatManager.TAG_SPEECH_FLOAT));
        assertNull(bar.getParent());
        assertTrue(!PlayManager.isPlaying());
    }

    /** Back from the audio page, which is then destroyed, the bar and a timer set there still drive the item. */
    @Test
    public void afterBackTheBarAndTheSleepTimerStillDriveTheItem() {
        ShadowSettings.setCanDrawOverlays(true);
        ActivityController<ChannelNewsListActivity> list = NewsLists.open(NewsLists.channel("音频")).pause().stop();
        AudioDetailActivity detail = open(1041);
        detail.findViewById(R.id.iv_close).performClick();
        clickRow("5分钟后关闭");
        View bar = FloatWindow.get(SpeechFloatManager.TAG_SPEECH_FLOAT).getView();
        page.pause();
        list.restart().resume();
        // Destroying the page shows that the bar and the timer do not depend on it. Setting page
        // to null keeps tearDown from destroying it a second time.
        page.stop().destroy();
        page = null;
        ImageView barPlay = bar.findViewById(R.id.list_item_speech_play);

        barPlay.performClick();
        idle(100);
        assertEquals(R.drawable.ic_play_speech_list, drawableOf(barPlay));
        assertTrue(!service.get().isPlaying());
        UserScreens.tap(barPlay);
        idle(100);
        assertEquals(R.drawable.ic_pause_speech_list, drawableOf(barPlay));

        // The timer was set before all the earlier idles, so five more minutes take it past its
        // 300 s. It pauses playback even though the page that set it is gone.
        idle(5 * 60_000);
        assertEquals(R.drawable.ic_play_speech_list, drawableOf(barPlay));
        assertTrue(!service.get().isPlaying());

        UserScreens.tap(barPlay);
        idle(100);
        assertTrue(service.get().isPlaying());
        bar.findViewById(R.id.list_item_speech_delete).performClick();
        idle(100);
        assertNull(FloatWindow.get(SpeechFloatManager.TAG_SPEECH_FLOAT));
        assertTrue(!service.get().isPlaying());
    }

    /**
     * The bar, started from an audio row of the list, shows its image and buttons at the left
     * edge; 6 s later it slides toward that edge until only its small cover (at the bar's end) is on
     * screen, and a tap on the cover brings it back.
     */
    @Test
    public void theBarShrinksToItsCoverAtTheLeftEdgeAndATapBringsItBack() {
        ShadowSettings.setCanDrawOverlays(true);
        ActivityController<ChannelNewsListActivity> list = NewsLists.open(NewsLists.channel("音频"));
        View listPage = list.get().findViewById(android.R.id.content);
        MainLooperWait.until("the audio list", () -> NewsLists.texts(listPage).contains("音频：城市更新播"));
        Screen.click(listPage, "音频：城市更新播");
        list.pause().stop();
        // The row click started the audio page. Building the page from that recorded intent
        // follows the path a user's tap takes.
        page = Robolectric.buildActivity(AudioDetailActivity.class, shadowOf(app).getNextStartedActivity()).setup();
        MainLooperWait.until("the audio playing", () -> page.get().findViewById(R.id.tv_total) != null);
        page.pause();
        list.restart().resume();

        IFloatWindow window = FloatWindow.get(SpeechFloatManager.TAG_SPEECH_FLOAT);
        View bar = window.getView();
        View cover = bar.findViewById(R.id.fl_shrink_container);
        // This is the bar's x before it shrinks, the baseline for both the slide and the return.
        int shown = window.getX();
        idle(100);
        assertEquals(View.GONE, cover.getVisibility());
        // The window's x plus the image's left offset is the image's on-screen left. A value not
        // below 0 means the image is visible.
        assertTrue("the bar's image and buttons are on screen", shown + bar.findViewById(R.id.list_item_speech_img).getLeft() >= 0);

        // 6 s later it has slid left: only the cover, at the bar's end, is still on screen
        idle(6_500);
        assertEquals(View.VISIBLE, cover.getVisibility());
        assertTrue("slid toward the left edge", window.getX() < shown);
        // The cover's right edge equals the bar's width, so the cover sits at the bar's end.
        assertEquals(bar.getWidth(), cover.getRight());
        assertTrue("the cover shows", window.getX() + cover.getRight() > 0);
        // A right edge at or left of screen x 0 means the play-next button is fully off the left
        // edge.
        assertTrue("the buttons are off screen", window.getX() + bar.findViewById(R.id.list_item_speech_play_next).getRight() <= 0);

        UserScreens.tap(cover);
        idle(500);
        // After the tap and 500 ms, the bar is back at exactly its old x.
        assertEquals(shown, window.getX());
        assertEquals(View.GONE, cover.getVisibility());
        // hide() takes the bar down so it is not left showing after this test.
        SpeechFloatManager.getInstance().hide();
    }

    private AudioDetailActivity open(long id) {
        NewsListData news = new NewsListData();
        news.setId(id);
        // With type 4, MainUtils.skip starts AudioDetailActivity, which the assertion below
        // checks.
        news.setType(4);
        MainUtils.skip(app, news);
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(AudioDetailActivity.class.getName(), intent.getComponent().getClassName());
        page = Robolectric.buildActivity(AudioDetailActivity.class, intent).setup();
        AudioDetailActivity detail = page.get();
        // The total reading 10:00 means the service has prepared the ten-minute media. Tests rely
        // on this before they move time on.
        MainLooperWait.until("the audio playing", () -> detail.findViewById(R.id.tv_total) != null
                && "10:00".equals(text(detail, R.id.tv_total)));
        return detail;
    }

    private static void idle(long millis) {
        // Advances the main looper's clock by the given time and runs every task that falls due,
        // including delayed posts.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    private static void clickRow(String label) {
        // Idling first lets the dialog opened by the previous click show. Idling after the click
        // runs the row's handler and its effects.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog != null && dialog.isShowing());
        View root = ((ViewGroup) dialog.findViewById(android.R.id.content)).getChildAt(0);
        Screen.click(root, label);
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    private static String text(AudioDetailActivity detail, int id) {
        return ((TextView) detail.findViewById(id)).getText().toString();
    }

    private static int drawableOf(ImageView view) {
        // Returns 0 for an ImageView without a drawable. Otherwise it returns the resource id the
        // drawable was created from, which compares with R.drawable constants.
        return view.getDrawable() == null ? 0 : shadowOf(view.getDrawable()).getCreatedFromResId();
    }
}
