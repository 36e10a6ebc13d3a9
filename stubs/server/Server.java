// Stands in for the app's backend (api/server/service/stocks/stockapp/news/app-server.example): HTTP on 127.0.0.1:80, HTTPS on :443, state seeded from data.json.
// Test paths: GET /stub/sms?mobile=M answers the last 6-digit code sent to M (plain text, 404 if none); /stub/state the state as JSON;
// /stub/reset reloads data.json and forgets sessions, codes and uploads; /stub/drop_session?session_id=S forgets S (all sessions without it);
// /stub/fail?path=P&page=N makes the next request to path P for page N (page optional) answer HTTP 500; /stub/scheme?path=P answers "http" or "https", as the last request to P came.
// Sessions are keyed by session_id; a missing or unknown id gets a new guest session. Only a request with no session_id is logged in by a valid mobile+password.
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.serializer.SerializerFeature;
import com.sun.net.httpserver.*;
import java.io.*;
import java.net.*;
import java.nio.file.Files;
import java.security.*;
import java.time.LocalDate;
import java.util.*;
import java.util.concurrent.Executors;
import java.util.function.*;
import java.util.regex.Pattern;
import java.util.stream.Collectors;
import javax.net.ssl.*;
import static java.nio.charset.StandardCharsets.*;

public class Server {
    static final int PAGE_SIZE = 5;
    static final SerializerFeature NOREF = SerializerFeature.DisableCircularReferenceDetect;
    static final Set<String> NEEDS_LOGIN = Set.of("update_password", "personal_data", "optional_shares", "del_optional", "top_optional",
            "add_optional", "user_service", "wx_order", "alipay_order", "user_history_order", "user_award_detail", "user_water_list",
            "user_award_record_detail", "user_cash_record_detail", "user_to_apply_cash", "user_bill_record_list", "user_to_apply_bil",
            "my_friends", "qr_code_wxshare", "suggestion", "user_bill", "user_bill_detail");
    static File dir;
    static JSONObject db;
    static Map<String, Sess> sessions = new HashMap<>();
    static Map<String, String> sms = new HashMap<>();
    static Map<String, byte[]> uploads = new HashMap<>();
    static Set<String> failing = new HashSet<>();
    static Map<String, String> schemes = new HashMap<>();
    static Random rnd = new SecureRandom();

    static class Sess {
        String id, user, regPhone, regMode;
        Set<String> read = new HashSet<>();
    }

    static class Req {
        String path, host;
        boolean lost;
        Map<String, String> params = new HashMap<>();
        Map<String, byte[]> files = new HashMap<>();
        Sess s;
        JSONObject u;

        String get(String k) {
            return params.getOrDefault(k, "");
        }
    }

    public static void main(String[] args) throws Exception {
        dir = new File(args.length > 0 ? args[0] : "stubs/server");
        load();
        char[] pw = "changeit".toCharArray();
        KeyStore ks = KeyStore.getInstance("JKS");
        try (InputStream in = new FileInputStream(new File(dir, "server.jks"))) {
            ks.load(in, pw);
        }
        KeyManagerFactory kmf = KeyManagerFactory.getInstance("SunX509");
        kmf.init(ks, pw);
        SSLContext ctx = SSLContext.getInstance("TLS");
        ctx.init(kmf.getKeyManagers(), null, null);
        HttpsServer https = HttpsServer.create(new InetSocketAddress("127.0.0.1", 443), 50);
        https.setHttpsConfigurator(new HttpsConfigurator(ctx));
        for (HttpServer s : new HttpServer[]{https, HttpServer.create(new InetSocketAddress("127.0.0.1", 80), 50)}) {
            s.createContext("/", Server::handle);
            s.setExecutor(Executors.newCachedThreadPool());
            s.start();
        }
        System.out.println("stand-in backend listening on 127.0.0.1:80 and :443");
    }

    static void load() throws IOException {
        db = JSON.parseObject(new String(file("data.json"), UTF_8));
        sessions.clear();
        sms.clear();
        uploads.clear();
    }

