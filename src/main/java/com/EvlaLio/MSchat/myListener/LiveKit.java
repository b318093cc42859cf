/*
 * Static helper around RongIMClient for chat rooms. init registers the custom message types and
 * maps content classes to view classes. joinChatRoom records the room that quitChatRoom and the
 * current-room sends use, and a fixed world room id has its own join, quit and send methods. Send
 * outcomes become android.os.Message events (MESSAGE_SENT, MESSAGE_JOIN_ROOM_SEND,
 * MESSAGE_UTOGIFT_REWARD_SEND or MESSAGE_SEND_ERROR), each posted to every Handler added through
 * addEventHandler. setCurrentUser must be called before any method that attaches the sender, or
 * that method throws RuntimeException.
 */
package com.EvlaLio.MSchat.myListener;

import android.content.Context;
import android.os.Handler;
import android.util.Log;

import com.EvlaLio.MSchat.constant.EmojiManager;
import com.EvlaLio.MSchat.ui.message.BaseMsgView;
import com.EvlaLio.MSchat.ui.message.ChatRoomGiftMessage;
import com.EvlaLio.MSchat.ui.message.ChatRoomInformationMessage;
import com.EvlaLio.MSchat.ui.message.ChatRoomJoinMessage;
import com.EvlaLio.MSchat.ui.message.ChatRoomTxtMsg;
import com.EvlaLio.MSchat.ui.message.ChatRoomUTORewardMessage;
import com.EvlaLio.MSchat.ui.message.ChatRoomWorldMessage;
import com.EvlaLio.MSchat.ui.message.InfoMsgView;
import com.EvlaLio.MSchat.ui.message.InforMationView;
import com.EvlaLio.MSchat.ui.message.RobotAnchorTelMsg;
import com.EvlaLio.MSchat.ui.message.SendGiftMsg;
import com.EvlaLio.MSchat.ui.message.SendVehicleMsg;
import com.EvlaLio.MSchat.ui.message.SendWorldMsg;
import com.EvlaLio.MSchat.ui.message.TextMsgView;

import io.rong.imlib.IRongCallback;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;
import io.rong.imlib.model.UserInfo;
import io.rong.message.InformationNotificationMessage;
import io.rong.message.TextMessage;

import java.util.ArrayList;
import java.util.HashMap;

public class LiveKit {
    /**
     * 旧消息已经存储到服务器
     */
    public static final int MESSAGE_ARRIVED = 0;
    /**
     * 新发的消息已发送成功
     */
    public static final int MESSAGE_SENT = 1;
    /**
     * 新发的消息发送失败
     */
    public static final int MESSAGE_SEND_ERROR = -1;
    /////加入房间聊天 数据源通知
    public static final int MESSAGE_JOIN_ROOM_SEND = 17;
    public static final int MESSAGE_JOIN_ROOM_ARRIVED = 50;
    //悟空礼物到账消息
    public static final int MESSAGE_UTOGIFT_REWARD_SEND = 21;
    public static final int MESSAGE_UTOGIFT_REWARD_ARRIVED = 22;
    //////////////////////////////////////附近人大喇叭ID
    public static final String ROOM_WORD_ID = "12x0963843";
    public static final int MESSAGE_WORD= 1211;
    /**
     * Written only by joinChatRoom. It is read by quitChatRoom, sendMessage, sendJoinMessage and
     * sendSeriverMessage(content), which all use null until the first join.
     */
    public static String currentRoomId;
    public static long SendChatRoomTime=0;
    /**
     * Attached as the sender to outgoing content. The null checks in the send methods depend on
     * setCurrentUser having run.
     */
    private static UserInfo currentUser;
    /**
     * Keyed by the exact content class, so a subclass of a registered class finds no view. Filled
     * by registerMessageView.
     */
    private static HashMap<Class<? extends MessageContent>, Class<? extends BaseMsgView>> msgViewMap = new HashMap<>();
    /**
     * Registers ten custom content types with Rong and adds three view mappings. Two built-in Rong
     * types are mapped to views without being registered here, and ChatRoomInformationMessage is
     * both registered and mapped.
     */
    public static void init(Context context) {
        EmojiManager.init(context);
        //注册自定义消息类型
        registerMessageType(ChatRoomJoinMessage.class);
        registerMessageType(ChatRoomWorldMessage.class);
        registerMessageType(ChatRoomGiftMessage.class);
        registerMessageType(ChatRoomInformationMessage.class);
        registerMessageType(ChatRoomUTORewardMessage.class);
        registerMessageType(SendGiftMsg.class);
        registerMessageType(SendVehicleMsg.class);
        registerMessageType(SendWorldMsg.class);
        registerMessageType(ChatRoomTxtMsg.class);
        registerMessageType(RobotAnchorTelMsg.class);
        registerMessageView(TextMessage.class, TextMsgView.class);
        registerMessageView(InformationNotificationMessage.class, InfoMsgView.class);
        registerMessageView(ChatRoomInformationMessage.class, InforMationView.class);
    }
    public static void setCurrentUser(UserInfo user) {
        currentUser = user;
    }

