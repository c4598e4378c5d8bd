// Stand-in for the app's backend: the two WebSocket channels (RFC 6455 text frames) on a second
// loopback port. /socket is the app socket (ping -> online_time); /live is a live room's socket
// (time -> login, join, welcome, hearts, exit).
package stubserver;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Base64;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

/**
 * Accepts loopback TCP connections on a free port, completes the WebSocket handshake by hashing
 * each client's key with the fixed GUID, and wraps each connection in a Conn that holds its path,
 * a sequential client id and its room state. One thread per connection reads frames, unmasks them,
 * answers close and ping control frames, joins text fragments and passes each complete message to
 * onText, which runs under the Store's lock. On app sockets the only message acted on is
 * online_time, which updates the matching user's online fields. Live sockets log in with the
 * encrypted time they were sent on connect, then join a room whose status is "1"; after that,
 * welcome, heart and exit messages are sent to every live connection in that room. If a live
 * connection drops while still in a room, leave runs under the same lock so the room gets a leave
 * message, and stop closes the listener, the pinger and all open connections.
 */
final class WsServer {
    private static final String GUID = "258EAFA5-E914-47DA-95CA-C5AB0DC85B11";
    private final StubServer srv;
    private final List<Conn> conns = new CopyOnWriteArrayList<>();
    private ServerSocket socket;
    private ScheduledExecutorService pinger;
    private int ids = 0;

    WsServer(StubServer srv) {
        this.srv = srv;
    }

    final class Conn {
        final Socket s;
        final OutputStream out;
        final String path;
        final String clientId;
        String userUid = "";
        String roomId = "";
        String issuedTime = "";

        Conn(Socket s, String path, String clientId) throws IOException {
            this.s = s;
            this.out = s.getOutputStream();
            this.path = path;
            this.clientId = clientId;
        }

        synchronized void send(String text) {
            try {
                byte[] data = text.getBytes(StandardCharsets.UTF_8);
                out.write(0x81);
                if (data.length < 126) {
                    out.write(data.length);
                } else if (data.length < 65536) {
                    out.write(126);
                    out.write(data.length >> 8);
                    out.write(data.length);
                } else {
                    out.write(127);
                    for (int i = 7; i >= 0; i--) out.write((int) ((long) data.length >> (8 * i)));
                }
                out.write(data);
                out.flush();
            } catch (IOException e) {
                close();
            }
        }

        void close() {
            conns.remove(this);
            try {
                s.close();
            } catch (IOException ignored) {
            }
        }

        boolean live() {
            return path.startsWith("/live");
        }
    }

    void start() throws IOException {
        socket = new ServerSocket(0, 50, InetAddress.getLoopbackAddress());
        Thread accept = new Thread(() -> {
            while (!socket.isClosed()) {
                try {
                    Socket s = socket.accept();
                    Thread t = new Thread(() -> serve(s), "stub-ws");
                    t.setDaemon(true);
                    t.start();
                } catch (IOException e) {
                    return;
                }
            }
        }, "stub-ws-accept");
        accept.setDaemon(true);
        accept.start();
    }

    /** The server pings every app socket this often; each ping is answered with online_time. */
    void startPings(long everySeconds) {
        pinger = Executors.newSingleThreadScheduledExecutor(r -> {
            Thread t = new Thread(r, "stub-ws-ping");
            t.setDaemon(true);
            return t;
        });
        long every = Math.max(5, everySeconds);
        pinger.scheduleAtFixedRate(() -> broadcastApp("{\"type\":\"ping\"}"), every, every, TimeUnit.SECONDS);
    }

    int port() {
        return socket.getLocalPort();
    }

    void stop() {
        try {
            socket.close();
        } catch (IOException ignored) {
        }
        if (pinger != null) pinger.shutdownNow();
        for (Conn c : conns) c.close();
    }

    void broadcastApp(String json) {
        for (Conn c : conns) if (!c.live()) c.send(json);
    }

