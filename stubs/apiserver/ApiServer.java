// Stand-in for the app's API server: a small HTTP server on this machine doing the work of every path of
// unnamed.ApiService (SMS codes, users, tokens, member info, feedback, VIP packages, orders) and serving the
// app's web pages under /page/. No SMS goes out (the code is logged and read by tests with lastCode), WeChat
// sign-in accepts any code, and orders are never paid.
package apiserver;

import com.google.gson.Gson;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicInteger;

public final class ApiServer {
    private static final Gson GSON = new Gson();
    private static final SecureRandom RANDOM = new SecureRandom();
    private static final AtomicInteger IDS = new AtomicInteger(10000);
    private static final Map<String, String> CODES = new ConcurrentHashMap<>();  // mobile -> last code sent
    private static final Map<String, User> USERS = new ConcurrentHashMap<>();    // sign-in key -> user
    private static final Map<String, User> TOKENS = new ConcurrentHashMap<>();   // token -> user
    private static final List<Map<String, String>> FEEDBACK = new CopyOnWriteArrayList<>();
    private static final List<Map<String, Object>> PACKAGES = List.of(
            map("id", "1", "name", "月度会员", "price", "18.00"),
            map("id", "2", "name", "年度会员", "price", "68.00"),
            map("id", "3", "name", "永久会员", "price", "128.00"));
    private static final Map<String, String> PAGES = Map.of(
            "service", "用户协议", "privacy", "隐私政策", "personal", "个人信息收集清单",
            "sdk", "第三方SDK清单", "filing", "备案信息");

    private static final class User {
        final String id = String.valueOf(IDS.incrementAndGet());
        final String key;
        String mobile = "";
        boolean tourist;

        User(String key) {
            this.key = key;
        }
    }

    private final HttpServer server;

    private ApiServer(HttpServer server) {
        this.server = server;
    }

