// Backend stand-in (test code): the HTTPS server the app talks to instead of its real backend.
package com.dravator.standin;

import java.io.IOException;
import java.net.InetAddress;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.TreeSet;
import java.util.logging.Handler;
import java.util.logging.Level;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

/**
 * One MockWebServer on port 443 (or {@code -Dstandin.port}) of the address api.example resolves to, with the certificate of
 * {@link StandInTls}, answering for api.example, upload.example and rtc.example (the JVM maps them to
 * 127.0.0.1, or another loopback address, with {@code -Djdk.net.hosts.file}). Every endpoint the app's Retrofit services, upload,
 * RTC, speech-token and version code call is routed to a handler in {@link ContentApi},
 * {@link UserApi}, {@link LiveApi} or {@link RtcApi}; answers use the app's envelope
 * {code, message, data, timestamp}. Files are served under /media/ by {@link Media}.
 */
public final class StandInServer {

    /**
     * A JVM-wide logger (java.util.logging lives outside the Robolectric sandboxes) whose handler
     * stops the running server: a start in another class loader closes it to free the port.
     */
    private static final Logger RUNNING = Logger.getLogger("com.dravator.standin.running");

    /** Held so that the level set in {@link #start()} stays (loggers are weakly referenced). */
    private static final Logger MOCK_WEB_SERVER_LOG = Logger.getLogger(MockWebServer.class.getName());

    private static MockWebServer server;
    private static Router router;
    private static Handler stopper;

    private StandInServer() {
    }

    /** Installs the trust store properties, then starts the server; does nothing if already started. */
    public static synchronized void start() {
        if (server != null) {
            return;
        }
        StandInTls.serverCertificates();
        if (!Boolean.getBoolean("standin.log")) {
            MOCK_WEB_SERVER_LOG.setLevel(Level.WARNING);
        }
        try {
            Router r = new Router(new Store(Store.dataFile()));
            MockWebServer m = new MockWebServer();
            m.useHttps(StandInTls.serverCertificates().sslSocketFactory(), false);
            m.setDispatcher(r);
            for (Handler other : RUNNING.getHandlers()) { // a server of another Robolectric sandbox holds the port
                RUNNING.removeHandler(other);
                other.close();
            }
            m.start(InetAddress.getByName("api.example"), Integer.getInteger("standin.port", 443));
            server = m;
            router = r;
            stopper = new Handler() {
                @Override
                public void publish(LogRecord record) {
                }

                @Override
                public void flush() {
                }

                @Override
                public void close() {
                    stop();
                }
            };
            RUNNING.addHandler(stopper);
        } catch (IOException e) {
            throw new IllegalStateException("stand-in server did not start", e);
        }
    }

    public static synchronized void stop() {
        if (server == null) {
            return;
        }
        RUNNING.removeHandler(stopper);
        router.rtc.closeAll();
        try {
            server.shutdown();
        } catch (IOException e) { // the port is closed by then; only a connection thread lingers
            System.err.println("[stand-in] stop: " + e.getMessage());
        } finally {
            server = null;
            router = null;
            stopper = null;
        }
    }