    void roomEnded(String roomId) {
        String msg = Store.obj("type", "live_failed_end", "code", "2001", "message", "NO_ROOM_DATA").toString();
        for (Conn c : conns) if (c.live() && roomId.equals(c.roomId)) c.send(msg);
    }

    private void toRoom(String roomId, JsonObject msg) {
        for (Conn c : conns) if (c.live() && roomId.equals(c.roomId)) c.send(msg.toString());
    }

    private void serve(Socket s) {
        Conn conn = null;
        try {
            InputStream in = s.getInputStream();
            String first = line(in);
            String key = null;
            for (String h = line(in); !h.isEmpty(); h = line(in)) {
                if (h.toLowerCase(Locale.ROOT).startsWith("sec-websocket-key:")) key = h.substring(18).trim();
            }
            String[] parts = first.split(" ");
            if (key == null || parts.length < 2) {
                s.getOutputStream().write("HTTP/1.1 400 Bad Request\r\nContent-Length: 0\r\n\r\n".getBytes(StandardCharsets.US_ASCII));
                s.close();
                return;
            }
            String accept = Base64.getEncoder().encodeToString(MessageDigest.getInstance("SHA-1")
                    .digest((key + GUID).getBytes(StandardCharsets.US_ASCII)));
            s.getOutputStream().write(("HTTP/1.1 101 Switching Protocols\r\nUpgrade: websocket\r\nConnection: Upgrade\r\n"
                    + "Sec-WebSocket-Accept: " + accept + "\r\n\r\n").getBytes(StandardCharsets.US_ASCII));
            synchronized (this) {
                conn = new Conn(s, parts[1], String.valueOf(++ids));
            }
            conns.add(conn);
            if (conn.live()) {
                conn.issuedTime = String.valueOf(System.currentTimeMillis() / 1000);
                conn.send(Store.obj("type", "time", "content", srv.encrypt(conn.issuedTime), "client_id", conn.clientId).toString());
            } else {
                conn.send("{\"type\":\"ping\"}");
            }
            DataInputStream data = new DataInputStream(in);
            ByteArrayOutputStream message = new ByteArrayOutputStream();
            while (true) {
                int b0 = data.read();
                if (b0 < 0) break;
                int b1 = data.readUnsignedByte();
                int op = b0 & 0x0f;
                long len = b1 & 0x7f;
                if (len == 126) len = data.readUnsignedShort();
                else if (len == 127) len = data.readLong();
                byte[] mask = new byte[4];
                if ((b1 & 0x80) != 0) data.readFully(mask);
                byte[] payload = new byte[(int) len];
                data.readFully(payload);
                for (int i = 0; i < payload.length; i++) payload[i] ^= mask[i % 4];
                if (op == 8) {
                    synchronized (conn) {
                        conn.out.write(new byte[]{(byte) 0x88, 0});
                    }
                    break;
                } else if (op == 9) {
                    synchronized (conn) {
                        conn.out.write(new byte[]{(byte) 0x8A, (byte) payload.length});
                        conn.out.write(payload);
                    }
                } else if (op == 0 || op == 1) {
                    message.write(payload);
                    if ((b0 & 0x80) != 0) {
                        onText(conn, message.toString(StandardCharsets.UTF_8));
                        message.reset();
                    }
                }
            }
        } catch (Exception e) {
            // the peer went away
        } finally {
            if (conn != null) {
                if (conn.live() && !conn.roomId.isEmpty()) {
                    synchronized (srv.store) {
                        leave(conn);
                    }
                }
                conn.close();
            } else {
                try {
                    s.close();
                } catch (IOException ignored) {
                }
            }
        }
    }

    private static String line(InputStream in) throws IOException {
        StringBuilder sb = new StringBuilder();
        for (int c = in.read(); c >= 0 && c != '\n'; c = in.read()) if (c != '\r') sb.append((char) c);
        return sb.toString();
    }

