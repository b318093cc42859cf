/*
 * Wraps a reward notice for a private-chat gift as a Rong custom message tagged SPD:UTORewardMsg
 * with the ISCOUNTED flag. It carries a gift name, a rate and a count, all as strings, plus the
 * sender's UserInfo. The three fields flow through obtain, through encode and the byte[]
 * constructor as UTF-8 JSON, and through writeToParcel, the Parcel constructor and CREATOR. No
 * arithmetic is done on rate or count here; they are stored and returned as text.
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
 * 私聊 UTO 礼物打赏到账消息（服务端发送），由 RongUTORewardMessageProvider 显示。
 */
@MessageTag(value = "SPD:UTORewardMsg", flag = MessageTag.ISCOUNTED)
public class RongUTORewardMessage extends MessageContent {
    private String gift_name;//:礼物名,
    private String reward_rate;//:打赏倍率,
    private String reward_count;//:礼物数量

    public RongUTORewardMessage() {
    }

    /**
     * All values stay strings, so a caller holding numbers converts them first; null values are
     * dropped by encode.
     */
    public static RongUTORewardMessage obtain(String gift_name, String reward_rate, String reward_count) {
        RongUTORewardMessage model = new RongUTORewardMessage();
        model.gift_name = gift_name;
        model.reward_rate = reward_rate;
        model.reward_count = reward_count;
        return model;
    }

    /**
     * Missing keys leave their fields null.
     */
    public RongUTORewardMessage(byte[] data) {
        try {
            JSONObject jsonObj = new JSONObject(new String(data, "UTF-8"));
            gift_name = jsonObj.optString("gift_name", null);
            reward_rate = jsonObj.optString("reward_rate", null);
            // A number in the JSON comes back as text, e.g. "reward_count": 3 gives "3".
            reward_count = jsonObj.optString("reward_count", null);
            // A user value that is not an object throws; the catch logs it and the three fields
            // already read are kept.
            if (jsonObj.has("user"))
                setUserInfo(parseJsonToUserInfo(jsonObj.getJSONObject("user")));
        } catch (JSONException | UnsupportedEncodingException e) {
            RLog.e("RongUTORewardMessage", "decode " + e.getMessage());
        }
    }

    @Override
    public byte[] encode() {
        JSONObject jsonObj = new JSONObject();
        try {
            // put with a null value removes the key, so a null field is sent absent and read back
            // as null.
            jsonObj.put("gift_name", gift_name);
            jsonObj.put("reward_rate", reward_rate);
            jsonObj.put("reward_count", reward_count);
            if (getJSONUserInfo() != null)
                jsonObj.putOpt("user", getJSONUserInfo());
            return jsonObj.toString().getBytes("UTF-8");
        } catch (JSONException | UnsupportedEncodingException e) {
            RLog.e("RongUTORewardMessage", "encode " + e.getMessage());
        }
        // Only reached after a JSON or encoding error.
        return null;
    }

    public RongUTORewardMessage(Parcel in) {
        // Must match writeToParcel's order exactly: name, rate, count, then UserInfo.
        gift_name = ParcelUtils.readFromParcel(in);
        reward_rate = ParcelUtils.readFromParcel(in);
        reward_count = ParcelUtils.readFromParcel(in);
        setUserInfo(ParcelUtils.readFromParcel(in, UserInfo.class));
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        ParcelUtils.writeToParcel(dest, gift_name);
        ParcelUtils.writeToParcel(dest, reward_rate);
        ParcelUtils.writeToParcel(dest, reward_count);
        ParcelUtils.writeToParcel(dest, getUserInfo());
    }

    public static final Parcelable.Creator<RongUTORewardMessage> CREATOR = new Parcelable.Creator<RongUTORewardMessage>() {
        @Override
        public RongUTORewardMessage createFromParcel(Parcel source) {
            return new RongUTORewardMessage(source);
        }

        @Override
        public RongUTORewardMessage[] newArray(int size) {
            return new RongUTORewardMessage[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    public String getGift_name() {
        return gift_name;
    }

    public String getReward_rate() {
        return reward_rate;
    }

    public String getReward_count() {
        return reward_count;
    }
}