    /** Drops everything stored since the start and seeds the state again from data.json. */
    public static synchronized void reset() {
        if (server == null) {
            throw new IllegalStateException("stand-in server not started");
        }
        try {
            router.rtc.closeAll();
            router = new Router(new Store(Store.dataFile()));
            server.setDispatcher(router);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Read access to what the server stores (comments, praises, SMS codes, uploads, ...). */
    public static synchronized Store state() {
        if (router == null) {
            throw new IllegalStateException("stand-in server not started");
        }
        return router.store;
    }

    /**
     * Sends an RTC signalling command (e.g. "AUDIO_OFF", "VIDEO_ON", "CAT_CONNECT") as the room's
     * console would, to one user of the room or to all when {@code userId} is null; returns the count.
     */
    public static synchronized int rtcCommand(String roomId, String userId, String event) {
        if (router == null) {
            throw new IllegalStateException("stand-in server not started");
        }
        return router.rtc.command(roomId, userId, event);
    }

    public static synchronized int port() {
        return server == null ? -1 : server.getPort();
    }

    /** Runs the server alone: {@code main()} until killed, {@code main("30")} for 30 seconds. */
    public static void main(String[] args) throws Exception {
        System.setProperty("standin.log", System.getProperty("standin.log", "true"));
        start();
        Runtime.getRuntime().addShutdownHook(new Thread(StandInServer::stop));
        System.out.println("[stand-in] listening on " + server.getHostName() + ":" + port() + " for api.example, upload.example, rtc.example; "
                + router.routes.size() + " endpoints; trust store " + System.getProperty("javax.net.ssl.trustStore"));
        for (String path : new TreeSet<>(router.routes.keySet())) {
            System.out.println("[stand-in]   POST " + path);
        }
        if (args.length > 0) {
            Thread.sleep(Long.parseLong(args[0]) * 1000);
            stop();
        } else {
            Thread.currentThread().join();
        }
    }

    /** Routes a request by path (hosts share one table) and wraps the handler's result in the envelope. */
    static final class Router extends Dispatcher {
        final Store store;
        final Media media;
        final RtcApi rtc;
        final Map<String, Call.Handler> routes = new LinkedHashMap<>();
        private final Gson gson = new Gson();
        private final boolean log = Boolean.getBoolean("standin.log");

        Router(Store store) {
            this.store = store;
            this.media = new Media(store);
            this.rtc = new RtcApi(store);
            ContentApi.register(routes);
            UserApi.register(routes);
            LiveApi.register(routes);
            rtc.register(routes);
        }

        static String host(RecordedRequest r) {
            String host = r.getHeader("Host");
            if (host == null) {
                host = r.getHeader(":authority");
            }
            if (host == null) {
                return "";
            }
            int colon = host.lastIndexOf(':');
            return colon > 0 ? host.substring(0, colon) : host;
        }

        /** "//server/x/?a=1" becomes "/server/x". */
        static String normalise(String path) {
            if (path == null) {
                return "/";
            }
            int q = path.indexOf('?');
            String p = (q >= 0 ? path.substring(0, q) : path).replaceAll("/{2,}", "/");
            return p.length() > 1 && p.endsWith("/") ? p.substring(0, p.length() - 1) : p;
        }

        @Override
        public MockResponse dispatch(RecordedRequest request) {
            String host = host(request);
            String path = normalise(request.getPath());
            String method = request.getMethod();
            MockResponse response;
            synchronized (store) {
                response = route(request, host, path, method);
            }
            if (log) {
                System.out.println("[stand-in] " + method + " " + host + path + " -> " + response.getStatus());
            }
            return response;
        }

        private MockResponse route(RecordedRequest request, String host, String path, String method) {
            boolean read = "GET".equals(method) || "HEAD".equals(method);
            if (read && path.startsWith("/media/")) {
                MockResponse file = media.serve(path.substring("/media/".length()));
                return file != null ? file : new MockResponse().setResponseCode(404).setBody("not found: " + path);
            }
            if (path.startsWith("/ws/room/")) {
                return rtc.upgrade(path);
            }
            Call.Handler handler = routes.get(path);
            if (handler == null && host.endsWith("upload.example") && !path.startsWith("/server/")) { // also <bucket>.upload.example
                return UserApi.objectStore(store, request, path, method);
            }
            if (handler == null) {
                return envelope(Call.NOT_FOUND, "no such endpoint: " + method + " " + path, JsonNull.INSTANCE, null);
            }
            Call call = new Call(store, request, host, path);
            try {
                JsonElement data = gson.toJsonTree(handler.handle(call));
                return envelope(store.successCode, "success", data, call.responseHeaders);
            } catch (Call.Fail fail) {
                return envelope(fail.code, fail.getMessage(), JsonNull.INSTANCE, call.responseHeaders);
            } catch (RuntimeException e) {
                e.printStackTrace();
                return envelope(500, "stand-in error: " + e, JsonNull.INSTANCE, null);
            }
        }

        MockResponse envelope(int code, String message, JsonElement data, Map<String, String> headers) {
            JsonObject body = new JsonObject();
            body.addProperty("code", code);
            body.addProperty("message", message);
            body.add("data", data == null ? JsonNull.INSTANCE : data);
            body.addProperty("timestamp", System.currentTimeMillis());
            body.addProperty("success", code == store.successCode);
            MockResponse response = new MockResponse().setResponseCode(200)
                    .setHeader("Content-Type", "application/json; charset=utf-8").setBody(body.toString());
            if (headers != null) {
                for (Map.Entry<String, String> h : headers.entrySet()) {
                    response.setHeader(h.getKey(), h.getValue());
                }
            }
            return response;
        }
    }
}
