// Stand-in for the app's backend: a small HTTP server (JDK com.sun.net.httpserver) on 127.0.0.1
// that answers the endpoints the app calls from in-memory data seeded from seed.json.
package stubserver;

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
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.function.UnaryOperator;

/**
 * The backend stand-in. {@code new StubServer().start(0)} listens on a free loopback port; the
 * app is pointed at {@link #getBaseUrl()} (ServerUrls.baseUrl or the url_config preference) and
 * every other URL it uses comes back from /Load/update.
 */
public class StubServer {
    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().serializeNulls().create();

    /** One endpoint: gets the request, returns a JsonObject (sent as JSON) or a {@link Raw}. */
    public interface Handler {
        Object handle(Req r) throws Exception;
    }

    /** A non-JSON answer (files, pages). */
    static final class Raw {
        final int status;
        final String type;
        final byte[] body;

        Raw(int status, String type, byte[] body) {
            this.status = status;
            this.type = type;
            this.body = body;
        }

        static Raw html(String title, String text) {
            String page = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + title
                    + "</title></head><body><h1>" + title + "</h1><p>" + text + "</p></body></html>";
            return new Raw(200, "text/html; charset=utf-8", page.getBytes(StandardCharsets.UTF_8));
        }
    }

    /** An error answer in the app's wrapper: {ret, code}. Thrown anywhere in a handler. */
    static final class Fail extends RuntimeException {
        private static final long serialVersionUID = 1L;
        final String ret;
        final JsonObject extra;

        Fail(String ret, String message, JsonObject extra) {
            super(message);
            this.ret = ret;
            this.extra = extra;
        }
    }

    final Map<String, Handler> routes = new HashMap<>();
    final Store store = new Store(this);
    private HttpServer http;
    private WsServer ws;
    private ExecutorService pool;
    private int port;
    private String apiSecret = "YOUR_API_SECRET";
    private String signKey = "YOUR_SIGN_KEY";
    private UnaryOperator<String> encrypt = UnaryOperator.identity();
    private UnaryOperator<String> decrypt = UnaryOperator.identity();

    public static void main(String[] args) throws Exception {
        StubServer server = new StubServer();
        int port = server.start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.out.println("Backend stand-in listening at " + server.getBaseUrl()
                + " (sockets at " + server.getSocketUrl() + ")");
        Thread.currentThread().join();
    }

