// Stand-in for the app's own back end (no such server can be had here): a small working server on
// 127.0.0.1 for the start and the tests. JDK HttpServer + Gson; state in memory, seeded from
// stubserver/seed.json. Every answer is the envelope {code, msg, data}: 3001 = success, 3004 = unknown
// token, 3006 = expired token, other codes carry an error text.
package stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.ByteBuffer;
import java.text.SimpleDateFormat;
import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.CRC32;
import java.util.zip.DeflaterOutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;
import java.util.zip.ZipOutputStream;

import static java.nio.charset.StandardCharsets.ISO_8859_1;
import static java.nio.charset.StandardCharsets.UTF_8;

public class MockServer {

    /** A message of the message center; {@code type} 1 业务提醒, 4 系统通知, 2 待阅事项. */
    public static class Message {
        public int msgId, userId, type, projectId, readState, linkType, busId;
        public String title, content, sendTime, readTime, busCode, busTypeName, androidRedirect;
    }

    /** A to-do; {@code readState} 0 pending, 1 done; overdue when pending after {@code deadline}. */
    public static class Todo {
        public int msgId, userId, projectId, busType, readState, linkType, busId;
        public String title, content, sendTime, deadline, busCode, busTypeName, androidRedirect;
    }

    static class State {
        List<Accounts.Tenant> tenants;
        List<Accounts.Project> projects;
        List<Accounts.User> users;
        List<Message> messages;
        List<Todo> todos;
        List<Feedback.Question> questions;
        Map<String, JsonObject> measure;
        JsonArray devices;
        Accounts.Version version;
        Map<String, String> files;
    }

    static class Session {
        String token;
        Accounts.User user;
    }

    static class Req {
        Session session;
        Map<String, String> query = new HashMap<>();
        JsonObject body;
        byte[] raw;
        String contentType;

        String q(String key) {
            return query.get(key);
        }

        String s(String key) {
            return str(body, key);
        }

        int i(String key) {
            return (int) num(body, key);
        }

        JsonObject o(String key) {
            return body != null && body.has(key) && body.get(key).isJsonObject() ? body.getAsJsonObject(key) : null;
        }

        List<String> strs(String key) {
            if (body == null || !body.has(key) || !body.get(key).isJsonArray()) return null;
            List<String> list = new ArrayList<>();
            for (JsonElement e : body.getAsJsonArray(key)) list.add(e.getAsString());
            return list;
        }
    }

    interface Route {
        Object handle(Req r) throws Exception;
    }

    static class Fail extends RuntimeException {
        final int code;

