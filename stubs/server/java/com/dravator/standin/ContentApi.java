// Backend stand-in (test code): content endpoints (channels, news, themes, comments, praise, collect,
// search, adverts, services, messages, config, version, speech).
package com.dravator.standin;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import static com.dravator.standin.Call.Fail;
import static com.dravator.standin.Call.num;
import static com.dravator.standin.Call.str;

/** Paths of MainService, ChannelService, NewsService, SearchService, AdService and BaseApi. */
final class ContentApi {

    private static final String C = "/server/content-app";

    /** Fields kept only by the stand-in, left out of the news items it sends. */
    private static final String[] PRIVATE_NEWS_FIELDS = {"content", "atlas", "av", "channelIds", "carousel", "themeId", "topicId"};

    private ContentApi() {
    }

    static void register(Map<String, Call.Handler> r) {
        r.put("/server/user-app/app_config/get-config", c -> c.store.section("tenantConfig"));
        r.put(C + "/channel/channel-list", ContentApi::channels);
        r.put(C + "/news/news-channel-id", ContentApi::channelNews);
        r.put(C + "/news/news-detail", ContentApi::newsDetail);
        r.put(C + "/news/theme-channel-list", c -> c.page(map(c.store.themes, ContentApi::themeItem)));
        r.put(C + "/news/theme-news", ContentApi::themeDetail);
        r.put(C + "/news/special-theme-news", ContentApi::themeColumnNews);
        r.put(C + "/news/search", ContentApi::search);
        r.put(C + "/news/search-type", c -> c.store.seedArray("searchTypes"));
        r.put(C + "/news/search-key-word", ContentApi::searchWords);
        r.put(C + "/news/voice-broadcast", ContentApi::voiceBroadcast);
        r.put(C + "/voice/get-token", ContentApi::voiceToken);
        r.put(C + "/like/like", ContentApi::praise);
        r.put(C + "/like/list", ContentApi::praiseList);
        r.put(C + "/collect/collect", ContentApi::collect);
        r.put(C + "/collect/collect-remove", ContentApi::collectRemove);
        r.put(C + "/collect/collect-list", ContentApi::collectList);
        r.put(C + "/collect/news-type", c -> c.store.seedArray("searchTypes"));
        r.put(C + "/app/comment/comment-on", ContentApi::comment);
        r.put(C + "/app/comment/page", ContentApi::commentPage);
        r.put(C + "/app/comment/my-comment", ContentApi::myComments);
        r.put(C + "/da/list", ContentApi::adverts);
        r.put(C + "/life/list", c -> Call.array(c.store.services));
        r.put(C + "/push/information-list", ContentApi::messages);
        r.put(C + "/user-device/operate", ContentApi::device);
        r.put(C + "/version/check-version", ContentApi::checkVersion);
        r.put(C + "/static/forward", ContentApi::share);
    }

    interface Mapper {
        JsonObject map(JsonObject o);
    }

