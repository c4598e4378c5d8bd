// Stand-in for the app's backend: live rooms (start, join, leave, end, locks, moderation),
// gifts and red packets, and PK battles.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static stubserver.Store.arr;
import static stubserver.Store.fail;
import static stubserver.Store.md5;
import static stubserver.Store.num;
import static stubserver.Store.obj;
import static stubserver.Store.ok;
import static stubserver.Store.page;
import static stubserver.Store.str;

final class LiveRoutes {
    private LiveRoutes() {
    }

    static void register(StubServer s) {
        Store st = s.store;
        String ws = s.getSocketUrl() + "/live";

        // ---- the host's side ----
        s.route("/live/pre_livestream", r -> {
            JsonObject me = r.me();
            if (!Store.host(me)) throw fail("1002", "Only hosts can go live");
            JsonObject room = st.roomOf(me);
            if (room == null) {
                room = obj("room_id", st.next(), "user_id", str(me, "user_id"), "topic_live", str(me, "user_name") + " is live",
                        "room_type", "0", "type_lock", "0", "status", "1", "start_time", Store.now());
                room.addProperty("public_rtmp", s.getBaseUrl() + "/stream/" + str(room, "room_id") + ".flv");
                st.rooms.put(str(room, "room_id"), room);
            }
            JsonObject ticket = st.gifts.get(str(st.conf("config"), "ticket_gift_id"));
            JsonObject cfg = st.conf("config");
            return ok(obj("room_id", str(room, "room_id"), "public_rtmp", str(room, "public_rtmp"), "url_api_live", s.getBaseUrl(),
                    "url_socket_live", ws, "type_welcome_use", 1, "is_heart_open", 1,
                    "min_level_chat_live", num(cfg, "min_level_chat_live"), "max_level_chat_live", num(cfg, "max_level_chat_live"),
                    "and_stream_mode", "1", "data_ticket", obj("ticket_lock", 1, "gift_id", str(ticket, "gift_id"), "gift_name", str(ticket, "name"),
                            "gift_icon", str(ticket, "icon"), "gift_gold", str(ticket, "number"), "gift_description", str(ticket, "gift_description_en"))));
        });
        s.route("/live/live_create_room", r -> {
            // The host goes on air: the room that pre_livestream prepared (or a new one) is live
            // with the topic and lock the host chose.
            JsonObject me = r.me();
            if (!Store.host(me)) throw fail("1002", "Only hosts can go live");
            JsonObject room = st.roomOf(me);
            if (room == null) {
                room = obj("room_id", st.next(), "user_id", str(me, "user_id"), "room_type", "0", "type_lock", "0");
                room.addProperty("public_rtmp", s.getBaseUrl() + "/stream/" + str(room, "room_id") + ".flv");
                st.rooms.put(str(room, "room_id"), room);
            }
            room.addProperty("status", "1");
            room.addProperty("start_time", Store.now());
            if (!r.s("topic_live").isEmpty()) room.addProperty("topic_live", r.s("topic_live"));
            for (String k : new String[]{"type_lock", "gift_id", "gift_num", "room_type"}) {
                if (r.p.containsKey(k)) room.addProperty(k, r.s(k));
            }
            if (r.p.containsKey("pwd")) room.addProperty("_pwd", r.s("pwd"));
            // the host's fans get the "live" push (its tap opens the room)
            for (JsonObject fan : st.fans(me)) {
                Map<String, String> push = new LinkedHashMap<>();
                for (String k : new String[]{"user_id", "room_id", "public_rtmp", "room_type"}) push.put(k, str(room, k));
                push.put("type", "live");
                push.put("other_id", str(me, "user_id"));
                push.put("message", str(me, "user_name") + " is live now");
                push.put("image", str(me, "user_logo"));
                push.put("url_api_live", s.getBaseUrl());
                s.pushToDevice(str(fan, "user_id"), push);
            }
            return ok(Store.pub(room));
        });
        s.route("/live/change_lock", r -> {
            JsonObject me = r.me(), room = room(st, r.s("room_id"));
            if (!str(room, "user_id").equals(str(me, "user_id"))) throw fail("1002", "Not your room");
            String lock = r.s("type_lock", str(room, "type_lock"));
            if (lock.equals("1") && r.s("pwd").isEmpty()) throw fail("1002", "Please set a PIN");
            if (lock.equals("2") && st.gifts.get(r.s("gift_id")) == null) throw fail("1002", "Please choose a ticket gift");
            room.addProperty("type_lock", lock);
            for (String k : new String[]{"pwd", "gift_id", "gift_num", "topic_live", "room_type", "type_live", "chat_time"}) {
                if (r.p.containsKey(k)) room.addProperty(k.equals("pwd") ? "_pwd" : k, r.s(k));
            }
            room.add("_paid", new JsonArray());
            return ok(Store.pub(room));
        });
        s.route("/live/getEndroom", r -> {
            JsonObject me = r.me();
            JsonObject room = r.s("room_id").isEmpty() ? st.roomOf(me) : st.rooms.get(r.s("room_id"));
            if (room == null || !str(room, "user_id").equals(str(me, "user_id"))) throw fail("1002", "No live room to end");
            long income = 0;
            for (Map.Entry<String, JsonElement> e : contrib(room).entrySet()) income += e.getValue().getAsLong();
            JsonObject d = obj("room_id", str(room, "room_id"), "start_time", str(room, "start_time"), "end_time", Store.now(),
                    "view_num", String.valueOf(arr(room, "_seen").size()), "income", String.valueOf(income), "heart_total", String.valueOf(num(room, "heart_total")));
            st.endRoom(room);
            return ok(d);
        });
        s.route("/live/edit_pin_room", r -> {
            JsonObject me = r.me(), room = room(st, r.s("room_id"));
            if (!str(room, "user_id").equals(str(me, "user_id")) && !"1".equals(str(me, "_admin"))) throw fail("1002", "Not your room");
            room.addProperty("pin_message", r.s("pin_message"));
            return ok(obj("pin_message", r.s("pin_message")));
        });
        s.route("/Message/sendMessage", r -> {
            r.me();
            room(st, r.s("room_id"));
            return ok();
        });
        s.route(r -> moderate(st, r, "_kicked"), "/Live/kickout_user", "/Live/kickout_view_user");
        s.route("/Live/blocked_user", r -> moderate(st, r, "_muted"));

        // ---- the viewer's side ----
        s.route("/live/live_join_room", r -> {
            JsonObject me = r.me();
            JsonObject room = st.rooms.get(r.s("room_id"));
            if (room == null) throw fail("1002", "Room not found");
            JsonObject host = st.user(str(room, "user_id"));
            if (!"1".equals(str(room, "status"))) {
                throw fail("1003", "The live has ended", obj("live_name", str(host, "user_name"), "live_image", str(host, "user_logo"),
                        "live_user_id", str(host, "user_id"), "status_follow", st.follows(me, host) ? "1" : "0"));
            }
            if (!r.s("chksum_view_type").isEmpty() && !r.s("chksum_view_type").equals(md5(r.s("view_type") + r.s("room_id") + s.getSignKey()))) {
                throw fail("1002", "Checksum error");
            }
            String myId = str(me, "user_id");
            boolean isHost = myId.equals(str(host, "user_id"));
            if (st.inList(host, "_blacks", me) || arr(room, "_kicked").contains(new JsonPrimitive(myId))) throw fail("1002", "You can't enter this room");
            JsonArray paid = arr(room, "_paid");
            JsonObject ticket = null;
            if (!isHost && !paid.contains(new JsonPrimitive(myId))) {
                String lock = str(room, "type_lock");
                if (!lock.equals("0") && r.s("view_type", "0").equals("0")) {
                    // A plain join of a locked room: the app goes round by wait_join_room, which asks for the PIN or ticket.
                    throw fail("1333", "This room is locked", obj("room_id", str(room, "room_id")));
                }
                if (lock.equals("1") && !r.s("pwd").equals(md5(str(room, "_pwd"))) && !r.s("pwd").equals(str(room, "_pwd"))) {
                    throw fail("1002", "Wrong PIN");
                }
                if (lock.equals("2")) {
                    JsonObject gift = st.gifts.get(str(room, "gift_id"));
                    long price = num(gift, "number") * Math.max(1, num(room, "gift_num"));
                    if (num(me, "balance") < price) throw fail("1004", "Not enough coins for the ticket");
                    if (!r.s("gift_id").equals(str(room, "gift_id"))) throw fail("1002", "This room needs a ticket");
                    st.pay(me, host, price);
                    addContrib(st, room, me, host, gift, price, Math.max(1, num(room, "gift_num")));
                    ticket = gift.deepCopy();
                    ticket.addProperty("gift_num", String.valueOf(Math.max(1, num(room, "gift_num"))));
                }
                paid.add(myId);
            }
            JsonArray viewers = arr(room, "_viewers");
            if (!isHost && !viewers.contains(new JsonPrimitive(myId))) viewers.add(myId);
            if (!arr(room, "_seen").contains(new JsonPrimitive(myId))) arr(room, "_seen").add(myId);
            String viewId = st.next();
            if (!room.has("_views")) room.add("_views", new JsonObject());
            room.getAsJsonObject("_views").addProperty(viewId, myId);
            JsonObject d = joinData(s, room, host, me, viewId);
            if (ticket != null) d.add("gift_data", ticket);
            return ok(d);
        });
        s.route("/live/reconnect_join_room", r -> {
            JsonObject me = r.me(), room = room(st, r.s("room_id"));
            if (!"1".equals(str(room, "status"))) throw fail("1003", "The live has ended");
            JsonObject views = room.has("_views") ? room.getAsJsonObject("_views") : new JsonObject();
            if (!str(views, r.s("view_id")).equals(str(me, "user_id"))) throw fail("1002", "Please join the room again");
            JsonArray viewers = arr(room, "_viewers");
            if (!viewers.contains(new JsonPrimitive(str(me, "user_id")))) viewers.add(str(me, "user_id"));
            return ok(joinData(s, room, st.user(str(room, "user_id")), me, r.s("view_id")));
        });
        s.route("/live/wait_join_room", r -> {
            JsonObject room = room(st, r.s("room_id"));
            if (!"1".equals(str(room, "status"))) throw fail("1003", "The live has ended");
            JsonObject me = r.me(), host = st.user(str(room, "user_id"));
            boolean free = "0".equals(str(room, "type_lock")) || str(me, "user_id").equals(str(host, "user_id"))
                    || arr(room, "_paid").contains(new JsonPrimitive(str(me, "user_id")));
            if (free) {
                // Nothing to unlock: the answer is the join itself, marked 9999.
                JsonObject joined = (JsonObject) s.routes.get("/live/live_join_room").handle(r);
                joined.addProperty("ret", "9999");
                return joined;
            }
            // Locked: the room's data without joining, plus what unlocking costs.
            JsonObject d = joinData(s, room, host, me, "");
            JsonObject gift = st.gifts.get(str(room, "gift_id"));
            d.addProperty("gift_id", str(room, "gift_id"));
            d.addProperty("gift_name", gift == null ? "" : str(gift, "name"));
            d.addProperty("gift_num", room.has("gift_num") ? str(room, "gift_num") : "1");
            d.addProperty("gift_gold", gift == null ? "0" : str(gift, "number"));
            return ok(d);
        });
        s.route("/live/live_exit_room", r -> {
            JsonObject me = r.me(), room = room(st, r.s("room_id"));
            arr(room, "_viewers").remove(new JsonPrimitive(str(me, "user_id")));
            if (room.has("_views")) room.getAsJsonObject("_views").remove(r.s("view_id"));
            Store.add(me, "_watch_seconds", r.n("chat_time", 0));
            return ok(obj("room_id", str(room, "room_id"), "ccuid_now", String.valueOf(arr(room, "_viewers").size())));
        });
        s.route("/live/viewusers", r -> {
            JsonObject me = r.meOpt(), room = room(st, r.s("room_id"));
            List<JsonObject> rows = new ArrayList<>();
            for (JsonElement id : arr(room, "_viewers")) {
                JsonObject u = st.user(id.getAsString());
                if (u == null) continue;
                JsonObject row = st.brief(u, me);
                row.addProperty("rank_guardian", guardianRank(st, room, u));
                row.addProperty("isBot", "0");
                rows.add(row);
            }
            JsonObject o = ok(rows);
            o.addProperty("ccuid_real", String.valueOf(rows.size()));
            return o;
        });
        s.route(r -> {
            JsonObject room = st.rooms.get(r.s("room_id"));
            if (room == null) {
                JsonObject host = st.user(r.s("user_id"));
                room = host == null ? null : st.roomOf(host);
            }
            if (room == null) throw fail("1002", "Room not found");
            Map<String, Long> scores = new HashMap<>();
            contrib(room).entrySet().forEach(e -> scores.put(e.getKey(), e.getValue().getAsLong()));
            List<JsonObject> who = new ArrayList<>();
            for (String id : scores.keySet()) if (st.user(id) != null) who.add(st.user(id));
            List<JsonObject> rows = st.ranking(who, "", r.meOpt(), scores);
            for (JsonObject row : rows) row.addProperty("money_total", str(row, "score")); // what the guardian list shows
            return page(r, rows);
        }, "/index/charmList_Live", "/live/charmList_Live");

        // ---- gifts ----
        s.route(r -> {
            // The app reads a gift's price from "gold" and keeps "number" for how many it sends.
            List<JsonObject> types = new ArrayList<>();
            for (JsonObject t : st.list("gift_types")) types.add(t.deepCopy());
            for (JsonObject t : types) {
                JsonArray gifts = t.getAsJsonArray("moregift");
                if (gifts == null) continue;
                for (JsonElement g : gifts) {
                    JsonObject gift = g.getAsJsonObject();
                    if (!gift.has("gold")) gift.addProperty("gold", str(gift, "number"));
                    gift.addProperty("number", "1");
                }
            }
            return ok(types);
        }, "/Gift/giftList2", "/Gift/giftList_Live");
        s.route("/Gift/giveGift", r -> {
            JsonObject me = r.me(), to = r.target();
            JsonObject gift = st.gifts.get(r.s("gift_id"));
            if (gift == null) throw fail("1002", "Gift not found");
            long count = r.n("gift_number", 1);
            if (count < 1) throw fail("1002", "Bad gift number");
            long price = num(gift, "number") * count;
            st.pay(me, to, price);
            JsonObject room = st.rooms.get(r.s("room_id"));
            if (room != null) addContrib(st, room, me, to, gift, price, count);
            else addGiftCount(to, gift, count);
            String order = "G" + st.next();
            JsonObject out = obj("ret", "1001", "code", "success", "balance", str(me, "balance"), "gift_number", String.valueOf(count),
                    "order_item_no", order, "item_orderno", order, "date_time", Store.now(), "time_press", "10",
                    "data_rank", Store.el(room == null ? new ArrayList<>() : topGuardians(st, room, me)),
                    "gachapon", "0", "gachapon_jackpot", "0", "gachapon_jackpot_time", "",
                    "gachapon_jackpot_type", "", "announce_gachapon", obj("gachapon_message", ""),
                    "mbull_receive_all", str(to, "mbull"), "mdoll_receive_all", str(to, "mdoll"),
                    "pack_effect_type", str(gift, "pack_effect_type"), "pack_gift_id_ref", "", "consumption_gift_call", String.valueOf(price));
            JsonObject pk = st.pks.get(r.s("pk_id"));
            if (pk != null && "1".equals(str(pk, "status"))) {
                boolean first = str(pk, "user1").equals(str(to, "user_id"));
                Store.add(pk, first ? "score1" : "score2", price);
                JsonObject side = pk.getAsJsonObject(first ? "_team1" : "_team2");
                side.addProperty(str(me, "user_id"), num(side, str(me, "user_id")) + price);
                // each side's score with its host, as the room's gift message hands them on
                out.add("score1", obj("user_id", str(pk, "user1"), "score", str(pk, "score1")));
                out.add("score2", obj("user_id", str(pk, "user2"), "score", str(pk, "score2")));
            }
            if ("1".equals(str(gift, "red_packet")) && room != null) {
                int shares = (int) Math.min(10, Math.max(1, price / 10));
                st.orders.put(order, obj("type", "packet", "room_id", str(room, "room_id"), "from", str(me, "user_id"),
                        "left", String.valueOf(price / 2), "shares", String.valueOf(shares), "_grabbed", new JsonObject(),
                        "gift_name", str(gift, "name"), "gift_icon", str(gift, "icon")));
                // the backend rains the packets on the room (all of it, the sender too): its gift message, with the packet count
                JsonObject rain = obj("other_user_id", str(me, "user_id"), "user_name", str(me, "user_name"), "user_pic", str(me, "user_logo"),
                        "gift_id", str(gift, "gift_id"), "gift_name", str(gift, "name"), "gift_pic", str(gift, "icon"),
                        "gift_number", String.valueOf(count), "action_type", str(gift, "action_type"), "order_item_no", order,
                        "qty_each", String.valueOf(shares), "time_press", "10", "date_time", Store.now(),
                        "is_vip", str(me, "is_vip"), "vip_rank", str(me, "vip_rank"), "user_id_receiver", str(to, "user_id"));
                s.pushToRoom("system", str(room, "room_id"), "CP:Live:gift", obj("user_id", str(me, "user_id"),
                        "user_name", str(me, "user_name"), "user_logo", str(me, "user_logo"), "is_vip", str(me, "is_vip"), "gift", rain.toString()));
            }
            if (!r.s("id_img").isEmpty()) {
                for (JsonObject p : st.posts) if (str(p, "id_img").equals(r.s("id_img"))) Store.add(p, "gift_total", price);
            }
            if (price >= num(st.conf("config"), "announce_gift_min")) {
                CoreRoutes.announce(st, "Big gift", str(me, "user_name") + " sent " + count + " x " + str(gift, "name") + " to " + str(to, "user_name"));
            }
            return out;
        });
        s.route("/Gift/live_press_give", r -> {
            JsonObject me = r.me(), packet = st.orders.get(r.s("order_item_no"));
            if (packet == null || !"packet".equals(str(packet, "type"))) throw fail("1002", "Red packet not found");
            JsonObject grabbed = packet.getAsJsonObject("_grabbed");
            if (grabbed.has(str(me, "user_id"))) throw fail("1002", "You already opened this red packet");
            long shares = num(packet, "shares") - grabbed.size(), left = num(packet, "left");
            if (shares <= 0 || left <= 0) throw fail("1002", "The red packet is empty");
            long get = shares == 1 ? left : Math.max(1, left / shares);
            grabbed.addProperty(str(me, "user_id"), get);
            packet.addProperty("left", String.valueOf(left - get));
            Store.add(me, "balance", get);
            return obj("ret", "1001", "code", "success", "money_get", String.valueOf(get),
                    "message_all", str(me, "user_name") + " got " + get, "balance", str(me, "balance"));
        });
        s.route(r -> {
            JsonObject packet = st.orders.get(r.s("order_item_no"));
            if (packet == null || !"packet".equals(str(packet, "type"))) throw fail("1002", "Red packet not found");
            List<JsonObject> rows = new ArrayList<>();
            for (Map.Entry<String, JsonElement> e : packet.getAsJsonObject("_grabbed").entrySet()) {
                JsonObject row = st.brief(st.user(e.getKey()), r.meOpt());
                row.addProperty("money_get", e.getValue().getAsString());
                row.addProperty("money", e.getValue().getAsString());
                rows.add(row);
            }
            if (r.path.equalsIgnoreCase("/Gift/live_give_result") && str(packet, "from").equals(str(r.me(), "user_id"))) {
                // the sender closes the rain: the room's chat hears who got what
                s.pushToRoom("system", str(packet, "room_id"), "CP:Live:red_rain_result", obj("room_id", str(packet, "room_id"),
                        "order_item_no", r.s("order_item_no"), "gift_name", str(packet, "gift_name"), "gift_icon", str(packet, "gift_icon"),
                        "usergive", st.brief(r.me(), null).toString(), "rankdata", Store.el(rows).toString(), "rankdata_all", "[]", "show_rank_limit", "10"));
            }
            return ok(rows);
        }, "/Gift/live_give_result", "/gift/live_give_user_result");
        s.route("/Gift/give_message", r -> {
            JsonObject me = r.me(), gift = st.gifts.get(r.s("gift_id"));
            if (gift == null) throw fail("1002", "Gift not found");
            if (r.s("message").isEmpty()) throw fail("1002", "Please write a message");
            JsonObject room = st.rooms.get(r.s("room_id"));
            JsonObject host = room == null ? null : st.user(str(room, "user_id"));
            st.pay(me, host, num(gift, "number"));
            if (room != null) addContrib(st, room, me, host, gift, num(gift, "number"), 1);
            CoreRoutes.announce(st, str(gift, "name"), str(me, "user_name") + ": " + r.s("message"));
            String order = "M" + st.next();
            return obj("ret", "1001", "code", "success", "item_orderno", order, "giftId", str(gift, "gift_id"),
                    "giftDescription", str(gift, "gift_description_en"), "balance", str(me, "balance"));
        });
        s.route("/Gift/artList", r -> {
            JsonObject me = r.meOpt();
            boolean vip = me != null && "1".equals(st.view(me, me).get("is_vip").getAsString());
            List<JsonObject> types = st.list("ar_stickers");
            for (JsonObject t : types) for (JsonElement e : arr(t, "more")) {
                JsonObject m = e.getAsJsonObject();
                m.addProperty("is_lock", "1".equals(str(m, "vip_only")) && !vip ? 1 : 0);
            }
            return ok(types);
        });
        s.route("/Gift/soundtList", r -> ok(st.list("sounds")));

        // ---- PK battles ----
        s.route("/live/pk_choose", r -> {
            JsonObject me = r.me();
            List<JsonObject> hosts = new ArrayList<>();
            for (JsonObject room : st.rooms.values()) {
                JsonObject host = st.user(str(room, "user_id"));
                if ("1".equals(str(room, "status")) && host != me && pkOf(st, host) == null) hosts.add(CoreRoutes.liveRow(st, room, host, me));
            }
            return ok(obj("vj_list", hosts, "limit_show", "10", "random_status", "0", "data1", new JsonArray(), "data2", new JsonArray()));
        });
        s.route("/live/pk_random", r -> {
            JsonObject me = r.me(), mine = room(st, r.s("room_id"));
            for (JsonObject room : st.rooms.values()) {
                JsonObject host = st.user(str(room, "user_id"));
                if (room != mine && "1".equals(str(room, "status")) && pkOf(st, host) == null) {
                    return ok(Store.pub(newPk(st, me, mine, host, room, "1")));
                }
            }
            throw fail("1002", "No host is free for a PK now");
        });
        s.route("/live/pk_invite", r -> {
            JsonObject me = r.me(), mine = room(st, r.s("room_id")), other = r.target();
            JsonObject theirs = st.roomOf(other);
            if (theirs == null) throw fail("1002", "That host is not live");
            if (pkOf(st, other) != null || pkOf(st, me) != null) throw fail("1002", "Already in a PK");
            return ok(Store.pub(newPk(st, me, mine, other, theirs, "0")));
        });
        s.route("/live/pk_accept", r -> {
            JsonObject me = r.me(), pk = pk(st, r.s("pk_id"));
            if (!str(pk, "user2").equals(str(me, "user_id")) || !"0".equals(str(pk, "status"))) throw fail("1002", "This invitation is not open");
            pk.addProperty("status", "1");
            // Both rooms' chats hear that the PK room is open, with the two hosts (team A invited B).
            JsonObject note = obj("pk_id", str(pk, "pk_id"), "round_id", str(pk, "round_id"), "round_time_default", "300",
                    "data1", pkSide(st, pk, "1", "A").toString(), "data2", pkSide(st, pk, "2", "B").toString());
            // (each room hears it from the other host, so both hosts' own apps get it)
            s.pushToRoom(str(pk, "user2"), str(pk, "room1"), "CP:Live:pk_room", note);
            s.pushToRoom(str(pk, "user1"), str(pk, "room2"), "CP:Live:pk_room", note);
            // The round starts at once (its clock counts round_time seconds down); at its end both rooms hear the
            // result: the higher score wins ("1", the other "2"), even scores draw ("3").
            JsonObject start = obj("pk_id", str(pk, "pk_id"), "round_id", str(pk, "round_id"), "round_time", "300");
            s.pushToRoom(str(pk, "user2"), str(pk, "room1"), "CP:Live:pk_start", start);
            s.pushToRoom(str(pk, "user1"), str(pk, "room2"), "CP:Live:pk_start", start);
            s.later(300, () -> {
                if (!"1".equals(str(pk, "status"))) return; // ended or exited before the round's end
                long diff = num(pk, "score1") - num(pk, "score2");
                JsonObject side1 = pkSide(st, pk, "1", "A"), side2 = pkSide(st, pk, "2", "B");
                side1.addProperty("result", diff > 0 ? "1" : diff < 0 ? "2" : "3");
                side2.addProperty("result", diff < 0 ? "1" : diff > 0 ? "2" : "3");
                JsonObject result = obj("pk_id", str(pk, "pk_id"), "data1", side1.toString(), "data2", side2.toString(),
                        "punish_time", "60", "prepare_punish_time", "10", "cooldown_time_again", "0");
                s.pushToRoom(str(pk, "user2"), str(pk, "room1"), "CP:Live:pk_result", result);
                s.pushToRoom(str(pk, "user1"), str(pk, "room2"), "CP:Live:pk_result", result);
            });
            return ok(Store.pub(pk));
        });
        s.route(r -> {
            JsonObject me = r.me(), pk = pk(st, r.s("pk_id"));
            if (!str(pk, "user1").equals(str(me, "user_id")) && !str(pk, "user2").equals(str(me, "user_id"))) throw fail("1002", "Not your PK");
            pk.addProperty("status", r.path.toLowerCase().endsWith("pk_exit") ? "2" : "-1");
            for (String k : new String[]{"room1", "room2"}) {
                JsonObject room = st.rooms.get(str(pk, k));
                if (room != null) room.addProperty("is_pk_live", "0");
            }
            return ok(Store.pub(pk));
        }, "/live/pk_reject", "/live/pk_cancel", "/live/pk_random_cancel", "/live/pk_exit");
        s.route("/live/pk_rank", r -> {
            JsonObject me = r.me(), pk = pk(st, r.s("pk_id"));
            boolean first = !str(pk, "user2").equals(str(me, "user_id"));
            JsonObject mineRoom = st.rooms.get(r.s("room_id"));
            if (mineRoom != null) first = str(pk, "room1").equals(str(mineRoom, "room_id"));
            Map<String, Long> scores = new HashMap<>();
            pk.getAsJsonObject(first ? "_team1" : "_team2").entrySet().forEach(e -> scores.put(e.getKey(), e.getValue().getAsLong()));
            List<JsonObject> who = new ArrayList<>();
            for (String id : scores.keySet()) who.add(st.user(id));
            long mine = num(pk, first ? "score1" : "score2"), theirs = num(pk, first ? "score2" : "score1");
            return ok(obj("data_rank", st.ranking(who, "", me, scores), "team", first ? "A" : "B", "score", String.valueOf(mine),
                    "num_win", mine > theirs ? "1" : "0", "result", mine > theirs ? "win" : mine < theirs ? "lose" : "draw"));
        });
    }

