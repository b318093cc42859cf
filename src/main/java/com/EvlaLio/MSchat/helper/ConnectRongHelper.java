/*
 * Connects the chat SDK with a token and reports one of three outcomes to an OnConnectListener.
 * connectRongIM maps the SDK's token-rejected callback to onTokenError, its error callback to
 * onConnectFail, and success to loadCurrentUser followed by onConnectSuccess. loadCurrentUser asks
 * for the user's detail by user_id and builds the SDK UserInfo from the reply.
 */
package com.EvlaLio.MSchat.helper;

import android.content.Context;
import android.net.Uri;

import com.EvlaLio.MSchat.constant.LocalUrl;
import com.EvlaLio.MSchat.domain.UserChatInfoList;
import com.EvlaLio.MSchat.domain.UserDetail;
import com.EvlaLio.MSchat.engine.invite.UserDetailRequest;
import com.EvlaLio.MSchat.myInterface.OnUserDetailCallback;
import com.EvlaLio.MSchat.myListener.LiveKit;
import com.EvlaLio.MSchat.utils.LogUtil;

import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.UserInfo;

import java.util.HashMap;
import java.util.Map;

/**
 * 连接融云服务器。On success the connected user's profile is loaded and becomes LiveKit's current
 * user (the sender of chat-room messages) and a RongIM cache entry.
 */
public class ConnectRongHelper {
    private final String token;
    /**
     * listener must be non-null: each connect outcome calls it without a check.
     */
    private final OnConnectListener listener;

    public ConnectRongHelper(String token, OnConnectListener listener, Context context) {
        this.token = token;
        this.listener = listener;
    }

    public void connectRongIM() {
        RongIM.connect(token, new RongIMClient.ConnectCallback() {
            @Override
            public void onTokenIncorrect() {
                LogUtil.i("ConnectRongHelper", "token incorrect");
                listener.onTokenError();
            }

            @Override
            public void onSuccess(String userId) {
                LogUtil.i("ConnectRongHelper", "connected as " + userId);
                // The profile lookup is started before the listener hears of success; LiveKit's
                // user is set only inside that lookup's callback.
                loadCurrentUser(userId);
                // Nothing is handed over at connect time; the cache fills through the user info provider.
                listener.onConnectSuccess(null);
            }

            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {
                LogUtil.i("ConnectRongHelper", "connect failed " + errorCode);
                listener.onConnectFail();
            }
        });
    }

    private void loadCurrentUser(String userId) {
        Map<String, String> map = new HashMap<>();
        map.put("user_id", userId);
        new UserDetailRequest(map, new OnUserDetailCallback() {
            @Override
            public void onUserDetail(UserDetail detail) {
                // The avatar value is expanded by LocalUrl.getPicUrl before Uri.parse, so the
                // portrait is a full picture URL.
                UserInfo user = new UserInfo(detail._id, detail.nick_name, Uri.parse(LocalUrl.getPicUrl(detail.avatar)));
                LiveKit.setCurrentUser(user);
                RongIM.getInstance().refreshUserInfoCache(user);
            }

            @Override
            public void onError(String code, String message) {
                LogUtil.i("ConnectRongHelper", "user detail failed " + code + " " + message);
                // On failure LiveKit still gets a user, with the id as its name and no portrait,
                // so chat-room messages keep a sender; the RongIM cache is left untouched.
                LiveKit.setCurrentUser(new UserInfo(userId, userId, null));
            }
        });
    }

    public interface OnConnectListener {
        void onConnectSuccess(UserChatInfoList userChatInfoList);

        void onTokenError();

        void onConnectFail();
    }
}
