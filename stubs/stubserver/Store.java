// Stand-in backend (part of the app's server stand-in): the in-memory store, its rules and the reply shapes the app parses.
package stubserver;

import java.time.Instant;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import static stubserver.StubServer.*;

public class Store {
    final Map<String, Object> seed;
    final Map<String, Map<String, Object>> users = new LinkedHashMap<>();
    final Map<String, Map<String, Object>> clans = new LinkedHashMap<>();
    final List<Map<String, Object>> gifts = new ArrayList<>();
    final List<Map<String, Object>> vehicles = new ArrayList<>();
    final List<Map<String, Object>> topics = new ArrayList<>();
    final List<Map<String, Object>> videos = new ArrayList<>();
    final List<Map<String, Object>> giftLog = new ArrayList<>();
    final List<Map<String, Object>> calls = new ArrayList<>();
    public final List<Map<String, Object>> reports = new ArrayList<>();
    final Map<String, Map<String, Object>> orders = new HashMap<>();
    final Map<String, Session> sessions = new HashMap<>();
    final Map<String, int[]> micStatus = new HashMap<>();
    final Map<String, String[]> micUsers = new HashMap<>();
    final Map<String, Map<String, Long>> bans = new HashMap<>();
    final Set<String> favors = new HashSet<>();
    final Set<String> likes = new HashSet<>();
    private int seq = 20000;

    Store(String json) {
        seed = map(Json.parse(json));
        for (Object o : list(seed, "users")) users.put(s(map(o), "_id"), map(o));
        for (Object o : list(seed, "clans")) clans.put(s(map(o), "_id"), map(o));
        for (Object o : list(seed, "gifts")) gifts.add(map(o));
        for (Object o : list(seed, "vehicles")) vehicles.add(map(o));
        for (Object o : list(seed, "topics")) topics.add(map(o));
        for (Object o : list(seed, "videos")) videos.add(map(o));
    }

    public Map<String, Object> cfg(String k) {
        return map(seed.get(k));
    }

    int price(String k) {
        return n(cfg("prices"), k);
    }

    // ------------------------------------------------------------------ sessions and users

    /** The session of a cookie; an unknown or missing one starts an anonymous session. */
    Session session(String token) {
        Session s = token == null ? null : sessions.get(token);
        if (s == null) {
            s = new Session();
            s.token = UUID.randomUUID().toString().replace("-", "");
            sessions.put(s.token, s);
        }
        return s;
    }

    /** Signs the user in on this session under a new token (sent back as Set-Cookie). */
    void login(Session s, Map<String, Object> u) {
        sessions.remove(s.token);
        s.token = UUID.randomUUID().toString().replace("-", "");
        s.userId = s(u, "_id");
        sessions.put(s.token, s);
        u.put("last_login_time", System.currentTimeMillis());
    }

    Map<String, Object> me(Req r) {
        Map<String, Object> u = r.s.userId == null ? null : users.get(r.s.userId);
        if (u == null) throw new Fail("1003", "Please sign in");
        return u;
    }

    public Map<String, Object> user(String id) {
        Map<String, Object> u = users.get(id);
        if (u == null) throw new Fail("1", "No such user");
        return u;
    }

    public Map<String, Object> newUser(String name, String gender, String birthday, String city, String avatar) {
        String id = String.valueOf(++seq);
        while (users.containsKey(id)) id = String.valueOf(++seq);
        Map<String, Object> u = m("_id", id, "nick_name", name.isEmpty() ? "User" + id : name,
                "gender", gender.isEmpty() ? "male" : gender, "birthday", birthday.isEmpty() ? "1990-01-01" : birthday,
                "city", city, "avatar", avatar.isEmpty() ? "avatar_" + (gender.equals("female") ? "female" : "male") + ".png" : avatar,
                "cover_img", "", "balance", 0, "withdraw_balance", 0, "uto", 0, "exp", 0, "is_live", false, "is_anchor", false,
                "video_pay", "20", "audio_pay", "10", "video_enable", "true", "personal_desc", "", "lat", 0, "lng", 0,
                "create_time", System.currentTimeMillis());
        users.put(id, u);
        return u;
    }

    /** A fresh chat token for the user, also handed to the RongCloud stand-in. */
    String ryToken(Map<String, Object> u) {
        String t = "ry-" + s(u, "_id") + "-" + UUID.randomUUID().toString().substring(0, 8);
        u.put("ry_token", t);
        registerRongToken(t, s(u, "_id"));
        return t;
    }

