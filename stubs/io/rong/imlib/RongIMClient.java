// Stand-in for RongCloud's RongIMClient (not served here): a plain in-process IM with no network.
/*
 * Messages are kept per user and conversation in this JVM; only the connected user gets listener calls.
 * Contract with the stand-in backend and tests:
 *  - registerToken(token, userId): the backend records every token it issues; connect() accepts only those
 *    (onSuccess(userId)), any other token gets onTokenIncorrect().
 *  - sendMessageAs(senderId, message): plays another user. The message goes to its target as sent by senderId
 *    (PRIVATE: target = receiver id; CHATROOM: target = room id, and the sender joins the room first).
 *  - A message's content type must be registered (registerMessageType) or the send fails with PARAMETER_ERROR.
 *    Receivers get a copy decoded from encode() through the type's (byte[]) constructor.
 *  - chatRoomBan / chatRoomKick(roomId, userId, minutes): the backend's room moderation (0 minutes lifts it);
 *    a banned user's room sends fail with FORBIDDEN_IN_CHATROOM, a kicked user leaves and can't rejoin in time.
 *  - Callbacks and deliveries run on the main looper (under Robolectric: idle it).
 */
package io.rong.imlib;

import android.os.Handler;
import android.os.Looper;

import io.rong.common.RLog;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;
import io.rong.message.ImageMessage;
import io.rong.message.InformationNotificationMessage;
import io.rong.message.TextMessage;

