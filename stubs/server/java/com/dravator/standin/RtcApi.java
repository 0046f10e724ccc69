// Backend stand-in (test code): the RTC endpoints of rtc.example (rooms, auth, call push, app id) and
// the signalling websocket /ws/room/{roomId}/{userId}.
package com.dravator.standin;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;
import okhttp3.mockwebserver.MockResponse;

import static com.dravator.standin.Call.Fail;
import static com.dravator.standin.Call.num;
import static com.dravator.standin.Call.str;

/**
 * Rooms made by /ws/create (or by the first auth for a live scene), auth answers signed with the
 * room and user, pushes kept for tests, and a websocket hub per room. A client (the app's
 * OkWebSocket) sends {event, roomId, userId}; the hub relays the event unchanged to the other
 * members as the app's ReceiveEvent {event, data: {roomResponse: {userIds: [RtcUser{userId,
 * userName, userHead}]}}}, answers GET_USER_INFO with RETURN_USER_INFO, and sends RETURN_USER_INFO
 * when someone joins or leaves. Remote commands (AUDIO_ON/OFF, VIDEO_ON/OFF, CAT_CONNECT, ...)
 * come from {@link #command}.
 */
final class RtcApi {

    private final Store store;
    /** roomId -> (userId -> socket). */
    private final Map<String, Map<String, WebSocket>> sockets = new LinkedHashMap<>();

    RtcApi(Store store) {
        this.store = store;
    }

    void register(Map<String, Call.Handler> r) {
        r.put("/ws/create", this::create);
        r.put("/ws/getInfo", c -> roomData(requireRoom(c)));
        r.put("/ws/closeRoom", this::close);
        r.put("/ws/auth", this::auth);
        r.put("/ws/connect-push", this::push);
        r.put("/server/user/tenant/app-id", this::appId);
    }

    private Object create(Call c) {
        String roomId = str(c.body, "", "roomId");
        if (roomId.isEmpty()) {
            throw new Fail(Call.BAD_PARAM, "roomId 不能为空");
        }
        JsonObject room = new JsonObject();
        room.addProperty("roomId", roomId);
        room.add("roomUserList", c.body.has("roomUserList") ? c.body.get("roomUserList").deepCopy() : new JsonArray());
        room.addProperty("streamURL", str(c.body, "", "streamURL"));
        room.addProperty("taskId", str(c.body, "", "taskId"));
        room.addProperty("open", true);
        room.addProperty("createTime", Store.now());
        store.rtcRooms.put(roomId, room);
        return roomData(room);
    }

    private JsonObject requireRoom(Call c) {
        JsonObject room = store.rtcRooms.get(str(c.body, "", "roomId"));
        if (room == null || !Call.bool(room, false, "open")) {
            throw new Fail(Call.NOT_FOUND, "房间不存在或已关闭");
        }
        return room;
    }

    private static JsonObject roomData(JsonObject room) {
        return Call.pick(room, "roomId", "roomUserList", "streamURL", "taskId", "createTime");
    }

    private Object close(Call c) {
        JsonObject room = requireRoom(c);
        room.addProperty("open", false);
        return true;
    }