    Map<String, Object> byField(String k, String v) {
        if (v == null || v.isEmpty()) return null;
        for (Map<String, Object> u : users.values()) if (v.equals(s(u, k))) return u;
        return null;
    }

    boolean follows(Map<String, Object> a, Map<String, Object> b) {
        return a != null && list(a, "follows").contains(s(b, "_id"));
    }

    // ------------------------------------------------------------------ money, exp

    /** Takes amount of the field ("balance" or "uto"); short funds answer failCode. */
    void pay(Map<String, Object> u, int amount, String field, String reason, String failCode) {
        if (amount < 0) throw new Fail("1", "Bad amount");
        if (n(u, field) < amount) throw new Fail(failCode, "Insufficient balance");
        u.put(field, n(u, field) - amount);
        if (amount > 0) bill(u, amount, "expend", reason);
    }

    void credit(Map<String, Object> u, int amount, String field, String reason) {
        u.put(field, n(u, field) + amount);
        if (amount > 0) bill(u, amount, "income", reason);
    }

    void bill(Map<String, Object> u, int sum, String type, String reason) {
        list(u, "bills").add(0, m("_id", newId(), "sum", String.valueOf(sum), "type", type, "sub_type", reason,
                "create_time", String.valueOf(System.currentTimeMillis()), "status", "success", "dealSec", 0));
    }

    static int threshold(int level) {
        return 100 * level * level;
    }

    static int level(Map<String, Object> u) {
        int lv = 0;
        while (threshold(lv + 1) <= n(u, "exp")) lv++;
        return lv;
    }

    void addExp(Map<String, Object> u, int exp) {
        u.put("exp", n(u, "exp") + exp);
    }

    boolean isVip(Map<String, Object> u) {
        return l(u, "vip_until") > System.currentTimeMillis();
    }

    // ------------------------------------------------------------------ signed values

    Map<String, Object> balance(Map<String, Object> u) {
        String b = String.valueOf(n(u, "balance")), w = String.valueOf(n(u, "withdraw_balance"));
        return m("balance", b, "withdraw_balance", w, "uto", String.valueOf(n(u, "uto")),
                "sign", sha256("balance=" + b + "&withdraw_balance=" + w + "&key=" + KEY));
    }

    Map<String, Object> signedLevel(Map<String, Object> u) {
        int lv = level(u);
        return m("user_level", lv, "sign", sha256("_id=" + s(u, "_id") + "&user_level=" + lv + "&key=" + KEY));
    }

    /** This week's 0-based place on a board (99 when absent), signed. */
    Map<String, Object> signedRank(Map<String, Object> u, String kind) {
        int rank = 99;
        List<Object[]> board = board(kind, 0);
        for (int i = 0; i < board.size(); i++) if (board.get(i)[0].equals(s(u, "_id"))) rank = i;
        return m("rank", rank, "sign", sha256("_id=" + s(u, "_id") + "&rank=" + rank + "&key=" + KEY));
    }

    // ------------------------------------------------------------------ boards from the gift log

    /** [userId, score] sorted by score: charm/popularity = received, riche/distinction = spent, sentiment = gifts received. */
    List<Object[]> board(String kind, int weeksBack) {
        long from = weekStart(weeksBack), to = weekStart(weeksBack - 1);
        boolean uto = kind.equals("popularity") || kind.equals("distinction");
        boolean received = !kind.equals("riche") && !kind.equals("distinction");
        Map<String, Integer> score = new LinkedHashMap<>();
        for (Map<String, Object> g : giftLog) {
            long t = l(g, "time");
            if (t < from || t >= to) continue;
            if (!kind.equals("sentiment") && uto != "uto".equals(s(g, "type"))) continue;
            String who = s(g, received ? "to" : "from");
            int add = kind.equals("sentiment") ? n(g, "num") : received ? n(g, "charm") : n(g, "cost");
            score.merge(who, add, Integer::sum);
        }
        List<Object[]> out = new ArrayList<>();
        for (Map.Entry<String, Integer> e : score.entrySet()) {
            if (users.containsKey(e.getKey())) out.add(new Object[]{e.getKey(), e.getValue()});
        }
        out.sort(Comparator.comparing((Object[] a) -> (Integer) a[1]).reversed());
        return out;
    }

