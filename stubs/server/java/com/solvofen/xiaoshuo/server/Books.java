package com.solvofen.xiaoshuo.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import static com.solvofen.xiaoshuo.server.ReplacementServer.Fail;
import static com.solvofen.xiaoshuo.server.ReplacementServer.Req;
import static com.solvofen.xiaoshuo.server.ReplacementServer.map;
import static com.solvofen.xiaoshuo.server.ReplacementServer.millis;
import static com.solvofen.xiaoshuo.server.ReplacementServer.runs;
import static com.solvofen.xiaoshuo.server.ReplacementServer.today;

/**
 * Replacement-server area (stand-in): books, tables of contents and chapter text from the seed (the server's
 * own source, chapter keys "bookId-n", and third-party sources, keys "s{source}-bookId-n"), the shelf,
 * bookmarks, reading records, reading time and the daily reading reward.
 */
class Books {

    private final ReplacementServer server;
    private final Accounts accounts;
    private int markIds;

    Books(ReplacementServer server) {
        this.server = server;
        this.accounts = server.accounts;
        server.on("getBookDetail", r -> detail(book(r.need("bookId")), r));
        server.on("getBookMixAToc", this::toc);
        server.onBare("goBookContent", r -> map("data", chapter(r.need("chapterOrder")).get("text").getAsString()));
        server.onBare("getThreeBookContent", r -> chapter(r.need("chapterOrder")).get("text").getAsString());
        server.on("getBookSource", this::sources);
        server.on("getBookShelf", this::shelf);
        server.on("addBookShelf", r -> {
            accounts.user(r).shelf.add(book(r.need("bookId")).get("bookId").getAsString());
            return null;
        });
        server.on("deleteBookShelf", r -> {
            Accounts.User u = accounts.user(r);
            for (String id : r.need("bookIds").split(",")) u.shelf.remove(id.trim());
            return null;
        });
        server.on("getBookCaseAds", this::shelfAds);
        server.on("getBookMarks", r -> {
            List<Object> out = new ArrayList<>();
            for (Map<String, Object> m : accounts.user(r).marks) if (m.get("bookId").equals(r.str("bookId"))) out.add(m);
            return out;
        });
        server.on("addBookMark", r -> {
            book(r.need("bookId"));
            accounts.user(r).marks.add(map("id", String.valueOf(++markIds), "bookId", r.str("bookId"), "chapterOrder", r.str("chapterOrder"),
                    "title", r.str("title"), "content", r.str("content"), "type", r.str("type"),
                    "start", r.num("start", 0), "end", r.num("end", 0)));
            return null;
        });
        server.on("deleteBookMark", r -> {
            String id = r.need("id");
            for (Iterator<Map<String, Object>> it = accounts.user(r).marks.iterator(); it.hasNext(); ) {
                if (id.equals(it.next().get("id"))) {
                    it.remove();
                    return null;
                }
            }
            throw new Fail("书签不存在");
        });
        server.on("modifyReadingRecord", r -> {
            record(accounts.user(r), r).putAll(map("defaultSource", Boolean.parseBoolean(r.str("defaultSource")),
                    "site", r.str("site"), "sourceId", r.str("sourceId")));
            return null;
        });
        server.on("reportReading", this::readingReward);
        server.on("recordReading", r -> {
            Accounts.User u = accounts.user(r);
            record(u, r);
            int minutes = u.readMinutes.merge(today(), Math.max(0, r.num("minutes", 0)), Integer::sum);
            // The daily task 阅读领奖 (9): one step for each 10 minutes read today.
            server.welfare.progress(u, 9, minutes / 10);
            return null;
        });
        server.on("getReadTime", r -> accounts.user(r).readMinutes.getOrDefault(today(), 0));
        server.onBare("getReadingState", this::readingState);
    }

    private JsonObject book(String bookId) {
        JsonObject b = server.find("books", "bookId", bookId);
        if (b == null) throw new Fail("没有这本书");
        return b;
    }

    private Object detail(JsonObject b, Req r) {
        int words = 0;
        for (JsonElement c : b.getAsJsonArray("chapters")) words += c.getAsJsonObject().get("text").getAsString().length();
        return map("bookId", b.get("bookId").getAsString(), "name", b.get("name").getAsString(), "author", b.get("author").getAsString(),
                "coverImg", r.base + "img/cover-" + b.get("bookId").getAsString() + ".png", "finish", b.get("finish").getAsString(),
                "wordNum", String.valueOf(words), "intro", b.get("intro").getAsString(), "keywords", b.get("keywords").getAsString(),
                "category", b.get("category").getAsString(), "serviceSource", b.get("serviceSource").getAsBoolean());
    }

