// Backend stand-in (test code): live endpoints (lives, scenes and reports, guests, sign-up). The live
// chat is the comment list with type 2 (ContentApi).
package com.dravator.standin;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import static com.dravator.standin.Call.Fail;
import static com.dravator.standin.Call.num;
import static com.dravator.standin.Call.str;

/** Paths of LiveService. */
final class LiveApi {

    /** The code LiveDetailPresenter treats as "this live is offline". */
    static final int LIVE_OFFLINE = 20008;

    private static final String L = "/server/content-app";

    private LiveApi() {
    }

    static void register(Map<String, Call.Handler> r) {
        r.put(L + "/app/live/page", c -> c.page(ContentApi.map(sorted(c.store.lives), l -> liveItem(c, l))));
        r.put(L + "/app/live/detail", LiveApi::detail);
        r.put(L + "/app/live/page/report", LiveApi::reports);
        r.put(L + "/report-room-user-app/list", c -> c.page(guestsOf(c, num(c.condition(), 0, "id", "reportId", "liveId"))));
        r.put(L + "/report-room-user-app/detail", LiveApi::guestDetail);
        r.put(L + "/app/live/report/guest", LiveApi::guestAvatars);
        r.put(L + "/live-register/add", LiveApi::apply);
        r.put(L + "/live-register/select", LiveApi::isApplied);
    }

    static List<JsonObject> sorted(List<JsonObject> lives) {
        List<JsonObject> list = new ArrayList<>(lives);
        list.sort(ContentApi.NEWEST);
        return list;
    }

    static JsonObject guest(Call c, long id) {
        JsonObject g = Store.byLong(c.store.guests, "userId", id);
        return g == null ? Store.byLong(c.store.guests, "id", id) : g;
    }

    static List<JsonObject> guests(Call c, JsonObject owner, String field) {
        List<JsonObject> out = new ArrayList<>();
        JsonArray ids = owner.getAsJsonArray(field);
        if (ids != null) {
            for (JsonElement id : ids) {
                JsonObject g = guest(c, id.getAsLong());
                if (g != null) {
                    out.add(g.deepCopy());
                }
            }
        }
        return out;
    }

    /** A LiveListData: the live without its scenes, reports and stand-in fields, with its hosts. */
    static JsonObject liveItem(Call c, JsonObject live) {
        JsonObject item = Call.pick(live, "id", "title", "summary", "type", "url", "state", "coverImage", "publishTime", "sign",
                "commentConfig", "applyReview");
        item.add("newsAuthors", Call.array(guests(c, live, "authorIds")));
        return item;
    }

    static JsonObject requireLive(Call c, long id) {
        JsonObject live = c.store.live(id);
        if (live == null) {
            throw new Fail(Call.NOT_FOUND, "直播不存在");
        }
        if (Call.bool(live, false, "offline")) {
            throw new Fail(LIVE_OFFLINE, "直播已下线");
        }
        return live;
    }

    /** A LiveReportListData: a scene or a report, with the live's sign and hosts. */
    static JsonObject reportItem(Call c, JsonObject live, JsonObject report) {
        JsonObject item = report.deepCopy();
        item.remove("guestIds");
        item.addProperty("title", str(report, str(live, "", "title"), "title"));
        item.addProperty("liveTitle", str(live, "", "title"));
        item.addProperty("sign", str(report, str(live, "", "sign"), "sign"));
        item.addProperty("coverImage", str(report, str(live, "", "coverImage"), "coverImage"));
        item.add("newsAuthors", Call.array(guests(c, report.has("guestIds") ? report : live, report.has("guestIds") ? "guestIds" : "authorIds")));
        return item;
    }

    static Object detail(Call c) {
        JsonObject live = requireLive(c, num(c.biz(), 0, "id", "liveId"));
        JsonObject d = liveItem(c, live);
        List<JsonObject> scenes = new ArrayList<>();
        for (JsonElement s : live.getAsJsonArray("scenes")) {
            scenes.add(reportItem(c, live, s.getAsJsonObject()));
        }
        d.add("appReportResponseList", Call.array(scenes));
        for (String field : new String[] {"shareTitle", "shareSummary", "shareUrl"}) {
            d.addProperty(field, str(live, "", field));
        }
        d.addProperty("additional", "");
        d.addProperty("isApply", applied(c, num(live, 0, "id"), c.userId()));
        return d;
    }

    /** LiveReportListParam {liveId (a String), type}: type 1 lists the scenes, other types the reports. */
    static Object reports(Call c) {
        JsonObject live = requireLive(c, num(c.condition(), 0, "liveId", "id"));
        String field = num(c.condition(), 2, "type") == 1 ? "scenes" : "reports";
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement r : live.getAsJsonArray(field)) {
            list.add(reportItem(c, live, r.getAsJsonObject()));
        }
        list.sort(ContentApi.NEWEST);
        return c.page(list);
    }

    /** The guests of a scene ("report room"); a live id gives the live's hosts. */
    static List<JsonObject> guestsOf(Call c, long id) {
        for (JsonObject live : c.store.lives) {
            for (JsonElement s : live.getAsJsonArray("scenes")) {
                if (num(s.getAsJsonObject(), 0, "id") == id) {
                    return guests(c, s.getAsJsonObject(), "guestIds");
                }
            }
        }
        JsonObject live = c.store.live(id);
        if (live == null) {
            throw new Fail(Call.NOT_FOUND, "直播场次不存在");
        }
        return guests(c, live, "authorIds");
    }

    static Object guestDetail(Call c) {
        JsonObject g = guest(c, num(c.biz(), 0, "id", "userId", "guestId"));
        if (g == null) {
            throw new Fail(Call.NOT_FOUND, "嘉宾不存在");
        }
        return g.deepCopy();
    }

    static Object guestAvatars(Call c) {
        JsonObject d = new JsonObject();
        d.add("guestList", Call.array(guestsOf(c, num(c.biz(), 0, "id", "reportId", "liveId"))));
        return d;
    }

    static boolean applied(Call c, long liveId, long userId) {
        for (JsonObject a : c.store.applies) {
            if (num(a, 0, "liveId") == liveId && num(a, 0, "userId") == userId && userId != 0) {
                return true;
            }
        }
        return false;
    }

    static Object apply(Call c) {
        JsonObject user = c.requireUser();
        JsonObject live = requireLive(c, num(c.biz(), 0, "liveId", "id"));
        long liveId = num(live, 0, "id");
        if (num(live, 0, "applyReview") != 1) {
            throw new Fail(Call.BAD_PARAM, "该直播无需报名");
        }
        long userId = num(user, 0, "userId");
        if (!applied(c, liveId, userId)) {
            JsonObject a = new JsonObject();
            a.addProperty("liveId", liveId);
            a.addProperty("userId", userId);
            a.addProperty("time", Store.now());
            c.store.applies.add(a);
        }
        return null;
    }

    /** The bare LiveIsApplyParam {liveId, userId}; the token's user wins over the userId field. */
    static Object isApplied(Call c) {
        JsonObject live = requireLive(c, num(c.biz(), 0, "liveId", "id"));
        long userId = c.userId() != 0 ? c.userId() : num(c.biz(), 0, "userId");
        JsonObject d = new JsonObject();
        d.addProperty("isApply", applied(c, num(live, 0, "id"), userId));
        d.addProperty("applyUrl", str(live, "", "applyUrl"));
        return d;
    }
}