    static List<JsonObject> map(List<JsonObject> list, Mapper mapper) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject o : list) {
            out.add(mapper.map(o));
        }
        return out;
    }

    static boolean contains(JsonObject o, String field, long value) {
        JsonElement e = o.get(field);
        if (e != null && e.isJsonArray()) {
            for (JsonElement x : e.getAsJsonArray()) {
                if (x.getAsLong() == value) {
                    return true;
                }
            }
        }
        return false;
    }

    static final Comparator<JsonObject> NEWEST = Comparator.comparing((JsonObject o) -> str(o, "", "publishTime", "showTime",
            "pushTime", "createTime", "time")).reversed();

    // ---- channels ----

    static Object channels(Call c) {
        long parentId = num(c.biz(), 0, "parentId", "channelId", "id");
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject ch : c.store.channels) {
            if (num(ch, 0, "parentId") == parentId && num(ch, 1, "enable") == 1 && num(ch, 0, "deleted") == 0) {
                JsonObject item = ch.deepCopy();
                int children = 0;
                for (JsonObject other : c.store.channels) {
                    children += num(other, -1, "parentId") == num(ch, 0, "id") ? 1 : 0;
                }
                item.addProperty("childNum", children);
                item.addProperty("newsnum", newsOfChannel(c.store, num(ch, 0, "id")).size());
                out.add(item);
            }
        }
        out.sort(Comparator.comparingLong(o -> num(o, 0, "sort")));
        return Call.array(out);
    }

    static List<JsonObject> newsOfChannel(Store store, long channelId) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject n : store.news) {
            if (contains(n, "channelIds", channelId)) {
                out.add(n);
            }
        }
        out.sort(NEWEST);
        return out;
    }

    // ---- news ----

    /** A NewsListData as the app reads it, with this caller's praise flag. */
    static JsonObject newsItem(Call c, JsonObject n) {
        JsonObject item = n.deepCopy();
        for (String field : PRIVATE_NEWS_FIELDS) {
            item.remove(field);
        }
        item.addProperty("hasLiked", praised(c, num(n, 0, "id")) ? 1 : 0);
        return item;
    }

    static Object channelNews(Call c) {
        long channelId = num(c.condition(), 0, "channelId", "id");
        List<JsonObject> list = new ArrayList<>();
        List<JsonObject> scroll = new ArrayList<>();
        for (JsonObject n : newsOfChannel(c.store, channelId)) {
            (Call.bool(n, false, "carousel") ? scroll : list).add(newsItem(c, n));
        }
        JsonObject data = new JsonObject();
        data.add("data", c.page(list));
        data.add("dataScroll", Call.array(c.current() == 1 ? scroll : new ArrayList<>()));
        return data;
    }

    static JsonObject requireNews(Call c, JsonObject param) {
        long id = num(param, 0, "newsId", "id", "contentId", "relationId", "bizId");
        JsonObject n = c.store.news(id);
        if (n == null) {
            throw new Fail(Call.NOT_FOUND, "内容不存在或已下线");
        }
        return n;
    }

    static Object newsDetail(Call c) {
        JsonObject n = requireNews(c, c.biz());
        n.addProperty("readCount", num(n, 0, "readCount") + 1);
        JsonObject d = newsItem(c, n);
        d.addProperty("content", str(n, "<p>" + str(n, "", "summary") + "</p>", "content"));
        d.add("newsAtlasLists", n.has("atlas") ? n.get("atlas").deepCopy() : new JsonArray());
        if (n.has("av")) {
            d.add("newsAudioVideo", n.get("av").deepCopy());
        }
        d.addProperty("isCollect", collectIndex(c, num(n, 0, "id")) >= 0 ? 1 : 0);
        d.addProperty("supportCollect", num(n, 1, "supportCollect"));
        List<JsonObject> related = new ArrayList<>();
        long channel = n.getAsJsonArray("channelIds").size() > 0 ? n.getAsJsonArray("channelIds").get(0).getAsLong() : -1;
        for (JsonObject other : newsOfChannel(c.store, channel)) {
            if (related.size() < 3 && other != n && num(other, 0, "type") == num(n, 0, "type")) {
                related.add(newsItem(c, other));
            }
        }
        d.add("relationNews", Call.array(related));
        return d;
    }

    // ---- themes ----

    /** A ThemeListData: showCarousel (1 = carousel of dataScroll instead of the head image) and
     *  childNum (number of columns, each a tab) are derived from the seed's carouselIds and columns. */
    static JsonObject themeItem(JsonObject t) {
        JsonObject item = Call.pick(t, "id", "title", "summary", "headImage", "listImage", "shareImage", "shareUrl", "status", "showTime");
        JsonArray carousel = t.getAsJsonArray("carouselIds");
        JsonArray columns = t.getAsJsonArray("columns");
        item.addProperty("showCarousel", carousel != null && carousel.size() > 0 ? 1 : 0);
        item.addProperty("childNum", columns == null ? 0 : columns.size());
        return item;
    }

    static Object themeDetail(Call c) {
        long themeId = num(c.condition(), 0, "themeId", "id");
        JsonObject theme = c.store.theme(themeId);
        if (theme == null) {
            throw new Fail(Call.NOT_FOUND, "专题不存在");
        }
        JsonObject d = themeItem(theme);
        List<JsonObject> list = new ArrayList<>();
        List<JsonObject> scroll = new ArrayList<>();
        for (JsonObject n : c.store.news) {
            if (num(n, 0, "themeId") == themeId && num(n, 0, "type") != 6) {
                list.add(newsItem(c, n));
                if (contains(theme, "carouselIds", num(n, 0, "id"))) {
                    scroll.add(newsItem(c, n));
                }
            }
        }
        list.sort(NEWEST);
        d.add("dataNews", c.page(list));
        d.add("dataScroll", Call.array(scroll));
        d.add("speclialColumnResponse", theme.has("columns") ? theme.get("columns").deepCopy() : new JsonArray());
        return d;
    }

    static Object themeColumnNews(Call c) {
        long topicId = num(c.condition(), 0, "topicId", "id", "channelId", "specialId", "columnId");
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject n : c.store.news) {
            if (num(n, 0, "topicId") == topicId || num(n, 0, "themeId") == topicId && num(n, 0, "type") != 6) {
                list.add(newsItem(c, n));
            }
        }
        list.sort(NEWEST);
        return c.page(list);
    }

    // ---- search ----

    static boolean matches(JsonObject n, String keyword) {
        String k = keyword.toLowerCase(Locale.ROOT);
        return str(n, "", "title").toLowerCase(Locale.ROOT).contains(k)
                || str(n, "", "summary").toLowerCase(Locale.ROOT).contains(k)
                || str(n, "", "keywords").toLowerCase(Locale.ROOT).contains(k);
    }

    static Object search(Call c) {
        String keyword = str(c.condition(), "", "keyword", "keyWord", "word", "key").trim();
        long type = num(c.condition(), 0, "type", "newsType");
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject n : c.store.news) {
            if (!keyword.isEmpty() && matches(n, keyword) && (type == 0 || num(n, 0, "type") == type)) {
                list.add(newsItem(c, n));
            }
        }
        list.sort(NEWEST);
        return c.page(list);
    }

    static Object searchWords(Call c) {
        String keyword = str(c.biz(), "", "keyword", "keyWord", "word", "key").trim();
        JsonArray words = new JsonArray();
        for (JsonElement w : c.store.seedArray("hotWords")) {
            if (w.getAsString().contains(keyword) && words.size() < 10) {
                words.add(w.getAsString());
            }
        }
        for (JsonObject n : c.store.news) {
            if (!keyword.isEmpty() && str(n, "", "title").contains(keyword) && words.size() < 10) {
                words.add(str(n, "", "title"));
            }
        }
        JsonObject d = new JsonObject();
        d.add("keywords", words);
        return d;
    }

    // ---- speech ----

    static Object voiceBroadcast(Call c) {
        JsonObject n = requireNews(c, c.biz());
        if (num(n, 0, "voiceBroadcast") != 1) {
            throw new Fail(Call.BAD_PARAM, "该内容不支持语音播报");
        }
        JsonObject d = new JsonObject();
        d.addProperty("id", num(n, 0, "id"));
        d.addProperty("title", str(n, "", "title"));
        d.addProperty("content", str(n, str(n, "", "summary"), "content").replaceAll("<[^>]*>", ""));
        return d;
    }

    static Object voiceToken(Call c) {
        JsonObject voice = c.store.section("voice");
        long ttl = num(voice, 86400, "tokenTtlSeconds");
        JsonObject d = new JsonObject();
        d.addProperty("appKey", str(voice, "", "appKey"));
        d.addProperty("token", "nls-" + Long.toHexString(c.store.nextId() * 2654435761L));
        d.addProperty("expireTime", System.currentTimeMillis() / 1000 + ttl);
        d.addProperty("expiresIn", ttl);
        return d;
    }

    // ---- praise and collect ----

    static boolean praised(Call c, long newsId) {
        String actor = c.actor();
        for (JsonObject p : c.store.praises) {
            if (actor.equals(str(p, "", "actor")) && num(p, 0, "newsId") == newsId) {
                return true;
            }
        }
        return false;
    }

    static Object praise(Call c) {
        JsonObject param = c.biz();
        JsonObject n = requireNews(c, param);
        long newsId = num(n, 0, "id");
        boolean like = num(param, 1, "status", "operate", "operateType", "operation", "isLike", "like", "likeStatus",
                "action", "praise", "isPraise", "flag") != 0;
        if (num(n, 1, "supportLike") == 0) {
            throw new Fail(Call.BAD_PARAM, "该内容不支持点赞");
        }
        boolean had = praised(c, newsId);
        if (like && !had) {
            JsonObject p = new JsonObject();
            p.addProperty("actor", c.actor());
            p.addProperty("userId", c.userId());
            p.addProperty("newsId", newsId);
            p.addProperty("type", num(param, num(n, 0, "type"), "contentType", "newsType", "type"));
            p.addProperty("time", Store.now());
            c.store.praises.add(p);
            n.addProperty("likeCount", num(n, 0, "likeCount") + 1);
        } else if (!like && had) {
            String actor = c.actor();
            c.store.praises.removeIf(p -> actor.equals(str(p, "", "actor")) && num(p, 0, "newsId") == newsId);
            n.addProperty("likeCount", Math.max(0, num(n, 0, "likeCount") - 1));
        }
        return null;
    }

    static Object praiseList(Call c) {
        String actor = c.actor();
        List<JsonObject> list = new ArrayList<>();
        for (int i = c.store.praises.size() - 1; i >= 0; i--) {
            JsonObject p = c.store.praises.get(i);
            JsonObject n = c.store.news(num(p, 0, "newsId"));
            if (actor.equals(str(p, "", "actor")) && n != null) {
                list.add(newsItem(c, n));
            }
        }
        return c.page(list);
    }

    static int collectIndex(Call c, long newsId) {
        String actor = c.actor();
        for (int i = 0; i < c.store.collects.size(); i++) {
            JsonObject o = c.store.collects.get(i);
            if (actor.equals(str(o, "", "actor")) && num(o, 0, "bizId") == newsId) {
                return i;
            }
        }
        return -1;
    }

    static Object collect(Call c) {
        JsonObject param = c.biz();
        List<Long> ids = Call.longs(param, "bizId", "newsId", "id", "bizIdList", "contentId");
        if (ids.isEmpty()) {
            throw new Fail(Call.BAD_PARAM, "缺少收藏内容");
        }
        for (long id : ids) {
            JsonObject n = c.store.news(id);
            if (n == null) {
                throw new Fail(Call.NOT_FOUND, "内容不存在或已下线");
            }
            if (collectIndex(c, id) < 0) {
                JsonObject o = new JsonObject();
                o.addProperty("actor", c.actor());
                o.addProperty("userId", c.userId());
                o.addProperty("bizId", id);
                o.addProperty("bizType", num(param, num(n, 0, "type"), "bizType", "type", "newsType"));
                o.addProperty("time", Store.now());
                c.store.collects.add(o);
            }
        }
        return null;
    }

    static Object collectRemove(Call c) {
        for (long id : Call.longs(c.biz(), "bizIdList", "bizId", "newsId", "id")) {
            int i = collectIndex(c, id);
            if (i >= 0) {
                c.store.collects.remove(i);
            }
        }
        return null;
    }

    static Object collectList(Call c) {
        String actor = c.actor();
        long bizType = num(c.condition(), 0, "bizType", "type");
        List<JsonObject> list = new ArrayList<>();
        for (int i = c.store.collects.size() - 1; i >= 0; i--) {
            JsonObject o = c.store.collects.get(i);
            JsonObject n = c.store.news(num(o, 0, "bizId"));
            if (actor.equals(str(o, "", "actor")) && n != null && (bizType == 0 || num(n, 0, "type") == bizType)) {
                list.add(newsItem(c, n));
            }
        }
        return c.page(list);
    }

    // ---- comments ----

    static Object comment(Call c) {
        JsonObject user = c.requireUser();
        JsonObject param = c.biz();
        String content = str(param, "", "content").trim();
        long relationId = num(param, 0, "relationId", "newsId", "id");
        int type = num(param, 1, "type", "commentType") == 2 ? 2 : 1;
        if (content.isEmpty()) {
            throw new Fail(Call.BAD_PARAM, "评论内容不能为空");
        }
        JsonObject target = type == 2 ? c.store.live(relationId) : c.store.news(relationId);
        if (target == null) {
            throw new Fail(Call.NOT_FOUND, "内容不存在或已下线");
        }
        long rule = type == 2 ? num(target, 2, "commentConfig") : num(target, 2, "canComment");
        if (rule == 0 || type == 2 && rule == 3) {
            throw new Fail(Call.BAD_PARAM, "该内容已关闭评论");
        }
        JsonObject o = new JsonObject();
        o.addProperty("id", c.store.nextId());
        o.addProperty("relationId", relationId);
        o.addProperty("type", type);
        o.addProperty("content", content);
        o.addProperty("commentator", user.get("userId").getAsLong());
        o.addProperty("nickName", str(user, "", "nickName"));
        o.addProperty("icon", str(user, "", "icon"));
        o.addProperty("userType", num(user, 4, "userType"));
        o.addProperty("status", rule == 1 ? 0 : 1); // 1: check first, so it waits for review
        o.addProperty("showTime", Store.now());
        c.store.comments.add(o);
        if (rule != 1 && type != 2) {
            target.addProperty("commentCount", num(target, 0, "commentCount") + 1);
        }
        return commentItem(c, o);
    }

    static JsonObject commentItem(Call c, JsonObject o) {
        JsonObject item = o.deepCopy();
        item.addProperty("timestamp", Store.parseTime(str(o, "", "showTime"), 0));
        if (num(o, 1, "type") == 1) {
            JsonObject n = c.store.news(num(o, 0, "relationId"));
            if (n != null) {
                item.add("commentNewsResponse", Call.pick(n, "id", "type", "title", "listImg", "videoImage"));
            }
        }
        return item;
    }

    static Object commentPage(Call c) {
        JsonObject cond = c.condition();
        long relationId = num(cond, 0, "relationId", "newsId", "id");
        long type = num(cond, 1, "type", "commentType");
        long me = c.userId();
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject o : c.store.comments) {
            boolean visible = num(o, 0, "status") == 1 || me != 0 && num(o, 0, "commentator") == me;
            if (visible && num(o, 0, "relationId") == relationId && num(o, 1, "type") == type) {
                list.add(commentItem(c, o));
            }
        }
        list.sort(NEWEST);
        return c.page(list);
    }

    static Object myComments(Call c) {
        long me = c.requireUser().get("userId").getAsLong();
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject o : c.store.comments) {
            if (num(o, 0, "commentator") == me && num(o, 1, "type") == 1) {
                list.add(commentItem(c, o));
            }
        }
        list.sort(NEWEST);
        return c.page(list);
    }

    // ---- adverts, services, messages, device, version, share ----

    static boolean areaMatches(JsonObject ad, long areaId) {
        JsonArray areas = ad.getAsJsonArray("areaIds");
        if (areas == null || areas.size() == 0 || areaId <= 0) {
            return true;
        }
        for (JsonElement a : areas) { // 11 covers 1101 and 110101
            if (String.valueOf(areaId).startsWith(a.getAsString())) {
                return true;
            }
        }
        return false;
    }

    static Object adverts(Call c) {
        JsonObject param = c.biz();
        List<Long> types = Call.longs(param, "type", "types");
        long channelId = num(param, 0, "channelId");
        long areaId = num(param, 0, "areaId");
        long now = System.currentTimeMillis();
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject ad : c.store.adverts) {
            long start = Store.parseTime(str(ad, "", "startTime"), 0);
            long end = Store.parseTime(str(ad, "", "endTime"), Long.MAX_VALUE);
            int status = now < start ? 1 : now > end ? 3 : 2;
            JsonArray channels = ad.getAsJsonArray("channelIds");
            boolean channelOk = channels == null || channels.size() == 0 || channelId == 0 || contains(ad, "channelIds", channelId);
            if (status != 3 && (types.isEmpty() || types.contains(num(ad, 0, "type"))) && channelOk && areaMatches(ad, areaId)) {
                JsonObject item = ad.deepCopy();
                item.remove("channelIds");
                item.addProperty("validStatus", status);
                out.add(item);
            }
        }
        out.sort(Comparator.comparingLong(o -> num(o, 0, "sort")));
        return Call.array(out);
    }

    static Object messages(Call c) {
        List<JsonObject> list = new ArrayList<>(c.store.messages);
        list.sort(NEWEST);
        return c.page(list);
    }

    static Object device(Call c) {
        String label = str(c.body, "", "clientLabel");
        c.store.devices.removeIf(d -> label.equals(str(d, "", "clientLabel")));
        JsonObject d = Call.pick(c.body, "clientLabel", "clientBundleID", "clientVer", "clientOS", "clientModel", "clientType",
                "clientWidth", "clientHeight", "clientNet", "loginStatus", "tenantId", "bizParam");
        d.addProperty("userId", c.userId());
        d.addProperty("time", Store.now());
        c.store.devices.add(d);
        return null;
    }

    /** Compares dotted versions: "1.10.0" > "1.9.3". */
    static int compareVersions(String a, String b) {
        String[] x = a.split("[^0-9]+");
        String[] y = b.split("[^0-9]+");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            long p = i < x.length && !x[i].isEmpty() ? Long.parseLong(x[i]) : 0;
            long q = i < y.length && !y[i].isEmpty() ? Long.parseLong(y[i]) : 0;
            if (p != q) {
                return p < q ? -1 : 1;
            }
        }
        return 0;
    }

    static Object checkVersion(Call c) {
        JsonObject v = c.store.section("version");
        String client = c.clientVersion();
        String latest = str(v, "0", "versionName");
        boolean update = compareVersions(latest, client) > 0;
        JsonObject d = Call.pick(v, "title", "content", "downloadUrl", "versionCode", "versionName");
        d.addProperty("noUpdate", !update);
        d.addProperty("forceUpdate", update && (Call.bool(v, false, "forceUpdate")
                || compareVersions(str(v, "0", "minVersionName"), client) > 0));
        d.addProperty("clientVersion", client);
        return d;
    }

    static Object share(Call c) {
        JsonObject n = requireNews(c, c.biz());
        n.addProperty("forwardCount", num(n, 0, "forwardCount") + 1);
        JsonObject s = new JsonObject();
        s.addProperty("newsId", num(n, 0, "id"));
        s.addProperty("actor", c.actor());
        s.addProperty("time", Store.now());
        c.store.shares.add(s);
        return null;
    }
}
