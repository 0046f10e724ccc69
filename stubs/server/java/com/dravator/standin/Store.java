// Backend stand-in (test code): the stand-in's state in memory, seeded from stubs/server/data.json.
package com.dravator.standin;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.atomic.AtomicLong;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/**
 * Everything the stand-in knows. Seed data (channels, news, themes, lives, guests, comments,
 * adverts, services, messages, users, tips, config) comes from data.json; what the app sends
 * (comments, praises, collects, tips, feedback, uploads, users, SMS codes, ...) is added here.
 * Handlers run one at a time under this object's lock; the public methods give tests copies.
 */
public final class Store {

    /** The seed file: system property {@code standin.data}, else stubs/server/data.json above the working dir. */
    static File dataFile() {
        String prop = System.getProperty("standin.data");
        if (prop != null && !prop.isEmpty()) {
            return new File(prop);
        }
        for (File dir = new File("").getAbsoluteFile(); dir != null; dir = dir.getParentFile()) {
            File f = new File(dir, "stubs/server/data.json");
            if (f.isFile()) {
                return f;
            }
        }
        throw new IllegalStateException("stubs/server/data.json not found (set -Dstandin.data=...)");
    }

    final JsonObject seed;
    final int successCode;
    final List<JsonObject> channels;
    final List<JsonObject> news;
    final List<JsonObject> themes;
    final List<JsonObject> lives;
    final List<JsonObject> guests;
    final List<JsonObject> comments;
    final List<JsonObject> adverts;
    final List<JsonObject> services;
    final List<JsonObject> messages;
    final List<JsonObject> users;
    final List<JsonObject> tips;
    final List<JsonObject> feedback = new ArrayList<>();
    final List<JsonObject> uploads = new ArrayList<>();
    final Map<String, byte[]> uploadBytes = new LinkedHashMap<>();
    final List<JsonObject> praises = new ArrayList<>();
    final List<JsonObject> collects = new ArrayList<>();
    final List<JsonObject> applies = new ArrayList<>();
    final List<JsonObject> devices = new ArrayList<>();
    final List<JsonObject> shares = new ArrayList<>();
    final List<JsonObject> integralLog = new ArrayList<>();
    final List<JsonObject> smsLog = new ArrayList<>();
    final Map<String, String> smsCodes = new LinkedHashMap<>();
    final Map<String, Long> tokens = new LinkedHashMap<>();
    final Map<String, JsonObject> rtcRooms = new LinkedHashMap<>();
    final List<JsonObject> rtcPushes = new ArrayList<>();
    final List<JsonObject> rtcEvents = new ArrayList<>();
    private final AtomicLong ids = new AtomicLong(100000);

    Store(File dataFile) throws IOException {
        seed = Call.parseObject(new String(Files.readAllBytes(dataFile.toPath()), StandardCharsets.UTF_8));
        successCode = (int) Call.num(seed, 200, "successCode");
        channels = list("channels");
        news = list("news");
        themes = list("themes");
        lives = list("lives");
        guests = list("guests");
        comments = list("comments");
        adverts = list("adverts");
        services = list("services");
        messages = list("messages");
        users = list("users");
        tips = list("reports");
    }

    private List<JsonObject> list(String name) {
        List<JsonObject> out = new ArrayList<>();
        JsonElement e = seed.get(name);
        if (e != null && e.isJsonArray()) {
            for (JsonElement x : e.getAsJsonArray()) {
                out.add(x.getAsJsonObject().deepCopy());
            }
        }
        return out;
    }

    JsonObject section(String name) {
        JsonElement e = seed.get(name);
        return e != null && e.isJsonObject() ? e.getAsJsonObject() : new JsonObject();
    }

    JsonArray seedArray(String name) {
        JsonElement e = seed.get(name);
        return e != null && e.isJsonArray() ? e.getAsJsonArray().deepCopy() : new JsonArray();
    }

