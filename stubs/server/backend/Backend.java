// Stand-in backend for the app (replacing the real server, which can't be had): one undertow
// port on 127.0.0.1 serves the REST API under /api/, the /index/Chart/ paths, generated images
// under /static/, uploads under /uploads/, and the websocket on / (?token=<tokenID>).
// All state is in memory; reference data comes from data.json beside this file.
// Endpoints are small handlers registered by area classes (see Accounts).
package backend;

import io.undertow.Handlers;
import io.undertow.Undertow;
import io.undertow.server.HttpServerExchange;
import io.undertow.server.handlers.BlockingHandler;
import io.undertow.util.Headers;
import io.undertow.websockets.WebSocketProtocolHandshakeHandler;
import io.undertow.websockets.core.AbstractReceiveListener;
import io.undertow.websockets.core.BufferedTextMessage;
import io.undertow.websockets.core.WebSocketChannel;
import io.undertow.websockets.core.WebSockets;
import org.json.JSONArray;
import org.json.JSONObject;

import javax.imageio.ImageIO;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Deque;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.TimeUnit;
import java.util.function.Consumer;

public class Backend {

    /** An endpoint: gets the request, returns the whole reply object. */
    public interface Handler {
        JSONObject handle(Req r) throws Exception;
    }

    /** A websocket frame handler, keyed by socket_type. */
    public interface WsHandler {
        void handle(User u, JSONObject frame, WebSocketChannel ch) throws Exception;
    }

    /** One request: caller (null if none), form and query params, path args, language. */
    public static class Req {
        public User user;
        public Map<String, String> p;
        public List<String> a;
        public String lang;
        public HttpServerExchange ex;

        public String p(String k) {
            String v = p.get(k);
            return v == null ? "" : v;
        }

        public int i(String k) {
            return toInt(p(k));
        }

        public int arg(int n) {
            return toInt(a.get(n));
        }

        public String header(String name) {
            String v = ex.getRequestHeaders().getFirst(name);
            return v == null ? "" : v;
        }
    }

    private static class Route {
        String method;
        String[] parts;
        boolean auth;
        Handler h;
    }

    /** A verification code "sent" by SMS or email. */
    static class Code {
        String code;
        long until;
        int userId;
    }

    private final int wantedPort;
    private Undertow server;
    private int port;
    private final List<Route> routes = new ArrayList<>();
    private final Map<Integer, WsHandler> wsHandlers = new HashMap<>();
    /** Called (under the lock) when one of the user's sockets has closed. */
    public final List<Consumer<User>> socketClosed = new ArrayList<>();

    public final JSONObject data = load();
    public final List<User> users = new ArrayList<>();
    public final List<Hiring> hirings = new ArrayList<>();
    final Home home;
    final Payments payments;
    final Messages messages;
    final Interviews interviews;
    final Forum forum;
    private final Map<String, User> tokens = new HashMap<>();
    private final Map<String, User> tokenIDs = new HashMap<>();
    private final Map<Integer, List<WebSocketChannel>> sockets = new HashMap<>();
    final Map<String, Code> codes = new HashMap<>();
    private final Map<String, Integer> seq = new HashMap<>();
    private final Map<String, byte[]> uploads = new ConcurrentHashMap<>();
    private final Map<String, byte[]> images = new ConcurrentHashMap<>();
    private static final SecureRandom random = new SecureRandom();

    private final WebSocketProtocolHandshakeHandler ws = Handlers.websocket((exchange, ch) -> {
        List<String> t = exchange.getRequestParameters().get("token");
        String tokenID = t == null || t.isEmpty() ? "" : t.get(0);
        ch.getReceiveSetter().set(new AbstractReceiveListener() {
            @Override
            protected void onFullTextMessage(WebSocketChannel c, BufferedTextMessage m) {
                frame(c, m.getData());
            }
        });
        ch.resumeReceives();
        synchronized (this) {
            User u = tokenIDs.get(tokenID);
            if (u == null) {
                kick(ch, "en");
                return;
            }
            ch.setAttribute("user", u);
            ch.setAttribute("tokenID", tokenID);
            List<WebSocketChannel> list = sockets.get(u.id);
            if (list == null) {
                list = new ArrayList<>();
                sockets.put(u.id, list);
            }
            list.add(ch);
            ch.addCloseTask(c -> closed(u, c));
            send(ch, obj("socket_type", 801, "data", obj("tokenID", u.tokenID, "alias", u.alias(),
                    "phone", u.phone, "head_add", head(u))));
        }
    });

