/*
 * Wraps the chat room's server calls. Each method builds a parameter map and fires a request
 * object. The response is turned into ChatRoomCallBack, UserDetailCallBack or UserSpeakCallBack
 * events, or, for ban, unban and kick, into a LiveKit information message. The user-batch and
 * mic-status fetches are guarded by in-flight flags, so a call made while one is running is
 * dropped. Callers can set the matching "need" flag during that time. When the running request
 * ends, onNeedUserBatch or onNeedGetMic reports that flag so the caller can fetch again. These
 * four flags are the helper's only state.
 */
package com.EvlaLio.MSchat.helper;

import android.text.TextUtils;
import android.util.Log;

import com.EvlaLio.MSchat.domain.ChatRoomUser;
import com.EvlaLio.MSchat.domain.ClanDetailList;
import com.EvlaLio.MSchat.domain.InfoDetail;
import com.EvlaLio.MSchat.domain.MicStausList;
import com.EvlaLio.MSchat.domain.UserDetail;
import com.EvlaLio.MSchat.engine.chatroom.BannedQueryRequest;
import com.EvlaLio.MSchat.engine.chatroom.ChatRoomBannedRemoveRequest;
import com.EvlaLio.MSchat.engine.chatroom.ChatRoomBannedRequest;
import com.EvlaLio.MSchat.engine.chatroom.ChatRoomGlobalRequest;
import com.EvlaLio.MSchat.engine.chatroom.ChatRoomKicOutRequest;
import com.EvlaLio.MSchat.engine.clan.ClanCallRequest;
import com.EvlaLio.MSchat.engine.clan.ClanDetailByIdRequest;
import com.EvlaLio.MSchat.engine.invite.UserDetailRequest;
import com.EvlaLio.MSchat.engine.invite.UserInfoRequest;
import com.EvlaLio.MSchat.engine.voice.ChangeMicStatusRequest;
import com.EvlaLio.MSchat.engine.voice.GetMicStatusRequest;
import com.EvlaLio.MSchat.myInterface.OnUserDetailCallback;
import com.EvlaLio.MSchat.myListener.LiveKit;
import com.EvlaLio.MSchat.retrofit.RetrofitCallback;
import com.EvlaLio.MSchat.ui.message.ChatRoomInformationMessage;
import com.EvlaLio.MSchat.utils.GsonUtil;
import com.EvlaLio.MSchat.utils.LogUtil;
import com.EvlaLio.MSchat.utils.SignUtils;
import com.EvlaLio.MSchat.utils.ToastUtil;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class ChatRoomNetHelper {

    /**
     * True from the start of getRoomUserByIds until its success or failure callback; while it is
     * true, further calls do nothing.
     */
    private boolean isUserBatchRequest = false;
    /**
     * In-flight guard for getMicStatus; it works the same way as isUserBatchRequest.
     */
    private boolean isGetMicStatusRequest = false;
    /**
     * Reset to false when a user batch request starts and reported to onNeedUserBatch when that
     * request ends. A true value therefore means a fetch was asked for while one was already
     * running.
     */
    private boolean isNeedUserbatchRequest = false;
    /**
     * Mic-status counterpart of isNeedUserbatchRequest; it is reset in getMicStatus and reported
     * through onNeedGetMic.
     */
    private boolean isNeedGetMicStatusRequest = false;

    public void setNeedUserbatchRequest(boolean needUserbatchRequest) {
        isNeedUserbatchRequest = needUserbatchRequest;
    }

    public void setNeedGetMicStatusRequest(boolean needGetMicStatusRequest) {
        isNeedGetMicStatusRequest = needGetMicStatusRequest;
    }

    /**
     * Maps the member's position to a code: "member" gives 11, "deputychief" 116, "chief" 117, and
     * "tourist" or any other value stays 10. The callback fires only when the parsed data contains
     * a clan; failures are ignored.
     */
    public void getClanDetailById(String chatRoomId, String me_id, final ChatRoomCallBack chatRoomCallBack) {
        Map<String, String> params = new HashMap<>();
        params.put("clan_id", chatRoomId);
        params.put("user_id", me_id);
        new ClanDetailByIdRequest(params, new RetrofitCallback() {
            @Override
            public void onSuccess(String code, String data) {
                LogUtil.i("tag", "家族成员信息---->" + data);
                ClanDetailList clanDetailList = new ClanDetailList();
                clanDetailList = GsonUtil.parse(data, ClanDetailList.class);
                if (chatRoomCallBack != null) {
                    if (clanDetailList != null && clanDetailList.getData() != null && clanDetailList.getData().getClan() != null) {
                        String position = clanDetailList.getData().getPosition();
                        int userPosition = 10;
                        if (!position.equalsIgnoreCase("tourist")) {
                            if (position.equalsIgnoreCase("member")) {
                                userPosition = 11;
                            } else if (position.equalsIgnoreCase("deputychief")) {
                                userPosition = 116;
                            } else if (position.equalsIgnoreCase("chief")) {
                                userPosition = 117;
                            }
                        }

                        //判断我是否是管理员
                        boolean isAdmin = false;
                        // isAdmin becomes true only when an entry passes SignUtils.signSuperAdmin
                        // and its user_id also equals InfoDetail._id. An entry with a matching id
                        // but a failing signature does not count.
                        for (int i = 0; i < clanDetailList.getData().getClan().getSuper_admin().size(); i++) {
                            if (SignUtils.signSuperAdmin(clanDetailList.getData().getClan().getSuper_admin().get(i).getUser_id(),
                                    clanDetailList.getData().getClan().getSuper_admin().get(i).getSign())) {
                                if (clanDetailList.getData().getClan().getSuper_admin().get(i).getUser_id().equals(InfoDetail._id)) {
                                    isAdmin = true;
                                }

                            }

                        }
                        chatRoomCallBack.onClanDetailById(clanDetailList, userPosition, isAdmin);
                    }
                }

            }

            @Override
            public void onFail(String code, String msg) {
            }
        });
    }


    /**
     * If a batch is already running, the call is dropped without any callback. The caller learns
     * of it only through isNeedUserbatchRequest when the running request finishes.
     */
    public void getRoomUserByIds(String ids, final String chatRoomId, final ChatRoomCallBack chatRoomCallBack) {
        if (!isUserBatchRequest) {
            isUserBatchRequest = true;
            isNeedUserbatchRequest = false;
            Map<String, String> params = new HashMap<>();
            params.put("user_ids", ids);
            params.put("target", chatRoomId);
            new UserInfoRequest(params, new RetrofitCallback() {
                @Override
                public void onSuccess(String code, String data) {

                    LogUtil.i("userInfoRequest", "userInfoRequest=" + data);
                    // The guard is cleared before any callback runs, so onNeedUserBatch can call
                    // getRoomUserByIds again straight away.
                    isUserBatchRequest = false;
                    ChatRoomUser chatRoomUsers = new ChatRoomUser();
                    chatRoomUsers = GsonUtil.parse(data, ChatRoomUser.class);
                    // If parsing yields null, onRoomUsers does not fire,
                    // although the in-flight flag is still cleared.
                    if (chatRoomUsers != null && chatRoomCallBack != null) {
                        chatRoomCallBack.onRoomUsers(chatRoomUsers);
                    }
                    if (chatRoomCallBack != null) {
                        // Runs after onRoomUsers and also on failure, so the caller always gets
                        // the chance to retry or catch up.
                        chatRoomCallBack.onNeedUserBatch(isNeedUserbatchRequest, chatRoomId);
                    }
                }

                @Override
                public void onFail(String code, String msg) {
                    isUserBatchRequest = false;
                    if (chatRoomCallBack != null) {
                        chatRoomCallBack.onNeedUserBatch(isNeedUserbatchRequest, chatRoomId);
                    }
                }
            });
        }
    }


    /**
     * Same drop-and-report pattern as getRoomUserByIds, keyed on the isGetMicStatusRequest guard.
     */
    public void getMicStatus(final String chatRoomId, final String chatRoomType, final ChatRoomCallBack chatRoomCallBack) {
        if (!isGetMicStatusRequest) {
            isGetMicStatusRequest = true;
            isNeedGetMicStatusRequest = false;
            Map<String, String> params = new HashMap<>();
            params.put("chatroom_id", chatRoomId);
            new GetMicStatusRequest(params, new RetrofitCallback() {
                @Override
                public void onSuccess(String code, String data) {
                    LogUtil.i("getMicStatus", data);
                    isGetMicStatusRequest = false;
                    MicStausList micStausList = new MicStausList();
                    micStausList = GsonUtil.parse(data, MicStausList.class);
                    if (chatRoomCallBack != null) {
                        // chatRoomType, not chatRoomId, is passed as the first argument of
                        // onMicStatus; on failure onMicStatus is not called at all.
                        chatRoomCallBack.onMicStatus(chatRoomType, micStausList);
                        chatRoomCallBack.onNeedGetMic(chatRoomId, isNeedGetMicStatusRequest, chatRoomType);
                    }

                }

                @Override
                public void onFail(String code, String msg) {
                    isGetMicStatusRequest = false;
                    if (chatRoomCallBack != null) {
                        chatRoomCallBack.onNeedGetMic(chatRoomId, isNeedGetMicStatusRequest, chatRoomType);
                    }
                }
            });
        }
    }

    /**
     * A position of -1 is rejected with a toast and no request is sent. chatRoomUserId is sent as
     * an empty user_id when it is empty or equals "n" in any case. The callback receives the
     * caller's own arguments, including former_state, not values from the server.
     */
    public void changeMicStatus(final String chatRoomId, final String changeMicChatRoomId, final String chatRoomUserId, final int mic_postion, String change, final int former_state, final ChatRoomCallBack chatRoomCallBack) {
        if (mic_postion == -1) {
            ToastUtil.showToast("操作失败,请重新操作");
            return;
        }
        Map<String, String> params = new HashMap<>();
        params.put("chatroom_id", chatRoomId);
        params.put("index", mic_postion + "");
        if (TextUtils.isEmpty(chatRoomUserId) || chatRoomUserId.equalsIgnoreCase("n")) {
            params.put("user_id", "");
        } else {
            params.put("user_id", chatRoomUserId);
        }
        params.put("change", change);
        new ChangeMicStatusRequest(params, new RetrofitCallback() {
            @Override
            public void onSuccess(String code, String data) {
                LogUtil.i("改变麦的状态tag", data);
                int result = -1;
                try {
                    JSONObject jsonObject = new JSONObject(data);
                    // optInt returns 0 when "code" is absent, so {"msg":"ok"} counts as success. A
                    // body that is not JSON keeps result at -1, which leads to
                    // onChangeMicStatusFail.
                    result = jsonObject.optInt("code");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                if (chatRoomCallBack != null) {
                    if (result == 0) {
                        chatRoomCallBack.onChangeMicStatus(chatRoomId, changeMicChatRoomId, chatRoomUserId, mic_postion, former_state);
                    } else {
                        chatRoomCallBack.onChangeMicStatusFail();
                    }
                }
            }

            @Override
            public void onFail(String code, String msg) {
                ToastUtil.showToast(msg);
                if (chatRoomCallBack != null) {
                    chatRoomCallBack.onChangeMicStatusFail();
                }
            }
        });
    }


    /**
     * 禁言
     *
     * @param roomId
     * @param userId
     */
    public void banSpeak(final String roomId, String userId) {
        Map<String, String> params = new HashMap<>();
        params.put("userId", userId);
        params.put("chatroomId", roomId);
        params.put("minute", "");
        new ChatRoomBannedRequest(params, new RetrofitCallback() {
            @Override
            public void onSuccess(String code, String data) {
                LogUtil.i("tag", "----请求服务器禁言接口回调的数据-->" + data);
                String nickname = "";
                String time = "";
                try {
                    JSONObject jsonObject = new JSONObject(data);
                    JSONObject jsonObject1 = jsonObject.optJSONObject("data");
                    if (jsonObject1 != null) {
                        time = jsonObject1.optString("minute");
                        nickname = jsonObject1.optString("nickname");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                // For example, nickname A, own nickname B and minute 10 produce the text
                // "A"被"B"禁言10分钟, sent through LiveKit with false as the second argument.
                LiveKit.sendMessage(ChatRoomInformationMessage.obtain("\"" + nickname + "\"" + "被" + "\"" + InfoDetail.nick_name + "\"" + "禁言" + time + "分钟"), false);

            }

            @Override
            public void onFail(String code, String msg) {
                ToastUtil.showToast(msg);
            }
        });

    }

    /**
     * 解除禁言
     *
     * @param chatRoomId
     * @param userId
     */
    public void openSpeak(String chatRoomId, String userId) {
        // Like banSpeak, but with no minute parameter; the broadcast names the current user as the
        // one lifting the ban on the returned nickname.
        Map<String, String> params = new HashMap<>();
        params.put("userId", userId);
        params.put("chatroomId", chatRoomId);
        new ChatRoomBannedRemoveRequest(params, new RetrofitCallback() {
            @Override
            public void onSuccess(String code, String data) {
                LogUtil.i("tag", "----请求服务器解除禁言接口回调的数据-->" + data);
                String nickname = "";
                try {
                    JSONObject jsonObject = new JSONObject(data);
                    JSONObject jsonObject1 = jsonObject.optJSONObject("data");
                    if (jsonObject1 != null) {
                        nickname = jsonObject1.optString("nickname");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                LiveKit.sendMessage(ChatRoomInformationMessage.obtain("\"" + InfoDetail.nick_name + "\"" + "解除了" + "\"" + nickname + "\"" + "的禁言"), false);

            }

            @Override
            public void onFail(String code, String msg) {
                ToastUtil.showToast(msg);
            }
        });
    }

    public void otherOutRoom(final String chatRoomId, String userId, final String nikeName, final boolean isOpen, final ChatRoomCallBack chatRoomCallBack) {
        Map<String, String> params = new HashMap<>();
        params.put("chatroom_id", chatRoomId);
        params.put("user_id", userId);
        // Casting to double makes the string use scientific notation; for example, 12345678900 is
        // sent as "1.23456789E10".
        params.put("time", "" + (double) System.currentTimeMillis());
        new ChatRoomKicOutRequest(params, new RetrofitCallback() {
            @Override
            public void onSuccess(String code, String data) {
                Log.i("tag", "---chatRoomout---->" + data);
                if (chatRoomCallBack != null) {
                    // Fires on any success response without reading the data. The kick message is
                    // broadcast only when isOpen is true; failures only show a toast.
                    chatRoomCallBack.onOutTherRoom(chatRoomId, userId);
                }
                if (isOpen) {
                    LiveKit.sendMessage(ChatRoomInformationMessage.obtain("\"" + nikeName + "\"" + "被" + "\"" + InfoDetail.nick_name + "\"" + "踢出了房间"), false);
                }
            }

            @Override
            public void onFail(String code, String msg) {
                ToastUtil.showToast(msg);
            }
        });


    }

    //请求用户详情的回调接口
    public interface UserDetailCallBack {
        void onUserDetail(UserDetail userDetail);

        void onUserDetailError();
    }


    //查询禁言的回调接口
    public interface UserSpeakCallBack {
        void onBannedQuery(String bannedResult);

        void onBannedQueryError();
    }

    //获取用户详情
    public void getUserDetail(String id, final UserDetailCallBack userDetailCallBack) {

        // Server errors show a toast first and then call onUserDetailError; a null callback just
        // skips both notifications.
        Map<String, String> params = new HashMap<>();
        params.put("user_id", id);
        new UserDetailRequest(params, new OnUserDetailCallback() {
            @Override
            public void onUserDetail(UserDetail userDetail) {
                if (userDetailCallBack != null) {
                    userDetailCallBack.onUserDetail(userDetail);
                }
            }

            @Override
            public void onError(String code, String msg) {
                ToastUtil.showToast(msg);
                if (userDetailCallBack != null) {
                    userDetailCallBack.onUserDetailError();
                }
            }
        });

    }

    public void BannedQuery(String chatRoom, String me_id, final UserSpeakCallBack userSpeakCallBack) {

        Map<String, String> params = new HashMap<>();
        params.put("userId", me_id);
        params.put("chatroomId", chatRoom);
        new BannedQueryRequest(params, new RetrofitCallback() {
            @Override
            public void onSuccess(String code, String data) {

                LogUtil.i("tag", "获取禁言状态--->" + data);
                String banMsg = "";
                try {
                    JSONObject jsonObject = new JSONObject(data);
                    JSONObject jsonObject1 = jsonObject.optJSONObject("data");
                    // The status string is passed on as-is. If the body is not valid JSON, the
                    // JSONException is caught and an empty string is reported instead.
                    banMsg = jsonObject1.optString("status");
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                if (userSpeakCallBack != null) {
                    userSpeakCallBack.onBannedQuery(banMsg);
                }

            }

            @Override
            public void onFail(String code, String msg) {
                ToastUtil.showToast(msg);
                if (userSpeakCallBack != null) {
                    userSpeakCallBack.onBannedQueryError();
                }
            }
        });
    }

    //升级时的回调接口

    public interface ShareResultCallback {
        /**
         * Not called anywhere in this class.
         */
        void upLevel(int upLevel);

        void shareResult(int shareResult);
    }


    //聊天室的回调接口
    public interface ChatRoomCallBack {

        /**
         * Receives the need flag collected while the batch was in flight; true means the caller
         * asked for another fetch in that time.
         */
        void onNeedUserBatch(boolean isNeedUserbatchRequest, String chatRoomId);

        /**
         * Called from getMicStatus with chatRoomId first, the need flag second and chatRoomType
         * third.
         */
        void onNeedGetMic(String chatroom_id, boolean isNeedGetMicStatusRequest, String chatroom_id1);


        void onRoomUsers(ChatRoomUser chatRoomUser); //拉去所有用户的回调接口


        void onMicStatus(String chatRoomId, MicStausList micStausList); //麦信息的回调接口


        /**
         * myRoomPostion is one of 10, 11, 116 or 117, as mapped in getClanDetailById.
         */
        void onClanDetailById(ClanDetailList data, int myRoomPostion, boolean isAdmin);

        /**
         * status carries the former_state value passed to changeMicStatus.
         */
        void onChangeMicStatus(String chatRoomId, String roomId, String user_id, int postion, int status);

        void onChangeMicStatusFail();

        void onOutTherRoom(String chatRoomId, String userId);

        /**
         * Called with the same text, mentionType and extra on both success and failure; only code
         * tells the two apart.
         */
        void onSendWordMessage(String code, String text, final String mentionType, final Map<String, String> extra);

        void onCallClanResult(String code, String msg);
    }

    //发送文字消息
    public synchronized void chatRoomGlobalRequest(String userId, final String text, final ChatRoomCallBack callBack, final String mentionType, final Map<String, String> extra, String sceneId) {
        // The text is not sent; only userid and scene_id go to the server. synchronized covers
        // only the setup of the request, because the callback runs later.
        Map<String, String> params = new HashMap<>();
        params.put("userid", userId);
        params.put("scene_id", sceneId);

        new ChatRoomGlobalRequest(params, new RetrofitCallback() {
            @Override
            public void onSuccess(String code, String data) {
                if (callBack != null) {
                    callBack.onSendWordMessage(code, text, mentionType, extra);
                }
            }

            @Override
            public void onFail(String code, String msg) {
                if (callBack != null) {
                    callBack.onSendWordMessage(code, text, mentionType, extra);
                }
            }
        });


    }

    //一个用户呼叫所有用户请求
    public synchronized void callClanRequest(String user_id, String chaRoomId, final String full_data, final ChatRoomCallBack callBack) {
        // clan_id is filled from chaRoomId and num from full_data. On success the callback gets
        // the response's "msg" field (empty if unparsable); on failure it gets the failure
        // message.
        Map<String, String> params = new HashMap<>();
        params.put("user_id", user_id);
        params.put("clan_id", chaRoomId);
        params.put("num", full_data);
        new ClanCallRequest(params, new RetrofitCallback() {
            @Override
            public void onSuccess(String code, String data) {
                String msg = "";
                try {
                    JSONObject jsonObject = new JSONObject(data);
                    msg = jsonObject.optString("msg");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                if (callBack != null) {
                    callBack.onCallClanResult(code, msg);
                }
            }

            @Override
            public void onFail(String code, String msg) {
                if (callBack != null) {
                    callBack.onCallClanResult(code, msg);
                }
            }
        });
    }
}
