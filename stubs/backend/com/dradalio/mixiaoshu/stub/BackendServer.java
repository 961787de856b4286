/*
 * Stand-in for the app's backend server, in memory, for tests and runs (never part of the app):
 * answers the app's API under /api/ with {"code","msg","data"} and serves pictures under /files/.
 */
package com.dradalio.mixiaoshu.stub;

import com.google.gson.*;
import com.sun.net.httpserver.*;

import javax.imageio.ImageIO;
import java.awt.*;
import java.awt.image.BufferedImage;
import java.io.*;
import java.math.*;
import java.net.*;
import java.security.SecureRandom;
import java.time.*;
import java.time.format.DateTimeFormatter;
import java.util.*;
import java.util.List;
import java.util.concurrent.*;
import java.util.regex.*;

import static java.nio.charset.StandardCharsets.ISO_8859_1;
import static java.nio.charset.StandardCharsets.UTF_8;

public class BackendServer {
    private static final String UNSET = "暂未选择", BAD_DATE = "日期格式应为yyyy-MM-dd";
    private static final String[] REPORT_TYPES = {"垃圾广告", "色情低俗", "人身攻击", "其他"}, BANDS = {"偏瘦", "正常", "偏胖", "肥胖"};
    private final Gson gson = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();
    private final SecureRandom random = new SecureRandom();
    private final Map<String, Handler> routes = new HashMap<>();
    private final Map<String, String> pendingCodes = new HashMap<>(), lastCodes = new HashMap<>();
    private final Map<Integer, User> users = new LinkedHashMap<>();
    private final Map<String, Integer> tokens = new HashMap<>(), wxAccounts = new HashMap<>();
    private final List<Item> items = new ArrayList<>();
    private final Map<String, FilePart> files = new HashMap<>();
    private final List<Map<String, Object>> reports = new ArrayList<>();
    private boolean showComment = true;
    private int nextUid = 1, nextComment = 1, nextFile = 1, nextPeriod = 1;
    private HttpServer server;
    private ExecutorService executor;

    private interface Handler { Object handle(Req r) throws Fail; }
    private static class Fail extends Exception { final int code; Fail(int code, String msg) { super(msg); this.code = code; } }
    private static class Req { final Map<String, String> p = new HashMap<>(); final Map<String, FilePart> parts = new HashMap<>(); String token, msg = "成功"; }
    private static class FilePart { final byte[] bytes; final String type; FilePart(byte[] b, String t) { bytes = b; type = t; } }
    private static class User {
        int uid; String phone, password, nickname, birthday = UNSET, avatar, wx; PeriodInfo period;
        final Map<LocalDate, Integer> steps = new HashMap<>();
        final List<Integer> liked = new ArrayList<>();
        final List<String> collected = new ArrayList<>();
        final List<Bmi> bmi = new ArrayList<>();
    }
    private static class Item { String id, title, content; final Set<Integer> likes = new HashSet<>(), collects = new HashSet<>(); final List<Comment> comments = new ArrayList<>(); }
    private static class Comment { int id, uid; String nickname, content; }
    private static class Bmi { double bmiValue; String type, createTime; }
    private static class PeriodInfo { String id, latestDate, durationDays, menstrualCycle; }