    static byte[] file(String name) throws IOException {
        return Files.readAllBytes(new File(dir, name).toPath());
    }

    static void handle(HttpExchange x) throws IOException {
        try {
            Req r = new Req();
            r.path = x.getRequestURI().getPath();
            r.host = x.getRequestHeaders().getFirst("Host");
            form(x.getRequestURI().getRawQuery(), r.params);
            byte[] body = x.getRequestBody().readAllBytes();
            String ct = String.valueOf(x.getRequestHeaders().getFirst("Content-Type"));
            if (ct.startsWith("multipart/")) multipart(new String(body, ISO_8859_1), ct.replaceAll(".*boundary=\"?([^\";]+).*", "$1"), r);
            else form(new String(body, UTF_8), r.params);
            Object out;
            synchronized (Server.class) {
                schemes.put(r.path, x instanceof HttpsExchange ? "https" : "http");
                out = route(r);
            }
            if (out == null) send(x, 404, "text/plain", "not found".getBytes());
            else if (out instanceof byte[]) send(x, 200, r.path.endsWith(".pdf") ? "application/pdf" : "image/png", (byte[]) out);
            else if (out instanceof JSONObject) send(x, 200, "application/json; charset=utf-8", JSON.toJSONString(out, NOREF).getBytes(UTF_8));
            else send(x, 200, (r.path.startsWith("/stub/") ? "text/plain" : "text/html") + "; charset=utf-8", out.toString().getBytes(UTF_8));
        } catch (Exception e) {
            e.printStackTrace();
            send(x, 500, "text/plain", "error".getBytes());
        } finally {
            x.close();
        }
    }

    static void send(HttpExchange x, int status, String type, byte[] b) throws IOException {
        x.getResponseHeaders().set("Content-Type", type);
        x.sendResponseHeaders(status, b.length);
        x.getResponseBody().write(b);
    }

    // loopj bodies are URL-encoded; WebView postUrl bodies are raw k=v&k=v.
    static void form(String s, Map<String, String> p) {
        if (s != null && !s.isEmpty()) for (String kv : s.split("&")) {
            int i = kv.indexOf('=');
            if (i > 0) p.put(dec(kv.substring(0, i)), dec(kv.substring(i + 1)));
        }
    }

    static String dec(String s) {
        try {
            return URLDecoder.decode(s, UTF_8);
        } catch (IllegalArgumentException e) {
            return s;
        }
    }

    static void multipart(String body, String boundary, Req r) {
        for (String part : body.split("--" + Pattern.quote(boundary))) {
            int h = part.indexOf("\r\n\r\n"), n = part.indexOf("name=\"");
            if (h < 0 || n < 0 || n > h) continue;
            String name = part.substring(n + 6, part.indexOf('"', n + 6));
            byte[] raw = part.substring(h + 4, Math.max(h + 4, part.length() - 2)).getBytes(ISO_8859_1);
            if (part.substring(0, h).contains("filename=")) r.files.put(name, raw);
            else r.params.put(name, new String(raw, UTF_8));
        }
    }

    static Object route(Req r) throws IOException {
        String path = r.path;
        if (path.startsWith("/stub/")) return stub(r);
        // Every image path not uploaded in this run gets the same pixel.png, so avatars, banners
        // and QR codes all load as one fixed picture instead of their own content.
        if (path.matches(".*\\.(png|jpe?g|gif)")) return uploads.containsKey(path) ? uploads.get(path) : file("pixel.png");
        // Any .pdf path, such as /upload/reportN.pdf, answers the same sample.pdf whatever report
        // it names.
        if (path.endsWith(".pdf")) return file("sample.pdf");
        if (!path.startsWith("/app/")) return null;
        if (failing.remove(path + "#" + r.get("page"))) throw new IOException("failure asked by /stub/fail: " + path);
        session(r);
        String n = path.substring(path.lastIndexOf('/') + 1);
        if (r.u == null && (NEEDS_LOGIN.contains(n) || n.startsWith("modify_"))) {
            JSONObject o = res(r, 0, "", null);
            o.put("login_state", 0);
            o.put("login_msg", r.lost ? "登录已失效，请重新登录" : "请先登录");
            return o;
        }
        Object o = n.startsWith("modify_") ? modify(r, n.substring(7)) : account(r, n);
        if (o == null) o = shares(r, n);
        if (o == null) o = user(r, n);
        return o != null ? o : pages(r, n);
    }

