/*
 * Robolectric tests of the multi-party call screen, each starting from reset server state, app
 * state and RtcManager. joinRoomFromPush signs in, creates room-2 and puts a host party in it. It
 * then delivers a call push, opens MainActivity from the notification's intent and accepts on the
 * VideoChatMultiActivity that starts. Each RtcCalls.Party joins the same room, and its seen list
 * records entries such as "+10001" for the app user joining and "-10001" for leaving. Every
 * controller and party goes into a list so tearDown can destroy them, before it also destroys the
 * floating window and releases RtcManager.
 */
package com.ixbero.rtc.activity;

import static com.dravator.testsupport.RtcCalls.awaitStarted;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.provider.Settings;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dravator.base.push.PushServiceTest;
import com.dravator.main.mvp.MainActivity;
import com.dravator.standin.StandInServer;
import com.dravator.testsupport.AppStateReset;
import com.dravator.testsupport.RtcCalls;
import com.dravator.testsupport.Until;
import com.ixbero.rtc.R;
import com.ixbero.rtc.floatwindow.FloatWindow;
import com.ixbero.rtc.manager.RtcChatStatus;
import com.ixbero.rtc.manager.RtcManager;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowToast;

/** Join a multi-party room from a push and shrink the call to a floating window. */
@RunWith(RobolectricTestRunner.class)
public class VideoChatMultiActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Every screen opened through open, kept so tearDown can pause, stop and destroy those a test
     * did not close itself.
     */
    private final List<ActivityController<VideoChatMultiActivity>> screens = new ArrayList<>();
    /**
     * Parties made through party; index 0 is the host that joinRoomFromPush adds first.
     */
    private final List<RtcCalls.Party> parties = new ArrayList<>();

    @Before
    public void setUp() {
        // Server and app state are reset before RtcManager is released, so no call from an earlier
        // test carries over.
        StandInServer.reset();
        AppStateReset.reset();
        RtcManager.getInstance().releaseAll();
    }

    @After
    public void tearDown() {
        for (ActivityController<VideoChatMultiActivity> screen : screens) {
            // Tests that close a screen themselves clear this list first, so no controller is
            // destroyed twice.
            screen.pause().stop().destroy();
        }
        for (RtcCalls.Party party : parties) {
            party.engine.destroy();
        }
        FloatWindow.destroy();
        RtcManager.getInstance().releaseAll();
    }

    @Test
    public void aMultiPartyPushJoinsTheRoomAndTheStripFollowsWhoIsIn() throws Exception {
        // The strip's order is the user, then the host, then each joiner, and a guest who leaves
        // drops out of it.
        VideoChatMultiActivity page = joinRoomFromPush();
        assertEquals("城市发布会直播", ((TextView) page.findViewById(R.id.tv_chat_name)).getText().toString());
        Until.holds("me and the host in the strip", () -> strip(page).equals(list("我", "主持人小王")));

        RtcCalls.Party guest = party("10005", "嘉宾小李");
        Until.holds("a guest joins", () -> strip(page).equals(list("我", "主持人小王", "嘉宾小李")));
        // The guest's own seen list must hold +10001, so the join is visible from both sides.
        assertTrue("the guest sees the app's user", guest.seen.contains("+10001"));

        guest.engine.leaveChannel();
        Until.holds("the guest leaves", () -> strip(page).equals(list("我", "主持人小王")));
        // By the end, a CONNECTION_PASS signal must have been sent.
        assertTrue(RtcCalls.sent("CONNECTION_PASS"));
    }

    @Test
    public void shrinkingShowsTheFloatingWindowAndATapRestoresTheCall() throws Exception {
        // With overlay permission granted, shrinking goes straight to the floating window.
        ShadowSettings.setCanDrawOverlays(true);
        VideoChatMultiActivity page = joinRoomFromPush();
        Until.holds("in the call", () -> strip(page).size() == 2);

        page.findViewById(R.id.iv_screen_shrink).performClick();
        // Shrinking finishes the page but keeps RtcManager in CHAT_ON, so the call goes on without
        // a screen.
        assertTrue(page.isFinishing());
        View window = FloatWindow.get().getView();
        assertTrue("the floating window is on screen", window.getParent() != null);
        assertEquals(RtcChatStatus.CHAT_ON, RtcManager.getInstance().getRtcStatus());

        window.performClick();
        // Tapping the window detaches it and starts a new VideoChatMultiActivity, which
        // awaitStarted then returns.
        assertTrue("the tap hides the window", window.getParent() == null);
        // The finished first screen is destroyed here and dropped from screens, so tearDown leaves
        // it alone.
        screens.get(0).pause().stop().destroy();
        screens.clear();
        VideoChatMultiActivity again = open(awaitStarted(VideoChatMultiActivity.class));
        // The reopened screen shows the answered layout, not the incoming one, because the call is
        // already on.
        assertEquals(View.VISIBLE, again.findViewById(R.id.rl_answer_after).getVisibility());
        assertEquals(View.GONE, again.findViewById(R.id.rl_chat_before).getVisibility());
        assertEquals("the strip still shows who is in", list("我", "主持人小王"), strip(again));
        assertNotNull("the main screen shows the call again",
                ((android.view.ViewGroup) again.findViewById(R.id.fl_FullVideoContainer)).getChildAt(0));

        again.findViewById(R.id.iv_answer_hang_up).performClick();
        // Runs 200 ms of main-looper time so delayed work from the hang-up happens before the
        // poll.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(200));
        Until.holds("hung up, the host sees the user leave", () -> again.isFinishing() && parties.get(0).seen.contains("-10001"));
        assertEquals(RtcChatStatus.CHAT_IDLE, RtcManager.getInstance().getRtcStatus());
    }

    @Test
    public void withoutOverlayPermissionShrinkingAsksForItAndADenialEndsTheCall() throws Exception {
        // Without the permission, going back finishes the page and opens the system
        // overlay-permission settings.
        ShadowSettings.setCanDrawOverlays(false);
        VideoChatMultiActivity page = joinRoomFromPush();
        Until.holds("in the call", () -> strip(page).size() == 2);

        page.onBackPressed();
        assertTrue(page.isFinishing());
        Intent settings = shadowOf(app).getNextStartedActivity();
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, settings.getAction());
        screens.get(0).pause().stop().destroy();
        screens.clear();

        // back from the settings page without granting it: the app's home page resumes
        Robolectric.buildActivity(MainActivity.class).setup();
        // When the home page resumes and the permission is still missing, the call must end and
        // RtcManager must return to CHAT_IDLE.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(200));
        Until.holds("the call ends: the host sees the user leave", () -> parties.get(0).seen.contains("-10001"));
        assertEquals(RtcChatStatus.CHAT_IDLE, RtcManager.getInstance().getRtcStatus());
    }

    @Test
    public void losingTheNetworkMidCallHangsUp() throws Exception {
        VideoChatMultiActivity page = joinRoomFromPush();
        Until.holds("in the call", () -> strip(page).size() == 2);

        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Clearing the active network and broadcasting CONNECTIVITY_ACTION makes the app see the
        // loss. The screen then hangs up and toasts 网络已断开.
        shadowOf(cm).setActiveNetworkInfo(null);
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(200));
        Until.holds("hung up: the host sees the user leave", () -> page.isFinishing() && parties.get(0).seen.contains("-10001"));
        assertEquals("网络已断开", ShadowToast.getTextOfLatestToast());
    }

    /** A multi-party call push for room-2; the host is in the channel; the user answers it. */
    private VideoChatMultiActivity joinRoomFromPush() throws Exception {
        // The room and its host are set up before the push, so accepting joins a room where the
        // host already is.
        RtcCalls.signIn();
        RtcCalls.createRoom("room-2");
        party("10003", "主持人小王");
        // startDate is the current time, and singleCall is false for this multi-party invitation
        // to room-2.
        RtcCalls.deliver("{\"pushType\":1,\"title\":\"视频连线\",\"alert\":\"主持人小王邀请您连麦\",\"connectionPushBO\":"
                + "{\"hostId\":\"10003\",\"roomId\":\"room-2\",\"liveTitle\":\"城市发布会直播\",\"reportId\":\"50011\","
                + "\"startDate\":" + System.currentTimeMillis() + ",\"singleCall\":false}}");
        // The push appears as a notification, and its content intent opens MainActivity as a tap
        // would.
        Notification ring = PushServiceTest.awaitNotification();
        Robolectric.buildActivity(MainActivity.class, shadowOf(ring.contentIntent).getSavedIntent()).setup();
        // Call permissions are granted before the call screen is awaited and the accept button
        // pressed.
        RtcCalls.grantCallPermissions();
        VideoChatMultiActivity page = open(awaitStarted(VideoChatMultiActivity.class));
        // Before the user accepts, the incoming-call layout is the one shown.
        assertEquals(View.VISIBLE, page.findViewById(R.id.rl_chat_before).getVisibility());
        page.findViewById(R.id.iv_answer_accept).performClick();
        return page;
    }

    /**
     * Builds and sets up the screen for the intent, and records its controller for tearDown.
     */
    private VideoChatMultiActivity open(Intent intent) {
        ActivityController<VideoChatMultiActivity> screen = Robolectric.buildActivity(VideoChatMultiActivity.class, intent).setup();
        screens.add(screen);
        return screen.get();
    }

    /**
     * Creates a party in room-2 and records it so tearDown destroys its engine.
     */
    private RtcCalls.Party party(String userId, String name) {
        RtcCalls.Party party = new RtcCalls.Party(userId, name, "room-2");
        parties.add(party);
        return party;
    }

    /** The names in the user strip, as laid out on screen. */
    private static List<String> strip(VideoChatMultiActivity page) {
        // Measures exactly 1080x300 and lays out, since the RecyclerView has no children before
        // layout; only the rows that fit are read.
        RecyclerView rv = page.findViewById(R.id.rv_chat_users);
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 300);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < rv.getChildCount(); i++) {
            names.add(((TextView) rv.getChildAt(i).findViewById(R.id.rtc_id_tv_user_name)).getText().toString());
        }
        return names;
    }

    /**
     * Returns a mutable ArrayList so equals compares it with strip's result element by element.
     */
    private static List<String> list(String... names) {
        List<String> list = new ArrayList<>();
        java.util.Collections.addAll(list, names);
        return list;
    }
}