        Fail(int code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    static class Envelope {
        int code;
        String msg;
        Object data;

        Envelope(int code, String msg, Object data) {
            this.code = code;
            this.msg = msg;
            this.data = data;
        }
    }

    final Gson gson = new GsonBuilder().disableHtmlEscaping().create();
    final Random random = new Random();
    final Map<String, byte[]> files = new ConcurrentHashMap<>();
    final Map<String, Session> sessions = new HashMap<>();
    final Set<String> expired = new HashSet<>();
    private final Map<String, Route> routes = new HashMap<>();
    private final Set<String> open = new HashSet<>();
    private final HttpServer http;
    final String url;
    State state;
    private int seq;
    Accounts accounts;
    private Feedback feedback;

    private MockServer(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        url = "http://127.0.0.1:" + http.getAddress().getPort() + "/";
        reset();
        http.createContext("/", ex -> {
            try {
                exchange(ex);
            } catch (Exception e) {
                e.printStackTrace();
                send(ex, 500, "text/plain", String.valueOf(e).getBytes(UTF_8));
            } finally {
                ex.close();
            }
        });
        http.start();
    }

    public static MockServer start(int port) throws IOException {
        return new MockServer(port);
    }

    /** Base URL with a trailing slash, the value for AppConfig.Network_Url. */
    public String url() {
        return url;
    }

    /** Drops every change, session and file and seeds the state again from the data file. */
    public synchronized void reset() throws IOException {
        routes.clear();
        open.clear();
        files.clear();
        sessions.clear();
        expired.clear();
        seq = 10000;
        try (InputStream in = MockServer.class.getResourceAsStream("/stubserver/seed.json")) {
            state = gson.fromJson(new String(in.readAllBytes(), UTF_8).replace("{url}", url), State.class);
        }
        for (Map.Entry<String, String> f : state.files.entrySet()) files.put(f.getKey(), f.getValue().getBytes(UTF_8));
        accounts = new Accounts(this);
        new Messages(this);
        new Measure(this);
        feedback = new Feedback(this);
        on("POST pzhgc-p/system/uploadZip/resource/v2", this::upload);
    }

    public static void main(String[] args) throws IOException {
        System.out.println("Server at " + start(args.length > 0 ? Integer.parseInt(args[0]) : 0).url());
    }

    // ---------------------------------------------------------------- test hooks

    /** Text of the image code handed out last (null once used by an SMS login). */
    public synchronized String lastImageCode() {
        return accounts.imageCode;
    }

    /** The SMS code waiting for this mobile number (null once used). */
    public synchronized String lastSmsCode(String mobile) {
        return accounts.smsCodes.get(mobile);
    }

    /** The back office answers a feedback; fileUrls are attachment URLs (e.g. from {@link #addFile}). */
    public synchronized void answerFeedback(int listId, String desc, String... fileUrls) {
        feedback.answer(listId, desc, Arrays.asList(fileUrls));
    }

    /** listId of the newest feedback. */
    public synchronized int lastFeedbackId() {
        return state.questions.get(state.questions.size() - 1).listId;
    }

    /** Adds a message; msgId and sendTime are filled when not set. Returns the msgId. */
    public synchronized int addMessage(Message m) {
        if (m.msgId == 0) m.msgId = nextId();
        if (m.sendTime == null) m.sendTime = now();
        state.messages.add(m);
        return m.msgId;
    }

    /** Adds a to-do; msgId and sendTime are filled when not set. Returns the msgId. */
    public synchronized int addTodo(Todo t) {
        if (t.msgId == 0) t.msgId = nextId();
        if (t.sendTime == null) t.sendTime = now();
        state.todos.add(t);
        return t.msgId;
    }

    /** Publishes a new app version; installed versions below minVersionName must update. */
    public synchronized void setVersion(String versionName, String minVersionName, String content) throws IOException {
        state.version.versionName = versionName;
        state.version.minVersionName = minVersionName;
        state.version.versionContent = content;
        accounts.publishApk();
    }

    /** Serves content under files/name; returns its URL. */
    public String addFile(String name, byte[] content) {
        files.put(name, content);
        return url + "files/" + name;
    }

    /** Every token issued so far expires (answers 3006 from now on). */
    public synchronized void expireSessions() {
        expired.addAll(sessions.keySet());
        sessions.clear();
    }

    // ---------------------------------------------------------------- plumbing for the areas

    void on(String key, Route route) {
        routes.put(key, route);
    }

    /** A route that needs no token. */
    void open(String key, Route route) {
        routes.put(key, route);
        open.add(key);
    }

    int nextId() {
        return ++seq;
    }

    String newSession(Accounts.User user) {
        Session s = new Session();
        s.token = UUID.randomUUID().toString().replace("-", "");
        s.user = user;
        sessions.put(s.token, s);
        return s.token;
    }

    private void exchange(HttpExchange ex) throws IOException {
        // from the raw request line: a path starting with "//" would otherwise parse as an authority
        String path = URLDecoder.decode(ex.getRequestURI().toString().split("\\?")[0].replace("+", "%2B"), UTF_8)
                .replaceAll("/+", "/").replaceFirst("^/", "");
        Req r = new Req();
        r.raw = ex.getRequestBody().readAllBytes();
        if (path.startsWith("files/")) {
            byte[] file = files.get(path.substring(6));
            if (file == null) send(ex, 404, "text/plain", "not found".getBytes(UTF_8));
            else send(ex, 200, contentType(path), file);
            return;
        }
        Route route = routes.get(ex.getRequestMethod() + " " + path);
        if (route == null) {
            send(ex, 404, "text/plain", "not found".getBytes(UTF_8));
            return;
        }
        String[] target = ex.getRequestURI().toString().split("\\?", 2);
        if (target.length > 1) {
            for (String pair : target[1].split("&")) {
                int eq = pair.indexOf('=');
                if (eq > 0) r.query.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), UTF_8));
            }
        }
        r.contentType = ex.getRequestHeaders().getFirst("Content-Type");
        if (r.contentType == null || !r.contentType.startsWith("multipart/")) {
            String text = new String(r.raw, UTF_8).trim();
            if (text.startsWith("{")) r.body = JsonParser.parseString(text).getAsJsonObject();
        }
        Object reply;
        synchronized (this) {
            String token = ex.getRequestHeaders().getFirst("token");
            r.session = token == null ? null : sessions.get(token);
            try {
                if (r.session == null && !open.contains(ex.getRequestMethod() + " " + path)) {
                    throw expired.contains(token) ? new Fail(3006, "登录已过期，请重新登录") : new Fail(3004, "登录信息无效，请重新登录");
                }
                Object data = route.handle(r);
                reply = data instanceof Envelope ? data : new Envelope(3001, "操作成功", data);
            } catch (Fail f) {
                reply = new Envelope(f.code, f.getMessage(), null);
            } catch (Exception e) {
                e.printStackTrace();
                reply = new Envelope(500, "服务器错误：" + e, null);
            }
        }
        send(ex, 200, "application/json;charset=UTF-8", gson.toJson(reply).getBytes(UTF_8));
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        if (body.length > 0) ex.getResponseBody().write(body);
    }

    private static String contentType(String path) {
        String ext = path.substring(path.lastIndexOf('.') + 1).toLowerCase();
        switch (ext) {
            case "png": return "image/png";
            case "jpg": case "jpeg": return "image/jpeg";
            case "html": return "text/html;charset=UTF-8";
            case "txt": return "text/plain;charset=UTF-8";
            case "pdf": return "application/pdf";
            case "zip": return "application/zip";
            case "apk": return "application/vnd.android.package-archive";
            default: return "application/octet-stream";
        }
    }

    /** Multipart upload of one file (a zip is unpacked); answers the folder URL as tmpPath. */
    private Object upload(Req r) throws IOException {
        Map.Entry<String, byte[]> part = filePart(r.raw, r.contentType);
        if (part == null) throw new Fail(500, "没有上传文件");
        String dir = "up" + nextId() + "/";
        if (part.getValue().length > 1 && part.getValue()[0] == 'P' && part.getValue()[1] == 'K') {
            try (ZipInputStream zin = new ZipInputStream(new ByteArrayInputStream(part.getValue()))) {
                for (ZipEntry e; (e = zin.getNextEntry()) != null; ) {
                    if (!e.isDirectory()) files.put(dir + e.getName().substring(e.getName().lastIndexOf('/') + 1), zin.readAllBytes());
                }
            }
        } else {
            files.put(dir + part.getKey(), part.getValue());
        }
        return obj("tmpPath", url + "files/" + dir.substring(0, dir.length() - 1));
    }

    /** The first part with a filename: (filename, bytes). */
    private static Map.Entry<String, byte[]> filePart(byte[] body, String type) {
        int b = type == null ? -1 : type.indexOf("boundary=");
        if (b < 0) return null;
        byte[] delim = ("--" + type.substring(b + 9).split(";")[0].replace("\"", "")).getBytes(ISO_8859_1);
        for (int pos = indexOf(body, delim, 0); pos >= 0; ) {
            int start = pos + delim.length + 2;
            int next = indexOf(body, delim, start);
            int headEnd = indexOf(body, "\r\n\r\n".getBytes(ISO_8859_1), start);
            if (next < 0 || headEnd < 0) return null;
            Matcher m = Pattern.compile("filename=\"([^\"]*)\"").matcher(new String(body, start, headEnd - start, UTF_8));
            if (m.find()) return new AbstractMap.SimpleEntry<>(m.group(1), Arrays.copyOfRange(body, headEnd + 4, next - 2));
            pos = next;
        }
        return null;
    }

    private static int indexOf(byte[] hay, byte[] needle, int from) {
        outer:
        for (int i = from; i <= hay.length - needle.length; i++) {
            for (int j = 0; j < needle.length; j++) if (hay[i + j] != needle[j]) continue outer;
            return i;
        }
        return -1;
    }

    // ---------------------------------------------------------------- helpers

    static Map<String, Object> obj(Object... kv) {
        Map<String, Object> map = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) map.put((String) kv[i], kv[i + 1]);
        return map;
    }

    static String str(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    static long num(JsonObject o, String key) {
        String s = str(o, key);
        return s == null || s.isEmpty() ? 0 : (long) Double.parseDouble(s);
    }

    static String now() {
        return time(System.currentTimeMillis());
    }

    static String time(long ms) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(ms));
    }

    /** One page of list; page is the request's PageParam {pageNum (from 1), pageSize}. */
    static <T> List<T> page(List<T> list, JsonObject page) {
        int size = Math.max(1, (int) num(page, "pageSize"));
        int from = (Math.max(1, (int) num(page, "pageNum")) - 1) * size;
        return from >= list.size() ? Collections.emptyList() : list.subList(from, Math.min(list.size(), from + size));
    }

    static Map<String, Object> pageInfo(int total, JsonObject page) {
        return obj("total", total, "pageSize", num(page, "pageSize"), "pageNum", num(page, "pageNum"));
    }

    static byte[] zip(Map<String, byte[]> entries) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (ZipOutputStream z = new ZipOutputStream(out)) {
            for (Map.Entry<String, byte[]> e : entries.entrySet()) {
                z.putNextEntry(new ZipEntry(e.getKey()));
                z.write(e.getValue());
                z.closeEntry();
            }
        }
        return out.toByteArray();
    }

    /** Grey-scale PNG of w x h pixels. */
    static byte[] png(int w, int h, byte[] px) throws IOException {
        ByteArrayOutputStream raw = new ByteArrayOutputStream();
        try (DeflaterOutputStream z = new DeflaterOutputStream(raw)) {
            for (int y = 0; y < h; y++) {
                z.write(0);
                z.write(px, y * w, w);
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.writeBytes(new byte[]{(byte) 137, 'P', 'N', 'G', 13, 10, 26, 10});
        chunk(out, "IHDR", ByteBuffer.allocate(13).putInt(w).putInt(h).put((byte) 8).put(new byte[4]).array());
        chunk(out, "IDAT", raw.toByteArray());
        chunk(out, "IEND", new byte[0]);
        return out.toByteArray();
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] data) {
        CRC32 crc = new CRC32();
        crc.update(type.getBytes(ISO_8859_1));
        crc.update(data);
        out.writeBytes(ByteBuffer.allocate(8).putInt(data.length).put(type.getBytes(ISO_8859_1)).array());
        out.writeBytes(data);
        out.writeBytes(ByteBuffer.allocate(4).putInt((int) crc.getValue()).array());
    }

    /** 3x5 pixel glyphs of the digits 0-9, rows top to bottom. */
    private static final int[] DIGITS = {0b111_101_101_101_111, 0b010_110_010_010_111, 0b111_001_111_100_111,
            0b111_001_111_001_111, 0b101_101_111_001_001, 0b111_100_111_001_111, 0b111_100_111_101_111,
            0b111_001_001_001_001, 0b111_101_111_101_111, 0b111_101_111_001_111};

    /** The digits drawn as a PNG (image codes, logos); noise adds speckles. */
    static byte[] digitsPng(String digits, Random noise) throws IOException {
        int k = 6, w = (digits.length() * 4 + 1) * k, h = 7 * k;
        byte[] px = new byte[w * h];
        Arrays.fill(px, (byte) 235);
        for (int i = 0; i < digits.length(); i++) {
            int g = DIGITS[digits.charAt(i) - '0'];
            for (int cell = 0; cell < 15; cell++) {
                if ((g >> (14 - cell) & 1) == 0) continue;
                int x0 = (1 + i * 4 + cell % 3) * k, y0 = (1 + cell / 3) * k;
                for (int y = y0; y < y0 + k; y++) Arrays.fill(px, y * w + x0, y * w + x0 + k, (byte) 40);
            }
        }
        for (int n = 0; noise != null && n < w * h / 12; n++) px[noise.nextInt(w * h)] = (byte) 150;
        return png(w, h, px);
    }
}