import java.lang.reflect.Constructor;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public class RongIMClient {
    /** token -> user id, filled by the stand-in backend. */
    static final Map<String, String> tokens = new ConcurrentHashMap<>();
    private static final Map<String, Class<? extends MessageContent>> types = new HashMap<>();
    /** "owner\ntype\ntarget" -> messages, as the owner sees them. */
    private static final Map<String, List<Message>> history = new LinkedHashMap<>();
    private static final Map<String, Integer> unread = new HashMap<>();
    /** "ban|kick\nroom\nuser" -> end time in ms. */
    private static final Map<String, Long> blocks = new ConcurrentHashMap<>();
    private static final Map<String, Set<String>> rooms = new HashMap<>();
    /** room -> its messages as sent; a joiner is handed the last ones it asks for. */
    private static final Map<String, List<Message>> roomLog = new HashMap<>();
    private static final List<Runnable> watchers = new ArrayList<>();
    private static final RongIMClient instance = new RongIMClient();
    private static Handler handler;
    private static OnReceiveMessageListener receiveListener;
    private static String currentUserId;

    public static void registerToken(String token, String userId) {
        tokens.put(token, userId);
    }

    public static void chatRoomBan(String roomId, String userId, int minutes) {
        block("ban", roomId, userId, minutes);
    }

    /** Forgets the chat rooms' messages, as a new server would (the stand-in backend's reset). */
    public static void clearRoomLogs() {
        roomLog.clear();
    }

    public static void chatRoomKick(final String roomId, final String userId, int minutes) {
        block("kick", roomId, userId, minutes);
        post(() -> members(roomId).remove(userId));
    }

    private static void block(String kind, String roomId, String userId, int minutes) {
        String k = kind + "\n" + roomId + "\n" + userId;
        if (minutes > 0) blocks.put(k, System.currentTimeMillis() + minutes * 60000L);
        else blocks.remove(k);
    }

    private static boolean blocked(String kind, String roomId, String userId) {
        Long until = blocks.get(kind + "\n" + roomId + "\n" + userId);
        return until != null && until > System.currentTimeMillis();
    }

    public static RongIMClient getInstance() {
        return instance;
    }

    static void post(Runnable r) {
        if (handler == null) handler = new Handler(Looper.getMainLooper());
        handler.post(r);
    }

    public static RongIMClient connect(final String token, final ConnectCallback callback) {
        post(() -> {
            String userId = token == null ? null : tokens.get(token);
            if (userId == null) {
                if (callback != null) callback.onTokenIncorrect();
                return;
            }
            currentUserId = userId;
            if (callback != null) callback.onSuccess(userId);
            changed();
        });
        return instance;
    }

    public static void registerMessageType(Class<? extends MessageContent> type) {
        MessageTag tag = type.getAnnotation(MessageTag.class);
        if (tag == null) throw new IllegalArgumentException(type + " has no @MessageTag");
        types.put(tag.value(), type);
    }

    public static void setOnReceiveMessageListener(OnReceiveMessageListener listener) {
        receiveListener = listener;
    }

    public String getCurrentUserId() {
        return currentUserId;
    }

    public void logout() {
        for (Set<String> members : rooms.values()) members.remove(currentUserId);
        currentUserId = null;
        changed();
    }

    public void joinChatRoom(final String roomId, int count, final OperationCallback callback) {
        post(() -> {
            ErrorCode e = currentUserId == null ? ErrorCode.NOT_CONNECTED : roomId == null ? ErrorCode.PARAMETER_ERROR
                    : blocked("kick", roomId, currentUserId) ? ErrorCode.KICKED_FROM_CHATROOM : null;
            if (e == null) members(roomId).add(currentUserId);
            done(callback, e);
            // A count of zero or less hands over no earlier room messages here, while in RongCloud
            // -1 means none and 0 asks for its default number.
            List<Message> log = e == null && count > 0 ? roomLog.get(roomId) : null;
            if (log == null) return;
            for (Message m : new ArrayList<>(log.subList(Math.max(0, log.size() - count), log.size()))) {
                receive(currentUserId, roomId, Conversation.ConversationType.CHATROOM, m.getContent(), m.getSenderUserId(), m.getSentTime(), false);
            }
            changed();
        });
    }

    public void quitChatRoom(final String roomId, final OperationCallback callback) {
        post(() -> {
            ErrorCode e = roomId == null ? ErrorCode.PARAMETER_ERROR : null;
            if (e == null) members(roomId).remove(currentUserId);
            done(callback, e);
        });
    }

    /**
     * pushContent and pushData are ignored in this stub, since nothing is pushed; RongCloud uses
     * them for the push notification of an offline receiver.
     */
    public void sendMessage(final Message message, String pushContent, String pushData, final IRongCallback.ISendMessageCallback callback) {
        post(() -> {
            ErrorCode e = route(currentUserId, message);
            if (callback == null) return;
            if (e != null) {
                callback.onError(message, e);
                return;
            }
            callback.onAttached(message);
            callback.onSuccess(message);
        });
    }

    /** Test hook: sends as another user (see the header). */
    public void sendMessageAs(final String senderId, final Message message) {
        post(() -> {
            if (message.getConversationType() == Conversation.ConversationType.CHATROOM)
                members(message.getTargetId()).add(senderId);
            ErrorCode e = route(senderId, message);
            if (e != null) RLog.e("RongIMClient", "sendMessageAs failed: " + e);
        });
    }

    /** The current user's conversations of the given types, newest first. */
    public List<Conversation> getConversationList(Conversation.ConversationType... types) {
        List<Conversation> list = new ArrayList<>();
        List<Conversation.ConversationType> wanted = Arrays.asList(types);
        for (Map.Entry<String, List<Message>> e : history.entrySet()) {
            String[] k = e.getKey().split("\n", 3);
            Conversation.ConversationType type = Conversation.ConversationType.valueOf(k[1]);
            if (!k[0].equals(currentUserId) || !wanted.contains(type) || e.getValue().isEmpty()) continue;
            Integer n = unread.get(e.getKey());
            list.add(new Conversation(type, k[2], e.getValue().get(e.getValue().size() - 1), n == null ? 0 : n));
        }
        Collections.sort(list, (a, b) -> Long.compare(b.getSentTime(), a.getSentTime()));
        return list;
    }

    public List<Message> getHistoryMessages(Conversation.ConversationType type, String targetId) {
        List<Message> list = history.get(key(currentUserId, type, targetId));
        return list == null ? new ArrayList<>() : new ArrayList<>(list);
    }

    public boolean clearMessagesUnreadStatus(Conversation.ConversationType type, String targetId) {
        if (unread.remove(key(currentUserId, type, targetId)) != null) changed();
        return true;
    }

    public int getUnreadCount(Conversation.ConversationType... types) {
        int sum = 0;
        for (Conversation c : getConversationList(types)) sum += c.getUnreadMessageCount();
        return sum;
    }

    public boolean clearConversations(Conversation.ConversationType... types) {
        for (Conversation c : getConversationList(types)) {
            String k = key(currentUserId, c.getConversationType(), c.getTargetId());
            history.remove(k);
            unread.remove(k);
        }
        changed();
        return true;
    }

    /** Runs r (on the main looper) after every change to the store or the user cache. */
    public static void addWatcher(Runnable r) {
        if (!watchers.contains(r)) watchers.add(r);
    }

    public static void removeWatcher(Runnable r) {
        watchers.remove(r);
    }

    public static void changed() {
        for (Runnable r : new ArrayList<>(watchers)) r.run();
    }

    private static Set<String> members(String roomId) {
        Set<String> set = rooms.get(roomId);
        if (set == null) rooms.put(roomId, set = new LinkedHashSet<>());
        return set;
    }

    private static String key(String owner, Conversation.ConversationType type, String targetId) {
        return owner + "\n" + type.name() + "\n" + targetId;
    }

    private static void store(String owner, Message m, boolean count) {
        String k = key(owner, m.getConversationType(), m.getTargetId());
        List<Message> list = history.get(k);
        if (list == null) history.put(k, list = new ArrayList<>());
        list.add(m);
        if (count) unread.put(k, unread.containsKey(k) ? unread.get(k) + 1 : 1);
    }

    private static ErrorCode route(String sender, Message m) {
        if (sender == null) return ErrorCode.NOT_CONNECTED;
        MessageContent content = m.getContent();
        if (content == null || m.getTargetId() == null || m.getConversationType() == null
                || !types.containsValue(content.getClass())) return ErrorCode.PARAMETER_ERROR;
        boolean room = m.getConversationType() == Conversation.ConversationType.CHATROOM;
        Set<String> members = rooms.get(m.getTargetId());
        if (room && (members == null || !members.contains(sender))) return ErrorCode.NOT_IN_CHATROOM;
        if (room && blocked("ban", m.getTargetId(), sender)) return ErrorCode.FORBIDDEN_IN_CHATROOM;
        long now = System.currentTimeMillis();
        m.setSenderUserId(sender);
        m.setMessageDirection(Message.MessageDirection.SEND);
        m.setSentTime(now);
        store(sender, m, false);
        if (room) roomLog.computeIfAbsent(m.getTargetId(), k -> new ArrayList<>()).add(m);
        MessageTag tag = content.getClass().getAnnotation(MessageTag.class);
        boolean counted = !room && (tag.flag() & 2) != 0;
        for (String receiver : room ? new ArrayList<>(members) : Collections.singletonList(m.getTargetId())) {
            if (receiver.equals(sender)) continue;
            receive(receiver, room ? m.getTargetId() : sender, m.getConversationType(), content, sender, now, counted);
        }
        changed();
        return null;
    }

    /** Stores the receiver's own copy of a message and hands it to the listener when the receiver is the user signed in here. */
    private static void receive(String receiver, String targetId, Conversation.ConversationType type, MessageContent content,
                                String sender, long sentTime, boolean counted) {
        Message copy = Message.obtain(targetId, type, decode(content));
        copy.setSenderUserId(sender);
        copy.setMessageDirection(Message.MessageDirection.RECEIVE);
        copy.setSentTime(sentTime);
        store(receiver, copy, counted);
        // left is always 0 here, as each message is handed over on its own; in RongCloud it is the
        // number of messages still waiting to be delivered.
        if (receiver.equals(currentUserId) && receiveListener != null) receiveListener.onReceived(copy, 0);
    }

    private static MessageContent decode(MessageContent content) {
        try {
            Constructor<? extends MessageContent> c = content.getClass().getDeclaredConstructor(byte[].class);
            c.setAccessible(true);
            return c.newInstance((Object) content.encode());
        } catch (ReflectiveOperationException e) {
            RLog.e("RongIMClient", "cannot decode " + content.getClass().getName() + ": " + e);
            return content;
        }
    }

    private static void done(OperationCallback callback, ErrorCode e) {
        if (callback == null) return;
        if (e == null) callback.onSuccess();
        else callback.onError(e);
    }

    static {
        registerMessageType(TextMessage.class);
        registerMessageType(ImageMessage.class);
        registerMessageType(InformationNotificationMessage.class);
    }

    public interface OnReceiveMessageListener {
        boolean onReceived(Message message, int left);
    }

    public static abstract class OperationCallback {
        public abstract void onSuccess();

        public abstract void onError(ErrorCode errorCode);
    }

    public static abstract class ResultCallback<T> {
        public abstract void onSuccess(T t);

        public abstract void onError(ErrorCode errorCode);
    }

    public static abstract class ConnectCallback extends ResultCallback<String> {
        public abstract void onTokenIncorrect();
    }

    public enum ErrorCode {
        /**
         * These numeric values are this stub's own; RongCloud's error codes are other, mostly
         * five-digit numbers, so getValue() cannot be matched against them.
         */
        UNKNOWN(-1, "unknown error"),
        PARAMETER_ERROR(1, "bad parameter or unregistered message type"),
        NOT_CONNECTED(2, "not connected"),
        NOT_IN_CHATROOM(3, "not in the chat room"),
        FORBIDDEN_IN_CHATROOM(4, "banned in the chat room"),
        KICKED_FROM_CHATROOM(5, "kicked from the chat room");

        private final int value;
        private final String message;

        ErrorCode(int value, String message) {
            this.value = value;
            this.message = message;
        }

        public int getValue() {
            return value;
        }

        public String getMessage() {
            return message;
        }
    }
}
