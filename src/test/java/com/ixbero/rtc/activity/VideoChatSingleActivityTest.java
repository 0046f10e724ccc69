/*
 * Drives the one-to-one call screen under Robolectric through four flows: answering a call push,
 * placing a call, the other side ending the call, and shrinking it to the floating window. Each
 * test gets StandInServer to hold rooms and pushes, and adds the remote user as an RtcCalls.Party
 * whose engine joins the same room id, so both sides see each other in-process. Checks poll with
 * Until.holds on signalling commands seen by RtcCalls.sent, on server state and on the view tree
 * read by remoteShown. setUp and tearDown reset the process-wide singletons (server, app state,
 * RtcManager, FloatWindow) so no call leaks into the next test.
 */
package com.ixbero.rtc.activity;

import static com.dravator.testsupport.RtcCalls.awaitStarted;
import static com.dravator.testsupport.RtcCalls.sent;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.dravator.base.util.RtcUtil;
import com.dravator.main.mvp.MainActivity;
import com.dravator.standin.StandInServer;
import com.dravator.testsupport.AppStateReset;
import com.dravator.testsupport.RtcCalls;
import com.dravator.testsupport.Until;
import com.google.gson.JsonObject;
import com.ixbero.rtc.R;
import com.ixbero.rtc.floatwindow.FloatWindow;
import com.ixbero.rtc.manager.RtcChatStatus;
import com.ixbero.rtc.manager.RtcManager;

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
import org.webrtc.sdk.SophonSurfaceView;

/** Answering a call push, placing a call, in-call controls (with the view swap), shrinking the call and hang-up. */
@RunWith(RobolectricTestRunner.class)
public class VideoChatSingleActivityTest {
    /**
     * Used to build the expected notification channel id, the package name followed by "call".
     */
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * The call screen under test. Tests that rebuild the screen reassign it, so tearDown only
     * destroys the last one built.
     */
    private ActivityController<VideoChatSingleActivity> call;
    /**
     * The remote user. Its engine is destroyed in tearDown, which also takes it out of the
     * channel.
     */
    private RtcCalls.Party party;

    /**
     * RtcManager is a singleton, so a call left open by an earlier test would otherwise carry its
     * status into this one.
     */
    @Before
    public void setUp() {
        StandInServer.reset();
        AppStateReset.reset();
        RtcManager.getInstance().releaseAll();
    }

    @After
    public void tearDown() {
        // Still null when a test fails before the screen is built.
        if (call != null) {
            call.pause().stop().destroy();
        }
        if (party != null) {
            party.engine.destroy();
        }
        // Released after the activity is destroyed, so the screen's own teardown still finds the
        // manager in place.
        FloatWindow.destroy();
        RtcManager.getInstance().releaseAll();
    }

    @Test
    public void aCallPushRingsAndAnsweringJoinsTheRoomWithWorkingControls() throws Exception {
        RtcCalls.signIn();
        // the host has opened a room for this call on the RTC backend
        RtcCalls.createRoom("room-1");
        // The host joins room-1 before the push arrives, so answering finds the host already in
        // the channel.
        party = new RtcCalls.Party("10003", "主持人小王", "room-1");

        // pushType 1 with a connectionPushBO naming host 10003 and room-1; startDate is the
        // current time.
        RtcCalls.deliver("{\"pushType\":1,\"title\":\"视频连线\",\"alert\":\"主持人小王邀请您视频连线\",\"connectionPushBO\":"
                + "{\"hostId\":\"10003\",\"roomId\":\"room-1\",\"liveTitle\":\"城市发布会直播\",\"reportId\":\"50011\","
                + "\"startDate\":" + System.currentTimeMillis() + ",\"singleCall\":true}}");
        Notification ring = com.dravator.base.push.PushServiceTest.awaitNotification();
        assertEquals(app.getPackageName() + "call", ring.getChannelId());
        assertEquals("视频连线", ring.extras.getString(Notification.EXTRA_TITLE));

        // the tap opens the home page, which answers the call
        Robolectric.buildActivity(MainActivity.class, shadowOf(ring.contentIntent).getSavedIntent()).setup();
        Intent screen = awaitStarted(VideoChatSingleActivity.class);
        RtcCalls.grantCallPermissions();
        call = Robolectric.buildActivity(VideoChatSingleActivity.class, screen).setup();
        VideoChatSingleActivity page = call.get();
        // Before answering, the screen is in its ringing state with the accept button shown.
        assertEquals(View.VISIBLE, page.findViewById(R.id.iv_answer_accept).getVisibility());

        page.findViewById(R.id.iv_answer_accept).performClick();
        // Answering joins the channel and sends CONNECTION_PASS on the signalling socket.
        Until.holds("joined and the pass sent", () -> sent("CONNECTION_PASS"));
        Until.holds("the host on the big screen, me in the small window", () -> remoteShown(page));
        assertEquals(RtcChatStatus.CHAT_ON, RtcManager.getInstance().getRtcStatus());

        // a tap on the small window swaps it with the big one
        FrameLayout small = page.findViewById(R.id.fl_small_video_container);
        // The host's view is kept before the tap so its identity can be compared after the swap.
        View host = ((FrameLayout) page.findViewById(R.id.fl_FullVideoContainer)).getChildAt(0);
        small.performClick();
        assertEquals(host, small.getChildAt(0));
        // After the swap, the full-screen container holds the local canvas view that RtcManager
        // owns.
        assertEquals(RtcManager.getInstance().getVideoCanvas().view, ((FrameLayout) page.findViewById(R.id.fl_FullVideoContainer)).getChildAt(0));

        page.findViewById(R.id.iv_answer_voice).performClick();
        Until.holds("mic muted, told to the room", () -> sent("AUDIO_OFF_APP"));
        // Muting switches the voice button to the closed-voice drawable.
        assertEquals(R.drawable.rtc_ic_voice_close, shadowOf(((ImageView) page.findViewById(R.id.iv_answer_voice)).getDrawable()).getCreatedFromResId());
        page.findViewById(R.id.iv_answer_video).performClick();
        Until.holds("camera off, told to the room", () -> sent("VIDEO_OFF_APP"));

        page.findViewById(R.id.iv_answer_hang_up).performClick();
        // Advances the main looper 200 ms so the hang-up steps posted with a delay get to run.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(200));
        Until.holds("hung up", () -> sent("CONNECTION_REJECT") && page.isFinishing());
        // The hang-up returns the manager to CHAT_IDLE.
        assertEquals(RtcChatStatus.CHAT_IDLE, RtcManager.getInstance().getRtcStatus());
    }