    private BackendServer() {
        loadKnowledge();
        makeGuides();
        routes.put("user/sendSms", this::sendSms);
        routes.put("user/register", this::register);
        routes.put("user/pwdLogin", this::pwdLogin);
        routes.put("user/codeLogin", this::codeLogin);
        routes.put("user/wxLogin", this::wxLogin);
        routes.put("user/forgetPwd", this::forgetPwd);
        routes.put("user/info", r -> map("userInfo", info(me(r))));
        routes.put("user/changeUserinfo", this::changeUserinfo);
        routes.put("user/changeAvatar", this::changeAvatar);
        routes.put("user/bindWx", this::bindWx);
        routes.put("user/delete", this::deleteUser);
        routes.put("knowledge/list", this::knowledgeList);
        routes.put("knowledge/details", this::knowledgeDetails);
        routes.put("knowledge/like", r -> toggle(r, true));
        routes.put("knowledge/collect", r -> toggle(r, false));
        routes.put("knowledge/comment", this::comment);
        routes.put("knowledge/collectList", this::collectList);
        routes.put("knowledge/isShowComment", r -> map("isShow", showComment));
        routes.put("report/types", r -> reportTypes());
        routes.put("report/add", this::addReport);
        routes.put("bmi/calculate", this::bmiCalculate);
        routes.put("bmi/mostRecent", r -> lastBmi(me(r)));
        routes.put("bmi/mine", r -> { Bmi b = lastBmi(me(r)); return b == null ? null : String.valueOf(b.bmiValue); });
        routes.put("bmi/byType", this::bmiByType);
        routes.put("sport/insert", this::sportInsert);
        routes.put("sport/records", this::sportRecords);
        routes.put("sport/ranking", this::ranking);
        routes.put("sport/like", r -> sportLike(r, true));
        routes.put("sport/unlike", r -> sportLike(r, false));
        routes.put("sport/liked", this::likedList);
        routes.put("period/save", this::periodSave);
        routes.put("period/info", r -> me(r).period);
        routes.put("period/next", this::periodNext);
        routes.put("period/months", this::periodMonths);
        routes.put("bootPage", r -> bootPage());
        routes.put("weather", this::weather);
    }

