// Stand-in for the app's backend: start-up config (/Load/update), the account (login) server,
// app login/session, home lists and boards, uploads, files, images and web pages.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;
import java.util.Random;
import java.util.function.Predicate;
import java.util.zip.CRC32;
import java.util.zip.DeflaterOutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import static stubserver.Store.arr;
import static stubserver.Store.fail;
import static stubserver.Store.md5;
import static stubserver.Store.num;
import static stubserver.Store.obj;
import static stubserver.Store.ok;
import static stubserver.Store.page;
import static stubserver.Store.str;

final class CoreRoutes {
    private static final Random RANDOM = new Random();

    private CoreRoutes() {
    }

    static void register(StubServer s) {
        Store st = s.store;
        String base = s.getBaseUrl();

        // ---- start-up ----
        s.route("/Load/update", r -> {
            // a failure code (8001-8005) carries the whole config too: "update later" (8003) goes on with it
            String[] f = s.takeUpdateCode();
            JsonObject o = f == null ? ok() : obj("ret", f[0], "code", f[1]);
            o.addProperty("clean_domain", base);
            o.add("data_config", st.conf("config").deepCopy());
            o.add("data_agora", obj("appCertificate", "", "appId", ""));
            o.add("data_rc", obj("AppKey", s.encrypt(str(st.conf("rc"), "AppKey")), "naviServer", base + "/rc/navi", "FileServer", base + "/files"));
            o.add("data_url", dataUrl(s));
            o.add("data_app", st.conf("app").deepCopy());
            o.add("data_rank", obj("rank_key", str(st.conf("keys"), "rank_key"), "url_zip", base + "/files/rank.zip", "data", st.list("vip_ranks")));
            o.add("data_rating_star", obj("star_key", str(st.conf("keys"), "star_key"), "data", st.list("rating_stars")));
            o.add("data_badword", obj("badword_key", str(st.conf("keys"), "badword_key"), "badword_url", base + "/files/badword.json"));
            o.add("data_contact_us", st.seed.get("contact_us").deepCopy());
            o.add("data_level", obj("level_key", str(st.conf("keys"), "level_key"), "data", levelsForApp(st)));
            // no data_license: the AR beauty SDK stays unlicensed
            return o;
        });
        s.route("/index/first_banner", r -> ok(st.list("first_banner")));
        s.route("/index/banner", r -> {
            JsonObject o = ok(st.list("banners"));
            o.addProperty("isBannerNull", st.list("banners").isEmpty() ? "1" : "0");
            return o;
        });

        // ---- account server (JSON bodies, code "1101" = success) ----
        s.route("/account/channel_login", r -> obj("codeCountry", str(st.conf("app"), "country"),
                "array_login_android", st.seed.get("login_channels").deepCopy()));
        s.route("/account/otp", r -> issueOtp(s, r, false));
        s.route("/account/forgot_otp", r -> issueOtp(s, r, true));
        s.route("/account/login", r -> {
            String acc = Store.normPhone(r.s("acc_name"));
            String type = r.s("type", r.s("account_type"));
            if (acc.isEmpty()) return account("1102", "Please enter your account");
            JsonObject u = st.byAccount(acc);
            if (!r.s("token").isEmpty() && r.s("password").isEmpty()) {
                if (u == null) u = st.newUser(acc, type, r.s("name"), r.s("image"));
                if (!r.s("email").isEmpty()) u.addProperty("user_email", r.s("email"));
            } else {
                if (u == null) return account("1102", "Account not found");
                if (!str(u, "_password").equals(r.s("password"))) return account("1103", "Wrong password");
            }
            return accountOk(s, u);
        });
        s.route("/account/register", r -> {
            String acc = Store.normPhone(r.s("acc_name"));
            if (!s.getApiSecret().equals(r.s("Key"))) return account("1104", "Invalid key");
            if (acc.isEmpty() || r.s("password").isEmpty()) return account("1102", "Please fill in every field");
            if (!r.s("password").equals(r.s("confirmpassword"))) return account("1105", "Passwords do not match");
            if (st.byAccount(acc) != null) return account("1106", "Account already exists");
            if (r.s("email").isEmpty()) {
                String otp = st.otps.get(acc);
                if (otp == null || !otp.equals(r.s("otp"))) return account("1107", "Wrong OTP code");
                st.otps.remove(acc);
            }
            JsonObject u = st.newUser(acc, r.s("type", r.s("account_type")), "", "");
            u.addProperty("_password", r.s("password"));
            u.addProperty("user_email", r.s("email"));
            return accountOk(s, u);
        });
        s.route("/account/forgot", r -> {
            if (!r.p.containsKey("acc_name")) return StubServer.Raw.html("Reset password", "Ask for an OTP code, then send it with your new password.");
            String acc = Store.normPhone(r.s("acc_name"));
            JsonObject u = st.byAccount(acc);
            if (u == null) return account("1102", "Account not found");
            String otp = st.otps.get(acc);
            if (otp == null || !otp.equals(r.s("otp"))) return account("1107", "Wrong OTP code");
            if (r.s("password").isEmpty() || !r.s("password").equals(r.s("confirmpassword"))) return account("1105", "Passwords do not match");
            st.otps.remove(acc);
            u.addProperty("_password", r.s("password"));
            return accountOk(s, u);
        });

        // ---- app login / session ----
        s.route("/Login/OtherLoginAccount", r -> {
            JsonObject u = null;
            for (String k : new String[]{"ref_account", "account"}) {
                if (u == null) u = st.user(r.s(k));
                if (u == null) u = st.byAccount(r.s(k));
            }
            if (u == null) throw fail("1002", "Account not found, please sign in again");
            if (u.has("_ban_remark")) throw fail("1002", "USER_ID_HAS_BEEN_BANNED");
            if ("1".equals(str(u, "_suspended"))) throw fail("1007", "This account is suspended", obj("data", obj("user_uid", str(u, "user_uid"))));
            if (!r.s("my_name").isEmpty() && str(u, "user_name").startsWith("User")) u.addProperty("user_name", r.s("my_name"));
            if (!r.s("logo").isEmpty()) u.addProperty("user_logo", r.s("logo"));
            if (!r.s("parent_user_id").isEmpty()) u.addProperty("user_uid_parent", r.s("parent_user_id"));
            return loginAnswer(st, u);
        });
        s.route("/Userinfo/suspend_cancel", r -> {
            JsonObject u = st.user(r.s("user_uid"));
            if (u == null) throw fail("1002", "Account not found");
            u.addProperty("_suspended", "0");
            return loginAnswer(st, u);
        });
        s.route("/Login/Login", r -> {
            JsonObject me = r.me();
            if (!r.s("token").isEmpty()) me.addProperty("_push_token", r.s("token"));
            me.addProperty("is_online", "1");
            me.addProperty("last_online", Store.now());
            JsonObject d = st.view(me, me);
            d.addProperty("token", str(me, "user_id"));
            d.addProperty("is_topup", num(me, "_topup") > 0 ? "1" : "0");
            return ok(d);
        });
        s.route("/Login/Logout", r -> {
            JsonObject me = r.meOpt();
            if (me != null) {
                me.remove("_session");
                me.remove("_push_token");
                me.addProperty("is_online", "0");
                me.addProperty("state", "0");
            }
            return ok();
        });
        s.route("/Push/unload", r -> {
            JsonObject me = r.me();
            me.remove("_push_token");
            return ok();
        });
        s.route("/Login/send_online", r -> {
            JsonObject banned = r.meOpt();
            // a user staff banned gets the server's alert (8004): the app blocks with it
            if (banned != null && banned.has("_ban_remark")) throw fail("8004", ("Your account was closed by staff. " + str(banned, "_ban_remark")).trim());
            JsonObject me = r.me();
            me.addProperty("is_online", "1");
            me.addProperty("last_online", Store.now());
            me.addProperty("stay_page", r.s("stay_page"));
            List<JsonObject> ann = announces(st);
            String latest = ann.isEmpty() ? "0" : str(ann.get(0), "id");
            List<JsonObject> watchers = st.noticesFor(me, "view");
            JsonObject o = ok();
            o.addProperty("check_announce", latest);
            o.add("data_announce", Store.el(latest.equals(r.s("check_announce")) ? new ArrayList<>() : ann));
            o.addProperty("lasttime_notify", watchers.isEmpty() ? "0" : str(watchers.get(0), "lasttime_notify"));
            return o;
        });
        s.route("/Userinfo/suspend", r -> {
            JsonObject me = r.me();
            return ok(obj("login_type", Store.el(java.util.List.of(obj("type", str(me, "_account_type")))), "user_id", str(me, "user_id"),
                    "message", "Suspending hides your profile and signs you out until you restore it."));
        });
        s.route("/Userinfo/suspend_confirm", r -> {
            JsonObject me = r.me();
            me.addProperty("_suspended", "1");
            me.remove("_session");
            return ok();
        });
        s.route("/userinfo/deleteSendLog", r -> {
            r.me().addProperty("_send_log", "0");
            return ok();
        });

        // ---- home menu and lists ----
        s.route("/index/get_index_menu", r -> {
            JsonObject m = st.conf("index_menu").deepCopy();
            m.addProperty("ret", "1001");
            m.addProperty("code", "success");
            return m;
        });
        s.route("/list/*", r -> {
            JsonObject me = r.meOpt();
            String kind = r.path.substring(r.path.lastIndexOf('/') + 1).toLowerCase(Locale.ROOT);
            List<JsonObject> rows = new ArrayList<>();
            Predicate<JsonObject> filter = u -> u != me && !"1".equals(str(u, "_suspended")) && !"1".equals(str(u, "is_hide"))
                    && (r.s("sex").isEmpty() || r.s("sex").equals("0") || r.s("sex").equals(str(u, "user_sex")))
                    && (r.s("country").isEmpty() || r.s("country").equalsIgnoreCase(str(u, "user_country")));
            if (kind.equals("live")) {
                for (JsonObject room : st.rooms.values()) {
                    JsonObject host = st.user(str(room, "user_id"));
                    if ("1".equals(str(room, "status")) && host != null && filter.test(host)) rows.add(liveRow(st, room, host, me));
                }
                rows.sort(Comparator.comparingLong((JsonObject x) -> num(x, "ccuid_now")).reversed());
            } else {
                List<JsonObject> who = st.users(filter);
                if (kind.equals("hosts")) who.removeIf(u -> !Store.host(u));
                if (kind.equals("follow") || kind.equals("following")) who.removeIf(u -> !st.follows(me, u));
                who.sort(kind.equals("new") ? Comparator.comparingLong((JsonObject u) -> num(u, "ctime")).reversed()
                        : Comparator.comparing((JsonObject u) -> "0".equals(str(u, "state")) || str(u, "state").isEmpty()));
                for (JsonObject u : who) {
                    // following (the live_call tab): a followed host who is live is listed by their room
                    JsonObject room = kind.equals("following") ? st.roomOf(u) : null;
                    JsonObject row = room != null ? liveRow(st, room, u, me) : st.brief(u, me);
                    if (room == null) row.addProperty("ui_sub_type", "call");
                    rows.add(row);
                }
                // the live rooms first, so a LIVE row's position is also its place among the rooms
                rows.sort(Comparator.comparing((JsonObject x) -> !"LIVE".equals(str(x, "type"))));
            }
            JsonObject o = page(r, rows);
            o.add("data_banner", st.seed.get("banners").deepCopy());
            return o;
        });
        s.route("/index/discover_uidonline", r -> {
            JsonObject me = r.meOpt();
            return page(r, briefs(st, me, st.users(u -> u != me && "1".equals(str(u, "is_online")) && typeMatch(r.s("type"), u))));
        });
        s.route("/index/discover_uidlocation", r -> {
            JsonObject me = r.meOpt();
            long min = r.n("age_min", 0), max = r.n("age_max", 200);
            return page(r, briefs(st, me, st.users(u -> {
                long age = age(u);
                return u != me && (r.s("sex").isEmpty() || "0".equals(r.s("sex")) || r.s("sex").equals(str(u, "user_sex")))
                        && age >= min && age <= max && typeMatch(r.s("user_type", r.s("type")), u);
            })));
        });
        s.route("/index/findUser", r -> {
            String q = r.s("search").toLowerCase(Locale.ROOT);
            if (q.isEmpty()) throw fail("1002", "Please type a name or ID");
            JsonObject me = r.meOpt();
            return page(r, briefs(st, me, st.users(u -> u != me && (str(u, "user_id").equals(q)
                    || str(u, "user_name").toLowerCase(Locale.ROOT).contains(q)))));
        });
        s.route("/index/search_recommend", r -> {
            JsonObject me = r.meOpt();
            List<JsonObject> who = st.users(u -> u != me && Store.host(u));
            who.sort(Comparator.comparingInt((JsonObject u) -> st.fans(u).size()).reversed());
            return page(r, briefs(st, me, who));
        });
        // type: the period, 1 day, 2 week, 3 month
        s.route("/index/charmList", r -> page(r, st.ranking(st.users.values(), "_received", r.meOpt(),
                st.paidSince("earner", "2".equals(r.s("type")) ? 7 : "3".equals(r.s("type")) ? 30 : 1))));
        s.route("/index/richList", r -> page(r, st.ranking(st.users.values(), "_spent", r.meOpt(),
                st.paidSince("payer", "2".equals(r.s("type")) ? 7 : "3".equals(r.s("type")) ? 30 : 1))));
        s.route("/index/Announce_list", r -> page(r, announces(st)));

        // ---- uploads ----
        s.route(r -> upload(s, r, "code"), "/upload/app", "/upload/log", "/upload/chat_img", "/upload/chat_vdo");
        s.route("/PlayPlay/app_upload", r -> {
            JsonObject me = r.me();
            Multipart.Part video = r.files.get("video_files");
            if (video == null) throw fail("1002", "No video file");
            long max = num(st.conf("config"), "upload_max_limit_playplay");
            if (max > 0 && video.data.length > max) throw fail("1002", "The video is too large");
            JsonObject clip = obj("vid", st.next(), "user_id", str(me, "user_id"), "video_title", r.s("video_title"),
                    "video_caption", r.s("video_caption"), "is_buy", r.s("is_buy", "0"), "use_coins", r.s("use_coins", "0"),
                    "path_video_full", store(s, video), "path_cover_img", r.files.containsKey("cover_img_files") ? store(s, r.files.get("cover_img_files")) : "",
                    "path_ss_img", r.files.containsKey("ss_img_files") ? store(s, r.files.get("ss_img_files")) : "", "ctime", Store.now(),
                    "video_duration", mp4Seconds(video.data), "cnt_view_num", "0");
            st.clips.add(0, clip);
            return obj("ret", "1001", "code", "success", "message", "Uploaded", "vid", str(clip, "vid"));
        });

        // ---- files, images, pages ----
        s.route("/files/*", r -> {
            String name = r.path.substring("/files/".length());
            Multipart.Part f = st.files.get(r.path);
            if (f != null) return new StubServer.Raw(200, f.type, f.data);
            if (name.equals("badword.json")) return json(obj("word", st.seed.get("badwords").deepCopy()));
            if (name.equals("rank.zip")) return new StubServer.Raw(200, "application/zip", rankZip(st));
            return new StubServer.Raw(404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
        });
        // Every path gets an image, including paths never uploaded. The colour follows the path's
        // hash, so one path always shows the same colour rather than a stored picture.
        s.route("/img/*", r -> new StubServer.Raw(200, "image/png", png(r.path)));
        // Only the 9-byte FLV file header is sent, with no audio or video tags, so a player that
        // opens a stream gets no frames.
        s.route("/stream/*", r -> new StubServer.Raw(200, "video/x-flv", new byte[]{'F', 'L', 'V', 1, 5, 0, 0, 0, 9}));
        // the QR login page (ServerUrls.qrLoginUrl's path): the code another device scans to sign in as this user
        s.route("/api_login", r -> {
            JsonObject u = st.user(r.s("user_id"));
            if (u == null) return StubServer.Raw.html("QR login", "Please log in first.");
            // The page carries only this sentence and draws no QR code, so there is nothing on it
            // for another device to scan.
            return StubServer.Raw.html("QR login", "Scan this page on your other device to sign in as " + str(u, "user_name")
                    + " (ID " + str(u, "user_id") + ").");
        });
        s.route("/web/*", r -> {
            String name = r.path.substring("/web/".length());
            JsonObject pages = st.conf("web_pages");
            // A page not set in the web_pages config gets this fixed sentence, and every page's
            // title is just its name with underscores turned into spaces.
            return StubServer.Raw.html(name.replace('_', ' '), pages.has(name) ? str(pages, name) : "This page is served by the local server.");
        });
    }

    // ---- helpers ----

    static JsonObject dataUrl(StubServer s) {
        String b = s.getBaseUrl();
        JsonObject u = obj("url_socket", s.getSocketUrl() + "/socket", "api_channel_login", b + "/account/channel_login");
        for (String t : new String[]{"fb", "gg", "cp", "ml", "wn", "ap"}) u.addProperty("api_login_" + t, b + "/account/login?type=" + t);
        u.addProperty("api_register_cp", b + "/account/register?type=cp");
        u.addProperty("api_register_wn", b + "/account/register?type=wn");
        u.addProperty("api_forgotpass_cp", b + "/account/forgot?type=cp");
        u.addProperty("api_forgotpass_wn", b + "/account/forgot?type=wn");
        u.addProperty("api_forgotpass_otp_cp", b + "/account/forgot_otp");
        u.addProperty("api_otp_cp", b + "/account/otp");
        u.addProperty("api_upload_app", b + "/upload/app");
        u.addProperty("api_upload_log", b + "/upload/log");
        u.addProperty("api_upload_img_chat_app", b + "/upload/chat_img");
        u.addProperty("api_upload_vdo_chat_app", b + "/upload/chat_vdo");
        for (String w : new String[]{"web_policy", "web_debit", "web_lover", "web_diary", "web_faq", "web_vip_rank", "web_share_profile",
                "web_vj_agreement", "web_live_agreement", "web_rule", "web_how_block", "web_buy_ticket", "contact_register_vj",
                "age_restricted_content", "web_expense_playplay"}) u.addProperty(w, b + "/web/" + w);
        u.addProperty("images_call", b + "/img/images_call.png");
        u.addProperty("images_transfer_coupon", b + "/img/images_transfer_coupon.png");
        for (String a : new String[]{"url_api_live", "url_api_gift", "url_api_call", "url_api_login", "url_api_playplay"}) u.addProperty(a, b);
        return u;
    }

    private static List<JsonObject> levelsForApp(Store st) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject l : st.list("levels")) {
            l.addProperty("min", num(l, "min"));
            l.addProperty("max", num(l, "max"));
            out.add(l);
        }
        return out;
    }

    private static JsonObject account(String code, String message) {
        return obj("code", code, "message", message);
    }

    private static JsonObject accountOk(StubServer s, JsonObject u) {
        String id = str(u, "user_id");
        return obj("code", "1101", "message", "success", "userid", id, "SKey", md5(md5(s.getApiSecret() + "|" + id)),
                "name", str(u, "user_name"), "image", str(u, "user_logo"), "email", str(u, "user_email"),
                "coupou", str(u, "balance"), "coin", str(u, "coin"));
    }

    private static JsonObject issueOtp(StubServer s, StubServer.Req r, boolean forgot) {
        String phone = Store.normPhone(r.s("acc_name"));
        if (!s.getApiSecret().equals(r.s("Key"))) return account("1104", "Invalid key");
        if (phone.isEmpty()) return account("1102", "Please enter your phone number");
        boolean exists = s.store.byAccount(phone) != null;
        if (forgot && !exists) return account("1102", "Account not found");
        if (!forgot && exists) return account("1106", "Account already exists");
        String code = String.format("%06d", RANDOM.nextInt(1_000_000));
        s.store.otps.put(phone, code);
        System.out.println("[sms to " + phone + "] your OTP code is " + code); // the text message, on the server's console
        return obj("code", "1101", "message", "The OTP code was sent", "SKey", md5(md5(s.getApiSecret() + "|" + phone)));
    }

    private static JsonObject loginAnswer(Store st, JsonObject u) {
        String session = md5(str(u, "user_uid") + System.nanoTime());
        u.addProperty("_session", session);
        JsonObject d = st.view(u, u);
        // the IM token: the IM service stand-in takes a token it was not told of as its user's id
        d.addProperty("token", str(u, "user_id"));
        d.addProperty("isVJ", str(u, "is_vj"));
        d.addProperty("session_id", session);
        JsonObject o = ok(d);
        u.addProperty("is_new_user", "0");
        return o;
    }

    static JsonObject liveRow(Store st, JsonObject room, JsonObject host, JsonObject viewer) {
        JsonObject row = st.brief(host, viewer);
        for (String k : new String[]{"room_id", "topic_live", "room_type", "type_lock", "is_pk_live"}) row.addProperty(k, str(room, k));
        row.addProperty("rtmp", str(room, "public_rtmp"));
        row.addProperty("public_rtmp", str(room, "public_rtmp"));
        row.addProperty("live_order_num", String.valueOf(arr(room, "_viewers").size()));
        row.addProperty("ccuid_now", String.valueOf(arr(room, "_viewers").size()));
        row.addProperty("ui_sub_type", "live");
        row.addProperty("type", "LIVE");
        return row;
    }

    static List<JsonObject> briefs(Store st, JsonObject viewer, List<JsonObject> users) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject u : users) out.add(st.brief(u, viewer));
        return out;
    }

    private static boolean typeMatch(String type, JsonObject u) {
        if (type.equals("1") || type.equalsIgnoreCase("vj")) return Store.host(u);
        if (type.equals("2") || type.equalsIgnoreCase("user")) return !Store.host(u);
        return true;
    }

    private static long age(JsonObject u) {
        long birth = num(u, "user_birthday");
        if (birth <= 0) return 25;
        return (System.currentTimeMillis() / 1000 - birth) / (365L * 24 * 3600);
    }

    static List<JsonObject> announces(Store st) {
        List<JsonObject> out = new ArrayList<>();
        JsonArray all = arr(st.seed, "announces");
        for (int i = all.size() - 1; i >= 0; i--) out.add(all.get(i).getAsJsonObject());
        return out;
    }

    static void announce(Store st, String title, String content) {
        JsonObject a = ((JsonObject) st.seed.getAsJsonArray("announces").get(0)).deepCopy();
        a.addProperty("id", st.next());
        a.addProperty("title", title);
        a.addProperty("announce_message", content);
        a.addProperty("url", "");
        a.addProperty("date_time", Store.now());
        a.addProperty("start_date", Store.now());
        arr(st.seed, "announces").add(a);
    }

    private static JsonObject upload(StubServer s, StubServer.Req r, String codeKey) {
        Multipart.Part f = r.files.get("image_upload");
        if (f == null && !r.files.isEmpty()) f = r.files.values().iterator().next();
        if (f == null) throw fail("1002", "No file");
        if (r.path.toLowerCase(Locale.ROOT).endsWith("vdo") && f.data.length > 10L * 1024 * 1024) throw fail("1002", "The video is too large");
        String url = store(s, f);
        // For a video, the screenshot address is a fresh /img path, which the /img route answers
        // with a colour placeholder rather than a frame of the clip.
        return obj(codeKey, "1001", "ret", "1001", "message", "success", "full_url_name", url, "full_url_name_original", url,
                "full_url_ss_name", f.type.startsWith("video") ? s.getBaseUrl() + "/img/ss" + s.store.next() + ".png" : url);
    }

    /** A clip's length in seconds, as its MP4 movie header (the mvhd box) gives it; "0" for a file without one. */
    static String mp4Seconds(byte[] d) {
        for (int i = 4; i + 40 <= d.length; i++) {
            if (d[i] != 'm' || d[i + 1] != 'v' || d[i + 2] != 'h' || d[i + 3] != 'd') continue;
            ByteBuffer b = ByteBuffer.wrap(d, i + 4, d.length - i - 4);
            boolean wide = b.get() == 1; // version 1: 64-bit times and duration
            b.position(b.position() + 3 + (wide ? 16 : 8)); // flags, creation and modification times
            long scale = b.getInt() & 0xffffffffL, length = wide ? b.getLong() : b.getInt() & 0xffffffffL;
            if (scale > 0) return String.valueOf((double) length / scale);
        }
        return "0";
    }

    private static String store(StubServer s, Multipart.Part f) {
        String name = (f.filename == null || f.filename.isEmpty() ? "file" : f.filename).replaceAll("[^A-Za-z0-9._-]", "_");
        String path = "/files/up/" + s.store.next() + "_" + name;
        if (f.type.equals("application/octet-stream") && name.matches(".*\\.(png|jpe?g|gif|webp)$")) f.type = "image/" + name.substring(name.lastIndexOf('.') + 1);
        s.store.files.put(path, f);
        return s.getBaseUrl() + path;
    }

    private static StubServer.Raw json(JsonElement e) {
        return new StubServer.Raw(200, "application/json; charset=utf-8", e.toString().getBytes(StandardCharsets.UTF_8));
    }

    /** A small solid-colour placeholder PNG; the colour comes from the path. */
    static byte[] png(String path) throws IOException {
        int h = path.hashCode(), size = 32;
        byte[] raw = new byte[size * (1 + 3 * size)];
        for (int y = 0; y < size; y++) {
            for (int x = 0; x < size; x++) {
                int at = y * (1 + 3 * size) + 1 + 3 * x;
                raw[at] = (byte) (80 + (h & 0x7f));
                raw[at + 1] = (byte) (80 + ((h >> 8) & 0x7f));
                raw[at + 2] = (byte) (80 + ((h >> 16) & 0x7f));
            }
        }
        ByteArrayOutputStream z = new ByteArrayOutputStream();
        try (DeflaterOutputStream d = new DeflaterOutputStream(z)) {
            d.write(raw);
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'});
        chunk(out, "IHDR", ByteBuffer.allocate(13).putInt(size).putInt(size).put((byte) 8).put((byte) 2).put(new byte[3]).array());
        chunk(out, "IDAT", z.toByteArray());
        chunk(out, "IEND", new byte[0]);
        return out.toByteArray();
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] data) throws IOException {
        byte[] t = type.getBytes(StandardCharsets.US_ASCII);
        CRC32 crc = new CRC32();
        crc.update(t);
        crc.update(data);
        out.write(ByteBuffer.allocate(4).putInt(data.length).array());
        out.write(t);
        out.write(data);
        out.write(ByteBuffer.allocate(4).putInt((int) crc.getValue()).array());
    }

    /** The VIP-rank pictures as one zip: rank_img/ID, rank_bg/ID, rank_ef/ID. */
    private static byte[] rankZip(Store st) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(bytes)) {
            for (JsonObject rank : st.list("vip_ranks")) {
                for (String dir : new String[]{"rank_img", "rank_bg", "rank_ef"}) {
                    zip.putNextEntry(new ZipEntry(dir + "/" + str(rank, "rank_id")));
                    // Each rank picture is a generated placeholder whose colour follows the folder
                    // and the rank id, not the rank's artwork.
                    zip.write(png(dir + str(rank, "rank_id")));
                    zip.closeEntry();
                }
            }
        }
        return bytes.toByteArray();
    }
}
