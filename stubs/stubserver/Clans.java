// Stand-in backend (part of the app's server stand-in): clan and voice-room routes (a room is a clan; its id is 24 hex).
package stubserver;

import android.net.Uri;

import com.EvlaLio.MSchat.ui.message.RongCallMessage;

import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;
import io.rong.imlib.model.UserInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import static stubserver.StubServer.*;

class Clans {
    private static final List<String> ROLES = List.of("tourist", "member", "deputychief", "chief");

    private static Store st() {
        return StubServer.store;
    }

    private static void R(String path, Routes.Route h) {
        Routes.ROUTES.put(path, h);
    }

    /** The acting user: the session's. */
    private static String actor(Req r) {
        return s(st().me(r), "_id");
    }

    private static int rank(Map<String, Object> c, String uid) {
        return ROLES.indexOf(st().role(c, uid));
    }

    private static boolean superAdmin(String uid) {
        return list(st().seed, "super_admin").contains(uid);
    }

    static String clanOf(String uid) {
        for (Map<String, Object> c : st().clans.values()) if (!st().role(c, uid).equals("tourist")) return s(c, "_id");
        return null;
    }

    private static void removeMember(Map<String, Object> c, String uid) {
        list(c, "members").remove(uid);
        list(c, "deputy_chiefs").remove(uid);
    }

    /** Chief or deputy (or a super admin) acting on someone of a lower role. */
    private static Map<String, Object> manage(Req r, String targetKey) {
        String me = actor(r);
        Map<String, Object> c = st().clan(r.p("clan_id"));
        String target = r.p(targetKey);
        boolean allowed = superAdmin(me) || (rank(c, me) >= 2 && rank(c, me) > rank(c, target));
        if (!allowed) throw new Fail("1", "You have no right to do this");
        return c;
    }

    /** The clan screens load the avatar they are given as it is: a full URL of its res/ file. */
    private static Map<String, Object> url(Map<String, Object> item) {
        if (!s(item, "avatar").isEmpty()) item.put("avatar", baseUrl() + "res/" + s(item, "avatar"));
        return item;
    }

