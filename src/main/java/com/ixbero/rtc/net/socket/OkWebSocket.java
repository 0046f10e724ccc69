/*
 * Keeps one signalling WebSocket, with all its state guarded by this object's lock, which Listener
 * also takes. Each open builds a new WebSocket with a new Listener. onOpen, onClosing and
 * onFailure change state only when their socket is still the current webSocket, so a socket
 * replaced by a reconnect or cleared by close is ignored. onFailure hands off to scheduleRetry,
 * which runs open again after a delay.
 */
package com.ixbero.rtc.net.socket;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.ixbero.rtc.net.OkHttpClientProvide;
import com.ixbero.rtc.net.socket.message.ReceiveEvent;
import com.ixbero.rtc.util.NamedThreadFactory;
import com.ixbero.rtc.util.RtcLogTool;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;

/**
 * 基于 OkHttp 的 rtc 信令 socket。
 * <p>
 * 发送：{"event": "CONNECTION_PASS", "roomId": chatId, "userId": userId}，userId 是创建时给定的
 * 主叫(主持人)id。已是 JSON 的消息原样发送。
 * <p>
 * 接收：JSON 解析为 {@link ReceiveEvent}；纯文本整体作为事件名。
 * <p>
 * 连接失败或意外断开时最多重连 {@link #MAX_RETRY} 次，断开期间发送的消息在重连后补发；
 * 调用 close 或服务端正常关闭后不再重连。
 */
public class OkWebSocket implements SocketHandler {

    /**
     * Counts consecutive failed attempts, since onOpen resets retryCount: a socket that never
     * opens is tried once by connect and then three more times, each after a 2 second delay.
     */
    private static final int MAX_RETRY = 3;
    private static final long RETRY_DELAY_SECONDS = 2;
    private static final long PING_INTERVAL_SECONDS = 20;

    private final String chatId;
    private final String userId;
    private final Gson gson = new Gson();
    private final OkHttpClient client;

    /**
     * Volatile because onMessage reads it on OkHttp's reader thread without taking the lock.
     */
    private volatile SocketEventListener socketEventListener;

    private String url;
    private WebSocket webSocket;
    /**
     * Each open sets this to false, and only onOpen for the current socket sets it to true;
     * sendEvent queues messages while it is false.
     */
    private boolean connected;
    private boolean closed;
    private int retryCount;
    private final List<String> pendingMessages = new ArrayList<>();
    private ScheduledThreadPoolExecutor retryExecutor;

    /**
     * @param chatId 房间id
     * @param userId 主叫(主持人)在 rtc 系统中的id
     */
    public OkWebSocket(String chatId, String userId) {
        this.chatId = chatId;
        this.userId = userId;
        // A signalling socket stays idle between events, so no read timeout; pings keep it alive.
        this.client = OkHttpClientProvide.getInstance().getOkHttpClient().newBuilder()
                .readTimeout(0, TimeUnit.MILLISECONDS)
                .pingInterval(PING_INTERVAL_SECONDS, TimeUnit.SECONDS)
                .build();
    }

    @Override
    public synchronized void connect(String url) {
        this.url = url;
        this.closed = false;
        this.retryCount = 0;
        open();
    }

    private synchronized void open() {
        // A retry task runs open after its delay, so a close in the meantime is seen here and
        // nothing is opened.
        if (closed || url == null) {
            return;
        }
        RtcLogTool.log("socket 连接：" + url);
        Request request = new Request.Builder().url(url).build();
        // Replacing the reference makes callbacks from any earlier socket fail the identity check
        // in Listener.
        connected = false;
        webSocket = client.newWebSocket(request, new Listener());
    }

    @Override
    public void registerSocketCallback(SocketEventListener listener) {
        this.socketEventListener = listener;
    }

    @Override
    public synchronized void sendEvent(String event) {
        if (closed || event == null) {
            return;
        }
        String message = toMessage(event);
        RtcLogTool.log("socket 发送：" + message);
        // Messages sent before the socket opens, or refused by a failed socket, wait here for the
        // open or the reconnect.
        if (!connected || webSocket == null || !webSocket.send(message)) {
            pendingMessages.add(message);
        }
    }

