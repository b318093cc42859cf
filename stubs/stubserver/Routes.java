// Stand-in backend (part of the app's server stand-in): the API routes, one small handler each over the Store.
package stubserver;

import io.rong.message.TextMessage;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

import static stubserver.StubServer.*;

public class Routes {
    interface Route {
        Object handle(Req r);
    }

    static final Map<String, Route> ROUTES = new HashMap<>();
    /** Google Play's purchase verification (by token), which can't be reached here: it confirms nothing. Only a test may replace it. */
    public static java.util.function.Predicate<String> playConfirms = token -> false;
    private static final Random RANDOM = new Random();
    /** The group greeting's text. */
    private static final String GREETING = "Hi, nice to meet you!";

    private static void R(String path, Route h) {
        ROUTES.put(path, h);
    }

    private static Store st() {
        return StubServer.store;
    }

    private static Map<String, Object> me(Req r) {
        return st().me(r);
    }

    /** The session user, or null when none is signed in. */
    private static Map<String, Object> viewer(Req r) {
        return r.s.userId == null ? null : st().users.get(r.s.userId);
    }

    private static Reply msg(String text) {
        return ok(text, null);
    }

    private static void need(boolean cond, String code, String text) {
        if (!cond) throw new Fail(code, text);
    }

    private static List<Object> cards(List<Map<String, Object>> us, Map<String, Object> viewer) {
        List<Object> out = new ArrayList<>();
        for (Map<String, Object> u : us) out.add(st().card(u, viewer));
        return out;
    }

