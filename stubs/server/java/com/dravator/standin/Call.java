// Backend stand-in (test code): one request as the handlers see it, plus small JSON helpers.
package com.dravator.standin;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import okhttp3.mockwebserver.RecordedRequest;

/**
 * The parsed request: its JSON body (the app's BaseParam envelope, or a bare param object), the
 * business param inside it, the paging of a BaseListParam, and the user behind the {@code token}
 * header. Handlers return the envelope's data and may add response headers; they fail by throwing
 * {@link Fail}.
 */
final class Call {

    /** Handles one endpoint and returns the envelope's data (null is sent as JSON null). */
    interface Handler {
        Object handle(Call call);
    }

    /** A business failure: answered with HTTP 200 and this code and message in the envelope. */
    static final class Fail extends RuntimeException {
        private static final long serialVersionUID = 1L;
        final int code;

        Fail(int code, String message) {
            super(message);
            this.code = code;
        }
    }

    static final int NOT_LOGGED_IN = 401;
    static final int BAD_PARAM = 400;
    static final int NOT_FOUND = 404;
    static final int DEFAULT_PAGE_SIZE = 10;

    final Store store;
    final RecordedRequest request;
    final String host;
    final String path;
    final JsonObject body;
    final Map<String, String> responseHeaders = new LinkedHashMap<>();

    Call(Store store, RecordedRequest request, String host, String path) {
        this.store = store;
        this.request = request;
        this.host = host;
        this.path = path;
        this.body = parseObject(request.getBody().clone().readString(StandardCharsets.UTF_8));
    }

    static JsonObject parseObject(String text) {
        try {
            JsonElement e = JsonParser.parseString(text == null ? "" : text);
            return e != null && e.isJsonObject() ? e.getAsJsonObject() : new JsonObject();
        } catch (RuntimeException e) {
            return new JsonObject();
        }
    }

    /** The request's param object: the envelope's bizParam, or the body itself for bare params. */
    JsonObject biz() {
        JsonElement b = body.get("bizParam");
        return b != null && b.isJsonObject() ? b.getAsJsonObject() : body;
    }

    /** The BaseListParam condition (an empty object when absent). */
    JsonObject condition() {
        JsonElement c = biz().get("condition");
        return c != null && c.isJsonObject() ? c.getAsJsonObject() : new JsonObject();
    }

    int current() {
        return Math.max(1, (int) num(biz(), 1, "current", "page", "pageNum"));
    }

    /** Page size; 0 or absent means the default size. */
    int size() {
        int size = (int) num(biz(), 0, "size", "pageSize");
        return size > 0 ? size : DEFAULT_PAGE_SIZE;
    }

    String header(String name) {
        return request.getHeader(name);
    }

    String token() {
        String token = header("token");
        return token == null || token.isEmpty() ? null : token;
    }

    /** The logged-in user named by the token header, or null. */
    JsonObject user() {
        return store.userByToken(token());
    }

    JsonObject requireUser() {
        JsonObject user = user();
        if (user == null) {
            throw new Fail(NOT_LOGGED_IN, token() == null ? "请先登录" : "登录已失效，请重新登录");
        }
        return user;
    }

    long userId() {
        JsonObject user = user();
        return user == null ? 0 : user.get("userId").getAsLong();
    }

    /** Who praises or collects: the user when logged in, else the device label of the envelope. */
    String actor() {
        JsonObject user = user();
        if (user != null) {
            return "user:" + user.get("userId").getAsLong();
        }
        return "device:" + str(body, "unknown", "clientLabel");
    }

    String clientVersion() {
        return str(body, "", "clientVer");
    }

    // ---- JSON helpers: read the first present field among alternative names ----

    static JsonElement first(JsonObject o, String... names) {
        if (o == null) {
            return null;
        }
        for (String name : names) {
            JsonElement e = o.get(name);
            if (e != null && !e.isJsonNull()) {
                return e;
            }
        }
        return null;
    }

    static String str(JsonObject o, String def, String... names) {
        JsonElement e = first(o, names);
        if (e == null) {
            return def;
        }
        return e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    static long num(JsonObject o, long def, String... names) {
        JsonElement e = first(o, names);
        if (e == null || !e.isJsonPrimitive()) {
            return def;
        }
        JsonPrimitive p = e.getAsJsonPrimitive();
        if (p.isBoolean()) {
            return p.getAsBoolean() ? 1 : 0;
        }
        try {
            return (long) Double.parseDouble(p.getAsString().trim());
        } catch (NumberFormatException ex) {
            return def;
        }
    }

    static boolean bool(JsonObject o, boolean def, String... names) {
        JsonElement e = first(o, names);
        if (e == null || !e.isJsonPrimitive()) {
            return def;
        }
        JsonPrimitive p = e.getAsJsonPrimitive();
        return p.isBoolean() ? p.getAsBoolean() : num(o, 0, names) != 0;
    }

    static List<Long> longs(JsonObject o, String... names) {
        List<Long> out = new ArrayList<>();
        JsonElement e = first(o, names);
        if (e != null && e.isJsonArray()) {
            for (JsonElement x : e.getAsJsonArray()) {
                out.add(x.getAsLong());
            }
        } else if (e != null && e.isJsonPrimitive()) {
            out.add(e.getAsLong());
        }
        return out;
    }

    static List<String> strings(JsonObject o, String... names) {
        List<String> out = new ArrayList<>();
        JsonElement e = first(o, names);
        if (e != null && e.isJsonArray()) {
            for (JsonElement x : e.getAsJsonArray()) {
                out.add(x.getAsString());
            }
        }
        return out;
    }

    static JsonArray array(Iterable<? extends JsonElement> items) {
        JsonArray a = new JsonArray();
        for (JsonElement e : items) {
            a.add(e);
        }
        return a;
    }

    /** Copies the named fields that are present in {@code from}. */
    static JsonObject pick(JsonObject from, String... names) {
        JsonObject o = new JsonObject();
        for (String name : names) {
            JsonElement e = from.get(name);
            if (e != null) {
                o.add(name, e.deepCopy());
            }
        }
        return o;
    }

    /** A BaseListResponse page of {@code items} for this call's current/size. */
    JsonObject page(List<JsonObject> items) {
        return page(items, current(), size());
    }

    static JsonObject page(List<JsonObject> items, int current, int size) {
        int from = Math.min(items.size(), (current - 1) * size);
        int to = Math.min(items.size(), from + size);
        JsonObject page = new JsonObject();
        page.add("records", array(items.subList(from, to)));
        page.addProperty("total", items.size());
        page.addProperty("size", size);
        page.addProperty("current", current);
        page.addProperty("pages", (items.size() + size - 1) / size);
        return page;
    }
}
