/*
 * Routes each incoming Rong IM message. Chat-room messages are filtered by target id and forwarded
 * to LiveKit.handleEvent under numeric codes. Robot-anchor messages may open RobotAnchorActivity
 * when no call is active. Gift messages are forwarded, may trigger a level refresh, and show a
 * gift toast during an active call. onReceived stores the application in baseApp before anything
 * else, and the callback in getCurrentLevel later reads that field, so the level path depends on
 * onReceived having run first.
 */
package com.EvlaLio.MSchat.myListener;

import android.content.Intent;
import android.text.TextUtils;

import com.EvlaLio.MSchat.base.BaseActivity;
import com.EvlaLio.MSchat.base.BaseApp;
import com.EvlaLio.MSchat.domain.InfoDetail;
import com.EvlaLio.MSchat.domain.UserDetail;
import com.EvlaLio.MSchat.engine.invite.UserDetailRequest;
import com.EvlaLio.MSchat.engine.level.UserLevelInfoRequest;
import com.EvlaLio.MSchat.myInterface.OnUserDetailCallback;
import com.EvlaLio.MSchat.ui.activity.RobotAnchorActivity;
import com.EvlaLio.MSchat.ui.message.ChatRoomGiftMessage;
import com.EvlaLio.MSchat.ui.message.ChatRoomJoinMessage;
import com.EvlaLio.MSchat.ui.message.ChatRoomUTORewardMessage;
import com.EvlaLio.MSchat.ui.message.ChatRoomWorldMessage;
import com.EvlaLio.MSchat.ui.message.RobotAnchorTelMsg;
import com.EvlaLio.MSchat.ui.message.RongGiftMessage;
import com.EvlaLio.MSchat.ui.message.RongUTOGiftMessage;
import com.EvlaLio.MSchat.ui.message.SendGiftMsg;
import com.EvlaLio.MSchat.ui.message.SendVehicleMsg;
import com.EvlaLio.MSchat.ui.message.SendWorldMsg;
import com.EvlaLio.MSchat.utils.ActivityUtil;
import com.EvlaLio.MSchat.utils.LogUtil;
import com.EvlaLio.MSchat.utils.ToastUtil;

import io.rong.calllib.RongCallClient;
import io.rong.calllib.RongCallSession;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;

import java.util.HashMap;
import java.util.Map;

/**
 * The content checks below are separate ifs, so a chat-room message whose content is also a
 * RobotAnchorTelMsg or gift message goes through both the room routing and the later branch.
 */
