/*
 * Registers request handlers on the server for sign-in, tasks, ledgers, invitations, Alipay
 * bindings and withdrawals; each handler loads the request's user and reads or changes that user's
 * in-memory fields. Coin and cash changes (cash kept in fen) go through coins and cash, which also
 * prepend the ledger rows that the record queries filter, while task lists, the sign ladder, share
 * data and limits are read from the server's seed JSON, and refusals are thrown as Fail with a
 * message.
 */
package com.solvofen.xiaoshuo.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.Instant;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import static com.solvofen.xiaoshuo.server.ReplacementServer.Fail;
import static com.solvofen.xiaoshuo.server.ReplacementServer.Req;
import static com.solvofen.xiaoshuo.server.ReplacementServer.map;
import static com.solvofen.xiaoshuo.server.ReplacementServer.millis;
import static com.solvofen.xiaoshuo.server.ReplacementServer.runs;
import static com.solvofen.xiaoshuo.server.ReplacementServer.today;

/**
 * Replacement-server area (stand-in): sign-in with streaks, the award ladder and make-up days, coin and cash
 * ledgers, both task catalogues, share and invitation data, Alipay bindings and withdrawals.
 */
class Welfare {

    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm");
    private final ReplacementServer server;
    private final Accounts accounts;

    Welfare(ReplacementServer server) {
        this.server = server;
        this.accounts = server.accounts;
        server.on("getTaskList", r -> oldTasks(null, r));
        server.on("getTaskState", r -> oldTasks(accounts.user(r), r));
        server.on("getGoldAmount", r -> accounts.user(r).coins);
        server.on("getIntegralDay", r -> integralDay(accounts.user(r)));
        server.on("setIntegralDay", r -> {
            Accounts.User u = accounts.user(r);
            sign(u);
            return integralDay(u);
        });
        server.on("addDailySign", r -> sign(accounts.user(r)));
        server.on("dailySign", r -> {
            Map<String, Object> m = sign(accounts.user(r));
            return new ReplacementServer.Ok("签到成功，获得" + m.get("award") + "元宝", m);
        });
        server.on("repairSignRecord", r -> repair(accounts.user(r), r.need("time")));
        server.on("repairSign", r -> new ReplacementServer.Ok("补签成功", repair(accounts.user(r), r.need("signDate"))));
        server.on("getSignAwards", this::signAwards);
        server.on("getSignRecord", r -> streaks(accounts.user(r), false));
        server.onBare("getSignState", r -> map("records", streaks(accounts.user(r), true)));
        server.on("setIntegralInfo", this::setIntegralInfo);
        server.on("getIntegralInfo", this::getIntegralInfo);
        server.on("getMyrecordHead", this::recordHead);
        server.on("getDailyShare", r -> share(r, "img/share-card.png"));
        server.on("getInvitationUrl", r -> {
            String code = r.str("code");
            return share(r, "page/invite.html?code=" + (code == null || code.isEmpty() ? accounts.user(r).inviteCode : code));
        });
        server.on("getInvitationInfo", this::invitationInfo);
        server.on("bindingInvitationCode", r -> {
            bindCode(accounts.user(r), r.need("code"));
            return new ReplacementServer.Ok("邀请码绑定成功", map("invitation_code", r.str("code")));
        });
        server.on("getUserAward", this::userAward);
        server.on("getAwardRecords", this::awardRecords);
        server.on("showUserBinding", r -> bindings(accounts.user(r)));
        server.on("bindingZhifubao", r -> {
            Accounts.User u = accounts.user(r);
            u.alipay.clear();
            u.alipay.add(r.need("phone"));
            return bindings(u);
        });
        server.on("submitExchangeBonus", this::withdraw);
        server.on("getTaskInfos", r -> newTasks(r));
        server.on("getUserTasks", this::userTasks);
        server.on("reportTask", r -> {
            report(accounts.user(r), r.num("taskId", -1));
            return null;
        });
        server.on("getTaskAward", this::taskAward);
    }

    /* ---------------- ledgers ---------------- */