    static void session(Req r) {
        String sid = r.get("session_id");
        r.s = sessions.get(sid);
        if (r.s == null) {
            r.lost = !sid.isEmpty();
            r.s = new Sess();
            r.s.id = Long.toHexString(rnd.nextLong() | 1L << 60);
            sessions.put(r.s.id, r.s);
            JSONObject u = find("users", "mobile", r.get("mobile"));
            if (sid.isEmpty() && u != null && u.getString("password").equals(r.get("password"))) r.s.user = u.getString("mobile");
        }
        r.u = find("users", "mobile", r.s.user);
    }

    // ---- state helpers ----
    static List<JSONObject> all(JSONArray a) {
        return a.stream().map(o -> (JSONObject) o).collect(Collectors.toList());
    }

    static List<JSONObject> where(String key, Predicate<JSONObject> f) {
        return all(db.getJSONArray(key)).stream().filter(f).collect(Collectors.toList());
    }

    static JSONObject find(String key, String field, String v) {
        return v == null ? null : where(key, o -> v.equals(o.getString(field))).stream().findFirst().orElse(null);
    }

    static JSONArray mine(Req r, String key) {
        if (r.u.getJSONArray(key) == null) r.u.put(key, new JSONArray());
        return r.u.getJSONArray(key);
    }

    static JSONObject mineById(Req r, String key) {
        return all(mine(r, key)).stream().filter(o -> o.getString("id").equals(r.get("id"))).findFirst().orElse(null);
    }

    static JSONObject add(Req r, String key, JSONObject o) {
        JSONArray a = mine(r, key);
        o.put("id", String.valueOf(all(a).stream().mapToInt(x -> Integer.parseInt(x.getString("id"))).max().orElse(0) + 1));
        o.put("create_time", LocalDate.now().toString());
        a.add(0, o);
        return o;
    }

    // Copies the fields as strings ("" when absent): the app casts list fields to String.
    static JSONObject pick(JSONObject o, String... keys) {
        JSONObject c = new JSONObject();
        for (String k : keys) c.put(k, o.containsKey(k) ? o.getString(k) : "");
        return c;
    }

    static JSONObject of(String k, Object v) {
        JSONObject o = new JSONObject();
        o.put(k, v);
        return o;
    }

    static JSONObject res(Req r, int code, String msg, Object data) {
        JSONObject o = of("code", code);
        o.put("msg", msg);
        o.put("session_id", r.s.id);
        o.put("login_state", r.s.user != null ? 1 : 2);
        o.put("login_msg", "");
        if (data != null) o.put("data", data);
        return o;
    }

    static JSONObject ok(Req r, Object data) {
        return res(r, 1, "", data);
    }

    static JSONObject done(Req r, String msg) {
        return res(r, 1, msg, new JSONObject());
    }

    static JSONObject fail(Req r, String msg) {
        return res(r, 0, msg, null);
    }

    static JSONObject paged(Req r, List<JSONObject> l, Function<JSONObject, JSONObject> f) {
        int page = Math.max(1, num(r.get("page")).intValue());
        JSONObject d = of("list", l.stream().skip((page - 1) * PAGE_SIZE).limit(PAGE_SIZE).map(f).collect(Collectors.toList()));
        d.put("total_num", l.size());
        d.put("page_num", PAGE_SIZE);
        return d;
    }

    static JSONObject list(List<JSONObject> l, Function<JSONObject, JSONObject> f) {
        return of("list", l.stream().map(f).collect(Collectors.toList()));
    }

    static JSONObject read(Req r, JSONObject c, String key) {
        c.put("is_read", r.s.read.contains(key) ? "yes" : "no");
        return c;
    }

    static Double num(String s) {
        try {
            return Double.valueOf(s.trim());
        } catch (NumberFormatException e) {
            return 0.0;
        }
    }