    /**
     * 获取当前登录用户
     *
     * @return 用户信息。
     */
    public static UserInfo getCurrentUser() {
        return currentUser;
    }
    /**
     * 注册消息类型, 当要自定义消息时, 需要首先注册消息类型
     *
     * @param messageContentClass 新消息类型.
     */
    public  static void registerMessageType(Class<? extends MessageContent> messageContentClass) {
        // Registration is global to the Rong client, so after init each of these types is known
        // for every conversation.
        RongIMClient.registerMessageType(messageContentClass);
    }

    public static void registerMessageView(Class<? extends MessageContent> contentClass, Class<? extends BaseMsgView> itemClass) {
        // A second call for the same content class replaces the view class mapped earlier.
        msgViewMap.put(contentClass, itemClass);
    }

    public static Class<? extends BaseMsgView> getRegisterMessageView(Class<? extends MessageContent> contentClass) {
        // Returns null for any content class that was never passed to registerMessageView.
        return msgViewMap.get(contentClass);
    }

    public  static void logout(){
        RongIMClient.getInstance().logout();
    }
    /**
     * The id is stored before the join request, so it stays current even if the join fails.
     */
    public  static void joinChatRoom(String roomId,int count, RongIMClient.OperationCallback callback){
                currentRoomId=roomId;
                RongIMClient.getInstance().joinChatRoom(currentRoomId,count,callback);
    }
    public  static void joinWordRoom(int count, RongIMClient.OperationCallback callback){
        // Joins the fixed world room without touching currentRoomId, so current-room sends keep
        // going to the last joined chat room.
        RongIMClient.getInstance().joinChatRoom(ROOM_WORD_ID,count,callback);
    }
    public  static void quitChatRoom(RongIMClient.OperationCallback callback){
        // Leaves the room that currentRoomId names, and the field keeps that id after the quit.
        RongIMClient.getInstance().quitChatRoom(currentRoomId,callback);
    }
    public  static void quitWordRoom(RongIMClient.OperationCallback callback){
        RongIMClient.getInstance().quitChatRoom(ROOM_WORD_ID,callback);
    }
    /**
     * 当前流程， 发送消息只通知消息发送状态.
     * 忽略消息的发送和接收
     *
     * @param msgContent 新消息类型.
     */
    public static void sendMessage(final MessageContent msgContent,boolean isTopChatRoom) {
        if (currentUser == null) {
            throw new RuntimeException("currentUser should not be null.");
        }
        Log.i("resume", "发送消息---currentRoomId-》" + currentRoomId);
        // The sender info is set on the content before it is wrapped, so the Message built next
        // carries it.
        msgContent.setUserInfo(currentUser);
        Message message = Message.obtain(currentRoomId, Conversation.ConversationType.CHATROOM, msgContent);
        // When isTopChatRoom is true, nothing goes to Rong. MESSAGE_SENT is posted at once with
        // the content, so handlers react as if the send had succeeded.
        if(isTopChatRoom){
              handleEvent(MESSAGE_SENT, msgContent);
        }else{
            RongIMClient.getInstance().sendMessage(message, null, null, new IRongCallback.ISendMessageCallback() {
                @Override
                public void onAttached(Message message) {

                }

                @Override
                public void onSuccess(Message message) {
                    Log.i("tag", "消息发送成功");
                    handleEvent(MESSAGE_SENT, msgContent);
                }

                @Override
                public void onError(Message message, RongIMClient.ErrorCode errorCode) {
                    Log.i("tag","消息发送失败"+errorCode.getMessage());
                    // A failure carries the Rong error code value in arg1, 0 in arg2 and the
                    // content in obj.
                    handleEvent(MESSAGE_SEND_ERROR,errorCode.getValue(),0,msgContent);
                }
            });
        }
    }

    /**
     * Like sendMessage it attaches currentUser, but success posts MESSAGE_JOIN_ROOM_SEND instead
     * of MESSAGE_SENT, so handlers can tell join notices apart.
     */
    public static void sendJoinMessage(final MessageContent content) {
        if (currentUser == null) {
            throw new RuntimeException("currentUser should not be null.");
        }
        content.setUserInfo(currentUser);
        send(currentRoomId, content, MESSAGE_JOIN_ROOM_SEND);
    }

