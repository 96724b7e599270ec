/*
 * Stand-in for the app's backend server, which can't be had here: the freight platform's API that
 * net/ApiService calls (POST /api.php?s=/Controller/action, form fields, token as form field "token"),
 * the splash config host (GET /YwLAkE9), the APK download (GET /app.apk), the Qiniu upload host
 * (multipart POST / with parts token, key, file) and the file host for uploaded files (GET /files/<key>).
 * It binds 127.0.0.1 only and keeps everything in memory; it does the platform's work (accounts, SMS codes,
 * prices, orders, payments, wallet, journal, VIP, locations), with no canned answers.
 * Replies: {"code":200,"msg":"…","data":{…}}; a failure has another code and a Chinese msg; a missing,
 * unknown or superseded token gets code 401 "账号已在其它地点登录，请重新登录" (a login invalidates the
 * user's older token).
 *
 * Seed accounts (password "123456" both):
 *   customer 13911110000 (张三), driver 13922220000 (李师傅, 沪A12345, last position 31.2304,121.4737).
 * The SMS gateway: each code is printed to stdout and readable through lastSmsCode(phone).
 *
 * Back-office rules it applies by itself:
 *   - prices: car type start price covering the first 5 km plus a price per further km, +50 tail plate
 *     (types 5-7), +30 open top (types whose isOpenTheTop is "1"), as calCost quotes them; placeOrders keeps the
 *     cost and prepay the app sends (what the customer confirmed), refusing a missing or non-numeric one;
 *   - the wallet way (payWay "3") is settled at once from the balance; the VIP way ("4", VIP customers only)
 *     is booked at once to VIPUnpaid; a balance payment makes the order "5" and credits the driver with
 *     cost + extra charges; cancelling a "0" order refunds a paid prepay to the wallet (or VIPUnpaid);
 *   - withdraw needs the bound account of that way and at most the wallet balance; VIP application needs
 *     5 shipped orders ("3","4","5","1","7") and both ID pictures, and puts isVip to "2" (under review).
 * Back-office work done only through calls (tests make them): createDriver, dispatch (without a driver it
 * picks the driver whose last position is nearest the pickup point), decideVip, markPaid (Alipay/WeChat
 * payments stay unpaid until then; lastPaymentNo finds them), setSplash.
 */
package backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

public class BackendServer {
    public static final String LOGOUT_MSG = "账号已在其它地点登录，请重新登录";
    private static final Set<String> OPEN = new HashSet<>(Arrays.asList("CDlogin/Login", "CDlogin/sendMessage",
            "CDlogin/sendForgotMessage", "CDlogin/register", "CDlogin/forgotPassword", "Car/carsInfo"));
    /** carType, carName, length, width, height (m), volume (m³), maximumLoad (kg), isOpenTheTop, start price, per km. */
    private static final String[][] CARS = {
            {"1", "微型面包车", "1.8", "1.3", "1.1", "2", "800", "0", "30", "2.5"},
            {"2", "中型面包车", "2.7", "1.5", "1.5", "6", "1500", "0", "45", "3.0"},
            {"3", "小型货车", "2.8", "1.6", "1.8", "8", "2000", "0", "60", "3.5"},
            {"4", "4.2米厢式货车", "4.2", "1.8", "1.8", "12", "4000", "0", "120", "4.5"},
            {"5", "5.2米厢式货车", "5.2", "2.0", "1.9", "17", "4500", "0", "160", "5.0"},
            {"6", "6.8米高栏车", "6.8", "2.4", "2.1", "33", "6000", "1", "220", "6.0"},
            {"7", "7.6米高栏车", "7.6", "2.4", "2.2", "39", "9000", "1", "280", "7.0"}};
    private static final String[] PHOTO_KEYS = {"checkUpPOne", "checkUpPTwo", "checkUpPThr", "checkUpPFour",
            "checkUpPFive", "checkUpPSix", "checkUpPSeven", "checkUpPEight", "checkUpPNine"};
    private static final String[] VOUCHER_KEYS = {"voucher", "voucherTwo", "voucherThree", "voucherFour", "voucherFive"};
    private static final String[] ORDER_FIELDS = {"entrustment", "entrustmentPhone", "startingAddress",
            "startingAddressLatitude", "startingAddressLongitude", "receiver", "receiverPhone", "receivingAddress",
            "receivingAddressLatitude", "receivingAddressLongitude", "extractTime", "expectedArrivalTime", "carType",
            "openTheTop", "goods", "poNum", "shippingMark", "quantity", "packing", "stere", "singleLength",
            "singleWidth", "singleHeight", "allWeight", "remark", "deliverGoodsCity", "deliverGoodsArea"};
    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");

    private static class Fail extends RuntimeException {
        final int code;

