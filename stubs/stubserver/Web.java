// Stand-in backend (part of the app's server stand-in): the web pages the app opens (help, terms, level, invite, clan creation, web pay).
package stubserver;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Map;

import static stubserver.StubServer.*;

class Web {
    /** The scheme the app's web views catch. */
    private static final String APP = "jianyue://";

    static String page(Req r) throws IOException {
        Store st = StubServer.store;
        String name = r.path.substring(4);
        switch (name) {
            case "clan.create": {
                if (!r.has("name")) {
                    return html("Create a clan", "<form method='post'><input type='hidden' name='user_id' value='" + esc(r.p("user_id")) + "'>"
                            + "<p>Name <input name='name'></p><p>About <input name='desc'></p><p>Price: " + st.price("clan_create")
                            + " coins</p><button type='submit'>Create</button></form>");
                }
                String target;
                try {
                    target = APP + "create/?status=0&clan_id=" + Clans.create(st.user(r.p("user_id")), r.p("name"), r.p("desc"), "");
                } catch (Fail f) {
                    target = APP + "create/?status=" + f.code;
                }
                return html("Create a clan", "<a id='go' href='" + target + "'>Continue</a><script>location.href='" + target + "';</script>");
            }
            case "pay": {
                Map<String, Object> u = st.user(r.p("user_id"));
                Map<String, Object> products = st.cfg("google_products");
                String item = r.p("item");
                Integer coins = item.matches("\\d+") ? Integer.valueOf(item) : products.containsKey(item) ? n(products, item) : null;
                if (coins == null) return html("Pay", "<p>Unknown item</p>");
                if (!r.has("confirm")) {
                    return html("Pay", "<p>" + esc(s(u, "nick_name")) + ": " + (coins > 0 ? coins + " coins" : "VIP 30 days") + "</p>"
                            + "<form method='post'><input type='hidden' name='user_id' value='" + esc(s(u, "_id")) + "'><input type='hidden' name='item' value='"
                            + esc(item) + "'><input type='hidden' name='confirm' value='1'><button type='submit'>Pay</button></form>");
                }
                // The payment service can't be reached here, so nothing is ever charged or credited.
                return html("Pay", "<p>Payment not completed: the payment service can't be reached. Nothing was charged.</p>");
            }
            case "level.html": {
                Map<String, Object> u = st.user(r.p("user_id"));
                int lv = Store.level(u);
                return html("Level", "<p>Level " + lv + "</p><p>Exp " + n(u, "exp") + " / " + Store.threshold(lv + 1) + "</p>"
                        + "<p>Sign in daily, send gifts, buy vehicles and send room messages to gain exp.</p>");
            }
            case "invite.html": {
                Map<String, Object> me = st.user(r.p("user_id"));
                StringBuilder b = new StringBuilder("<p>Your invite code: 9" + s(me, "_id") + "</p>");
                String clan = Clans.clanOf(s(me, "_id"));
                if (clan != null) {
                    b.append("<p><a href='").append(APP).append("chatroom?id=").append(clan).append("'>Join me in the ")
                            .append(esc(s(st.clan(clan), "name"))).append(" room</a></p>");
                }
                b.append("<ul>");
                for (Map<String, Object> u : st.users.values()) {
                    if (s(me, "_id").equals(s(u, "invited_by"))) {
                        b.append("<li><a href='").append(APP).append("get_user_detail?user_id=").append(s(u, "_id")).append("'>")
                                .append(esc(s(u, "nick_name"))).append("</a></li>");
                    }
                }
                return html("Invite friends", b.append("</ul>").toString());
            }
            default: {
                File f = new File(new File(dataDir, "web"), name);
                if (name.contains("/") || name.contains("..") || !f.isFile()) return html("Not found", "<p>No such page</p>");
                return new String(Files.readAllBytes(f.toPath()), StandardCharsets.UTF_8);
            }
        }
    }

    private static String html(String title, String body) {
        return "<!DOCTYPE html><html><head><meta charset='utf-8'><meta name='viewport' content='width=device-width'><title>"
                + title + "</title></head><body><h3>" + title + "</h3>" + body + "</body></html>";
    }

    private static String esc(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("'", "&#39;");
    }
}