    public static BackendServer start(int port) {
        BackendServer s = new BackendServer();
        try { s.server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0); } catch (IOException e) { throw new UncheckedIOException(e); }
        s.executor = Executors.newCachedThreadPool(run -> { Thread t = new Thread(run, "backend-stub"); t.setDaemon(true); return t; });
        s.server.setExecutor(s.executor);
        s.server.createContext("/", s::exchange);
        s.server.start();
        return s;
    }

    public int getPort() { return server.getAddress().getPort(); }

    public void stop() { server.stop(0); executor.shutdownNow(); }

    public synchronized String smsCode(String phone) { return lastCodes.get(phone); }

    public static void main(String[] args) {
        System.out.println("Backend stand-in running at " + start(args.length > 0 ? Integer.parseInt(args[0]) : 8080).base() + "/");
    }

    // ---- HTTP plumbing

    private String base() { return "http://127.0.0.1:" + getPort(); }

    private void exchange(HttpExchange ex) {
        try {
            String path = ex.getRequestURI().getPath();
            FilePart file;
            synchronized (this) { file = path.startsWith("/files/") ? files.get(path.substring(7)) : null; }
            Handler h = path.startsWith("/api/") ? routes.get(path.substring(5)) : null;
            if (file != null || h == null) {
                send(ex, file != null ? 200 : 404, file != null ? file.type : "text/plain", file != null ? file.bytes : "Not Found".getBytes(UTF_8));
                return;
            }
            Req r = new Req();
            r.token = ex.getRequestHeaders().getFirst("token");
            parseForm(ex.getRequestURI().getRawQuery(), r.p);
            byte[] body = readAll(ex.getRequestBody());
            String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
            if (type.toLowerCase(Locale.ROOT).startsWith("application/x-www-form-urlencoded")) parseForm(new String(body, UTF_8), r.p);
            else if (type.toLowerCase(Locale.ROOT).startsWith("multipart/form-data")) parseMultipart(new String(body, ISO_8859_1), type, r);
            Map<String, Object> reply;
            try {
                Object data = call(h, r);
                reply = map("code", 1, "msg", r.msg, "data", data);
            } catch (Fail f) {
                reply = map("code", f.code, "msg", f.getMessage(), "data", null);
            }
            send(ex, 200, "application/json; charset=utf-8", gson.toJson(reply).getBytes(UTF_8));
        } catch (Exception e) {
            e.printStackTrace();
            try { send(ex, 500, "application/json; charset=utf-8", "{\"code\":0,\"msg\":\"服务器错误\",\"data\":null}".getBytes(UTF_8)); } catch (IOException ignored) { }
        } finally {
            ex.close();
        }
    }

    private synchronized Object call(Handler h, Req r) throws Fail { return h.handle(r); }

    private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length);
        try (OutputStream out = ex.getResponseBody()) { out.write(body); }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        return out.toByteArray();
    }

    private static void parseForm(String s, Map<String, String> into) throws UnsupportedEncodingException {
        if (s != null) for (String pair : s.split("&")) {
            int eq = pair.indexOf('=');
            if (!pair.isEmpty()) into.put(URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8"), eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
        }
    }

    private static String find(String regex, String s) {
        Matcher m = Pattern.compile(regex, Pattern.CASE_INSENSITIVE | Pattern.MULTILINE).matcher(s);
        return m.find() ? m.group(1) : null;
    }

    /** body holds the raw bytes as ISO-8859-1 chars (one char per byte). */
    private static void parseMultipart(String body, String contentType, Req r) {
        String boundary = find("boundary=\"?([^\";]+)", contentType), delim = "--" + boundary;
        for (int i = boundary == null ? -1 : body.indexOf(delim); i >= 0; ) {
            int start = i + delim.length(), next = body.indexOf(delim, start), headEnd = body.indexOf("\r\n\r\n", start);
            if (next < 0 || headEnd < 0 || headEnd > next) break;
            String head = new String(body.substring(start, headEnd).getBytes(ISO_8859_1), UTF_8);
            byte[] content = body.substring(headEnd + 4, Math.max(headEnd + 4, next - 2)).getBytes(ISO_8859_1);
            String name = find("(?:^|[;\\s])name=\"([^\"]*)\"", head);
            if (name != null && find("(filename)=", head) == null) r.p.put(name, new String(content, UTF_8));
            else if (name != null) r.parts.put(name, new FilePart(content, find("^content-type:\\s*([^\\s;]+)", head)));
            i = next;
        }
    }

    // ---- helpers

    private static Map<String, Object> map(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
        return m;
    }

    private static Fail fail(String msg) { return new Fail(0, msg); }

    private static String str(Req r, String key) { String v = r.p.get(key); return v == null ? "" : v.trim(); }

    private static String need(Req r, String key, String msg) throws Fail {
        if (str(r, key).isEmpty()) throw fail(msg);
        return str(r, key);
    }

    private static int intParam(Req r, String key, int def) throws Fail {
        try { return str(r, key).isEmpty() ? def : Integer.parseInt(str(r, key)); } catch (NumberFormatException e) { throw fail("参数错误：" + key); }
    }

    private static LocalDate date(String s) throws Fail {
        try { return LocalDate.parse(s, DateTimeFormatter.ISO_LOCAL_DATE); } catch (Exception e) { throw fail(BAD_DATE); }
    }

    private static <T> List<T> page(Req r, List<T> all) throws Fail {
        int page = Math.max(1, intParam(r, "page", 1)), size = intParam(r, "pageSize", 20);
        if (size <= 0) throw fail("参数错误：pageSize");
        long from = (long) (page - 1) * size;
        return from >= all.size() ? new ArrayList<>() : new ArrayList<>(all.subList((int) from, (int) Math.min(all.size(), from + size)));
    }

    private User optionalMe(Req r) { Integer uid = r.token == null ? null : tokens.get(r.token); return uid == null ? null : users.get(uid); }

    private User me(Req r) throws Fail {
        User u = optionalMe(r);
        if (u == null) throw new Fail(-1, "请先登录");
        return u;
    }

    private User byPhone(String phone) {
        for (User u : users.values()) if (phone.equals(u.phone)) return u;
        return null;
    }

    private User newUser(String phone, String nickname) {
        User u = new User();
        u.uid = nextUid++; u.phone = phone; u.nickname = nickname;
        users.put(u.uid, u);
        return u;
    }

    private Map<String, Object> login(User u, Req r) {
        String token = new BigInteger(128, random).toString(16);
        tokens.put(token, u.uid);
        r.msg = "登录成功";
        return map("token", token);
    }

    /** Checks the phone's last SMS code and consumes it. */
    private void useCode(String phone, Req r) throws Fail {
        if (!need(r, "code", "请输入验证码").equals(pendingCodes.get(phone))) throw fail("验证码错误");
        pendingCodes.remove(phone);
    }

    private static Map<String, Object> info(User u) {
        String age = UNSET.equals(u.birthday) ? "" : Period.between(LocalDate.parse(u.birthday), LocalDate.now()).getYears() + "岁";
        return map("nickname", u.nickname, "birthday", u.birthday, "age", age, "avatar", u.avatar, "bindWx", u.wx != null);
    }

    private Item item(String id) throws Fail {
        for (Item i : items) if (i.id.equals(id)) return i;
        throw fail("内容不存在");
    }

    private static Map<String, Object> itemOf(Item i, User u) {
        return map("id", i.id, "title", i.title, "isLike", u != null && i.likes.contains(u.uid), "likeCount", i.likes.size(),
                "isCollect", u != null && i.collects.contains(u.uid), "collectCount", i.collects.size(), "commentCount", i.comments.size());
    }

    private Map<String, Object> rankEntry(User u, User viewer) {
        int likes = 0;
        for (User o : users.values()) if (o.liked.contains(u.uid)) likes++;
        return map("uid", u.uid, "nickname", u.nickname, "step", u.steps.getOrDefault(LocalDate.now(), 0),
                "likeCount", likes, "isLike", viewer != null && viewer.liked.contains(u.uid));
    }

    private static Bmi lastBmi(User u) { return u.bmi.isEmpty() ? null : u.bmi.get(u.bmi.size() - 1); }

    // ---- user

    private Object sendSms(Req r) throws Fail {
        String phone = need(r, "phone", "请输入手机号"), status = str(r, "status");
        boolean known = byPhone(phone) != null;
        if (!status.matches("[012]")) throw fail("参数错误：status");
        if (status.equals("0") && known) throw fail("该手机号已注册");
        if (!status.equals("0") && !known) throw fail("该手机号未注册");
        String code = String.format("%06d", random.nextInt(1_000_000));
        pendingCodes.put(phone, code);
        lastCodes.put(phone, code);
        System.out.println("SMS code for " + phone + ": " + code);
        r.msg = "验证码已发送";
        return null;
    }

    private Object register(Req r) throws Fail {
        String phone = need(r, "phone", "请输入手机号"), password = need(r, "password", "请输入密码");
        if (byPhone(phone) != null) throw fail("该手机号已注册");
        useCode(phone, r);
        newUser(phone, "用户" + phone.substring(Math.max(0, phone.length() - 4))).password = password;
        r.msg = "注册成功";
        return null;
    }

    private Object pwdLogin(Req r) throws Fail {
        User u = byPhone(need(r, "phone", "请输入手机号"));
        if (u == null || u.password == null || !u.password.equals(r.p.get("password"))) throw fail("手机号或密码错误");
        return login(u, r);
    }

    private Object codeLogin(Req r) throws Fail {
        String phone = need(r, "phone", "请输入手机号");
        User u = byPhone(phone);
        if (u == null) throw fail("该手机号未注册");
        useCode(phone, r);
        return login(u, r);
    }

    /** The code stands for one WeChat account (the WeChat service itself is not rebuilt). */
    private Object wxLogin(Req r) throws Fail {
        String code = need(r, "code", "微信授权失败");
        // In this stub the WeChat code itself is the permanent account key, so sending the same
        // code again always logs in to the same user. Real WeChat authorization codes work only
        // once and expire after a short time.
        User u = users.get(wxAccounts.getOrDefault(code, 0));
        if (u == null) { u = newUser(null, "微信用户"); u.wx = code; wxAccounts.put(code, u.uid); }
        return login(u, r);
    }

    private Object forgetPwd(Req r) throws Fail {
        String phone = need(r, "phone", "请输入手机号"), password = need(r, "password", "请输入新密码");
        User u = byPhone(phone);
        if (u == null) throw fail("该手机号未注册");
        useCode(phone, r);
        u.password = password;
        r.msg = "密码已重置";
        return null;
    }

    private Object changeUserinfo(Req r) throws Fail {
        User u = me(r);
        String nickname = r.p.containsKey("nickname") ? need(r, "nickname", "昵称不能为空") : null;
        LocalDate birthday = r.p.containsKey("birthday") && !UNSET.equals(str(r, "birthday")) ? date(str(r, "birthday")) : null;
        if (birthday != null && birthday.isAfter(LocalDate.now())) throw fail("生日不能晚于今天");
        if (nickname != null) u.nickname = nickname;
        if (birthday != null) u.birthday = birthday.toString();
        r.msg = "修改成功";
        return info(u);
    }

    private Object changeAvatar(Req r) throws Fail {
        User u = me(r);
        FilePart part = r.parts.get("file");
        if (part == null || part.bytes.length == 0) throw fail("请选择图片");
        String name = "avatar/" + u.uid + "-" + nextFile++;
        files.put(name, new FilePart(part.bytes, part.type == null || part.type.contains("*") ? "image/png" : part.type));
        u.avatar = base() + "/files/" + name;
        r.msg = "头像已更新";
        return map("avatar", u.avatar);
    }

    private Object bindWx(Req r) throws Fail {
        User u = me(r);
        String code = need(r, "code", "微信授权失败");
        Integer owner = wxAccounts.get(code);
        if (owner != null && owner != u.uid && users.containsKey(owner)) throw fail("该微信已绑定其他账号");
        if (u.wx != null) wxAccounts.remove(u.wx);
        wxAccounts.put(u.wx = code, u.uid);
        r.msg = "绑定成功";
        return map("userInfo", info(u));
    }

    private Object deleteUser(Req r) throws Fail {
        User u = me(r);
        users.remove(u.uid);
        tokens.values().removeIf(uid -> uid == u.uid);
        if (u.wx != null) wxAccounts.remove(u.wx);
        for (Item i : items) { i.likes.remove(u.uid); i.collects.remove(u.uid); }
        for (User o : users.values()) o.liked.remove((Integer) u.uid);
        r.msg = "账号已注销";
        return null;
    }

    // ---- knowledge and reports

    private Object knowledgeList(Req r) throws Fail {
        User u = optionalMe(r);
        String kw = str(r, "keywords");
        List<Map<String, Object>> all = new ArrayList<>();
        for (Item i : items) if (i.title.contains(kw) || i.content.contains(kw)) all.add(itemOf(i, u));
        return map("list", page(r, all), "total", all.size());
    }

    private Object knowledgeDetails(Req r) throws Fail {
        Item i = item(str(r, "id"));
        Map<String, Object> m = itemOf(i, optionalMe(r));
        List<Map<String, Object>> comments = new ArrayList<>();
        for (Comment c : i.comments) {
            User author = users.get(c.uid);
            comments.add(map("id", c.id, "nickname", author != null ? author.nickname : c.nickname, "content", c.content));
        }
        m.put("content", i.content);
        m.put("commentList", comments);
        return m;
    }

    private Object toggle(Req r, boolean like) throws Fail {
        User u = me(r);
        Item i = item(str(r, "id"));
        Set<Integer> set = like ? i.likes : i.collects;
        boolean on = set.add(u.uid);
        if (!on) set.remove(u.uid);
        if (!like) { u.collected.remove(i.id); if (on) u.collected.add(i.id); }
        r.msg = like ? (on ? "点赞成功" : "已取消点赞") : (on ? "收藏成功" : "已取消收藏");
        return itemOf(i, u);
    }

    private Object comment(Req r) throws Fail {
        User u = me(r);
        Item i = item(str(r, "knowledgeId"));
        if (!showComment) throw fail("评论功能已关闭");
        Comment c = new Comment();
        c.content = need(r, "content", "评论内容不能为空");
        c.id = nextComment++; c.uid = u.uid; c.nickname = u.nickname;
        i.comments.add(c);
        r.msg = "评论成功";
        return map("id", c.id, "nickname", c.nickname, "content", c.content);
    }

    private Object collectList(Req r) throws Fail {
        User u = me(r);
        List<Map<String, Object>> all = new ArrayList<>();
        for (int k = u.collected.size() - 1; k >= 0; k--) all.add(itemOf(item(u.collected.get(k)), u));
        return page(r, all);
    }

    private static List<Map<String, Object>> reportTypes() {
        List<Map<String, Object>> list = new ArrayList<>();
        for (int k = 0; k < REPORT_TYPES.length; k++) list.add(map("id", k + 1, "name", REPORT_TYPES[k]));
        return list;
    }

    private Object addReport(Req r) throws Fail {
        User u = me(r);
        int type = intParam(r, "typeId", 0), commentId = intParam(r, "commentId", 0);
        if (type < 1 || type > REPORT_TYPES.length) throw fail("举报类型不存在");
        boolean found = false;
        for (Item i : items) for (Comment c : i.comments) found |= c.id == commentId;
        if (!found) throw fail("评论不存在");
        reports.add(map("uid", u.uid, "typeId", type, "commentId", commentId, "content", str(r, "content")));
        r.msg = "举报成功";
        return null;
    }

    // ---- BMI and sport

    private Object bmiCalculate(Req r) throws Fail {
        User u = me(r);
        double h, w;
        try { h = Double.parseDouble(str(r, "height")); w = Double.parseDouble(str(r, "weight")); } catch (NumberFormatException e) { h = w = 0; }
        if (!(h > 0 && w > 0) || Double.isInfinite(h + w)) throw fail("请输入正确的身高和体重");
        Bmi b = new Bmi();
        b.bmiValue = BigDecimal.valueOf(w / Math.pow(h / 100, 2)).setScale(1, RoundingMode.HALF_UP).doubleValue();
        b.type = BANDS[b.bmiValue < 18.5 ? 0 : b.bmiValue < 24 ? 1 : b.bmiValue < 28 ? 2 : 3];
        b.createTime = LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss"));
        u.bmi.add(b);
        r.msg = "计算成功";
        return b;
    }

    private Object bmiByType(Req r) throws Fail {
        User u = me(r);
        String type = str(r, "type");
        if (!Arrays.asList(BANDS).contains(type)) throw fail("BMI类型不存在");
        List<Bmi> list = new ArrayList<>();
        for (int k = u.bmi.size() - 1; k >= 0; k--) if (u.bmi.get(k).type.equals(type)) list.add(u.bmi.get(k));
        return list;
    }

    private Object sportInsert(Req r) throws Fail {
        User u = me(r);
        int step = intParam(r, "step", 0);
        if (step <= 0) throw fail("步数必须大于0");
        r.msg = "保存成功";
        return map("date", LocalDate.now().toString(), "step", u.steps.merge(LocalDate.now(), step, Integer::sum));
    }

    private Object sportRecords(Req r) throws Fail {
        User u = me(r);
        int days = "week".equals(str(r, "type")) ? 7 : "month".equals(str(r, "type")) ? 30 : 0, total = 0;
        if (days == 0) throw fail("参数错误：type");
        List<Map<String, Object>> list = new ArrayList<>();
        for (int k = 0; k < days; k++) {
            LocalDate d = LocalDate.now().minusDays(k);
            int s = u.steps.getOrDefault(d, 0);
            total += s;
            list.add(map("date", d.toString(), "step", s));
        }
        return map("totalStep", total, "list", list);
    }

    private Object ranking(Req r) throws Fail {
        User viewer = optionalMe(r);
        List<User> sorted = new ArrayList<>(users.values());
        sorted.sort(Comparator.comparingInt((User x) -> -x.steps.getOrDefault(LocalDate.now(), 0)).thenComparingInt(x -> x.uid));
        List<Map<String, Object>> list = new ArrayList<>();
        for (User x : page(r, sorted)) list.add(rankEntry(x, viewer));
        return map("list", list);
    }

    private Object sportLike(Req r, boolean like) throws Fail {
        User u = me(r);
        Integer uid = intParam(r, "uid", 0);
        if (!users.containsKey(uid)) throw fail("用户不存在");
        if (like == u.liked.contains(uid)) throw fail(like ? "已点赞" : "尚未点赞");
        if (like) u.liked.add(uid); else u.liked.remove(uid);
        r.msg = like ? "点赞成功" : "已取消点赞";
        return rankEntry(users.get(uid), u);
    }

    private Object likedList(Req r) throws Fail {
        User u = me(r);
        List<Map<String, Object>> all = new ArrayList<>();
        for (int k = u.liked.size() - 1; k >= 0; k--) all.add(rankEntry(users.get(u.liked.get(k)), u));
        return map("list", page(r, all));
    }

    // ---- period, boot page, weather

    private Object periodSave(Req r) throws Fail {
        User u = me(r);
        String id = str(r, "id");
        LocalDate latest = date(str(r, "latestDate"));
        int duration = intParam(r, "durationDays", 0), cycle = intParam(r, "menstrualCycle", 0);
        if (duration <= 0 || cycle <= 0) throw fail("经期天数和周期必须为正整数");
        if (!id.isEmpty() && (u.period == null || !id.equals(u.period.id))) throw fail("经期记录不存在");
        PeriodInfo p = u.period = new PeriodInfo();
        p.id = id.isEmpty() ? String.valueOf(nextPeriod++) : id;
        p.latestDate = latest.toString();
        p.durationDays = String.valueOf(duration);
        p.menstrualCycle = String.valueOf(cycle);
        r.msg = "保存成功";
        return p;
    }

    private Object periodNext(Req r) throws Fail {
        PeriodInfo p = me(r).period;
        if (p == null) throw fail("请先设置经期信息");
        String last = str(r, "lastMenstruationDate");
        return date(last.isEmpty() ? p.latestDate : last).plusDays(Integer.parseInt(p.menstrualCycle)).toString();
    }

    private Object periodMonths(Req r) throws Fail {
        PeriodInfo p = me(r).period;
        LocalDate d = date(str(r, "expectNextMenstruationDate")), first = d.withDayOfMonth(1), last = d.withDayOfMonth(d.lengthOfMonth());
        TreeSet<String> days = new TreeSet<>();
        if (p != null) {
            int duration = Integer.parseInt(p.durationDays), cycle = Integer.parseInt(p.menstrualCycle);
            LocalDate start = LocalDate.parse(p.latestDate);
            long skip = (first.toEpochDay() - start.toEpochDay() - duration) / cycle; // whole cycles ending before this month
            if (skip > 0) start = start.plusDays(skip * cycle);
            for (; !start.isAfter(last); start = start.plusDays(cycle))
                for (LocalDate day = start; day.isBefore(start.plusDays(duration)); day = day.plusDays(1))
                    if (!day.isBefore(first) && !day.isAfter(last)) days.add(day.toString());
        }
        return map("selectedMonthList", new ArrayList<>(days));
    }

    private List<Map<String, Object>> bootPage() {
        List<Map<String, Object>> list = new ArrayList<>();
        for (int n = 1; n <= 3; n++) list.add(map("url", base() + "/files/guide/" + n + ".png"));
        return list;
    }

    private Object weather(Req r) {
        String lon = str(r, "lon"), lat = str(r, "lat");
        return map("city", lon.isEmpty() || lat.isEmpty() ? "未知位置" : lon + "," + lat, "weather", "晴", "temperature", "22℃");
    }

    // ---- seed data

    /** knowledge.txt: items split by blank lines, first line the title, the rest the content; ids "1".."n". */
    private void loadKnowledge() {
        InputStream in = BackendServer.class.getClassLoader().getResourceAsStream("knowledge.txt");
        if (in == null) { System.err.println("knowledge.txt is not on the class path: no knowledge items"); return; }
        String text;
        try (InputStream s = in) { text = new String(readAll(s), UTF_8).replace("\r", "").trim(); } catch (IOException e) { throw new UncheckedIOException(e); }
        for (String block : text.split("\n\\s*\n")) {
            String[] lines = block.trim().split("\n", 2);
            Item i = new Item();
            i.id = String.valueOf(items.size() + 1);
            i.title = lines[0].trim();
            i.content = lines.length > 1 ? lines[1].trim() : "";
            if (!i.title.isEmpty()) items.add(i);
        }
    }

    private void makeGuides() {
        if (System.getProperty("java.awt.headless") == null) System.setProperty("java.awt.headless", "true");
        int[] colors = {0xF48FB1, 0x81D4FA, 0xA5D6A7};
        for (int n = 1; n <= colors.length; n++) {
            BufferedImage img = new BufferedImage(360, 640, BufferedImage.TYPE_INT_RGB);
            Graphics2D g = img.createGraphics();
            g.setColor(new Color(colors[n - 1]));
            g.fillRect(0, 0, 360, 640);
            g.dispose();
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            try { ImageIO.write(img, "png", out); } catch (IOException e) { throw new UncheckedIOException(e); }
            files.put("guide/" + n + ".png", new FilePart(out.toByteArray(), "image/png"));
        }
    }
}
