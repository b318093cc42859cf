/*
 * Chat-room join message payload for the io.rong library, carrying six string fields plus the
 * inherited user info. encode writes the non-empty fields as UTF-8 JSON, and the byte[]
 * constructor reads them back by the same key names. writeToParcel and the Parcel constructor pass
 * the same seven values in one fixed order. obtain and the six-argument constructor set the
 * strings only.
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
 * The tag value names this content type to the library. The flag is given as a raw number rather
 * than as MessageTag constants.
 */
@MessageTag(value = "joinMsg", flag = 0)
public class ChatRoomJoinMessage extends MessageContent {
    private String content;
    private String vehicle;
    private String gender;
    private String vehicle_id;
    private String grade;
    private String image;
    public static final Parcelable.Creator<ChatRoomJoinMessage> CREATOR = new Parcelable.Creator<ChatRoomJoinMessage>() {


        public ChatRoomJoinMessage createFromParcel(Parcel source) {
            return new ChatRoomJoinMessage(source);
        }

        public ChatRoomJoinMessage[] newArray(int size) {
            return new ChatRoomJoinMessage[size];
        }
    };

    /**
     * Only non-empty strings become keys. For example, content "hi", grade "3" and an empty image
     * give {"content":"hi","grade":"3"}. On a JSONException the keys added so far are still
     * returned.
     */
    public byte[] encode() {
        JSONObject jsonObj = new JSONObject();

        try {
            if (!TextUtils.isEmpty(this.getContent())) {
                jsonObj.put("content", this.getContent());
            }
            if (!TextUtils.isEmpty(this.getVehicle())) {
                jsonObj.put("vehicle", this.getVehicle());
            }
            if (!TextUtils.isEmpty(this.getGender())) {
                jsonObj.put("gender", this.gender);
            }
            if (!TextUtils.isEmpty(this.getVehicle_id())) {
                jsonObj.put("vehicle_id", this.vehicle_id);
            }
            if (!TextUtils.isEmpty(this.getGrade())) {
                jsonObj.put("grade", this.grade);
            }

            if (!TextUtils.isEmpty(this.getImage())) {
                jsonObj.put("image", this.image);
            }
            // The nested "user" object appears only when getJSONUserInfo returns non-null.
            if (this.getJSONUserInfo() != null) {
                jsonObj.putOpt("user", this.getJSONUserInfo());
            }
        } catch (JSONException e) {
            LogUtil.e("ChatRoomJoinMessage", "JSONException " + e.getMessage());
        }

        try {
            return jsonObj.toString().getBytes("UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            return null;
        }
    }

    protected ChatRoomJoinMessage() {
    }
    /**
     * Stores each argument as given, null or empty included, with user info left unset. Empty
     * strings are dropped only later, by encode.
     */
    public static ChatRoomJoinMessage obtain(String content, String vehicle,String gender, String vehicle_id, String grade, String image) {
        ChatRoomJoinMessage model = new ChatRoomJoinMessage();
        model.setContent(content);
        model.setVehicle(vehicle);
        model.setGender(gender);
        model.setVehicle_id(vehicle_id);
        model.setGrade(grade);
        model.setImage(image);
        return model;
    }

    //构造函数中解析 json 字符串，取出各 key 对应的值
    public ChatRoomJoinMessage(byte[] data) {
        // Decoding mirrors encode. Each present key is copied with optString and each absent key
        // leaves its field null, so an image of "" sent through encode comes back null.
        String jsonStr = null;

        try {
            jsonStr = new String(data, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        try {
            // Malformed JSON throws before any setter runs, so every field stays null and the
            // error is only logged.
            JSONObject jsonObj = new JSONObject(jsonStr);

            if (jsonObj.has("content")) {
                this.setContent(jsonObj.optString("content"));
            }
            if (jsonObj.has("vehicle")) {
                this.setVehicle(jsonObj.optString("vehicle"));
            }
            if (jsonObj.has("gender")) {
                this.setGender(jsonObj.optString("gender"));
            }

            if (jsonObj.has("vehicle_id")) {
                this.setVehicle_id(jsonObj.optString("vehicle_id"));
            }
            if (jsonObj.has("grade")) {
                this.setGrade(jsonObj.optString("grade"));
            }
            if (jsonObj.has("image")) {
                this.setImage(jsonObj.optString("image"));
            }
            if (jsonObj.has("user")) {
                // A "user" value that is not a JSON object throws here, and the fields set above
                // remain.
                this.setUserInfo(this.parseJsonToUserInfo(jsonObj.getJSONObject("user")));
            }
        } catch (JSONException e) {
            RLog.e("ChatRoomJoinMessage", "JSONException " + e.getMessage());
        }
    }
    //writeToParcel 方法中将属性都进行序列化
    public void writeToParcel(Parcel dest, int flags) {
        // Seven slots in a fixed order. The Parcel constructor must read them in this same order,
        // so any new field goes into both methods at the same position.
        ParcelUtils.writeToParcel(dest, this.getContent());
        ParcelUtils.writeToParcel(dest, this.getVehicle());
        ParcelUtils.writeToParcel(dest, this.getGender());
        ParcelUtils.writeToParcel(dest, this.getVehicle_id());
        ParcelUtils.writeToParcel(dest, this.getGrade());
        ParcelUtils.writeToParcel(dest, this.getImage());
        ParcelUtils.writeToParcel(dest, this.getUserInfo());
    }

    //在 Parcel(Parcel in) 方法中将属性都反序列化
    public ChatRoomJoinMessage(Parcel in) {
        // Reads by position, so a skipped or reordered slot would shift every later value.
        this.setContent(ParcelUtils.readFromParcel(in));
        this.setVehicle(ParcelUtils.readFromParcel(in));
        this.setGender(ParcelUtils.readFromParcel(in));
        this.setVehicle_id(ParcelUtils.readFromParcel(in));
        this.setGrade(ParcelUtils.readFromParcel(in));
        this.setImage(ParcelUtils.readFromParcel(in));
        // The last slot is rebuilt as a UserInfo object, matching the getUserInfo value written
        // last.
        this.setUserInfo(ParcelUtils.readFromParcel(in, UserInfo.class));
    }


     //写一个 String 参数的构造
    public ChatRoomJoinMessage(String content, String vehicle, String gender, String vehicle_id, String grade, String image) {
        // Sets the six strings directly, the same as obtain.
        this.setContent(content);
        this.setVehicle(vehicle);
        this.setGender(gender);
        this.setVehicle_id(vehicle_id);
        this.setGrade(grade);
        this.setImage(image);
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getVehicle() {
        return vehicle;
    }

    public void setVehicle(String vehicle) {
        this.vehicle = vehicle;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public String getVehicle_id() {
        return vehicle_id;
    }

    public void setVehicle_id(String vehicle_id) {
        this.vehicle_id = vehicle_id;
    }

    public String getGrade() {
        return grade;
    }

    public void setGrade(String grade) {
        this.grade = grade;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    /**
     * Returns 0 because nothing written to the Parcel is a file descriptor.
     */
    public int describeContents() {
        return 0;
    }

}