    static void add() {
        R("api/clan.list", r -> {
            List<Object> out = new ArrayList<>();
            for (Map<String, Object> c : st().clans.values()) out.add(url(st().clanItem(c, r.s.userId)));
            return m("clans", Store.page(out, r.i("page", 0), 20));
        });
        R("api/clan.special", r -> {
            String uid = r.s.userId;
            String mine = uid == null ? null : clanOf(uid);
            List<Object> official = new ArrayList<>();
            for (Map<String, Object> c : st().clans.values()) if (b(c, "official")) official.add(url(st().clanItem(c, uid)));
            Map<String, Object> d = m("official_clan", official);
            if (mine != null) d.put("my_clan", url(st().clanItem(st().clan(mine), uid)));
            return d;
        });
        R("api/clan.batch", r -> {
            List<Object> out = new ArrayList<>();
            for (String id : r.p("clan_ids").split(",")) {
                Map<String, Object> c = st().clans.get(id.trim());
                if (c != null) out.add(url(st().clanItem(c, r.s.userId)));
            }
            return m("clans", out);
        });
        R("api/clan.detail", r -> {
            Map<String, Object> c = st().clan(r.p("clan_id"));
            String uid = r.s.userId != null ? r.s.userId : r.p("user_id");
            List<Object> deputies = new ArrayList<>(), members = new ArrayList<>(), apply = new ArrayList<>(), admins = new ArrayList<>();
            for (Object id : list(c, "deputy_chiefs")) deputies.add(url(st().member((String) id)));
            for (Object id : list(c, "members")) members.add(url(st().member((String) id)));
            for (Object id : list(c, "apply")) apply.add(url(st().member((String) id)));
            for (Object id : list(st().seed, "super_admin")) admins.add(m("user_id", id, "sign", sha256("user_id=" + id + "&key=" + KEY)));
            Map<String, Object> clan = m("_id", s(c, "_id"), "name", s(c, "name"), "avatar", s(c, "avatar"), "desc", s(c, "desc"),
                    "members_num", st().members(c), "limit", n(c, "limit"), "is_review", b(c, "is_review"),
                    "chief", url(st().member(s(c, "chief"))), "deputy_chiefs", deputies, "members", members, "apply", apply, "super_admin", admins);
            return m("position", st().role(c, uid), "clan", url(clan));
        });
        R("api/clan.create.check", r -> {
            Map<String, Object> u = st().me(r);
            if (clanOf(s(u, "_id")) != null) throw new Fail("203", "You are already in a clan");
            if (n(u, "balance") < st().price("clan_create")) throw new Fail("205", "Insufficient balance");
            return ok("success", m("price", st().price("clan_create")));
        });
        R("api/clan.create", r -> m("_id", create(st().me(r), r.p("name"), r.p("desc"), r.p("avatar"))));
        R("api/clan.apply", r -> {
            String me = actor(r);
            Map<String, Object> c = st().clan(r.p("clan_id"));
            if (clanOf(me) != null) throw new Fail("203", "You are already in a clan");
            if (st().members(c) >= n(c, "limit")) throw new Fail("1", "This clan is full");
            if (b(c, "is_review")) {
                if (!list(c, "apply").contains(me)) list(c, "apply").add(me);
                return ok("Your application was sent", null);
            }
            list(c, "members").add(me);
            return ok("You joined the clan", null);
        });
        R("api/clan.agree", r -> {
            Map<String, Object> c = manage(r, "apply_user_id");
            String who = r.p("apply_user_id");
            if (!list(c, "apply").remove(who)) throw new Fail("1", "No such application");
            if (clanOf(who) != null) throw new Fail("1", "This user is already in a clan");
            if (st().members(c) >= n(c, "limit")) throw new Fail("1", "This clan is full");
            list(c, "members").add(who);
            return ok("Agreed", null);
        });
        R("api/clan.refuse", r -> {
            Map<String, Object> c = manage(r, "apply_user_id");
            if (!list(c, "apply").remove(r.p("apply_user_id"))) throw new Fail("1", "No such application");
            return ok("Refused", null);
        });
        R("api/clan.kick", r -> {
            Map<String, Object> c = manage(r, "kick_user_id");
            if (rank(c, r.p("kick_user_id")) < 1) throw new Fail("1", "Not a member");
            removeMember(c, r.p("kick_user_id"));
            return ok("Removed from the clan", null);
        });
        R("api/clan.promote", r -> {
            Map<String, Object> c = st().clan(r.p("clan_id"));
            String who = r.p("p_user_id");
            if (!superAdmin(actor(r)) && !st().role(c, actor(r)).equals("chief")) throw new Fail("1", "Only the chief can promote");
            if (!st().role(c, who).equals("member")) throw new Fail("1", "Only a member can be promoted");
            list(c, "members").remove(who);
            list(c, "deputy_chiefs").add(who);
            return ok("Promoted", null);
        });
        R("api/clan.demote", r -> {
            Map<String, Object> c = st().clan(r.p("clan_id"));
            String who = r.p("d_user_id");
            if (!superAdmin(actor(r)) && !st().role(c, actor(r)).equals("chief")) throw new Fail("1", "Only the chief can demote");
            if (!st().role(c, who).equals("deputychief")) throw new Fail("1", "Not a deputy chief");
            list(c, "deputy_chiefs").remove(who);
            list(c, "members").add(who);
            return ok("Demoted", null);
        });
        R("api/clan.exit", r -> {
            String me = actor(r);
            Map<String, Object> c = st().clan(r.p("clan_id"));
            String role = st().role(c, me);
            if (role.equals("tourist")) throw new Fail("1", "You are not in this clan");
            if (role.equals("chief")) {
                if (st().members(c) > 1) throw new Fail("1", "The chief cannot leave a clan that has members");
                st().clans.remove(s(c, "_id"));
                return ok("The clan was closed", null);
            }
            removeMember(c, me);
            return ok("You left the clan", null);
        });
        R("api/clan.call", r -> {
            Map<String, Object> u = st().me(r);
            Map<String, Object> c = st().clan(r.p("clan_id"));
            if (rank(c, s(u, "_id")) < 1) throw new Fail("1", "You are not in this clan");
            int num = r.i("num", 0);
            if (num < (st().isVip(u) ? 0 : st().price("clan_call"))) throw new Fail("1", "Bad amount");
            st().pay(u, num, "balance", "clan call", "203");
            String text = s(u, "nick_name") + " calls you to the " + s(c, "name") + " room";
            List<Object> all = new ArrayList<>(list(c, "deputy_chiefs"));
            all.addAll(list(c, "members"));
            all.add(s(c, "chief"));
            for (Object id : all) {
                if (id.equals(s(u, "_id"))) continue;
                RongCallMessage call = RongCallMessage.obtain(text, s(c, "_id"), s(c, "name"), text);
                call.setUserInfo(new UserInfo(s(u, "_id"), s(u, "nick_name"), Uri.parse(s(u, "avatar"))));
                deliver(s(u, "_id"), (String) id, call);
            }
            return ok("Your clan members were called", st().balance(u));
        });

        // ---------------------------------------------------------- voice room
        R("api/room.mic.status", r -> {
            String room = r.p("chatroom_id");
            int[] status = mics(room);
            String[] users = st().micUsers.get(room);
            List<Object> out = new ArrayList<>();
            for (int i = 0; i < 4; i++) {
                Map<String, Object> u = users[i] == null ? null : st().users.get(users[i]);
                out.add(m("index", i, "status", status[i], "user", u == null ? null
                        : m("_id", s(u, "_id"), "nick_name", s(u, "nick_name"), "avatar", s(u, "avatar"), "gender", s(u, "gender"))));
            }
            return m("micstatus", out);
        });
        R("api/room.mic.change", r -> {
            String me = actor(r), room = r.p("chatroom_id");
            int idx = r.i("index", -1), change = r.i("change", -1);
            if (idx < 0 || idx > 3 || change < 0 || change > 4) throw new Fail("1", "Bad seat");
            int[] status = mics(room);
            String[] users = st().micUsers.get(room);
            String who = r.p("user_id");
            boolean self = who.equals(me) || (who.isEmpty() && me.equals(users[idx]));
            Map<String, Object> c = st().clans.get(room);
            // As the seat popup offers: a member or higher manages a seat that is empty or held by a lower rank.
            boolean boss = superAdmin(me) || (c != null && rank(c, me) >= 1 && (users[idx] == null || rank(c, me) > rank(c, users[idx])));
            if (!self && !boss) throw new Fail("1", "You have no right to do this");
            // The client sends the seat's new status and its user ("" leaves the seat empty).
            if (!who.isEmpty()) {
                if (status[idx] == 4 || (users[idx] != null && !users[idx].equals(who))) throw new Fail("1", "This seat is taken");
                for (int i = 0; i < 4; i++) if (who.equals(users[i])) { users[i] = null; status[i] = status[i] == 3 ? 3 : 0; }
            }
            users[idx] = who.isEmpty() ? null : who;
            status[idx] = change;
            return ok("success", m("index", idx, "status", status[idx]));
        });
        R("api/room.joined", r -> {
            Map<String, Object> c = st().clans.get(r.p("chatroom_id"));
            return m("is_join", c != null && rank(c, r.p("user_id").isEmpty() ? r.s.userId : r.p("user_id")) >= 1);
        });
        R("api/room.ban", r -> {
            String me = actor(r), room = r.p("chatroomId"), who = r.p("userId");
            Map<String, Object> c = st().clans.get(room);
            if (!superAdmin(me) && (c == null || rank(c, me) < 1 || rank(c, me) <= rank(c, who))) throw new Fail("1", "You have no right to do this");
            int minute = r.i("minute", 0) > 0 ? r.i("minute", 0) : 10;
            st().bans.computeIfAbsent(room, k -> new HashMap<>()).put(who, System.currentTimeMillis() + minute * 60000L);
            RongIMClient.chatRoomBan(room, who, minute);
            return m("minute", String.valueOf(minute), "nickname", s(st().user(who), "nick_name"));
        });
        R("api/room.unban", r -> {
            String me = actor(r), room = r.p("chatroomId"), who = r.p("userId");
            Map<String, Object> c = st().clans.get(room);
            if (!superAdmin(me) && (c == null || rank(c, me) < 1 || rank(c, me) <= rank(c, who))) throw new Fail("1", "You have no right to do this");
            st().bans.computeIfAbsent(room, k -> new HashMap<>()).remove(who);
            RongIMClient.chatRoomBan(room, who, 0);
            return m("nickname", s(st().user(who), "nick_name"));
        });
        R("api/room.ban.query", r -> {
            Long until = st().bans.computeIfAbsent(r.p("chatroomId"), k -> new HashMap<>()).get(r.p("userId"));
            boolean banned = until != null && until > System.currentTimeMillis();
            return m("status", banned ? "banned" : "allowed", "until", banned ? until : 0);
        });
        R("api/room.kick", r -> {
            String me = actor(r), room = r.p("chatroom_id"), who = r.p("user_id");
            Map<String, Object> c = st().clans.get(room);
            if (!superAdmin(me) && (c == null || rank(c, me) < 2 || rank(c, me) <= rank(c, who))) throw new Fail("1", "You have no right to do this");
            String[] users = st().micUsers.get(room);
            int[] status = mics(room);
            for (int i = 0; i < 4; i++) if (who.equals(users[i])) { users[i] = null; status[i] = status[i] == 3 ? 3 : 0; }
            RongIMClient.chatRoomKick(room, who, 10);
            return ok("Kicked out", null);
        });
        R("api/room.world.msg", r -> {
            Map<String, Object> u = st().me(r);
            st().pay(u, st().price("world_msg"), "balance", "world message", "202");
            st().addExp(u, st().price("world_msg") * n(st().cfg("level_rule"), "msg_chatroom_exp_multiple"));
            return ok("success", st().balance(u));
        });
    }