    public static void sendGiftMessage(final MessageContent content) {
        if (currentUser == null) {
            throw new RuntimeException("currentUser should not be null.");
        }
        content.setUserInfo(currentUser);
    }

    public static void sendUTOGiftRewrdMessage(String Id,final MessageContent content) {
        // Sends to the given room id. Unlike the other room sends, it does not attach currentUser,
        // so the content keeps whatever user info it already has.
        send(Id, content, MESSAGE_UTOGIFT_REWARD_SEND);
    }
    public static void sendSeriverMessage(final MessageContent content) {
        // sentEvent is null, so handlers hear about this send only if it fails.
        send(currentRoomId, content, null);
    }
    public static void sendSeriverMessage(String Id,final MessageContent content) {
        // Same as the method above, but for an explicit room id instead of currentRoomId.
        send(Id, content, null);
    }
    public static void sendWordMessage(Context context, final MessageContent content) {
        if (currentUser == null) {
            throw new RuntimeException("currentUser should not be null.");
        }
        content.setUserInfo(currentUser);
        // Success posts the same MESSAGE_SENT code as an ordinary room message, so handlers can
        // only tell them apart by the content in obj.
        send(ROOM_WORD_ID, content, MESSAGE_SENT);
    }

    /** Sends into a chat room; success posts sentEvent (if any) with the content, failure MESSAGE_SEND_ERROR. */
    private static void send(String roomId, final MessageContent content, final Integer sentEvent) {
        // The Message is built from the given room id and the content exactly as passed; the
        // sender is attached by the callers that need one.
        RongIMClient.getInstance().sendMessage(Message.obtain(roomId, Conversation.ConversationType.CHATROOM, content), null, null, new IRongCallback.ISendMessageCallback() {
            @Override
            public void onAttached(Message message) {
            }

            @Override
            public void onSuccess(Message message) {
                if (sentEvent != null) handleEvent(sentEvent, content);
            }

            @Override
            public void onError(Message message, RongIMClient.ErrorCode errorCode) {
                // Every failure is posted, whatever sentEvent is, with the Rong error code value
                // in arg1 and 0 in arg2.
                handleEvent(MESSAGE_SEND_ERROR, errorCode.getValue(), 0, content);
            }
        });
    }
    /**
     * Delivery follows registration order, and the contains check keeps each Handler in the list
     * at most once.
     */
    private static ArrayList<Handler> eventHandlerList = new ArrayList<Handler>();
    private static ArrayList<Handler> worldEventHandlerList = new ArrayList<Handler>();
    public static void addEventHandler(Handler handler) {
        if (!eventHandlerList.contains(handler)) {
            eventHandlerList.add(handler);
        }

    }

    public static void removeEventHandler(Handler handler) {
        // Removing a handler that was never added leaves the list unchanged.
        eventHandlerList.remove(handler);
    }

    private static void handleEvent(int event) {
        for (Handler handler : eventHandlerList) {
            // A fresh Message is obtained for each handler, because one android.os.Message cannot
            // sit in two handler queues at once.
            android.os.Message message = android.os.Message.obtain();
            message.what = event;
            handler.sendMessage(message);
        }
    }

    /**
     * Public, so code outside this class can push its own events, with data in obj, to the same
     * registered handlers.
     */
    public static void handleEvent(int event, Object data) {
        for (Handler handler : eventHandlerList) {
            android.os.Message message = android.os.Message.obtain();
            message.what = event;
            message.obj = data;
            handler.sendMessage(message);
        }
    }

    /**
     * The form used for failures: arg1 and arg2 carry extra ints next to the content in obj.
     */
    private static void handleEvent(int event, int arg1, int arg2, Object data) {
        for (Handler handler : eventHandlerList) {
            android.os.Message message = android.os.Message.obtain();
            message.what = event;
            message.arg1 = arg1;
            message.arg2 = arg2;
            message.obj = data;
            handler.sendMessage(message);
        }
    }

    private static RongIMClient.OnReceiveMessageListener onReceiveMessageListener = new RongIMClient.OnReceiveMessageListener() {
        @Override
        public boolean onReceived(Message message, int i) {
            return false;
        }
    };
    public static  final  String GIFT_DX_ID="12x2963843";
    ///////////////////礼物ID
    public static final int MESSAGE_GIFT_SEND=1113;
    public static final  int MESSAGE_GIFT_ARRIVED=1114;
}
