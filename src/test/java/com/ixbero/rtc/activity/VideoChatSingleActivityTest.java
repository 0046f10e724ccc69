package com.ixbero.rtc.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import com.dravator.base.push.PushService;
import com.dravator.main.mvp.MainActivity;
import com.dravator.standin.StandInServer;
import com.dravator.testsupport.AppStateReset;
import com.dravator.testsupport.Until;
import com.dravator.user.UserUtils;
import com.dravator.user.mvp.model.data.LoginModel;
import com.dravator.xinhuasdk.base.HBaseApplication;
import com.dravator.xinhuasdk.di.component.AppComponent;
import com.google.gson.JsonObject;
import com.igexin.sdk.GTIntentService;
import com.igexin.sdk.message.GTTransmitMessage;
import com.ixbero.rtc.R;
import com.ixbero.rtc.manager.RtcChatStatus;
import com.ixbero.rtc.manager.RtcManager;
import com.ixbero.rtc.net.OkHttpClientProvide;

import java.nio.charset.StandardCharsets;

import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** PLAT-08, RTC-01 and RTC-04: a call push rings; answering joins the room; in-call controls; hang-up. */
@RunWith(RobolectricTestRunner.class)
public class VideoChatSingleActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private ActivityController<VideoChatSingleActivity> call;

    @Before
    public void setUp() {
        StandInServer.reset();
        AppStateReset.reset();
        RtcManager.getInstance().setRtcStatus(RtcChatStatus.CHAT_IDLE);
    }

    @After
    public void tearDown() {
        if (call != null) {
            call.pause().stop().destroy();
        }
        RtcManager.getInstance().setRtcStatus(RtcChatStatus.CHAT_IDLE);
    }

    @Test
    public void aCallPushRingsAndAnsweringJoinsTheRoomWithWorkingControls() throws Exception {
        AppComponent c = HBaseApplication.getInstance().getAppComponent();
        UserUtils.setUserData(app, new LoginModel(c.repositoryManager(), c.gson(), app)
                .loginByPassword("13800000001", "123456").blockingFirst().getData());
        // the host has opened a room for this call on the RTC backend
        createRoom("room-1");

        deliver("{\"pushType\":1,\"title\":\"视频连线\",\"alert\":\"主持人小王邀请您视频连线\",\"connectionPushBO\":"
                + "{\"hostId\":\"10003\",\"roomId\":\"room-1\",\"liveTitle\":\"城市发布会直播\",\"reportId\":\"50011\","
                + "\"startDate\":" + System.currentTimeMillis() + ",\"singleCall\":true}}");
        Notification ring = com.dravator.base.push.PushServiceTest.awaitNotification();
        assertEquals(app.getPackageName() + "call", ring.getChannelId());
        assertEquals("视频连线", ring.extras.getString(Notification.EXTRA_TITLE));

        // the tap opens the home page, which answers the call
        Robolectric.buildActivity(MainActivity.class, shadowOf(ring.contentIntent).getSavedIntent()).setup();
        Intent screen = awaitStarted(VideoChatSingleActivity.class);
        // the user has allowed camera, microphone and storage
        shadowOf(app).grantPermissions(android.Manifest.permission.CAMERA, android.Manifest.permission.RECORD_AUDIO,
                android.Manifest.permission.WRITE_EXTERNAL_STORAGE, android.Manifest.permission.READ_EXTERNAL_STORAGE);
        call = Robolectric.buildActivity(VideoChatSingleActivity.class, screen).setup();
        VideoChatSingleActivity page = call.get();
        assertEquals(View.VISIBLE, page.findViewById(R.id.iv_answer_accept).getVisibility());

        page.findViewById(R.id.iv_answer_accept).performClick();
        Until.holds("joined and the pass sent", () -> has("CONNECTION_PASS"));

        page.findViewById(R.id.iv_answer_voice).performClick();
        Until.holds("mic muted, told to the room", () -> has("AUDIO_OFF_APP"));
        assertEquals(R.drawable.rtc_ic_voice_close, shadowOf(((ImageView) page.findViewById(R.id.iv_answer_voice)).getDrawable()).getCreatedFromResId());
        page.findViewById(R.id.iv_answer_video).performClick();
        Until.holds("camera off, told to the room", () -> has("VIDEO_OFF_APP"));

        page.findViewById(R.id.iv_answer_hang_up).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(200));
        Until.holds("hung up", () -> has("CONNECTION_REJECT") && page.isFinishing());
        assertEquals(RtcChatStatus.CHAT_IDLE, RtcManager.getInstance().getRtcStatus());
    }

    private static boolean has(String event) {
        for (JsonObject e : StandInServer.state().rtcEvents()) {
            if (event.equals(e.get("event").getAsString())) {
                return true;
            }
        }
        return false;
    }

    private static void createRoom(String roomId) throws Exception {
        String body = "{\"roomId\":\"" + roomId + "\",\"roomUserList\":[{\"userId\":\"10003\",\"name\":\"主持人小王\",\"identity\":1}]}";
        Request request = new Request.Builder().url("https://rtc.example/ws/create")
                .post(RequestBody.create(MediaType.parse("application/json"), body)).build();
        try (Response response = OkHttpClientProvide.getInstance().getOkHttpClient().newCall(request).execute()) {
            assertTrue(response.isSuccessful());
        }
    }

    private static void deliver(String json) {
        GTTransmitMessage message = new GTTransmitMessage();
        message.setTaskId("task-call");
        message.setMessageId("msg-call");
        message.setPayload(json.getBytes(StandardCharsets.UTF_8));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PushService.class)
                .putExtra(GTIntentService.EXTRA_MESSAGE, message);
        Robolectric.buildService(PushService.class, intent).create().startCommand(0, 1);
    }

    private Intent awaitStarted(Class<?> page) {
        Intent[] found = new Intent[1];
        Until.holds(page.getSimpleName() + " started", () -> {
            Intent intent;
            while ((intent = shadowOf(app).getNextStartedActivity()) != null) {
                if (intent.getComponent() != null && page.getName().equals(intent.getComponent().getClassName())) {
                    found[0] = intent;
                }
            }
            return found[0] != null;
        });
        return found[0];
    }
}