    /** Everyone but the viewer and the users the viewer blacklisted, filtered by gender when asked. */
    private static List<Map<String, Object>> others(Req r, boolean liveOnly) {
        Map<String, Object> v = viewer(r);
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> u : st().users.values()) {
            if (v != null && (u == v || list(v, "blacklist").contains(s(u, "_id")))) continue;
            if (liveOnly && !b(u, "is_live")) continue;
            if (!r.p("gender").isEmpty() && !r.p("gender").equals(s(u, "gender"))) continue;
            out.add(u);
        }
        return out;
    }

    /** Records who invited a new user (the invite code is "9" + the inviter's id). */
    private static void invited(Map<String, Object> u, String code) {
        if (code.length() > 1 && st().users.containsKey(code.substring(1)) && !code.substring(1).equals(s(u, "_id"))) {
            u.put("invited_by", code.substring(1));
        }
    }

    private static Map<String, Object> signedIn(Req r, Map<String, Object> u) {
        st().login(r.s, u);
        return m("_id", s(u, "_id"), "ry_token", st().ryToken(u), "city", s(u, "city"), "mobile", s(u, "mobile"),
                "nick_name", s(u, "nick_name"), "avatar", s(u, "avatar"), "users", new ArrayList<>());
    }

    static {
        // ---------------------------------------------------------- sign-up and sign-in
        R("api/sms.code", r -> {
            need(r.p("mobile").matches("\\d{5,15}"), "3001", "Invalid phone number");
            r.s.mobile = r.p("mobile");
            r.s.lac = r.p("lac");
            r.s.verified = false;
            r.s.code = String.format("%04d", RANDOM.nextInt(10000));
            System.out.println("stand-in SMS to +" + r.s.lac + " " + r.s.mobile + ": " + r.s.code);
            return ok("The code was sent", m("verify_code", r.s.code));
        });
        R("api/sms.verify", r -> {
            need(r.s.code != null && r.p("mobile").equals(r.s.mobile), "1", "Please get a code first");
            need(r.p("verify_code").equals(r.s.code), "1", "Wrong verification code");
            r.s.verified = true;
            return msg("Verified");
        });
        R("api/user.password", r -> {
            need(r.s.verified, "1", "Please verify your phone first");
            need(st().byField("mobile", r.s.mobile) == null, "1003", "This phone number is already registered");
            need(r.p("password").length() == 32, "1", "Bad password");
            r.s.pwd = r.p("password");
            return msg("success");
        });
        R("api/user.signup", r -> {
            need(r.s.verified && r.s.pwd != null, "1", "Please verify your phone first");
            need(st().byField("mobile", r.s.mobile) == null, "1003", "This phone number is already registered");
            Map<String, Object> u = st().newUser(r.p("nick_name"), r.p("gender"), r.p("birthday"), r.p("city"), r.p("photo"));
            u.put("mobile", r.s.mobile);
            u.put("lac", r.s.lac);
            u.put("password", r.s.pwd);
            u.put("login_type", "mobile");
            invited(u, r.p("invite_code"));
            r.s.verified = false;
            Map<String, Object> d = st().card(u, null);
            d.putAll(signedIn(r, u));
            d.put("birthday", s(u, "birthday"));
            return d;
        });
        R("api/user.signup.platform", r -> {
            need(!r.p("openid").isEmpty(), "1", "Missing account id");
            Map<String, Object> u = st().byField(r.p("platform") + "_openid", r.p("openid"));
            if (u == null) {
                u = st().newUser(r.p("username").isEmpty() ? r.p("nickname") : r.p("username"), r.p("gender"), r.p("birth"), r.p("city"), r.p("photo"));
                u.put(r.p("platform") + "_openid", r.p("openid"));
                u.put(r.p("platform") + "_name", r.p("nickname"));
                u.put("login_type", r.p("platform"));
                invited(u, r.p("invite_code"));
            }
            return signedIn(r, u);
        });
        R("api/user.signup.onetap", r -> {
            need(!r.p("UDID").isEmpty(), "1", "Missing device id");
            Map<String, Object> u = st().byField("udid", r.p("UDID"));
            if (u == null) {
                u = st().newUser(r.p("user_name"), r.p("gender"), r.p("birth"), r.p("city"), r.p("photo"));
                u.put("udid", r.p("UDID"));
                u.put("login_type", "tourist");
                invited(u, r.p("invite_code"));
            }
            return signedIn(r, u);
        });
        R("api/user.signup.onetap.pre", r -> {
            Map<String, Object> u = st().byField("udid", r.p("UDID"));
            if (u == null) return m("result", false);
            return m("result", true, "user", signedIn(r, u));
        });
        R("api/user.login", r -> {
            Map<String, Object> u = st().byField("mobile", r.p("mobile"));
            need(u != null && s(u, "password").equalsIgnoreCase(r.p("password")), "1003", "Wrong phone number or password");
            return signedIn(r, u);
        });
        R("api/user.login.platform", r -> {
            Map<String, Object> u = st().byField(r.p("platform") + "_openid", r.p("openid"));
            need(u != null && !r.p("openid").isEmpty(), "1003", "Account not registered");
            return signedIn(r, u);
        });
        R("api/user.password.reset", r -> {
            need(r.s.verified, "1", "Please verify your phone first");
            Map<String, Object> u = st().byField("mobile", r.s.mobile);
            need(u != null, "1003", "This phone number is not registered");
            need(r.p("password").length() == 32, "1", "Bad password");
            u.put("password", r.p("password"));
            r.s.verified = false;
            return msg("Password changed");
        });
        R("api/my.password", r -> {
            Map<String, Object> u = me(r);
            need(!r.has("old_password") || r.p("old_password").equalsIgnoreCase(s(u, "password")), "1003", "Wrong password");
            need(r.p("password").length() == 32, "1", "Bad password");
            u.put("password", r.p("password"));
            return msg("Password changed");
        });
        R("api/my.bind.phone", r -> {
            Map<String, Object> u = me(r);
            need(r.s.verified, "1", "Please verify your phone first");
            need(st().byField("mobile", r.s.mobile) == null, "1003", "This phone number is already registered");
            u.put("mobile", r.s.mobile);
            u.put("lac", r.s.lac);
            if (r.p("password").length() == 32) u.put("password", r.p("password"));
            r.s.verified = false;
            return msg("Bound");
        });
        R("api/user.rytoken", r -> m("ry_token", st().ryToken(me(r))));
        R("api/my.security", r -> {
            Map<String, Object> u = me(r);
            return m("login_type", s(u, "login_type").isEmpty() ? "mobile" : s(u, "login_type"), "mobile", s(u, "mobile"),
                    "mobile_bind", !s(u, "mobile").isEmpty(), "facebook_bind", !s(u, "facebook_openid").isEmpty());
        });
        R("api/my.bind", r -> {
            Map<String, Object> u = me(r);
            Map<String, Object> other = st().byField(r.p("platform") + "_openid", r.p("openid"));
            need(!r.p("openid").isEmpty() && (other == null || other == u), "1", "This account is bound to another user");
            u.put(r.p("platform") + "_openid", r.p("openid"));
            u.put(r.p("platform") + "_name", r.p("nick_name"));
            return msg("Bound");
        });
        R("api/my.unbind", r -> {
            Map<String, Object> u = me(r);
            need(!s(u, "mobile").isEmpty() || !r.p("platform").equals(s(u, "login_type")), "1", "Bind a phone number first");
            u.remove(r.p("platform") + "_openid");
            return msg("Unbound");
        });

        // ---------------------------------------------------------- start-up and profile
        R("api/my.info", r -> st().info(me(r)));
        R("api/user.status", r -> {
            me(r).put("status", r.p("status"));
            return msg("success");
        });
        R("api/sys.config", r -> m("config", st().cfg("config")));
        R("api/app.update", r -> {
            Map<String, Object> latest = st().cfg("latest_version");
            boolean newer = compareVersions(s(latest, "version"), r.p("version")) > 0;
            return m("update", String.valueOf(newer), "version", s(latest, "version"), "info", s(latest, "info"));
        });
        R("api/res.effect", r -> {
            if (r.p("type").equals("launch")) return m("launch", list(st().seed, "launch"));
            long since = (long) r.i("last_update", 0);
            Map<String, Object> out = new LinkedHashMap<>();
            Map<String, Object> effects = st().cfg("effects");
            long stamp = n(st().seed, "effects_time");
            for (Map.Entry<String, Object> e : effects.entrySet()) {
                if (!r.p("_id").isEmpty() && !r.p("_id").equals(e.getKey())) continue;
                boolean isGift = e.getKey().startsWith("g") || e.getKey().startsWith("u");
                if (r.p("type").equals("gift") != isGift && (r.p("type").equals("gift") || r.p("type").equals("vehicle"))) continue;
                if (stamp > since || since == 0) out.put(e.getKey(), e.getValue());
            }
            out.put("last_update", String.valueOf(Math.max(stamp, 1)));
            return out;
        });
        R("api/user.level", r -> {
            Map<String, Object> u = r.has("user_id") && !r.p("user_id").isEmpty() ? st().user(r.p("user_id")) : me(r);
            int lv = Store.level(u);
            boolean signed = java.time.LocalDate.now().toString().equals(s(u, "signin_day"));
            return m("user_level", m("upgrade_exp", String.valueOf(Store.threshold(lv + 1)), "curr_level_exp", String.valueOf(Store.threshold(lv)),
                    "total_exp", String.valueOf(n(u, "exp")), "curr_level", lv, "is_signin", signed), "level_rule", st().cfg("level_rule"));
        });
        R("api/user.signin", r -> {
            Map<String, Object> u = me(r);
            String today = java.time.LocalDate.now().toString();
            need(!today.equals(s(u, "signin_day")), "1", "Already signed in today");
            u.put("signin_day", today);
            int exp = n(st().cfg("level_rule"), "signin_exp");
            st().addExp(u, exp);
            return m("exp", exp);
        });
        R("api/user.detail", r -> st().detail(st().user(r.p("user_id")), viewer(r)));
        R("api/user.batch", r -> {
            List<Map<String, Object>> us = new ArrayList<>();
            Object ids = r.p("user_ids").startsWith("[") ? Json.parse(r.p("user_ids")) : List.of((Object[]) r.p("user_ids").split(","));
            for (Object id : (List<?>) ids) {
                Map<String, Object> u = st().users.get(String.valueOf(id).trim());
                if (u != null) us.add(u);
            }
            return m("users", cards(us, viewer(r)));
        });
        R("api/my.avatar.update", r -> {
            need(!r.p("avatar").isEmpty(), "1", "Missing avatar");
            me(r).put("avatar", r.p("avatar"));
            return msg("success");
        });
        R("api/my.visible", r -> {
            me(r).put("visiual_status", r.p("visiual_status"));
            return msg("success");
        });
        R("api/my.answer.status", r -> {
            Map<String, Object> u = me(r);
            for (String k : new String[]{"video_enable", "audio_enable", "video_pay", "audio_pay"}) if (r.has(k)) u.put(k, r.p(k));
            return msg("success");
        });
        R("api/my.profile.update", r -> {
            Map<String, Object> u = me(r);
            if (!r.p("photo").isEmpty()) u.put("avatar", r.p("photo"));
            for (String k : new String[]{"nick_name", "gender", "birthday", "city", "personal_desc", "height", "weight", "job", "chat", "date_way", "expertise", "request", "avatar"}) {
                if (r.has(k)) u.put(k, r.p(k));
            }
            return st().info(u);
        });
        R("api/user.updategender", r -> {
            need(r.p("gender").equals("male") || r.p("gender").equals("female"), "1", "Bad gender");
            me(r).put("gender", r.p("gender"));
            return msg("success");
        });
        R("api/user.now.city", r -> {
            me(r).put("country", r.p("city"));
            return msg("success");
        });
        R("api/my.islive", r -> m("flag", b(me(r), "is_live")));
        R("api/verify.zhima", r -> {
            me(r);
            return m("params", r.p("name"), "sign", sha256(r.p("name") + KEY));
        });
        R("api/verify.zhima.check", r -> {
            Map<String, Object> u = me(r);
            need(sha256(r.p("params") + KEY).equals(r.p("sign")), "1", "Verification failed");
            u.put("is_verified_zhima", true);
            return msg("success");
        });

        // ---------------------------------------------------------- users, lists, relations
        R("api/user.nearby", r -> {
            Map<String, Object> v = viewer(r);
            double lat = Double.parseDouble(r.p("lat").isEmpty() ? "0" : r.p("lat")), lng = Double.parseDouble(r.p("lng").isEmpty() ? "0" : r.p("lng"));
            List<Map<String, Object>> us = others(r, false);
            us.sort((a, c) -> Double.compare(dist(a, lat, lng), dist(c, lat, lng)));
            List<Object> out = new ArrayList<>();
            for (Map<String, Object> u : Store.page(us, r.i("page", 0), 20)) {
                Map<String, Object> c = st().card(u, v);
                c.put("distance", String.format("%.1f", dist(u, lat, lng)));
                out.add(c);
            }
            return m("users", out);
        });
        Route byNewest = r -> {
            List<Map<String, Object>> us = others(r, false);
            us.sort((a, c) -> Long.compare(l(c, "create_time"), l(a, "create_time")));
            return m("users", cards(Store.page(us, r.i("page", 0), 20), viewer(r)));
        };
        R("api/user.newest", byNewest);
        R("api/live.list", r -> m("list", cards(Store.page(others(r, true), r.i("page", 0), 20), viewer(r))));
        R("api/live.follow.list", r -> {
            Map<String, Object> u = me(r);
            List<Map<String, Object>> us = others(r, true);
            us.removeIf(o -> !st().follows(u, o));
            return m("list", cards(Store.page(us, r.i("page", 0), 20), u));
        });
        R("api/user.free", r -> m("users", cards(Store.page(others(r, true), r.i("page", 0), 20), viewer(r))));
        R("api/user.hot", r -> m("users", cards(Store.page(byCharm(others(r, false)), r.i("page", 0), 20), viewer(r))));
        Route home = r -> {
            List<Object> out = new ArrayList<>();
            if (r.p("type").equals("user")) return m("list", cards(Store.page(byCharm(others(r, false)), r.i("page", 0), 20), viewer(r)));
            List<Object> all = new ArrayList<>();
            for (Map<String, Object> c : st().clans.values()) all.add(st().clanItem(c, r.s.userId));
            all.addAll(cards(byCharm(others(r, false)), viewer(r)));
            out.addAll(Store.page(all, r.i("page", 0), 20));
            return m("list", out);
        };
        R("api/home.hot", home);
        R("api/home.hot.old", home);
        R("api/my.like.list", r -> {
            Map<String, Object> u = me(r);
            List<Map<String, Object>> toMe = new ArrayList<>(), fromMe = new ArrayList<>();
            for (Map<String, Object> o : st().users.values()) if (st().follows(o, u)) toMe.add(o);
            for (Object id : list(u, "follows")) if (st().users.containsKey(id)) fromMe.add(st().users.get(id));
            int p = r.i("page", 0);
            return m("users", m("to_me", cards(Store.page(toMe, p, 20), u), "from_me", cards(Store.page(fromMe, p, 20), u)));
        });
        R("api/my.like.add", r -> {
            Map<String, Object> u = me(r), o = st().user(r.p("user_id"));
            need(o != u, "1", "You cannot follow yourself");
            if (!list(u, "follows").contains(s(o, "_id"))) list(u, "follows").add(s(o, "_id"));
            return msg("Followed");
        });
        R("api/my.like.remove", r -> {
            list(me(r), "follows").remove(r.p("user_id"));
            return msg("Unfollowed");
        });
        R("api/my.blacklist", r -> {
            List<Object> out = new ArrayList<>();
            for (Object id : list(me(r), "blacklist")) {
                Map<String, Object> o = st().users.get(id);
                if (o != null) out.add(m("_id", id, "nick_name", s(o, "nick_name"), "avatar", s(o, "avatar"),
                        "age", String.valueOf(age(s(o, "birthday"))), "gender", s(o, "gender"), "personal_desc", s(o, "personal_desc")));
            }
            return m("users", out);
        });
        R("api/my.blacklist.add", r -> {
            Map<String, Object> u = me(r), o = st().user(r.p("user_id"));
            need(o != u, "1", "You cannot block yourself");
            if (!list(u, "blacklist").contains(s(o, "_id"))) list(u, "blacklist").add(s(o, "_id"));
            list(u, "follows").remove(s(o, "_id"));
            return msg("Added to the blacklist");
        });
        R("api/my.blacklist.remove", r -> {
            list(me(r), "blacklist").remove(r.p("user_id"));
            return msg("Removed from the blacklist");
        });
        R("api/my.blacklist.remove.batch", r -> {
            Map<String, Object> u = me(r);
            for (String id : r.p("user_ids").split(",")) list(u, "blacklist").remove(id.trim());
            return msg("Removed from the blacklist");
        });
        R("api/report", r -> {
            st().reports.add(m("from", s(me(r), "_id"), "user_id", r.p("user_id"), "video_id", r.p("video_id"), "reason", r.p("reason")));
            return msg("Thanks, we received your report");
        });
        R("api/user.unlock", r -> {
            Map<String, Object> u = me(r), o = st().user(r.p("user_id"));
            if (!list(u, "unlocked").contains(s(o, "_id"))) {
                st().pay(u, st().price("unlock"), "balance", "unlock", "203");
                list(u, "unlocked").add(s(o, "_id"));
            }
            return msg("Unlocked");
        });
        R("api/user.album", r -> m("album", list(st().user(r.p("user_id").isEmpty() ? s(me(r), "_id") : r.p("user_id")), "album")));
        R("api/user.album.delete", r -> {
            List<Object> album = list(me(r), "album");
            need(album.removeIf(a -> s(map(a), "_id").equals(r.p("_id"))), "1", "No such photo");
            return msg("Deleted");
        });

        // ---------------------------------------------------------- calls and dates
        R("api/call.accept", r -> {
            Map<String, Object> to = st().user(r.p("to_id"));
            boolean live = b(to, "is_live");
            return m("isLive", live, "num", live ? n(to, r.p("type").equals("audio") ? "audio_pay" : "video_pay") : 0);
        });
        R("api/call.balance", r -> {
            Map<String, Object> u = me(r), to = st().user(r.p("to_id"));
            int per = Math.max(1, n(to, r.p("type").equals("audio") ? "audio_pay" : "video_pay"));
            Map<String, Object> d = st().balance(u);
            d.put("minute", n(u, "balance") / per);
            return d;
        });
        R("api/call.pay", r -> {
            Map<String, Object> u = me(r), to = st().user(r.p("to_id"));
            int sum = n(to, r.p("type").equals("audio") ? "audio_pay" : "video_pay") * Math.max(1, r.i("minute", 1));
            st().pay(u, sum, "balance", "call", "203");
            st().credit(to, sum, "withdraw_balance", "call");
            return st().balance(u);
        });
        Route callLog = r -> {
            Map<String, Object> u = me(r);
            st().calls.add(m("from", s(u, "_id"), "to", r.p("to_id"), "type", r.p("type"), "duration", r.p("duration"), "time", System.currentTimeMillis()));
            return msg("success");
        };
        R("api/call.count", callLog);
        R("api/call.off", callLog);
        R("api/call.list", r -> {
            String id = s(me(r), "_id");
            List<Object> from = new ArrayList<>(), to = new ArrayList<>();
            for (Map<String, Object> c : st().calls) {
                Map<String, Object> o = st().users.get(s(c, id.equals(s(c, "from")) ? "to" : "from"));
                if (o == null) continue;
                Map<String, Object> row = m("_id", s(o, "_id"), "avatar", s(o, "avatar"), "nick_name", s(o, "nick_name"));
                if (id.equals(s(c, "from"))) to.add(row);
                else if (id.equals(s(c, "to"))) from.add(row);
            }
            return m("from", from, "to", to);
        });
        R("api/call.group", r -> {
            Map<String, Object> u = me(r);
            int num = r.i("num", 0);
            boolean free = st().isVip(u) || !b(u, "group_called");
            need(num >= (free ? 0 : st().price("group_call")), "1", "Bad amount");
            st().pay(u, num, "balance", "group call", "203");
            u.put("group_called", true);
            int sent = 0;
            for (Map<String, Object> o : st().users.values()) {
                if (o == u || !s(o, "gender").equals(r.p("gender"))) continue;
                Clans.deliver(s(u, "_id"), s(o, "_id"), TextMessage.obtain(GREETING));
                sent++;
            }
            return ok("Your greeting was sent to " + sent + " users", m("count", sent));
        });
        R("api/call.group.text", r -> m("text", GREETING, "price", st().price("group_call")));
        R("api/video.call.male", r -> {
            List<Map<String, Object>> live = others(r, true);
            need(!live.isEmpty(), "1", "Nobody is online now");
            Map<String, Object> o = live.get(RANDOM.nextInt(live.size()));
            return m("user_id", s(o, "_id"), "coin", s(o, "video_pay"));
        });
        R("api/date.invite", r -> {
            Map<String, Object> u = me(r), o = st().user(r.p("user_id"));
            Map<String, Object> d = m("_id", newId(), "from", s(u, "_id"), "to", s(o, "_id"), "date_msg", r.p("date_msg"), "gift_id", r.p("gift_id"),
                    "status", "waiting", "create_time", String.valueOf(System.currentTimeMillis()));
            list(st().seed, "dates").add(d);
            return m("_id", s(d, "_id"));
        });
        R("api/date.operate", r -> {
            Map<String, Object> d = date(r.p("_id"));
            need(s(d, "to").equals(s(me(r), "_id")), "1", "Not your invitation");
            d.put("status", r.p("status"));
            return msg("success");
        });
        R("api/date.detail", r -> {
            Map<String, Object> d = date(r.p("_id"));
            Map<String, Object> o = st().user(s(d, s(d, "to").equals(r.s.userId) ? "from" : "to"));
            Map<String, Object> c = st().card(o, viewer(r));
            Map<String, Object> g = s(d, "gift_id").isEmpty() ? m() : st().gift(s(d, "gift_id"));
            return m("_id", s(d, "_id"), "date_msg", s(d, "date_msg"), "status", s(d, "status"),
                    "gift", m("cost", s(g, "cost"), "cover", s(g, "cover"), "name", s(g, "name"), "description", "", "num", "1"), "user", c);
        });
        R("api/date.to.me", r -> datesList(r, "to", "from"));
        R("api/date.from.me", r -> datesList(r, "from", "to"));

        // ---------------------------------------------------------- gifts
        R("api/gift.list", r -> {
            String type = r.p("type").equals("uto") ? "uto" : "chatlive";
            List<Object> out = new ArrayList<>();
            for (Map<String, Object> g : st().gifts) if (s(g, "type").equals(type)) out.add(g);
            return m("gifts", out);
        });
        R("api/gift.send", r -> {
            Map<String, Object> u = me(r), to = st().user(r.p("user_id")), g = st().gift(r.p("gift_id"));
            need(to != u, "1", "You cannot send a gift to yourself");
            int num = Math.max(1, r.i("num", 1));
            boolean uto = s(g, "type").equals("uto");
            st().pay(u, n(g, "cost") * num, uto ? "uto" : "balance", "gift", "203");
            to.put("charm", n(to, "charm") + n(g, "charm") * num);
            if (!uto) st().credit(to, n(g, "charm") * num, "withdraw_balance", "gift");
            st().addExp(u, n(g, "cost") * num * n(st().cfg("level_rule"), "gift_exp_multiple"));
            st().giftLog.add(m("from", s(u, "_id"), "to", s(to, "_id"), "gift_id", s(g, "_id"), "num", num, "charm", n(g, "charm") * num,
                    "cost", n(g, "cost") * num, "type", s(g, "type"), "scene_type", r.p("scene_type"), "scene_id", r.p("scene_id"),
                    "msg", r.p("msg"), "time", System.currentTimeMillis()));
            if (!uto) return ok("Sent", st().balance(u));
            int reward = RANDOM.nextInt(4) == 0 ? n(g, "cost") * num : 0;
            st().credit(u, reward, "uto", "reward");
            Map<String, Object> d = st().balance(u);
            d.put("reward_rate", reward > 0 ? "1" : "0");
            d.put("reward_count", String.valueOf(reward));
            return ok("Sent", d);
        });
        R("api/gift.sent", r -> m("present", st().giftSummary(s(me(r), "_id"), "from")));
        R("api/gift.received", r -> m("present", st().giftSummary(s(me(r), "_id"), "to")));

        // ---------------------------------------------------------- vehicles
        R("api/vehicle.store", r -> {
            String cur = r.p("type").equals("uto") ? "uto" : "gold";
            List<Object> out = new ArrayList<>();
            for (Map<String, Object> v : st().vehicles) if (s(v, "currency").equals(cur)) out.add(v);
            return m("list", out);
        });
        R("api/vehicle.mine", r -> m("list", st().cars(me(r))));
        R("api/vehicle.buy", r -> {
            Map<String, Object> u = me(r);
            Map<String, Object> owner = r.p("user_id").isEmpty() ? u : st().user(r.p("user_id"));
            Map<String, Object> v = st().vehicle(r.p("vehicle_id"));
            st().pay(u, n(v, "price"), s(v, "currency").equals("uto") ? "uto" : "balance", "vehicle", "203");
            st().addExp(u, n(v, "price") * n(st().cfg("level_rule"), "vehicle_exp_multiple"));
            long days = 86400000L * Math.max(1, n(v, "valid_time")), now = System.currentTimeMillis();
            Map<String, Object> car = null;
            for (Object o : list(owner, "cars")) if (s(map(o), "vehicle_id").equals(s(v, "vehicle_id"))) car = map(o);
            boolean first = car == null;
            if (first) {
                car = m("vehicle_id", s(v, "vehicle_id"), "expire_time", now, "is_drive", false);
                list(owner, "cars").add(car);
            }
            car.put("expire_time", Math.max(now, l(car, "expire_time")) + days);
            return m("expire_time", l(car, "expire_time"), "is_firstbuy", first);
        });
        R("api/vehicle.drive", r -> {
            Map<String, Object> u = me(r);
            boolean found = r.p("vehicle_id").isEmpty();
            for (Object o : list(u, "cars")) {
                boolean on = s(map(o), "vehicle_id").equals(r.p("vehicle_id")) && l(map(o), "expire_time") > System.currentTimeMillis();
                map(o).put("is_drive", on);
                found |= on;
            }
            need(found, "1", "You do not own this vehicle");
            return msg("success");
        });

        // ---------------------------------------------------------- wallet, VIP, pay
        R("api/bill.balance", r -> st().balance(me(r)));
        R("api/vip.price", r -> m("vip_infos", list(st().seed, "vip_prices")));
        R("api/vip.buy", r -> {
            Map<String, Object> u = me(r);
            Map<String, Object> price = null;
            for (Object o : list(st().seed, "vip_prices")) if (s(map(o), "time").equals(r.p("days"))) price = map(o);
            need(price != null && s(price, "gold").equals(r.p("num")), "1", "Unknown VIP offer");
            st().pay(u, n(price, "gold"), "balance", "vip", "203");
            addVip(u, n(price, "time"));
            return st().info(u);
        });
        // Carrier billing can't be reached here, so no carrier subscription is ever confirmed.
        R("api/vip.dianxin", r -> {
            me(r);
            throw new Fail("1", "The carrier reports no subscription");
        });
        R("api/bill.vip.purchase", r -> m("data", st().cfg("vip_purchase")));
        R("api/bill.list", r -> m("bills", Store.page(list(me(r), "bills"), r.i("page", 0), 20)));
        R("api/bill.wallet", r -> {
            Map<String, Object> u = me(r);
            long day = java.time.LocalDate.now(java.time.ZoneOffset.UTC).atStartOfDay().toInstant(java.time.ZoneOffset.UTC).toEpochMilli();
            long[][] spans = {{day, Long.MAX_VALUE}, {day - 86400000L, day}, {weekStart(0), Long.MAX_VALUE}, {weekStart(1), weekStart(0)}};
            int[] sums = new int[4];
            List<Object> income = new ArrayList<>();
            for (Object o : list(u, "bills")) {
                Map<String, Object> bl = map(o);
                if (!s(bl, "type").equals("income")) continue;
                income.add(bl);
                for (int i = 0; i < 4; i++) if (l(bl, "create_time") >= spans[i][0] && l(bl, "create_time") < spans[i][1]) sums[i] += n(bl, "sum");
            }
            return m("income", m("today", "" + sums[0], "yestoday", "" + sums[1], "thisweek", "" + sums[2], "lastweek", "" + sums[3]),
                    "bills", Store.page(income, r.i("page", 0), 20), "list", List.of(m("item", "Gifts and calls you receive add to your income.")));
        });
        R("api/bill.withdraw", r -> {
            Map<String, Object> u = me(r);
            int sum = r.i("sum", 0);
            need(sum > 0, "1", "Bad amount");
            st().pay(u, sum, "withdraw_balance", "withdraw", "203");
            return st().balance(u);
        });
        R("api/bill.agency", r -> {
            Map<String, Object> u = me(r);
            boolean last = r.p("time").equals("last_month");
            java.time.LocalDate first = java.time.LocalDate.now(java.time.ZoneOffset.UTC).withDayOfMonth(1);
            long from = (last ? first.minusMonths(1) : first).atStartOfDay().toInstant(java.time.ZoneOffset.UTC).toEpochMilli();
            long to = last ? first.atStartOfDay().toInstant(java.time.ZoneOffset.UTC).toEpochMilli() : Long.MAX_VALUE;
            int sum = 0, award = 0;
            List<Object> rows = new ArrayList<>();
            for (Map<String, Object> o : st().orders.values()) {
                if (!s(o, "proxy").equals(s(u, "_id")) || !b(o, "paid") || l(o, "time") < from || l(o, "time") >= to) continue;
                Map<String, Object> buyer = st().users.get(s(o, "user_id"));
                sum += n(o, "sum");
                award += n(o, "sum") / 10;
                rows.add(m("user_id", s(o, "user_id"), "nick_name", s(buyer, "nick_name"), "avatar", s(buyer, "avatar"),
                        "sum", s(o, "sum"), "time", s(o, "time")));
            }
            return m("recharge_sum", "" + sum, "award_sum", "" + award, "list", Store.page(rows, r.i("page", 0), 20));
        });
        R("api/bill.recharge", r -> m("_id", s(order(me(r), r.i("sum", 0), r.p("channel")), "_id")));
        R("api/bill.shareitpay.preorder", r -> m("_id", s(order(me(r), r.i("sum", 0), r.p("channel")), "_id")));
        R("api/bill.shareitpay.switch", r -> m("open", true));
        R("api/bill.recharge.check", r -> {
            Map<String, Object> u = me(r);
            Map<String, Object> o = st().orders.get(r.p("payload"));
            need(o != null && s(o, "user_id").equals(s(u, "_id")), "1", "Unknown order");
            need(!b(o, "paid"), "1", "This purchase was already used");
            need(playConfirms.test(r.p("token")), "1", "Google Play does not confirm this purchase");
            Map<String, Object> products = st().cfg("google_products");
            need(products.containsKey(r.p("product_id")), "1", "Unknown product");
            int coins = n(products, r.p("product_id"));
            need(coins == 0 || n(o, "sum") == coins, "1", "The order does not match the product");
            boolean first = list(u, "bills").stream().noneMatch(x -> s(map(x), "sub_type").equals("recharge"));
            paid(o, u, r.p("product_id"), coins, r.p("proxy_userId"));
            return m("firstRecharge", first, "balance", st().balance(u));
        });

        // ---------------------------------------------------------- rankings
        R("api/rank.list", r -> {
            Map<String, Object> d = m("desc", "Weekly charm and wealth from coin gifts.");
            for (int w = 0; w < 2; w++) {
                d.put(w == 0 ? "this_week" : "last_week", m(
                        "charm_board", st().boardPage("charm", w, r.i("page", 0), "charms", "charm_range", viewer(r)),
                        "riche_board", st().boardPage("riche", w, r.i("page", 0), "riches", "riche_range", viewer(r))));
            }
            return d;
        });
        R("api/rank.uto.list", r -> {
            Map<String, Object> d = m("desc", "Weekly popularity and distinction from UTO gifts.");
            for (int w = 0; w < 2; w++) {
                d.put(w == 0 ? "this_week" : "last_week", m(
                        "popularity_board", st().boardPage("popularity", w, r.i("page", 0), "popularitys", "popularity_range", viewer(r)),
                        "distinction_board", st().boardPage("distinction", w, r.i("page", 0), "distionctions", "distinction_range", viewer(r))));
            }
            return d;
        });
        R("api/rank.popularity", r -> {
            Map<String, Object> d = m("desc", "Weekly popularity: gifts received.");
            d.put("this_week", st().boardPage("sentiment", 0, r.i("page", 0), "rank", null, viewer(r)));
            d.put("last_week", st().boardPage("sentiment", 1, r.i("page", 0), "rank", null, viewer(r)));
            return d;
        });

        Topics.add();
        Clans.add();
    }

    private static double dist(Map<String, Object> u, double lat, double lng) {
        double a = Double.parseDouble(s(u, "lat").isEmpty() ? "0" : s(u, "lat")) - lat;
        double c = (Double.parseDouble(s(u, "lng").isEmpty() ? "0" : s(u, "lng")) - lng) * Math.cos(Math.toRadians(lat));
        return Math.sqrt(a * a + c * c) * 111.2;
    }

    private static List<Map<String, Object>> byCharm(List<Map<String, Object>> us) {
        us.sort((a, c) -> Integer.compare(n(c, "charm"), n(a, "charm")));
        return us;
    }

    static int compareVersions(String a, String b) {
        String[] x = a.split("\\."), y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int p = i < x.length ? parse(x[i]) : 0, q = i < y.length ? parse(y[i]) : 0;
            if (p != q) return Integer.compare(p, q);
        }
        return 0;
    }

    private static int parse(String s) {
        try {
            return Integer.parseInt(s.replaceAll("\\D", ""));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static void addVip(Map<String, Object> u, int days) {
        u.put("vip_until", Math.max(System.currentTimeMillis(), l(u, "vip_until")) + days * 86400000L);
    }

    private static Map<String, Object> date(String id) {
        for (Object o : list(st().seed, "dates")) if (s(map(o), "_id").equals(id)) return map(o);
        throw new Fail("1", "No such invitation");
    }

    private static Map<String, Object> datesList(Req r, String mine, String other) {
        String id = s(me(r), "_id");
        List<Object> out = new ArrayList<>();
        for (Object o : list(st().seed, "dates")) {
            Map<String, Object> d = map(o);
            if (!s(d, mine).equals(id)) continue;
            Map<String, Object> u = st().users.get(s(d, other));
            out.add(m("_id", s(d, "_id"), other, m("_id", s(u, "_id"), "nick_name", s(u, "nick_name"), "avatar", s(u, "avatar")),
                    "create_time", s(d, "create_time"), "has_gift", String.valueOf(!s(d, "gift_id").isEmpty()), "status", s(d, "status")));
        }
        return m("dates", Store.page(out, r.i("page", 0), 20));
    }

    static Map<String, Object> order(Map<String, Object> u, int sum, String channel) {
        need(sum >= 0, "1", "Bad amount");
        Map<String, Object> o = m("_id", newId(), "user_id", s(u, "_id"), "sum", sum, "channel", channel, "paid", false, "time", System.currentTimeMillis());
        st().orders.put(s(o, "_id"), o);
        return o;
    }

    /** Marks an order paid and credits its coins, or VIP for a zero-coin product. */
    static void paid(Map<String, Object> o, Map<String, Object> u, String product, int coins, String proxy) {
        o.put("paid", true);
        o.put("product", product);
        o.put("proxy", proxy == null ? "" : proxy);
        if (coins > 0) {
            o.put("sum", coins);
            st().credit(u, coins, "balance", "recharge");
        } else {
            u.put("chat_vip", true);
            addVip(u, 30);
        }
    }
}
