/*
 * Wraps a private-chat gift as a Rong custom message tagged SPD:UTOGiftMsg with the ISCOUNTED
 * flag, holding five strings and the sender's UserInfo. The same fields flow through three paths:
 * obtain for sending, encode and the byte[] constructor for UTF-8 JSON, and writeToParcel with the
 * Parcel constructor and CREATOR across processes. A field added must go into all three, and in
 * the same position in both Parcel methods.
 */
package com.EvlaLio.MSchat.ui.message;

import android.os.Parcel;
import android.os.Parcelable;

import io.rong.common.ParcelUtils;
import io.rong.common.RLog;
import io.rong.imlib.MessageTag;
import io.rong.imlib.model.MessageContent;
import io.rong.imlib.model.UserInfo;

import java.io.UnsupportedEncodingException;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 私聊 UTO 礼物消息，由 RongUTOGiftMessageProvider 显示（魅力值、金币）。
 */
@MessageTag(value = "SPD:UTOGiftMsg", flag = MessageTag.ISCOUNTED)
public class RongUTOGiftMessage extends MessageContent {
    private String gift_name;
    private String charm;
    private String cost;
    private String cover;
    private String content;

    public RongUTOGiftMessage() {
    }

    /**
     * Null arguments are kept as null and later left out by encode.
     */
    public static RongUTOGiftMessage obtain(String gift_name, String charm, String cost, String cover, String content) {
        RongUTOGiftMessage model = new RongUTOGiftMessage();
        model.gift_name = gift_name;
        model.charm = charm;
        model.cost = cost;
        model.cover = cover;
        model.content = content;
        return model;
    }

    /**
     * Missing keys leave their fields null.
     */
    public RongUTOGiftMessage(byte[] data) {
        try {
            JSONObject jsonObj = new JSONObject(new String(data, "UTF-8"));
            // Numeric JSON values come back as text, e.g. "charm": 10 gives "10".
            gift_name = jsonObj.optString("gift_name", null);
            charm = jsonObj.optString("charm", null);
            cost = jsonObj.optString("cost", null);
            cover = jsonObj.optString("cover", null);
            content = jsonObj.optString("content", null);
            // Only a JSON object under user is accepted; any other value throws, the catch logs it
            // and the five fields above keep their values.
            if (jsonObj.has("user"))
                setUserInfo(parseJsonToUserInfo(jsonObj.getJSONObject("user")));
        } catch (JSONException | UnsupportedEncodingException e) {
            // Decode failures are only logged; the message is built anyway, with any unread fields
            // left null.
            RLog.e("RongUTOGiftMessage", "decode " + e.getMessage());
        }
    }

    @Override
    public byte[] encode() {
        JSONObject jsonObj = new JSONObject();
        try {
            // put with a null value removes the key, so an unset field is sent absent and decodes
            // back to null.
            jsonObj.put("gift_name", gift_name);
            jsonObj.put("charm", charm);
            jsonObj.put("cost", cost);
            jsonObj.put("cover", cover);
            jsonObj.put("content", content);
            if (getJSONUserInfo() != null)
                jsonObj.putOpt("user", getJSONUserInfo());
            return jsonObj.toString().getBytes("UTF-8");
        } catch (JSONException | UnsupportedEncodingException e) {
            RLog.e("RongUTOGiftMessage", "encode " + e.getMessage());
        }
        // Null is returned only when building the JSON or the UTF-8 bytes failed.
        return null;
    }

    public RongUTOGiftMessage(Parcel in) {
        // Reads in writeToParcel's order; moving a line on one side only shifts later values into
        // the wrong fields.
        gift_name = ParcelUtils.readFromParcel(in);
        charm = ParcelUtils.readFromParcel(in);
        cost = ParcelUtils.readFromParcel(in);
        cover = ParcelUtils.readFromParcel(in);
        content = ParcelUtils.readFromParcel(in);
        setUserInfo(ParcelUtils.readFromParcel(in, UserInfo.class));
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        ParcelUtils.writeToParcel(dest, gift_name);
        ParcelUtils.writeToParcel(dest, charm);
        ParcelUtils.writeToParcel(dest, cost);
        ParcelUtils.writeToParcel(dest, cover);
        ParcelUtils.writeToParcel(dest, content);
        ParcelUtils.writeToParcel(dest, getUserInfo());
    }

    public static final Parcelable.Creator<RongUTOGiftMessage> CREATOR = new Parcelable.Creator<RongUTOGiftMessage>() {
        @Override
        public RongUTOGiftMessage createFromParcel(Parcel source) {
            return new RongUTOGiftMessage(source);
        }

        @Override
        public RongUTOGiftMessage[] newArray(int size) {
            return new RongUTOGiftMessage[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    public String getGiftName() {
        return gift_name;
    }

    public String getImageName() {
        return cover;
    }

    public String getContent() {
        return content;
    }

    /**
     * 礼物价格（金币），整数字符串
     */
    public String getGoldNum() {
        return cost;
    }

    public String getCharamScore() {
        return charm;
    }
}