    void coins(Accounts.User u, int n, String title) {
        u.coins += n;
        if (n > 0) u.coinsEarned += n;
        u.ledger.add(0, map("type", 1, "title", title, "num", (n > 0 ? "+" : "") + n, "createTime", now(), "day", today()));
    }

    private void cash(Accounts.User u, long fen, String title) {
        u.cashFen += fen;
        if (fen > 0) u.cashEarnedFen += fen;
        u.ledger.add(0, map("type", 2, "title", title, "num", (fen > 0 ? "+" : "") + yuan(fen), "createTime", now(), "day", today()));
    }

    private static String yuan(long fen) {
        return String.format("%.2f", fen / 100.0);
    }

    private static long fen(String yuan) {
        try {
            return Math.round(Double.parseDouble(yuan) * 100);
        } catch (NumberFormatException e) {
            throw new Fail("金额有误");
        }
    }

    private static String now() {
        return LocalDateTime.now(ReplacementServer.ZONE).format(TIME);
    }

    private Object userAward(Req r) {
        Accounts.User u = accounts.user(r);
        return r.num("type", 1) == 2 ? map("num", yuan(u.cashFen), "maxNum", yuan(u.cashEarnedFen))
                : map("num", String.valueOf(u.coins), "maxNum", String.valueOf(u.coinsEarned));
    }

    private Object awardRecords(Req r) {
        Accounts.User u = accounts.user(r);
        int type = r.num("type", 1), page = Math.max(1, r.num("page", 1)), size = 20;
        List<Object> rows = new ArrayList<>();
        for (Map<String, Object> m : u.ledger) {
            if ((Integer) m.get("type") == type) rows.add(map("title", m.get("title"), "num", m.get("num"), "createTime", m.get("createTime")));
        }
        return rows.subList(Math.min(rows.size(), (page - 1) * size), Math.min(rows.size(), page * size));
    }

    private Object recordHead(Req r) {
        Accounts.User u = accounts.user(r);
        int today = 0;
        for (Map<String, Object> m : u.ledger) {
            if ((Integer) m.get("type") == 1 && today().equals(m.get("day")) && !((String) m.get("num")).startsWith("-")) {
                today += Integer.parseInt(((String) m.get("num")).substring(1));
            }
        }
        return map("today", today, "countWing", u.coinsEarned, "currentWingCount", u.coins);
    }

    /* ---------------- sign-in ---------------- */

    private Map<String, Object> sign(Accounts.User u) {
        if (!u.signDays.add(today())) throw new Fail("今天已经签到过了");
        int days = streak(u, today()), award = ladderAward(days);
        coins(u, award, "签到奖励");
        return map("award", award, "sign_day", days);
    }

    private Object repair(Accounts.User u, String time) {
        LocalDate day;
        try {
            day = time.matches("\\d+") ? Instant.ofEpochMilli(Long.parseLong(time)).atZone(ReplacementServer.ZONE).toLocalDate()
                    : LocalDate.parse(time.substring(0, Math.min(10, time.length())));
        } catch (DateTimeParseException e) {
            throw new Fail("日期有误");
        }
        if (!day.isBefore(today())) throw new Fail("只能补签以前的日子");
        if (!u.signDays.add(day)) throw new Fail("这一天已经签到过了");
        return map("sign_day", streak(u, today()));
    }

    /** Consecutive signed days ending on the day (or, if it is unsigned, on the day before). */
    private static int streak(Accounts.User u, LocalDate day) {
        if (!u.signDays.contains(day)) day = day.minusDays(1);
        int n = 0;
        while (u.signDays.contains(day.minusDays(n))) n++;
        return n;
    }

    private int ladderAward(int days) {
        JsonObject ladder = server.seed.getAsJsonObject("signLadder");
        JsonArray groupDays = ladder.getAsJsonArray("group_days"), groupAwards = ladder.getAsJsonArray("group_awards");
        int award = 0;
        for (int i = 0; i < groupDays.size(); i++) if (days >= groupDays.get(i).getAsInt()) award = groupAwards.get(i).getAsInt();
        return award;
    }

    private Object signAwards(Req r) {
        JsonObject m = server.seed.getAsJsonObject("signLadder").deepCopy();
        m.addProperty("sign_day", streak(accounts.user(r), today()));
        return m;
    }