    /** Starts the server on the given port (0 = a free one) and returns the port in use. */
    public synchronized int start(int wantedPort) throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), wantedPort), 0);
        port = http.getAddress().getPort();
        ws = new WsServer(this);
        ws.start();
        store.load();
        ws.startPings(Store.num(store.conf("config"), "send_check_online"));
        CoreRoutes.register(this);
        UserRoutes.register(this);
        LiveRoutes.register(this);
        MoneyRoutes.register(this);
        pool = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "stub-server");
            t.setDaemon(true);
            return t;
        });
        http.setExecutor(pool);
        http.createContext("/", this::serve);
        http.start();
        return port;
    }

    public synchronized void stop() {
        if (http != null) http.stop(0);
        if (ws != null) ws.stop();
        if (pool != null) pool.shutdownNow();
        http = null;
    }

    public int getPort() {
        return port;
    }

    public String getBaseUrl() {
        return "http://127.0.0.1:" + port;
    }

    /** Base of both WebSocket channels (app socket at /socket, live rooms at /live). */
    public String getSocketUrl() {
        return "ws://127.0.0.1:" + ws.port();
    }

    // ---- settings the app's own code reads elsewhere (LoginUtils, AesUtils) ----

    /** The account server signs SKey with this; set it to what LoginUtils.getApiSecret() returns. */
    public void setApiSecret(String secret) {
        apiSecret = secret;
    }

    public String getApiSecret() {
        return apiSecret;
    }

    /** Key of the app's md5 checksums (LoginUtils.getSigningKey()). */
    public void setSignKey(String key) {
        signKey = key;
    }

    public String getSignKey() {
        return signKey;
    }

    /** The cipher of the live socket's time/json fields and data_rc.AppKey (the app's AesUtils). */
    public void setCipher(UnaryOperator<String> encrypt, UnaryOperator<String> decrypt) {
        this.encrypt = encrypt;
        this.decrypt = decrypt;
    }

    String encrypt(String s) {
        return encrypt.apply(s);
    }

    String decrypt(String s) {
        return decrypt.apply(s);
    }

    // ---- hooks for tests ----

    private String[] nextLoadUpdateFail;

    /** The next /Load/update answers this ret (8001-8005, 1002) and message instead of the config, once. */
    public synchronized void failNextLoadUpdate(String ret, String message) {
        nextLoadUpdateFail = new String[]{ret, message};
    }

    synchronized String[] takeLoadUpdateFail() {
        String[] f = nextLoadUpdateFail;
        nextLoadUpdateFail = null;
        return f;
    }

    /** The last OTP code the account server issued for this phone/account name, or null. */
    public String lastOtp(String phone) {
        synchronized (store) {
            return store.otps.get(Store.normPhone(phone));
        }
    }

    public long getCoins(String userId) {
        synchronized (store) {
            return Store.num(store.mustUser(userId), "balance");
        }
    }

    public void setCoins(String userId, long coins) {
        synchronized (store) {
            store.mustUser(userId).addProperty("balance", String.valueOf(coins));
        }
    }

    /** Ends the live room as its host would; viewers joining later get "room ended" (1003). */
    public void endLiveRoom(String roomId) {
        synchronized (store) {
            store.endRoom(store.rooms.get(roomId));
        }
        ws.roomEnded(roomId);
    }

    /** Sends a JSON text frame to every open app socket (e.g. a ping or end_chksum). */
    public void sendToAppSockets(String json) {
        ws.broadcastApp(json);
    }

    /** A copy of a user's public record (by user_id or user_uid), or null. */
    public String userJson(String id) {
        synchronized (store) {
            JsonObject u = store.user(id);
            return u == null ? null : store.view(u, null).toString();
        }
    }

    /** The user_id of an account (acc_name), or null. */
    public String userIdOfAccount(String account) {
        synchronized (store) {
            JsonObject u = store.byAccount(account);
            return u == null ? null : Store.str(u, "user_id");
        }
    }

    // ---- HTTP plumbing ----

    void route(String path, Handler h) {
        routes.put(path.toLowerCase(Locale.ROOT), h);
    }

    void route(Handler h, String... paths) {
        for (String p : paths) route(p, h);
    }

    private void serve(HttpExchange ex) throws IOException {
        Object out;
        try {
            Req r = Req.parse(this, ex);
            String key = r.path.toLowerCase(Locale.ROOT);
            Handler h = routes.get(key);
            if (h == null) {
                int slash = key.indexOf('/', 1);
                if (slash > 0) h = routes.get(key.substring(0, slash) + "/*");
            }
            if (h == null) {
                out = new Raw(404, "text/plain", ("no such path: " + r.path).getBytes(StandardCharsets.UTF_8));
            } else {
                synchronized (store) {
                    out = h.handle(r);
                }
            }
        } catch (Fail f) {
            JsonObject o = new JsonObject();
            o.addProperty("ret", f.ret);
            o.addProperty("code", f.getMessage());
            if (f.extra != null) f.extra.entrySet().forEach(e -> o.add(e.getKey(), e.getValue()));
            out = o;
        } catch (Exception e) {
            e.printStackTrace();
            out = Store.obj("ret", "1002", "code", "server error: " + e);
        }
        Raw raw = out instanceof Raw ? (Raw) out
                : new Raw(200, "application/json; charset=utf-8",
                GSON.toJson((JsonElement) out).getBytes(StandardCharsets.UTF_8));
        ex.getResponseHeaders().set("Content-Type", raw.type);
        boolean head = "HEAD".equalsIgnoreCase(ex.getRequestMethod());
        ex.sendResponseHeaders(raw.status, head ? -1 : raw.body.length);
        try (OutputStream os = ex.getResponseBody()) {
            if (!head) os.write(raw.body);
        }
    }

    /** One request: its path and every field from the query, a form, a JSON body or multipart. */
    static final class Req {
        final StubServer srv;
        final String path;
        final String method;
        final Map<String, String> p = new LinkedHashMap<>();
        final Map<String, Multipart.Part> files = new LinkedHashMap<>();
        JsonObject json;

        private Req(StubServer srv, String path, String method) {
            this.srv = srv;
            this.path = path;
            this.method = method;
        }

        static Req parse(StubServer srv, HttpExchange ex) throws IOException {
            Req r = new Req(srv, ex.getRequestURI().getPath(), ex.getRequestMethod());
            readForm(ex.getRequestURI().getRawQuery(), r.p);
            byte[] body = ex.getRequestBody().readAllBytes();
            String type = ex.getRequestHeaders().getFirst("Content-Type");
            type = type == null ? "" : type.toLowerCase(Locale.ROOT);
            if (type.startsWith("multipart/")) {
                for (Multipart.Part part : Multipart.parse(body, ex.getRequestHeaders().getFirst("Content-Type"))) {
                    if (part.filename == null) r.p.put(part.name, part.text());
                    else r.files.put(part.name, part);
                }
            } else if (body.length > 0) {
                String text = new String(body, StandardCharsets.UTF_8).trim();
                if (type.contains("json") || text.startsWith("{")) {
                    try {
                        r.json = JsonParser.parseString(text).getAsJsonObject();
                        r.json.entrySet().forEach(e -> {
                            if (e.getValue().isJsonPrimitive()) r.p.put(e.getKey(), e.getValue().getAsString());
                        });
                    } catch (RuntimeException notJson) {
                        readForm(text, r.p);
                    }
                } else {
                    readForm(text, r.p);
                }
            }
            return r;
        }

        private static void readForm(String raw, Map<String, String> into) {
            if (raw == null || raw.isEmpty()) return;
            for (String pair : raw.split("&")) {
                if (pair.isEmpty()) continue;
                int eq = pair.indexOf('=');
                String k = eq < 0 ? pair : pair.substring(0, eq);
                String v = eq < 0 ? "" : pair.substring(eq + 1);
                into.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
            }
        }

        String s(String key) {
            String v = p.get(key);
            return v == null ? "" : v.trim();
        }

        String s(String key, String def) {
            String v = s(key);
            return v.isEmpty() ? def : v;
        }

        long n(String key, long def) {
            try {
                return Long.parseLong(s(key).replace(",", ""));
            } catch (NumberFormatException e) {
                return def;
            }
        }

        /** The caller, from user_uid (or session_id / user_id), or null. */
        JsonObject meOpt() {
            Store st = srv.store;
            JsonObject u = st.user(s("user_uid"));
            if (u == null && !s("session_id").isEmpty()) u = st.bySession(s("session_id"));
            if (u == null) u = st.user(s("my_user_id"));
            if (u == null && s("other_user_id").isEmpty() && s("receive_id").isEmpty()) u = st.user(s("user_id"));
            return u;
        }

        JsonObject me() {
            JsonObject u = meOpt();
            if (u == null) throw new Fail("1002", "Please log in first", null);
            if ("1".equals(Store.str(u, "_suspended"))) throw new Fail("1007", "Account suspended", null);
            return u;
        }

        /** The other user the request is about, or null. */
        JsonObject targetOpt() {
            Store st = srv.store;
            JsonObject me = meOpt();
            for (String k : new String[]{"other_user_id", "receive_id", "to_user_id", "target_id",
                    "other_user_uid", "user_id_follow", "user_id_live", "owner_user_id", "user_id_owner", "seller_id", "user_id", "userid"}) {
                JsonObject u = st.user(s(k));
                if (u != null && u != me) return u;
            }
            return null;
        }

        JsonObject target() {
            JsonObject u = targetOpt();
            if (u == null) throw new Fail("1002", "User not found", null);
            return u;
        }
    }
}
