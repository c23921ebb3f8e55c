package com.solvofen.xiaoshuo.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Scanner;
import java.util.Set;
import java.util.TreeSet;
import java.util.concurrent.Executors;
import java.util.function.Function;

import javax.imageio.ImageIO;

/**
 * Stand-in for the app's server (not the original): JDK HttpServer + gson, state in memory, seeded from
 * seed.json. One endpoint per BookApi/BookApi2 method, the path being the method's name; parameters come
 * from the query string and the urlencoded body alike. Answers are the envelope {code, message, data}
 * (code 1 = success, else message says why), or a bare bean / raw text where the app reads one.
 */
public class ReplacementServer {

    /** A failed call: answered as code 0 with this message. */
    static class Fail extends RuntimeException {
        Fail(String message) {
            super(message);
        }
    }

    /** A success answered with its own message. */
    static class Ok {
        final String message;
        final Object data;

        Ok(String message, Object data) {
            this.message = message;
            this.data = data;
        }
    }

    /** One request: its parameters and the address the client used to reach us. */
    static class Req {
        final Map<String, String> params;
        final String base;

        Req(Map<String, String> params, String base) {
            this.params = params;
            this.base = base;
        }

        String str(String name) {
            return params.get(name);
        }

        String need(String name) {
            String v = params.get(name);
            if (v == null || v.isEmpty()) throw new Fail("缺少参数 " + name);
            return v;
        }

        int num(String name, int def) {
            String v = params.get(name);
            try {
                return v == null || v.isEmpty() ? def : (int) Double.parseDouble(v);
            } catch (NumberFormatException e) {
                throw new Fail("参数有误 " + name);
            }
        }
    }

    static final ZoneId ZONE = ZoneId.systemDefault();
    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().serializeNulls().create();

    final JsonObject seed;
    final Map<String, Function<Req, Object>> routes = new HashMap<>();
    /** Routes answered without the envelope (a bean as JSON, a String as plain text; a failure as HTTP 404). */
    final Set<String> bare = new HashSet<>();
    Accounts accounts;
    Books books;
    Welfare welfare;
    private HttpServer http;

    ReplacementServer() {
        seed = GSON.fromJson(new InputStreamReader(ReplacementServer.class.getResourceAsStream("/seed.json"),
                StandardCharsets.UTF_8), JsonObject.class);
        reset();
    }

