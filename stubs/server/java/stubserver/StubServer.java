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
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;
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
    private ScheduledExecutorService timers;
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
        timers = Executors.newSingleThreadScheduledExecutor(r -> {
            Thread t = new Thread(r, "stub-server-timer");
            t.setDaemon(true);
            return t;
        });
        http.createContext("/", this::serve);
        http.start();
        return port;
    }

    public synchronized void stop() {
        if (http != null) http.stop(0);
        if (ws != null) ws.stop();
        if (pool != null) pool.shutdownNow();
        if (timers != null) timers.shutdownNow();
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

    private String updateCode = "1001";

    /**
     * /Load/update answers this ret from now on: 8001 sign in again, 8002 forced update, 8003 optional update,
     * 8004 closed, 8005 another domain (once: that domain then answers the config); 1001 the config alone.
     */
    public synchronized void setUpdateCode(String code) {
        updateCode = code;
    }

    /** The ret and message of the next /Load/update answer. */
    synchronized String[] takeUpdateCode() {
        String code = updateCode;
        if (code.equals("8005")) updateCode = "1001";
        switch (code) {
            case "8001": return new String[]{code, "Please sign in again"};
            case "8002": return new String[]{code, "Please update the app to go on"};
            case "8003": return new String[]{code, "A new version is out"};
            case "8004": return new String[]{code, "Closed for maintenance"};
            case "8005": return new String[]{code, "The service moved"};
            default: return null;
        }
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
        String hostId;
        synchronized (store) {
            hostId = Store.str(store.rooms.get(roomId), "user_id");
            store.endRoom(store.rooms.get(roomId));
        }
        ws.roomEnded(roomId);
        // and the host's app tells the room's chat that the live ended
        pushToRoom(hostId, roomId, "CP:Live:end_room", roomUser(hostId));
    }

    /** Sends a JSON text frame to every open app socket (e.g. a ping or end_chksum). */
    public void sendToAppSockets(String json) {
        ws.broadcastApp(json);
    }

    /** The IM service's chat rooms, as the backend reaches them (its server API); whoever hosts the app wires it to the IM client. */
    public interface RoomPush {
        void push(String fromUserId, String roomId, String objectName, String json);
    }

    private volatile RoomPush roomPush = (from, room, type, json) -> { };

    public void setRoomPush(RoomPush push) {
        roomPush = push;
    }

    /** Runs the job on the server's timer thread after the given seconds (a PK round's end). */
    void later(long seconds, Runnable job) {
        timers.schedule(() -> {
            synchronized (store) {
                job.run();
            }
        }, seconds, TimeUnit.SECONDS);
    }

    void pushToRoom(String fromUserId, String roomId, String objectName, JsonObject body) {
        roomPush.push(fromUserId, roomId, objectName, body.toString());
    }

    /** The IM service's 1:1 chats, as the backend reaches them (its server API); whoever hosts the app wires it to the IM client. */
    public interface ChatPush {
        void push(String fromUserId, String toUserId, String objectName, String json);
    }

    private volatile ChatPush chatPush = (from, to, type, json) -> { };

    public void setChatPush(ChatPush push) {
        chatPush = push;
    }

    /**
     * Another user's app sends a text in its 1:1 chat with toUserId, as its chat screen does: /Push/push_chat with the
     * chat's statuses (a first message asks toUserId to accept the chat), then the message with its user card and the
     * chat's status as the app's messages carry them.
     */
    public void userSays(String fromUserId, String toUserId, String text) throws Exception {
        JsonObject line = new JsonObject(), user = new JsonObject();
        String statusMe = "", statusOther = "";
        synchronized (store) {
            JsonObject from = store.mustUser(fromUserId), to = store.mustUser(toUserId);
            String mine = UserRoutes.chatStatus(from, to), theirs = UserRoutes.chatStatus(to, from);
            if ("1".equals(mine)) {
                statusMe = "2";
                statusOther = "1".equals(theirs) ? "2" : "3";
            } else if ("0".equals(mine) && "0".equals(theirs)) {
                statusMe = "1";
                statusOther = "3";
            } else if (("0".equals(mine) || "2".equals(mine)) && "1".equals(theirs)) {
                statusMe = "2";
                statusOther = "3";
            }
            user.addProperty("id", Store.str(from, "user_id"));
            user.addProperty("name", Store.str(from, "user_name"));
            user.addProperty("portrait", Store.str(from, "user_logo"));
            user.addProperty("extra", Store.obj("is_vip", Store.str(from, "is_vip"), "os", "android").toString());
            line.addProperty("content", text);
            line.addProperty("extra", Store.obj("is_chat_status", theirs).toString());
            line.add("user", user);
            callAs(fromUserId, "/Push/push_chat", "user_uid", Store.str(from, "user_uid"), "other_user_id", toUserId, "status_me", statusMe, "status_other", statusOther,
                    "type_chat", "1", "type", "message", "message", Store.str(from, "user_name") + " : " + text);
        }
        chatPush.push(fromUserId, toUserId, "RC:TxtMsg", line.toString());
        // and the IM service pushes the message to the receiver's device ("Name: text", as the app splits it)
        Map<String, String> data = new LinkedHashMap<>();
        data.put("type", "message");
        data.put("other_id", fromUserId);
        data.put("message", user.get("name").getAsString() + ": " + text);
        data.put("image", user.get("portrait").getAsString());
        devicePush.push(toUserId, data);
    }

    /**
     * userId's app buys the last paid photo or clip sent to them in a chat (/Transfer/chat_buy_clip), then tells the chat,
     * as its chat screen does; answers the purchase.
     */
    public String userBuysClip(String userId) throws Exception {
        JsonObject order = null;
        String orderNo = null, note, uid;
        synchronized (store) {
            for (Map.Entry<String, JsonObject> o : store.orders.entrySet()) {
                JsonObject v = o.getValue();
                if ("chat".equals(Store.str(v, "type")) && userId.equals(Store.str(v, "to")) && Store.num(v, "amount") > 0) {
                    order = v;
                    orderNo = o.getKey();
                }
            }
            if (order == null) throw new IllegalStateException("no paid photo or clip was sent to " + userId);
            uid = Store.str(store.mustUser(userId), "user_uid");
            note = Store.str(store.mustUser(userId), "user_name") + " unlocked a " + ("6".equals(Store.str(order, "type_chat")) ? "video" : "photo")
                    + " for " + Store.str(order, "amount") + " coupons";
        }
        JsonObject bought = callAs(userId, "/Transfer/chat_buy_clip", "user_uid", uid, "order_no", orderNo,
                "receive_id", Store.str(order, "from"));
        chatPush.push(userId, Store.str(order, "from"), "RC:InfoNtf", Store.obj("message", note).toString());
        return bought.toString();
    }

    /** Acts for another user's app: calls one endpoint as that user; answers its JSON. */
    private JsonObject callAs(String userId, String path, String... keyValues) throws Exception {
        Req r = new Req(this, path, "POST");
        r.p.put("user_id", userId);
        for (int i = 0; i + 1 < keyValues.length; i += 2) r.p.put(keyValues[i], keyValues[i + 1]);
        try {
            synchronized (store) {
                r.p.put("user_uid", Store.str(store.mustUser(userId), "user_uid"));
                return (JsonObject) routes.get(path.toLowerCase(Locale.ROOT)).handle(r);
            }
        } finally {
            sendPushes();
        }
    }

    /** A host's app goes on air (/live/live_create_room): the host's fans get the live push; answers the room. */
    public String hostGoesLive(String hostId) throws Exception {
        return callAs(hostId, "/live/live_create_room").toString();
    }

    /** Staff's app bans a user (/Userinfo/ban_user) with a remark. */
    public void banUser(String staffId, String userId, String remark) throws Exception {
        callAs(staffId, "/Userinfo/ban_user", "other_user_id", userId, "remark", remark);
    }

    /** A viewer's app joins a live room (/live/live_join_room) and greets the room's chat; answers the join. */
    public String viewerJoins(String roomId, String userId) throws Exception {
        JsonObject joined = callAs(userId, "/live/live_join_room", "room_id", roomId);
        pushToRoom(userId, roomId, "CP:Live:welcome", roomUser(userId));
        return joined.toString();
    }

    /** A viewer's app says a line in a live room's chat. */
    public void viewerSays(String roomId, String userId, String text) {
        JsonObject line = roomUser(userId);
        line.addProperty("content", text);
        pushToRoom(userId, roomId, "CP:Live:message", line);
    }

    /**
     * A viewer's app sends a gift to the room's host (/Gift/giveGift, in the host's running PK if any), then the room's
     * gift message with what the answer gives it (the PK's scores among them); answers the gift.
     */
    public String viewerSendsGift(String roomId, String userId, String giftId) throws Exception {
        JsonObject me, host, gift;
        String pkId = "";
        synchronized (store) {
            me = store.mustUser(userId);
            host = store.mustUser(Store.str(store.rooms.get(roomId), "user_id"));
            gift = store.gifts.get(giftId);
            JsonObject pk = LiveRoutes.pkOf(store, host);
            if (pk != null && "1".equals(Store.str(pk, "status"))) pkId = Store.str(pk, "pk_id");
        }
        JsonObject given = callAs(userId, "/Gift/giveGift", "room_id", roomId, "other_user_id", Store.str(host, "user_id"),
                "gift_id", giftId, "gift_number", "1", "pk_id", pkId);
        JsonObject sent = Store.obj("other_user_id", Store.str(me, "user_id"), "user_name", Store.str(me, "user_name"),
                "user_pic", Store.str(me, "user_logo"), "gift_id", giftId, "gift_pic", Store.str(gift, "icon"),
                "gift_name", Store.str(gift, "name"), "gift_number", "1", "action_type", Store.str(gift, "action_type"),
                "is_vip", Store.str(me, "is_vip"), "vip_rank", Store.str(me, "vip_rank"), "user_id_receiver", Store.str(host, "user_id"));
        for (String k : new String[]{"order_item_no", "time_press", "date_time", "pack_effect_type", "data_rank", "score1", "score2"}) {
            if (given.has(k)) sent.add(k, given.get(k));
        }
        pushToRoom(userId, roomId, "CP:Live:gift", Store.obj("user_id", Store.str(me, "user_id"), "user_name", Store.str(me, "user_name"),
                "user_logo", Store.str(me, "user_logo"), "is_vip", Store.str(me, "is_vip"), "gift", sent.toString()));
        return given.toString();
    }

    /** A viewer's app grabs a packet of the room's latest red packet rain (/Gift/live_press_give); answers what it got. */
    public String viewerGrabsPacket(String roomId, String userId) throws Exception {
        String order = null;
        synchronized (store) {
            for (Map.Entry<String, JsonObject> e : store.orders.entrySet()) {
                if ("packet".equals(Store.str(e.getValue(), "type")) && roomId.equals(Store.str(e.getValue(), "room_id"))) order = e.getKey();
            }
        }
        if (order == null) throw new IllegalStateException("no red packet in room " + roomId);
        return callAs(userId, "/Gift/live_press_give", "order_item_no", order, "room_id", roomId).toString();
    }

    /** The user as the room's chat messages carry them. */
    private JsonObject roomUser(String userId) {
        JsonObject b = new JsonObject();
        synchronized (store) {
            store.brief(store.mustUser(userId), null).entrySet().forEach(e -> {
                if (!e.getValue().isJsonNull()) b.add(e.getKey(), e.getValue());
            });
        }
        b.addProperty("in_room", "1");
        return b;
    }

    /** A live host's app invites another live host to a PK (/live/pk_invite); answers the PK. */
    public String hostInvitesPk(String hostId, String otherHostId) throws Exception {
        String roomId;
        synchronized (store) {
            roomId = Store.str(store.roomOf(store.mustUser(hostId)), "room_id");
        }
        return callAs(hostId, "/live/pk_invite", "room_id", roomId, "other_user_id", otherHostId).toString();
    }

    /** The invited host's app accepts the open PK invitation to them (/live/pk_accept); answers the PK. */
    public String acceptPkInvite(String userId) throws Exception {
        String pkId = null;
        synchronized (store) {
            for (JsonObject pk : store.pks.values()) {
                if (userId.equals(Store.str(pk, "user2")) && "0".equals(Store.str(pk, "status"))) pkId = Store.str(pk, "pk_id");
            }
        }
        if (pkId == null) throw new IllegalStateException("no open PK invitation to " + userId);
        return callAs(userId, "/live/pk_accept", "pk_id", pkId).toString();
    }

    /** The RTC service as the backend reaches it (its server API); whoever hosts the app wires it to the RTC engine. */
    public interface CallMedia {
        /** The channel of the call ringing for userId (the one the caller's invite names), or null. */
        String ringingFor(String userId);

        /** userId's app joins (join true) or leaves a call's channel. */
        void join(String channelId, String userId, boolean join);
    }

    private volatile CallMedia callMedia;

    public void setCallMedia(CallMedia media) {
        callMedia = media;
    }

    /** The called user's app answers the call ringing for them: it joins the call's channel; answers the channel. */
    public String answerCall(String userId) {
        String channel = callMedia == null ? null : callMedia.ringingFor(userId);
        if (channel == null) throw new IllegalStateException("no call ringing for " + userId);
        callMedia.join(channel, userId, true);
        return channel;
    }

    /** The push service as the backend reaches it; whoever hosts the app delivers a push to the signed-in user's device. */
    public interface DevicePush {
        void push(String toUserId, Map<String, String> data);
    }

    private volatile DevicePush devicePush = (to, data) -> { };

    public void setDevicePush(DevicePush push) {
        devicePush = push;
    }

    /** Pushes a handler asks for (under the store's lock), sent once it is released: the push service works apart from the backend. */
    private final List<Object[]> pushes = new ArrayList<>();

    void pushToDevice(String toUserId, Map<String, String> data) {
        pushes.add(new Object[]{toUserId, data});
    }

    @SuppressWarnings("unchecked")
    private void sendPushes() {
        List<Object[]> out;
        synchronized (store) {
            out = new ArrayList<>(pushes);
            pushes.clear();
        }
        for (Object[] p : out) devicePush.push((String) p[0], (Map<String, String>) p[1]);
    }

    /** The backend's own notice to every user: a notification message, as the push service hands it to the device. */
    public void notice(String text) {
        List<String> ids = new ArrayList<>();
        synchronized (store) {
            store.users(u -> true).forEach(u -> ids.add(Store.str(u, "user_id")));
        }
        for (String id : ids) {
            Map<String, String> data = new LinkedHashMap<>();
            data.put("gcm.n.e", "1");
            data.put("gcm.n.title", "Notice");
            data.put("gcm.n.body", text);
            devicePush.push(id, data);
        }
    }

    /** fromUserId's app places a video call to toUserId: it waits in the call's channel and the call is pushed to toUserId; answers the channel. */
    public String callUser(String fromUserId, String toUserId) {
        String group = fromUserId + "_" + toUserId + "_" + System.currentTimeMillis();
        Map<String, String> data = new LinkedHashMap<>();
        synchronized (store) {
            JsonObject from = store.mustUser(fromUserId);
            data.put("type", "call");
            data.put("other_id", fromUserId);
            data.put("message", Store.str(from, "user_name"));
            data.put("image", Store.str(from, "user_logo"));
            data.put("is_vj", Store.str(from, "is_vj"));
        }
        data.put("group_id", group);
        data.put("channel_name", group);
        data.put("type_call", "1");
        data.put("time", String.valueOf(System.currentTimeMillis() / 1000));
        callMedia.join(group, fromUserId, true);
        devicePush.push(toUserId, data);
        return group;
    }

    /** The other user's app hangs up: it leaves the call's channel (the caller's app ends the call at the next minute). */
    public void hangUpCall(String userId, String channelId) {
        callMedia.join(channelId, userId, false);
    }

    /** userId's app, in a 1:1 call that is on, invites the other user of the call to a game (CP:Group:game_create); answers the invitation. */
    public String gameInvite(String userId, String gameId) {
        JsonObject invite;
        String to;
        synchronized (store) {
            JsonObject call = callOf(userId), game = null;
            for (JsonObject g : store.list("games")) if (Store.str(g, "game_id").equals(gameId)) game = g;
            if (game == null) throw new IllegalArgumentException("no game " + gameId);
            to = MoneyRoutes.otherOf(call, userId);
            String group = Store.str(call, "group_id"), name = Store.str(game, "game_name");
            invite = Store.obj("group_id", group, "game_id", gameId, "game_name", name,
                    "messages", Store.str(store.mustUser(userId), "user_name") + ": let's play " + name + "!");
            store.orders.put("game:" + group + ":" + gameId, Store.obj("type", "game", "state", "invited", "from", userId, "to", to));
        }
        chatPush.push(userId, to, "CP:Group:game_create", invite.toString());
        return invite.toString();
    }

    /**
     * userId's app, in a 1:1 call that is on, asks the other user of the call to go on as a call of typeCall at amount coins
     * a minute (CP:Group:call_request); the other's Accept (/CallNew/accept) switches the call, Reject keeps it as it is.
     */
    public String callRequest(String userId, String typeCall, String amount) {
        JsonObject request;
        String to;
        synchronized (store) {
            JsonObject call = callOf(userId);
            to = MoneyRoutes.otherOf(call, userId);
            request = Store.obj("group_id", Store.str(call, "group_id"), "type_call", typeCall, "amount", amount, "label_id", "");
            call.add("request", request);
        }
        chatPush.push(userId, to, "CP:Group:call_request", request.toString());
        return request.toString();
    }

    /** The 1:1 call of userId that is on, as the backend holds it (its type, price a minute, minutes billed, a pending request). */
    public String callState(String userId) {
        synchronized (store) {
            return callOf(userId).toString();
        }
    }

    private JsonObject callOf(String userId) {
        for (JsonObject c : store.calls.values()) {
            if ("on".equals(Store.str(c, "state")) && (userId.equals(Store.str(c, "payer")) || userId.equals(Store.str(c, "host")))) return c;
        }
        throw new IllegalStateException("no call of " + userId + " is on");
    }

    /** userId's last game invitation as the inviter's app sees it: its state (invited, accept, reject, cancel) and who answered. */
    public String gameInviteState(String userId) {
        synchronized (store) {
            JsonObject last = null;
            for (JsonObject o : store.orders.values()) if ("game".equals(Store.str(o, "type")) && userId.equals(Store.str(o, "from"))) last = o;
            if (last == null) throw new IllegalStateException("no game invitation from " + userId);
            return last.toString();
        }
    }

    /** A copy of a user's public record (by user_id or user_uid), or null. */
    public String userJson(String id) {
        synchronized (store) {
            JsonObject u = store.user(id);
            return u == null ? null : store.view(u, null).toString();
        }
    }

    /** The names of the files uploaded so far, as their senders named them. */
    public List<String> uploadedFileNames() {
        synchronized (store) {
            List<String> out = new ArrayList<>();
            for (Multipart.Part f : store.files.values()) out.add(f.filename);
            return out;
        }
    }

    /** The reports and feedback received so far, as a JSON array. */
    public String reportsJson() {
        synchronized (store) {
            return Store.el(store.reports).toString();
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
                try {
                    synchronized (store) {
                        out = h.handle(r);
                    }
                } finally {
                    sendPushes();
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
            // a user staff banned: the app's screens send the user to log in again
            if (u.has("_ban_remark")) throw new Fail("1002", "USER_ID_HAS_BEEN_BANNED", null);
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
