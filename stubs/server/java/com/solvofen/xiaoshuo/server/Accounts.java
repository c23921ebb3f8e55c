package com.solvofen.xiaoshuo.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;
import java.util.UUID;

import static com.solvofen.xiaoshuo.server.ReplacementServer.GSON;
import static com.solvofen.xiaoshuo.server.ReplacementServer.map;

/** Replacement-server area (stand-in): devices, accounts and tokens, and the app-wide settings and reports. */
class Accounts {

    /** One account and everything the server keeps per user. */
    static class User {
        int uid;
        String token, name, mobile, password, wxOpenId, deviceId, inviteCode, boundCode;
        int coins, coinsEarned, invited;
        long cashFen, cashEarnedFen;
        final TreeSet<LocalDate> signDays = new TreeSet<>();
        final List<Map<String, Object>> ledger = new ArrayList<>();
        final List<Map<String, Object>> income = new ArrayList<>();
        final Map<Integer, LocalDate> oldTasksDone = new HashMap<>();
        final Map<Integer, Integer> taskCounts = new HashMap<>();
        final Map<Integer, LocalDate> taskCountDay = new HashMap<>();
        final Map<Integer, LocalDate> taskClaimed = new HashMap<>();
        final List<String> alipay = new ArrayList<>();
        final Set<String> shelf = new LinkedHashSet<>();
        final List<Map<String, Object>> marks = new ArrayList<>();
        final Map<String, Map<String, Object>> readRecords = new HashMap<>();
        final Map<LocalDate, Integer> readMinutes = new HashMap<>();
        final TreeSet<LocalDate> readAwardDays = new TreeSet<>();
    }

    private final ReplacementServer server;
    final Map<String, User> byToken = new HashMap<>();
    private final List<User> users = new ArrayList<>();
    private final List<Map<String, String>> reports = new ArrayList<>();

    Accounts(ReplacementServer server) {
        this.server = server;
        for (JsonElement e : server.seed.getAsJsonArray("accounts")) {
            JsonObject o = e.getAsJsonObject();
            User u = create();
            u.mobile = o.get("phone").getAsString();
            u.password = o.get("password").getAsString();
            u.coins = u.coinsEarned = o.get("coins").getAsInt();
            u.cashFen = u.cashEarnedFen = o.get("cashFen").getAsLong();
        }
        server.on("registerDevice", this::registerDevice);
        server.on("phoneLogin", this::phoneLogin);
        server.on("wechatLogin", this::wechatLogin);
        server.on("getUserInfo", r -> userInfo(user(r), r));
        server.on("getVersion", this::getVersion);
        server.on("getAdsOperation", r -> GSON.fromJson(server.seed.get("ads"), Map.class));
        server.on("postAdsRecord", r -> report("postAdsRecord", r));
        server.on("reportAction", r -> report("reportAction", r));
        server.on("getAgreement", this::getAgreement);
        server.on("getReaderTheme", r -> server.seed.get("themes"));
    }

    /** The user of the request's token; a missing or unknown token is refused. */
    User user(ReplacementServer.Req r) {
        User u = byToken.get(r.str("token"));
        if (u == null) throw new ReplacementServer.Fail("请先登录");
        return u;
    }

    User byCode(String code) {
        for (User u : users) if (u.inviteCode.equalsIgnoreCase(code)) return u;
        return null;
    }

    private User create() {
        User u = new User();
        u.uid = 10001 + users.size();
        u.token = UUID.randomUUID().toString().replace("-", "");
        u.inviteCode = "YQ" + u.uid;
        u.name = "书友" + u.uid;
        users.add(u);
        byToken.put(u.token, u);
        return u;
    }

    private Object registerDevice(ReplacementServer.Req r) {
        String deviceId = r.need("deviceId");
        for (User u : users) if (deviceId.equals(u.deviceId) && u.mobile == null && u.wxOpenId == null) return userInfo(u, r);
        User u = create();
        u.deviceId = deviceId;
        u.name = "游客" + u.uid;
        String code = r.str("inviteCode");
        if (code != null && !code.isEmpty() && byCode(code) != null) server.welfare.bindCode(u, code);
        return userInfo(u, r);
    }

    private Object phoneLogin(ReplacementServer.Req r) {
        String phone = r.need("phone"), password = r.need("password");
        for (User u : users) {
            if (phone.equals(u.mobile)) {
                if (!password.equals(u.password)) throw new ReplacementServer.Fail("密码错误");
                return userInfo(u, r);
            }
        }
        User u = create();
        u.mobile = phone;
        u.password = password;
        u.name = "用户" + phone.substring(Math.max(0, phone.length() - 4));
        return userInfo(u, r);
    }

    private Object wechatLogin(ReplacementServer.Req r) {
        String openId = "wx-" + r.need("code");
        for (User u : users) if (openId.equals(u.wxOpenId)) return userInfo(u, r);
        User u = create();
        u.wxOpenId = openId;
        u.name = "微信用户" + u.uid;
        return userInfo(u, r);
    }

    private Object userInfo(User u, ReplacementServer.Req r) {
        return map("token", u.token, "name", u.name, "mobile", u.mobile, "iconurl", r.base + "img/avatar-" + u.uid + ".png");
    }

    private Object getVersion(ReplacementServer.Req r) {
        JsonObject v = server.seed.getAsJsonObject("version");
        String current = r.str("version");
        if (current != null && compare(current, v.get("version").getAsString()) >= 0) return null;
        return map("version", v.get("version").getAsString(), "content", v.get("content").getAsString(),
                "forcedUpdate", v.get("forcedUpdate").getAsString(), "downloadUrl", r.base + v.get("apk").getAsString());
    }

    private static int compare(String a, String b) {
        String[] x = a.split("\\."), y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int d = (i < x.length ? Integer.parseInt(x[i]) : 0) - (i < y.length ? Integer.parseInt(y[i]) : 0);
            if (d != 0) return d;
        }
        return 0;
    }

    private Object report(String path, ReplacementServer.Req r) {
        Map<String, String> m = new LinkedHashMap<>(r.params);
        m.put("path", path);
        reports.add(m);
        return null;
    }

    int countReports(String path, String action) {
        int n = 0;
        for (Map<String, String> m : reports) {
            if ((path == null || path.equals(m.get("path"))) && (action == null || action.equals(m.get("action")))) n++;
        }
        return n;
    }

    private Object getAgreement(ReplacementServer.Req r) {
        int type = r.num("type", 0);
        List<JsonElement> pages = new ArrayList<>();
        server.seed.getAsJsonArray("pages").forEach(pages::add);
        if (type < 0 || type >= pages.size()) throw new ReplacementServer.Fail("没有这个页面");
        String url = r.base + "page/" + pages.get(type).getAsString() + ".html";
        return map("jinri", url, "quanben", url, "solvofen", url);
    }
}
