package com.dravator.testsupport;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ContextWrapper;
import android.content.Intent;

import com.alivc.rtc.AliRtcAuthInfo;
import com.alivc.rtc.AliRtcEngine;
import com.alivc.rtc.AliRtcEngineNotify;
import com.dravator.base.push.PushService;
import com.dravator.standin.StandInServer;
import com.dravator.user.UserUtils;
import com.dravator.user.mvp.model.data.LoginModel;
import com.dravator.xinhuasdk.base.HBaseApplication;
import com.dravator.xinhuasdk.di.component.AppComponent;
import com.google.gson.JsonObject;
import com.igexin.sdk.GTIntentService;
import com.igexin.sdk.message.GTTransmitMessage;
import com.ixbero.rtc.net.OkHttpClientProvide;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** The other side of an RTC call: the room on the backend, the push, and another party's engine. */
public final class RtcCalls {
    private RtcCalls() {
    }

    /** Signs in the app's user 13800000001 (user id 10001). */
    public static void signIn() {
        Application app = RuntimeEnvironment.getApplication();
        AppComponent c = HBaseApplication.getInstance().getAppComponent();
        UserUtils.setUserData(app, new LoginModel(c.repositoryManager(), c.gson(), app)
                .loginByPassword("13800000001", "123456").blockingFirst().getData());
    }

    /** The host opens a room on the RTC backend. */
    public static void createRoom(String roomId) throws Exception {
        String body = "{\"roomId\":\"" + roomId + "\",\"roomUserList\":[{\"userId\":\"10003\",\"name\":\"主持人小王\",\"identity\":1}]}";
        Request request = new Request.Builder().url("https://rtc.example/ws/create")
                .post(RequestBody.create(MediaType.parse("application/json"), body)).build();
        try (Response response = OkHttpClientProvide.getInstance().getOkHttpClient().newCall(request).execute()) {
            assertTrue(response.isSuccessful());
        }
    }

    /** Hands a Getui pass-through message to the app's push service. */
    public static void deliver(String json) {
        GTTransmitMessage message = new GTTransmitMessage();
        message.setTaskId("task-call");
        message.setMessageId("msg-call");
        message.setPayload(json.getBytes(StandardCharsets.UTF_8));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PushService.class)
                .putExtra(GTIntentService.EXTRA_MESSAGE, message);
        Robolectric.buildService(PushService.class, intent).create().startCommand(0, 1);
    }

    /** The last started activity of this class among those started since the last call. */
    public static Intent awaitStarted(Class<?> page) {
        Application app = RuntimeEnvironment.getApplication();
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

    /** Whether the signalling server got this event from the app. */
    public static boolean sent(String event) {
        for (JsonObject e : StandInServer.state().rtcEvents()) {
            if (event.equals(e.get("event").getAsString())) {
                return true;
            }
        }
        return false;
    }

    /** The user has allowed camera, microphone and storage. */
    public static void grantCallPermissions() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.CAMERA,
                android.Manifest.permission.RECORD_AUDIO, android.Manifest.permission.WRITE_EXTERNAL_STORAGE,
                android.Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    /** Another party on its own device: its own engine, set up and joined as the app does it. */
    public static final class Party {
        public final AliRtcEngine engine;
        /** "+id" when a user came online for this party, "-id" when one went offline. */
        public final List<String> seen = new ArrayList<>();

        public Party(String userId, String name, String roomId) {
            engine = AliRtcEngine.getInstance(new ContextWrapper(RuntimeEnvironment.getApplication()));
            engine.setAutoPublishSubscribe(true, true);
            engine.setRtcEngineNotify(new AliRtcEngineNotify() {
                @Override
                public void onRemoteUserOnLineNotify(String id) {
                    seen.add("+" + id);
                }

                @Override
                public void onRemoteUserOffLineNotify(String id) {
                    seen.add("-" + id);
                }
            });
            AliRtcAuthInfo auth = new AliRtcAuthInfo();
            auth.setUserId(userId);
            auth.setConferenceId(roomId);
            engine.joinChannel(auth, name);
        }
    }
}
