package stubserver;

/** Test access to the stand-in backend's room and clan data. */
public final class RoomData {
    private RoomData() {
    }

    /** The user on a seat of the room (null when free) and the seat's status. */
    public static String seatUser(String room, int index) {
        String[] users = StubServer.store().micUsers.get(room);
        return users == null ? null : users[index];
    }

    public static int seatStatus(String room, int index) {
        int[] status = StubServer.store().micStatus.get(room);
        return status == null ? 0 : status[index];
    }

    public static void seat(String room, int index, String userId, int status) {
        Store st = StubServer.store();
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
}