    @Test
    public void placingACallCreatesTheRoomPushesTheCalleeAndShowsThemWhenTheyAnswer() {
        RtcCalls.grantCallPermissions();
        // nobody calls RtcUtil.call: its last three arguments are the callee's business id, push
        // client id and name
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        RtcUtil.call(home, "10001", "用户小张", "10003", "cid-10003", "主持人小王");
        call = Robolectric.buildActivity(VideoChatSingleActivity.class, awaitStarted(VideoChatSingleActivity.class)).setup();
        VideoChatSingleActivity page = call.get();
        // A caller's screen never shows the answer buttons.
        assertEquals(View.GONE, page.findViewById(R.id.ll_answer_accept_container).getVisibility());

        Until.holds("the callee pushed", () -> !StandInServer.state().rtcPushes().isEmpty());
        // The first recorded room lists the caller 10001 at index 0 and the callee 10003 at index
        // 1.
        JsonObject room = StandInServer.state().rtcRooms().get(0);
        String roomId = room.get("roomId").getAsString();
        assertEquals("10001", room.getAsJsonArray("roomUserList").get(0).getAsJsonObject().get("userId").getAsString());
        assertEquals("10003", room.getAsJsonArray("roomUserList").get(1).getAsJsonObject().get("userId").getAsString());
        JsonObject push = StandInServer.state().rtcPushes().get(0);
        // The push carries the room id that was just created, plus the callee's user id and client
        // id taken from RtcUtil.call's arguments.
        assertEquals(roomId, push.getAsJsonObject("connectionPushRequest").get("roomId").getAsString());
        JsonObject callee = push.getAsJsonArray("userInfoList").get(0).getAsJsonObject();
        assertEquals("10003", callee.get("userId").getAsString());
        assertEquals("cid-10003", callee.get("clientId").getAsString());

        // the callee answers on their phone and joins the channel
        party = new RtcCalls.Party("10003", "主持人小王", roomId);
        Until.holds("the callee on the big screen, me in the small window", () -> remoteShown(page));
        assertEquals(RtcChatStatus.CHAT_ON, RtcManager.getInstance().getRtcStatus());
        // Once connected, the in-call control bar is shown.
        assertEquals(View.VISIBLE, page.findViewById(R.id.rl_answer_after).getVisibility());

        page.findViewById(R.id.iv_answer_hang_up).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(200));
        // Only passes when the screen finishes, CAT_CONNECT is sent, the server marks the room
        // closed and the party's seen list holds "-10001".
        Until.holds("hung up: the room closed, the callee told", () -> page.isFinishing() && sent("CAT_CONNECT")
                && !StandInServer.state().rtcRooms().get(0).get("open").getAsBoolean() && party.seen.contains("-10001"));
    }

    @Test
    public void theOtherSideEndingTheCallEndsItHere() {
        RtcCalls.grantCallPermissions();
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        // a refusal on the signalling socket while it still rings
        RtcUtil.call(home, "10001", "用户小张", "10003", "cid-10003", "主持人小王");
        call = Robolectric.buildActivity(VideoChatSingleActivity.class, awaitStarted(VideoChatSingleActivity.class)).setup();
        VideoChatSingleActivity ringing = call.get();
        // Waits until OPEN is sent, so the refusal below arrives while the call is still ringing.
        Until.holds("ringing the callee", () -> sent("OPEN"));
        String roomId = StandInServer.state().rtcRooms().get(0).get("roomId").getAsString();
        StandInServer.rtcCommand(roomId, null, "CONNECTION_REJECT");
        // the hang-up finishes the screen 100 ms after the event arrives
        Until.holds("refused", () -> {
            // Each poll advances the looper 100 ms, matching the delay before the screen finishes,
            // so the finish gets to run between checks.
            shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
            return ringing.isFinishing();
        });
        // The refusal is reported with this toast text.
        assertEquals("对方已拒绝，通话结束", ShadowToast.getTextOfLatestToast());

        // the callee leaving the channel mid-call
        StandInServer.reset();
        RtcUtil.call(home, "10001", "用户小张", "10003", "cid-10003", "主持人小王");
        call = Robolectric.buildActivity(VideoChatSingleActivity.class, awaitStarted(VideoChatSingleActivity.class)).setup();
        VideoChatSingleActivity talking = call.get();
        Until.holds("the callee pushed", () -> !StandInServer.state().rtcPushes().isEmpty());
        party = new RtcCalls.Party("10003", "主持人小王", StandInServer.state().rtcRooms().get(0).get("roomId").getAsString());
        Until.holds("in the call", () -> remoteShown(talking));
        // The party leaving shows up on the caller's engine as its user going offline, and that
        // alone must end the call here.
        party.engine.leaveChannel();
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(200));
        Until.holds("the call ends", () -> talking.isFinishing());
        assertEquals(RtcChatStatus.CHAT_IDLE, RtcManager.getInstance().getRtcStatus());
    }

    @Test
    public void shrinkingAOneToOneCallShowsTheFloatingWindowAndATapRestoresIt() {
        RtcCalls.grantCallPermissions();
        // Overlay drawing is allowed so the floating window can be added.
        ShadowSettings.setCanDrawOverlays(true);
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        RtcUtil.call(home, "10001", "用户小张", "10003", "cid-10003", "主持人小王");
        call = Robolectric.buildActivity(VideoChatSingleActivity.class, awaitStarted(VideoChatSingleActivity.class)).setup();
        VideoChatSingleActivity page = call.get();
        Until.holds("the callee pushed", () -> !StandInServer.state().rtcPushes().isEmpty());
        party = new RtcCalls.Party("10003", "主持人小王", StandInServer.state().rtcRooms().get(0).get("roomId").getAsString());
        Until.holds("in the call", () -> remoteShown(page));

        page.findViewById(R.id.iv_screen_shrink).performClick();
        // Shrinking finishes the activity while the call itself stays CHAT_ON.
        assertTrue(page.isFinishing());
        View window = FloatWindow.get().getView();
        // A parent means the window's view is attached on screen.
        assertTrue("the floating window is on screen", window.getParent() != null);
        assertEquals(RtcChatStatus.CHAT_ON, RtcManager.getInstance().getRtcStatus());

        window.performClick();
        assertTrue("the tap hides the window", window.getParent() == null);
        // The finished screen is torn down before the one started by the tap is built.
        call.pause().stop().destroy();
        // The tap on the window starts the call screen again.
        call = Robolectric.buildActivity(VideoChatSingleActivity.class, awaitStarted(VideoChatSingleActivity.class)).setup();
        VideoChatSingleActivity again = call.get();
        assertEquals(View.VISIBLE, again.findViewById(R.id.rl_answer_after).getVisibility());
        // The restored screen puts the remote view back on the big screen and the local preview
        // back in the small window.
        assertTrue("the callee is shown again", remoteShown(again));
        assertEquals(RtcChatStatus.CHAT_ON, RtcManager.getInstance().getRtcStatus());
    }

    /** The other party's video fills the screen and the local preview is in the small window. */
    private static boolean remoteShown(VideoChatSingleActivity page) {
        // Passes only if the full container holds exactly one SophonSurfaceView that is not the
        // local view, and the small container is visible and holds exactly the local view.
        FrameLayout full = page.findViewById(R.id.fl_FullVideoContainer);
        FrameLayout small = page.findViewById(R.id.fl_small_video_container);
        // The local preview view, read from the canvas that RtcManager keeps.
        View mine = RtcManager.getInstance().getVideoCanvas().view;
        return full.getChildCount() == 1 && full.getChildAt(0) instanceof SophonSurfaceView && full.getChildAt(0) != mine
                && small.getVisibility() == View.VISIBLE && small.getChildCount() == 1 && small.getChildAt(0) == mine;
    }
}