    /** {items[], score, range, distance} of one board page; range is the viewer's 0-based place or "", distance the gap to the place above (first place: its lead). */
    Map<String, Object> boardPage(String kind, int weeksBack, int page, String itemsKey, String rangeKey, Map<String, Object> viewer) {
        List<Object[]> board = board(kind, weeksBack);
        List<Object> items = new ArrayList<>();
        String score = "0", range = "", distance = "0";
        for (int i = 0; i < board.size(); i++) {
            String uid = (String) board.get(i)[0];
            int sc = (Integer) board.get(i)[1];
            if (viewer != null && uid.equals(s(viewer, "_id"))) {
                score = String.valueOf(sc);
                range = String.valueOf(i);
                distance = String.valueOf(i == 0 ? (board.size() > 1 ? sc - (Integer) board.get(1)[1] : 0) : (Integer) board.get(i - 1)[1] - sc);
            }
            if (i >= page * 20 && i < page * 20 + 20) {
                Map<String, Object> u = users.get(uid);
                Map<String, Object> it = m("_id", uid, "id", Integer.parseInt(uid), "nick_name", s(u, "nick_name"),
                        "avatar", s(u, "avatar"), "gender", s(u, "gender"), "age", age(s(u, "birthday")), "score", sc, "rank", i);
                if (rangeKey != null) it.put(rangeKey, i);
                items.add(it);
            }
        }
        return m(itemsKey, items, "score", score, "range", range, "distance", distance);
    }

    // ------------------------------------------------------------------ views

    Map<String, Object> tag(Map<String, Object> u) {
        if (b(u, "is_anchor")) return m("tag", "Anchor", "color", "#FF4081");
        if (isVip(u)) return m("tag", "VIP", "color", "#FFB300");
        return m("tag", "", "color", "#9E9E9E");
    }

    /** The user fields the list beans (UserList.users, HotUserInfo, ShortVideo, ChatRoomUser, ...) read. */
    Map<String, Object> card(Map<String, Object> u, Map<String, Object> viewer) {
        String id = s(u, "_id");
        boolean online = "online".equals(s(u, "status")) || b(u, "is_live");
        return m("_id", id, "user_id", id, "userId", id, "nick_name", s(u, "nick_name"), "nickName", s(u, "nick_name"),
                "gender", s(u, "gender"), "age", String.valueOf(age(s(u, "birthday"))), "avatar", s(u, "avatar"),
                "cover_img", s(u, "cover_img").isEmpty() ? s(u, "avatar") : s(u, "cover_img"),
                "personal_desc", s(u, "personal_desc"), "city", s(u, "city"), "video_pay", s(u, "video_pay"),
                "audio_pay", s(u, "audio_pay"), "video_enable", s(u, "video_enable"),
                "is_favorite", String.valueOf(follows(viewer, u)), "is_online", String.valueOf(online),
                "online", online ? "1" : "0", "is_live", b(u, "is_live"), "is_anchor", b(u, "is_anchor"),
                "is_verified_video", String.valueOf(b(u, "is_verified_video")), "is_verified_zhima", "false",
                "connect_rate", "100", "level", level(u), "last_login_time", s(u, "last_login_time"),
                "last_login_time_str", "", "distance", "", "user_tag", tag(u));
    }

    /** The profile fields the data tab shows and the edit-profile screen sets. */
    static final String[] DATA_FIELDS = {"height", "weight", "job", "chat", "date_way", "expertise", "request"};

    /** domain.UserDetail */
    Map<String, Object> detail(Map<String, Object> u, Map<String, Object> viewer) {
        Map<String, Object> d = card(u, viewer);
        for (String k : DATA_FIELDS) d.put(k, s(u, k));
        d.put("video_url", s(u, "video_url"));
        d.put("level", signedLevel(u));
        d.put("charm", signedRank(u, "charm"));
        d.put("riche", signedRank(u, "riche"));
        d.put("popularity", signedRank(u, "popularity"));
        d.put("distinction", signedRank(u, "distinction"));
        d.put("album", list(u, "album"));
        d.put("vehicleList", cars(u));
        d.put("gift_send", giftSummary(s(u, "_id"), "from"));
        d.put("gift_receive", giftSummary(s(u, "_id"), "to"));
        return d;
    }

    /** [{name, cover, count}] of the gifts a user sent ("from") or received ("to"). */
    List<Object> giftSummary(String uid, String side) {
        Map<String, Map<String, Object>> byGift = new LinkedHashMap<>();
        for (Map<String, Object> g : giftLog) {
            if (!uid.equals(s(g, side))) continue;
            Map<String, Object> gift = gift(s(g, "gift_id"));
            Map<String, Object> row = byGift.computeIfAbsent(s(g, "gift_id"),
                    k -> m("name", s(gift, "name"), "cover", s(gift, "cover"), "count", 0));
            row.put("count", n(row, "count") + n(g, "num"));
        }
        return new ArrayList<>(byGift.values());
    }