    private void onText(Conn c, String text) {
        if (text.trim().isEmpty()) return; // the app's connectivity probe
        JsonObject m;
        try {
            m = JsonParser.parseString(text).getAsJsonObject();
        } catch (RuntimeException e) {
            return;
        }
        String type = Store.str(m, "type");
        Store st = srv.store;
        synchronized (st) {
            if (!c.live()) {
                if (type.equals("online_time")) {
                    JsonObject u = st.user(Store.str(m, "user_uid"));
                    if (u == null) u = st.user(Store.str(m, "user_id"));
                    if (u != null) {
                        u.addProperty("last_online", Store.now());
                        u.addProperty("is_online", "1");
                        Store.add(u, "_online_pings", 1);
                    }
                }
                return;
            }
            JsonObject room = st.rooms.get(Store.str(m, "room_id"));
            switch (type) {
                case "login": {
                    JsonObject login = null;
                    try {
                        login = JsonParser.parseString(srv.decrypt(Store.str(m, "json"))).getAsJsonObject();
                    } catch (RuntimeException ignored) {
                        // not readable: the fields outside "json" are used
                    }
                    if (login != null && !c.issuedTime.equals(Store.str(login, "time"))) {
                        c.send(Store.obj("type", "live_failed_end", "code", "2002", "message", "LOGIN_TIME_MISMATCH").toString());
                        return;
                    }
                    c.userUid = Store.str(login != null ? login : m, "user_uid");
                    if (c.userUid.isEmpty()) c.userUid = Store.str(m, "user_uid");
                    return;
                }
                case "live_join_room":
                    if (room == null || !"1".equals(Store.str(room, "status"))) {
                        c.send(Store.obj("type", "live_failed_end", "code", "2001", "message", "NO_ROOM_DATA").toString());
                        return;
                    }
                    c.roomId = Store.str(room, "room_id");
                    if (c.userUid.isEmpty()) c.userUid = Store.str(m, "user_uid");
                    return;
                case "live_send_welcome": {
                    JsonObject u = st.user(Store.str(m, "user_uid"));
                    if (room == null || u == null) return;
                    JsonObject w = Store.obj("type", "live_welcome");
                    st.brief(u, null).entrySet().forEach(e -> w.add(e.getKey(), e.getValue()));
                    w.addProperty("room_id", Store.str(room, "room_id"));
                    w.addProperty("in_room", "1");
                    w.addProperty("owner_user_id", Store.str(room, "user_id"));
                    w.addProperty("ccuid_now", String.valueOf(Store.arr(room, "_viewers").size()));
                    w.addProperty("rank_guardian", LiveRoutes.guardianRank(st, room, u));
                    w.addProperty("status_user_type", Store.str(u, "status_type_user"));
                    toRoom(c.roomId, w);
                    return;
                }
                case "live_send_heart": {
                    if (room == null) return;
                    JsonObject u = st.user(Store.str(m, "user_uid"));
                    long qty = Store.num(m, "heart_qty");
                    Store.add(room, "heart_total", qty);
                    toRoom(Store.str(room, "room_id"), Store.obj("type", "live_receive_heart",
                            "user_id", u == null ? "" : Store.str(u, "user_id"), "heart_qty", String.valueOf(qty)));
                    return;
                }
                case "live_exit_room":
                    leave(c);
                    return;
                default:
            }
        }
    }

    private void leave(Conn c) {
        String roomId = c.roomId;
        JsonObject u = srv.store.user(c.userUid);
        if (u == null || roomId.isEmpty()) return;
        JsonObject room = srv.store.rooms.get(roomId);
        toRoom(roomId, Store.obj("type", "live_leave_room", "room_id", roomId, "user_id", Store.str(u, "user_id"),
                "user_name", Store.str(u, "user_name"), "user_logo", Store.str(u, "user_logo"),
                "ccuid_now", room == null ? "0" : String.valueOf(Store.arr(room, "_viewers").size())));
        c.roomId = "";
    }
}
