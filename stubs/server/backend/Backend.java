// Replacement for the app's backend server, which can't be had here: a small HTTP server that
// serves every path the app calls (accounts, profile, catalogue, orders and trips, favourites,
// contacts, coupons, wallet, feedback, chat backup, share links) on state kept in memory and seeded
// from seed.json beside it. It also plays the server side of two outside services the app's SDK
// stand-ins talk to: the SMS gateway (/sms/send prints the code on the console) and the WeChat pay
// gateway (/wxgateway/pay answers unpaid unless test code switches it to paid).
// Start: stubs/server/run [port]   (default 8080)
package backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.UUID;
import java.util.concurrent.Executors;

import javax.imageio.ImageIO;

public class Backend {
    /** Order statuses, as the app's DefineUtils numbers them. */
    static final int WAIT = 0, ACCEPTED = 1, PAID = 2, CANCELLED = 3, CANCEL_ASKED = 4, REFUNDING = 5, CANCEL_FAILED = 6,
            CANCEL_DONE = 7, ACTION = 8, TO_EVALUATE = 9, FINISHED = 10;

    private final Gson gson = new GsonBuilder().serializeNulls().create();
    private final Random random = new Random();
    private HttpServer server;

    // State; every handler runs under the lock of this object.
    private final Map<String, Object> seed;
    private final List<Map<String, Object>> users = new ArrayList<>();
    private final Map<String, Map<String, Object>> sessions = new HashMap<>();
    private final List<Map<String, Object>> orders = new ArrayList<>();
    private final List<Map<String, Object>> messages = new ArrayList<>();
    private final List<Map<String, Object>> feeds = new ArrayList<>();
    private final Map<String, byte[]> uploads = new HashMap<>();
    private final Map<String, String> smsCodes = new HashMap<>();
    /** WeChat pay gateway: prepay id to order number. */
    private final Map<String, String> prepays = new HashMap<>();
    private boolean payGatewayPays;
    private int nextId = 100;

