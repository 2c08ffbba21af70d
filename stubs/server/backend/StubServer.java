// Stand-in back-end of the app for runs and tests (the real server cannot be had): an HTTP server on 127.0.0.1 that
// serves the app's /api/ paths with in-memory state loaded from start-data.json, answering {code, info, data}.
package backend;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.TimeZone;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class StubServer {
    interface H { JsonElement h(Req r); }

    static final class Req {
        final Map<String, String> p = new HashMap<>();
        byte[] file;
        String info = "操作成功";

        String s(String k) {
            String v = p.get(k);
            return v == null ? "" : v.trim();
        }

        double d(String k) {
            try {
                return Double.parseDouble(s(k));
            } catch (NumberFormatException e) {
                return -1;
            }
        }

        int i(String k) {
            return (int) d(k);
        }
    }

    static final class Refusal extends RuntimeException {
        final int code;

        Refusal(int code, String info) {
            super(info);
            this.code = code;
        }
    }

    static final Gson GSON = new Gson();
    private static final Pattern PART_NAME = Pattern.compile("[; ]name=\"([^\"]*)\"");
    private static StubServer running;
    static JsonObject db;
    static String base;
    static final Map<String, String[]> codes = new HashMap<>();
    static final Map<String, byte[]> uploads = new HashMap<>();
    private static final Map<String, H> routes = new HashMap<>();
    private static final Set<String> hungUp = new HashSet<>();
    private static final Map<String, JsonElement> answers = new HashMap<>();
    private static final Map<String, Integer> calls = new HashMap<>();
    private static int uploadCount;

    private StubServer() {
    }

    public static StubServer start() {
        return start(0);
    }

    static synchronized StubServer start(int port) {
        if (running != null) return running;
        UserApi.register(routes);
        OrderApi.register(routes);
        MoneyApi.register(routes);
        reset();
        try {
            HttpServer http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
            http.setExecutor(Executors.newCachedThreadPool(r -> {
                Thread t = new Thread(r, "stub-server");
                t.setDaemon(true);
                return t;
            }));
            http.createContext("/", StubServer::serve);
            // The dispatcher thread takes its daemon flag from the thread that starts it.
            Thread starter = new Thread(http::start);
            starter.setDaemon(true);
            starter.start();
            starter.join();
            base = "http://127.0.0.1:" + http.getAddress().getPort() + "/";
        } catch (IOException | InterruptedException e) {
            throw new IllegalStateException(e);
        }
        System.setProperty("driver.host", base + "api/");
        running = new StubServer();
        return running;
    }

    public static void main(String[] args) throws InterruptedException {
        StubServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("Stub server running at " + s.baseUrl());
        new CountDownLatch(1).await();
    }

    public String baseUrl() {
        return base;
    }

    /** Reloads the start data; SMS codes are forgotten and every path answers again. */
    public static synchronized void reset() {
        db = new JsonParser().parse(new InputStreamReader(StubServer.class.getResourceAsStream("start-data.json"),
                StandardCharsets.UTF_8)).getAsJsonObject();
        codes.clear();
        hungUp.clear();
        answers.clear();
        calls.clear();
    }

    /** From now on the path (e.g. "/employee/login") gets no answer: the connection is closed, as by a lost network. */
    public static synchronized void hangUp(String path) {
        hungUp.add("/api" + path);
    }

    /** From now on the path answers this data (JSON) with code 2000, whatever the state: an answer the start data cannot give. */
    public static synchronized void answer(String path, String data) {
        answers.put("/api" + path, new JsonParser().parse(data));
    }

    /** How many requests the path has had since the last reset. */
    public static synchronized int calls(String path) {
        return calls.getOrDefault("/api" + path, 0);
    }

    /** The last SMS code sent to the phone, or null. */
    public static synchronized String lastCode(String phone) {
        String[] c = codes.get(phone);
        return c == null ? null : c[0];
    }

    /** A copy of the account's fields (password, money, logs, vouchers...), or null. */
    public static synchronized JsonObject account(String phone) {
        JsonObject a = byPhone(phone);
        return a == null ? null : copy(a);
    }

    public static synchronized JsonObject order(String orderid) {
        JsonObject o = find(db.getAsJsonArray("orders"), "orderid", orderid);
        return o == null ? null : copy(o);
    }

    /** The back office's side of an account: sets one of its fields (status, type...). */
    public static synchronized void setAccount(String phone, String key, Object value) {
        byPhone(phone).add(key, json(value));
    }

    /** A copy of one of the server's lists (feedback, stops...). */
    public static synchronized JsonArray list(String name) {
        return GSON.fromJson(GSON.toJson(db.get(name)), JsonArray.class);
    }

    /** The merchant's side of an order: hand over the goods (2 to 3) or confirm it (5 to 6). */
    public static synchronized void setOrderStatus(String orderid, int status) {
        find(db.getAsJsonArray("orders"), "orderid", orderid).addProperty("status", status);
    }

    public static synchronized void setVersions(float minVersion, float newVersion) {
        JsonObject v = db.getAsJsonObject("version");
        v.addProperty("minVersion", minVersion);
        v.addProperty("newVersion", newVersion);
    }

    /** The organiser's side of the red-envelope activity: how many envelopes are left (0 ends it). */
    public static synchronized void setRedEnvelopes(int left) {
        db.getAsJsonObject("red").addProperty("currentnum", left);
    }

    private static void serve(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        synchronized (StubServer.class) {
            calls.merge(path, 1, Integer::sum);
            if (hungUp.contains(path)) {
                ex.close();
                return;
            }
        }
        byte[] out;
        int status = 200;
        String type = "application/json; charset=UTF-8";
        if (path.startsWith("/upload/")) {
            synchronized (StubServer.class) {
                out = uploads.get(path.substring(1));
            }
            type = "image/png";
            if (out == null) {
                out = new byte[0];
                status = 404;
            }
        } else {
            JsonObject env = new JsonObject();
            H h = path.startsWith("/api/") ? routes.get(path.substring(4)) : null;
            if (h == null) {
                status = 404;
                env.addProperty("code", 4404);
                env.addProperty("info", "接口不存在");
            } else {
                Req r = parse(ex);
                synchronized (StubServer.class) {
                    try {
                        JsonElement data = answers.containsKey(path) ? answers.get(path) : h.h(r);
                        env.addProperty("code", 2000);
                        env.addProperty("info", r.info);
                        env.add("data", data);
                    } catch (Refusal f) {
                        env.addProperty("code", f.code);
                        env.addProperty("info", f.getMessage());
                    } catch (RuntimeException e) {
                        e.printStackTrace();
                        env.addProperty("code", 5000);
                        env.addProperty("info", "服务器错误: " + e);
                    }
                }
            }
            out = GSON.toJson(env).getBytes(StandardCharsets.UTF_8);
        }
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, out.length == 0 ? -1 : out.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
    }

    private static Req parse(HttpExchange ex) throws IOException {
        byte[] body = ex.getRequestBody().readAllBytes();
        String ct = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
        Req r = new Req();
        if (ex.getRequestURI().getRawQuery() != null) form(ex.getRequestURI().getRawQuery(), r.p);
        if (ct.startsWith("application/json")) {
            JsonElement e = new JsonParser().parse(new String(body, StandardCharsets.UTF_8));
            if (e.isJsonObject()) {
                for (Map.Entry<String, JsonElement> kv : e.getAsJsonObject().entrySet()) {
                    JsonElement v = kv.getValue();
                    if (!v.isJsonNull()) r.p.put(kv.getKey(), v.isJsonPrimitive() ? v.getAsString() : v.toString());
                }
            }
        } else if (ct.startsWith("multipart/")) {
            String all = new String(body, StandardCharsets.ISO_8859_1);
            String boundary = "--" + ct.substring(ct.indexOf("boundary=") + 9).replace("\"", "");
            for (String part : all.split(Pattern.quote(boundary))) {
                int h = part.indexOf("\r\n\r\n");
                Matcher m = PART_NAME.matcher(h < 0 ? "" : part.substring(0, h));
                if (!m.find()) continue;
                byte[] value = part.substring(h + 4, part.length() - 2).getBytes(StandardCharsets.ISO_8859_1);
                if (part.substring(0, h).contains("filename=")) r.file = value;
                else r.p.put(m.group(1), new String(value, StandardCharsets.UTF_8));
            }
        } else {
            form(new String(body, StandardCharsets.UTF_8), r.p);
        }
        return r;
    }

    private static void form(String s, Map<String, String> p) {
        for (String pair : s.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) p.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                    URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
        }
    }

    static String saveUpload(byte[] image) {
        String name = "upload/img" + (++uploadCount) + ".png";
        uploads.put(name, image);
        return name;
    }

    // Helpers shared by the endpoint classes.

    static void check(boolean ok, int code, String info) {
        if (!ok) throw new Refusal(code, info);
    }

    static JsonObject obj(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) o.add((String) kv[i], json(kv[i + 1]));
        return o;
    }

    static JsonElement json(Object v) {
        if (v instanceof JsonElement) return (JsonElement) v;
        if (v instanceof Number) return new JsonPrimitive((Number) v);
        return new JsonPrimitive(String.valueOf(v));
    }

    static JsonObject copy(JsonObject o) {
        return GSON.fromJson(GSON.toJson(o), JsonObject.class);
    }

    static JsonObject pick(JsonObject src, String... keys) {
        JsonObject o = new JsonObject();
        for (String k : keys) if (src.has(k)) o.add(k, src.get(k));
        return o;
    }

    static JsonArray arr(JsonObject o, String k) {
        if (!o.has(k)) o.add(k, new JsonArray());
        return o.getAsJsonArray(k);
    }

    static String str(JsonObject o, String k) {
        return o.has(k) && !o.get(k).isJsonNull() ? o.get(k).getAsString() : "";
    }

    static double num(JsonObject o, String k) {
        try {
            return o.has(k) ? o.get(k).getAsDouble() : 0;
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    static void add(JsonObject o, String k, double delta) {
        o.addProperty(k, Math.round((num(o, k) + delta) * 100) / 100.0);
    }

    static JsonObject find(JsonArray a, String k, String v) {
        for (JsonElement e : a) if (str(e.getAsJsonObject(), k).equals(v)) return e.getAsJsonObject();
        return null;
    }

    static int nextId(JsonArray a, String k) {
        int max = 0;
        for (JsonElement e : a) max = Math.max(max, (int) num(e.getAsJsonObject(), k));
        return max + 1;
    }

    static JsonObject byPhone(String phone) {
        return find(db.getAsJsonArray("accounts"), "phone", phone);
    }

    static JsonObject acc(Req r) {
        JsonObject a = find(db.getAsJsonArray("accounts"), "employeeId", "" + r.i("empid"));
        check(a != null, 4002, "用户不存在");
        return a;
    }

    /** Items [from, from+size) of the list, newest first when reversed. */
    static JsonArray slice(JsonArray list, int from, int size, boolean reversed) {
        JsonArray out = new JsonArray();
        for (int i = Math.max(from, 0); i < list.size() && out.size() < size; i++)
            out.add(list.get(reversed ? list.size() - 1 - i : i));
        return out;
    }

    static String now(String pattern) {
        SimpleDateFormat f = new SimpleDateFormat(pattern);
        if (pattern.endsWith("'Z'")) f.setTimeZone(TimeZone.getTimeZone("UTC"));
        return f.format(new Date());
    }

    static String now() {
        return now("yyyy-MM-dd HH:mm:ss");
    }

    /** Checks every (phone, code) pair against the codes sent, then uses them up. */
    static void useCodes(String... phoneCode) {
        for (int i = 0; i < phoneCode.length; i += 2) {
            String[] c = codes.get(phoneCode[i]);
            check(c != null && c[2] == null && c[0].equals(phoneCode[i + 1])
                    && System.currentTimeMillis() - Long.parseLong(c[1]) < 5 * 60 * 1000, 4004, "验证码错误或已过期");
        }
        for (int i = 0; i < phoneCode.length; i += 2) codes.get(phoneCode[i])[2] = "used";
    }
}
