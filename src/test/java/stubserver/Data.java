/*
 * Gives tests static reads of StubServer's store: one user's record, a numeric field of it, and
 * the recorded calls and gift-log lists, returned as the store's own list objects.
 */
package stubserver;

import java.util.List;
import java.util.Map;

/** Tests' view of the stand-in backend's store (its fields are package-private). */
public final class Data {

    private Data() {
    }

    public static Map<String, Object> user(String id) {
        return StubServer.store().users.get(id);
    }

    public static int number(String userId, String key) {
        Object v = user(userId).get(key);
        // An absent key reads as 0.
        return v == null ? 0 : ((Number) v).intValue();
    }

    public static List<Map<String, Object>> calls() {
        return StubServer.store().calls;
    }

    public static List<Map<String, Object>> giftLog() {
        return StubServer.store().giftLog;
    }
}