    static String money(double d) {
        return String.format("%.2f", d);
    }

    static JSONObject stock(String code) {
        return find("stocks", "shares_code", code);
    }

    static String md5(String s) throws IOException {
        try {
            return String.format("%032X", new java.math.BigInteger(1, MessageDigest.getInstance("MD5").digest(s.getBytes(UTF_8))));
        } catch (NoSuchAlgorithmException e) {
            throw new IOException(e);
        }
    }

    // ---- account and profile ----
    static Object account(Req r, String n) {
        String mobile = r.get("mobile").trim(), pw = r.get("password");
        JSONObject u = find("users", "mobile", mobile);
        boolean reg = n.startsWith("regist") || n.endsWith("regist");
        switch (n) {
            case "login":
                if (u == null) return fail(r, "该手机号未注册");
                if (!u.getString("password").equals(pw)) return fail(r, "密码错误");
                r.s.user = mobile;
                return res(r, 1, "登录成功", pick(u, "mobile", "password"));
            case "send_checkcode_regist":
            case "send_checkcode_find_password":
            case "regist":
            case "find_password_step_one":
                if (!mobile.matches("1\\d{10}")) return fail(r, "手机号格式不正确");
                if (reg == (u != null)) return fail(r, reg ? "该手机号已注册" : "该手机号未注册");
                if (n.startsWith("send_")) {
                    // The code is only kept in the sms map for /stub/sms to hand out, and a new
                    // send replaces the old one; no text message reaches the phone.
                    sms.put(mobile, String.format("%06d", rnd.nextInt(1000000)));
                    return done(r, "验证码已发送");
                }
                if (!r.get("code").trim().equals(sms.get(mobile))) return fail(r, "验证码错误");
                r.s.regPhone = mobile;
                r.s.regMode = n;
                return done(r, "");
            case "regist_step_two":
            case "find_password_step_two":
                if (r.s.regPhone == null || r.s.regMode.startsWith("regist") != reg) return fail(r, "请先验证手机号");
                if (pw.length() < 6 || pw.length() > 20) return fail(r, "密码长度为6-20位");
                if (!pw.equals(r.get("password_again"))) return fail(r, "两次输入的密码不一致");
                u = find("users", "mobile", r.s.regPhone);
                if (u == null) {
                    u = JSON.parseObject("{\"type\":\"user\",\"sex\":\"M\",\"member_flag\":\"N\",\"account_amount\":\"0.00\",\"bill_money\":\"0.00\",\"all_award\":\"0.00\",\"optional\":[]}");
                    u.put("mobile", r.s.regPhone);
                    u.put("user_name", "用户" + r.s.regPhone.substring(7));
                    u.put("picture", "http://server.example/upload/avatar_" + r.s.regPhone + ".png");
                    db.getJSONArray("users").add(u);
                }
                u.put("password", pw);
                r.s.user = r.s.regPhone;
                r.s.regPhone = null;
                return res(r, 1, reg ? "注册成功" : "密码已重置", pick(u, "mobile", "password"));
            case "update_password":
                pw = r.get("new_password");
                if (!r.u.getString("password").equals(r.get("old_password"))) return fail(r, "原密码错误");
                if (pw.length() < 6 || pw.length() > 20) return fail(r, "密码长度为6-20位");
                if (!pw.equals(r.get("new_password_again"))) return fail(r, "两次输入的密码不一致");
                r.u.put("password", pw);
                JSONObject o = done(r, "密码修改成功");
                o.put("password", pw);
                return o;
            case "personal_data":
                return ok(r, pick(r.u, "picture", "introduction", "birthday", "email", "sex", "user_name", "address_province",
                        "address_city", "mobile", "type", "member_flag", "member_type"));
        }
        return null;
    }

