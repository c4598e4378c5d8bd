// Stand-in for the app's backend: profiles and settings, follows and blocks, reports,
// notifications, private-chat gating, and the photo timeline.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.ArrayList;
import java.util.List;

import static stubserver.Store.arr;
import static stubserver.Store.fail;
import static stubserver.Store.num;
import static stubserver.Store.obj;
import static stubserver.Store.ok;
import static stubserver.Store.page;
import static stubserver.Store.str;

final class UserRoutes {
    /** Endpoints that store one field on the caller: path, request field, user field. */
    private static final String[][] SETTERS = {
            {"/Userinfo/editNickName", "nickname", "user_name"}, {"/Userinfo/editDescribe", "describe", "user_describe"},
            {"/Userinfo/editSex", "sex", "user_sex"}, {"/Userinfo/editBirthday", "birthday", "user_birthday"},
            {"/Userinfo/editPosition", "position", "user_address"}, {"/Userinfo/editHigh", "user_high", "user_high"},
            {"/Userinfo/editWeight", "user_weight", "user_weight"}, {"/Userinfo/editEducation", "user_education", "user_education"},
            {"/Userinfo/editLust", "user_lust", "user_lust"}, {"/Userinfo/editShape", "user_shape", "user_shape"},
            {"/Userinfo/editStatus", "user_status", "user_status"},
            {"/Userinfo/editPreferred_language", "preferred_language", "preferred_language"},
            {"/Userinfo/editInterests", "user_interests", "user_interests"}, {"/Userinfo/editIsSmoking", "is_smoking", "is_smoking"},
            {"/Userinfo/editIsDrink", "is_drink", "is_drink"}, {"/Userinfo/editLevel_chat_pm", "level_chat_pm", "level_chat_pm"},
            {"/Userinfo/editPolice_hide", "is_hide", "is_hide"}, {"/userinfo/edit_notification", "is_notification", "is_notification"},
            {"/Userinfo/edit_lover_open_rank", "is_lover_open_rank", "is_lover_open_rank"},
            {"/Userinfo/edit_is_vip_show", "is_vip_show", "is_vip_show"}, {"/Userinfo/edit_lover_rank", "is_lover_rank", "is_lover_rank"},
            {"/userinfo/edit_vip_rank", "is_vip_rank", "is_vip_rank"}, {"/Userinfo/edit_vip_rank_show", "choose_id", "vip_rank_show"},
            {"/VIP/editChatColor", "chat_color", "chat_color"}, {"/Userinfo/setUserState", "state", "state"},
    };
    private static final String[] CHAT_PRICE = {"", "chat_message", "chat_voice", "chat_img", "chat_vdo"};

    private UserRoutes() {
    }