    private static String sha256(String text) {
        try {
            StringBuilder sb = new StringBuilder();
            for (byte b : MessageDigest.getInstance("SHA-256").digest(text.getBytes(StandardCharsets.UTF_8))) {
                sb.append(String.format("%02x", b));
            }
            return sb.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** AuthParam {userId, roomId, reportId?, identity?}; a live scene's room is opened on first auth. */
    private Object auth(Call c) {
        String roomId = str(c.body, "", "roomId");
        String userId = str(c.body, "", "userId");
        if (roomId.isEmpty() || userId.isEmpty()) {
            throw new Fail(Call.BAD_PARAM, "roomId 和 userId 不能为空");
        }
        JsonObject room = store.rtcRooms.get(roomId);
        if (room == null && !str(c.body, "", "reportId").isEmpty()) {
            room = new JsonObject();
            room.addProperty("roomId", roomId);
            room.addProperty("reportId", str(c.body, "", "reportId"));
            room.add("roomUserList", new JsonArray());
            room.addProperty("open", true);
            room.addProperty("createTime", Store.now());
            store.rtcRooms.put(roomId, room);
        }
        if (room == null || !Call.bool(room, false, "open")) {
            throw new Fail(Call.NOT_FOUND, "房间不存在或已关闭");
        }
        JsonObject rtc = store.section("rtc");
        long appId = num(rtc, 0, "appId");
        long timestamp = System.currentTimeMillis() / 1000 + 24 * 3600;
        String nonce = "AK-" + Long.toHexString(store.nextId() * 0x9E3779B97F4A7C15L);
        JsonObject d = new JsonObject();
        d.addProperty("appId", String.valueOf(appId));
        d.addProperty("userId", userId);
        d.addProperty("roomId", roomId);
        d.addProperty("nonce", nonce);
        d.addProperty("timestamp", timestamp);
        d.addProperty("token", sha256(appId + roomId + userId + nonce + timestamp + c.token()));
        d.add("gslb", rtc.has("gslb") ? rtc.get("gslb").deepCopy() : new JsonArray());
        JsonArray authed = room.has("authed") ? room.getAsJsonArray("authed") : new JsonArray();
        authed.add(userId);
        room.add("authed", authed);
        return d;
    }

    private Object push(Call c) {
        JsonObject p = c.body.deepCopy();
        if (!p.has("userInfoList") || p.getAsJsonArray("userInfoList").size() == 0) {
            throw new Fail(Call.BAD_PARAM, "缺少被呼叫人");
        }
        p.addProperty("time", Store.now());
        store.rtcPushes.add(p);
        return true;
    }

    private Object appId(Call c) {
        if (!"WEBRTC".equals(str(c.body, "", "moduleCode"))) {
            throw new Fail(Call.NOT_FOUND, "模块未开通");
        }
        JsonObject d = new JsonObject();
        d.addProperty("appId", num(store.section("rtc"), 0, "appId"));
        d.addProperty("tenantId", str(c.body, "", "tenantId"));
        return d;
    }

    // ---- websocket hub ----

    MockResponse upgrade(String path) {
        String[] parts = path.substring("/ws/room/".length()).split("/");
        if (parts.length != 2) {
            return new MockResponse().setResponseCode(404);
        }
        return new MockResponse().withWebSocketUpgrade(new Member(parts[0], parts[1]));
    }

    /** Sends a console command to every member of the room (or to one user); returns how many got it. */
    int command(String roomId, String toUserId, String event) {
        int sent = 0;
        synchronized (store) {
            for (Map.Entry<String, WebSocket> m : sockets.getOrDefault(roomId, new LinkedHashMap<>()).entrySet()) {
                if (toUserId == null || toUserId.equals(m.getKey())) {
                    sent += m.getValue().send(message(event, roomId)) ? 1 : 0;
                }
            }
        }
        return sent;
    }

    /** Closes every socket (the server's shutdown waits for them). */
    void closeAll() {
        List<WebSocket> all = new ArrayList<>();
        synchronized (store) {
            for (Map<String, WebSocket> room : sockets.values()) {
                all.addAll(room.values());
            }
            sockets.clear();
        }
        for (WebSocket ws : all) {
            ws.close(1001, "server stopping");
        }
    }

    private JsonArray users(String roomId) {
        JsonArray users = new JsonArray();
        JsonObject room = store.rtcRooms.get(roomId);
        Map<String, WebSocket> members = sockets.get(roomId);
        List<String> ids = members == null ? new ArrayList<>() : new ArrayList<>(members.keySet());
        for (String id : ids) {
            JsonObject u = new JsonObject();
            u.addProperty("userId", id);
            if (room != null) {
                for (JsonElement e : room.getAsJsonArray("roomUserList")) {
                    JsonObject known = e.getAsJsonObject();
                    if (id.equals(str(known, "", "userId"))) {
                        u.addProperty("userName", str(known, "", "name"));
                        u.addProperty("userHead", str(known, "", "icon"));
                    }
                }
            }
            users.add(u);
        }
        return users;
    }

    /** The app's ReceiveEvent: the event and the room's current members. */
    private String message(String event, String roomId) {
        JsonObject roomResponse = new JsonObject();
        roomResponse.add("userIds", users(roomId));
        JsonObject data = new JsonObject();
        data.add("roomResponse", roomResponse);
        JsonObject m = new JsonObject();
        m.addProperty("event", event);
        m.add("data", data);
        return m.toString();
    }

    private final class Member extends WebSocketListener {
        private final String roomId;
        private final String userId;

        Member(String roomId, String userId) {
            this.roomId = roomId;
            this.userId = userId;
        }

        private void record(String event, String raw) {
            JsonObject e = new JsonObject();
            e.addProperty("roomId", roomId);
            e.addProperty("userId", userId);
            e.addProperty("event", event);
            e.addProperty("raw", raw);
            e.addProperty("time", Store.now());
            store.rtcEvents.add(e);
        }

        private void sendToOthers(String text) {
            for (Map.Entry<String, WebSocket> m : sockets.getOrDefault(roomId, new LinkedHashMap<>()).entrySet()) {
                if (!m.getKey().equals(userId)) {
                    m.getValue().send(text);
                }
            }
        }

        @Override
        public void onOpen(WebSocket webSocket, Response response) {
            synchronized (store) {
                sockets.computeIfAbsent(roomId, k -> new LinkedHashMap<>()).put(userId, webSocket);
                record("OPEN", "");
                sendToOthers(message("RETURN_USER_INFO", roomId));
            }
        }

        @Override
        public void onMessage(WebSocket webSocket, String text) {
            synchronized (store) {
                JsonObject parsed = Call.parseObject(text);
                // OkWebSocket sends {event, roomId, userId}; roomId and userId are also in the path.
                String event = str(parsed, text.trim(), "event");
                record(event, text);
                if ("GET_USER_INFO".equals(event)) {
                    webSocket.send(message("RETURN_USER_INFO", roomId));
                    sendToOthers(message("GET_USER_INFO", roomId));
                    return;
                }
                sendToOthers(message(event, roomId));
            }
        }

        @Override
        public void onClosing(WebSocket webSocket, int code, String reason) {
            webSocket.close(code, reason);
            leave(webSocket, "CLOSE");
        }

        @Override
        public void onFailure(WebSocket webSocket, Throwable t, Response response) {
            leave(webSocket, "FAILURE");
        }

        private void leave(WebSocket webSocket, String why) {
            synchronized (store) {
                Map<String, WebSocket> members = sockets.get(roomId);
                if (members != null && members.get(userId) == webSocket) {
                    members.remove(userId);
                    record(why, "");
                    sendToOthers(message("RETURN_USER_INFO", roomId));
                }
            }
        }
    }
}