    // ---- helpers ----

    private static JsonObject room(Store st, String id) {
        JsonObject room = st.rooms.get(id);
        if (room == null) throw fail("1002", "Room not found");
        return room;
    }

    private static JsonObject joinData(StubServer s, JsonObject room, JsonObject host, JsonObject me, String viewId) {
        Store st = s.store;
        JsonObject hostView = st.view(host, me);
        String myId = str(me, "user_id");
        JsonObject d = obj("room_id", str(room, "room_id"), "view_id", viewId, "room_type", str(room, "room_type"),
                "type_lock", str(room, "type_lock"), "public_rtmp", str(room, "public_rtmp"), "url_socket_live", s.getSocketUrl() + "/live",
                "url_api_gift", s.getBaseUrl(), "user_gold", str(me, "balance"), "date_time", Store.now(),
                "ccuid_now", String.valueOf(arr(room, "_viewers").size()), "type_welcome_use", 1, "is_heart_open", 1,
                "is_admob_live_open", "0", "status_follow", st.follows(me, host) ? "1" : "0",
                "is_block", st.inList(me, "_blacks", host) ? "1" : "0", "is_block_me", st.inList(host, "_blacks", me) ? "1" : "0",
                "is_block_user_chat", arr(room, "_muted").contains(new JsonPrimitive(myId)) ? "1" : "0",
                "is_block_user_chat_me", "0", "level_chat", str(st.conf("config"), "min_level_chat_live"),
                "level_horn_all", "10", "level_horn_room", "5", "level_horn_warp", "15",
                "rank_guardian", guardianRank(st, room, me), "img_guardian", "", "topic_live", str(room, "topic_live"),
                "pin_message", str(room, "pin_message"), "json_data", obj("user_id", str(host, "user_id"), "user_uid", str(host, "user_uid"),
                        "user_name", str(host, "user_name"), "user_logo", str(host, "user_logo"), "is_vip", hostView.get("is_vip"),
                        "is_vj", str(host, "is_vj"), "vip_rank", str(host, "vip_rank"), "rating_star", str(host, "rating_star"),
                        "user_describe", str(host, "user_describe")),
                "conflive", st.conf("conflive").deepCopy(), "data_banner", st.seed.get("banners").deepCopy(),
                "gift_230_description", "", "gift_231_description", "", "gift_511_description", "");
        JsonObject pk = pkOf(st, host);
        if (pk != null) {
            JsonObject p = Store.pub(pk);
            p.addProperty("current_time", String.valueOf(System.currentTimeMillis() / 1000));
            p.addProperty("round_time", "300");
            p.addProperty("punish_time", "60");
            p.addProperty("prepare_punish_time", "10");
            p.add("data", new JsonArray());
            d.add("pk_data", p);
        }
        return d;
    }

