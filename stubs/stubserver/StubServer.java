// Stand-in for the app's backend server: JDK HttpServer, {code,msg,data} replies, session cookie, in-memory store seeded from data/seed.json.
package stubserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Method;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.Period;
import java.time.ZoneOffset;
import java.time.temporal.TemporalAdjusters;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public class StubServer {
    /** The key SignUtils holds. */
    static final String KEY = "YOUR_SIGN_KEY";

    private static HttpServer server;
    static File dataDir;
    static File uploadDir;
    static Store store;

    /** Starts on 127.0.0.1 (port 0 = a free one) with a fresh store; returns the bound port. */
    public static synchronized int start(int port) throws IOException {
        stop();
        dataDir = findDataDir();
        uploadDir = new File(System.getProperty("mschat.upload",
                Files.createTempDirectory("mschat-upload").toString()));
        uploadDir.mkdirs();
        store = new Store(new String(Files.readAllBytes(new File(dataDir, "seed.json").toPath()), StandardCharsets.UTF_8));
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", StubServer::handle);
        server.start();
        return server.getAddress().getPort();
    }

    public static synchronized void stop() {
        if (server != null) {
            server.stop(0);
            server = null;
        }
    }

    /** Puts the store back to the seed data, keeping the server and its port. */
    public static synchronized void reset() throws IOException {
        store = new Store(new String(Files.readAllBytes(new File(dataDir, "seed.json").toPath()), StandardCharsets.UTF_8));
        io.rong.imlib.RongIMClient.clearRoomLogs();
    }

    /** The base URL to give LocalUrl.BASE_URL. */
    public static String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    /** The live store, for tests that arrange data. */
    public static Store store() {
        return store;
    }

    public static void main(String[] args) throws IOException {
        int port = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("stand-in backend on http://127.0.0.1:" + port + "/ data " + dataDir + " uploads " + uploadDir);
    }

    /** System property "mschat.data", else stubs/data from the working folder or its parent. */
    private static File findDataDir() {
        String p = System.getProperty("mschat.data");
        if (p != null) return new File(p);
        for (String c : new String[]{"stubs/data", "../stubs/data"}) {
            if (new File(c, "seed.json").exists()) return new File(c);
        }
        throw new IllegalStateException("no stubs/data/seed.json; set -Dmschat.data");
    }

    // ------------------------------------------------------------------ HTTP

    static class Req {
        String path;
        Map<String, String> p = new HashMap<>();
        Session s;

        String p(String k) {
            String v = p.get(k);
            return v == null ? "" : v;
        }

        int i(String k, int def) {
            try {
                return (int) Double.parseDouble(p.get(k));
            } catch (Exception e) {
                return def;
            }
        }

        boolean has(String k) {
            return p.containsKey(k);
        }
    }

    static class Session {
        String token;
        String userId;
        String mobile;
        String lac;
        String code;
        boolean verified;
        String pwd;
    }

    static class Fail extends RuntimeException {
        final String code;

        Fail(String code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    static class Reply {
        final String code;
        final String msg;
        final Object data;

        Reply(String code, String msg, Object data) {
            this.code = code;
            this.msg = msg;
            this.data = data;
        }
    }

    static Reply ok(String msg, Object data) {
        return new Reply("0", msg, data);
    }

    private static void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getRawPath().substring(1);
            if (path.startsWith("res/") || path.startsWith("cover/")) {
                serveFile(ex, path);
                return;
            }
            Req r = new Req();
            r.path = path;
            parseForm(ex.getRequestURI().getRawQuery(), r.p);
            byte[] body = readAll(ex.getRequestBody());
            String ct = ex.getRequestHeaders().getFirst("Content-Type");
            if (ct != null && ct.startsWith("multipart/form-data")) {
                parseMultipart(body, ct.substring(ct.indexOf("boundary=") + 9), r.p);
            } else if (body.length > 0) {
                parseForm(new String(body, StandardCharsets.UTF_8), r.p);
            }
            String sent = cookie(ex.getRequestHeaders().getFirst("Cookie"));
            String setCookie;
            Object out;
            synchronized (StubServer.class) {
                r.s = store.session(sent);
                if (path.startsWith("web/")) {
                    out = Web.page(r);
                } else {
                    Routes.Route h = Routes.ROUTES.get(path);
                    if (h == null) {
                        send(ex, 404, "text/plain", "no route " + path);
                        return;
                    }
                    try {
                        Object o = h.handle(r);
                        out = o instanceof Reply ? o : ok("success", o);
                    } catch (Fail f) {
                        out = new Reply(f.code, f.getMessage(), null);
                    }
                }
                setCookie = r.s.token.equals(sent) ? null : r.s.token;
            }
            if (setCookie != null) {
                ex.getResponseHeaders().add("Set-Cookie", "server_token=" + setCookie + "; Path=/");
            }
            if (out instanceof Reply) {
                Reply rp = (Reply) out;
                Map<String, Object> env = new LinkedHashMap<>();
                env.put("code", rp.code);
                env.put("msg", rp.msg);
                env.put("data", rp.data);
                send(ex, 200, "application/json; charset=utf-8", Json.write(env));
            } else {
                send(ex, 200, "text/html; charset=utf-8", String.valueOf(out));
            }
        } catch (Exception e) {
            e.printStackTrace();
            send(ex, 500, "text/plain", String.valueOf(e));
        }
    }

    private static String cookie(String header) {
        if (header == null) return null;
        for (String part : header.split(";")) {
            part = part.trim();
            if (part.startsWith("server_token=")) return part.substring(13);
        }
        return null;
    }

    private static void send(HttpExchange ex, int status, String type, String text) throws IOException {
        send(ex, status, type, text.getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange ex, int status, String type, byte[] bytes) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(bytes);
        }
    }

    /** res/KEY: an uploaded file or one from data/res. cover/KEY: the key's own image, KEY.jpg/.png, or data/res/video_cover.png. */
    private static void serveFile(HttpExchange ex, String path) throws IOException {
        String key = URLDecoder.decode(path.substring(path.indexOf('/') + 1), "UTF-8");
        File f = media(key);
        if (path.startsWith("cover/")) {
            if (f == null || !isImage(key)) f = media(key + ".jpg");
            if (f == null) f = media(key + ".png");
            if (f == null) f = media("video_cover.png");
        }
        if (f == null) {
            send(ex, 404, "text/plain", "no file " + key);
            return;
        }
        String n = f.getName().toLowerCase();
        String type = n.endsWith(".png") ? "image/png" : n.endsWith(".jpg") || n.endsWith(".jpeg") ? "image/jpeg"
                : n.endsWith(".mp4") ? "video/mp4" : n.endsWith(".mp3") ? "audio/mpeg" : "application/octet-stream";
        send(ex, 200, type, Files.readAllBytes(f.toPath()));
    }

    private static boolean isImage(String key) {
        String k = key.toLowerCase();
        return k.endsWith(".png") || k.endsWith(".jpg") || k.endsWith(".jpeg");
    }

    static File media(String key) {
        if (key.contains("..") || key.contains("/")) return null;
        File f = new File(uploadDir, key);
        if (f.isFile()) return f;
        f = new File(new File(dataDir, "res"), key);
        return f.isFile() ? f : null;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream b = new ByteArrayOutputStream();
        in.transferTo(b);
        return b.toByteArray();
    }

    private static void parseForm(String s, Map<String, String> into) throws IOException {
        if (s == null || s.isEmpty()) return;
        for (String kv : s.split("&")) {
            int e = kv.indexOf('=');
            String k = URLDecoder.decode(e < 0 ? kv : kv.substring(0, e), "UTF-8");
            into.put(k, e < 0 ? "" : URLDecoder.decode(kv.substring(e + 1), "UTF-8"));
        }
    }

    /** Text parts become params; a file part is stored in the upload folder under its content's hash and the sent extension, and the param holds that key. */
    private static void parseMultipart(byte[] body, String boundary, Map<String, String> into) throws IOException {
        String all = new String(body, StandardCharsets.ISO_8859_1);
        String sep = "--" + boundary.replace("\"", "");
        int pos = all.indexOf(sep);
        while (pos >= 0) {
            int start = pos + sep.length();
            if (all.startsWith("--", start)) break;
            int next = all.indexOf(sep, start);
            if (next < 0) break;
            String part = all.substring(start + 2, next - 2);
            int h = part.indexOf("\r\n\r\n");
            String head = part.substring(0, h);
            String content = part.substring(h + 4);
            String name = attr(head, "name");
            String filename = attr(head, "filename");
            if (name != null) {
                if (filename != null && !filename.isEmpty()) {
                    String key = sha256(content) + (filename.contains(".") ? filename.substring(filename.lastIndexOf('.')) : "");
                    Files.write(new File(uploadDir, key).toPath(), content.getBytes(StandardCharsets.ISO_8859_1));
                    into.put(name, key);
                } else {
                    into.put(name, new String(content.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
                }
            }
            pos = next;
        }
    }

    private static String attr(String head, String a) {
        int i = head.indexOf(" " + a + "=\"");
        if (i < 0) i = head.indexOf(";" + a + "=\"");
        if (i < 0) return null;
        int s = i + a.length() + 3;
        return head.substring(s, head.indexOf('"', s));
    }

    // ------------------------------------------------------------------ small helpers

    static Map<String, Object> m(Object... kv) {
        Map<String, Object> map = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) map.put((String) kv[i], kv[i + 1]);
        return map;
    }

    static String s(Map<String, Object> m, String k) {
        Object v = m.get(k);
        return v == null ? "" : v.toString();
    }

    static int n(Map<String, Object> m, String k) {
        Object v = m.get(k);
        if (v instanceof Number) return ((Number) v).intValue();
        try {
            return (int) Double.parseDouble(String.valueOf(v));
        } catch (Exception e) {
            return 0;
        }
    }

    static long l(Map<String, Object> m, String k) {
        Object v = m.get(k);
        if (v instanceof Number) return ((Number) v).longValue();
        try {
            return Long.parseLong(String.valueOf(v));
        } catch (Exception e) {
            return 0;
        }
    }

    static boolean b(Map<String, Object> m, String k) {
        Object v = m.get(k);
        return v instanceof Boolean ? (Boolean) v : "true".equals(v);
    }

    @SuppressWarnings("unchecked")
    static List<Object> list(Map<String, Object> m, String k) {
        Object v = m.get(k);
        if (!(v instanceof List)) {
            v = new ArrayList<>();
            m.put(k, v);
        }
        return (List<Object>) v;
    }

    @SuppressWarnings("unchecked")
    static Map<String, Object> map(Object o) {
        return (Map<String, Object>) o;
    }

    static String sha256(String text) {
        try {
            StringBuilder b = new StringBuilder();
            for (byte x : MessageDigest.getInstance("SHA-256").digest(text.getBytes(StandardCharsets.UTF_8))) {
                b.append(String.format("%02x", x));
            }
            return b.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    static String newId() {
        return String.format("%08x", System.currentTimeMillis() / 1000) + UUID.randomUUID().toString().replace("-", "").substring(0, 16);
    }

    static int age(String birthday) {
        try {
            return Period.between(LocalDate.parse(birthday), LocalDate.now()).getYears();
        } catch (Exception e) {
            return 18;
        }
    }

    /** Start (ms) of this week (weeksBack 0) or an earlier one, weeks from Monday UTC. */
    static long weekStart(int weeksBack) {
        return LocalDate.now(ZoneOffset.UTC).with(TemporalAdjusters.previousOrSame(DayOfWeek.MONDAY))
                .minusWeeks(weeksBack).atStartOfDay().toInstant(ZoneOffset.UTC).toEpochMilli();
    }

    /** Hands a chat token to the in-process RongCloud stand-in when it is on the class path. */
    static void registerRongToken(String token, String userId) {
        try {
            Method m = Class.forName("io.rong.imlib.RongIMClient").getMethod("registerToken", String.class, String.class);
            m.invoke(null, token, userId);
        } catch (ReflectiveOperationException | LinkageError e) {
            // no chat stand-in here: the token is only kept by this server
        }
    }
}