    static void register(StubServer s) {
        Store st = s.store;
        for (String[] set : SETTERS) {
            s.route(set[0], r -> {
                JsonObject me = r.me();
                if (!r.p.containsKey(set[1])) throw fail("1002", "Missing " + set[1]);
                String v = r.s(set[1]);
                if (set[2].equals("user_name") && (v.isEmpty() || v.length() > 20)) throw fail("1002", "A name has 1 to 20 letters");
                if (set[2].equals("chat_color") && !"1".equals(st.view(me, me).get("is_vip").getAsString())) throw fail("1002", "For VIP members only");
                if (set[2].equals("vip_rank_show") && num(me, "vip_rank") < num(obj("v", v), "v")) throw fail("1002", "That rank is not yours yet");
                me.addProperty(set[2], v);
                // the VIP screen stores the value its switch set from the answer
                if (set[2].equals("is_vip_show")) return ok(obj("is_vip_show", v));
                return ok();
            });
        }

        // ---- profile ----
        s.route("/Userinfo/personalCenter", r -> {
            JsonObject me = r.me();
            JsonObject d = st.view(me, me);
            d.addProperty("url_game_center", s.getBaseUrl() + "/Game/game_center");
            d.add("center_banner", st.seed.get("banners").deepCopy());
            d.addProperty("isBannerNull", "0");
            d.addProperty("is_suspend", "1"); // the owner may suspend (delete) the account: Settings offers account management
            d.addProperty("is_topup", num(me, "_topup") > 0 ? "1" : "0");
            d.add("data_admob", MoneyRoutes.admob(st, me, null));
            return ok(d);
        });
        s.route("/Userinfo/getUserDetailinfo_v2", r -> {
            JsonObject me = r.meOpt();
            JsonObject u = r.targetOpt();
            if (u == null) u = me;
            if (u == null) throw fail("1002", "User not found");
            if (me != null && me != u) {
                JsonObject viewed = u;
                st.notices.removeIf(n -> str(n, "_to").equals(str(viewed, "user_id"))
                        && str(n, "_type").equals("view") && str(n, "user_id").equals(str(me, "user_id")));
                st.notice(u, me, "view", "viewed your profile");
            }
            JsonObject d = st.view(u, me);
            d.add("AlbumList", arr(u, "AlbumList").deepCopy());
            d.addProperty("inNullAlbum", arr(u, "AlbumList").isEmpty() ? "1" : "0");
            List<JsonObject> gifts = new ArrayList<>();
            JsonObject received = u.has("_gifts") ? u.getAsJsonObject("_gifts") : new JsonObject();
            long total = 0;
            for (String id : received.keySet()) {
                JsonObject g = st.gifts.get(id);
                total += num(received, id);
                gifts.add(obj("num", str(received, id), "gift_id", id, "gift_name", str(g, "name"), "icon", str(g, "icon")));
            }
            d.add("giftData", Store.el(gifts));
            d.addProperty("isNullGift", gifts.isEmpty() ? "1" : "0");
            d.addProperty("giftTotalNum", total);
            d.add("data_receive_coupon", st.conf("receive_coupon").deepCopy());
            String id = str(u, "user_id");
            d.add("data_tab", Store.el(List.of(
                    obj("tab_id", "1", "tab_name", "Photos", "link_url", s.getBaseUrl() + "/userinfo/imgList_detail?user_id=" + id, "is_buy", "0", "page_default", "1"),
                    obj("tab_id", "2", "tab_name", "Clips", "link_url", s.getBaseUrl() + "/playplay/list?owner=" + id, "is_buy", "1", "page_default", "1"))));
            return ok(d);
        });
        s.route("/Userinfo/edit_type_call", r -> {
            JsonObject me = r.me();
            me.addProperty("1".equals(r.s("type_call")) ? "is_call_vdo" : "2".equals(r.s("type_call")) ? "is_call_voice" : "is_call_label", r.s("state", "0"));
            return ok();
        });
        s.route("/Userinfo/editCallTime", r -> {
            JsonObject me = r.me();
            if (!Store.host(me)) throw fail("1002", "Only hosts set call prices");
            JsonObject limits = st.conf("call_price");
            // EditGold sends a price in hundredths of a coin (the typed price with "00" added); the store keeps whole coins
            long price = r.n("calltime", -1) / 100;
            if (price < num(limits, "min_time") || price > num(limits, "max_time")) throw fail("1002", "The price is out of range");
            String t = r.s("type_call");
            me.addProperty(t.equals("2") ? "user_voice_gold" : t.equals("3") ? "user_label_gold" : "user_gold", String.valueOf(price));
            if (!r.s("type_call_label").isEmpty()) me.addProperty("type_call_label", r.s("type_call_label"));
            return ok();
        });
        s.route("/Userinfo/list_call_time", r -> {
            JsonObject me = r.me();
            JsonObject lim = st.conf("call_price");
            // in EditGold's units, hundredths of a coin (it shows a price less its last two digits)
            String min = String.valueOf(num(lim, "min_time") * 100), max = String.valueOf(num(lim, "max_time") * 100);
            return ok(obj("data_voice", obj("is_call_voice", str(me, "is_call_voice"), "is_user_call_voice", str(me, "is_call_voice"),
                            "user_voice_gold", num(me, "user_voice_gold") * 100, "min_time", min, "max_time", max),
                    "data_label", obj("is_call_label", str(me, "is_call_label"), "is_user_call_label", str(me, "is_call_label"),
                            "user_label_gold", obj("g1", "10", "g2", "20", "g3", "30", "g4", "40"), "min_time", min,
                            "max_time", max, "type_call_label", str(me, "type_call_label")),
                    "data_vdo", obj("is_call_vdo", str(me, "is_call_vdo"), "is_user_call_vdo", str(me, "is_call_vdo"),
                            "user_gold", num(me, "user_gold") * 100, "min_time", min, "max_time", max)));
        });
        s.route("/Userinfo/edit_chat_price", r -> {
            JsonObject me = r.me();
            int t = (int) r.n("type_chat", 0);
            if (t < 1 || t > 4) throw fail("1002", "Unknown chat type");
            JsonObject lim = st.conf("chat_price");
            long price = r.n("price", -1);
            if (price < num(lim, "min") || price > num(lim, "max")) throw fail("1002", "The price is out of range");
            me.addProperty(CHAT_PRICE[t], String.valueOf(price));
            return ok();
        });
        s.route("/Userinfo/list_chat_price", r -> {
            JsonObject me = r.me();
            JsonObject lim = st.conf("chat_price");
            JsonObject chat = new JsonObject();
            for (int t = 1; t <= 4; t++) {
                chat.addProperty(CHAT_PRICE[t], str(me, CHAT_PRICE[t]));
                chat.addProperty(CHAT_PRICE[t] + "_min", str(lim, "min"));
                chat.addProperty(CHAT_PRICE[t] + "_max", str(lim, "max"));
            }
            return ok(obj("is_chat_open", Store.host(me) ? "1" : "0", "data_chat", chat));
        });
        s.route("/Userinfo/level", r -> {
            JsonObject me = r.me();
            long exp = num(me, "_spent") + num(me, "_received");
            JsonObject level = null;
            for (JsonObject l : st.list("levels")) if (str(l, "level_id").equals(str(me, "user_level"))) level = l;
            return ok(obj("user_level", str(me, "user_level"), "load_start", String.valueOf(exp), "load_end", str(level, "max"),
                    "level_description", str(level, "description")));
        });
        s.route("/Userinfo/vip_rank", r -> {
            JsonObject me = r.me();
            long topup = num(me, "_topup");
            String next = "";
            List<JsonObject> ranks = st.list("vip_ranks");
            for (JsonObject rank : ranks) if (next.isEmpty() && num(rank, "coupon_min") > topup) next = str(rank, "coupon_min");
            // past the top rank, the bar stays full at its threshold
            if (next.isEmpty() && !ranks.isEmpty()) next = str(ranks.get(ranks.size() - 1), "coupon_min");
            JsonObject o = ok(obj("vip_rank", str(me, "vip_rank"), "vip_rank_expire", str(me, "vip_rank_expire"),
                    "coupon_current", String.valueOf(topup), "coupon_next", next));
            // each rank row carries the user's expiry on the rank they hold
            for (JsonObject rank : ranks) rank.addProperty("vip_rank_expire", str(rank, "rank_id").equals(str(me, "vip_rank")) ? str(me, "vip_rank_expire") : "");
            o.add("data_rank", Store.el(ranks));
            return o;
        });
        s.route("/Userinfo/addAlbum", r -> {
            JsonObject me = r.me();
            if (r.s("userPic").isEmpty()) throw fail("1002", "No picture");
            JsonObject pic = obj("id", st.next(), "user_uid", str(me, "user_uid"), "img", r.s("userPic"), "img_original", r.s("img_original", r.s("userPic")),
                    "title", r.s("title"), "ctime", System.currentTimeMillis() / 1000, "status", 1, "app_flag", r.s("system_type"));
            arr(me, "AlbumList").add(pic);
            // A new album photo is also a timeline post, shown first.
            st.posts.add(0, obj("id_img", str(pic, "id"), "user_id", str(me, "user_id"), "img", r.s("userPic"), "content", r.s("title"), "date_time", Store.now()));
            return ok(pic);
        });
        s.route("/Userinfo/delAlbum", r -> {
            JsonArray album = arr(r.me(), "AlbumList");
            for (JsonElement e : album) {
                if (str(e.getAsJsonObject(), "id").equals(r.s("userPicId"))) {
                    album.remove(e);
                    return ok();
                }
            }
            throw fail("1002", "Picture not found");
        });
        s.route("/Userinfo/submitIdentifityInfo", r -> submitted(r, "user_auth", "_auth_img"));
        s.route("/Userinfo/submitLogoIdentifityInfo", r -> submitted(r, "is_review_profile", "user_logo_review"));
        s.route("/Userinfo/submitVideoIdentifityInfo", r -> submitted(r, "videoState", "video"));

        // ---- follows and blocks ----
        s.route("/Userinfo/setFollow", r -> {
            JsonObject me = r.me(), u = r.target();
            if (st.inList(u, "_blacks", me)) throw fail("1002", "You can't follow this user");
            if (!st.follows(me, u)) st.notice(u, me, "follow", "started following you");
            st.setFollow(me, u, true);
            return ok(obj("fans_num", String.valueOf(st.fans(u).size())));
        });
        s.route("/Userinfo/unFollow", r -> {
            JsonObject me = r.me(), u = r.target();
            st.setFollow(me, u, false);
            return ok(obj("fans_num", String.valueOf(st.fans(u).size())));
        });
        s.route("/Userinfo/followlist", r -> {
            JsonObject me = r.meOpt(), who = owner(st, r);
            return page(r, CoreRoutes.briefs(st, me, st.users(u -> st.follows(who, u))));
        });
        s.route("/Userinfo/followmelist", r -> {
            JsonObject me = r.meOpt(), who = owner(st, r);
            return page(r, CoreRoutes.briefs(st, me, st.fans(who)));
        });
        s.route("/Userinfo/followlist_live", r -> {
            JsonObject me = r.me();
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject u : st.users(u -> st.follows(me, u))) {
                JsonObject room = st.roomOf(u);
                if (room != null) rows.add(CoreRoutes.liveRow(st, room, u, me));
            }
            JsonObject o = ok(rows);
            o.add("data_follow", Store.el(rows));
            // data_live: the other open rooms, most watched first
            List<JsonObject> others = new ArrayList<>();
            for (JsonObject u : st.users(u -> u != me && !st.follows(me, u))) {
                JsonObject room = st.roomOf(u);
                if (room != null) others.add(CoreRoutes.liveRow(st, room, u, me));
            }
            others.sort(java.util.Comparator.comparingLong((JsonObject x) -> num(x, "ccuid_now")).reversed());
            o.add("data_live", Store.el(others));
            return o;
        });
        s.route("/userinfo/CheckFollowMe", r -> ok(obj("is_follow_me", st.follows(r.target(), r.me()) ? "1" : "0")));
        s.route(r -> {
            JsonObject me = r.me(), u = r.target();
            st.setInList(me, "_blacks", u, true);
            st.setFollow(me, u, false);
            if (!r.s("room_id").isEmpty()) st.setInList(me, "_blacks_room", u, true);
            return ok();
        }, "/Userinfo/addBlack");
        s.route("/Userinfo/cancelBlack", r -> {
            JsonObject me = r.me(), u = r.target();
            st.setInList(me, "_blacks", u, false);
            // what still blocks u after this: the app keeps the IM block while a chat block stands
            return ok(obj("is_block", "NO", "is_block_user_chat", st.inList(me, "_chat_blacks", u) ? "1" : "0"));
        });
        s.route("/Userinfo/blacklist", r -> {
            JsonObject me = r.me();
            return page(r, CoreRoutes.briefs(st, me, st.users(u -> st.inList(me, "_blacks", u))));
        });
        s.route("/Userinfo/add_chatblack", r -> {
            st.setInList(r.me(), "_chat_blacks", r.target(), true);
            return ok();
        });
        s.route("/Userinfo/cancel_chatblack", r -> {
            st.setInList(r.me(), "_chat_blacks", r.target(), false);
            return ok();
        });
        s.route("/Userinfo/chat_blacklist", r -> {
            JsonObject me = r.me();
            return page(r, CoreRoutes.briefs(st, me, st.users(u -> st.inList(me, "_chat_blacks", u))));
        });
        s.route("/Userinfo/ban_user", r -> {
            JsonObject me = r.me(), u = r.target();
            if (!"1".equals(str(me, "_admin"))) throw fail("1002", "Only staff can ban users");
            u.addProperty("_suspended", "1");
            u.addProperty("_ban_remark", r.s("remark"));
            JsonObject room = st.roomOf(u);
            if (room != null) st.endRoom(room);
            return obj("ret", "1001", "code", str(u, "user_name") + " is banned");
        });