    /** The runs of consecutive signed days, latest first: {createTime, number} or {createTime (long), days}. */
    private List<Object> streaks(Accounts.User u, boolean state) {
        List<Object> out = new ArrayList<>();
        for (LocalDate[] run : runs(u.signDays)) {
            long start = millis(run[1]);
            int days = (int) ChronoUnit.DAYS.between(run[1], run[0]) + 1;
            out.add(state ? map("createTime", start, "days", days) : map("createTime", String.valueOf(start), "number", days));
        }
        return out;
    }

    private Object integralDay(Accounts.User u) {
        int n = streak(u, today());
        LocalDate start = (u.signDays.contains(today()) ? today() : today().minusDays(1)).minusDays(n - 1);
        return map("number", n, "createTime", n == 0 ? null : String.valueOf(millis(start)));
    }

    /* ---------------- old task system ---------------- */

    private Object oldTasks(Accounts.User u, Req r) {
        List<Object> out = new ArrayList<>();
        for (JsonElement e : server.seed.getAsJsonArray("oldTasks")) {
            JsonObject t = e.getAsJsonObject().deepCopy();
            t.addProperty("url", r.base + t.get("url").getAsString());
            t.addProperty("status", u != null && oldDone(u, t.get("id").getAsInt(), t.get("taskPoints").getAsString()) ? 1 : 0);
            out.add(t);
        }
        return out;
    }

    private boolean oldDone(Accounts.User u, int id, String points) {
        if ("3".equals(points)) return u.signDays.contains(today());
        LocalDate done = u.oldTasksDone.get(id);
        return done != null && ("1".equals(points) || done.equals(today()));
    }

    /** type "1": a task done, its reward from our table; type "2": coins spent (goldNum) on the usage. */
    private Object setIntegralInfo(Req r) {
        Accounts.User u = accounts.user(r);
        String type = r.need("type");
        int amount;
        if ("1".equals(type)) {
            JsonObject t = server.find("oldTasks", "id", String.valueOf(r.num("usage", -1)));
            if (t == null) throw new Fail("没有这个任务");
            int id = t.get("id").getAsInt();
            if (oldDone(u, id, t.get("taskPoints").getAsString())) throw new Fail("任务已完成");
            u.oldTasksDone.put(id, today());
            amount = t.get("reward").getAsInt();
            coins(u, amount, t.get("taskName").getAsString());
        } else {
            amount = r.num("goldNum", 0);
            if (amount <= 0 || amount > u.coins) throw new Fail("元宝不足");
            coins(u, -amount, r.str("source") != null ? r.str("source") : "元宝兑换");
        }
        u.income.add(0, map("type", type, "source", r.str("source"), "expense_detail", r.str("expenseDetail"),
                "gold_num", String.valueOf(amount), "createTime", now()));
        return null;
    }

    /** Rows written by setIntegralInfo; `time` picks a type ("1"/"2") or a day prefix ("2024-05-01"); empty = all. */
    private Object getIntegralInfo(Req r) {
        String time = r.str("time");
        List<Object> out = new ArrayList<>();
        for (Map<String, Object> m : accounts.user(r).income) {
            if (time == null || time.isEmpty() || time.equals(m.get("type")) || ((String) m.get("createTime")).startsWith(time)) out.add(m);
        }
        return out;
    }

    /* ---------------- new task system ---------------- */

    private Object newTasks(Req r) {
        List<Object> out = new ArrayList<>();
        for (JsonElement e : server.seed.getAsJsonArray("newTasks")) {
            JsonObject t = e.getAsJsonObject().deepCopy();
            if (t.has("icon")) t.addProperty("icon", r.base + t.get("icon").getAsString());
            t.addProperty("count", 0);
            out.add(t);
        }
        return out;
    }

    private JsonObject newTask(int id) {
        JsonObject t = server.find("newTasks", "id", String.valueOf(id));
        if (t == null || t.get("isTitle").getAsBoolean()) throw new Fail("没有这个任务");
        return t;
    }

