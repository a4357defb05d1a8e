// Stand-in for the app's absent backend: a JDK HTTP server answering every path the app calls, from in-memory state.
package server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Routes each path to a handler of the table built by Account, Catalog, Tenancy and Services.
 * Every answer is HTTP 200 with {"code":200,"msg":..,"data":..}; a refusal keeps HTTP 200 with
 * another code and a Chinese message. Files the app downloads live under /files/.
 */
public class StubServer {

    /** One handler: computes the "data" of the answer, or throws a Refusal. */
    interface Api {
        Object call(Req r);
    }

    /** A refusal the app shows: HTTP 200, code other than 200. */
    static final class Refusal extends RuntimeException {
        final int code;

        Refusal(int code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    static Refusal no(String msg) {
        return new Refusal(500, msg);
    }

    /** The params of one request: query string, form body or JSON body. */
    static final class Req {
        final Map<String, String> p;
        private final Db db;

        Req(Map<String, String> p, Db db) {
            this.p = p;
            this.db = db;
        }

        String opt(String k) {
            String v = p.get(k);
            return v == null ? "" : v.trim();
        }

        String need(String k) {
            String v = opt(k);
            if (v.isEmpty() || v.equals("null")) throw new Refusal(400, "缺少参数：" + k);
            return v;
        }

        /** The user named by the request's userId. */
        JsonObject user() {
            return db.need("users", "userId", need("userId"), "用户不存在");
        }

        String userId() {
            return Db.s(user(), "userId");
        }
    }

    /** Paths whose data fields are also sent at the top level (PPQBean reads them there). */
    private static final Set<String> FLAT = Set.of("/je/app/appPPQ");

    final Gson gson = new GsonBuilder().disableHtmlEscaping().create();
    final Db db;
    final Map<String, byte[]> files = new ConcurrentHashMap<>();
    private final Map<String, Api> routes = new HashMap<>();
    private final Map<String, String> codes = new ConcurrentHashMap<>();
    private final Map<String, String> sent = new ConcurrentHashMap<>();
    private final SecureRandom random = new SecureRandom();
    private final HttpServer http;
    private volatile boolean verbose;

    private StubServer(int port) throws IOException {
        db = Db.load();
        Account.routes(this);
        Catalog.routes(this);
        Tenancy.routes(this);
        Services.routes(this);
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.createContext("/", this::serve);
        http.start();
    }

    /** Starts the server on localhost; port 0 takes a free port. */
    public static StubServer start(int port) {
        try {
            return new StubServer(port);
        } catch (IOException e) {
            throw new IllegalStateException("stub server cannot listen on port " + port, e);
        }
    }

    public String url() {
        return "http://localhost:" + port();
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
    }

    /** The last verification code sent to this phone, or null. */
    public String lastCode(String phone) {
        return sent.get(phone);
    }

    public static void main(String[] args) {
        StubServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 8090);
        s.verbose = true;
        System.out.println("Stub server at " + s.url() + " (seed: cities, stores, tenant 13800000000/123456)");
    }

    void on(String path, Api api) {
        routes.put(path, api);
    }

    /** The server's SMS: printed on its console. */
    void sms(String phone, String text) {
        System.out.println("SMS to " + phone + ": " + text);
    }

    String random6() {
        return String.format("%06d", random.nextInt(1_000_000));
    }

    void sendCode(String phone) {
        String code = random6();
        codes.put(phone, code);
        sent.put(phone, code);
        sms(phone, code);
    }

    /** A code is good once: it is used up when it matches. */
    void checkCode(String phone, String code) {
        if (code.isEmpty() || !code.equals(codes.get(phone))) throw no("验证码错误");
        codes.remove(phone);
    }

    private void serve(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath().replaceAll("/+", "/");
        byte[] body = ex.getRequestBody().readAllBytes();
        Map<String, String> params = params(ex.getRequestURI().getRawQuery(), body, ex.getRequestHeaders().getFirst("Content-Type"));
        if (path.startsWith("/files/")) {
            byte[] file;
            synchronized (this) {
                file = Downloads.get(this, path.substring(1), ex.getRequestMethod(), params);
            }
            String type = path.endsWith(".pdf") ? "application/pdf" : path.startsWith("/files/sign/") ? "text/html;charset=UTF-8"
                    : path.endsWith(".apk") ? "application/vnd.android.package-archive" : "application/octet-stream";
            send(ex, file == null ? 404 : 200, type, file == null ? "not found".getBytes(StandardCharsets.UTF_8) : file);
            return;
        }
        Api api = routes.get(path.endsWith("/") && path.length() > 1 ? path.substring(0, path.length() - 1) : path);
        JsonObject answer = new JsonObject();
        int status = 200;
        synchronized (this) {
            if (api == null) {
                status = 404;
                answer.addProperty("code", 404);
                answer.addProperty("msg", "接口不存在：" + path);
            } else {
                try {
                    JsonElement data = gson.toJsonTree(api.call(new Req(params, db)));
                    answer.addProperty("code", 200);
                    answer.addProperty("msg", "操作成功");
                    answer.add("data", data);
                    if (FLAT.contains(path) && data.isJsonObject()) data.getAsJsonObject().entrySet().forEach(e -> answer.add(e.getKey(), e.getValue()));
                } catch (Refusal r) {
                    answer.addProperty("code", r.code);
                    answer.addProperty("msg", r.getMessage());
                } catch (RuntimeException e) {
                    e.printStackTrace();
                    answer.addProperty("code", 500);
                    answer.addProperty("msg", "服务器错误：" + e);
                }
            }
        }
        String json = gson.toJson(answer);
        if (verbose) System.out.println(ex.getRequestMethod() + " " + path + " " + params + " -> " + (json.length() > 300 ? json.substring(0, 300) + "..." : json));
        send(ex, status, "application/json;charset=UTF-8", json.getBytes(StandardCharsets.UTF_8));
    }

    private static Map<String, String> params(String query, byte[] body, String type) {
        Map<String, String> p = new LinkedHashMap<>();
        decode(query, p);
        String text = new String(body, StandardCharsets.UTF_8).trim();
        if (text.startsWith("{") || type != null && type.contains("json")) {
            if (!text.isEmpty()) JsonParser.parseString(text).getAsJsonObject().entrySet()
                    .forEach(e -> p.put(e.getKey(), e.getValue().isJsonPrimitive() ? e.getValue().getAsString() : e.getValue().toString()));
        } else {
            decode(text, p);
        }
        return p;
    }

    private static void decode(String s, Map<String, String> into) {
        if (s == null || s.isEmpty()) return;
        for (String pair : s.split("&")) {
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq);
            into.put(URLDecoder.decode(k, StandardCharsets.UTF_8), eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
        }
    }

    private static void send(HttpExchange ex, int status, String type, byte[] bytes) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }
}
