// Stand-in for the app's backend: the in-memory data (seeded from seed.json) and the rules
// shared by several endpoints (users, follows, coins, ranks, rooms, paging, the wrapper).
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.function.Predicate;
import java.util.stream.Collectors;

final class Store {
    static final int PAGE_SIZE = 10;
    final StubServer srv;
    JsonObject seed;
    final Map<String, JsonObject> users = new LinkedHashMap<>();
    final Map<String, JsonObject> rooms = new LinkedHashMap<>();
    final Map<String, JsonObject> gifts = new LinkedHashMap<>();
    final Map<String, String> otps = new HashMap<>();
    final Map<String, JsonObject> orders = new LinkedHashMap<>();
    final Map<String, JsonObject> calls = new HashMap<>();
    final Map<String, JsonObject> pks = new HashMap<>();
    final Map<String, Multipart.Part> files = new HashMap<>();
    final List<JsonObject> posts = new ArrayList<>();
    final List<JsonObject> comments = new ArrayList<>();
    final List<JsonObject> clips = new ArrayList<>();
    final List<JsonObject> callLogs = new ArrayList<>();
    final List<JsonObject> notices = new ArrayList<>();
    final List<JsonObject> transfers = new ArrayList<>();
    final List<JsonObject> reports = new ArrayList<>();
    final List<JsonObject> chatRequests = new ArrayList<>();
    /** Every coin payment (payer, earner or "", amount, time t in ms): the boards rank by these over a period. */
    final List<JsonObject> payments = new ArrayList<>();
    private long seq = 5000;

    Store(StubServer srv) {
        this.srv = srv;
    }

    void load() throws IOException {
        String text;
        try (InputStream in = StubServer.class.getResourceAsStream("seed.json")) {
            if (in == null) throw new IOException("seed.json not on the class path");
            text = new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
        text = text.replace("{base}", srv.getBaseUrl()).replace("{ws}", srv.getSocketUrl());
        seed = JsonParser.parseString(text).getAsJsonObject();
        for (JsonObject u : list("users")) {
            JsonObject full = seed.getAsJsonObject("user_defaults").deepCopy();
            u.entrySet().forEach(e -> full.add(e.getKey(), e.getValue()));
            full.addProperty("_password", md5(str(full, "password")));
            full.remove("password");
            users.put(str(full, "user_id"), full);
        }
        for (JsonObject r : list("rooms")) rooms.put(str(r, "room_id"), r);
        for (JsonObject type : list("gift_types")) {
            for (JsonElement g : type.getAsJsonArray("moregift")) gifts.put(str(g.getAsJsonObject(), "gift_id"), g.getAsJsonObject());
        }
        posts.addAll(list("posts"));
        clips.addAll(list("clips"));
        for (JsonObject p : list("payments")) {
            payments.add(obj("payer", str(p, "payer"), "earner", str(p, "earner"), "amount", num(p, "amount"),
                    "t", System.currentTimeMillis() - num(p, "days_ago") * 86_400_000L));
        }
        for (JsonObject u : users.values()) refreshLevel(u);
    }

    // ---- JSON helpers ----

    static JsonObject obj(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i + 1 < kv.length; i += 2) o.add((String) kv[i], el(kv[i + 1]));
        return o;
    }

    static JsonElement el(Object v) {
        if (v instanceof JsonElement) return (JsonElement) v;
        if (v instanceof Collection) {
            JsonArray a = new JsonArray();
            for (Object x : (Collection<?>) v) a.add(el(x));
            return a;
        }
        if (v instanceof Number || v instanceof Boolean) return v instanceof Boolean ? new JsonPrimitive((Boolean) v) : new JsonPrimitive((Number) v);
        return new JsonPrimitive(v == null ? "" : String.valueOf(v));
    }