    /** Starts a server on the port (0 = a free one). */
    public static ReplacementServer start(int port) throws IOException {
        ReplacementServer server = new ReplacementServer();
        server.http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.http.createContext("/", server::serve);
        server.http.setExecutor(Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "replacement-server");
            t.setDaemon(true);
            return t;
        }));
        server.http.start();
        return server;
    }

    public static void main(String[] args) throws IOException {
        ReplacementServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("Replacement server on http://127.0.0.1:" + server.getPort() + "/");
    }

    public int getPort() {
        return http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
    }

    /** Forgets every user, shelf, ledger and report: back to the seed data. */
    public synchronized void reset() {
        routes.clear();
        accounts = new Accounts(this);
        books = new Books(this);
        welfare = new Welfare(this);
    }

    /** Number of reports received on the path ("reportAction", "postAdsRecord") with the action; null = any. */
    public synchronized int countReports(String path, String action) {
        return accounts.countReports(path, action);
    }

    void on(String name, Function<Req, Object> handler) {
        routes.put(name, handler);
    }

    void onBare(String name, Function<Req, Object> handler) {
        routes.put(name, handler);
        bare.add(name);
    }

    private void serve(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath().substring(1);
        Map<String, String> params = new LinkedHashMap<>();
        parse(ex.getRequestURI().getRawQuery(), params);
        Scanner body = new Scanner(ex.getRequestBody(), "UTF-8").useDelimiter("\\A");
        parse(body.hasNext() ? body.next() : "", params);
        String host = ex.getRequestHeaders().getFirst("Host");
        Req req = new Req(params, "http://" + (host != null ? host : "127.0.0.1:" + getPort()) + "/");
        if (path.startsWith("img/")) {
            send(ex, 200, "image/png", image(path));
            return;
        }
        if (path.startsWith("page/") || path.startsWith("apk/")) {
            String html = "<html><meta charset=\"utf-8\"><body><h3>" + path + "</h3><p>替身服务器的页面。</p></body></html>";
            send(ex, 200, path.startsWith("apk/") ? "application/vnd.android.package-archive" : "text/html; charset=utf-8",
                    html.getBytes(StandardCharsets.UTF_8));
            return;
        }
        Object out;
        synchronized (this) {
            Function<Req, Object> handler = routes.get(path);
            if (handler == null) {
                send(ex, 404, "text/plain; charset=utf-8", ("no endpoint " + path).getBytes(StandardCharsets.UTF_8));
                return;
            }
            try {
                Object res = handler.apply(req);
                out = bare.contains(path) ? res
                        : res instanceof Ok ? envelope(1, ((Ok) res).message, ((Ok) res).data) : envelope(1, "成功", res);
            } catch (RuntimeException e) {
                if (!(e instanceof Fail)) e.printStackTrace();
                String message = e instanceof Fail ? e.getMessage() : "服务器出错：" + e;
                if (bare.contains(path)) {
                    send(ex, 404, "text/plain; charset=utf-8", message.getBytes(StandardCharsets.UTF_8));
                    return;
                }
                out = envelope(0, message, null);
            }
        }
        if (out instanceof String) {
            send(ex, 200, "text/plain; charset=utf-8", ((String) out).getBytes(StandardCharsets.UTF_8));
        } else {
            send(ex, 200, "application/json; charset=utf-8", GSON.toJson(out).getBytes(StandardCharsets.UTF_8));
        }
    }

    private static Object envelope(int code, String message, Object data) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("code", code);
        m.put("message", message);
        m.put("data", data);
        return m;
    }

    private static void parse(String s, Map<String, String> into) throws IOException {
        if (s == null || s.isEmpty()) return;
        for (String kv : s.split("&")) {
            int i = kv.indexOf('=');
            String k = URLDecoder.decode(i < 0 ? kv : kv.substring(0, i), "UTF-8");
            into.put(k, i < 0 ? "" : URLDecoder.decode(kv.substring(i + 1), "UTF-8"));
        }
    }

    private static void send(HttpExchange ex, int status, String type, byte[] bytes) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, bytes.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(bytes);
        }
    }

    /** A plain solid picture (covers, icons, share images), its colour taken from the name. */
    private static byte[] image(String name) throws IOException {
        BufferedImage img = new BufferedImage(120, 160, BufferedImage.TYPE_INT_RGB);
        java.awt.Graphics g = img.getGraphics();
        g.setColor(Color.getHSBColor((name.hashCode() & 0xff) / 255f, 0.5f, 0.85f));
        g.fillRect(0, 0, 120, 160);
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        return out.toByteArray();
    }

    static LocalDate today() {
        return LocalDate.now(ZONE);
    }

    static long millis(LocalDate day) {
        return day.atStartOfDay(ZONE).toInstant().toEpochMilli();
    }

    /** The seed array's entry whose field `key` reads `value`, or null. */
    JsonObject find(String array, String key, String value) {
        for (JsonElement e : seed.getAsJsonArray(array)) {
            if (e.getAsJsonObject().get(key).getAsString().equals(value)) return e.getAsJsonObject();
        }
        return null;
    }

    /** The runs of consecutive days, latest first: each {last day, first day}. */
    static List<LocalDate[]> runs(TreeSet<LocalDate> days) {
        List<LocalDate[]> out = new ArrayList<>();
        LocalDate[] run = null;
        for (LocalDate day : days.descendingSet()) {
            if (run != null && day.equals(run[1].minusDays(1))) run[1] = day;
            else out.add(run = new LocalDate[]{day, day});
        }
        return out;
    }

    /** A LinkedHashMap from alternating keys and values: the JSON objects the app's beans read. */
    static Map<String, Object> map(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
        return m;
    }
}