    private static JsonObject moderate(Store st, StubServer.Req r, String list) {
        JsonObject me = r.me(), u = r.target(), room = room(st, r.s("room_id"));
        if (!str(room, "user_id").equals(str(me, "user_id")) && !"1".equals(str(me, "_admin"))) throw fail("1002", "Only the host can do this");
        JsonPrimitive id = new JsonPrimitive(str(u, "user_id"));
        if (!arr(room, list).contains(id)) arr(room, list).add(id);
        if (list.equals("_kicked")) arr(room, "_viewers").remove(id);
        return ok();
    }

    private static JsonObject contrib(JsonObject room) {
        if (!room.has("_contrib")) room.add("_contrib", new JsonObject());
        return room.getAsJsonObject("_contrib");
    }

    private static void addContrib(Store st, JsonObject room, JsonObject from, JsonObject to, JsonObject gift, long price, long count) {
        JsonObject c = contrib(room);
        String id = str(from, "user_id");
        c.addProperty(id, num(c, id) + price);
        addGiftCount(to, gift, count);
    }

    private static void addGiftCount(JsonObject to, JsonObject gift, long count) {
        if (to == null) return;
        if (!to.has("_gifts")) to.add("_gifts", new JsonObject());
        JsonObject g = to.getAsJsonObject("_gifts");
        g.addProperty(str(gift, "gift_id"), num(g, str(gift, "gift_id")) + count);
    }

