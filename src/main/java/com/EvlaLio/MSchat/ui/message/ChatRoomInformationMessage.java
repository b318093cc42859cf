/*
 * Chat-room notice payload for the io.rong library, carrying a message text, an extra string and
 * the inherited user info. encode writes it as UTF-8 JSON and the byte[] constructor decodes it.
 * It moves through a Parcel in the order message, extra, user.
 */
package com.EvlaLio.MSchat.ui.message;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.EvlaLio.MSchat.utils.LogUtil;

import io.rong.common.ParcelUtils;
import io.rong.imlib.MessageTag;
import io.rong.imlib.model.MessageContent;
import io.rong.imlib.model.UserInfo;

import java.io.UnsupportedEncodingException;

import org.json.JSONException;
import org.json.JSONObject;

@MessageTag(value = "bannedinformationMsg", flag = 1)
public class ChatRoomInformationMessage extends MessageContent {
    private String message;
    /**
     * obtain and the String constructor do not set extra. It arrives through setExtra or through
     * decoding.
     */
    protected String extra;
    public static final Parcelable.Creator<ChatRoomInformationMessage> CREATOR = new Parcelable.Creator<ChatRoomInformationMessage>() {


        public ChatRoomInformationMessage createFromParcel(Parcel source) {
            return new ChatRoomInformationMessage(source);
        }

        public ChatRoomInformationMessage[] newArray(int size) {
            return new ChatRoomInformationMessage[size];
        }
    };

    /**
     * Writes only non-empty keys. For example, message "hi" with a null extra encodes as
     * {"message":"hi"}. A JSONException keeps the keys added so far.
     */
    public byte[] encode() {
        JSONObject jsonObj = new JSONObject();

        try {
            if (!TextUtils.isEmpty(this.getMessage())) {
                jsonObj.put("message", this.getMessage());
            }
            if (!TextUtils.isEmpty(this.getExtra())) {
                jsonObj.put("extra", this.getExtra());
            }
            if (this.getJSONUserInfo() != null) {
                jsonObj.putOpt("user", this.getJSONUserInfo());
            }
        } catch (JSONException e) {
            LogUtil.e("ChatRoomInformationMessage", "JSONException " + e.getMessage());
        }

        try {
            return jsonObj.toString().getBytes("UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            return null;
        }
    }

    protected ChatRoomInformationMessage() {
    }
    /**
     * Same result as the String constructor, built through the protected empty one.
     */
    public static ChatRoomInformationMessage obtain(String message) {
        ChatRoomInformationMessage model = new ChatRoomInformationMessage();
        model.setMessage(message);
        return model;
    }

    //构造函数中解析 json 字符串，取出各 key 对应的值
    public ChatRoomInformationMessage(byte[] data) {
        // Absent keys leave their fields null. Malformed JSON or a non-object "user" is caught and
        // logged, keeping whatever was set before the failure.
        String jsonStr = null;

        try {
            jsonStr = new String(data, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        try {
            JSONObject jsonObj = new JSONObject(jsonStr);

            if (jsonObj.has("message")) {
                this.setMessage(jsonObj.optString("message"));
            }
            if (jsonObj.has("extra")) {
                this.setExtra(jsonObj.optString("extra"));
            }
            if (jsonObj.has("user")) {
                this.setUserInfo(this.parseJsonToUserInfo(jsonObj.getJSONObject("user")));
            }
        } catch (JSONException e) {
            LogUtil.e("ChatRoomInformationMessage", "JSONException " + e.getMessage());
        }
    }
    //writeToParcel 方法中将属性都进行序列化
    public void writeToParcel(Parcel dest, int flags) {
        // Three slots in a fixed order that the Parcel constructor must read back identically.
        ParcelUtils.writeToParcel(dest, this.getMessage());
        ParcelUtils.writeToParcel(dest, this.getExtra());
        ParcelUtils.writeToParcel(dest, this.getUserInfo());
    }

    //在 Parcel(Parcel in) 方法中将属性都反序列化
    public ChatRoomInformationMessage(Parcel in) {
        // Any change here must mirror writeToParcel, or later values land in the wrong field.
        this.setMessage(ParcelUtils.readFromParcel(in));
        this.setExtra(ParcelUtils.readFromParcel(in));
        this.setUserInfo(ParcelUtils.readFromParcel(in, UserInfo.class));
    }


     //写一个 String 参数的构造
    public ChatRoomInformationMessage(String message) {
        // Sets only the message. extra stays null and user info is not set.
        this.setMessage(message);
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getExtra() {
        return extra;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }

    public int describeContents() {
        return 0;
    }

}