    public static ApiServer start(int port) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", ApiServer::handle);
        server.start();
        return new ApiServer(server);
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public static void main(String[] args) throws IOException {
        ApiServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 18080);
        System.out.println("ApiServer listening on http://127.0.0.1:" + s.port() + "/");
    }

    /** The last SMS code sent to this mobile, or null. */
    public static String lastCode(String mobile) {
        return CODES.get(mobile);
    }

    /** The feedback stored so far, each with content, contact and userId. */
    public static List<Map<String, String>> feedback() {
        return new ArrayList<>(FEEDBACK);
    }

    private static void handle(HttpExchange ex) throws IOException {
        try (ex) {
            String path = ex.getRequestURI().getPath();
            if (path.startsWith("/page/")) {
                String title = PAGES.get(path.substring(6).replace(".html", ""));
                if (title == null) {
                    send(ex, 404, "text/plain", "not found");
                } else {
                    send(ex, 200, "text/html; charset=utf-8", "<html><head><meta charset=\"utf-8\"><title>" + title
                            + "</title></head><body><h1>" + title + "</h1><p>" + title + "（本机示例页面）</p></body></html>");
                }
                return;
            }
            String token = String.valueOf(ex.getRequestHeaders().getFirst("token"));
            Map<String, Object> answer = api(path, form(ex), token, TOKENS.get(token));
            send(ex, 200, "application/json; charset=utf-8", GSON.toJson(answer));
        }
    }

    private static Map<String, Object> api(String path, Map<String, String> p, String token, User user) {
        switch (path) {
            case "/api/sendVerifyCode": {
                String mobile = p.getOrDefault("mobile", "");
                if (!mobile.matches("1[3-9]\\d{9}")) return fail(400, "手机号格式错误");
                String code = String.format("%06d", RANDOM.nextInt(1_000_000));
                CODES.put(mobile, code);
                System.out.println("[ApiServer] SMS code for " + mobile + ": " + code);
                return ok(true);
            }
            case "/api/doRegisterByMobile": {
                String mobile = p.getOrDefault("mobile", "");
                if (mobile.isEmpty() || !p.getOrDefault("code", "").equals(CODES.get(mobile))) return fail(400, "验证码错误");
                CODES.remove(mobile);
                User u = USERS.computeIfAbsent("mobile:" + mobile, User::new);
                u.mobile = mobile;
                return ok(login(u));
            }
            case "/api/doRegisterByWechat": {
                String code = p.getOrDefault("code", "");
                if (code.isEmpty()) return fail(400, "微信授权失败");
                return ok(login(USERS.computeIfAbsent("wechat:" + code, User::new)));
            }
            case "/api/logout":
            case "/api/doRegisterTourist": {
                TOKENS.remove(token);
                String deviceId = p.getOrDefault("deviceId", "");
                if (deviceId.isEmpty()) return fail(400, "缺少设备号");
                User u = USERS.computeIfAbsent("device:" + deviceId, User::new);
                u.tourist = true;
                return ok(login(u));
            }
            case "/api/doCenterCenterInfo":
                if (user == null) return fail(401, "请先登录");
                return ok(map("isVip", false, "isForeverVip", false, "vipStartTime", "", "vipExpireTime", ""));
            case "/api/doFeedBack": {
                String content = p.getOrDefault("content", "").trim();
                if (content.isEmpty()) return fail(400, "反馈内容不能为空");
                Map<String, String> f = new LinkedHashMap<>();
                f.put("content", content);
                f.put("contact", p.getOrDefault("contact", ""));
                f.put("userId", user == null ? "" : user.id);
                FEEDBACK.add(f);
                return ok(true);
            }
            case "/api/unregister":
                if (user == null) return fail(401, "请先登录");
                USERS.remove(user.key);
                TOKENS.values().removeIf(u -> u == user);
                return ok(true);
            case "/api/vipList":
                return ok(map("list", PACKAGES));
            case "/api/buyVipAli":
            case "/api/buyVipWechat": {
                Map<String, Object> pkg = PACKAGES.stream()
                        .filter(it -> it.get("id").equals(p.get("VipConfigId"))).findFirst().orElse(null);
                if (pkg == null) return fail(400, "套餐不存在");
                String orderNo = "SO" + System.currentTimeMillis() + IDS.incrementAndGet();
                if (path.endsWith("Ali")) {
                    return ok(map("orderString", "app_id=standin&out_trade_no=" + orderNo
                            + "&total_amount=" + pkg.get("price") + "&subject=" + pkg.get("name")));
                }
                return ok(map("appid", "wx0000000000000000", "noncestr", Long.toHexString(RANDOM.nextLong()),
                        "package", "Sign=WXPay", "partnerid", "standin", "prepayid", orderNo, "sign", "standin",
                        "timestamp", String.valueOf(System.currentTimeMillis() / 1000)));
            }
            default:
                return fail(404, "接口不存在");
        }
    }

    private static Map<String, Object> login(User u) {
        String token = UUID.randomUUID().toString();
        TOKENS.put(token, u);
        return map("userId", u.id, "token", token, "mobile", u.mobile, "isTourist", u.tourist);
    }

    private static Map<String, Object> ok(Object data) {
        return map("code", 200, "msg", "success", "data", data);
    }

    private static Map<String, Object> fail(int code, String msg) {
        return map("code", code, "msg", msg, "data", null);
    }

    private static Map<String, Object> map(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
        return m;
    }

    private static Map<String, String> form(HttpExchange ex) throws IOException {
        Map<String, String> p = new HashMap<>();
        String body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        for (String pair : body.split("&")) {
            int i = pair.indexOf('=');
            if (i > 0) {
                p.put(URLDecoder.decode(pair.substring(0, i), StandardCharsets.UTF_8),
                        URLDecoder.decode(pair.substring(i + 1), StandardCharsets.UTF_8));
            }
        }
        return p;
    }

    private static void send(HttpExchange ex, int status, String type, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }
}
