// Backend stand-in (test code): user endpoints (SMS, login, profile, tips, feedback, OSS/upload,
// third-party binding, points, areas).
package com.dravator.standin;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.RecordedRequest;

import static com.dravator.standin.Call.Fail;
import static com.dravator.standin.Call.num;
import static com.dravator.standin.Call.str;

/** Paths of UserService, IntegralService and the OSS endpoints of BaseApi / CommonUpload. */
final class UserApi {

    static final int WRONG_CODE = 1001;
    static final int WRONG_PASSWORD = 1002;
    static final int CONFLICT = 1003;
    static final String[] PROFILE_FIELDS = {"nickName", "icon", "sex", "birthday", "summary", "organization", "position",
            "areaIds", "areaId", "areaDetail"};

    private static final String U = "/server/user-app";
    private static final Random RANDOM = new Random();

    private UserApi() {
    }

    static void register(Map<String, Call.Handler> r) {
        r.put(U + "/login/login/sendSMS", UserApi::sendSms);
        r.put(U + "/login/login/verifyCode", UserApi::loginByCode);
        r.put(U + "/login/login/password", UserApi::loginByPassword);
        r.put(U + "/login/thirdparty-login", UserApi::loginThirdParty);
        r.put(U + "/login/logout", UserApi::logout);
        r.put(U + "/login/bind-infos", c -> userView(c.requireUser()));
        r.put(U + "/login/unbind", UserApi::unbind);
        r.put(U + "/login/third-bind", UserApi::thirdBind);
        r.put(U + "/user/getUserByToken", c -> userView(c.requireUser()));
        r.put(U + "/user/detail", c -> userView(c.requireUser()));
        r.put(U + "/user/update-user", UserApi::updateUser);
        r.put(U + "/user/password", UserApi::resetPassword);
        r.put(U + "/user/update-password", UserApi::modifyPassword);
        r.put(U + "/user/update-phone", UserApi::updatePhone);
        r.put("/server/app/login/account-destroy", UserApi::destroyAccount);
        r.put("/server/content-app/tip/create", UserApi::createTip);
        r.put("/server/content-app/tip/list", UserApi::tipList);
        r.put("/server/content-app/idea/create", UserApi::feedback);
        r.put("/server/content-app/area/getByParentId", c -> c.store.seedArray("areas"));
        r.put("/server/component-server/app/sts/bucket", c -> Call.pick(c.store.section("oss"),
                "host", "imageBucket", "imageDir", "videoBucket", "videoDir"));
        r.put("/server/component-server/app/sts/authorize", UserApi::stsAuthorize);
        r.put("/server/material-upload/upload/file", UserApi::uploadFile);
        r.put("/server/pmall-app/query/point/tenant/config", UserApi::pointConfig);
        r.put("/server/pmall-app/task/finish", UserApi::finishTask);
    }

    /** UserData as the app reads it (no password); UserData.isCommonUser() is userType 4. */
    static JsonObject userView(JsonObject u) {
        JsonObject v = u.deepCopy();
        v.remove("passwordMd5");
        boolean third = str(u, "", "phone").isEmpty() && u.getAsJsonArray("thirdAuthList").size() > 0;
        v.addProperty("third", third);
        v.addProperty("userType", num(u, 4, "userType"));
        v.addProperty("points", num(u, 0, "points"));
        return v;
    }