    long nextId() {
        return ids.incrementAndGet();
    }

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date());
    }

    static long parseTime(String text, long def) {
        try {
            return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).parse(text).getTime();
        } catch (Exception e) {
            return def;
        }
    }

    // ---- lookups ----

    static JsonObject byLong(List<JsonObject> list, String field, long value) {
        for (JsonObject o : list) {
            if (o.has(field) && o.get(field).getAsLong() == value) {
                return o;
            }
        }
        return null;
    }

    static JsonObject byString(List<JsonObject> list, String field, String value) {
        for (JsonObject o : list) {
            if (value != null && o.has(field) && value.equals(o.get(field).getAsString())) {
                return o;
            }
        }
        return null;
    }

    JsonObject news(long id) {
        return byLong(news, "id", id);
    }

    JsonObject live(long id) {
        return byLong(lives, "id", id);
    }

    JsonObject theme(long id) {
        return byLong(themes, "id", id);
    }

    JsonObject user(long id) {
        return byLong(users, "userId", id);
    }

    JsonObject userByPhone(String phone) {
        return byString(users, "phone", phone);
    }

    JsonObject userByToken(String token) {
        Long id = token == null ? null : tokens.get(token);
        return id == null ? null : user(id);
    }

    String issueToken(long userId) {
        String token = "tok-" + userId + "-" + Long.toHexString(Double.doubleToLongBits(Math.random()));
        tokens.put(token, userId);
        return token;
    }

    void dropTokens(long userId) {
        tokens.values().removeIf(v -> v == userId);
    }

    private static List<JsonObject> copy(List<JsonObject> list) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject o : list) {
            out.add(o.deepCopy());
        }
        return out;
    }

    // ---- read access for tests (copies, taken under the lock) ----

    public synchronized List<JsonObject> comments() {
        return copy(comments);
    }

    public synchronized List<JsonObject> praises() {
        return copy(praises);
    }

    public synchronized List<JsonObject> collects() {
        return copy(collects);
    }

    /** The tips ("爆料") the users sent, with the seeded ones. */
    public synchronized List<JsonObject> reports() {
        return copy(tips);
    }

    public synchronized List<JsonObject> feedback() {
        return copy(feedback);
    }

    /** Upload records: key, url, size, contentType, userId, time. */
    public synchronized List<JsonObject> uploads() {
        return copy(uploads);
    }

    public synchronized byte[] uploadBytes(String key) {
        byte[] b = uploadBytes.get(key);
        return b == null ? null : b.clone();
    }

    /** Users, with passwordMd5 as stored. */
    public synchronized List<JsonObject> users() {
        return copy(users);
    }

    /** The SMS codes issued and still unused, by phone number. */
    public synchronized Map<String, String> smsCodes() {
        return new LinkedHashMap<>(smsCodes);
    }

    /** Every SMS code ever issued: phone, code, verifyType, time. */
    public synchronized List<JsonObject> smsLog() {
        return copy(smsLog);
    }

    public synchronized String lastSmsCode(String phone) {
        for (int i = smsLog.size() - 1; i >= 0; i--) {
            if (phone.equals(smsLog.get(i).get("phone").getAsString())) {
                return smsLog.get(i).get("code").getAsString();
            }
        }
        return null;
    }

    /** Tokens issued by login and still valid, with their user ids. */
    public synchronized Map<String, Long> tokens() {
        return new LinkedHashMap<>(tokens);
    }

    public synchronized List<JsonObject> liveApplies() {
        return copy(applies);
    }

    public synchronized List<JsonObject> devices() {
        return copy(devices);
    }

    public synchronized List<JsonObject> shares() {
        return copy(shares);
    }

    public synchronized List<JsonObject> integralLog() {
        return copy(integralLog);
    }

    public synchronized List<JsonObject> rtcRooms() {
        return copy(new ArrayList<>(rtcRooms.values()));
    }

    public synchronized List<JsonObject> rtcPushes() {
        return copy(rtcPushes);
    }

    /** Signalling messages the websocket received: roomId, userId, event, raw, time. */
    public synchronized List<JsonObject> rtcEvents() {
        return copy(rtcEvents);
    }

    /** A news item as stored (read counts, praise counts, comment counts are kept up to date). */
    public synchronized JsonObject newsItem(long id) {
        JsonObject n = news(id);
        return n == null ? null : n.deepCopy();
    }
}
