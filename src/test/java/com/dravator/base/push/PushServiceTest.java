/*
 * Robolectric tests for push handling and the home screen's exit. The first delivers a
 * pass-through payload to PushService as the push SDK would, and waits for the notification it
 * posts. It then starts MainActivity from the notification's saved tap intent and checks that a
 * news detail page opens for relation id 1005. The second presses back on MainActivity at moved
 * clock times, to check that only a second press within three seconds of a warning finishes it.
 */
package com.dravator.base.push;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;

import com.dravator.main.mvp.MainActivity;
import com.dravator.main.mvp.model.entity.news.NewsListData;
import com.dravator.main.mvp.ui.activity.NewsDetailActivity;
import com.dravator.standin.StandInServer;
import com.dravator.testsupport.AppStateReset;
import com.dravator.testsupport.Until;
import com.igexin.sdk.GTIntentService;
import com.igexin.sdk.message.GTTransmitMessage;

import java.nio.charset.StandardCharsets;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Receive a Getui push and open it; back twice to exit. */
@RunWith(RobolectricTestRunner.class)
public class PushServiceTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        // Clears the backend and shared app state, so that no notification or started activity
        // from an earlier test is read here.
        StandInServer.reset();
        AppStateReset.reset();
    }

    @Test
    public void aNewsPushShowsANotificationWhoseTapOpensTheItem() {
        // The payload's title and alert should become the notification's title and text. Relation
        // id 1005 is the item the tap must open.
        deliver("{\"pushType\":3,\"title\":\"突发新闻\",\"alert\":\"城市更新观察有新进展\","
                + "\"pushInfoAppResponse\":{\"relationId\":1005,\"relationType\":1,\"title\":\"突发新闻\"}}", "task-1", "msg-1");
        Notification shown = awaitNotification();
        assertEquals("突发新闻", shown.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("城市更新观察有新进展", shown.extras.getCharSequence(Notification.EXTRA_TEXT).toString());

        // The saved intent is what a tap on the notification would send. Building MainActivity
        // with it replays the tap.
        Intent tap = shadowOf(shown.contentIntent).getSavedIntent();
        assertEquals(MainActivity.class.getName(), tap.getComponent().getClassName());
        Robolectric.buildActivity(MainActivity.class, tap).setup();
        // MainActivity is expected to forward to the detail page, with the item carried in
        // SKIP_DATA.
        Intent opened = nextStarted(NewsDetailActivity.class);
        NewsListData item = opened.getParcelableExtra("SKIP_DATA");
        assertNotNull(item);
        assertEquals(1005L, item.getId());
    }

    @Test
    public void backTwiceWithinThreeSecondsExits() {
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        // a device that has been up for a while (the first press compares with time 0)
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(10));
        home.onBackPressed();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
        assertFalse(home.isFinishing());
        // Moves the test clock 3.5 s, past the three-second window, so the next press only warns
        // again.
        SystemClock.sleep(3500);
        home.onBackPressed();
        assertFalse("a press after the window only warns again", home.isFinishing());
        // One second after that second warning, the third press falls inside the window and
        // finishes the activity.
        SystemClock.sleep(1000);
        home.onBackPressed();
        assertTrue(home.isFinishing());
    }

    /** Hands a pass-through message to the registered receiver service, as the SDK's service does. */
    static void deliver(String json, String taskId, String messageId) {
        // The task and message ids are set on the message as given, and the payload is the JSON's
        // UTF-8 bytes.
        GTTransmitMessage message = new GTTransmitMessage();
        message.setTaskId(taskId);
        message.setMessageId(messageId);
        message.setPayload(json.getBytes(StandardCharsets.UTF_8));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PushService.class)
                .putExtra(GTIntentService.EXTRA_MESSAGE, message);
        // startCommand(0, 1) passes flags 0 and start id 1, so the service handles the intent
        // once.
        Robolectric.buildService(PushService.class, intent).create().startCommand(0, 1);
    }

    public static Notification awaitNotification() {
        NotificationManager nm = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        // Polls until at least one notification is posted, then returns the last one in the
        // manager's list.
        Until.holds("a notification", () -> !shadowOf(nm).getAllNotifications().isEmpty());
        List<Notification> all = shadowOf(nm).getAllNotifications();
        return all.get(all.size() - 1);
    }

    private Intent nextStarted(Class<?> page) {
        Intent intent;
        // Drains the started intents in order and skips any for another page, so earlier starts do
        // not hide the one wanted. It throws if none matches.
        while ((intent = shadowOf(app).getNextStartedActivity()) != null) {
            if (intent.getComponent() != null && page.getName().equals(intent.getComponent().getClassName())) {
                return intent;
            }
        }
        throw new AssertionError(page.getSimpleName() + " was not started");
    }
}