    static Object modify(Req r, String what) {
        String[] rule = {"sex", "[MF]", "性别不正确", "birth", "\\d{4}-\\d{2}-\\d{2}", "日期格式不正确", "email", "[^@\\s]+@[^@\\s]+", "邮箱格式不正确",
                "name", "\\S.{0,14}", "昵称为1-15个字", "introduction", "(?s).*", "", "place", ".+", "请选择地区"};
        if (what.equals("avatar")) {
            byte[] b = r.files.get("picture");
            if (b == null || b.length == 0) return fail(r, "请选择图片");
            String path = "/upload/avatar_" + r.u.getString("mobile") + "_" + (uploads.size() + 1) + ".png";
            uploads.put(path, b);
            r.u.put("picture", "http://server.example" + path);
            return res(r, 1, "头像已更新", pick(r.u, "picture"));
        }
        for (int i = 0; i < rule.length; i += 3) {
            if (!rule[i].equals(what)) continue;
            String key = what.equals("birth") ? "birthday" : what.equals("name") ? "user_name" : what.equals("place") ? "address_province" : what;
            if (!r.get(key).trim().matches(rule[i + 1])) return fail(r, rule[i + 2]);
            r.u.put(key, r.get(key).trim());
            if (what.equals("place")) r.u.put("address_city", r.get("address_city"));
            return done(r, "修改成功");
        }
        return null;
    }

    // ---- news, research, stocks, watchlist ----
    static Object shares(Req r, String n) {
        String type = r.get("type"), qw = r.get("qw").trim(), code = r.get("code"), sc = r.get("shares_code");
        JSONArray opt = r.u == null ? new JSONArray() : mine(r, "optional");
        String[] stockFields = {"id", "shares_code", "shares_name", "shares_type", "price", "gained", "value"};
        switch (n) {
            case "index": {
                JSONObject d = of("img", db.getJSONArray("banners"));
                String[] keys = {"classic", "experience", "observe"};
                for (int t = 0; t < 3; t++) {
                    String ty = String.valueOf(t);
                    d.put(keys[t], where("news", o -> o.getString("type").equals(ty)).stream().limit(2)
                            .map(o -> pick(o, "id", "title", "create_time", "img_url")).collect(Collectors.toList()));
                }
                d.put("is_notice", where("items", o -> o.getString("type").equals("g") && !r.s.read.contains("d" + o.getString("id"))).isEmpty() ? "N" : "Y");
                return ok(r, d);
            }
            case "value":
                return ok(r, paged(r, where("news", o -> (type.isEmpty() || o.getString("type").equals(type)) && o.getString("title").contains(qw)),
                        o -> read(r, pick(o, "id", "title", "create_time", "img_url", "type"), "n" + o.getString("id"))));
            case "dynamic":
            case "notice_list":
            case "shares_detail": {
                String ty = n.equals("notice_list") ? "g" : type;
                return ok(r, paged(r, where("items", o -> (ty.isEmpty() || o.getString("type").equals(ty))
                                && (!n.equals("shares_detail") || o.getString("code").equals(code))
                                && (o.getString("title") + o.getString("author")).contains(qw)),
                        o -> read(r, pick(o, "id", "title", "create_time", "type", "author"), "d" + o.getString("id"))));
            }
            case "twenty_shares":
                return ok(r, list(where("stocks", o -> o.getString("list").equals("in")), o -> pick(o, stockFields)));
            case "outer_shares":
                return ok(r, paged(r, where("stocks", o -> o.getString("list").equals("out")), o -> pick(o, stockFields)));
            case "search_shares":
                return ok(r, list(where("stocks", o -> !qw.isEmpty() && (o.getString("shares_code") + o.getString("shares_name")).toLowerCase().contains(qw.toLowerCase())), o -> {
                    JSONObject c = pick(o, "shares_code", "shares_name", "shares_type");
                    c.put("status", opt.contains(o.getString("shares_code")) ? "Y" : "N");
                    return c;
                }));
            case "pass_view":
                return ok(r, paged(r, where("picks", o -> true), o -> pick(o, "id", "create_time")));
            case "pass_shares": {
                JSONObject p = find("picks", "id", r.get("id"));
                if (p == null) return fail(r, "该期不存在");
                return ok(r, list(p.getJSONArray("codes").stream().map(c -> stock((String) c)).collect(Collectors.toList()),
                        o -> pick(o, "shares_name", "shares_code", "shares_type")));
            }
            case "optional_shares":
                return ok(r, paged(r, opt.stream().map(c -> stock((String) c)).collect(Collectors.toList()), o -> {
                    JSONObject c = pick(o, stockFields);
                    c.put("status", find("items", "code", o.getString("shares_code")) == null ? "未研究" : "已研究");
                    return c;
                }));
            case "add_optional":
                if (stock(sc) == null) return fail(r, "股票不存在");
                if (opt.contains(sc)) return fail(r, "已在自选股中");
                opt.add(sc);
                return done(r, "添加成功");
            case "del_optional":
                if (!opt.removeAll(Arrays.asList(sc.split(",")))) return fail(r, "请选择要删除的股票");
                return done(r, "删除成功");
            case "top_optional":
                if (!opt.remove(sc)) return fail(r, "不在自选股中");
                opt.add(0, sc);
                return done(r, "已置顶");
        }
        return null;
    }

