/*
 * Wraps a chat-room gift record as a Rong custom message tagged CR:SendGift with the ISCOUNTED
 * flag. It holds sender and receiver ids, a count, an item id and a clan id, all as strings, plus
 * the sender's UserInfo. Every path stores values through the setters: obtain, the byte[]
 * constructor and the Parcel constructor. Unlike the other messages here, encode checks each field
 * before writing it and catches JSON and encoding errors separately, so a JSON failure still
 * returns the bytes of the keys put before it.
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
 * 聊天室送礼的记账消息（发给服务端），接收方不处理。Same shape as SendVehicleMsg.
 */
@MessageTag(value = "CR:SendGift", flag = MessageTag.ISCOUNTED)
public class SendGiftMsg extends MessageContent {

    private String _id;
    private String clan_id;
    private String fromUserId; // 自己id
    private String toUserId; // 对方id
    private String num;

    /**
     * Null or empty fields are left out of the JSON.
     */
    @Override
    public byte[] encode() {
        // With num "" and clan_id null, only the set keys appear, in insertion order, e.g.
        // {"fromUserId":"a","toUserId":"b","_id":"g1"}.
        JSONObject jsonObj = new JSONObject();
        try {
            if (!TextUtils.isEmpty(fromUserId))
                jsonObj.put("fromUserId", fromUserId);
            if (!TextUtils.isEmpty(toUserId))
                jsonObj.put("toUserId", toUserId);
            if (!TextUtils.isEmpty(num))
                jsonObj.put("num", num);
            if (!TextUtils.isEmpty(_id))
                jsonObj.put("_id", _id);
            if (!TextUtils.isEmpty(clan_id))
                jsonObj.put("clan_id", clan_id);
            if (getJSONUserInfo() != null)
                jsonObj.putOpt("user", getJSONUserInfo());
        } catch (JSONException e) {
            // A JSONException is only logged; the next block still returns the bytes of whatever
            // was put before it.
            LogUtil.i("SendGiftMsg", "JSONException " + e.getMessage());
        }
        try {
            // Java guarantees UTF-8 support, so the null return below is not expected in practice.
            return jsonObj.toString().getBytes("UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Protected, so outside code builds instances through obtain or the decoding constructors,
     * while subclasses can still call it.
     */
    protected SendGiftMsg() {
    }

    /**
     * Five strings in a row are easy to mix up; the order here is from, to, num, _id, clan_id.
     */
    public static SendGiftMsg obtain(String fromUserId, String toUserId, String num, String _id, String clan_id) {
        SendGiftMsg model = new SendGiftMsg();
        model.setFromUserId(fromUserId);
        model.setToUserId(toUserId);
        model.setNum(num);
        model.set_id(_id);
        model.setClan_id(clan_id);
        return model;
    }

    public SendGiftMsg(byte[] data) {
        try {
            JSONObject jsonObj = new JSONObject(new String(data, "UTF-8"));
            // Each key is read only when present, so absent ones leave the field null; optString
            // turns a number such as "num": 2 into "2".
            if (jsonObj.has("fromUserId"))
                setFromUserId(jsonObj.optString("fromUserId"));
            if (jsonObj.has("toUserId"))
                setToUserId(jsonObj.optString("toUserId"));
            if (jsonObj.has("num"))
                setNum(jsonObj.optString("num"));
            if (jsonObj.has("_id"))
                set_id(jsonObj.optString("_id"));
            if (jsonObj.has("clan_id"))
                setClan_id(jsonObj.optString("clan_id"));
            // A user value that is not an object throws; the catch logs it and keeps the fields
            // set above.
            if (jsonObj.has("user"))
                setUserInfo(parseJsonToUserInfo(jsonObj.getJSONObject("user")));
        } catch (JSONException | UnsupportedEncodingException e) {
            RLog.e("SendGiftMsg", "JSONException " + e.getMessage());
        }
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        ParcelUtils.writeToParcel(dest, getFromUserId());
        ParcelUtils.writeToParcel(dest, getToUserId());
        ParcelUtils.writeToParcel(dest, getNum());
        ParcelUtils.writeToParcel(dest, get_id());
        ParcelUtils.writeToParcel(dest, getClan_id());
        ParcelUtils.writeToParcel(dest, getUserInfo());
    }

    /**
     * Reads through the setters in writeToParcel's order, UserInfo last; reordering either side
     * only shifts later values into the wrong fields.
     */
    public SendGiftMsg(Parcel in) {
        setFromUserId(ParcelUtils.readFromParcel(in));
        setToUserId(ParcelUtils.readFromParcel(in));
        setNum(ParcelUtils.readFromParcel(in));
        set_id(ParcelUtils.readFromParcel(in));
        setClan_id(ParcelUtils.readFromParcel(in));
        setUserInfo(ParcelUtils.readFromParcel(in, UserInfo.class));
    }

    public String getFromUserId() {
        return fromUserId;
    }

    public void setFromUserId(String fromUserId) {
        this.fromUserId = fromUserId;
    }

    public String getToUserId() {
        return toUserId;
    }

    public void setToUserId(String toUserId) {
        this.toUserId = toUserId;
    }

    public String getNum() {
        return num;
    }

    public void setNum(String num) {
        this.num = num;
    }

    public String get_id() {
        return _id;
    }

    public void set_id(String _id) {
        this._id = _id;
    }

    public String getClan_id() {
        return clan_id;
    }

    public void setClan_id(String clan_id) {
        this.clan_id = clan_id;
    }

    /**
     * Android's Parcelable contract requires this public static field; it rebuilds instances
     * through the Parcel constructor.
     */
    public static final Parcelable.Creator<SendGiftMsg> CREATOR = new Parcelable.Creator<SendGiftMsg>() {

        @Override
        public SendGiftMsg createFromParcel(Parcel source) {
            return new SendGiftMsg(source);
        }

        @Override
        public SendGiftMsg[] newArray(int size) {
            return new SendGiftMsg[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }
}