    public Backend(int port) {
        this.wantedPort = port;
        ws(802, (u, f, ch) -> { });   // heartbeat: nothing to do
        Accounts.install(this);
        home = Home.install(this);
        Recruitment.install(this);
        Search.install(this);
        payments = Payments.install(this);
        MyResume.install(this);
        messages = Messages.install(this);
        interviews = Interviews.install(this);
        forum = Forum.install(this);
    }

    public static void main(String[] a) {
        Backend b = new Backend(Integer.getInteger("backend.port", 8089));
        b.start();
        System.out.println("Backend listening on " + b.base());
    }

    public void start() {
        BlockingHandler http = new BlockingHandler(this::http);
        server = Undertow.builder().addHttpListener(wantedPort, "127.0.0.1").setHandler(ex -> {
            if ("/".equals(ex.getRequestPath())
                    && "websocket".equalsIgnoreCase(ex.getRequestHeaders().getFirst(Headers.UPGRADE))) {
                ws.handleRequest(ex);
            } else {
                http.handleRequest(ex);
            }
        }).build();
        server.start();
        port = ((InetSocketAddress) server.getListenerInfo().get(0).getAddress()).getPort();
    }

    public void stop() {
        server.stop();
    }

    /** "http://127.0.0.1:PORT/" */
    public String base() {
        return "http://127.0.0.1:" + port + "/";
    }

    // ---- test accessors ----

    /** The last SMS code "sent" to +zone phone, or null. */
    public synchronized String smsCode(String zone, String phone) {
        Code c = codes.get(smsKey(zone, phone));
        return c == null ? null : c.code;
    }

    /** The last code "sent" to this email address, or null. */
    public synchronized String emailCode(String email) {
        Code c = codes.get(mailKey(email));
        return c == null ? null : c.code;
    }

    /** The key of the code sent by SMS to +zone phone. */
    static String smsKey(String zone, String phone) {
        return "sms:" + zone + ":" + phone;
    }

    /** The key of the code sent to this email address. */
    static String mailKey(String email) {
        return "mail:" + email.toLowerCase(Locale.ROOT);
    }

    // ---- registration of endpoints ----

    /** "METHOD path" under /api/, Bearer required. */
    public void api(String route, Handler h) {
        route(route.replace(" ", " /api/"), true, h);
    }

    /** "METHOD path" under /api/, no auth required (the caller is still resolved if a valid token is sent). */
    public void open(String route, Handler h) {
        route(route.replace(" ", " /api/"), false, h);
    }

    /** "METHOD /full/path/{arg}". */
    public void route(String route, boolean auth, Handler h) {
        Route r = new Route();
        String[] mp = route.split(" ");
        r.method = mp[0];
        r.parts = mp[1].split("/", -1);
        r.auth = auth;
        r.h = h;
        routes.add(r);
    }

    public void ws(int socketType, WsHandler h) {
        wsHandlers.put(socketType, h);
    }

    // ---- replies ----