    /** "1".."3" for the room's top three senders, else "0". */
    static String guardianRank(Store st, JsonObject room, JsonObject u) {
        List<JsonObject> top = topGuardians(st, room, null);
        for (int i = 0; i < top.size(); i++) if (str(top.get(i), "user_id").equals(str(u, "user_id"))) return String.valueOf(i + 1);
        return "0";
    }

    private static List<JsonObject> topGuardians(Store st, JsonObject room, JsonObject viewer) {
        Map<String, Long> scores = new HashMap<>();
        contrib(room).entrySet().forEach(e -> scores.put(e.getKey(), e.getValue().getAsLong()));
        List<JsonObject> who = new ArrayList<>();
        for (String id : scores.keySet()) if (st.user(id) != null) who.add(st.user(id));
        List<JsonObject> ranked = st.ranking(who, "", viewer, scores);
        return ranked.subList(0, Math.min(3, ranked.size()));
    }

    private static JsonObject pk(Store st, String id) {
        JsonObject pk = st.pks.get(id);
        if (pk == null) throw fail("1002", "PK not found");
        return pk;
    }

    static JsonObject pkOf(Store st, JsonObject host) {
        for (JsonObject pk : st.pks.values()) {
            String status = str(pk, "status");
            if ((status.equals("0") || status.equals("1")) && (str(pk, "user1").equals(str(host, "user_id")) || str(pk, "user2").equals(str(host, "user_id")))) return pk;
        }
        return null;
    }

    /** One host of a PK as its room's chat gets them. */
    private static JsonObject pkSide(Store st, JsonObject pk, String n, String team) {
        JsonObject host = st.user(str(pk, "user" + n)), room = st.rooms.get(str(pk, "room" + n));
        return obj("user_id", str(host, "user_id"), "user_uid", str(host, "user_uid"), "user_name", str(host, "user_name"),
                "user_logo", str(host, "user_logo"), "room_id", str(room, "room_id"), "public_rtmp", str(room, "public_rtmp"),
                "team", team, "score", str(pk, "score" + n));
    }

    private static JsonObject newPk(Store st, JsonObject me, JsonObject mine, JsonObject other, JsonObject theirs, String status) {
        JsonObject pk = obj("pk_id", st.next(), "round_id", "1", "status", status, "user1", str(me, "user_id"), "user2", str(other, "user_id"),
                "room1", str(mine, "room_id"), "room2", str(theirs, "room_id"), "score1", "0", "score2", "0",
                "_team1", new JsonObject(), "_team2", new JsonObject(), "start_time", Store.now());
        st.pks.put(str(pk, "pk_id"), pk);
        mine.addProperty("is_pk_live", "1");
        theirs.addProperty("is_pk_live", "1");
        return pk;
    }
}