    /** The static fields of domain.InfoDetail. */
    Map<String, Object> info(Map<String, Object> u) {
        List<Object> driving = new ArrayList<>();
        for (Object c : cars(u)) if (b(map(c), "is_drive")) driving.add(c);
        String clan = "";
        for (Map<String, Object> c : clans.values()) if (!role(c, s(u, "_id")).equals("tourist")) clan = s(c, "_id");
        Map<String, Object> d = card(u, null);
        d.put("invite_code", "9" + s(u, "_id"));
        d.put("mobile", s(u, "mobile"));
        for (String k : DATA_FIELDS) d.put(k, s(u, k));
        d.put("birthday", s(u, "birthday"));
        d.put("is_vip", String.valueOf(isVip(u)));
        d.put("vip_until", l(u, "vip_until"));
        d.put("isChatVip", isVip(u) || b(u, "chat_vip"));
        d.put("isWhiteLive", String.valueOf(b(u, "is_live")));
        d.put("is_special", Integer.parseInt(s(u, "_id")) <= 27 && Integer.parseInt(s(u, "_id")) >= 25);
        d.put("my_clanid", clan);
        d.put("anchor_text", b(u, "is_anchor") ? "Anchor" : "");
        d.put("user_level", signedLevel(u));
        d.put("share", m("share_url", getBase() + "web/invite.html?user_id=" + s(u, "_id"), "title", "Join me",
                "content", "Chat and meet new friends", "thumbnail", "launch.png"));
        d.put("nowDrivier", driving.isEmpty() ? null : driving.get(0));
        d.put("balance", balance(u));
        return d;
    }

    static String getBase() {
        return baseUrl();
    }

    Map<String, Object> gift(String id) {
        for (Map<String, Object> g : gifts) if (s(g, "_id").equals(id)) return g;
        throw new Fail("1", "No such gift");
    }

    Map<String, Object> vehicle(String id) {
        for (Map<String, Object> v : vehicles) if (s(v, "vehicle_id").equals(id)) return v;
        throw new Fail("1", "No such vehicle");
    }

    /** domain.MyDrivier items of the cars still valid. */
    List<Object> cars(Map<String, Object> u) {
        List<Object> out = new ArrayList<>();
        for (Object o : list(u, "cars")) {
            Map<String, Object> c = map(o);
            if (l(c, "expire_time") < System.currentTimeMillis()) continue;
            Map<String, Object> v = vehicle(s(c, "vehicle_id"));
            out.add(m("vehicle_id", s(v, "vehicle_id"), "name", s(v, "name"), "image", s(v, "image"), "price", n(v, "price"),
                    "type", s(v, "type"), "expire_time", l(c, "expire_time"), "is_drive", b(c, "is_drive"), "grade", 1));
        }
        return out;
    }

    // ------------------------------------------------------------------ clans

    String role(Map<String, Object> c, String uid) {
        if (uid == null) return "tourist";
        if (uid.equals(s(c, "chief"))) return "chief";
        if (list(c, "deputy_chiefs").contains(uid)) return "deputychief";
        if (list(c, "members").contains(uid)) return "member";
        return "tourist";
    }

    int members(Map<String, Object> c) {
        return 1 + list(c, "deputy_chiefs").size() + list(c, "members").size();
    }

    Map<String, Object> clan(String id) {
        Map<String, Object> c = clans.get(id);
        if (c == null) throw new Fail("1", "No such clan");
        return c;
    }

    Map<String, Object> clanItem(Map<String, Object> c, String uid) {
        Map<String, Object> chief = users.get(s(c, "chief"));
        return m("_id", s(c, "_id"), "name", s(c, "name"), "avatar", s(c, "avatar"), "nick_name", s(c, "name"),
                "chief_name", chief == null ? "" : s(chief, "nick_name"), "members_num", members(c), "limit", n(c, "limit"),
                "is_review", b(c, "is_review"), "myclan", !role(c, uid).equals("tourist"), "liveness_num", s(c, "liveness_num"),
                "clan_info", s(c, "desc"), "liveness_color", s(c, "liveness_color"));
    }