        // ---- reports and notifications ----
        s.route("/Userinfo/complaint", r -> {
            JsonObject u = r.targetOpt();
            return ok(obj("complaintlist", st.seed.get("complaint_types").deepCopy(), "user_name", str(u, "user_name"), "user_logo", str(u, "user_logo")));
        });
        s.route("/Userinfo/submitComplaint", r -> {
            JsonObject me = r.me();
            if (r.s("complaintType").isEmpty()) throw fail("1002", "Please choose a reason");
            JsonObject u = r.targetOpt();
            st.reports.add(obj("type", "complaint", "from", str(me, "user_id"), "about", str(u, "user_id"), "reason", r.s("complaintType"),
                    "pic", r.s("pic"), "img_original", r.s("img_original"), "date_time", Store.now()));
            return ok();
        });
        s.route("/Userinfo/submitFeed", r -> {
            JsonObject me = r.me();
            if (r.s("content").isEmpty()) throw fail("1002", "Please write something");
            st.reports.add(obj("type", "feedback", "from", str(me, "user_id"), "content", r.s("content"), "date_time", Store.now()));
            return ok();
        });
        s.route("/Userinfo/look_profile_list", r -> page(r, st.noticesFor(r.me(), "view")));
        s.route("/Userinfo/chat_notify_list", r -> page(r, st.noticesFor(r.me(), "chat")));
        s.route("/Userinfo/TimeLine_Notification", r -> {
            // a timeline notification's row carries its text as detail and its time as date
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject n : st.noticesFor(r.me(), "timeline")) {
                JsonObject row = n.deepCopy();
                row.add("detail", row.remove("type_notity_text"));
                row.add("date", row.remove("date_time"));
                rows.add(row);
            }
            return page(r, rows);
        });

        // ---- private chat gating ----
        s.route("/Userinfo/check_chat", r -> {
            JsonObject me = r.me(), u = r.target();
            JsonObject d = st.brief(u, me);
            d.addProperty("id_chat", chatId(me, u));
            d.addProperty("is_block", st.inList(me, "_blacks", u) ? "1" : "0");
            d.addProperty("is_block_me", st.inList(u, "_blacks", me) ? "1" : "0");
            d.addProperty("is_block_user_chat", st.inList(me, "_chat_blacks", u) ? "1" : "0");
            d.addProperty("is_block_user_chat_me", st.inList(u, "_chat_blacks", me) ? "1" : "0");
            d.addProperty("is_chat_status", (int) num(obj("v", chatStatus(u, me)), "v"));
            d.addProperty("is_chat_status_me", chatStatus(me, u));
            d.addProperty("is_follow_me", st.follows(u, me) ? "1" : "0");
            d.addProperty("is_suspend", str(u, "_suspended").equals("1") ? "1" : "0");
            d.addProperty("level_chat_pm", str(u, "level_chat_pm"));
            d.addProperty("tip_price", str(st.conf("config"), "tip_price"));
            d.addProperty("token", str(me, "user_id"));
            JsonObject prices = new JsonObject();
            for (int t = 1; t <= 4; t++) prices.addProperty(CHAT_PRICE[t], str(u, CHAT_PRICE[t]));
            d.add("data_chat", prices);
            d.add("data_chat_me", st.conf("chat_lock").deepCopy());
            d.add("data_income", obj("reward", str(me, "reward"), "coin", str(me, "coin")));
            d.add("data_receive_coupon", st.conf("receive_coupon").deepCopy());
            return ok(d);
        });
        s.route("/Push/push_chat", r -> {
            JsonObject me = r.me(), u = r.target();
            if (st.inList(u, "_blacks", me) || st.inList(u, "_chat_blacks", me)) throw fail("1002", "This user does not take your messages");
            if (num(me, "user_level") < num(u, "level_chat_pm")) throw fail("1002", "Your level is too low to message this user");
            int t = (int) r.n("type_chat", 1);
            long price = t >= 1 && t <= 4 ? num(u, CHAT_PRICE[t]) : 0;
            if (price > 0) st.pay(me, u, price);
            // "2" leaves that side's status as it stands (the sender's app sends it for a chat that is open)
            if (!List.of("", "2").contains(r.s("status_me"))) setChatStatus(me, u, r.s("status_me"));
            if (!List.of("", "2").contains(r.s("status_other"))) setChatStatus(u, me, r.s("status_other"));
            if ("3".equals(r.s("status_other"))) {
                st.chatRequests.removeIf(q -> str(q, "_from").equals(str(me, "user_id")) && str(q, "_to").equals(str(u, "user_id")));
                JsonObject q = st.brief(me, u);
                q.addProperty("_from", str(me, "user_id"));
                q.addProperty("_to", str(u, "user_id"));
                q.addProperty("id_chat", chatId(me, u));
                q.addProperty("message", r.s("message"));
                q.addProperty("date_time", Store.now());
                st.chatRequests.add(q);
            }
            String orderNo = "C" + st.next();
            st.orders.put(orderNo, obj("type", "chat", "from", str(me, "user_id"), "to", str(u, "user_id"), "amount", r.s("amount", "0"),
                    "url_link_full", r.s("url_link_full"), "url_link_ss", r.s("url_link_ss"), "paid", String.valueOf(price),
                    "type_chat", r.s("type_chat")));
            st.notice(u, me, "chat", r.s("message", r.s("content")));
            return obj("ret", "1001", "code", "success", "order_no", orderNo, "balance", str(me, "balance"));
        });
        s.route("/Userinfo/chat_update_status", r -> {
            JsonObject me = r.me(), u = r.target();
            boolean fresh = List.of("", "0").contains(chatStatus(me, u)) && List.of("", "0").contains(chatStatus(u, me));
            boolean open = "1".equals(chatStatus(me, u)) && "1".equals(chatStatus(u, me));
            if (!fresh && !open) throw fail("1002", "The chat is waiting for an answer");
            setChatStatus(me, u, "1");
            setChatStatus(u, me, "1");
            return ok();
        });
        s.route("/Userinfo/chat_request_list", r -> {
            JsonObject me = r.me();
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject q : st.chatRequests) if (str(q, "_to").equals(str(me, "user_id"))) rows.add(q);
            return page(r, rows);
        });
        s.route("/Userinfo/chat_request_accept", r -> answerRequest(st, r, true));
        s.route("/Userinfo/chat_request_reject", r -> answerRequest(st, r, false));

        // ---- timeline ----
        s.route("/userinfo/timeline", r -> {
            JsonObject me = r.meOpt();
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject p : st.posts) {
                JsonObject owner = st.user(str(p, "user_id"));
                if (owner == null || (!r.s("sex").isEmpty() && !"0".equals(r.s("sex")) && !r.s("sex").equals(str(owner, "user_sex")))) continue;
                if (!r.s("user_type").isEmpty() && !"0".equals(r.s("user_type")) && !("1".equals(r.s("user_type")) == Store.host(owner))) continue;
                rows.add(post(st, p, me));
            }
            return page(r, rows);
        });
        s.route("/userinfo/imgList_detail", r -> {
            JsonObject me = r.meOpt(), who = owner(st, r);
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject p : st.posts) if (str(p, "user_id").equals(str(who, "user_id"))) rows.add(post(st, p, me));
            return page(r, rows);
        });
        s.route("/userinfo/PressLike", r -> {
            JsonObject me = r.me(), p = findPost(st, r.s("id_img"));
            JsonPrimitive id = new JsonPrimitive(str(me, "user_id"));
            JsonArray likes = arr(p, "_likes");
            boolean like = !"0".equals(r.s("is_like", "1"));
            if (like && !likes.contains(id)) {
                likes.add(id);
                JsonObject owner = st.user(str(p, "user_id"));
                if (owner != null && owner != me) st.notice(owner, me, "timeline", "liked your post");
            }
            if (!like) likes.remove(id);
            return ok(obj("count_like", String.valueOf(likes.size()), "is_like", like ? "1" : "0"));
        });
        s.route("/Userinfo/view_like", r -> {
            JsonObject me = r.meOpt(), p = findPost(st, r.s("id_img"));
            List<JsonObject> rows = new ArrayList<>();
            for (JsonElement e : arr(p, "_likes")) {
                JsonObject u = st.user(e.getAsString());
                if (u != null) rows.add(st.brief(u, me));
            }
            JsonObject o = page(r, rows);
            o.addProperty("like", String.valueOf(rows.size())); // the sheet shows the count
            return o;
        });
        s.route("/Userinfo/imgList_Comment_List", r -> {
            findPost(st, r.s("id_img"));
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject c : st.comments) if (str(c, "id_img").equals(r.s("id_img"))) rows.add(c);
            JsonObject o = page(r, rows);
            o.addProperty("commentNum", String.valueOf(rows.size()));
            return o;
        });
        s.route("/Userinfo/imgList_Comment_Add", r -> {
            JsonObject me = r.me(), p = findPost(st, r.s("id_img"));
            if (r.s("comment").isEmpty()) throw fail("1002", "Please write a comment");
            long limit = num(st.conf("config"), "limit_text_post");
            if (limit > 0 && r.s("comment").length() > limit) throw fail("1002", "The comment is too long");
            String id = st.next();
            st.comments.add(0, obj("id_img_comment", id, "id_img", str(p, "id_img"), "comment", r.s("comment"), "user_id", str(me, "user_id"),
                    "user_uid", str(me, "user_uid"), "user_name", str(me, "user_name"), "user_logo", str(me, "user_logo"), "date_time", Store.now(), "date", Store.now()));
            String order = "";
            JsonObject owner = st.user(str(p, "user_id"));
            if (owner != null && owner != me) {
                st.notice(owner, me, "timeline", "commented: " + r.s("comment"));
                order = "N" + st.next();
            }
            JsonObject o = ok(obj("id_img_comment", id, "order_notification", order));
            o.addProperty("id_img_comment", id);
            o.addProperty("order_notification", order);
            return o;
        });
        s.route("/Userinfo/imgList_Comment_Edit", r -> {
            JsonObject me = r.me(), c = findComment(st, r.s("id_img_comment"));
            if (!str(c, "user_id").equals(str(me, "user_id"))) throw fail("1002", "Only the writer can edit a comment");
            if (r.s("comment").isEmpty()) throw fail("1002", "Please write a comment");
            c.addProperty("comment", r.s("comment"));
            return ok();
        });
        s.route("/Userinfo/imgList_Comment_Delete", r -> {
            JsonObject me = r.me(), c = findComment(st, r.s("id_img_comment"));
            JsonObject p = findPost(st, str(c, "id_img"));
            if (!str(c, "user_id").equals(str(me, "user_id")) && !str(p, "user_id").equals(str(me, "user_id"))) throw fail("1002", "Not your comment");
            st.comments.remove(c);
            return ok();
        });
        s.route("/Userinfo/TimeLine_SendPush", r -> {
            r.me();
            if (r.s("order_notification").isEmpty()) throw fail("1002", "Nothing to send");
            return ok();
        });
    }

    // ---- helpers ----

    private static JsonObject owner(Store st, StubServer.Req r) {
        JsonObject u = st.user(r.s("user_id"));
        return u != null ? u : r.me();
    }

    private static JsonObject submitted(StubServer.Req r, String flag, String field) {
        JsonObject me = r.me();
        if (r.s("img").isEmpty()) throw fail("1002", "Please upload a picture first");
        me.addProperty(field, r.s("img"));
        me.addProperty(flag, "2");
        me.addProperty("_review_original", r.s("img_original"));
        return ok();
    }

    static String chatId(JsonObject a, JsonObject b) {
        long x = num(a, "user_id"), y = num(b, "user_id");
        return Math.min(x, y) + "_" + Math.max(x, y);
    }

    static String chatStatus(JsonObject owner, JsonObject other) {
        String status = owner.has("_chat") ? str(owner.getAsJsonObject("_chat"), str(other, "user_id")) : "";
        return status.isEmpty() ? "0" : status;
    }

    private static void setChatStatus(JsonObject owner, JsonObject other, String status) {
        if (!owner.has("_chat")) owner.add("_chat", new JsonObject());
        owner.getAsJsonObject("_chat").addProperty(str(other, "user_id"), status);
    }

    private static JsonObject answerRequest(Store st, StubServer.Req r, boolean accept) {
        JsonObject me = r.me(), u = r.target();
        boolean found = st.chatRequests.removeIf(q -> str(q, "_to").equals(str(me, "user_id")) && str(q, "_from").equals(str(u, "user_id")));
        if (!found) throw fail("1002", "No such chat request");
        setChatStatus(me, u, accept ? "1" : "0");
        setChatStatus(u, me, accept ? "1" : "0");
        if (!accept) st.reports.add(obj("type", "chat_reject", "from", str(me, "user_id"), "about", str(u, "user_id"), "remark", r.s("remark")));
        return ok(obj("id_chat", chatId(me, u)));
    }

    private static JsonObject findPost(Store st, String id) {
        for (JsonObject p : st.posts) if (str(p, "id_img").equals(id)) return p;
        throw fail("1002", "Post not found");
    }

    private static JsonObject findComment(Store st, String id) {
        for (JsonObject c : st.comments) if (str(c, "id_img_comment").equals(id)) return c;
        throw fail("1002", "Comment not found");
    }

    private static JsonObject post(Store st, JsonObject p, JsonObject viewer) {
        JsonObject row = st.brief(st.user(str(p, "user_id")), viewer);
        p.entrySet().forEach(e -> row.add(e.getKey(), e.getValue().deepCopy()));
        JsonArray likes = arr(p, "_likes");
        row.addProperty("count_like", String.valueOf(likes.size()));
        row.addProperty("is_like", viewer != null && likes.contains(new JsonPrimitive(str(viewer, "user_id"))) ? "1" : "0");
        row.addProperty("count_comment", String.valueOf(st.comments.stream().filter(c -> str(c, "id_img").equals(str(p, "id_img"))).count()));
        // The names the app's TimeLineBean reads.
        row.addProperty("title", str(p, "content"));
        row.addProperty("date", str(p, "date_time"));
        row.addProperty("like", str(row, "count_like"));
        row.addProperty("active_like", str(row, "is_like"));
        row.addProperty("commentNum", str(row, "count_comment"));
        return row;
    }
}