    // ---- activities, membership, orders, earnings, invoices, friends, feedback ----
    static Object user(Req r, String n) throws IOException {
        JSONObject u = r.u;
        switch (n) {
            case "activity_list":
                return ok(r, paged(r, where("activities", o -> true), o -> pick(o, "id", "title", "content", "create_time", "img_url")));
            case "user_service": {
                JSONObject d = of("user", pick(u, "member_flag", "member_type", "member_start_time", "member_end_time"));
                for (String k : new String[]{"day", "month", "year"}) d.put("service_" + k, of("recharge_money", db.getJSONObject("prices").getString(k)));
                return ok(r, d);
            }
            case "wx_order":
            case "alipay_order": {
                String type = r.get("type"), fm = r.get("for_mobile").trim(), price = db.getJSONObject("prices").getString(type);
                int number = num(r.get("number")).intValue();
                boolean friend = r.get("pay_for").equals("2");
                if (price == null) return fail(r, "请选择服务套餐");
                if (number < 1 || number > 20) return fail(r, "购买数量为1-20");
                if (friend && !fm.matches("1\\d{10}")) return fail(r, "请输入正确的好友手机号");
                if (friend && find("users", "mobile", fm) == null && !r.get("is_regist").equals("1")) return fail(r, "该好友未注册");
                JSONObject o = of("type", type);
                o.put("number", String.valueOf(number));
                o.put("money", money(num(price) * number));
                o.put("pay_way", n.startsWith("wx") ? "微信" : "支付宝");
                o.put("for_mobile", friend ? fm : "");
                o.put("is_regist", r.get("is_regist"));
                o.put("status", "未支付");
                add(r, "orders", o);
                if (n.startsWith("alipay")) {
                    String s = "out_trade_no=\"" + o.getString("id") + "\"&subject=\"" + type + "x" + number + "\"&total_fee=\"" + o.getString("money") + "\"";
                    return ok(r, of("order", s + "&sign=\"" + md5(s) + "\"&sign_type=\"MD5\""));
                }
                JSONObject l = new JSONObject(new LinkedHashMap<>());
                // Here appid and partnerid are fixed and prepayid is built from the phone and
                // order id rather than issued by WeChat. The sign is an MD5 of the values list's
                // toString, not WeChat Pay's MD5 over sorted key=value pairs plus the merchant
                // key, so the WeChat SDK would refuse a real payment with it.
                l.put("appid", "wx0standin");
                l.put("partnerid", "1900000001");
                l.put("prepayid", "wx" + u.getString("mobile") + "_" + o.getString("id"));
                l.put("package", "Sign=WXPay");
                l.put("noncestr", Long.toHexString(rnd.nextLong()));
                l.put("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
                l.put("sign", md5(l.values().toString()));
                return ok(r, of("list", l));
            }
            case "user_history_order":
                return ok(r, paged(r, all(mine(r, "orders")), o -> pick(o, "id", "type", "number", "money", "pay_way", "for_mobile", "status", "create_time")));
            case "user_award_detail": {
                JSONObject d = pick(u, "account_amount", "all_award");
                d.put("is_cash", num(u.getString("account_amount")) >= 100 ? "Y" : "N");
                return ok(r, d);
            }
            case "user_water_list":
                return ok(r, paged(r, all(mine(r, "water")), o -> pick(o, "id", "html", "create_time", "type", "money")));
            case "user_award_record_detail":
            case "user_cash_record_detail": {
                boolean award = n.contains("award");
                JSONObject w = mineById(r, "water");
                if (w == null || !w.getString("type").equals(award ? "奖励" : "提现")) return fail(r, "记录不存在");
                JSONObject d = award ? pick(w, "create_time", "user_name", "trade_money") : pick(w, "create_time", "money", "status");
                if (award) d.put("award_money", w.getString("money"));
                return ok(r, of(award ? "awardInfo" : "cashInfo", d));
            }
            case "user_to_apply_cash": {
                double m = num(r.get("money")), bal = num(u.getString("account_amount"));
                if (m <= 0) return fail(r, "请输入正确的提现金额");
                if (bal < 100) return fail(r, "余额满100元才可提现");
                if (m > bal) return fail(r, "提现金额超过可提现余额");
                u.put("account_amount", money(bal - m));
                JSONObject w = of("type", "提现");
                w.put("money", money(m));
                w.put("html", "提现到" + u.getString("bank_name"));
                w.put("status", "审核中");
                add(r, "water", w);
                return done(r, "提现申请已提交");
            }
            case "user_bill":
                return ok(r, of("money", u.getString("bill_money")));
            case "user_bill_record_list":
                return ok(r, paged(r, all(mine(r, "bills")), o -> pick(o, "id", "create_time", "money", "bill_head", "status")));
            case "user_bill_detail": {
                JSONObject b = mineById(r, "bills");
                return b == null ? fail(r, "记录不存在") : ok(r, pick(b, "id", "create_time", "money", "bill_head", "address", "contact_person", "contact_mobile", "status"));
            }
            case "user_to_apply_bil": {
                String[] keys = {"money", "bill_head", "address", "contact_person", "contact_mobile"};
                JSONObject b = new JSONObject();
                for (String k : keys) {
                    if (r.get(k).trim().isEmpty()) return fail(r, "请填写完整的发票信息");
                    b.put(k, r.get(k).trim());
                }
                double m = num(b.getString("money")), left = num(u.getString("bill_money"));
                if (m <= 0 || m > left) return fail(r, "开票金额超出可开票金额");
                u.put("bill_money", money(left - m));
                b.put("money", money(m));
                b.put("status", "待开票");
                return res(r, 1, "发票申请已提交", add(r, "bills", b));
            }
            case "my_friends":
                return ok(r, paged(r, all(mine(r, "friends")).stream().filter(o -> o.getString("kind").equals(r.get("member_type"))).collect(Collectors.toList()),
                        o -> pick(o, "user_name", "member_type", "member_end_time")));
            case "qr_code_wxshare": {
                JSONObject l = pick(db.getJSONObject("share"), "title", "desc", "link");
                l.put("link", l.getString("link") + "?from=" + u.getString("mobile"));
                return ok(r, of("list", l));
            }
            case "suggestion": {
                String c = r.get("content").trim();
                if (c.length() < 20 || c.length() > 200) return fail(r, "反馈内容需为20-200字");
                add(r, "feedback", of("content", c));
                return done(r, "感谢您的反馈");
            }
        }
        return null;
    }

    // ---- WebView pages ----
    static String esc(String s) {
        return s == null ? "" : s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    static String html(String title, String body) {
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><meta name=\"viewport\" content=\"width=device-width\"><title>"
                + esc(title) + "</title></head><body><h3>" + esc(title) + "</h3>" + body + "</body></html>";
    }

    static String p(String... s) {
        return Arrays.stream(s).map(x -> "<p>" + esc(x) + "</p>").collect(Collectors.joining());
    }

    static String rows(List<JSONObject> l, String... keys) {
        return l.isEmpty() ? p("暂无记录") : l.stream().map(o -> Arrays.stream(keys).map(k -> "<td>" + esc(o.getString(k)) + "</td>")
                .collect(Collectors.joining("", "<tr>", "</tr>"))).collect(Collectors.joining("", "<table>", "</table>"));
    }

    static Object pages(Req r, String n) {
        JSONObject u = r.u, o, c = db.getJSONObject(n.equals("contace_us") ? "contact" : "prices");
        String login = html("请先登录", p("登录后查看"));
        switch (n) {
            case "main_index":
            case "portal_index":
                return html("指数", rows(where("indexes", x -> true), "name", "price", "gained")
                        + rows(where("stocks", x -> x.getString("list").equals("in")), "shares_name", "price", "gained"));
            case "value_detail":
            case "activity_detail":
                o = find(n.startsWith("value") ? "news" : "activities", "id", r.get("id"));
                if (o == null) return html("内容不存在", "");
                if (n.startsWith("value")) r.s.read.add("n" + o.getString("id"));
                return html(o.getString("title"), p(o.getString("create_time")) + "<img src=\"" + esc(o.getString("img_url")) + "\">" + p(o.getString("content")));
            case "report_detail":
                o = find("items", "id", r.get("id"));
                if (o == null) return html("内容不存在", "");
                r.s.read.add("d" + o.getString("id"));
                String pdf = "rn".contains(o.getString("type")) ? "<p><a href=\"javascript:Android.showToast('http://" + esc(r.host)
                        + "/upload/report" + o.getString("id") + ".pdf')\">查看PDF</a></p>" : "";
                return html(o.getString("title"), p(o.getString("author") + " " + o.getString("create_time"), o.getString("content")) + pdf);
            case "user_service_protocal":
                return html("服务协议", p(db.getString("agreement"), "日度 ￥" + c.getString("day") + "，月度 ￥" + c.getString("month") + "，年度 ￥" + c.getString("year")));
            case "qr_code":
                return u == null ? login : html("我的二维码", "<img src=\"/upload/qr_" + u.getString("mobile") + ".png\">"
                        + p(u.getString("user_name") + " 邀请码 " + u.getString("mobile"), "已邀请好友 " + mine(r, "friends").size() + " 位"));
            case "contace_us":
                return html("联系我们", p("客服电话 " + c.getString("phone"), "邮箱 " + c.getString("email"), c.getString("time"))
                        + "<textarea id=\"t\"></textarea><button onclick=\"Android.submit(document.getElementById('t').value)\">提交</button>"
                        + (u == null ? "" : rows(all(mine(r, "feedback")), "create_time", "content")));
            case "system_message":
                return html("系统消息", rows(where("messages", x -> true), "create_time", "title"));
            case "bank_account": {
                if (u == null) return login;
                String card = u.getString("bank_card");
                return html("银行账户", card == null || card.isEmpty() ? p("未绑定银行卡")
                        : p(u.getString("bank_name") + " 尾号 " + card.substring(card.length() - 4), "可提现余额 ￥" + u.getString("account_amount")));
            }
            case "ajust_history": {
                JSONObject s = stock(r.get("code"));
                return html((s == null ? r.get("code") : s.getString("shares_name")) + " 调仓记录",
                        rows(where("adjust", x -> x.getString("code").equals(r.get("code"))), "create_time", "action", "price", "position"));
            }
        }
        return null;
    }

    // ---- test paths ----
    static Object stub(Req r) throws IOException {
        switch (r.path) {
            case "/stub/sms":
                return sms.get(r.get("mobile"));
            case "/stub/state":
                return JSON.toJSONString(db.clone().fluentPut("sms", sms).fluentPut("sessions", sessions.size()), SerializerFeature.PrettyFormat, NOREF);
            case "/stub/reset":
                load();
                return "ok";
            case "/stub/fail":
                failing.add(r.get("path") + "#" + r.get("page"));
                return "ok";
            case "/stub/scheme":
                return schemes.get(r.get("path"));
            case "/stub/drop_session":
                if (r.get("session_id").isEmpty()) sessions.clear();
                else sessions.remove(r.get("session_id"));
                return "ok";
        }
        return null;
    }
}