    public Backend() {
        try (InputStream in = Backend.class.getResourceAsStream("seed.json")) {
            seed = gson.fromJson(new InputStreamReader(in, StandardCharsets.UTF_8), new TypeToken<Map<String, Object>>() {}.getType());
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        for (Map<String, Object> user : list(seed.get("users"))) {
            Map<String, Object> account = newUser(str(user.get("phone")), hash(str(user.get("password"))), ((Number) user.get("role")).intValue());
            for (Map.Entry<String, Object> field : user.entrySet()) {
                if (!field.getKey().equals("password") && !field.getKey().equals("role")) account.put(field.getKey(), field.getValue());
            }
        }
    }

    public static void main(String[] args) throws IOException {
        Backend backend = new Backend();
        backend.start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("Backend on http://127.0.0.1:" + backend.port());
    }

    public void start(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::handle);
        server.setExecutor(Executors.newFixedThreadPool(4));
        server.start();
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    /** The WeChat pay gateway's answer to later payments: paid or not. Only test code sets it. */
    public synchronized void setPayGatewayPays(boolean pays) {
        payGatewayPays = pays;
    }

    /** The last SMS code that the gateway printed for the phone (zone and number), as a tester reads the console. */
    public synchronized String smsCode(String phone) {
        return smsCodes.get(digits(phone));
    }

    /** How many feedbacks the server has received. */
    public synchronized int feedbackCount() {
        return feeds.size();
    }

    /** The status of the order, as the server's operator would look it up. */
    public synchronized int orderStatus(String orderno) {
        return (Integer) order(orderno).get("status");
    }

    /** A field that the server keeps for the account of the phone, as its operator would look it up. */
    public synchronized Object field(String phone, String name) {
        return userByPhone(phone).get(name);
    }

    /** The app's password hash: MD5 of MD5 of the password and "travel", upper-case hex. */
    static String hash(String password) {
        return md5(md5(password) + "travel").toUpperCase(Locale.ROOT);
    }

    private static String md5(String text) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8))) {
                hex.append(String.format("%02x", b & 0xff));
            }
            return hex.toString();
        } catch (java.security.NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    // ---------------------------------------------------------------- HTTP

    /** One request: its path, its query and form fields, its uploaded files and its session. */
    private static class Call {
        String method, path;
        final Map<String, String> params = new LinkedHashMap<>();
        final Map<String, byte[]> files = new LinkedHashMap<>();
        String token;
    }

    private void handle(HttpExchange exchange) throws IOException {
        try {
            Call call = read(exchange);
            if (call.path.startsWith("/img/") || call.path.startsWith("/upload/")) {
                byte[] image = call.path.startsWith("/img/") ? placeholder(call.path) : uploads.get(call.path);
                send(exchange, image == null ? 404 : 200, "image/png", image == null ? new byte[0] : image);
                return;
            }
            Object reply;
            synchronized (this) {
                reply = route(call);
            }
            if (reply == null) {
                send(exchange, 404, "application/json", json(false, "没有这个接口: " + call.path, null).getBytes(StandardCharsets.UTF_8));
            } else {
                send(exchange, 200, "application/json;charset=utf-8", ((String) reply).getBytes(StandardCharsets.UTF_8));
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(exchange, 500, "application/json", json(false, String.valueOf(e), null).getBytes(StandardCharsets.UTF_8));
        }
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private static Call read(HttpExchange exchange) throws IOException {
        Call call = new Call();
        call.method = exchange.getRequestMethod();
        call.path = exchange.getRequestURI().getPath();
        parseForm(exchange.getRequestURI().getRawQuery(), call.params);
        byte[] body = readAll(exchange.getRequestBody());
        String type = exchange.getRequestHeaders().getFirst("Content-Type");
        if (type != null && type.startsWith("multipart/form-data")) {
            parseMultipart(body, type.substring(type.indexOf("boundary=") + 9), call);
        } else if (body.length > 0) {
            parseForm(new String(body, StandardCharsets.UTF_8), call.params);
        }
        // The session travels in the cookie header, or in the MVCSESSIONSID, cookie or Cookie field.
        String cookie = exchange.getRequestHeaders().getFirst("Cookie");
        call.token = sessionOf(cookie);
        if (call.token == null) call.token = call.params.get("MVCSESSIONSID");
        if (call.token == null) call.token = sessionOf(call.params.get("cookie"));
        if (call.token == null) call.token = call.params.get("Cookie");
        return call;
    }

    private static String sessionOf(String cookie) {
        if (cookie == null) return null;
        for (String part : cookie.split(";")) {
            String[] pair = part.trim().split("=", 2);
            if (pair.length == 2 && pair[0].equals("MVCSESSIONSID")) return pair[1];
        }
        return null;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) out.write(buffer, 0, n);
        return out.toByteArray();
    }

    private static void parseForm(String form, Map<String, String> into) {
        if (form == null) return;
        for (String pair : form.split("&")) {
            if (pair.isEmpty()) continue;
            String[] kv = pair.split("=", 2);
            try {
                into.put(URLDecoder.decode(kv[0], "UTF-8"), kv.length > 1 ? URLDecoder.decode(kv[1], "UTF-8") : "");
            } catch (java.io.UnsupportedEncodingException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    private static void parseMultipart(byte[] body, String boundary, Call call) {
        byte[] delimiter = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int start = indexOf(body, delimiter, 0);
        while (start >= 0) {
            int headersStart = start + delimiter.length + 2;
            int end = indexOf(body, delimiter, headersStart);
            if (end < 0) break;
            int headersEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), headersStart);
            String headers = new String(body, headersStart, headersEnd - headersStart, StandardCharsets.UTF_8);
            byte[] content = java.util.Arrays.copyOfRange(body, headersEnd + 4, end - 2);
            String name = attribute(headers, "name");
            String filename = attribute(headers, "filename");
            if (filename != null) call.files.put(name, content);
            else if (name != null) call.params.put(name, new String(content, StandardCharsets.UTF_8));
            start = end;
        }
    }

    private static String attribute(String headers, String name) {
        java.util.regex.Matcher m = java.util.regex.Pattern.compile("[; ]" + name + "=\"([^\"]*)\"").matcher(headers);
        return m.find() ? m.group(1) : null;
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = from; i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) if (data[i + j] != pattern[j]) continue outer;
            return i;
        }
        return -1;
    }

    /** A plain square in a colour of its own for each image path. */
    private static byte[] placeholder(String path) throws IOException {
        BufferedImage image = new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB);
        Color color = Color.getHSBColor((path.hashCode() & 0xff) / 255f, 0.5f, 0.8f);
        for (int x = 0; x < 64; x++) for (int y = 0; y < 64; y++) image.setRGB(x, y, color.getRGB());
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return out.toByteArray();
    }

    private String json(boolean success, String info, Object data) {
        Map<String, Object> reply = new LinkedHashMap<>();
        reply.put("success", success);
        reply.put("info", info);
        reply.put("msg", info);
        reply.put("data", data);
        return gson.toJson(reply);
    }

    private String ok(Object data) {
        return json(true, "成功", data);
    }

    private String fail(String info) {
        return json(false, info, null);
    }

    // ---------------------------------------------------------------- routes

    private Object route(Call c) {
        String p = c.path;
        switch (p) {
            // gateways of the outside services
            case "/sms/send": return smsSend(c);
            case "/wxgateway/pay": return wxGatewayPay(c);
            // catalogue, no login
            case "/an/h/activity/list": return ok(seed.get("carousel"));
            case "/an/h/sight/list": return sights(c);
            case "/an/h/guidertype/list": return ok(seed.get("guideTypes"));
            case "/an/h/city/list": return ok(seed.get("cities"));
            case "/an/h/product/list": return ok(seed.get("products"));
            case "/an/h/share": return ok("/an/h/share/page?code=" + UUID.randomUUID().toString().substring(0, 8));
            // accounts, no login
            case "/an/login": return login(c);
            case "/an/checkAccount": return checkAccount(c);
            case "/an/activeCode": return codeMatches(c.params.get("phone"), c.params.get("uuid")) ? ok(null) : fail("验证码错误");
            case "/an/register": return register(c, 0);
            case "/an/register/guider": return register(c, 1);
            case "/an/resetPasswd": return resetPassword(c);
        }
        Map<String, Object> user = c.token == null ? null : sessions.get(c.token);
        if (p.startsWith("/m/") || p.equals("/logout")) {
            if (user == null) return fail("请先登录");
        }
        if (p.startsWith("/m/order/") && p.split("/").length == 5 && !p.startsWith("/m/order/list") && !p.startsWith("/m/order/guide")) {
            String[] parts = p.split("/");
            return orderAction(user, parts[3], parts[4]);
        }
        if (p.startsWith("/m/guide/order/") && p.endsWith("/confirm")) {
            return guideConfirm(user, p.split("/")[4]);
        }
        if (p.startsWith("/m/guide/detail/")) {
            String id = p.substring("/m/guide/detail/".length());
            Map<String, Object> card = card(id.isEmpty() ? user : userById(id));
            return card == null ? fail("没有这个用户") : ok(card);
        }
        switch (p) {
            case "/logout": sessions.remove(c.token); return ok(null);
            case "/m/myinfo": return c.params.containsKey("username") ? updateInfo(user, c) : ok(personInfo(user));
            case "/m/myinfo/headerimg": return header(user, c);
            case "/m/myinfo/realName": return realName(user, c);
            case "/m/myinfo/tobeguider": return toBeGuider(user, c);
            case "/m/myinfo/emergency":
                user.put("emergencyContact", c.params.get("emergencyContact"));
                user.put("emergencyPhone", c.params.get("emergencyPhone"));
                return ok(null);
            case "/m/myinfo/passwd": return changePassword(user, c);
            case "/m/myinfo/phone": return changePhone(user, c);
            case "/m/contact/get": return ok(list(user.get("contacts")));
            case "/m/contact/add": return contactAdd(user, c);
            case "/m/contact/edit": return contactEdit(user, c);
            case "/m/contact/delete": return list(user.get("contacts")).removeIf(m -> m.get("recordid").equals(c.params.get("recordid"))) ? ok(null) : fail("没有这个联系人");
            case "/m/coupon/list": return ok(list(user.get("coupons")));
            case "/m/coupon/delete": return list(user.get("coupons")).removeIf(m -> m.get("recordId").equals(c.params.get("recordId"))) ? ok(null) : fail("没有这张优惠券");
            case "/m/feed": return feed(user, c);
            case "/m/feed/list": return ok(feedsOf(user));
            case "/m/favorites": return favorite(user, c, true);
            case "/m/favorites/delete": return favorite(user, c, false);
            case "/m/favorites/check": return favoriteCheck(user, c);
            case "/m/favorites/list": return favoriteList(user);
            case "/m/account": return ok(account(user));
            case "/m/account/detail": return ok(list(user.get("records")));
            case "/m/account/withdraw": return withdraw(user, c);
            case "/m/order/create": return createOrder(user, c);
            case "/m/order/list": return ok(ordersOf(user, "userId", false));
            case "/m/order/guide/list": return ok(ordersOf(user, "receiveId", false));
            case "/m/order/list/schedule": return ok(ordersOf(user, "userId", true));
            case "/m/order/guide/list/schedule": return ok(ordersOf(user, "receiveId", true));
            case "/m/order/detail": return orderDetail(user, c.params.get("orderno"));
            case "/m/guide/order/init/list": return waitList(c);
            case "/m/evaluate": return "POST".equals(c.method) ? evaluate(user, c) : ok(list(user.get("evaluations")));
            case "/m/chat/backup": return chatBackup(user, c);
            case "/m/chat/history": return chatHistory(user, c);
            case "/m/chat/userInfo": return chatUserInfo(c);
        }
        return null;
    }

    // ---------------------------------------------------------------- outside services

    private String smsSend(Call c) {
        String phone = digits(c.params.get("zone")) + digits(c.params.get("phone"));
        String code;
        do {
            code = String.format("%04d", random.nextInt(10000));
        } while (code.equals(smsCodes.get(phone)));
        smsCodes.put(phone, code);
        System.out.println("SMS to " + phone + ": " + code);
        return ok(null);
    }

    private boolean codeMatches(String phone, String code) {
        return code != null && code.equals(smsCodes.get(digits(phone)));
    }

    private String wxGatewayPay(Call c) {
        String prepayId = c.params.get("prepayid");
        if (!prepays.containsKey(prepayId)) return json(false, "无效的预支付", -1);
        if (!payGatewayPays) return json(false, "用户取消支付", -2);
        // WeChat tells the merchant's server of a payment; the order is paid from then on.
        Map<String, Object> order = order(prepays.get(prepayId));
        if ((Integer) order.get("status") == ACCEPTED) {
            order.put("status", PAID);
            order.put("paymoney", order.get("ordermoney"));
            Map<String, Object> receiver = userById(str(order.get("receiveId")));
            double income = ((Number) order.get("ordermoney")).doubleValue() * 0.9;
            receiver.put("balance", ((Number) receiver.get("balance")).doubleValue() + income);
            record(receiver, "收入", income);
        }
        return json(true, "支付成功", 0);
    }

    // ---------------------------------------------------------------- accounts

    private Map<String, Object> newUser(String phone, String passwordHash, int role) {
        Map<String, Object> user = new LinkedHashMap<>();
        user.put("id", String.valueOf(nextId++));
        user.put("phone", phone);
        user.put("email", "");
        user.put("password", passwordHash);
        user.put("role", role);
        user.put("check", false);
        user.put("header", "/img/header-" + phone + ".png");
        user.put("birthday", 0L);
        user.put("contacts", new ArrayList<Map<String, Object>>());
        user.put("favorites", new ArrayList<Object>());
        user.put("evaluations", new ArrayList<Map<String, Object>>());
        user.put("records", new ArrayList<Map<String, Object>>());
        user.put("balance", 0.0);
        List<Map<String, Object>> coupons = new ArrayList<>();
        for (Map<String, Object> coupon : list(seed.get("coupons"))) {
            Map<String, Object> copy = new LinkedHashMap<>(coupon);
            copy.put("enddate", System.currentTimeMillis() + ((Number) coupon.get("days")).longValue() * 24 * 3600 * 1000);
            coupons.add(copy);
        }
        user.put("coupons", coupons);
        users.add(user);
        return user;
    }

    private Map<String, Object> userByAccount(String phone, String email) {
        for (Map<String, Object> user : users) {
            if (phone != null && !phone.isEmpty() && digits(phone).equals(user.get("phone"))) return user;
            if (email != null && !email.isEmpty() && email.equalsIgnoreCase(str(user.get("email")))) return user;
        }
        return null;
    }

    private Map<String, Object> userById(String id) {
        for (Map<String, Object> user : users) if (user.get("id").equals(id)) return user;
        return null;
    }

    private Map<String, Object> userByPhone(String phone) {
        return phone == null || phone.isEmpty() ? null : userByAccount(phone, null);
    }

    private String login(Call c) {
        Map<String, Object> user = userByAccount(c.params.get("phone"), c.params.get("email"));
        if (user == null || !user.get("password").equals(c.params.get("password"))) return fail("账号或密码错误");
        String token = UUID.randomUUID().toString().replace("-", "");
        sessions.put(token, user);
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("phone", user.get("phone"));
        data.put("email", user.get("email"));
        data.put("token", token);
        data.put("role", user.get("role"));
        return json(true, "登录成功", data);
    }

    private String checkAccount(Call c) {
        return userByAccount(c.params.get("phone"), c.params.get("email")) == null ? json(true, "账号可以使用", null) : fail("该账号已注册");
    }

    private String register(Call c, int role) {
        String phone = digits(c.params.get("phone"));
        if (phone.isEmpty() || isEmpty(c.params.get("password"))) return fail("请填写手机号和密码");
        if (userByAccount(phone, c.params.get("email")) != null) return fail("该账号已注册");
        if (!codeMatches(phone, c.params.get("activeCode"))) return fail("验证码错误");
        Map<String, Object> user = newUser(phone, c.params.get("password"), role);
        copyProfile(c, user);
        saveFiles(c, user);
        return json(true, "注册成功", null);
    }

    private String resetPassword(Call c) {
        Map<String, Object> user = userByAccount(c.params.get("phone"), c.params.get("email"));
        if (user == null) return fail("该账号未注册");
        if (!codeMatches(c.params.get("phone"), c.params.get("activeCode"))) return fail("验证码错误");
        user.put("password", c.params.get("password"));
        return json(true, "密码已重置", null);
    }

    private String changePassword(Map<String, Object> user, Call c) {
        if (!user.get("password").equals(c.params.get("oldPasswd"))) return fail("原密码错误");
        user.put("password", c.params.get("newPasswd"));
        return json(true, "密码已修改", null);
    }

    private String changePhone(Map<String, Object> user, Call c) {
        String phone = digits(c.params.get("phone"));
        if (!codeMatches(phone, c.params.get("activeCode"))) return fail("验证码错误");
        Map<String, Object> other = userByPhone(phone);
        if (other != null && other != user) return fail("该手机号已被使用");
        user.put("phone", phone);
        return json(true, "手机号已修改", null);
    }

    private static final String[] PROFILE = {"username", "nickname", "careno", "sex", "country", "province", "city", "town",
            "finalcity", "email", "intrested", "schoolUnit", "header"};

    private void copyProfile(Call c, Map<String, Object> user) {
        for (String field : PROFILE) {
            if (c.params.get(field) != null && !c.params.get(field).isEmpty()) user.put(field, c.params.get(field));
        }
        Long birthday = parseDate(c.params.get("birthday"));
        if (birthday != null) user.put("birthday", birthday);
    }

    private void saveFiles(Call c, Map<String, Object> user) {
        List<String> paths = new ArrayList<>();
        for (Map.Entry<String, byte[]> file : c.files.entrySet()) {
            String path = "/upload/" + user.get("id") + "-" + file.getKey() + "-" + (nextId++) + ".png";
            uploads.put(path, file.getValue());
            paths.add(path);
        }
        if (!paths.isEmpty()) user.put("documents", paths);
    }

    private Map<String, Object> personInfo(Map<String, Object> user) {
        Map<String, Object> info = new LinkedHashMap<>();
        for (String field : new String[]{"username", "nickname", "sex", "header", "birthday", "finalcity", "country", "town", "schoolUnit",
                "intrested", "phone", "email", "careno", "check", "role"}) {
            info.put(field, user.get(field));
        }
        return info;
    }

    private String updateInfo(Map<String, Object> user, Call c) {
        copyProfile(c, user);
        return json(true, "修改成功", null);
    }

    private String header(Map<String, Object> user, Call c) {
        if (c.files.isEmpty()) return fail("没有收到图片");
        String path = "/upload/header-" + user.get("id") + "-" + (nextId++) + ".png";
        uploads.put(path, c.files.values().iterator().next());
        user.put("header", path);
        return json(true, "头像已更新", path);
    }

    private String realName(Map<String, Object> user, Call c) {
        if (isEmpty(c.params.get("username")) || isEmpty(c.params.get("careno"))) return fail("请填写姓名和证件号");
        copyProfile(c, user);
        saveFiles(c, user);
        user.put("check", true);
        return json(true, "实名认证成功", null);
    }

    private String toBeGuider(Map<String, Object> user, Call c) {
        copyProfile(c, user);
        if (c.params.get("json") != null) {
            Map<String, Object> fields = gson.fromJson(c.params.get("json"), new TypeToken<Map<String, Object>>() {}.getType());
            for (String field : PROFILE) if (fields.get(field) != null) user.put(field, fields.get(field));
        }
        saveFiles(c, user);
        user.put("role", 1);
        return json(true, "申请成功", null);
    }

    private Map<String, Object> card(Map<String, Object> user) {
        if (user == null) return null;
        Map<String, Object> card = new LinkedHashMap<>();
        for (String field : new String[]{"username", "city", "finalcity", "header", "intrested", "description", "phone"}) {
            card.put(field, user.get(field));
        }
        int count = 0;
        for (Map<String, Object> order : orders) {
            if (user.get("id").equals(order.get("receiveId")) || user.get("id").equals(order.get("userId"))) count++;
        }
        card.put("orderCount", count);
        double total = 0;
        List<Map<String, Object>> evaluations = list(user.get("evaluations"));
        for (Map<String, Object> evaluation : evaluations) total += ((Number) evaluation.get("totalno")).doubleValue();
        card.put("evaluateScore", evaluations.isEmpty() ? 5.0 : total / evaluations.size());
        return card;
    }

    // ---------------------------------------------------------------- me pages

    /** A traveller needs a name and an ID card number of 15 or 18 characters. */
    private static String contactProblem(Call c) {
        if (isEmpty(c.params.get("membername"))) return "请填写姓名";
        String id = str(c.params.get("memberIDNo"));
        return id.matches("\\d{15}|\\d{17}[0-9Xx]") ? null : "证件号格式错误";
    }

    private String contactAdd(Map<String, Object> user, Call c) {
        if (contactProblem(c) != null) return fail(contactProblem(c));
        Map<String, Object> contact = new LinkedHashMap<>();
        contact.put("recordid", String.valueOf(nextId++));
        contact.put("userid", user.get("id"));
        copyContact(c, contact);
        list(user.get("contacts")).add(contact);
        return json(true, "添加成功", null);
    }

    private String contactEdit(Map<String, Object> user, Call c) {
        if (contactProblem(c) != null) return fail(contactProblem(c));
        for (Map<String, Object> contact : list(user.get("contacts"))) {
            if (contact.get("recordid").equals(c.params.get("recordid"))) {
                copyContact(c, contact);
                return json(true, "修改成功", null);
            }
        }
        return fail("没有这个联系人");
    }

    private static void copyContact(Call c, Map<String, Object> contact) {
        for (String field : new String[]{"membername", "memberphone", "memberIDNo", "memberIDtype", "memberemail", "emergencyname", "emergencyphone"}) {
            contact.put(field, c.params.get(field));
        }
    }

    private String feed(Map<String, Object> user, Call c) {
        if (isEmpty(c.params.get("feedcontent"))) return fail("请填写反馈内容");
        Map<String, Object> feed = new LinkedHashMap<>(c.params);
        feed.remove("cookie");
        feed.put("userId", user.get("id"));
        feed.put("createdate", System.currentTimeMillis());
        feeds.add(feed);
        Map<String, Object> reply = new LinkedHashMap<>();
        reply.put("success", true);
        reply.put("info", "提交成功");
        reply.put("msg", "提交成功");
        reply.put("createdate", feed.get("createdate"));
        return gson.toJson(reply);
    }

    private List<Map<String, Object>> feedsOf(Map<String, Object> user) {
        List<Map<String, Object>> mine = new ArrayList<>();
        for (Map<String, Object> feed : feeds) if (feed.get("userId").equals(user.get("id"))) mine.add(feed);
        return mine;
    }

    private Map<String, Object> sight(Object id) {
        for (Map<String, Object> sight : list(seed.get("sights"))) {
            if (((Number) sight.get("sightId")).longValue() == Long.parseLong(String.valueOf(id))) return sight;
        }
        return null;
    }

    private String sights(Call c) {
        List<Map<String, Object>> all = list(seed.get("sights"));
        int index = parseInt(c.params.get("pageIndex"), 0), size = parseInt(c.params.get("pageSize"), all.size());
        int from = Math.min(index * size, all.size());
        return ok(all.subList(from, Math.min(from + size, all.size())));
    }

    private String favorite(Map<String, Object> user, Call c, boolean add) {
        String sightId = c.params.get("sightId");
        if (sightId == null || sight(sightId) == null) return fail("没有这个景点");
        List<Object> favorites = (List<Object>) user.get("favorites");
        if (add && !favorites.contains(sightId)) favorites.add(sightId);
        if (!add) favorites.remove(sightId);
        return json(true, add ? "收藏成功" : "已取消收藏", null);
    }

    private String favoriteCheck(Map<String, Object> user, Call c) {
        if (!((List<Object>) user.get("favorites")).contains(c.params.get("sightId"))) return fail("未收藏");
        return ok(Collections.singletonList(wishGroup(Collections.singletonList(sight(c.params.get("sightId"))))));
    }

    private String favoriteList(Map<String, Object> user) {
        List<Map<String, Object>> wishes = new ArrayList<>();
        for (Object id : (List<Object>) user.get("favorites")) wishes.add(sight(id));
        return ok(Collections.singletonList(wishGroup(wishes)));
    }

    private static Map<String, Object> wishGroup(List<Map<String, Object>> wishes) {
        Map<String, Object> group = new LinkedHashMap<>();
        group.put("withType", 1);
        group.put("wishList", wishes);
        return group;
    }

    private Map<String, Object> account(Map<String, Object> user) {
        Map<String, Object> account = new LinkedHashMap<>();
        account.put("balance", user.get("balance"));
        account.put("records", user.get("records"));
        return account;
    }

    private String withdraw(Map<String, Object> user, Call c) {
        double amount;
        try {
            amount = Double.parseDouble(c.params.get("amount"));
        } catch (RuntimeException e) {
            return fail("请输入金额");
        }
        double balance = ((Number) user.get("balance")).doubleValue();
        if (amount <= 0 || amount > balance) return fail("余额不足");
        user.put("balance", balance - amount);
        record(user, "提现", -amount);
        return json(true, "提现申请已提交", null);
    }

    private void record(Map<String, Object> user, String category, double amount) {
        Map<String, Object> record = new LinkedHashMap<>();
        record.put("category", category);
        record.put("amount", amount);
        record.put("createdate", System.currentTimeMillis());
        list(user.get("records")).add(record);
    }

    // ---------------------------------------------------------------- orders and trips

    private Map<String, Object> guideType(String id) {
        for (Map<String, Object> type : list(seed.get("guideTypes"))) if (type.get("guidetypeid").equals(id)) return type;
        return null;
    }

    private String createOrder(Map<String, Object> user, Call c) {
        List<Map<String, Object>> entries = new ArrayList<>();
        String typeId;
        if (c.params.get("orderProcess") != null) {
            Map<String, Object> process = gson.fromJson(c.params.get("orderProcess"), new TypeToken<Map<String, Object>>() {}.getType());
            typeId = str(process.get("guideTypeId"));
            entries.addAll(list(process.get("orderList")));
        } else {
            typeId = c.params.get("guideTypeId");
            entries.add(new LinkedHashMap<String, Object>(c.params));
        }
        Map<String, Object> type = guideType(typeId);
        if (type == null || entries.isEmpty()) return fail("订单信息不完整");
        List<String> numbers = new ArrayList<>();
        for (Map<String, Object> entry : entries) {
            Map<String, Object> order = new LinkedHashMap<>();
            order.put("orderId", nextId);
            order.put("orderno", String.valueOf(System.currentTimeMillis()) + (nextId++));
            order.put("status", WAIT);
            order.put("userId", user.get("id"));
            order.put("receiveId", null);
            order.put("createdate", System.currentTimeMillis());
            Long begin = parseDate(str(entry.get("begindate"))), end = parseDate(str(entry.get("enddate")));
            order.put("begindate", begin == null ? 0L : begin);
            order.put("enddate", end == null ? 0L : end);
            order.put("period", number(entry.get("period")));
            order.put("membercount", number(entry.get("membercount")));
            order.put("ordermoney", number(entry.get("ordermoney")));
            order.put("paymoney", 0);
            order.put("daydescription", entry.get("daydescription"));
            order.put("address", entry.containsKey("cityname") ? entry.get("cityname") : entry.get("address"));
            order.put("country", entry.get("country"));
            order.put("coupons", 0);
            order.put("guidetypeid", typeId);
            order.put("guidetypename", type.get("guidetypename"));
            order.put("guideprice", number(type.get("price")));
            order.put("guidepriceunit", type.get("unit"));
            order.put("guidedescription", type.get("description"));
            order.put("guideattention", type.get("attention"));
            order.put("guidecostdetail", type.get("costdetail"));
            order.put("guideimgurl", type.get("imgurl"));
            order.put("imgurl", type.get("imgurl"));
            orders.add(order);
            numbers.add(str(order.get("orderno")));
        }
        return json(true, "下单成功", numbers);
    }

    private Map<String, Object> order(String orderno) {
        for (Map<String, Object> order : orders) if (order.get("orderno").equals(orderno)) return order;
        return null;
    }

    private List<Map<String, Object>> ordersOf(Map<String, Object> user, String party, boolean trips) {
        List<Map<String, Object>> mine = new ArrayList<>();
        for (Map<String, Object> order : orders) {
            int status = (Integer) order.get("status");
            boolean trip = status == PAID || status == ACTION || status == TO_EVALUATE || status == FINISHED;
            if (user.get("id").equals(order.get(party)) && (!trips || trip)) mine.add(order);
        }
        Collections.reverse(mine);
        return mine;
    }

    private String orderDetail(Map<String, Object> user, String orderno) {
        Map<String, Object> order = order(orderno);
        if (order == null || !(user.get("id").equals(order.get("userId")) || user.get("id").equals(order.get("receiveId")) || (Integer) order.get("status") == WAIT)) {
            return fail("没有这个订单");
        }
        return ok(order);
    }

    private String waitList(Call c) {
        String city = c.params.get("currentlocation");
        List<Map<String, Object>> waiting = new ArrayList<>();
        for (Map<String, Object> order : orders) {
            // The guide's location is country and city ("意大利罗马"); an order names the city.
            if ((Integer) order.get("status") == WAIT && (isEmpty(city) || city.contains(str(order.get("address"))))) waiting.add(order);
        }
        return ok(waiting);
    }

    private String guideConfirm(Map<String, Object> guide, String orderno) {
        Map<String, Object> order = order(orderno);
        if (order == null) return fail("没有这个订单");
        if ((Integer) guide.get("role") != 1) return fail("只有向导可以接单");
        if ((Integer) order.get("status") != WAIT) return fail("订单已被接");
        order.put("status", ACCEPTED);
        order.put("receiveId", guide.get("id"));
        return json(true, "接单成功", order);
    }

    /** POST /m/order/{orderno}/{action}: cancel, wxpay, orderquery, start, complete. */
    private String orderAction(Map<String, Object> user, String orderno, String action) {
        Map<String, Object> order = order(orderno);
        if (order == null) return fail("没有这个订单");
        boolean tourist = user.get("id").equals(order.get("userId")), guide = user.get("id").equals(order.get("receiveId"));
        if (!tourist && !guide) return fail("没有这个订单");
        int status = (Integer) order.get("status");
        switch (action) {
            case "cancel":
                // Unpaid: cancelled at once. Paid: a refund is asked for; asked again while it is
                // under way, the order is cancelled; a failed refund can be asked for again.
                if (status == WAIT || status == ACCEPTED || status == CANCELLED || status == CANCEL_ASKED || status == REFUNDING) {
                    order.put("status", CANCEL_DONE);
                } else if (status == PAID || status == CANCEL_FAILED) {
                    order.put("status", CANCEL_ASKED);
                } else {
                    return fail("订单当前不能取消");
                }
                return json(true, "取消成功", null);
            case "wxpay": {
                if (status != ACCEPTED) return fail("订单当前不能支付");
                // The prepay id is made up here, the app id and merchant id are fixed texts, and
                // no sign is added, while in WeChat Pay the prepay id comes from WeChat's unified
                // order and the app's pay data is signed.
                String prepayId = "wx" + UUID.randomUUID().toString().replace("-", "").substring(0, 20);
                prepays.put(prepayId, orderno);
                Map<String, Object> pay = new LinkedHashMap<>();
                pay.put("appid", "YOUR_WEIXIN_APP_ID");
                pay.put("partnerid", "YOUR_MCH_ID");
                pay.put("prepayid", prepayId);
                pay.put("noncestr", UUID.randomUUID().toString().replace("-", ""));
                pay.put("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
                pay.put("package", "Sign=WXPay");
                return ok(pay);
            }
            case "orderquery":
                return number(order.get("paymoney")) > 0 ? json(true, "已支付", order) : fail("未支付");
            case "start":
                if (!guide || status != PAID) return fail("行程当前不能开始");
                order.put("status", ACTION);
                return json(true, "行程已开始", null);
            case "complete":
                if (status != ACTION) return fail("行程当前不能结束");
                order.put("status", TO_EVALUATE);
                return json(true, "行程已结束", null);
        }
        return null;
    }

    private String evaluate(Map<String, Object> user, Call c) {
        Map<String, Object> order = order(c.params.get("orderno"));
        if (order == null || (Integer) order.get("status") != TO_EVALUATE) return fail("行程当前不能评价");
        boolean tourist = user.get("id").equals(order.get("userId"));
        Map<String, Object> other = userById(str(order.get(tourist ? "receiveId" : "userId")));
        Map<String, Object> evaluation = new LinkedHashMap<>();
        evaluation.put("orderno", order.get("orderno"));
        evaluation.put("from", user.get("id"));
        for (String score : new String[]{"totalno", "serviceno", "languageno", "knowleadgeno"}) {
            evaluation.put(score, parseInt(c.params.get(score), 0));
        }
        evaluation.put("evaluatecontent", c.params.get("evaluatecontent"));
        evaluation.put("createdate", System.currentTimeMillis());
        list(other.get("evaluations")).add(evaluation);
        order.put("status", FINISHED);
        return json(true, "评价成功", null);
    }

    // ---------------------------------------------------------------- chat

    private String chatBackup(Map<String, Object> user, Call c) {
        if (c.params.get("content") == null) {
            // The user's messages, each with the other party of its conversation.
            List<Map<String, Object>> mine = new ArrayList<>();
            for (Map<String, Object> message : conversationsOf(user)) {
                Map<String, Object> copy = new LinkedHashMap<>(message);
                copy.put("peerPhone", user.get("phone").equals(message.get("senderPhone")) ? message.get("receiverPhone") : message.get("senderPhone"));
                mine.add(copy);
            }
            return ok(mine);
        }
        if (userByPhone(c.params.get("receiverPhone")) == null && userByAccount(null, c.params.get("receiverEmail")) == null) {
            return fail("没有这个用户");
        }
        Map<String, Object> message = new LinkedHashMap<>();
        message.put("senderPhone", user.get("phone"));
        message.put("receiverPhone", digits(c.params.get("receiverPhone")));
        message.put("content", c.params.get("content"));
        message.put("sendtime", c.params.get("sendtime"));
        messages.add(message);
        return json(true, "已备份", null);
    }

    private List<Map<String, Object>> conversationsOf(Map<String, Object> user) {
        List<Map<String, Object>> mine = new ArrayList<>();
        for (Map<String, Object> message : messages) {
            if (user.get("phone").equals(message.get("senderPhone")) || user.get("phone").equals(message.get("receiverPhone"))) mine.add(message);
        }
        return mine;
    }

    private String chatHistory(Map<String, Object> user, Call c) {
        String peer = digits(c.params.get("receiverPhone"));
        List<Map<String, Object>> between = new ArrayList<>();
        for (Map<String, Object> message : conversationsOf(user)) {
            if (peer.equals(message.get("senderPhone")) || peer.equals(message.get("receiverPhone"))) between.add(message);
        }
        int index = parseInt(c.params.get("pageIndex"), 0), size = parseInt(c.params.get("pageSize"), between.size());
        int from = Math.min(index * size, between.size());
        return ok(between.subList(from, Math.min(from + Math.max(size, 0), between.size())));
    }

    private String chatUserInfo(Call c) {
        List<Map<String, Object>> infos = new ArrayList<>();
        for (String phone : str(c.params.get("phone")).split(",")) {
            Map<String, Object> user = userByPhone(phone);
            if (user == null) continue;
            Map<String, Object> info = new LinkedHashMap<>();
            info.put("phone", user.get("phone"));
            info.put("nickname", user.get("nickname") != null ? user.get("nickname") : user.get("phone"));
            info.put("header", user.get("header"));
            infos.add(info);
        }
        return ok(infos);
    }

    // ---------------------------------------------------------------- helpers

    @SuppressWarnings("unchecked")
    private static List<Map<String, Object>> list(Object value) {
        return (List<Map<String, Object>>) value;
    }

    private static String str(Object value) {
        return value == null ? "" : value instanceof Double && (Double) value == Math.rint((Double) value)
                ? String.valueOf(((Double) value).longValue()) : String.valueOf(value);
    }

    private static int number(Object value) {
        return value instanceof Number ? ((Number) value).intValue() : parseInt(str(value), 0);
    }

    private static String digits(String value) {
        return value == null ? "" : value.replaceAll("[^0-9]", "");
    }

    private static boolean isEmpty(String value) {
        return value == null || value.isEmpty();
    }

    private static int parseInt(String value, int fallback) {
        try {
            return (int) Double.parseDouble(value);
        } catch (RuntimeException e) {
            return fallback;
        }
    }

    /** "yyyy-MM-dd", with or without a time, or epoch milliseconds. */
    private static Long parseDate(String value) {
        if (isEmpty(value)) return null;
        if (value.matches("\\d{9,}")) return Long.parseLong(value);
        try {
            return new SimpleDateFormat("yyyy-MM-dd", Locale.ROOT).parse(value).getTime();
        } catch (ParseException e) {
            return null;
        }
    }
}