    /** The shelf, latest added first, each book with the position of its reading record. */
    private Object shelf(Req r) {
        Accounts.User u = accounts.user(r);
        List<Object> out = new ArrayList<>();
        for (String id : u.shelf) {
            JsonObject b = book(id);
            Map<String, Object> rec = u.readRecords.getOrDefault(id, map());
            out.add(0, map("bookId", id, "name", b.get("name").getAsString(), "author", b.get("author").getAsString(),
                    "coverImg", r.base + "img/cover-" + id + ".png", "chapter", rec.get("chapter"),
                    "chapterPos", Integer.parseInt((String) rec.getOrDefault("chapterPos", "0")),
                    "pagePos", Integer.parseInt((String) rec.getOrDefault("pagePos", "0"))));
        }
        return out;
    }

    private JsonObject source(String id) {
        JsonObject src = server.find("thirdSources", "id", id);
        if (src == null) throw new Fail("没有这个书源");
        return src;
    }

    /** The server's own table of contents, or (sourceId given) that source's; an envelope read as BookMixAToc. */
    private Object toc(Req r) {
        String bookId = r.need("bookId"), sourceId = r.str("sourceId");
        JsonArray chapters;
        String prefix;
        if (sourceId == null || sourceId.isEmpty()) {
            chapters = book(bookId).getAsJsonArray("chapters");
            prefix = bookId + "-";
        } else {
            JsonObject src = source(sourceId);
            if (!src.get("bookId").getAsString().equals(bookId)) throw new Fail("书源与书籍不符");
            chapters = src.getAsJsonArray("chapters");
            prefix = "s" + sourceId + "-" + bookId + "-";
        }
        List<Object> out = new ArrayList<>();
        for (int i = 0; i < chapters.size(); i++) {
            out.add(map("bookId", bookId, "chapterTitle", chapters.get(i).getAsJsonObject().get("title").getAsString(), "chapterOrder", prefix + (i + 1)));
        }
        return out;
    }

    /** The chapter of a key made by toc(). */
    private JsonObject chapter(String key) {
        String[] p = key.split("-");
        try {
            JsonArray chapters = p.length == 3 ? source(p[0].substring(1)).getAsJsonArray("chapters") : book(p[0]).getAsJsonArray("chapters");
            return chapters.get(Integer.parseInt(p[p.length - 1]) - 1).getAsJsonObject();
        } catch (RuntimeException e) {
            if (e instanceof Fail) throw e;
            throw new Fail("章节不存在");
        }
    }

    private Object sources(Req r) {
        String bookId = r.need("bookId");
        book(bookId);
        List<Object> out = new ArrayList<>();
        for (JsonElement e : server.seed.getAsJsonArray("thirdSources")) {
            JsonObject src = e.getAsJsonObject();
            if (!src.get("bookId").getAsString().equals(bookId)) continue;
            out.add(map("id", src.get("id").getAsInt(), "site", src.get("site").getAsString(),
                    "link", r.base + "third/" + src.get("id").getAsString() + "/" + bookId));
        }
        return out;
    }

    private Object shelfAds(Req r) {
        List<Object> out = new ArrayList<>();
        for (JsonElement e : server.seed.getAsJsonArray("shelfAds")) {
            JsonObject ad = e.getAsJsonObject();
            out.add(map("photoUrl", r.base + ad.get("photoUrl").getAsString(), "url", r.base + ad.get("url").getAsString(),
                    "title", ad.get("title").getAsString()));
        }
        return out;
    }

    /** The user's reading record of a book, any id (a local book's is its file's path), not only a listed one. */
    private Map<String, Object> record(Accounts.User u, Req r) {
        String bookId = r.need("bookId");
        Map<String, Object> rec = u.readRecords.computeIfAbsent(bookId, k -> map("bookId", k));
        for (String k : new String[]{"chapter", "chapterOrder", "chapterPos", "pagePos", "readNum"}) {
            if (r.str(k) != null) rec.put(k, r.str(k));
        }
        return rec;
    }

    /** The reading reward: coins once a day. */
    private Object readingReward(Req r) {
        Accounts.User u = accounts.user(r);
        record(u, r);
        if (!u.readAwardDays.add(today())) throw new Fail("今日阅读奖励已到上限");
        int award = server.seed.get("readingAward").getAsInt();
        server.welfare.coins(u, award, "阅读奖励");
        return new ReplacementServer.Ok("阅读奖励+" + award, null);
    }

    /**
     * Runs of consecutive rewarded days, latest first: {startDate, endDate (ms), days}; startDate is the day before
     * the run, so that days = the days from start to end (the reader's "today's reward used up" test).
     */
    private Object readingState(Req r) {
        List<Object> out = new ArrayList<>();
        for (LocalDate[] run : runs(accounts.user(r).readAwardDays)) {
            out.add(map("startDate", millis(run[1].minusDays(1)), "endDate", millis(run[0]),
                    "days", (int) ChronoUnit.DAYS.between(run[1], run[0]) + 1));
        }
        return map("records", out);
    }
}