public class RongReceiveMessageListener implements RongIMClient.OnReceiveMessageListener{
    /**
     * Assigned from BaseApp.getApplication() at the start of every onReceived and read later
     * inside the level-request callback.
     */
    private BaseApp baseApp;
    @Override
    public boolean onReceived(Message message, int i) {
        baseApp=BaseApp.getApplication();
        MessageContent content = message.getContent();
        LogUtil.i("WordMsg","----当前消息是否是聊天室消息---》"+message.getConversationType());
        LogUtil.i("WordMsg","----当前消息家族id---》"+message.getTargetId());
        // Only chat-room conversations reach the room routing; every other conversation type goes
        // straight to the custom-message checks below.
        if (message.getConversationType()== Conversation.ConversationType.CHATROOM) {
            //聊天室消息
            if (message.getTargetId().equals("12x0963843")) {//聊天室世界的消息
                // Content of any other type sent to this hard-coded target id is dropped without
                // being forwarded.
                if (content instanceof ChatRoomWorldMessage) {
                    LiveKit.handleEvent(1211,
                             (ChatRoomWorldMessage) message.getContent());
                }
            } else if (message.getTargetId().equals(LiveKit.currentRoomId)) {
                //直播间显示消息
                if (content instanceof ChatRoomJoinMessage) {
                    LogUtil.i("joins", "接收到用户进入消息--》" + message.getContent().getUserInfo().getUserId());
                    //用户进入
                    LiveKit.handleEvent(50, message.getContent());
                } else if (content instanceof ChatRoomGiftMessage) {
                    //聊天室礼物消息在此不处理
                } else if (content instanceof ChatRoomUTORewardMessage) {
                    // Reward messages go out under code 22, apart from the catch-all code 0 below.
                    LiveKit.handleEvent(22, message.getContent());
                } else if (content instanceof SendGiftMsg || content instanceof SendVehicleMsg
                        ||content instanceof SendWorldMsg) {
                    LogUtil.i("tag","这三个消息不处理");
                } else {
                    // Any other content for the current room, including types not listed here,
                    // goes out under code 0; chat-room messages for any other target id are not
                    // forwarded at all.
                    LiveKit.handleEvent(0, message.getContent());
                }
            }
        }

        //自定义消息 机器人主播消息
        if(content instanceof RobotAnchorTelMsg){//没有通话时打开机器人主播页面
            // The latest robot message is kept on the app whether or not a screen ends up being
            // opened.
            RobotAnchorTelMsg robotAnchorTelMsg= (RobotAnchorTelMsg) content;
            baseApp.robotAnchorTelMsg=robotAnchorTelMsg;
            BaseActivity currentActivity = ActivityUtil.getCurrentActivity();
            RongCallSession callSession = RongCallClient.getInstance().getCallSession();
            // A session whose active time is zero or less is treated the same as having no call at
            // all.
            if (callSession == null || callSession.getActiveTime()<=0){
                //没有进行中的通话
                if  (!(currentActivity instanceof RobotAnchorActivity)){
                    //当前显示页面不是机器人主播页面
                    Intent intent = new Intent(currentActivity, RobotAnchorActivity.class);
                    // Starts only when the current screen is not already RobotAnchorActivity, so
                    // repeated messages do not stack copies of it.
                    currentActivity.startActivity(intent);
                }
            }
        }

        //自定义消息 赠送礼物消息
        if (content instanceof RongGiftMessage){
            RongGiftMessage giftMessage= (RongGiftMessage) content;
            LiveKit.handleEvent(1114, message.getContent());
            // Only an empty type or type "a" triggers the level refresh; any other type skips it,
            // while the event and the toast still happen.
            if (TextUtils.isEmpty(giftMessage.getType()) || giftMessage.getType().equals("a")) {
                getCurrentLevel();//请求用户最新信息 看是否升级
            }
            // The toast is built from the message sender's id, not the local user's.
            rongCallGiftAnim(message.getSenderUserId(),giftMessage.getGiftName(),giftMessage.getImageName());
        }else   if (content instanceof RongUTOGiftMessage){
            RongUTOGiftMessage utoGiftMessage= (RongUTOGiftMessage) content;
            // UTO gifts always refresh the level, with no type check.
            getCurrentLevel();//请求用户最新信息 看是否升级
            rongCallGiftAnim(message.getSenderUserId(),utoGiftMessage.getGiftName(),utoGiftMessage.getImageName());
        }
        return false;
    }

    //通话进行中时 显示礼物提示
    private void  rongCallGiftAnim(String senderId,String giftName,String giftImg){
        // Shows nothing unless a call session exists with positive active time, the same test used
        // for the robot screen.
        if (RongCallClient.getInstance().getCallSession()!= null && RongCallClient.getInstance().getCallSession().getActiveTime()>0){
            Map<String,String>  map=new HashMap<>();
            map.put("user_id",senderId);
            // Looks up the sender's profile so the toast can show their nick name and avatar; on
            // error the callback does nothing, so no toast appears.
            new UserDetailRequest( map, new OnUserDetailCallback() {
                @Override
                public void onUserDetail(UserDetail userDetail) {
                    ToastUtil.showGiftToast(BaseApp.getApplication(),
                            userDetail.nick_name,
                            giftName,
                            userDetail.avatar,
                            giftImg);
                }
                @Override
                public void onError(String errorCode, String errorMsg) {}
            });
        }
    }


    //查询当前用户最新等级 发送请求 看是否升级
    private void getCurrentLevel(){
        Map<String, String> map = new HashMap<>();
        // Queries the local user's level via InfoDetail._id, whoever sent the gift.
        map.put("user_id", InfoDetail._id);
        new UserLevelInfoRequest(map, new UserLevelInfoRequest.UserLevelResultCallback() {
            @Override
            public void onSuccess(int exp_value, int user_level, int next_level_exp, boolean levelRule_need_update, String levelRule_url) {
                LogUtil.i("tag","用户当前等级--->"+user_level);
                //等级提高时 更新并刷新用户信息
                if (user_level>InfoDetail.user_level.getUser_level()){
                    InfoDetail.user_level.setUser_level(user_level);
                    // Relies on baseApp having been set at the start of onReceived, the path
                    // through which this request is made.
                    baseApp.getUserInfo(true,null);
                }
            }
            @Override
            public void onLevelRule(float levelDiamondRate, float levelDiamondMin, float levelDiamondMax) {}
        });
    }


}