    @Override
    public synchronized void close(int code, String reason) {
        closed = true;
        // Queued messages are dropped, not sent, once close is called.
        pendingMessages.clear();
        if (retryExecutor != null) {
            retryExecutor.shutdownNow();
            retryExecutor = null;
        }
        if (webSocket != null) {
            webSocket.close(code, reason);
            webSocket = null;
        }
    }

    private String toMessage(String event) {
        // Text that starts with '{' after trimming is passed through unchanged; otherwise
        // AUDIO_OFF_APP, for example, becomes an object with event AUDIO_OFF_APP plus this room id
        // and user id.
        if (event.trim().startsWith("{")) {
            return event;
        }
        JsonObject message = new JsonObject();
        message.addProperty("event", event);
        message.addProperty("roomId", chatId);
        message.addProperty("userId", userId);
        return gson.toJson(message);
    }

    private ReceiveEvent parse(String text) {
        String trimmed = text.trim();
        if (trimmed.startsWith("{")) {
            try {
                ReceiveEvent event = gson.fromJson(trimmed, ReceiveEvent.class);
                if (event != null) {
                    return event;
                }
            } catch (JsonParseException e) {
                RtcLogTool.log("socket 消息解析失败：" + e.getMessage());
            }
        }
        // Reached for plain text and also for malformed JSON, which is logged first, so the whole
        // trimmed text becomes the event name and the listener never receives null.
        return new ReceiveEvent(trimmed);
    }

    private synchronized void scheduleRetry() {
        // For example, the fourth failure in a row finds retryCount at 3 and schedules nothing
        // more.
        if (closed || retryCount >= MAX_RETRY) {
            return;
        }
        retryCount++;
        if (retryExecutor == null) {
            // A single daemon thread, so retries run one at a time and never keep the process
            // alive.
            retryExecutor = new ScheduledThreadPoolExecutor(1, new NamedThreadFactory("rtc-socket-retry"));
        }
        RtcLogTool.log("socket 第" + retryCount + "次重连");
        retryExecutor.schedule(this::open, RETRY_DELAY_SECONDS, TimeUnit.SECONDS);
    }

    private final class Listener extends WebSocketListener {

        @Override
        public void onOpen(WebSocket socket, Response response) {
            synchronized (OkWebSocket.this) {
                if (socket != webSocket) {
                    return;
                }
                RtcLogTool.log("socket 已连接");
                retryCount = 0;
                connected = true;
                // Flushed in queue order while the lock is held, so a concurrent sendEvent cannot
                // send ahead of older queued messages.
                for (String message : pendingMessages) {
                    socket.send(message);
                }
                pendingMessages.clear();
            }
        }

        @Override
        public void onMessage(WebSocket socket, String text) {
            RtcLogTool.log("socket 收到：" + text);
            // Read once into a local, so a listener that is replaced or cleared between the check
            // and the call cannot be null at the call.
            SocketEventListener listener = socketEventListener;
            if (listener != null) {
                listener.onReceiveEvent(parse(text));
            }
        }

        @Override
        public void onClosing(WebSocket socket, int code, String reason) {
            RtcLogTool.log("socket 关闭：" + code + " " + reason);
            // Answers the server's close with the normal 1000 code to finish the closing
            // handshake.
            socket.close(1000, null);
            synchronized (OkWebSocket.this) {
                // A close started by the server counts as final: no retry follows, and sendEvent
                // drops messages until connect is called again.
                if (socket == webSocket) {
                    webSocket = null;
                    closed = true;
                }
            }
        }

        @Override
        public void onFailure(WebSocket socket, Throwable t, Response response) {
            RtcLogTool.log("socket 异常：" + t.getMessage());
            synchronized (OkWebSocket.this) {
                if (socket != webSocket) {
                    return;
                }
                webSocket = null;
            }
            scheduleRetry();
        }
    }
}