    static String md5(String text) {
        try {
            StringBuilder sb = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8))) {
                sb.append(String.format("%02x", b));
            }
            return sb.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    static String phoneOf(JsonObject param) {
        return str(param, "", "phone", "mobile", "account", "userName").trim();
    }

    static void checkCode(Call c, String phone, String code) {
        String issued = c.store.smsCodes.get(phone);
        if (issued == null || !issued.equals(code)) {
            throw new Fail(WRONG_CODE, "验证码错误或已过期");
        }
        c.store.smsCodes.remove(phone);
    }

    static String codeOf(JsonObject param) {
        return str(param, "", "verifyCode", "code", "smsCode", "verificationCode").trim();
    }

    static Object sendSms(Call c) {
        JsonObject param = c.biz();
        String phone = phoneOf(param);
        if (!phone.matches("1\\d{10}")) {
            throw new Fail(Call.BAD_PARAM, "请输入正确的手机号");
        }
        String code = String.format(Locale.US, "%06d", RANDOM.nextInt(1000000));
        c.store.smsCodes.put(phone, code);
        JsonObject log = new JsonObject();
        log.addProperty("phone", phone);
        log.addProperty("code", code);
        log.addProperty("verifyType", num(param, 1, "verifyType", "type"));
        log.addProperty("time", Store.now());
        c.store.smsLog.add(log);
        System.out.println("[stand-in] SMS code for " + phone + ": " + code);
        return null;
    }

    static JsonObject login(Call c, JsonObject user) {
        c.responseHeaders.put("token", c.store.issueToken(num(user, 0, "userId")));
        return userView(user);
    }

    static JsonObject newUser(Call c, String phone, String nickName) {
        JsonObject u = new JsonObject();
        long id = c.store.nextId();
        u.addProperty("userId", id);
        u.addProperty("account", phone.isEmpty() ? "u" + id : phone);
        u.addProperty("phone", phone);
        u.addProperty("passwordMd5", "");
        u.addProperty("nickName", nickName);
        u.addProperty("icon", "");
        u.addProperty("sex", 0);
        u.addProperty("userType", 4);
        u.add("areaIds", new JsonArray());
        u.add("thirdAuthList", new JsonArray());
        u.addProperty("createTime", Store.now());
        c.store.users.add(u);
        return u;
    }

    static Object loginByCode(Call c) {
        JsonObject param = c.biz();
        String phone = phoneOf(param);
        checkCode(c, phone, codeOf(param));
        JsonObject user = c.store.userByPhone(phone);
        if (user == null) {
            user = newUser(c, phone, "用户" + phone.substring(Math.max(0, phone.length() - 4)));
        }
        return login(c, user);
    }

    static Object loginByPassword(Call c) {
        JsonObject param = c.biz();
        String account = phoneOf(param);
        String password = str(param, "", "password", "passwordMd5", "pwd").trim();
        JsonObject user = c.store.userByPhone(account);
        if (user == null) {
            user = Store.byString(c.store.users, "account", account);
        }
        if (user == null || str(user, "", "passwordMd5").isEmpty() || !str(user, "", "passwordMd5").equalsIgnoreCase(password)) {
            throw new Fail(WRONG_PASSWORD, "账号或密码错误");
        }
        return login(c, user);
    }

    static JsonObject userByIdentifier(Call c, String identifier) {
        for (JsonObject u : c.store.users) {
            for (JsonElement a : u.getAsJsonArray("thirdAuthList")) {
                if (identifier.equals(str(a.getAsJsonObject(), "", "identifier"))) {
                    return u;
                }
            }
        }
        return null;
    }

    static JsonObject thirdAuth(JsonObject param, long userId) {
        JsonObject a = new JsonObject();
        // the app sends the identity type as the source: 1 Alipay, 2 WeChat, 3 Weibo, 4 QQ
        a.addProperty("identityType", num(param, 0, "source"));
        a.addProperty("identifier", str(param, "", "publicKey", "identifier"));
        a.addProperty("isBind", 1);
        a.addProperty("userId", userId);
        a.addProperty("thirdName", str(param, "", "thirdName"));
        return a;
    }

    static Object loginThirdParty(Call c) {
        JsonObject param = c.biz();
        String key = str(param, "", "publicKey", "identifier");
        if (key.isEmpty()) {
            throw new Fail(Call.BAD_PARAM, "缺少第三方账号");
        }
        JsonObject user = userByIdentifier(c, key);
        if (user == null) {
            user = newUser(c, "", str(param, "第三方用户", "nickName"));
            user.addProperty("icon", str(param, "", "icon"));
            user.addProperty("sex", num(param, 0, "sex"));
            user.getAsJsonArray("thirdAuthList").add(thirdAuth(param, num(user, 0, "userId")));
        }
        return login(c, user);
    }

    static Object logout(Call c) {
        if (c.token() != null) {
            c.store.tokens.remove(c.token());
        }
        return null;
    }

    static Object updateUser(Call c) {
        JsonObject user = c.requireUser();
        JsonObject param = c.biz();
        for (String field : PROFILE_FIELDS) {
            if (param.has(field) && !param.get(field).isJsonNull()) {
                user.add(field, param.get(field).deepCopy());
            }
        }
        if (str(user, "", "nickName").trim().isEmpty()) {
            throw new Fail(Call.BAD_PARAM, "昵称不能为空");
        }
        return userView(user);
    }

    static String newPassword(JsonObject param) {
        String password = str(param, "", "password", "newPassword", "passwordMd5").trim();
        if (password.isEmpty()) {
            throw new Fail(Call.BAD_PARAM, "请输入新密码");
        }
        return password;
    }

    /** Forgotten password: phone + SMS code, no login. */
    static Object resetPassword(Call c) {
        JsonObject param = c.biz();
        String phone = phoneOf(param);
        String password = newPassword(param);
        checkCode(c, phone, codeOf(param));
        JsonObject user = c.store.userByPhone(phone);
        if (user == null) {
            throw new Fail(Call.NOT_FOUND, "该手机号未注册");
        }
        user.addProperty("passwordMd5", password);
        return null;
    }

    static Object modifyPassword(Call c) {
        JsonObject user = c.requireUser();
        JsonObject param = c.biz();
        String password = newPassword(param);
        checkCode(c, str(user, "", "phone"), codeOf(param));
        user.addProperty("passwordMd5", password);
        return null;
    }

    static Object updatePhone(Call c) {
        JsonObject user = c.requireUser();
        JsonObject param = c.biz();
        String mobile = str(param, "", "mobile", "phone").trim();
        checkCode(c, mobile, codeOf(param));
        JsonObject other = c.store.userByPhone(mobile);
        if (other != null && other != user) {
            throw new Fail(CONFLICT, "该手机号已绑定其他账号");
        }
        user.addProperty("phone", mobile);
        return userView(user);
    }

    static Object destroyAccount(Call c) {
        JsonObject user = c.requireUser();
        c.store.users.remove(user);
        c.store.dropTokens(num(user, 0, "userId"));
        return null;
    }

    static Object unbind(Call c) {
        JsonObject user = c.requireUser();
        JsonObject param = c.biz();
        long type = num(param, 0, "identityType");
        JsonArray auths = user.getAsJsonArray("thirdAuthList");
        if (str(user, "", "phone").isEmpty() && auths.size() <= 1) {
            throw new Fail(CONFLICT, "请至少保留一种登录方式");
        }
        for (int i = auths.size() - 1; i >= 0; i--) {
            if (num(auths.get(i).getAsJsonObject(), 0, "identityType") == type) {
                auths.remove(i);
            }
        }
        return null;
    }

    static Object thirdBind(Call c) {
        JsonObject user = c.requireUser();
        JsonObject param = c.biz();
        JsonObject other = userByIdentifier(c, str(param, "", "publicKey", "identifier"));
        if (other != null && other != user) {
            throw new Fail(CONFLICT, "该第三方账号已绑定其他用户");
        }
        JsonObject auth = thirdAuth(param, num(user, 0, "userId"));
        JsonArray auths = user.getAsJsonArray("thirdAuthList");
        for (int i = auths.size() - 1; i >= 0; i--) {
            if (num(auths.get(i).getAsJsonObject(), 0, "identityType") == num(auth, 0, "identityType")) {
                auths.remove(i);
            }
        }
        auths.add(auth);
        return null;
    }

    // ---- tips and feedback ----

    static Object createTip(Call c) {
        JsonObject user = c.requireUser();
        JsonObject param = c.biz();
        if (str(param, "", "title").trim().isEmpty() && str(param, "", "detail").trim().isEmpty()) {
            throw new Fail(Call.BAD_PARAM, "请填写爆料内容");
        }
        JsonObject tip = Call.pick(param, "title", "detail", "phone", "nickName", "imageUrl", "videoUrl", "videoImageUrl", "videoScale");
        tip.addProperty("id", c.store.nextId());
        tip.addProperty("userId", num(user, 0, "userId"));
        tip.addProperty("status", 1); // 1 pending, 2 returned, 3 passed
        tip.addProperty("createTime", Store.now());
        c.store.tips.add(tip);
        return tip;
    }

    static Object tipList(Call c) {
        long me = num(c.requireUser(), 0, "userId");
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject tip : c.store.tips) {
            if (num(tip, 0, "userId") == me) {
                list.add(tip.deepCopy());
            }
        }
        list.sort(ContentApi.NEWEST);
        return c.page(list);
    }

    static Object feedback(Call c) {
        JsonObject param = c.biz();
        if (str(param, "", "detail").trim().isEmpty()) {
            throw new Fail(Call.BAD_PARAM, "请填写反馈内容");
        }
        JsonObject f = Call.pick(param, "account", "detail", "nickName", "phone", "type", "imageUrl");
        f.addProperty("id", c.store.nextId());
        f.addProperty("userId", c.userId());
        f.addProperty("time", Store.now());
        c.store.feedback.add(f);
        return null;
    }

    // ---- OSS and uploads ----

    static String hmacSha1(String key, String text) {
        try {
            Mac mac = Mac.getInstance("HmacSHA1");
            mac.init(new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "HmacSHA1"));
            return Base64.getEncoder().encodeToString(mac.doFinal(text.getBytes(StandardCharsets.UTF_8)));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** STS credentials (Aliyun style) plus a PostObject policy for the stand-in's object store. */
    static Object stsAuthorize(Call c) {
        JsonObject user = c.requireUser();
        JsonObject oss = c.store.section("oss");
        long ttl = num(oss, 3600, "stsTtlSeconds");
        long expire = System.currentTimeMillis() / 1000 + ttl;
        SimpleDateFormat iso = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.US);
        iso.setTimeZone(java.util.TimeZone.getTimeZone("UTC"));
        String expiration = iso.format(new Date(expire * 1000));
        String keyId = "STS.standin" + c.store.nextId();
        String secret = Long.toHexString(RANDOM.nextLong());
        String dir = str(oss, "", "imageDir");
        String policy = Base64.getEncoder().encodeToString(("{\"expiration\":\"" + expiration
                + "\",\"conditions\":[[\"starts-with\",\"$key\",\"" + dir + "\"]]}").getBytes(StandardCharsets.UTF_8));
        JsonObject d = new JsonObject();
        d.addProperty("AccessKeyId", keyId);
        d.addProperty("AccessKeySecret", secret);
        d.addProperty("SecurityToken", "sts-token-" + num(user, 0, "userId") + "-" + keyId);
        d.addProperty("Expiration", expiration);
        d.addProperty("accessKeyId", keyId);
        d.addProperty("accessKeySecret", secret);
        d.addProperty("securityToken", "sts-token-" + num(user, 0, "userId") + "-" + keyId);
        d.addProperty("expiration", expiration);
        d.addProperty("accessid", keyId);
        d.addProperty("host", str(oss, "", "host"));
        d.addProperty("policy", policy);
        d.addProperty("signature", hmacSha1(secret, policy));
        d.addProperty("expire", expire);
        d.addProperty("dir", dir);
        d.addProperty("bucket", str(oss, "", "imageBucket"));
        d.addProperty("StatusCode", 200);
        return d;
    }

    static JsonObject storeUpload(Store store, String key, byte[] bytes, String contentType, long userId, String url) {
        store.uploadBytes.put(key, bytes);
        store.uploads.removeIf(u -> key.equals(str(u, "", "key")));
        JsonObject u = new JsonObject();
        u.addProperty("key", key);
        u.addProperty("url", url);
        u.addProperty("size", bytes.length);
        u.addProperty("contentType", contentType);
        u.addProperty("userId", userId);
        u.addProperty("time", Store.now());
        store.uploads.add(u);
        return u;
    }

    /** UploadAvatarParam (a bare body): fileName and imgData as Base64 (a data: URL prefix is allowed). */
    static Object uploadFile(Call c) {
        JsonObject user = c.requireUser();
        String fileName = str(c.biz(), "upload.png", "fileName", "name").replaceAll("[^A-Za-z0-9._-]", "_");
        String data = str(c.biz(), "", "imgData", "data", "file");
        data = data.substring(data.indexOf(',') + 1).replaceAll("\\s", "");
        byte[] bytes;
        try {
            bytes = Base64.getDecoder().decode(data);
        } catch (IllegalArgumentException e) {
            throw new Fail(Call.BAD_PARAM, "图片数据不是Base64");
        }
        if (bytes.length == 0) {
            throw new Fail(Call.BAD_PARAM, "图片数据为空");
        }
        String key = "avatar/" + c.store.nextId() + "-" + fileName;
        String type = fileName.endsWith(".png") ? "image/png" : fileName.matches(".*\\.jpe?g") ? "image/jpeg" : "application/octet-stream";
        JsonObject u = storeUpload(c.store, key, bytes, type, num(user, 0, "userId"), "https://api.example/media/upload/" + key);
        JsonObject d = Call.pick(u, "url", "size", "key");
        d.addProperty("fileName", fileName);
        return d;
    }

    /** upload.example as an object store: PUT/POST stores the body under the path, GET reads it back. */
    static MockResponse objectStore(Store store, RecordedRequest request, String path, String method) {
        String key = path.substring(1);
        if ("GET".equals(method) || "HEAD".equals(method)) {
            byte[] bytes = store.uploadBytes.get(key);
            JsonObject u = Store.byString(store.uploads, "key", key);
            return bytes == null ? new MockResponse().setResponseCode(404)
                    : new MockResponse().setHeader("Content-Type", str(u, "application/octet-stream", "contentType"))
                    .setBody(new okio.Buffer().write(bytes));
        }
        if (!"PUT".equals(method) && !"POST".equals(method) || key.isEmpty()) {
            return new MockResponse().setResponseCode(405);
        }
        byte[] bytes = request.getBody().clone().readByteArray();
        String type = request.getHeader("Content-Type");
        JsonObject user = store.userByToken(request.getHeader("token"));
        JsonObject u = storeUpload(store, key, bytes, type == null ? "application/octet-stream" : type,
                user == null ? 0 : num(user, 0, "userId"), "https://upload.example/" + key);
        u.addProperty("authorization", request.getHeader("Authorization"));
        u.addProperty("securityToken", request.getHeader("x-oss-security-token"));
        return new MockResponse().setResponseCode(200).setHeader("ETag", "\"" + md5(new String(bytes, StandardCharsets.ISO_8859_1))
                .toUpperCase(Locale.ROOT) + "\"").setHeader("x-oss-request-id", "standin-" + store.nextId());
    }

    // ---- points ----

    static Object pointConfig(Call c) {
        JsonObject user = c.requireUser();
        JsonObject integral = c.store.section("integral");
        JsonObject d = new JsonObject();
        d.addProperty("enable", Call.bool(integral, true, "enable"));
        d.addProperty("rawPoint", num(user, 0, "points"));
        d.addProperty("exchangePoint", num(integral, 0, "exchangePoint"));
        return d;
    }

    /** IntegralParam {code, tenantId, userId}; failure codes are the ones IntegralPresenter knows. */
    static Object finishTask(Call c) {
        JsonObject user = c.requireUser();
        String code = str(c.biz(), "", "code");
        JsonObject integral = c.store.section("integral");
        if (!Call.bool(integral, true, "enable")) {
            throw new Fail(50003, "积分功能已关闭");
        }
        JsonObject task = null;
        for (JsonElement t : integral.getAsJsonArray("tasks")) {
            if (code.equals(str(t.getAsJsonObject(), "", "code"))) {
                task = t.getAsJsonObject();
            }
        }
        if (task == null) {
            throw new Fail(50001, "积分任务不存在");
        }
        if (!Call.bool(task, true, "enable")) {
            throw new Fail(50009, "积分任务已关闭");
        }
        long userId = num(user, 0, "userId");
        String today = Store.now().substring(0, 10);
        int done = 0;
        for (JsonObject log : c.store.integralLog) {
            done += num(log, 0, "userId") == userId && code.equals(str(log, "", "code"))
                    && str(log, "", "time").startsWith(today) ? 1 : 0;
        }
        if (done >= num(task, 1, "dailyLimit")) {
            throw new Fail(50002, "今日该任务积分已达上限");
        }
        long point = num(task, 0, "point");
        user.addProperty("points", num(user, 0, "points") + point);
        JsonObject log = new JsonObject();
        log.addProperty("userId", userId);
        log.addProperty("code", code);
        log.addProperty("point", point);
        log.addProperty("time", Store.now());
        c.store.integralLog.add(log);
        JsonObject d = new JsonObject();
        d.addProperty("code", code);
        d.addProperty("name", str(task, "", "name"));
        d.addProperty("point", point);
        d.addProperty("totalPoint", num(user, 0, "points"));
        return d;
    }
}