    /** Hands a private message to the chat stand-in as the real server's push does. */
    static void deliver(String from, String to, MessageContent content) {
        RongIMClient.getInstance().sendMessageAs(from, Message.obtain(to, Conversation.ConversationType.PRIVATE, content));
    }

    private static int[] mics(String room) {
        st().micUsers.computeIfAbsent(room, k -> new String[4]);
        return st().micStatus.computeIfAbsent(room, k -> new int[4]);
    }

    /** Makes a clan with the user as chief and charges the price; 203 = in a clan, 204 = name taken, 205 = balance. */
    static String create(Map<String, Object> u, String name, String desc, String avatar) {
        if (name.trim().isEmpty()) throw new Fail("1", "Please enter a clan name");
        if (clanOf(s(u, "_id")) != null) throw new Fail("203", "You are already in a clan");
        for (Map<String, Object> c : st().clans.values()) if (s(c, "name").equalsIgnoreCase(name.trim())) throw new Fail("204", "This clan name is taken");
        st().pay(u, st().price("clan_create"), "balance", "clan", "205");
        String id = newId();
        st().clans.put(id, m("_id", id, "name", name.trim(), "avatar", avatar.isEmpty() ? "clan.png" : avatar, "desc", desc, "limit", 50,
                "is_review", false, "official", false, "chief", s(u, "_id"), "deputy_chiefs", new ArrayList<>(), "members", new ArrayList<>(),
                "apply", new ArrayList<>(), "liveness_num", "0", "liveness_color", "#4CAF50"));
        return id;
    }
}