    private int count(Accounts.User u, JsonObject t) {
        int id = t.get("id").getAsInt();
        if (t.get("isDaily").getAsBoolean() && !today().equals(u.taskCountDay.get(id))) return 0;
        return u.taskCounts.getOrDefault(id, 0);
    }

    private boolean claimed(Accounts.User u, JsonObject t) {
        LocalDate d = u.taskClaimed.get(t.get("id").getAsInt());
        return d != null && (!t.get("isDaily").getAsBoolean() || d.equals(today()));
    }

    /** One more of the task done (at most its target). */
    void report(Accounts.User u, int taskId) {
        progress(u, taskId, count(u, newTask(taskId)) + 1);
    }

    /** The task done `done` times today (at most its target). */
    void progress(Accounts.User u, int taskId, int done) {
        u.taskCounts.put(taskId, Math.min(done, newTask(taskId).get("targetCount").getAsInt()));
        u.taskCountDay.put(taskId, today());
    }

    private Object userTasks(Req r) {
        Accounts.User u = accounts.user(r);
        boolean daily = Boolean.parseBoolean(r.str("daily"));
        List<Object> out = new ArrayList<>();
        for (JsonElement e : server.seed.getAsJsonArray("newTasks")) {
            JsonObject t = e.getAsJsonObject();
            if (t.get("isTitle").getAsBoolean() || t.get("isDaily").getAsBoolean() != daily) continue;
            out.add(map("taskId", t.get("id").getAsInt(), "count", count(u, t), "targetCount", t.get("targetCount").getAsInt(),
                    "isComplete", claimed(u, t)));
        }
        return out;
    }

    private Object taskAward(Req r) {
        Accounts.User u = accounts.user(r);
        JsonObject t = newTask(r.num("taskId", -1));
        if (claimed(u, t)) throw new Fail("奖励已经领过了");
        if (count(u, t) < t.get("targetCount").getAsInt()) throw new Fail("任务还没有完成");
        u.taskClaimed.put(t.get("id").getAsInt(), today());
        cash(u, fen(t.get("reward").getAsString()), t.get("taskName").getAsString());
        return null;
    }

    /* ---------------- share, invitations ---------------- */

    private Object share(Req r, String url) {
        JsonObject sh = server.seed.getAsJsonObject("share");
        return map("title", sh.get("title").getAsString(), "info", sh.get("info").getAsString(),
                "icon", r.base + sh.get("icon").getAsString(), "url", r.base + url);
    }

    private Object invitationInfo(Req r) {
        Accounts.User u = accounts.user(r);
        int award = server.seed.get("inviteAward").getAsInt();
        return map("award_num", String.valueOf(award), "award_total", String.valueOf(award * u.invited),
                "invitation_code", u.inviteCode, "invitation_count", String.valueOf(u.invited));
    }

    /** Binds the user to the inviter's code, once; the inviter gets the invitation award. */
    void bindCode(Accounts.User u, String code) {
        Accounts.User inviter = accounts.byCode(code);
        if (inviter == null) throw new Fail("邀请码不存在");
        if (inviter == u) throw new Fail("不能填写自己的邀请码");
        if (u.boundCode != null) throw new Fail("已经绑定过邀请码了");
        u.boundCode = inviter.inviteCode;
        inviter.invited++;
        coins(inviter, server.seed.get("inviteAward").getAsInt(), "邀请好友");
        report(inviter, 11);
    }

    /* ---------------- Alipay, withdrawal ---------------- */

    private Object bindings(Accounts.User u) {
        List<Object> out = new ArrayList<>();
        for (String phone : u.alipay) out.add(map("phone", phone));
        return out;
    }

    private Object withdraw(Req r) {
        Accounts.User u = accounts.user(r);
        long amount = fen(r.need("json"));
        if (u.alipay.isEmpty()) throw new Fail("请先绑定支付宝账号");
        if (amount < fen(server.seed.get("withdrawMin").getAsString())) throw new Fail("提现金额不能少于" + server.seed.get("withdrawMin").getAsString() + "元");
        if (amount > u.cashFen) throw new Fail("余额不足");
        cash(u, -amount, "提现到支付宝");
        return new ReplacementServer.Ok("提现申请已提交，预计1-3个工作日到账", null);
    }
}