        Fail(int code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    private static class Upload {
        final byte[] data;
        final String type;

        Upload(byte[] data, String type) {
            this.data = data;
            this.type = type;
        }
    }

    private final HttpServer http;
    private final ExecutorService pool;
    private final String base;
    private final Gson gson = new GsonBuilder().disableHtmlEscaping().create();
    private final Random random = new Random();
    private final Map<String, JsonObject> users = new LinkedHashMap<>();
    private final Map<String, String> tokens = new HashMap<>();
    private final Map<String, String> codes = new HashMap<>();
    private final Map<String, String> lastCodes = new HashMap<>();
    private final Map<String, JsonObject> orders = new LinkedHashMap<>();
    private final Map<String, JsonObject> payments = new LinkedHashMap<>();
    private final Map<String, Upload> files = new HashMap<>();
    private final Set<String> uploadTokens = new HashSet<>();
    private final JsonObject splash = new JsonObject();
    private final byte[] apk;
    private int userSeq = 1, orderSeq = 1001, paySeq = 1, journalSeq = 1;
    private String msg;

    private BackendServer(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        base = "http://127.0.0.1:" + http.getAddress().getPort();
        pool = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "backend-stand-in");
            t.setDaemon(true);
            return t;
        });
        reset();
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(bytes)) {
            zip.putNextEntry(new ZipEntry("AndroidManifest.xml"));
            zip.write("<manifest package=\"com.gallatro.transport\"/>".getBytes(StandardCharsets.UTF_8));
            zip.putNextEntry(new ZipEntry("classes.dex"));
            zip.write(new byte[]{'d', 'e', 'x', '\n', '0', '3', '5', 0});
        }
        apk = bytes.toByteArray();
        http.createContext("/", this::handle);
        http.setExecutor(pool);
        http.start();
    }

    // ---------------------------------------------------------------- public calls (start, tests, back office)

    /** Starts on 127.0.0.1:port (0 = a free port). */
    public static BackendServer start(int port) {
        try {
            return new BackendServer(port);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public static void main(String[] args) {
        BackendServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.out.println(server.url());
    }

    /** e.g. "http://127.0.0.1:4567", no trailing slash. */
    public String url() {
        return base;
    }

    public String apkUrl() {
        return base + "/app.apk";
    }

    public void stop() {
        http.stop(0);
        pool.shutdownNow();
    }

    /** Drops all state and seeds the two accounts and the splash config again (tests start from here). */
    public synchronized void reset() {
        for (Map<?, ?> m : Arrays.asList(users, tokens, codes, lastCodes, orders, payments, files)) m.clear();
        uploadTokens.clear();
        userSeq = 1;
        orderSeq = 1001;
        paySeq = 1;
        journalSeq = 1;
        JsonObject c = newUser("customer", "13911110000", "123456", "张三");
        put(c, "identityCard", "310101199001011234");
        createDriver("13922220000", "123456", "李师傅", "沪A12345", "310101198503154321");
        JsonObject d = byPhone("13922220000");
        put(d, "latitude", "31.2304", "longitude", "121.4737");
        splash.addProperty("openUpData", false);
        splash.addProperty("openBCURL", false);
        put(splash, "BCURL", "", "openUpURL", apkUrl(), "bgImage", "");
    }

    /** The last SMS code sent to this phone (any purpose), or null. */
    public synchronized String lastSmsCode(String phone) {
        return lastCodes.get(phone);
    }

    /** The back office creates a driver account; returns its driverId. */
    public synchronized String createDriver(String phone, String password, String name, String carNumber,
                                            String drivingLicense) {
        if (byPhone(phone) != null) throw new IllegalArgumentException("phone already registered: " + phone);
        JsonObject d = newUser("driver", phone, password, name);
        put(d, "carNumber", carNumber, "drivingLicense", drivingLicense);
        return s(d, "id");
    }

    /** Dispatches a placed ("0") order to the driver nearest its pickup point (by last position), else the first driver. */
    public synchronized String dispatch(String orderId) {
        JsonObject o = orderOrThrow(orderId);
        double lat = dbl(s(o, "startingAddressLatitude")), lng = dbl(s(o, "startingAddressLongitude"));
        JsonObject best = null;
        double bestKm = Double.MAX_VALUE;
        for (JsonObject u : users.values()) {
            if (!"driver".equals(s(u, "type"))) continue;
            double km = s(u, "latitude").isEmpty() ? Double.MAX_VALUE / 2
                    : km(lat, lng, dbl(s(u, "latitude")), dbl(s(u, "longitude")));
            if (best == null || km < bestKm) {
                best = u;
                bestKm = km;
            }
        }
        if (best == null) throw new IllegalStateException("no driver");
        return dispatch(orderId, s(best, "mobPhone"));
    }

    /** Dispatches a placed ("0") order to the driver with this phone: status "6"; returns the driverId. */
    public synchronized String dispatch(String orderId, String driverPhone) {
        JsonObject o = orderOrThrow(orderId), d = byPhone(driverPhone);
        if (d == null || !"driver".equals(s(d, "type"))) throw new IllegalArgumentException("no driver " + driverPhone);
        if (!"0".equals(s(o, "orderStatus"))) throw new IllegalStateException("order " + orderId + " is " + s(o, "orderStatus"));
        put(o, "driverId", s(d, "id"), "orderStatus", "6");
        notice(o, "订单已派给司机" + s(d, "name") + "，等待司机确认");
        return s(d, "id");
    }

    /** Decides a customer's VIP state: approve → isVip "1", otherwise "0". */
    public synchronized void decideVip(String customerPhone, boolean approve) {
        JsonObject u = byPhone(customerPhone);
        if (u == null || !"customer".equals(s(u, "type"))) throw new IllegalArgumentException("no customer " + customerPhone);
        put(u, "isVip", approve ? "1" : "0");
    }

    /** The newest unpaid Alipay/WeChat payment (prepay, balance, recharge or arrears) of this user, or null. */
    public synchronized String lastPaymentNo(String phone) {
        JsonObject u = byPhone(phone);
        String no = null;
        for (JsonObject p : payments.values())
            if (u != null && s(p, "userId").equals(s(u, "id")) && "0".equals(s(p, "paid"))) no = s(p, "no");
        return no;
    }

    /** What a payment provider's confirmation does: marks the payment paid and applies it. */
    public synchronized void markPaid(String paymentNo) {
        JsonObject p = payments.get(paymentNo);
        if (p == null) throw new IllegalArgumentException("no payment " + paymentNo);
        if ("0".equals(s(p, "paid"))) settle(p);
    }

    /** Sets the splash config; a null string keeps the current value. */
    public synchronized void setSplash(boolean openUpData, boolean openBCURL, String bcUrl, String openUpUrl,
                                       String bgImage) {
        splash.addProperty("openUpData", openUpData);
        splash.addProperty("openBCURL", openBCURL);
        if (bcUrl != null) splash.addProperty("BCURL", bcUrl);
        if (openUpUrl != null) splash.addProperty("openUpURL", openUpUrl);
        if (bgImage != null) splash.addProperty("bgImage", bgImage);
    }

    /** A copy of the user record (password, wallet, isVip, VIPUnpaid, _journal, _notices, …), or null. */
    public synchronized JsonObject user(String phone) {
        JsonObject u = byPhone(phone);
        return u == null ? null : u.deepCopy();
    }

    /** A copy of the order record (app fields plus _customerId, _prepayPaid, _star, …), or null. */
    public synchronized JsonObject order(String orderId) {
        JsonObject o = orders.get(orderId);
        return o == null ? null : o.deepCopy();
    }

    /** Copies of all orders, oldest first. */
    public synchronized List<JsonObject> orders() {
        return orders.values().stream().map(JsonObject::deepCopy).collect(Collectors.toList());
    }

    /** Runs an API route (e.g. "Customer/placeOrders") as the user with this phone, without HTTP; returns the envelope. */
    public synchronized JsonObject call(String phone, String route, Map<String, String> form) {
        JsonObject u = byPhone(phone);
        if (u == null) throw new IllegalArgumentException("no user " + phone);
        return api(route, new HashMap<>(form), new HashMap<>(), u);
    }

    // ---------------------------------------------------------------- HTTP

    private synchronized void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            byte[] body = readAll(ex.getRequestBody());
            Map<String, String> f = new HashMap<>();
            Map<String, Upload> parts = new HashMap<>();
            if (path.equals("/api.php")) {
                parseForm(ex.getRequestURI().getRawQuery(), f);
                String route = f.remove("s");
                parseBody(ex, body, f, parts);
                send(ex, 200, "application/json; charset=utf-8", gson.toJson(
                        api(route == null ? "" : route.replaceAll("^/+", ""), f, parts, null)).getBytes(StandardCharsets.UTF_8));
            } else if (path.equals("/YwLAkE9")) {
                JsonObject o = new JsonObject();
                o.add("data", splash.deepCopy());
                send(ex, 200, "application/json; charset=utf-8", gson.toJson(o).getBytes(StandardCharsets.UTF_8));
            } else if (path.equals("/app.apk")) {
                send(ex, 200, "application/vnd.android.package-archive", apk);
            } else if (path.startsWith("/files/") && files.containsKey(path.substring(7))) {
                Upload u = files.get(path.substring(7));
                send(ex, 200, u.type, u.data);
            } else if (path.equals("/") && "POST".equals(ex.getRequestMethod())) {
                parseBody(ex, body, f, parts);
                ex.getResponseHeaders().add("X-Reqid", hex(8));
                JsonObject r = new JsonObject();
                Upload file = parts.get("file");
                // Only membership in uploadTokens is checked here. The deadline and scope in the
                // token's policy are never read, and its middle part is random hex. Qiniu, by
                // contrast, verifies an upload token's signature and refuses an expired token.
                if (!uploadTokens.contains(f.get("token"))) {
                    r.addProperty("error", "bad token");
                    send(ex, 401, "application/json", gson.toJson(r).getBytes(StandardCharsets.UTF_8));
                } else if (file == null) {
                    r.addProperty("error", "file is empty");
                    send(ex, 400, "application/json", gson.toJson(r).getBytes(StandardCharsets.UTF_8));
                } else {
                    String key = f.get("key");
                    if (key == null || key.isEmpty()) key = hex(8) + ext(f.get("file.filename"));
                    files.put(key, new Upload(file.data, typeOf(key, file.type)));
                    byte[] sha = MessageDigest.getInstance("SHA-1").digest(file.data);
                    byte[] etag = new byte[21];
                    etag[0] = 0x16;
                    System.arraycopy(sha, 0, etag, 1, 20);
                    put(r, "key", key, "hash", Base64.getUrlEncoder().encodeToString(etag));
                    send(ex, 200, "application/json", gson.toJson(r).getBytes(StandardCharsets.UTF_8));
                }
            } else {
                send(ex, 404, "text/plain", "Not Found".getBytes(StandardCharsets.UTF_8));
            }
        } catch (Exception e) {
            e.printStackTrace();
            send(ex, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        } finally {
            ex.close();
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        return out.toByteArray();
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, "HEAD".equals(ex.getRequestMethod()) ? -1 : body.length);
        if (!"HEAD".equals(ex.getRequestMethod())) try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }

    private static void parseForm(String raw, Map<String, String> f) throws IOException {
        if (raw == null || raw.isEmpty()) return;
        for (String pair : raw.split("&")) {
            int i = pair.indexOf('=');
            if (pair.isEmpty()) continue;
            f.put(URLDecoder.decode(i < 0 ? pair : pair.substring(0, i), "UTF-8"),
                    i < 0 ? "" : URLDecoder.decode(pair.substring(i + 1), "UTF-8"));
        }
    }

    /** Form bodies into f; multipart text parts into f, file parts into parts (and "<name>.filename" into f). */
    private static void parseBody(HttpExchange ex, byte[] body, Map<String, String> f, Map<String, Upload> parts)
            throws IOException {
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        if (type == null || !type.toLowerCase().startsWith("multipart/")) {
            parseForm(new String(body, StandardCharsets.UTF_8), f);
            return;
        }
        Matcher b = Pattern.compile("boundary=\"?([^\";]+)").matcher(type);
        if (!b.find()) return;
        String all = new String(body, StandardCharsets.ISO_8859_1), delim = "--" + b.group(1);
        int pos = all.indexOf(delim);
        while (pos >= 0 && !all.startsWith("--", pos + delim.length())) {
            int headEnd = all.indexOf("\r\n\r\n", pos);
            int next = headEnd < 0 ? -1 : all.indexOf("\r\n" + delim, headEnd);
            if (next < 0) break;
            String head = new String(all.substring(pos + delim.length(), headEnd).getBytes(StandardCharsets.ISO_8859_1),
                    StandardCharsets.UTF_8);
            byte[] data = all.substring(headEnd + 4, next).getBytes(StandardCharsets.ISO_8859_1);
            String name = attr(head, "name"), filename = attr(head, "filename");
            Matcher ct = Pattern.compile("(?i)content-type:\\s*([^\\r\\n]+)").matcher(head);
            if (name != null && filename == null) f.put(name, new String(data, StandardCharsets.UTF_8));
            else if (name != null) {
                parts.put(name, new Upload(data, ct.find() ? ct.group(1).trim() : "application/octet-stream"));
                f.put(name + ".filename", filename);
            }
            pos = next + 2;
        }
    }

    private static String attr(String head, String key) {
        Matcher m = Pattern.compile(";\\s*" + key + "=\"([^\"]*)\"").matcher(head);
        return m.find() ? m.group(1) : null;
    }

    private static String ext(String name) {
        int i = name == null ? -1 : name.lastIndexOf('.');
        return i < 0 ? "" : name.substring(i);
    }

    private static String typeOf(String key, String sent) {
        String e = ext(key).toLowerCase();
        switch (e) {
            case ".jpg": case ".jpeg": return "image/jpeg";
            case ".png": return "image/png";
            case ".gif": return "image/gif";
            case ".webp": return "image/webp";
            case ".pdf": return "application/pdf";
            case ".doc": return "application/msword";
            case ".docx": return "application/vnd.openxmlformats-officedocument.wordprocessingml.document";
            case ".xls": return "application/vnd.ms-excel";
            case ".xlsx": return "application/vnd.openxmlformats-officedocument.spreadsheetml.sheet";
            case ".txt": return "text/plain; charset=utf-8";
            case ".apk": return "application/vnd.android.package-archive";
            default: return sent == null || sent.isEmpty() ? "application/octet-stream" : sent;
        }
    }

    // ---------------------------------------------------------------- API

    private JsonObject api(String route, Map<String, String> f, Map<String, Upload> parts, JsonObject as) {
        msg = "操作成功";
        JsonObject r = new JsonObject();
        try {
            JsonObject me = as;
            if (me == null && !OPEN.contains(route)) {
                String id = tokens.get(v(f, "token"));
                if (id == null) throw new Fail(401, LOGOUT_MSG);
                me = users.get(id);
            }
            boolean customer = me != null && "customer".equals(s(me, "type"));
            if (route.startsWith("Customer/") && !customer) throw new Fail(403, "司机账号不能使用货主功能");
            if (route.startsWith("Driver/") && customer) throw new Fail(403, "货主账号不能使用司机功能");
            JsonElement data = endpoint(route, f, parts, me);
            r.addProperty("code", 200);
            r.addProperty("msg", msg);
            r.add("data", data == null ? new JsonObject() : data);
        } catch (Fail e) {
            r.addProperty("code", e.code);
            r.addProperty("msg", e.getMessage());
            r.add("data", new JsonObject());
        } catch (RuntimeException e) {
            e.printStackTrace();
            r.addProperty("code", 500);
            r.addProperty("msg", "服务器繁忙，请稍后再试");
            r.add("data", new JsonObject());
        }
        return r;
    }

    private JsonElement endpoint(String route, Map<String, String> f, Map<String, Upload> parts, JsonObject me) {
        switch (route) {
            case "CDlogin/Login": {
                JsonObject u = byPhone(v(f, "mobPhone"));
                need(u != null, "该手机号未注册");
                need(s(u, "password").equals(v(f, "password")), "密码错误");
                tokens.values().removeIf(s(u, "id")::equals);
                String token = "t" + hex(16);
                tokens.put(token, s(u, "id"));
                msg = "登录成功";
                return obj("token", token, "type", s(u, "type"), "customerName", s(u, "name"),
                        "headSculpture", fileUrl(s(u, "picture")), "hxUsername", "hx" + s(u, "mobPhone"),
                        "hxPassword", "hx" + s(u, "id"), "hxUuid", s(u, "id"));
            }
            case "CDlogin/sendMessage":
                return sendCode(f, "register", null);
            case "CDlogin/sendForgotMessage":
                return sendCode(f, "forgot", null);
            case "CDlogin/sendModifyMessage":
                return sendCode(f, "modify", me);
            case "CDlogin/register":
            case "CDlogin/forgotPassword":
            case "CDlogin/modifyPassword": {
                String purpose = route.endsWith("register") ? "register" : route.endsWith("forgotPassword") ? "forgot" : "modify";
                String phone = v(f, "mobPhone"), key = purpose + ":" + phone;
                need(!phone.isEmpty(), "请输入手机号");
                need(codes.containsKey(key) && codes.get(key).equals(v(f, "verCode")), "验证码错误");
                need(!v(f, "password").isEmpty(), "请输入密码");
                need(v(f, "password").equals(v(f, "confirmPassword")), "两次输入的密码不一致");
                JsonObject u = byPhone(phone);
                if (purpose.equals("register")) {
                    need(u == null, "该手机号已注册");
                    need(!v(f, "customerName").isEmpty(), "请输入真实姓名");
                    need(!v(f, "identityCard").isEmpty(), "请输入身份证号");
                    put(newUser("customer", phone, v(f, "password"), v(f, "customerName")), "identityCard", v(f, "identityCard"));
                    msg = "注册成功";
                } else {
                    need(u != null, "该手机号未注册");
                    need(me == null || me == u, "请输入当前账号的手机号");
                    put(u, "password", v(f, "password"));
                    msg = "密码修改成功";
                }
                codes.remove(key);
                return null;
            }
            case "CDlogin/getSevenCowToken": {
                String policy = "{\"scope\":\"transport\",\"deadline\":" + (System.currentTimeMillis() / 1000 + 86400 * 365) + "}";
                String token = "stand-in:" + hex(10) + ":"
                        + Base64.getUrlEncoder().encodeToString(policy.getBytes(StandardCharsets.UTF_8));
                uploadTokens.add(token);
                return obj("uploadToken", token);
            }
            case "Car/carsInfo": {
                JsonArray list = new JsonArray();
                for (String[] c : CARS) {
                    JsonObject o = obj("carType", c[0], "carName", c[1], "isOpenTheTop", c[7]);
                    o.addProperty("length", Double.parseDouble(c[2]));
                    o.addProperty("width", Double.parseDouble(c[3]));
                    o.addProperty("height", Double.parseDouble(c[4]));
                    o.addProperty("volume", Double.parseDouble(c[5]));
                    o.addProperty("maximumLoad", Double.parseDouble(c[6]));
                    list.add(o);
                }
                JsonObject d = new JsonObject();
                d.add("carsInfo", list);
                return d;
            }
            case "Location/updateLocation":
                put(me, "latitude", String.valueOf(coord(v(f, "latitude"))), "longitude", String.valueOf(coord(v(f, "longitude"))));
                return null;
            case "Location/orderLocation": {
                JsonObject o = myOrder(f, me, !"customer".equals(s(me, "type")));
                JsonObject d = users.get(s(o, "driverId"));
                need(d != null, "订单尚未分配司机");
                need(!s(d, "latitude").isEmpty(), "暂无司机位置信息");
                JsonObject l = obj("driverId", s(d, "id"), "orderId", s(o, "orderId"), "driverName", s(d, "name"),
                        "driverLatitude", s(d, "latitude"), "driverLongitude", s(d, "longitude"));
                for (String k : new String[]{"startingAddress", "startingAddressLatitude", "startingAddressLongitude",
                        "receivingAddress", "receivingAddressLatitude", "receivingAddressLongitude"}) put(l, k, s(o, k));
                JsonObject r = new JsonObject();
                r.add("orderLocation", l);
                return r;
            }
            case "Customer/customerHome":
            case "Driver/driverHome": {
                boolean customer = route.startsWith("Customer");
                JsonObject best = null;
                for (JsonObject o : orders.values()) {
                    String st = s(o, "orderStatus");
                    if (customer && s(o, "_customerId").equals(s(me, "id")) && !st.equals("8")) best = o;
                    if (!customer && s(o, "driverId").equals(s(me, "id")) && "623".contains(st)
                            && (best == null || "623".indexOf(st) < "623".indexOf(s(best, "orderStatus")))) best = o;
                }
                JsonObject r = profile(me);
                if (best != null) r.add("recentOrder", obj("orderId", s(best, "orderId"), "orderStatus", s(best, "orderStatus"),
                        "startingAddress", s(best, "startingAddress"), "receivingAddress", s(best, "receivingAddress")));
                return r;
            }
            case "Customer/orderNotified": {
                JsonArray news = me.getAsJsonArray("_notices");
                JsonObject r = new JsonObject();
                if (news.size() > 0) r.add("data", news.get(news.size() - 1));
                me.add("_notices", new JsonArray());
                return r;
            }
            case "Customer/myCenter":
            case "Driver/myCenter":
            case "Customer/myInformation":
            case "Driver/myInformation":
                return profile(me);
            case "Customer/editInformationPost":
            case "Driver/editInformationPost": {
                String phone = f.get("mobPhone");
                if (phone != null && !phone.equals(s(me, "mobPhone"))) {
                    need(phone.matches("1\\d{10}"), "请输入正确的手机号码");
                    need(byPhone(phone) == null, "该手机号已被注册");
                    put(me, "mobPhone", phone);
                }
                String name = f.get("customer".equals(s(me, "type")) ? "customerName" : "driverName");
                if (name != null) put(me, "name", name);
                for (String k : new String[]{"gender", "alipayNum", "wechatNum", "picture"})
                    if (f.get(k) != null && (!k.equals("picture") || !f.get(k).isEmpty())) put(me, k, f.get(k));
                msg = "保存成功";
                return profile(me);
            }
            case "Customer/myJournals":
            case "Driver/myJournals": {
                LocalDate from = day(v(f, "startTime")), to = day(v(f, "endTime"));
                List<JsonObject> rows = new ArrayList<>();
                for (JsonElement j : me.getAsJsonArray("_journal"))
                    if (inRange(s(j.getAsJsonObject(), "addTime"), from, to)) rows.add(j.getAsJsonObject());
                Collections.reverse(rows);
                return page(rows, num(v(f, "pageNo"), 1), num(v(f, "pageSize"), 10), true, "journalsList");
            }
            case "Customer/withdrawMoney":
            case "Driver/withdrawMoney": {
                BigDecimal money = money(v(f, "money"), "请输入正确的金额");
                need(money.signum() > 0, "提现金额不能为0");
                String way = v(f, "payWay");
                need(in(way, "1", "2"), "请选择提现方式");
                need(!s(me, way.equals("1") ? "alipayNum" : "wechatNum").isEmpty(),
                        way.equals("1") ? "您未绑定支付宝账号，请去我的基本资料页面绑定支付宝账号" : "您未绑定微信账号，请去我的基本资料页面绑定微信账号");
                need(money.compareTo(money(s(me, "wallet"), "")) <= 0, "提现金额不能大于账户余额");
                addWallet(me, money.negate());
                journal(me, way.equals("1") ? "提现到支付宝" : "提现到微信", money, false);
                msg = "提现申请已提交";
                return null;
            }
            case "Customer/recharge": {
                BigDecimal money = money(v(f, "money"), "请输入正确的金额");
                need(money.signum() > 0, "充值金额不能为0");
                need(in(v(f, "payWay"), "1", "2"), "请选择支付宝或微信支付");
                return pay(me, "recharge", null, money, v(f, "payWay"));
            }
            case "Customer/payVIPArrears": {
                BigDecimal due = money(s(me, "VIPUnpaid"), "");
                need(due.signum() > 0, "暂无VIP欠款");
                need(in(v(f, "payWay"), "1", "2", "3"), "请选择支付方式");
                return pay(me, "arrears", null, due, v(f, "payWay"));
            }
            case "Customer/myVIP": {
                List<JsonObject> rows = new ArrayList<>();
                for (JsonObject o : orders.values())
                    if (s(o, "_customerId").equals(s(me, "id")) && money(s(o, "_vipAmount"), "").signum() > 0)
                        rows.add(obj("orderId", s(o, "orderId"), "orderNumber", s(o, "orderNumber"), "customerName", s(me, "name"),
                                "goods", s(o, "goods"), "startingAddress", s(o, "startingAddress"),
                                "receivingAddress", s(o, "receivingAddress"), "cost", s(o, "cost"), "addTime", s(o, "addTime")));
                Collections.reverse(rows);
                JsonObject r = page(rows, num(v(f, "page"), 1), num(v(f, "pageSize"), 10), true, "ordersList");
                r.addProperty("VIPUnpaid", s(me, "VIPUnpaid"));
                return r;
            }
            case "Customer/VIPArea":
                return obj("countOrders", String.valueOf(shipped(me)));
            case "Customer/applyVIP":
                vipCheck(me);
                return null;
            case "Customer/proveIdentity": {
                vipCheck(me);
                need(parts.containsKey("frontImg"), "请上传身份证正面照");
                need(parts.containsKey("backImg"), "请上传身份证反面照");
                for (String k : new String[]{"frontImg", "backImg"}) {
                    String key = "id" + s(me, "id") + "_" + k + ext(f.get(k + ".filename"));
                    files.put(key, new Upload(parts.get(k).data, typeOf(key, parts.get(k).type)));
                    put(me, k.equals("frontImg") ? "idCardFront" : "idCardBack", key);
                }
                put(me, "isVip", "2");
                msg = "申请已提交，请等待审核";
                return null;
            }
            case "Customer/calCost":
                return obj("calCost", fmt(price(v(f, "carType"), v(f, "distance"), "1".equals(f.get("tailPlate")),
                        "1".equals(f.get("openTheTop")))));
            case "Customer/costDetails": {
                BigDecimal total = money(v(f, "calCost"), "运费有误"), prepay = total.multiply(new BigDecimal("0.2"));
                JsonArray rows = new JsonArray();
                rows.add(obj("name", "总运费", "money", fmt(total)));
                rows.add(obj("name", "预付款(20%)", "money", fmt(prepay)));
                rows.add(obj("name", "到付尾款", "money", fmt(total.subtract(prepay))));
                JsonObject r = obj("distance", fmt(money(v(f, "distance"), "路线距离有误").divide(new BigDecimal(1000))),
                        "calCost", fmt(total));
                r.add("costDetails", rows);
                return r;
            }
            case "Customer/placeOrders":
                return placeOrder(f, me);
            case "Customer/myOrders": {
                String st = v(f, "orderStatus");
                String set = st.equals("2") ? "26" : st.equals("4") ? "47" : st.equals("1") ? "518" : st;
                List<JsonObject> rows = new ArrayList<>();
                for (JsonObject o : orders.values())
                    if (s(o, "_customerId").equals(s(me, "id")) && (set.isEmpty() || set.contains(s(o, "orderStatus"))))
                        rows.add(orderOut(o));
                Collections.reverse(rows);
                return page(rows, 1, Math.max(1, rows.size()), false, "ordersList");
            }
            case "Customer/cancelOrder": {
                JsonObject o = myOrder(f, me, false);
                need(s(o, "orderStatus").equals("0"), "司机已接单，订单不能取消");
                put(o, "orderStatus", "8");
                payments.values().removeIf(p -> s(p, "orderId").equals(s(o, "orderId")) && "0".equals(s(p, "paid")));
                BigDecimal vip = money(s(o, "_vipAmount"), ""), unpaid = money(s(me, "VIPUnpaid"), "");
                BigDecimal refund = "1".equals(s(o, "_prepayPaid")) ? money(s(o, "prepay"), "") : BigDecimal.ZERO;
                if (vip.signum() > 0) {
                    put(me, "VIPUnpaid", fmt(unpaid.subtract(vip.min(unpaid))));
                    put(o, "_vipAmount", "0.00");
                    refund = vip.subtract(vip.min(unpaid));
                }
                if (refund.signum() > 0) {
                    addWallet(me, refund);
                    journal(me, "订单取消退款 " + s(o, "orderNumber"), refund, true);
                }
                put(o, "_prepayPaid", "0");
                msg = "订单已取消";
                return null;
            }
            case "Customer/orderInfo":
            case "Driver/orderInfo": {
                JsonObject r = new JsonObject();
                r.add("orderInfo", orderOut(myOrder(f, me, route.startsWith("Driver"))));
                return r;
            }
            case "Customer/payOrder": {
                JsonObject o = myOrder(f, me, false);
                need("47".contains(s(o, "orderStatus")), "当前订单状态不能支付");
                need(in(v(f, "payWay"), "1", "2", "3", "4"), "请选择支付方式");
                return pay(me, "balance", o, due(o), v(f, "payWay"));
            }
            case "Customer/evaluateOrder": {
                JsonObject o = myOrder(f, me, false);
                need(s(o, "orderStatus").equals("5"), "当前订单不能评价");
                int star = num(v(f, "star"), 0);
                need(star >= 1 && star <= 5, "请选择评分");
                need(!v(f, "comment").isEmpty(), "请输入评价内容");
                put(o, "orderStatus", "1", "alreadyComment", "1", "_star", String.valueOf(star), "_comment", v(f, "comment"),
                        "_inspectorPicture", fileUrl(v(f, "inspectorPicture")));
                msg = "评价成功";
                return null;
            }
            case "Customer/abnormalOrder": {
                JsonObject o = myOrder(f, me, false);
                need(!v(f, "comment").isEmpty(), "请输入反馈内容");
                if (!o.has("_complaints")) o.add("_complaints", new JsonArray());
                o.getAsJsonArray("_complaints").add(obj("comment", v(f, "comment"),
                        "abnormalPicture", fileUrl(v(f, "abnormalPicture")), "addTime", now()));
                msg = "反馈已提交";
                return null;
            }
            case "Customer/driverDetail": {
                JsonObject d = users.get(v(f, "driverId"));
                need(d != null && "driver".equals(s(d, "type")), "司机不存在");
                return obj("headSculpture", fileUrl(s(d, "picture")), "driverName", s(d, "name"), "mobPhone", s(d, "mobPhone"),
                        "carNumber", s(d, "carNumber"), "drivingLicense", s(d, "drivingLicense"));
            }
            case "Driver/myOrders": {
                boolean history = v(f, "type").equals("1");
                LocalDate from = day(v(f, "startTime")), to = day(v(f, "endTime"));
                List<JsonObject> rows = new ArrayList<>();
                for (JsonObject o : orders.values())
                    if (s(o, "driverId").equals(s(me, "id")) && (history ? "4751".contains(s(o, "orderStatus"))
                            && inRange(s(o, "_deliveredTime"), from, to) : "623".contains(s(o, "orderStatus"))))
                        rows.add(orderOut(o));
                Collections.reverse(rows);
                return page(rows, num(v(f, "page"), 1), 10, false, "ordersList");
            }
            case "Driver/confirmDispatch":
                return step(myOrder(f, me, true), "6", "2", "当前订单不能接单", "司机已确认接单");
            case "Driver/loadGoods":
                return step(myOrder(f, me, true), "2", "3", "当前订单不能装货", "货物已装车，运输中");
            case "Driver/orderDelivered": {
                JsonObject o = myOrder(f, me, true);
                need(s(o, "orderStatus").equals("3"), "当前订单不能送达");
                JsonArray extras = new JsonArray();
                if (!v(f, "additionalCosts").isEmpty()) {
                    JsonObject map;
                    try {
                        map = JsonParser.parseString(v(f, "additionalCosts")).getAsJsonObject();
                    } catch (RuntimeException e) {
                        throw new Fail(400, "额外费用格式有误");
                    }
                    for (Map.Entry<String, JsonElement> e : map.entrySet())
                        extras.add(obj("name", e.getKey(), "money", fmt(money(e.getValue().getAsString(), "额外费用金额有误"))));
                }
                o.add("additionalCosts", extras);
                for (String k : PHOTO_KEYS) put(o, k, fileUrl(v(f, k)));
                put(o, "_deliveredTime", now());
                return step(o, "3", "4", "", "货物已送达，请支付尾款");
            }
            default:
                throw new Fail(404, "接口不存在");
        }
    }

    private JsonElement sendCode(Map<String, String> f, String purpose, JsonObject me) {
        String phone = v(f, "mobPhone");
        need(phone.matches("1\\d{10}"), "手机号格式不正确");
        JsonObject u = byPhone(phone);
        if (purpose.equals("register")) need(u == null, "该手机号已注册");
        else need(u != null, "该手机号未注册");
        need(me == null || me == u, "请输入当前账号的手机号");
        String code = String.format("%06d", random.nextInt(1000000));
        codes.put(purpose + ":" + phone, code);
        lastCodes.put(phone, code);
        String use = purpose.equals("register") ? "注册账号" : purpose.equals("forgot") ? "找回密码" : "修改密码";
        System.out.println("[SMS] to " + phone + ": 您的验证码是" + code + "，用于" + use + "，请勿泄露给他人。");
        msg = "验证码已发送";
        return null;
    }

    private JsonElement placeOrder(Map<String, String> f, JsonObject me) {
        need(!v(f, "entrustment").isEmpty() && !v(f, "entrustmentPhone").isEmpty() && !v(f, "startingAddress").isEmpty(),
                "请填写提货详情地址");
        coord(v(f, "startingAddressLatitude"));
        coord(v(f, "startingAddressLongitude"));
        need(!v(f, "receiver").isEmpty() && !v(f, "receiverPhone").isEmpty() && !v(f, "receivingAddress").isEmpty(),
                "请填写送货详情地址");
        coord(v(f, "receivingAddressLatitude"));
        coord(v(f, "receivingAddressLongitude"));
        need(!v(f, "goods").isEmpty(), "请输入货物名称");
        need(num(v(f, "quantity"), 0) > 0, "请输入货物数量");
        need(!v(f, "extractTime").isEmpty() && !v(f, "expectedArrivalTime").isEmpty(), "请填写提货送达时间");
        String way = v(f, "payWay");
        need(in(way, "1", "2", "3", "4"), "请确认支付信息");
        BigDecimal cost = money(v(f, "cost"), "运费有误"), prepay = money(v(f, "prepay"), "预付款有误");
        payCheck(me, prepay, way);
        JsonObject o = new JsonObject();
        String id = String.valueOf(orderSeq++);
        put(o, "orderId", id, "orderNumber", "SN" + LocalDate.now().toString().replace("-", "") + id, "orderStatus", "0",
                "_customerId", s(me, "id"), "driverId", "", "distance", v(f, "distance"), "cost", fmt(cost),
                "prepay", fmt(prepay), "emergencyContact", v(f, "otherContacts"), "emergencyTel", v(f, "otherContacts"),
                "adminName", "平台客服", "customerServiceHXID", "kefu", "customerServiceHXName", "kefu",
                "customerServiceHXNickname", "在线客服", "alreadyComment", "0", "addTime", now(),
                "_prepayPaid", "0", "_vipAmount", "0.00");
        for (String k : ORDER_FIELDS) put(o, k, v(f, k));
        for (String k : VOUCHER_KEYS) put(o, k, fileUrl(v(f, k)));
        for (String k : PHOTO_KEYS) put(o, k, "");
        o.add("additionalCosts", new JsonArray());
        orders.put(id, o);
        msg = "下单成功";
        return pay(me, "prepay", o, prepay, way);
    }

    /** Creates a payment; the wallet and VIP ways are settled at once, Alipay/WeChat wait for markPaid. */
    private JsonElement pay(JsonObject me, String kind, JsonObject order, BigDecimal amount, String way) {
        payCheck(me, amount, way);
        String orderId = order == null ? "" : s(order, "orderId");
        payments.values().removeIf(p -> "0".equals(s(p, "paid")) && s(p, "userId").equals(s(me, "id"))
                && s(p, "kind").equals(kind) && s(p, "orderId").equals(orderId));
        JsonObject p = obj("no", "P" + (paySeq++), "userId", s(me, "id"), "kind", kind, "orderId", orderId,
                "amount", fmt(amount), "payWay", way, "paid", "0", "addTime", now());
        payments.put(s(p, "no"), p);
        JsonObject r = obj("payWay", "");
        if (way.equals("3")) {
            addWallet(me, amount.negate());
            settle(p);
        } else if (way.equals("4")) {
            put(me, "VIPUnpaid", fmt(money(s(me, "VIPUnpaid"), "").add(amount)));
            put(order, "_vipAmount", fmt(money(s(order, "_vipAmount"), "").add(amount)));
            settle(p);
        } else {
            String no = s(p, "no"), ts = String.valueOf(System.currentTimeMillis() / 1000), nonce = hex(8);
            // The sign and nonce are random hex and the Alipay order string carries no signature.
            // Real prepay data from Alipay and WeChat Pay is signed, and their client SDKs check
            // that signature.
            JsonObject info = obj("alipayOrderString", "app_id=stand-in&out_trade_no=" + no + "&total_amount=" + fmt(amount)
                            + "&subject=" + kind, "appid", "wx-stand-in", "partnerid", "1900000000", "prepayid", "wx" + no,
                    "timestamp", ts, "noncestr", nonce, "sign", hex(16));
            r.addProperty("payWay", way);
            r.add("prepayInfo", info);
        }
        return r;
    }

    private void payCheck(JsonObject me, BigDecimal amount, String way) {
        if (way.equals("3")) need(amount.compareTo(money(s(me, "wallet"), "")) <= 0, "账户余额不足");
        if (way.equals("4")) need("1".equals(s(me, "isVip")), "您还不是VIP会员，不能使用VIP支付");
    }

    private void settle(JsonObject p) {
        put(p, "paid", "1");
        JsonObject u = users.get(s(p, "userId")), o = orders.get(s(p, "orderId"));
        BigDecimal amount = money(s(p, "amount"), "");
        String way = s(p, "payWay"), kind = s(p, "kind");
        String via = way.equals("1") ? "（支付宝）" : way.equals("2") ? "（微信）" : way.equals("3") ? "（余额）" : "（VIP记账）";
        if (kind.equals("prepay")) {
            put(o, "_prepayPaid", "1", "_prepayWay", way);
        } else if (kind.equals("balance")) {
            put(o, "_prepayPaid", "1", "orderStatus", "5", "_paidTime", now());
            payments.values().removeIf(q -> "0".equals(s(q, "paid")) && s(q, "orderId").equals(s(o, "orderId")));
            JsonObject d = users.get(s(o, "driverId"));
            if (d != null) {
                addWallet(d, total(o));
                journal(d, "运费收入 " + s(o, "orderNumber"), total(o), true);
            }
        } else if (kind.equals("recharge")) {
            addWallet(u, amount);
        } else {
            put(u, "VIPUnpaid", fmt(money(s(u, "VIPUnpaid"), "").subtract(amount).max(BigDecimal.ZERO)));
        }
        String title = kind.equals("prepay") ? "订单预付款 " + s(o, "orderNumber") : kind.equals("balance")
                ? "订单尾款 " + s(o, "orderNumber") : kind.equals("recharge") ? "账户充值" : "VIP欠款还款";
        if (!way.equals("4")) journal(u, title + via, amount, kind.equals("recharge"));
    }

    private JsonElement step(JsonObject o, String from, String to, String err, String news) {
        need(s(o, "orderStatus").equals(from), err);
        put(o, "orderStatus", to);
        notice(o, news);
        msg = news;
        return null;
    }

    private void vipCheck(JsonObject me) {
        need(!"1".equals(s(me, "isVip")), "您已经是VIP会员");
        need(!"2".equals(s(me, "isVip")), "VIP申请审核中，请耐心等待");
        need(shipped(me) >= 5, "累计发货满5单才可申请VIP");
    }

    // ---------------------------------------------------------------- state helpers

    private JsonObject newUser(String type, String phone, String password, String name) {
        JsonObject u = obj("id", String.valueOf(userSeq++), "type", type, "mobPhone", phone, "password", password,
                "name", name, "identityCard", "", "picture", "", "gender", "0", "alipayNum", "", "wechatNum", "",
                "wallet", "0.00", "isVip", "0", "VIPUnpaid", "0.00", "carNumber", "", "drivingLicense", "",
                "latitude", "", "longitude", "", "idCardFront", "", "idCardBack", "");
        u.add("_journal", new JsonArray());
        u.add("_notices", new JsonArray());
        users.put(s(u, "id"), u);
        return u;
    }

    private JsonObject byPhone(String phone) {
        for (JsonObject u : users.values()) if (s(u, "mobPhone").equals(phone)) return u;
        return null;
    }

    private JsonObject profile(JsonObject u) {
        boolean customer = "customer".equals(s(u, "type"));
        JsonObject r = obj(customer ? "customerName" : "driverName", s(u, "name"), "headSculpture", fileUrl(s(u, "picture")),
                "picture", s(u, "picture"), "mobPhone", s(u, "mobPhone"), "gender", s(u, "gender"), "wallet", s(u, "wallet"),
                "alipayNum", s(u, "alipayNum"), "wechatNum", s(u, "wechatNum"));
        if (customer) put(r, "isVip", s(u, "isVip"), "isVIP", s(u, "isVip"), "VIPUnpaid", s(u, "VIPUnpaid"),
                "hxUsername", "hx" + s(u, "mobPhone"), "hxPassword", "hx" + s(u, "id"), "hxUuid", s(u, "id"));
        else put(r, "carNumber", s(u, "carNumber"), "drivingLicense", s(u, "drivingLicense"));
        return r;
    }

    private JsonObject orderOrThrow(String orderId) {
        JsonObject o = orders.get(orderId);
        if (o == null) throw new IllegalArgumentException("no order " + orderId);
        return o;
    }

    /** The order named by form field orderId, owned by this customer or assigned to this driver. */
    private JsonObject myOrder(Map<String, String> f, JsonObject me, boolean driver) {
        JsonObject o = orders.get(v(f, "orderId"));
        need(o != null, "订单不存在");
        need(s(o, driver ? "driverId" : "_customerId").equals(s(me, "id")), "该订单不属于您");
        return o;
    }

    private JsonObject orderOut(JsonObject o) {
        JsonObject r = new JsonObject();
        for (Map.Entry<String, JsonElement> e : o.entrySet())
            if (!e.getKey().startsWith("_")) r.add(e.getKey(), e.getValue().deepCopy());
        JsonObject c = users.get(s(o, "_customerId")), d = users.get(s(o, "driverId"));
        put(r, "customerName", s(c, "name"), "customerMobPhone", s(c, "mobPhone"), "customerPicture", fileUrl(s(c, "picture")),
                "driverName", s(d, "name"), "driverMobPhone", s(d, "mobPhone"), "driverPicture", fileUrl(s(d, "picture")));
        return r;
    }

    private void notice(JsonObject o, String content) {
        JsonObject c = users.get(s(o, "_customerId"));
        c.getAsJsonArray("_notices").add(obj("orderId", s(o, "orderId"), "orderStatus", s(o, "orderStatus"),
                "content", content, "addTime", now()));
    }

    private int shipped(JsonObject me) {
        int n = 0;
        for (JsonObject o : orders.values())
            if (s(o, "_customerId").equals(s(me, "id")) && "34517".contains(s(o, "orderStatus"))) n++;
        return n;
    }

    private BigDecimal total(JsonObject o) {
        BigDecimal t = money(s(o, "cost"), "");
        for (JsonElement e : o.getAsJsonArray("additionalCosts")) t = t.add(money(s(e.getAsJsonObject(), "money"), ""));
        return t;
    }

    private BigDecimal due(JsonObject o) {
        return "1".equals(s(o, "_prepayPaid")) ? total(o).subtract(money(s(o, "prepay"), "")) : total(o);
    }

    private BigDecimal price(String carType, String distance, boolean tailPlate, boolean openTop) {
        String[] car = null;
        for (String[] c : CARS) if (c[0].equals(carType)) car = c;
        need(car != null, "请确认车型");
        BigDecimal km = money(distance, "路线距离有误").divide(new BigDecimal(1000));
        need(km.signum() > 0, "请先选择路线");
        BigDecimal p = new BigDecimal(car[8]).add(km.subtract(new BigDecimal(5)).max(BigDecimal.ZERO).multiply(new BigDecimal(car[9])));
        if (tailPlate && "567".contains(carType)) p = p.add(new BigDecimal(50));
        if (openTop && "1".equals(car[7])) p = p.add(new BigDecimal(30));
        return p.setScale(2, RoundingMode.HALF_UP);
    }

    private void addWallet(JsonObject u, BigDecimal delta) {
        put(u, "wallet", fmt(money(s(u, "wallet"), "").add(delta)));
    }

    private void journal(JsonObject u, String title, BigDecimal money, boolean income) {
        u.getAsJsonArray("_journal").add(obj("journalId", String.valueOf(journalSeq++), "title", title,
                "money", (income ? "+" : "-") + fmt(money), "type", income ? "1" : "2", "addTime", now(),
                "balance", s(u, "wallet")));
    }

    private JsonObject page(List<JsonObject> rows, int page, int size, boolean nowPageString, String key) {
        size = Math.max(1, size);
        page = Math.max(1, page);
        JsonArray list = new JsonArray();
        for (int i = (page - 1) * size; i < Math.min(rows.size(), page * size); i++) list.add(rows.get(i));
        JsonObject r = new JsonObject();
        if (nowPageString) r.addProperty("nowPage", String.valueOf(page));
        else r.addProperty("nowPage", page);
        r.addProperty("countPage", Math.max(1, (rows.size() + size - 1) / size));
        r.add(key, list);
        return r;
    }

    private String fileUrl(String key) {
        return key == null || key.isEmpty() || key.startsWith("http://") || key.startsWith("https://") ? (key == null ? "" : key)
                : base + "/files/" + key;
    }

    // ---------------------------------------------------------------- small helpers

    private static void need(boolean ok, String failMsg) {
        if (!ok) throw new Fail(400, failMsg);
    }

    private static boolean in(String v, String... options) {
        return Arrays.asList(options).contains(v);
    }

    private static String v(Map<String, String> f, String k) {
        String s = f.get(k);
        return s == null ? "" : s.trim();
    }

    private static String s(JsonObject o, String k) {
        return o == null || !o.has(k) || o.get(k).isJsonNull() ? "" : o.get(k).getAsString();
    }

    private static void put(JsonObject o, String... kv) {
        for (int i = 0; i < kv.length; i += 2) o.addProperty(kv[i], kv[i + 1]);
    }

    private static JsonObject obj(String... kv) {
        JsonObject o = new JsonObject();
        put(o, kv);
        return o;
    }

    private static BigDecimal money(String s, String failMsg) {
        try {
            return new BigDecimal(s.trim());
        } catch (RuntimeException e) {
            if (failMsg.isEmpty()) return BigDecimal.ZERO;
            throw new Fail(400, failMsg);
        }
    }

    private static String fmt(BigDecimal d) {
        return d.setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    private static double coord(String s) {
        try {
            return Double.parseDouble(s);
        } catch (RuntimeException e) {
            throw new Fail(400, "经纬度有误");
        }
    }

    private static double dbl(String s) {
        try {
            return Double.parseDouble(s);
        } catch (RuntimeException e) {
            return 0;
        }
    }

    private static int num(String s, int def) {
        try {
            return (int) Double.parseDouble(s);
        } catch (RuntimeException e) {
            return def;
        }
    }

    /** "yyyy.M.d", "yyyy.MM.dd", "yyyy-M-d" or "yyyy/M/d"; "" → null. */
    private static LocalDate day(String s) {
        if (s.isEmpty()) return null;
        String[] p = s.split("[.\\-/ ]");
        try {
            return LocalDate.of(Integer.parseInt(p[0]), Integer.parseInt(p[1]), Integer.parseInt(p[2]));
        } catch (RuntimeException e) {
            throw new Fail(400, "日期格式不正确");
        }
    }

    private static boolean inRange(String time, LocalDate from, LocalDate to) {
        if (from == null && to == null) return true;
        if (time.length() < 10) return false;
        LocalDate d = LocalDate.parse(time.substring(0, 10));
        return (from == null || !d.isBefore(from)) && (to == null || !d.isAfter(to));
    }

    private static double km(double lat1, double lng1, double lat2, double lng2) {
        double dLat = Math.toRadians(lat2 - lat1), dLng = Math.toRadians(lng2 - lng1);
        double a = Math.pow(Math.sin(dLat / 2), 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.pow(Math.sin(dLng / 2), 2);
        return 6371.0 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }

    private static String now() {
        return LocalDateTime.now().format(TIME);
    }

    private String hex(int bytes) {
        StringBuilder b = new StringBuilder();
        for (int i = 0; i < bytes; i++) b.append(String.format("%02x", random.nextInt(256)));
        return b.toString();
    }
}