    public static JSONObject obj(Object... kv) {
        JSONObject o = new JSONObject();
        try {
            for (int i = 0; i < kv.length; i += 2) {
                o.put((String) kv[i], kv[i + 1] == null ? "" : kv[i + 1]);
            }
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
        return o;
    }

    public static JSONObject ok(String message) {
        return obj("status_code", 200, "message", message);
    }

    public static JSONObject ok(String message, Object data) {
        return obj("status_code", 200, "message", message, "data", data);
    }

    public static JSONObject err(int code, String message) {
        return obj("status_code", code, "message", message);
    }

    // ---- sessions and sockets ----

    public synchronized User user(int id) {
        for (User u : users) {
            if (u.id == id) {
                return u;
            }
        }
        return null;
    }

    public synchronized Hiring hiring(int id) {
        for (Hiring h : hirings) {
            if (h.id == id) {
                return h;
            }
        }
        return null;
    }

    /** Revokes the user's token pair and issues a new one; sockets of the old tokenID get 804. */
    public synchronized JSONObject newSession(User u) {
        revoke(u, true);
        u.token = hex(20);
        u.tokenID = "ws_" + hex(16);
        tokens.put(u.token, u);
        tokenIDs.put(u.tokenID, u);
        return obj("token", u.token, "tokenID", u.tokenID, "level", u.level);
    }

    public synchronized void revoke(User u, boolean kickSockets) {
        if (u.token != null) {
            tokens.remove(u.token);
        }
        if (u.tokenID != null) {
            tokenIDs.remove(u.tokenID);
            List<WebSocketChannel> list = sockets.get(u.id);
            if (kickSockets && list != null) {
                for (WebSocketChannel ch : list) {
                    if (u.tokenID.equals(ch.getAttribute("tokenID"))) {
                        kick(ch, u.lang);
                    }
                }
            }
        }
        u.token = null;
        u.tokenID = null;
    }

    /** Online = at least one open socket. */
    public synchronized boolean online(int userId) {
        List<WebSocketChannel> list = sockets.get(userId);
        return list != null && !list.isEmpty();
    }

    /** Sends a frame to every open socket of the user. */
    public synchronized void send(int userId, JSONObject frame) {
        List<WebSocketChannel> list = sockets.get(userId);
        if (list != null) {
            for (WebSocketChannel ch : list) {
                send(ch, frame);
            }
        }
    }

    private void send(WebSocketChannel ch, JSONObject frame) {
        WebSockets.sendText(frame.toString(), ch, null);
    }

    /** 804 in the user's language, then close (after a second, so the client handles the 804 before the close). */
    private void kick(WebSocketChannel ch, String lang) {
        send(ch, obj("socket_type", 804, "message", message("Your session has ended. Please log in again.", lang)));
        ch.getIoThread().executeAfter(() -> {
            if (ch.isOpen() && !ch.isCloseFrameSent()) {
                WebSockets.sendClose(1000, "", ch, null);
            }
        }, 1, TimeUnit.SECONDS);
    }

    /** Closes every open socket, as the server sees it when the app's process ends on each phone. */
    public synchronized void closeSockets() {
        for (List<WebSocketChannel> list : sockets.values()) {
            for (WebSocketChannel ch : list) {
                try {
                    ch.close();
                } catch (java.io.IOException e) {
                    throw new RuntimeException(e);
                }
            }
        }
    }

    /** Whether any socket is open. */
    public synchronized boolean anySocket() {
        return !sockets.isEmpty();
    }

    private synchronized void closed(User u, WebSocketChannel ch) {
        List<WebSocketChannel> list = sockets.get(u.id);
        if (list != null && list.remove(ch)) {
            if (list.isEmpty()) {
                sockets.remove(u.id);
            }
            for (Consumer<User> c : socketClosed) {
                c.accept(u);
            }
        }
    }

    private synchronized void frame(WebSocketChannel ch, String text) {
        User u = (User) ch.getAttribute("user");
        if (u == null || !ch.getAttribute("tokenID").equals(u.tokenID)) {
            return;   // unknown or revoked session
        }
        try {
            JSONObject f = new JSONObject(text);
            WsHandler h = wsHandlers.get(f.optInt("socket_type"));
            if (h != null) {
                h.handle(u, f, ch);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // ---- HTTP ----

    private void http(HttpServerExchange ex) throws Exception {
        String path = ex.getRequestPath();
        if (path.startsWith("/static/") || path.startsWith("/uploads/")) {
            file(ex, path);
            return;
        }
        Map<String, String> p = new HashMap<>();
        for (Map.Entry<String, Deque<String>> e : ex.getQueryParameters().entrySet()) {
            p.put(e.getKey(), e.getValue().getFirst());
        }
        if ("POST".equals(ex.getRequestMethod().toString())) {
            for (String pair : new String(read(ex.getInputStream()), StandardCharsets.UTF_8).split("&")) {
                int eq = pair.indexOf('=');
                if (eq > 0) {
                    p.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
                }
            }
        }
        JSONObject reply;
        try {
            reply = dispatch(ex, path, p);
        } catch (Exception e) {
            e.printStackTrace();
            reply = err(500, "Server error: " + e);
        }
        ex.getResponseHeaders().put(Headers.CONTENT_TYPE, "application/json; charset=utf-8");
        ex.getResponseSender().send(reply.toString(), StandardCharsets.UTF_8);
    }

    private synchronized JSONObject dispatch(HttpServerExchange ex, String path, Map<String, String> p) throws Exception {
        String[] parts = path.split("/", -1);
        for (Route r : routes) {
            if (!r.method.equals(ex.getRequestMethod().toString()) || r.parts.length != parts.length) {
                continue;
            }
            List<String> args = new ArrayList<>();
            boolean match = true;
            for (int i = 0; i < parts.length && match; i++) {
                if (r.parts[i].startsWith("{")) {
                    args.add(parts[i]);
                } else {
                    match = r.parts[i].equals(parts[i]);
                }
            }
            if (!match) {
                continue;
            }
            Req q = new Req();
            q.ex = ex;
            q.p = p;
            q.a = args;
            String lang = q.header("language");
            q.lang = lang.equals("zh") || lang.equals("tw") ? lang : "en";
            String auth = q.header("Authorization");
            q.user = auth.startsWith("Bearer ") ? tokens.get(auth.substring(7).trim()) : null;
            if (q.user != null) {
                q.user.lang = q.lang;
            }
            return translate(r.auth && q.user == null ? err(401, "Unauthenticated") : r.h.handle(q), q.lang);
        }
        return err(404, "Not found");
    }

    /** The reply with its message, and data when that is a text, in the language asked for. */
    private JSONObject translate(JSONObject reply, String lang) throws Exception {
        for (String k : new String[]{"message", "data"}) {
            if (reply.opt(k) instanceof String) {
                reply.put(k, message(reply.getString(k), lang));
            }
        }
        return reply;
    }

    /** An English message in en, zh or tw (data.json "messages"); messages it lacks stay English. */
    public String message(String en, String lang) {
        JSONObject m = data.optJSONObject("messages").optJSONObject(en);
        return m == null ? en : m.optString(lang, en);
    }

    private void file(HttpServerExchange ex, String path) throws Exception {
        byte[] b;
        String type = "image/png";
        if (path.startsWith("/uploads/")) {
            b = uploads.get(path.substring("/uploads/".length()));
            type = "image/jpeg";
        } else if (path.endsWith(".html")) {
            String title = path.substring(path.lastIndexOf('/') + 1).replace(".html", "");
            b = ("<html><head><meta charset=\"utf-8\"><title>" + title + "</title></head><body><h1>" + title
                    + "</h1></body></html>").getBytes(StandardCharsets.UTF_8);
            type = "text/html; charset=utf-8";
        } else {
            b = image(path);
        }
        if (b == null) {
            ex.getResponseHeaders().put(Headers.CONTENT_TYPE, "application/json; charset=utf-8");
            ex.getResponseSender().send(err(404, "Not found").toString());
            return;
        }
        ex.getResponseHeaders().put(Headers.CONTENT_TYPE, type);
        ex.getResponseSender().send(ByteBuffer.wrap(b));
    }

    /** A small solid PNG, its colour taken from the path. */
    private byte[] image(String path) throws Exception {
        byte[] b = images.get(path);
        if (b == null) {
            BufferedImage img = new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB);
            int rgb = path.hashCode() & 0xffffff;
            for (int y = 0; y < 64; y++) {
                for (int x = 0; x < 64; x++) {
                    img.setRGB(x, y, rgb);
                }
            }
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            ImageIO.write(img, "png", out);
            b = out.toByteArray();
            images.put(path, b);
        }
        return b;
    }

    /** Stores uploaded image bytes and returns their path, e.g. "uploads/u12_1718000000.jpg". */
    public String upload(String name, byte[] bytes) {
        uploads.put(name, bytes);
        return "uploads/" + name;
    }

    // ---- reference data and shared values ----

    private static JSONObject load() {
        try {
            return new JSONObject(new String(read(Backend.class.getResourceAsStream("data.json")), StandardCharsets.UTF_8));
        } catch (Exception e) {
            throw new RuntimeException("cannot read backend/data.json", e);
        }
    }

    /** Absolute URL of a path under the server root; absolute URLs are returned as they are. */
    public String url(String path) {
        return path.startsWith("http") ? path : base() + path;
    }

    /** The user's avatar URL, or the default avatar. */
    public String head(User u) {
        return url(u.headAdd.isEmpty() ? data.optString("default_avatar") : u.headAdd);
    }

    /** A localised name: {"en","zh","tw"} picks the language (a language it lacks falls back to en), a string stays. */
    public static String name(Object names, String lang) {
        if (names instanceof JSONObject) {
            JSONObject o = (JSONObject) names;
            return o.optString(lang, o.optString("en"));
        }
        return String.valueOf(names);
    }

    /** A copy of reference list `key` with every {"en","zh","tw"} value localised. */
    public JSONArray ref(String key, String lang) {
        return (JSONArray) localise(data.opt(key), lang);
    }

    static Object localise(Object v, String lang) {
        try {
            if (v instanceof JSONArray) {
                JSONArray in = (JSONArray) v, out = new JSONArray();
                for (int i = 0; i < in.length(); i++) {
                    out.put(localise(in.get(i), lang));
                }
                return out;
            }
            if (v instanceof JSONObject) {
                JSONObject in = (JSONObject) v, out = new JSONObject();
                if (in.has("en") && in.has("zh")) {
                    return name(in, lang);
                }
                for (Iterator<String> it = in.keys(); it.hasNext(); ) {
                    String k = it.next();
                    out.put(k, localise(in.get(k), lang));
                }
                return out;
            }
            return v;
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /** The item of reference list `list` with this id, or null. */
    static JSONObject item(JSONArray list, int id) {
        for (int i = 0; i < list.length(); i++) {
            if (list.optJSONObject(i).optInt("id") == id) {
                return list.optJSONObject(i);
            }
        }
        return null;
    }

    /** Country display name for an ISO-2 locale in en, zh or tw; "" for "". */
    public String countryName(String locale, String lang) {
        if (locale == null || locale.isEmpty()) {
            return "";
        }
        JSONArray list = data.optJSONArray("countries");
        for (int i = 0; i < list.length(); i++) {
            JSONObject c = list.optJSONObject(i);
            if (c.optString("locale").equalsIgnoreCase(locale)) {
                return c.optString(lang, c.optString("en"));
            }
        }
        Locale in = lang.equals("zh") ? Locale.SIMPLIFIED_CHINESE : lang.equals("tw") ? Locale.TRADITIONAL_CHINESE : Locale.ENGLISH;
        return new Locale("", locale.toUpperCase(Locale.ROOT)).getDisplayCountry(in);
    }

    /** Place object {"locale","en","zh"}; all "" when unset. */
    public JSONObject place(String locale) {
        String l = locale == null ? "" : locale.toUpperCase(Locale.ROOT);
        return obj("locale", l, "en", countryName(l, "en"), "zh", countryName(l, "zh"));
    }

    /** Next id of a kind ("user", "coupon", ...), starting at 1. */
    public synchronized int next(String kind) {
        Integer n = seq.get(kind);
        n = n == null ? 1 : n + 1;
        seq.put(kind, n);
        return n;
    }

    public static String time(long ms) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ROOT).format(new Date(ms));
    }

    public static int toInt(String s) {
        try {
            return Integer.parseInt(s.trim());
        } catch (Exception e) {
            return 0;
        }
    }

    public static String sha256(String s) {
        try {
            return toHex(MessageDigest.getInstance("SHA-256").digest(s.getBytes(StandardCharsets.UTF_8)));
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    public static String hex(int bytes) {
        byte[] b = new byte[bytes];
        random.nextBytes(b);
        return toHex(b);
    }

    /** The bytes as lower-case hex digits, two per byte. */
    private static String toHex(byte[] bytes) {
        StringBuilder sb = new StringBuilder();
        for (byte x : bytes) {
            sb.append(String.format("%02x", x));
        }
        return sb.toString();
    }

    public static String digits(int n) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < n; i++) {
            sb.append(random.nextInt(10));
        }
        return sb.toString();
    }

    static byte[] read(InputStream in) throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) {
            out.write(buf, 0, n);
        }
        in.close();
        return out.toByteArray();
    }
}
