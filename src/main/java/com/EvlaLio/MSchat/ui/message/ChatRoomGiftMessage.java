/*
 * Chat-room gift message payload for the io.rong messaging library, holding ten string fields plus
 * the inherited user info. encode turns the non-empty fields into a UTF-8 JSON object, and the
 * byte[] constructor reads that JSON back, so the key names in both must match. writeToParcel and
 * the Parcel constructor move the same eleven values through an Android Parcel in one fixed order,
 * and CREATOR lets the framework call that constructor. obtain and the ten-argument constructor
 * fill the strings directly and leave user info unset.
 */
package com.EvlaLio.MSchat.ui.message;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.EvlaLio.MSchat.utils.LogUtil;

import io.rong.common.ParcelUtils;
import io.rong.common.RLog;
import io.rong.imlib.MessageTag;
import io.rong.imlib.model.MessageContent;
import io.rong.imlib.model.UserInfo;

import java.io.UnsupportedEncodingException;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The tag value names this content type to the library, and the flag ORs its counted and persisted
 * constants together.
 */
@MessageTag(value = "SPD:chatRoomSPresentMsg", flag = MessageTag.ISCOUNTED | MessageTag.ISPERSISTED)
public class ChatRoomGiftMessage extends MessageContent {
    /**
     * All ten fields stay null until set. encode skips null or empty ones, so an empty string does
     * not survive a JSON round trip and comes back null.
     */
    private String receive_id;
    private String receive_avatar;
    private String receive_nickname;
    private String receive_gender;
    private String present_url;
    private String send_gender;
    private String gift_id;
    private String position;
    private String send_msg_world;
    private String send_all_chatroom;
    /**
     * Required by Parcelable: the framework calls createFromParcel to rebuild an instance from the
     * data that writeToParcel wrote.
     */
    public static final Parcelable.Creator<ChatRoomGiftMessage> CREATOR = new Parcelable.Creator<ChatRoomGiftMessage>() {


        public ChatRoomGiftMessage createFromParcel(Parcel source) {
            return new ChatRoomGiftMessage(source);
        }

        public ChatRoomGiftMessage[] newArray(int size) {
            return new ChatRoomGiftMessage[size];
        }
    };

