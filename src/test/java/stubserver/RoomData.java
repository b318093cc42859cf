/*
 * Lets tests read and set StubServer's per-room seat arrays and clan records directly in its
 * store, so later reads from the same store see the change at once. Clan helpers edit the clan
 * maps in place through StubServer's list and role helpers.
 */
package stubserver;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/** Test access to the stand-in backend's room and clan data. */
public final class RoomData {
    private RoomData() {
    }

    /** The user on a seat of the room (null when free) and the seat's status. */
    public static String seatUser(String room, int index) {
        String[] users = StubServer.store().micUsers.get(room);
        // A room never seated reads as free, and its seat status reads as 0; an index past the
        // array's end throws ArrayIndexOutOfBoundsException.
        return users == null ? null : users[index];
    }

    public static int seatStatus(String room, int index) {
        int[] status = StubServer.store().micStatus.get(room);
        return status == null ? 0 : status[index];
    }

    public static void seat(String room, int index, String userId, int status) {
        Store st = StubServer.store();
        // A room with no arrays yet gets four seats on its first write, so for such a room the
        // index must be 0 to 3.
        st.micUsers.computeIfAbsent(room, k -> new String[4])[index] = userId;
        st.micStatus.computeIfAbsent(room, k -> new int[4])[index] = status;
    }

    public static String role(String clanId, String userId) {
        return StubServer.store().role(StubServer.store().clans.get(clanId), userId);
    }

    /** Puts an application to join the clan on record. */
    public static void apply(String clanId, String userId) {
        StubServer.list(StubServer.store().clans.get(clanId), "apply").add(userId);
    }

    /** Adds clans like the seed's second one (ids clan-0, clan-1, ...). */
    public static void addClans(int n) {
        // Each clan is a shallow copy: fields not reset below keep sharing their objects with the
        // seed clan. The member, deputy and apply lists are made fresh, so each copy starts empty.
        Map<String, Object> like = StubServer.store().clans.get("5f0c1a2b3c4d5e6f7a8b9c02");
        for (int i = 0; i < n; i++) {
            Map<String, Object> c = new HashMap<>(like);
            c.put("_id", "clan-" + i);
            c.put("name", "Clan " + i);
            c.put("chief", "");
            c.put("members", new ArrayList<>());
            c.put("deputy_chiefs", new ArrayList<>());
            c.put("apply", new ArrayList<>());
            StubServer.store().clans.put("clan-" + i, c);
        }
    }

    public static void removeMember(String clanId, String userId) {
        StubServer.list(StubServer.store().clans.get(clanId), "members").remove(userId);
    }

    public static String clanNamed(String name) {
        // Returns the id of the first match in the map's iteration order, or null when no clan has
        // that name.
        for (Map<String, Object> c : StubServer.store().clans.values()) if (name.equals(c.get("name"))) return (String) c.get("_id");
        return null;
    }

    public static int balance(String userId) {
        return StubServer.n(StubServer.store().users.get(userId), "balance");
    }
}