    static String str(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        return e == null || e.isJsonNull() ? "" : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    /** Whether a user is a host: is_vj "1", or "2" for a rated host (the app shows their star and their call prices). */
    static boolean host(JsonObject u) {
        return "1".equals(str(u, "is_vj")) || "2".equals(str(u, "is_vj"));
    }

    static long num(JsonObject o, String key) {
        try {
            return (long) Double.parseDouble(str(o, key).replace(",", ""));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    static void add(JsonObject o, String key, long delta) {
        o.addProperty(key, String.valueOf(num(o, key) + delta));
    }

    static JsonArray arr(JsonObject o, String key) {
        if (!o.has(key) || !o.get(key).isJsonArray()) o.add(key, new JsonArray());
        return o.getAsJsonArray(key);
    }

    List<JsonObject> list(String seedKey) {
        List<JsonObject> out = new ArrayList<>();
        if (seed.has(seedKey)) for (JsonElement e : seed.getAsJsonArray(seedKey)) out.add(e.getAsJsonObject().deepCopy());
        return out;
    }

    JsonObject conf(String key) {
        return seed.getAsJsonObject(key);
    }

    String next() {
        return String.valueOf(++seq);
    }

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date());
    }

    static String md5(String s) {
        try {
            byte[] d = MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder();
            for (byte b : d) sb.append(String.format("%02x", b));
            return sb.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    static String normPhone(String phone) {
        return phone == null ? "" : phone.trim().toLowerCase(Locale.ROOT).replace("-", "").replace(" ", "");
    }

    // ---- the wrapper ----

    static JsonObject ok() {
        return obj("ret", "1001", "code", "success");
    }

    static JsonObject ok(Object data) {
        return obj("ret", "1001", "code", "success", "data", data);
    }

    static StubServer.Fail fail(String ret, String message) {
        return new StubServer.Fail(ret, message, null);
    }

    static StubServer.Fail fail(String ret, String message, JsonObject extra) {
        return new StubServer.Fail(ret, message, extra);
    }

    /** One page of a list: {ret, code, data, page (next token), isNull}; page "0"/"1" is the first. */
    static JsonObject page(StubServer.Req r, List<? extends JsonElement> all) {
        long n = Math.max(1, r.n("page", 1));
        int from = (int) Math.min(all.size(), (n - 1) * PAGE_SIZE);
        int to = Math.min(all.size(), from + PAGE_SIZE);
        List<JsonElement> rows = new ArrayList<>();
        for (JsonElement e : all.subList(from, to)) rows.add(e.isJsonObject() ? pub(e.getAsJsonObject()) : e);
        JsonObject o = ok(rows);
        o.addProperty("page", String.valueOf(to > from ? n + 1 : n));
        o.addProperty("isNull", to > from ? "0" : "1");
        return o;
    }

    /** A copy without the private "_" fields. */
    static JsonObject pub(JsonObject o) {
        JsonObject v = new JsonObject();
        o.entrySet().forEach(e -> {
            if (!e.getKey().startsWith("_")) v.add(e.getKey(), e.getValue().deepCopy());
        });
        return v;
    }

    // ---- users ----

    JsonObject user(String id) {
        if (id == null || id.isEmpty()) return null;
        JsonObject u = users.get(id);
        if (u != null) return u;
        for (JsonObject x : users.values()) if (id.equals(str(x, "user_uid"))) return x;
        return null;
    }

    JsonObject mustUser(String id) {
        JsonObject u = user(id);
        if (u == null) throw new IllegalArgumentException("no user " + id);
        return u;
    }

    JsonObject byAccount(String account) {
        String acc = normPhone(account);
        for (JsonObject u : users.values()) if (acc.equals(normPhone(str(u, "_account")))) return u;
        return null;
    }

    JsonObject bySession(String session) {
        for (JsonObject u : users.values()) if (session.equals(str(u, "_session"))) return u;
        return null;
    }

    JsonObject newUser(String account, String type, String name, String logo) {
        JsonObject u = seed.getAsJsonObject("user_defaults").deepCopy();
        String id = next();
        u.addProperty("user_id", id);
        u.addProperty("user_uid", "u" + id);
        u.addProperty("user_name", name.isEmpty() ? "User" + id : name);
        u.addProperty("user_logo", logo.isEmpty() ? srv.getBaseUrl() + "/img/user" + id + ".png" : logo);
        u.addProperty("ctime", String.valueOf(System.currentTimeMillis() / 1000));
        u.addProperty("_account", account);
        u.addProperty("_account_type", type);
        u.addProperty("is_new_user", "1");
        users.put(id, u);
        refreshLevel(u);
        return u;
    }

    List<JsonObject> users(Predicate<JsonObject> which) {
        return users.values().stream().filter(which).collect(Collectors.toList());
    }

    boolean follows(JsonObject a, JsonObject b) {
        return a != null && b != null && arr(a, "_follows").contains(new JsonPrimitive(str(b, "user_id")));
    }

    void setFollow(JsonObject a, JsonObject b, boolean on) {
        JsonPrimitive id = new JsonPrimitive(str(b, "user_id"));
        JsonArray list = arr(a, "_follows");
        if (on && !list.contains(id)) list.add(id);
        if (!on) list.remove(id);
    }

    List<JsonObject> fans(JsonObject u) {
        return users(x -> follows(x, u));
    }

    boolean inList(JsonObject owner, String key, JsonObject other) {
        return owner != null && other != null && arr(owner, key).contains(new JsonPrimitive(str(other, "user_id")));
    }

    void setInList(JsonObject owner, String key, JsonObject other, boolean on) {
        JsonPrimitive id = new JsonPrimitive(str(other, "user_id"));
        JsonArray list = arr(owner, key);
        if (on && !list.contains(id)) list.add(id);
        if (!on) list.remove(id);
    }

    JsonObject roomOf(JsonObject host) {
        for (JsonObject r : rooms.values()) if (str(r, "user_id").equals(str(host, "user_id")) && "1".equals(str(r, "status"))) return r;
        return null;
    }

    /** A user's public record as the viewer sees it (no private "_" fields). */
    JsonObject view(JsonObject u, JsonObject viewer) {
        JsonObject v = pub(u);
        v.addProperty("fans_num", String.valueOf(fans(u).size()));
        v.addProperty("follow_num", String.valueOf(arr(u, "_follows").size()));
        boolean f = follows(viewer, u);
        v.addProperty("isfollow", f ? "1" : "0");
        v.addProperty("isFollow", f ? "1" : "0");
        v.addProperty("status_follow", f ? "1" : "0");
        v.addProperty("is_follow_me", follows(u, viewer) ? "1" : "0");
        v.addProperty("isBlack", inList(viewer, "_blacks", u) ? "1" : "0");
        v.addProperty("vip_rank_image", num(u, "vip_rank") > 0 ? srv.getBaseUrl() + "/img/rank" + str(u, "vip_rank") + ".png" : "");
        v.addProperty("smallpic", str(u, "user_logo"));
        JsonObject room = roomOf(u);
        v.addProperty("is_live", room == null ? "0" : "1");
        v.addProperty("room_id", room == null ? "" : str(room, "room_id"));
        v.addProperty("public_rtmp", room == null ? "" : str(room, "public_rtmp"));
        v.addProperty("rtmp", room == null ? "" : str(room, "public_rtmp"));
        v.addProperty("room_type", room == null ? "" : str(room, "room_type"));
        v.addProperty("type_lock", room == null ? "0" : str(room, "type_lock"));
        v.addProperty("ccuid_now", room == null ? "0" : String.valueOf(arr(room, "_viewers").size()));
        v.addProperty("url_api_live", srv.getBaseUrl());
        v.addProperty("url_socket_live", srv.getSocketUrl() + "/live");
        v.addProperty("is_user_call_vdo", str(u, "is_call_vdo"));
        v.addProperty("is_user_call_voice", str(u, "is_call_voice"));
        refreshVip(u);
        v.addProperty("is_vip", str(u, "is_vip"));
        v.addProperty("remain_vip", str(u, "remain_vip"));
        v.addProperty("expire_vip", str(u, "expire_vip"));
        return v;
    }

    /** Short user row for lists. */
    JsonObject brief(JsonObject u, JsonObject viewer) {
        JsonObject v = view(u, viewer);
        JsonObject b = new JsonObject();
        for (String k : new String[]{"user_id", "user_uid", "user_name", "user_logo", "smallpic", "user_describe", "user_sex",
                "is_vip", "is_vj", "vip_rank", "vip_rank_image", "rating_star", "state", "user_country", "speak_language",
                "user_gold", "user_voice_gold", "is_call_vdo", "is_call_voice", "is_user_call_vdo", "is_user_call_voice", "isfollow", "isFollow", "fans_num",
                "user_level", "is_live", "room_id", "room_type", "type_lock", "rtmp", "public_rtmp", "ccuid_now", "url_api_live",
                "url_socket_live", "is_online", "last_online", "status_type_user"}) b.add(k, v.get(k));
        return b;
    }

    // ---- coins, VIP, levels ----

    /** Takes coins from the payer, or fails with ret 1002 (res "1": not enough money). */
    void spend(JsonObject payer, long amount) {
        if (amount < 0) throw fail("1002", "Bad amount");
        if (num(payer, "balance") < amount) throw fail("1002", "Not enough coins", obj("res", "1"));
        add(payer, "balance", -amount);
        add(payer, "_spent", amount);
        payments.add(obj("payer", str(payer, "user_id"), "earner", "", "amount", amount, "t", System.currentTimeMillis()));
        refreshLevel(payer);
    }

    /** Moves coins from payer to earner (the earner's income is "reward"; charm counts it). */
    void pay(JsonObject payer, JsonObject earner, long amount) {
        spend(payer, amount);
        if (earner != null) {
            add(earner, "reward", amount);
            add(earner, "_received", amount);
            payments.get(payments.size() - 1).addProperty("earner", str(earner, "user_id"));
        }
    }

    void refreshLevel(JsonObject u) {
        long exp = num(u, "_spent") + num(u, "_received");
        for (JsonObject l : list("levels")) {
            if (exp >= num(l, "min") && exp <= num(l, "max")) u.addProperty("user_level", str(l, "level_id"));
        }
        long topup = num(u, "_topup");
        for (JsonObject rank : list("vip_ranks")) {
            if (topup > 0 && topup >= num(rank, "coupon_min")) u.addProperty("vip_rank", str(rank, "rank_id"));
        }
    }

    void refreshVip(JsonObject u) {
        long until = num(u, "_vip_until");
        long left = until - System.currentTimeMillis();
        boolean vip = left > 0;
        u.addProperty("is_vip", vip ? "1" : "0");
        u.addProperty("user_vip", vip ? "1" : "0");
        u.addProperty("remain_vip", vip ? String.valueOf((left + 86_399_999L) / 86_400_000L) : "0");
        u.addProperty("expire_vip", vip ? new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date(until)) : "");
    }

    // ---- rooms ----

    void endRoom(JsonObject room) {
        if (room == null) return;
        room.addProperty("status", "0");
        room.addProperty("end_time", now());
        room.add("_viewers", new JsonArray());
    }

    /** Users sorted by a counter, highest first, as rank rows. */
    List<JsonObject> ranking(Collection<JsonObject> who, String counter, JsonObject viewer, Map<String, Long> scores) {
        List<JsonObject> sorted = new ArrayList<>(who);
        sorted.sort(Comparator.comparingLong((JsonObject u) -> scores != null ? scores.getOrDefault(str(u, "user_id"), 0L) : num(u, counter)).reversed());
        List<JsonObject> out = new ArrayList<>();
        int i = 0;
        for (JsonObject u : sorted) {
            long score = scores != null ? scores.getOrDefault(str(u, "user_id"), 0L) : num(u, counter);
            if (score <= 0) continue;
            JsonObject row = brief(u, viewer);
            row.addProperty("rank", String.valueOf(++i));
            row.addProperty("score", String.valueOf(score));
            row.addProperty("total", String.valueOf(score));
            row.addProperty("money", String.valueOf(score));
            out.add(row);
        }
        return out;
    }

    /** Coins paid per user (by "payer") or received (by "earner") in the last days days. */
    Map<String, Long> paidSince(String by, long days) {
        long since = System.currentTimeMillis() - days * 86_400_000L;
        Map<String, Long> out = new HashMap<>();
        for (JsonObject p : payments) {
            if (num(p, "t") >= since && !str(p, by).isEmpty()) out.merge(str(p, by), num(p, "amount"), Long::sum);
        }
        return out;
    }

    void notice(JsonObject to, JsonObject from, String type, String text) {
        notices.add(obj("_to", str(to, "user_id"), "_type", type, "user_id", str(from, "user_id"), "user_name", str(from, "user_name"),
                "user_logo", str(from, "user_logo"), "user_describe", str(from, "user_describe"), "state", str(from, "state"),
                "status", "0", "vip_rank", str(from, "vip_rank"), "vip_rank_image", "", "is_vip", str(from, "is_vip"),
                "type_notity_text", text, "lasttime_notify", String.valueOf(System.currentTimeMillis()), "date_time", now()));
    }

    List<JsonObject> noticesFor(JsonObject u, String type) {
        List<JsonObject> out = new ArrayList<>();
        for (int i = notices.size() - 1; i >= 0; i--) {
            JsonObject n = notices.get(i);
            if (str(n, "_to").equals(str(u, "user_id")) && str(n, "_type").equals(type)) out.add(n);
        }
        return out;
    }
}