    /**
     * Builds the JSON form. Each field goes in under its own name only when TextUtils.isEmpty is
     * false. For example, gift_id "7" and position "" give {"gift_id":"7"} with no position key.
     */
    public byte[] encode() {
        JSONObject jsonObj = new JSONObject();

        try {
            if (!TextUtils.isEmpty(this.getReceive_id())) {
                jsonObj.put("receive_id", this.receive_id);
            }
            if (!TextUtils.isEmpty(this.getReceive_avatar())) {
                jsonObj.put("receive_avatar", this.receive_avatar);
            }
            if (!TextUtils.isEmpty(this.getReceive_nickname())) {
                jsonObj.put("receive_nickname", this.receive_nickname);
            }
            if (!TextUtils.isEmpty(this.getReceive_gender())) {
                jsonObj.put("receive_gender", this.receive_gender);
            }

            if (!TextUtils.isEmpty(this.getPresent_url())) {
                jsonObj.put("present_url", this.present_url);
            }
            if (!TextUtils.isEmpty(this.getSend_gender())) {
                jsonObj.put("send_gender", this.send_gender);
            }
            if (!TextUtils.isEmpty(this.getGift_id())) {
                jsonObj.put("gift_id", this.gift_id);
            }
            if (!TextUtils.isEmpty(this.getPosition())) {
                jsonObj.put("position", this.position);
            }
            if (!TextUtils.isEmpty(this.getSend_msg_world())) {
                jsonObj.put("send_msg_world", this.send_msg_world);
            }
            if (!TextUtils.isEmpty(this.getSend_all_chatroom())) {
                jsonObj.put("send_all_chatroom", this.send_all_chatroom);
            }
            // User info is written as a nested object under "user" only when getJSONUserInfo
            // returns one. The byte[] constructor reads it back with parseJsonToUserInfo.
            if (this.getJSONUserInfo() != null) {
                jsonObj.putOpt("user", this.getJSONUserInfo());
            }

        } catch (JSONException e) {
            // A JSONException stops the remaining puts, but the method still returns whatever keys
            // were added before it.
            LogUtil.e("ChatRoomGiftMessage", "JSONException " + e.getMessage());
        }

        // Every Java platform must support UTF-8, so the null return below is not expected in
        // practice.
        try {
            return jsonObj.toString().getBytes("UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * obtain uses this empty constructor and then calls each setter.
     */
    protected ChatRoomGiftMessage() {
    }
    /**
     * Gives the same result as the ten-argument constructor. Arguments are stored as given, null
     * or empty included, and only encode filters them.
     */
    public static ChatRoomGiftMessage obtain(String receive_id,
                                             String receive_avatar,
                                             String receive_nickname,
                                             String receive_gender,
                                             String present_url,
                                             String send_gender,
                                             String gift_id,
                                             String position,
                                             String send_msg_world,
                                             String send_all_chatroom) {
        ChatRoomGiftMessage model = new ChatRoomGiftMessage();
        model.setReceive_id(receive_id);
        model.setReceive_avatar(receive_avatar);
        model.setReceive_nickname(receive_nickname);
        model.setReceive_gender(receive_gender);
        model.setPresent_url(present_url);
        model.setSend_gender(send_gender);
        model.setGift_id(gift_id);
        model.setPosition(position);
        model.setSend_msg_world(send_msg_world);
        model.setSend_all_chatroom(send_all_chatroom);
        return model;
    }

    //构造函数中解析 json 字符串，取出各 key 对应的值
    public ChatRoomGiftMessage(byte[] data) {
        // Decodes bytes produced by encode. An absent key leaves its field null. A present key is
        // read with optString, which turns a JSON number such as 12 into "12".
        String jsonStr = null;

        try {
            jsonStr = new String(data, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        try {
            // Malformed JSON throws here and is caught below, so no setter runs and every field
            // stays null.
            JSONObject jsonObj = new JSONObject(jsonStr);

            if (jsonObj.has("receive_id")) {
                this.setReceive_id(jsonObj.optString("receive_id"));
            }
            if (jsonObj.has("receive_avatar")) {
                this.setReceive_avatar(jsonObj.optString("receive_avatar"));
            }
            if (jsonObj.has("receive_nickname")) {
                this.setReceive_nickname(jsonObj.optString("receive_nickname"));
            }
            if (jsonObj.has("receive_gender")) {
                this.setReceive_gender(jsonObj.optString("receive_gender"));
            }

            if (jsonObj.has("present_url")) {
                this.setPresent_url(jsonObj.optString("present_url"));
            }
            if (jsonObj.has("send_gender")) {
                this.setSend_gender(jsonObj.optString("send_gender"));
            }
            if (jsonObj.has("gift_id")) {
                this.setGift_id(jsonObj.optString("gift_id"));
            }
            if (jsonObj.has("position")) {
                this.setPosition(jsonObj.optString("position"));
            }
            if (jsonObj.has("send_msg_world")) {
                this.setSend_msg_world(jsonObj.optString("send_msg_world"));
            }
            if (jsonObj.has("send_all_chatroom")) {
                this.setSend_all_chatroom(jsonObj.optString("send_all_chatroom"));
            }
            // getJSONObject throws if "user" is not an object. The catch then logs it, and the
            // fields already set above are kept.
            if (jsonObj.has("user")) {
                this.setUserInfo(this.parseJsonToUserInfo(jsonObj.getJSONObject("user")));
            }
        } catch (JSONException e) {
            RLog.e("ChatRoomJoinMessage", "JSONException " + e.getMessage());
        }
    }
    //writeToParcel 方法中将属性都进行序列化
    public void writeToParcel(Parcel dest, int flags) {
        // Eleven values are written in this order, and the Parcel constructor reads them back in
        // exactly the same order. Adding or moving a field means changing both methods together.
        ParcelUtils.writeToParcel(dest, this.getReceive_id());
        ParcelUtils.writeToParcel(dest, this.getReceive_avatar());
        ParcelUtils.writeToParcel(dest, this.getReceive_nickname());
        ParcelUtils.writeToParcel(dest, this.getReceive_gender());
        ParcelUtils.writeToParcel(dest, this.getPresent_url());
        ParcelUtils.writeToParcel(dest, this.getSend_gender());
        ParcelUtils.writeToParcel(dest, this.getGift_id());
        ParcelUtils.writeToParcel(dest, this.getPosition());
        ParcelUtils.writeToParcel(dest, this.getSend_msg_world());
        ParcelUtils.writeToParcel(dest, this.getSend_all_chatroom());
        ParcelUtils.writeToParcel(dest, this.getUserInfo());
    }

    //在 Parcel(Parcel in) 方法中将属性都反序列化
    public ChatRoomGiftMessage(Parcel in) {
        // Reads the slots by position, so a mismatch with writeToParcel would shift every later
        // value into the wrong field.
        this.setReceive_id(ParcelUtils.readFromParcel(in));
        this.setReceive_avatar(ParcelUtils.readFromParcel(in));
        this.setReceive_nickname(ParcelUtils.readFromParcel(in));
        this.setReceive_gender(ParcelUtils.readFromParcel(in));
        this.setPresent_url(ParcelUtils.readFromParcel(in));
        this.setSend_gender(ParcelUtils.readFromParcel(in));
        this.setGift_id(ParcelUtils.readFromParcel(in));
        this.setPosition(ParcelUtils.readFromParcel(in));
        this.setSend_msg_world(ParcelUtils.readFromParcel(in));
        this.setSend_all_chatroom(ParcelUtils.readFromParcel(in));
        // User info is the last slot and is read as a UserInfo object rather than as a string.
        this.setUserInfo(ParcelUtils.readFromParcel(in, UserInfo.class));

    }


     //写一个 String 参数的构造
    public ChatRoomGiftMessage(String receive_id,
                               String receive_avatar,
                               String receive_nickname,
                               String receive_gender,
                               String present_url,
                               String send_gender,
                               String gift_id,
                               String position,
                               String send_msg_world,
                               String send_all_chatroom) {
        // Fills the ten strings without touching user info, which stays unset until setUserInfo is
        // called.
        this.setReceive_id(receive_id);
        this.setReceive_avatar(receive_avatar);
        this.setReceive_nickname(receive_nickname);
        this.setReceive_gender(receive_gender);
        this.setPresent_url(present_url);
        this.setSend_gender(send_gender);
        this.setGift_id(gift_id);
        this.setPosition(position);
        this.setSend_msg_world(send_msg_world);
        this.setSend_all_chatroom(send_all_chatroom);
    }

    public String getReceive_avatar() {
        return receive_avatar;
    }

    public void setReceive_avatar(String receive_avatar) {
        this.receive_avatar = receive_avatar;
    }

    public String getReceive_nickname() {
        return receive_nickname;
    }

    public void setReceive_nickname(String receive_nickname) {
        this.receive_nickname = receive_nickname;
    }

    public String getReceive_gender() {
        return receive_gender;
    }

    public void setReceive_gender(String receive_gender) {
        this.receive_gender = receive_gender;
    }

    public String getPresent_url() {
        return present_url;
    }

    public void setPresent_url(String present_url) {
        this.present_url = present_url;
    }

    public String getSend_gender() {
        return send_gender;
    }

    public void setSend_gender(String send_gender) {
        this.send_gender = send_gender;
    }

    public String getGift_id() {
        return gift_id;
    }

    public void setGift_id(String gift_id) {
        this.gift_id = gift_id;
    }


    public String getPosition() {
        return position;
    }

    public void setPosition(String position) {
        this.position = position;
    }

    public String getSend_msg_world() {
        return send_msg_world;
    }

    public void setSend_msg_world(String send_msg_world) {
        this.send_msg_world = send_msg_world;
    }

    public String getSend_all_chatroom() {
        return send_all_chatroom;
    }

    public void setSend_all_chatroom(String send_all_chatroom) {
        this.send_all_chatroom = send_all_chatroom;
    }

    /**
     * No file descriptors are written to the Parcel, so the contents mask is 0.
     */
    public int describeContents() {
        return 0;
    }

    public String getReceive_id() {
        return receive_id;
    }

    public void setReceive_id(String receive_id) {
        this.receive_id = receive_id;
    }
}