    Map<String, Object> member(String uid) {
        Map<String, Object> u = users.get(uid);
        if (u == null) return m("user_id", uid);
        return m("user_id", uid, "nick_name", s(u, "nick_name"), "avatar", s(u, "avatar"), "age", String.valueOf(age(s(u, "birthday"))),
                "gender", s(u, "gender"), "bill", String.valueOf(n(u, "charm")), "last_login_time", lastLogin(u));
    }

    /** The last sign-in as the clan screens show it ("" before the first). */
    private static String lastLogin(Map<String, Object> u) {
        Object t = u.get("last_login_time");
        return t == null ? "" : DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm").withZone(ZoneId.systemDefault())
                .format(Instant.ofEpochMilli(((Number) t).longValue()));
    }

    // ------------------------------------------------------------------ topics and videos

    /** TopicDetailsList.ListBean */
    Map<String, Object> videoItem(Map<String, Object> v, Map<String, Object> viewer) {
        Map<String, Object> u = users.get(s(v, "user_id"));
        Map<String, Object> t = null;
        for (Map<String, Object> x : topics) if (s(x, "_id").equals(s(v, "topic_id"))) t = x;
        boolean fav = viewer != null && favors.contains(s(viewer, "_id") + "|" + s(v, "_id"));
        return m("_id", s(v, "_id"), "user_id", s(v, "user_id"), "nick_name", u == null ? "" : s(u, "nick_name"),
                "avatar", u == null ? "" : s(u, "avatar"), "content", s(v, "content"), "resid", s(v, "resid"),
                "topic_id", s(v, "topic_id"), "favor_count", n(v, "favor_count"), "is_like", fav, "is_favorite", u != null && follows(viewer, u),
                "is_follow", u != null && follows(viewer, u), "is_anchor", u != null && b(u, "is_anchor"),
                "create_time", l(v, "create_time"), "topic", m("id", t == null ? "" : s(t, "_id"), "content", t == null ? "" : s(t, "content")));
    }

    Map<String, Object> topicItem(Map<String, Object> t) {
        Map<String, Object> u = users.get(s(t, "user_id"));
        int count = 0;
        for (Map<String, Object> v : videos) if (s(v, "topic_id").equals(s(t, "_id"))) count++;
        return m("_id", s(t, "_id"), "content", s(t, "content"), "count", count, "user_id", s(t, "user_id"),
                "nick_name", u == null ? "" : s(u, "nick_name"), "avatar", u == null ? "" : s(u, "avatar"),
                "is_anchor", u != null && b(u, "is_anchor"), "create_time", l(t, "create_time"));
    }

    /** bean.ShortVideo */
    Map<String, Object> shortVideo(Map<String, Object> v, Map<String, Object> viewer) {
        Map<String, Object> u = users.get(s(v, "user_id"));
        Map<String, Object> d = card(u, viewer);
        int likesCount = 0;
        for (String k : likes) if (k.endsWith("|" + s(v, "_id"))) likesCount++;
        d.put("resourceId", s(v, "resid"));
        d.put("videoId", s(v, "_id"));
        d.put("video_url", s(v, "resid"));
        d.put("isLike", viewer != null && likes.contains(s(viewer, "_id") + "|" + s(v, "_id")));
        d.put("likesCount", likesCount);
        d.put("is_online", "true".equals(d.get("is_online")));
        d.put("video_enable", "true".equals(d.get("video_enable")));
        d.put("is_video_cover", s(v, "resid").equals(s(u, "video_url")));
        return d;
    }

    /** Newest first; page > 0 with a last_update cursor gives the items older than it, else page*size. */
    static <T extends Map<String, Object>> List<T> cursorPage(List<T> all, Req r, int size) {
        List<T> sorted = new ArrayList<>(all);
        sorted.sort(Comparator.comparing((T x) -> l(x, "create_time")).reversed());
        long cursor;
        try {
            cursor = (long) Double.parseDouble(r.p("last_update"));
        } catch (Exception e) {
            cursor = 0;
        }
        int page = r.i("page", -1);
        if (cursor > 0 && page != 0) {
            List<T> older = new ArrayList<>();
            for (T x : sorted) if (l(x, "create_time") < cursor) older.add(x);
            return older.subList(0, Math.min(size, older.size()));
        }
        return page(sorted, Math.max(page, 0), size);
    }

    static <T> List<T> page(List<T> all, int page, int size) {
        int from = Math.min(all.size(), page * size);
        return new ArrayList<>(all.subList(from, Math.min(all.size(), from + size)));
    }
}
