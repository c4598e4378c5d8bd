// Stand-in for the app's backend: wallet and top-ups, VIP, transfers, rewards, per-minute call
// billing, games and the PlayPlay clips. Nothing is credited without a matching paid order.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import static stubserver.Store.arr;
import static stubserver.Store.fail;
import static stubserver.Store.md5;
import static stubserver.Store.num;
import static stubserver.Store.obj;
import static stubserver.Store.ok;
import static stubserver.Store.page;
import static stubserver.Store.str;

final class MoneyRoutes {
    private MoneyRoutes() {
    }

    static void register(StubServer s) {
        Store st = s.store;

        // ---- wallet ----
        s.route("/Userinfo/Money", r -> {
            JsonObject me = r.me();
            JsonObject o = ok(obj("balance", str(me, "balance")));
            o.addProperty("balance", str(me, "balance"));
            return o;
        });
        s.route("/Userinfo/MyMoney", r -> {
            JsonObject me = r.meOpt(), host = r.targetOpt();
            if (me == null) throw fail("1002", "Please log in first");
            if ("1".equals(str(me, "_suspended"))) throw fail("1002", "USER_ID_HAS_BEEN_BANNED");
            long need = Math.max(1, host != null ? num(host, "user_gold") : r.n("amount", 1));
            if (num(me, "balance") < need) throw fail("1002", "Not enough coins", obj("res", "1"));
            return obj("ret", "1001", "code", "success", "res", "0", "balance", str(me, "balance"));
        });

        // ---- store top-ups (credited only for a paid, matching purchase) ----
        s.route("/pay/get_inapp", r -> {
            JsonObject me = r.me();
            return obj("ret", "1001", "code", "success", "coupon", str(me, "balance"), "data", st.seed.get("products").deepCopy(),
                    "data_banner", st.seed.get("banners").deepCopy());
        });
        s.route("/pay/pretopup", r -> {
            JsonObject me = r.me();
            JsonObject product = null;
            for (JsonObject p : st.list("products")) if (str(p, "productid").equals(r.s("product_id"))) product = p;
            if (product == null) throw fail("1002", "Unknown product", obj("order_no", ""));
            if (!str(product, "point").equals(r.s("point", str(product, "point")))) throw fail("1002", "The product changed, please reload", obj("order_no", ""));
            String orderNo = "P" + st.next();
            st.orders.put(orderNo, obj("type", "topup", "user_id", str(me, "user_id"), "product_id", str(product, "productid"),
                    "point", str(product, "point"), "status", "pending", "date_time", Store.now()));
            return obj("ret", "1001", "code", "success", "order_no", orderNo);
        });
        s.route("/pay/topup", r -> {
            JsonObject me = r.me();
            JsonObject order = st.orders.get(r.s("order_no"));
            if (order == null || !"topup".equals(str(order, "type")) || !str(order, "user_id").equals(str(me, "user_id"))) throw fail("1002", "Order not found");
            if ("paid".equals(str(order, "status"))) throw fail("1002", "This order was already credited");
            if (!"pending".equals(str(order, "status"))) throw fail("1002", "This order was cancelled");
            JsonObject data;
            try {
                data = JsonParser.parseString(r.s("data")).getAsJsonObject();
            } catch (RuntimeException e) {
                throw fail("1002", "Bad purchase data");
            }
            String inapp = str(data, "inapp_data");
            if (!r.s("checksum_topup").equals(md5(str(me, "user_uid") + inapp + s.getSignKey()))) throw fail("1002", "Checksum error");
            if (!str(data, "chksum").equals(md5(str(data, "userid") + s.getApiSecret()))) throw fail("1002", "Checksum error");
            if (str(data, "inapp_data_signature").isEmpty()) throw fail("1002", "The purchase is not signed");
            JsonObject purchase;
            try {
                purchase = JsonParser.parseString(inapp).getAsJsonObject();
            } catch (RuntimeException e) {
                throw fail("1002", "Bad purchase data");
            }
            String product = purchase.has("productId") ? str(purchase, "productId")
                    : purchase.has("productIds") ? purchase.getAsJsonArray("productIds").get(0).getAsString() : "";
            if (!product.equals(str(order, "product_id"))) throw fail("1002", "The purchase is for another product");
            if (purchase.has("purchaseState") && num(purchase, "purchaseState") != 0) throw fail("1002", "The purchase is not paid");
            String token = str(purchase, "purchaseToken");
            for (JsonObject o : st.orders.values()) {
                if (o != order && "paid".equals(str(o, "status")) && !token.isEmpty() && token.equals(str(o, "purchase_token"))) throw fail("1002", "This purchase was already used");
            }
            order.addProperty("status", "paid");
            order.addProperty("purchase_token", token);
            long point = num(order, "point");
            Store.add(me, "balance", point);
            Store.add(me, "_topup", point);
            st.refreshLevel(me);
            return obj("ret", "1001", "code", "success", "currentcoupou", str(me, "balance"), "coin", str(me, "coin"));
        });
        s.route("/pay/cancel", r -> {
            JsonObject order = st.orders.get(r.s("order_no"));
            if (order == null) throw fail("1002", "Order not found");
            if ("pending".equals(str(order, "status"))) order.addProperty("status", "cancelled");
            return ok();
        });

        // ---- VIP ----
        s.route("/VIP/getVIPConfig", r -> {
            JsonObject me = r.meOpt();
            List<JsonObject> plans = new ArrayList<>(), descriptions = new ArrayList<>(), ranks = new ArrayList<>();
            for (JsonObject p : st.list("vip_plans")) plans.add(obj("vip_id", str(p, "vip_id"), "vip_name", str(p, "name"), "vip_price", str(p, "price")));
            for (JsonObject d : st.list("vip_descriptions")) descriptions.add(obj("des_name", str(d, "title"), "color", "#FFD700", "images", ""));
            // Ranks the user has reached (by top-ups) can be chosen for display.
            for (JsonObject k : st.list("vip_ranks")) {
                if (me != null && num(me, "vip_rank") >= num(k, "rank_id")) ranks.add(obj("choose_id", str(k, "rank_id"), "images", str(k, "img")));
            }
            return obj("ret", "1001", "code", "success", "data_vip", plans, "data_vip_description", descriptions, "data_rank_choose", ranks,
                    "data_chat_color", st.seed.get("chat_colors").deepCopy(),
                    "data", obj("is_vip_rank", str(me, "is_vip_rank"), "is_vip_show", str(me, "is_vip_show"), "is_lover_rank", str(me, "is_lover_rank")));
        });
        s.route("/VIP/BuyVIP", r -> {
            JsonObject me = r.me();
            JsonObject plan = null;
            for (JsonObject p : st.list("vip_plans")) if (str(p, "vip_id").equals(r.s("vip_id"))) plan = p;
            if (plan == null) throw fail("1002", "Unknown VIP plan");
            st.spend(me, num(plan, "price"));
            long from = Math.max(System.currentTimeMillis(), num(me, "_vip_until"));
            me.addProperty("_vip_until", String.valueOf(from + num(plan, "days") * 86_400_000L));
            st.refreshVip(me);
            return obj("ret", "1001", "code", "success", "remain_vip", str(me, "remain_vip"), "coupou", str(me, "balance"), "expire_vip", str(me, "expire_vip"));
        });

        // ---- transfers ----
        s.route("/Transfer/give_coupon", r -> transfer(st, r, r.n("amount", 0), false));
        s.route("/Transfer/tip_coupon", r -> transfer(st, r, r.n("tip_price", 0), true));
        s.route("/Userinfo/history_transfer_list", r -> {
            JsonObject me = r.me();
            List<JsonObject> rows = new ArrayList<>();
            for (int i = st.transfers.size() - 1; i >= 0; i--) {
                JsonObject t = st.transfers.get(i);
                boolean out = str(t, "_from").equals(str(me, "user_id"));
                if (!out && !str(t, "_to").equals(str(me, "user_id"))) continue;
                JsonObject row = st.brief(st.user(out ? str(t, "_to") : str(t, "_from")), me);
                t.entrySet().forEach(e -> row.add(e.getKey(), e.getValue()));
                row.addProperty("direction", out ? "out" : "in");
                // The app's row: id, who, when, how much, and whether a received coupon was confirmed.
                row.addProperty("id", str(t, "order_no"));
                row.addProperty("ctime", str(t, "date_time"));
                row.addProperty("coupon_receive", str(t, "amount"));
                row.addProperty("is_confirm", out || "1".equals(str(t, "_confirmed")) ? "1" : "0");
                rows.add(row);
            }
            return page(r, rows);
        });
        s.route("/Transfer/transfer_coupon_to_winmall", r -> {
            JsonObject me = r.me();
            // A received coupon (its transfer's order number) is moved on once; otherwise an option id.
            for (JsonObject t : st.transfers) {
                if (!str(t, "order_no").equals(r.s("id"))) continue;
                if (!str(t, "_to").equals(str(me, "user_id"))) throw fail("1002", "Coupon not found");
                if ("1".equals(str(t, "_confirmed"))) throw fail("1002", "This coupon was already transferred");
                st.spend(me, num(t, "amount"));
                t.addProperty("_confirmed", "1");
                String no = "W" + st.next();
                st.orders.put(no, obj("type", "winmall", "user_id", str(me, "user_id"), "point", str(t, "amount")));
                return ok(obj("order_no", no, "point", str(t, "amount"), "balance", str(me, "balance")));
            }
            JsonObject option = null;
            for (JsonObject o : st.list("winmall_options")) if (str(o, "id").equals(r.s("id"))) option = o;
            if (option == null) throw fail("1002", "Unknown option");
            st.spend(me, num(option, "coupon"));
            String no = "W" + st.next();
            st.orders.put(no, obj("type", "winmall", "user_id", str(me, "user_id"), "point", str(option, "point")));
            return ok(obj("order_no", no, "point", str(option, "point"), "balance", str(me, "balance")));
        });
        s.route("/Transfer/chat_buy_clip", r -> {
            JsonObject me = r.me(), order = st.orders.get(r.s("order_no"));
            if (order == null || !"chat".equals(str(order, "type"))) throw fail("1002", "Clip not found");
            JsonArray buyers = arr(order, "_buyers");
            if (!buyers.contains(new JsonPrimitive(str(me, "user_id"))) && !str(order, "from").equals(str(me, "user_id"))) {
                st.pay(me, st.user(str(order, "from")), num(order, "amount"));
                buyers.add(str(me, "user_id"));
            }
            return ok(obj("rc_message_id", r.s("rc_message_id"), "url_link_full", str(order, "url_link_full"), "balance", str(me, "balance")));
        });
        s.route("/Transfer/get_data_chat_buy", r -> {
            JsonObject me = r.me(), order = st.orders.get(r.s("order_no"));
            if (order == null || !"chat".equals(str(order, "type"))) throw fail("1002", "Clip not found");
            boolean mine = str(order, "from").equals(str(me, "user_id"));
            if (!mine && num(order, "amount") > 0 && !arr(order, "_buyers").contains(new JsonPrimitive(str(me, "user_id")))) {
                throw fail("1002", "Buy the clip first");
            }
            return ok(obj("url_link_full", str(order, "url_link_full"), "url_link_ss", str(order, "url_link_ss")));
        });

        // ---- M-live points ----
        s.route("/Mlive/giftList", r -> {
            JsonObject me = r.me();
            List<JsonObject> gifts = new ArrayList<>();
            for (JsonObject g : st.gifts.values()) {
                if ("1".equals(str(g, "mlive"))) {
                    JsonObject row = g.deepCopy();
                    row.addProperty("price", str(g, "number"));
                    gifts.add(row);
                }
            }
            return obj("ret", "1001", "code", "success", "coupou", str(me, "balance"), "mlive_point", str(me, "mlive_point"), "data", gifts);
        });
        s.route("/Mlive/giveGift", r -> {
            JsonObject me = r.me(), gift = st.gifts.get(r.s("gift_id"));
            if (gift == null || !"1".equals(str(gift, "mlive"))) throw fail("1002", "Gift not found");
            st.spend(me, num(gift, "number"));
            Store.add(me, "mlive_point", num(gift, "mlive_point"));
            JsonObject o = ok(obj("coupou", str(me, "balance"), "mlive_point", str(me, "mlive_point")));
            o.addProperty("coupou", str(me, "balance"));
            o.addProperty("mlive_point", str(me, "mlive_point"));
            return o;
        });

        // ---- rewards ----
        s.route("/Reward/getCheckIn", r -> ok(checkIn(st, r.me())));
        s.route("/Reward/CheckIn", r -> {
            JsonObject me = r.me();
            String today = day(0);
            if (today.equals(str(me, "_checkin_day"))) throw fail("1002", "You already checked in today");
            long streak = day(-1).equals(str(me, "_checkin_day")) ? num(me, "_checkin_streak") : 0;
            List<JsonObject> days = st.list("checkin");
            JsonObject reward = days.get((int) (streak % days.size()));
            Store.add(me, "balance", num(reward, "coupon"));
            me.addProperty("_checkin_day", today);
            me.addProperty("_checkin_streak", String.valueOf(streak + 1));
            JsonObject o = ok(checkIn(st, me));
            o.addProperty("coupon", str(reward, "coupon"));
            return o;
        });
        s.route("/AdMob/admob_pre", r -> ok(admob(st, r.me(), null)));
        s.route("/AdMob/admob_start", r -> {
            JsonObject me = r.me();
            String no = "A" + st.next();
            st.orders.put(no, obj("type", "admob", "user_id", str(me, "user_id"), "status", "started", "response_id", r.s("response_id")));
            return ok(admob(st, me, no));
        });
        s.route("/AdMob/admob_result_end", r -> {
            JsonObject me = r.me(), order = st.orders.get(r.s("order_no"));
            if (order == null || !"admob".equals(str(order, "type")) || !"started".equals(str(order, "status"))) throw fail("1002", "No ad was started");
            JsonObject cfg = st.conf("admob");
            if (!day(0).equals(str(me, "_admob_day"))) me.addProperty("_admob_count", "0");
            if (num(me, "_admob_count") >= num(cfg, "count_per_day")) throw fail("1002", "No more rewards today");
            order.addProperty("status", "done");
            me.addProperty("_admob_day", day(0));
            Store.add(me, "_admob_count", 1);
            Store.add(me, "balance", num(cfg, "admob_coupon"));
            return ok(admob(st, me, r.s("order_no")));
        });

        // ---- calls: billed once a minute to the payer ----
        s.route("/CallNew/start", r -> {
            JsonObject me = r.me(), other = r.target();
            String group = r.s("group_id");
            if (group.isEmpty()) throw fail("1002", "No call");
            JsonObject call = st.calls.get(group);
            if (call == null) {
                JsonObject payer = payer(me, other), host = payer == me ? other : me;
                long price = num(host, "2".equals(r.s("type_call")) ? "user_voice_gold" : "user_gold");
                if (st.inList(other, "_blacks", me)) throw fail("1002", "This user does not take your calls");
                if (num(payer, "balance") < price) throw fail("1002", "Not enough coins for this call", obj("res", "1"));
                call = obj("group_id", group, "caller", str(me, "user_id"), "payer", str(payer, "user_id"), "host", str(host, "user_id"),
                        "type_call", r.s("type_call", "1"), "price", String.valueOf(price), "minutes", "0", "total", "0", "start", Store.now(), "state", "on");
                st.calls.put(group, call);
                bill(st, call);
            }
            if (!"on".equals(str(call, "state"))) throw fail("1002", "The call has ended");
            return callAnswer(st, call, me, false);
        });
        s.route("/CallNew/cut_time", r -> {
            JsonObject me = r.me();
            JsonObject call = st.calls.get(r.s("group_id"));
            if (call == null || !"on".equals(str(call, "state"))) throw fail("1002", "The call has ended");
            if (str(call, "payer").equals(str(me, "user_id"))) {
                try {
                    bill(st, call);
                } catch (StubServer.Fail f) {
                    end(st, call, "end_no_money");
                    throw f;
                }
            }
            return callAnswer(st, call, me, true);
        });
        s.route("/CallNew/end_call", r -> {
            r.me();
            JsonObject call = st.calls.get(r.s("group_id"));
            if (call == null) throw fail("1002", "No such call");
            if ("on".equals(str(call, "state"))) end(st, call, r.s("end_type", "end"));
            return ok(obj("total_coupon_call", str(call, "total"), "minutes", str(call, "minutes")));
        });
        s.route("/CallNew/accept", r -> {
            JsonObject me = r.me();
            JsonObject call = st.calls.get(r.s("group_id"));
            if (call != null && !"on".equals(str(call, "state"))) throw fail("1002", "The call has ended");
            if (call != null) call.addProperty("accepted_by", str(me, "user_id"));
            // an accepted call request: the call goes on as the asked type, billed at the asked price from the next minute
            if (call != null && call.remove("request") != null) {
                call.addProperty("type_call", r.s("type_call"));
                call.addProperty("price", r.s("amount"));
            }
            return ok(obj("group_id", r.s("group_id"), "amount", r.s("amount")));
        });
        s.route("/CallNew/reject", r -> {
            JsonObject me = r.me(), other = r.targetOpt();
            JsonObject call = st.calls.get(r.s("group_id"));
            // a call request declined: the call goes on as it was
            if (call != null && call.remove("request") != null) return ok();
            if (call != null && "on".equals(str(call, "state"))) end(st, call, "reject");
            else if (other != null) {
                st.callLogs.add(obj("group_id", r.s("group_id"), "_a", str(other, "user_id"), "_b", str(me, "user_id"), "type_call", r.s("type_call", "1"),
                        "state_call", "2", "minutes", "0", "total", "0", "dateTime", Store.now(), "order_no", "L" + st.next()));
            }
            return ok();
        });
        s.route("/CallNew/history_log", r -> {
            JsonObject me = r.me();
            String myId = str(me, "user_id");
            List<JsonObject> rows = new ArrayList<>();
            for (int i = st.callLogs.size() - 1; i >= 0; i--) {
                JsonObject l = st.callLogs.get(i);
                boolean a = str(l, "_a").equals(myId), b = str(l, "_b").equals(myId);
                if ((!a && !b) || arr(l, "_hidden").contains(new JsonPrimitive(myId))) continue;
                if (!logOfTab(r.s("type"), l, a)) continue;
                JsonObject other = st.user(a ? str(l, "_b") : str(l, "_a"));
                JsonObject row = st.brief(other, me);
                l.entrySet().forEach(e -> row.add(e.getKey(), e.getValue()));
                row.addProperty("call_type", a ? "out" : "in");
                row.addProperty("content", str(l, "minutes") + " min");
                row.addProperty("content_voice", str(l, "minutes") + " min");
                row.addProperty("content_vdo", str(l, "minutes") + " min");
                row.addProperty("content_label", "");
                rows.add(row);
            }
            return page(r, rows);
        });
        s.route("/CallNew/delete_log", r -> {
            String myId = str(r.me(), "user_id");
            for (JsonObject l : st.callLogs) if (str(l, "order_no").equals(r.s("order_no"))) {
                arr(l, "_hidden").add(myId);
                return ok();
            }
            throw fail("1002", "Log not found");
        });
        s.route("/CallNew/delete_all_log", r -> {
            String myId = str(r.me(), "user_id");
            for (JsonObject l : st.callLogs) {
                if ((str(l, "_a").equals(myId) || str(l, "_b").equals(myId)) && logOfTab(r.s("type"), l, str(l, "_a").equals(myId))) {
                    arr(l, "_hidden").add(myId);
                }
            }
            return ok();
        });

        // ---- games ----
        s.route("/Game/list_game", r -> {
            List<JsonObject> games = new ArrayList<>();
            // the games of the asked type, named as GameLiveBean reads them
            for (JsonObject g : st.list("games")) if (r.s("game_type").isEmpty() || str(g, "game_type").equals(r.s("game_type"))) {
                games.add(obj("game_id", str(g, "game_id"), "name", str(g, "game_name"), "images", str(g, "game_icon"), "play_type", str(g, "play_type")));
            }
            return ok(games);
        });
        s.route("/Game/game_center", r -> {
            // The game center: banners and one category per game_type, games named as GameListFragment reads them.
            java.util.Map<String, List<JsonObject>> byType = new java.util.LinkedHashMap<>();
            for (JsonObject g : st.list("games")) byType.computeIfAbsent(str(g, "game_type"), k -> new ArrayList<>())
                    .add(obj("game_id", str(g, "game_id"), "name", str(g, "game_name"), "images", str(g, "game_icon"), "player", "0", "state", "1"));
            List<JsonObject> cats = new ArrayList<>();
            for (java.util.Map.Entry<String, List<JsonObject>> e : byType.entrySet()) {
                JsonObject c = obj("title", "Games " + e.getKey());
                c.add("data", new com.google.gson.Gson().toJsonTree(e.getValue()));
                cats.add(c);
            }
            JsonObject o = ok(cats);
            o.add("data_banner", st.seed.get("banners").deepCopy());
            return o;
        });
        s.route("/Game/play_game", r -> {
            JsonObject me = r.me();
            JsonObject game = null;
            for (JsonObject g : st.list("games")) if (str(g, "game_id").equals(r.s("game_id"))) game = g;
            if (game == null) throw fail("1002", "Game not found");
            return ok(obj("url_game", s.getBaseUrl() + "/web/game_" + str(game, "game_id") + "?user_uid=" + str(me, "user_uid")
                    + "&room_id=" + r.s("room_id"), "open_screen", str(game, "open_screen"), "game_id", str(game, "game_id")));
        });
        s.route(r -> {
            JsonObject me = r.me();
            String state = r.path.substring(r.path.lastIndexOf('_') + 1);
            String key = "game:" + r.s("group_id") + ":" + r.s("game_id");
            JsonObject g = st.orders.get(key);
            if (g == null) throw fail("1002", "No such game invitation");
            if (!"invited".equals(str(g, "state"))) throw fail("1002", "The game invitation is closed");
            g.addProperty("state", state);
            g.addProperty("by", str(me, "user_id"));
            return ok();
        }, "/Game/game_accept", "/Game/game_reject", "/Game/game_cancel");

        // ---- PlayPlay clips ----
        s.route("/PlayPlay/get_menu", r -> {
            JsonObject o = ok(st.seed.get("playplay_menu").deepCopy());
            o.add("data_banner", st.seed.get("banners").deepCopy());
            o.addProperty("page", "1");
            return o;
        });
        s.route("/playplay/list", r -> {
            JsonObject me = r.meOpt();
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject c : st.clips) {
                if (!r.s("owner").isEmpty() && !r.s("owner").equals(str(c, "user_id"))) continue;
                if ("paid".equals(r.s("sort")) && num(c, "use_coins") == 0) continue;
                rows.add(clip(st, c, me));
            }
            if ("hot".equals(r.s("sort"))) rows.sort((a, b) -> Long.compare(num(b, "cnt_view_num"), num(a, "cnt_view_num")));
            return clipPage(st, r, rows);
        });
        s.route("/PlayPlay/my_playplay", r -> {
            JsonObject me = r.me();
            String myId = str(me, "user_id"), type = r.s("type_id", "1");
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject c : st.clips) {
                // The app's tabs: 1 liked, 2 collected (favourites), 3 bought; any other code lists one's own clips.
                boolean keep = type.equals("1") ? arr(c, "_likes").contains(new JsonPrimitive(myId))
                        : type.equals("2") ? arr(c, "_favorites").contains(new JsonPrimitive(myId))
                        : type.equals("3") ? arr(c, "_buyers").contains(new JsonPrimitive(myId)) : str(c, "user_id").equals(myId);
                if (keep) rows.add(clip(st, c, me));
            }
            return clipPage(st, r, rows);
        });
        s.route("/PlayPlay/is_like_video", r -> {
            JsonObject me = r.me(), c = findClip(st, r.s("vid"));
            toggle(arr(c, "_likes"), str(me, "user_id"), "1".equals(r.s("like_state", "1")));
            // the app reads the reply as a clip list (PlayPlayBean): the clip with its new counts
            return ok(List.of(Store.pub(clip(st, c, me))));
        });
        s.route("/PlayPlay/is_favorite_video", r -> {
            JsonObject me = r.me(), c = findClip(st, r.s("vid"));
            toggle(arr(c, "_favorites"), str(me, "user_id"), "1".equals(r.s("favorite_state", "1")));
            return ok(List.of(Store.pub(clip(st, c, me))));
        });
        s.route("/PlayPlay/save_watched_time", r -> {
            r.me();
            JsonObject c = findClip(st, r.s("vid"));
            Store.add(c, "cnt_view_num", 1);
            Store.add(c, "watch_seconds", r.n("watch_time_seconds", 0));
            return ok(obj("cnt_view_num", str(c, "cnt_view_num")));
        });
        s.route("/PlayPlay/buy_clip", r -> {
            JsonObject me = r.me(), c = findClip(st, r.s("vid"));
            JsonArray buyers = arr(c, "_buyers");
            if (str(c, "user_id").equals(str(me, "user_id")) || buyers.contains(new JsonPrimitive(str(me, "user_id")))) throw fail("1002", "You already own this clip");
            st.pay(me, st.user(str(c, "user_id")), num(c, "use_coins"));
            buyers.add(str(me, "user_id"));
            return ok(Store.pub(clip(st, c, me)));
        });
        s.route("/PlayPlay/remove_video", r -> {
            JsonObject me = r.me(), c = findClip(st, r.s("vid"));
            if (!str(c, "user_id").equals(str(me, "user_id"))) throw fail("1002", "Not your clip");
            st.clips.remove(c);
            return ok();
        });
    }

    // ---- helpers ----

    private static JsonObject transfer(Store st, StubServer.Req r, long amount, boolean tip) {
        JsonObject me = r.me(), to = r.target();
        if (amount <= 0) throw fail("1002", "Please enter an amount");
        if (tip) st.pay(me, to, amount);
        else {
            st.spend(me, amount);
            Store.add(to, "balance", amount);
        }
        String no = "T" + st.next();
        st.transfers.add(obj("_from", str(me, "user_id"), "_to", str(to, "user_id"), "order_no", no, "amount", String.valueOf(amount),
                "type", tip ? "tip" : "coupon", "date_time", Store.now()));
        return ok(obj("order_no", no, "balance", str(me, "balance")));
    }

    private static String day(int offset) {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date(System.currentTimeMillis() + offset * 86_400_000L));
    }

    private static JsonArray checkIn(Store st, JsonObject me) {
        long streak = day(0).equals(str(me, "_checkin_day")) || day(-1).equals(str(me, "_checkin_day")) ? num(me, "_checkin_streak") : 0;
        List<JsonObject> days = st.list("checkin");
        boolean today = day(0).equals(str(me, "_checkin_day"));
        // Days done in the current 7-day round: a round completed today still shows all days done.
        long done = streak == 0 ? 0 : today ? (streak - 1) % days.size() + 1 : streak % days.size();
        JsonObject week = obj("start_date", day((int) -(done - (today ? 1 : 0))), "is_continue", done > 0 ? 1 : 0,
                "last_checkin", str(me, "_checkin_day"), "response_id", st.next());
        for (int i = 0; i < days.size(); i++) {
            week.addProperty("day" + (i + 1), i < done ? "1" : "0");
            week.addProperty("coupon" + (i + 1), str(days.get(i), "coupon"));
        }
        JsonArray data = new JsonArray();
        data.add(week);
        return data;
    }

    static JsonObject admob(Store st, JsonObject me, String orderNo) {
        JsonObject cfg = st.conf("admob");
        long used = day(0).equals(str(me, "_admob_day")) ? num(me, "_admob_count") : 0;
        return obj("order_no", orderNo == null ? "" : orderNo, "admob_coupon", num(cfg, "admob_coupon"), "admob_next_datetime", "",
                "count_per_day", num(cfg, "count_per_day") - used, "get_coupon_limit_per_day", num(cfg, "count_per_day") * num(cfg, "admob_coupon"),
                "is_admob_open", num(st.conf("config"), "is_ads_admob"), "balance", str(me, "balance"));
    }

    /** The non-host side pays; between two hosts or two users the caller pays. */
    /** The call-log tabs as the app titles them: "2" missed, "1" received (answered calls to me), anything else ("3") all. */
    private static boolean logOfTab(String type, JsonObject log, boolean mine) {
        if ("2".equals(type)) return "2".equals(str(log, "state_call"));
        if ("1".equals(type)) return !mine && "1".equals(str(log, "state_call"));
        return true;
    }

    private static JsonObject payer(JsonObject me, JsonObject other) {
        boolean meHost = Store.host(me), otherHost = Store.host(other);
        return meHost && !otherHost ? other : me;
    }

    private static void bill(Store st, JsonObject call) {
        long price = num(call, "price");
        st.pay(st.user(str(call, "payer")), st.user(str(call, "host")), price);
        Store.add(call, "minutes", 1);
        Store.add(call, "total", price);
    }

    private static JsonObject callAnswer(Store st, JsonObject call, JsonObject me, boolean cut) {
        JsonObject payer = st.user(str(call, "payer"));
        boolean pays = payer == me;
        String alert = num(payer, "balance") < num(call, "price") * 2 ? "1" : "0";
        JsonObject o = obj("ret", "1001", "code", "success", "is_deduct_call", pays ? "1" : "0", "total_coupon_call", str(call, "total"),
                "user_gold", str(me, "balance"), "step_alert", alert);
        if (cut) o.addProperty("coupon", str(me, "balance"));
        return o;
    }

    /** The user on the other side of a call from userId (the payer and the host are its two sides). */
    static String otherOf(JsonObject call, String userId) {
        return userId.equals(str(call, "payer")) ? str(call, "host") : str(call, "payer");
    }

    private static void end(Store st, JsonObject call, String how) {
        call.addProperty("state", "ended");
        call.addProperty("end_type", how);
        st.callLogs.add(obj("group_id", str(call, "group_id"), "_a", str(call, "caller"),
                "_b", otherOf(call, str(call, "caller")),
                "type_call", str(call, "type_call"), "state_call", "1", "minutes", str(call, "minutes"), "total", str(call, "total"),
                "dateTime", Store.now(), "order_no", "L" + st.next(), "end_type", how));
    }

    private static JsonObject findClip(Store st, String vid) {
        for (JsonObject c : st.clips) if (str(c, "vid").equals(vid)) return c;
        throw fail("1002", "Clip not found");
    }

    private static void toggle(JsonArray list, String id, boolean on) {
        JsonPrimitive p = new JsonPrimitive(id);
        if (on && !list.contains(p)) list.add(p);
        if (!on) list.remove(p);
    }

    private static JsonObject clip(Store st, JsonObject c, JsonObject viewer) {
        JsonObject owner = st.user(str(c, "user_id"));
        JsonObject row = st.brief(owner, viewer);
        c.entrySet().forEach(e -> row.add(e.getKey(), e.getValue().deepCopy()));
        String me = viewer == null ? "" : str(viewer, "user_id");
        boolean unlocked = num(c, "use_coins") == 0 || me.equals(str(c, "user_id")) || arr(c, "_buyers").contains(new JsonPrimitive(me));
        row.addProperty("is_unlock", unlocked ? "1" : "0");
        row.addProperty("is_buy", num(c, "use_coins") > 0 ? "1" : "0");
        if (!unlocked) {
            row.addProperty("path_video_full", "");
            row.addProperty("vdo_mobile", "");
            row.addProperty("video_mobile", "");
        }
        // The app reads a clip's caption as Base64.
        row.addProperty("video_caption", java.util.Base64.getEncoder().encodeToString(str(c, "video_caption").getBytes(java.nio.charset.StandardCharsets.UTF_8)));
        row.addProperty("useridx_owner", str(owner, "user_id"));
        row.addProperty("user_uid_owner", str(owner, "user_uid"));
        if (!c.has("ui_sub_type")) row.addProperty("ui_sub_type", "playplay_list");
        if (!c.has("path_cover_img_mobile")) row.addProperty("path_cover_img_mobile", str(c, "path_cover_img"));
        row.addProperty("id", (int) num(c, "vid"));
        row.addProperty("cnt_like", String.valueOf(arr(c, "_likes").size()));
        row.addProperty("cnt_favorite", String.valueOf(arr(c, "_favorites").size()));
        row.addProperty("video_like_state", arr(c, "_likes").contains(new JsonPrimitive(me)) ? 1 : 0);
        row.addProperty("video_favorite_state", arr(c, "_favorites").contains(new JsonPrimitive(me)) ? 1 : 0);
        return row;
    }

    private static JsonObject clipPage(Store st, StubServer.Req r, List<JsonObject> rows) {
        JsonObject o = page(r, rows);
        o.add("data_banner", st.seed.get("banners").deepCopy());
        return o;
    }
}
