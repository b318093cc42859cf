package stubserver;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/** Test-side access to the stand-in backend's store: arranges and checks the videos, likes and gift records. */
public final class Arrange {

    private Arrange() {
    }

    public static List<Map<String, Object>> videos() {
        return StubServer.store().videos;
    }

    public static List<Map<String, Object>> topics() {
        return StubServer.store().topics;
    }

    public static Set<String> likes() {
        return StubServer.store().likes;
    }

    /** A clip of the user in the topic, created at the given time. */
    public static void video(String id, String topicId, String userId, long time) {
        videos().add(StubServer.m("_id", id, "topic_id", topicId, "user_id", userId, "content", "Clip " + id,
                "resid", id + ".mp4", "favor_count", 0, "create_time", time));
    }

    public static List<Object> follows(String userId) {
        return StubServer.list(StubServer.store().users.get(userId), "follows");
    }

    public static void follow(String from, String to) {
        follows(from).add(to);
    }

    /** A copy of a seeded user under a new id and name. */
    public static void user(String id, String name, String from) {
        Map<String, Object> u = new LinkedHashMap<>(StubServer.store().users.get(from));
        u.put("_id", id);
        u.put("nick_name", name);
        StubServer.store().users.put(id, u);
    }

    /** A gift record: num and charm count for the receiver, charm as cost for the sender; weeksBack 0 = this week. */
    public static void gift(String from, String to, int num, int charm, int weeksBack) {
        StubServer.store().giftLog.add(StubServer.m("from", from, "to", to, "num", num, "charm", charm, "cost", charm,
                "type", "chatlive", "time", StubServer.weekStart(weeksBack) + 60000));
    }

    /** The route answers the next call with a failure, then works again. */
    public static void failOnce(String path) {
        Routes.Route real = Routes.ROUTES.get(path);
        Routes.ROUTES.put(path, r -> {
            Routes.ROUTES.put(path, real);
            throw new StubServer.Fail("1", "Server busy");
        });
    }
}
