/*
 * Wraps a private-chat gift or vehicle as a Rong custom message, tagged SPD:giftMsg with the
 * ISCOUNTED flag. Nine string fields plus the sender's UserInfo move in three ways. obtain builds
 * one for sending. encode and the byte[] constructor map it to and from UTF-8 JSON under matching
 * keys. writeToParcel, the Parcel constructor and CREATOR carry it across processes. Only five
 * fields have getters here; charm, cost, content and stamp travel in all three forms but are not
 * exposed.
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
 * 私聊送礼物/座驾消息。type "a" 为礼物，"vehicle" 为座驾；position 决定特效的位置。
 */
@MessageTag(value = "SPD:giftMsg", flag = MessageTag.ISCOUNTED)
public class RongGiftMessage extends MessageContent {
    private String gift_name;
    private String charm;
    private String cost;
    private String cover;
    private String content;
    private String type;
    private String stamp;
    private String _id;
    private String position;

    public RongGiftMessage() {
    }

    public static RongGiftMessage obtain(String gift_name, String charm, String cost, String cover, String content,
                                         String type, String stamp, String _id, String position) {
        RongGiftMessage model = new RongGiftMessage();
        model.gift_name = gift_name;
        model.charm = charm;
        model.cost = cost;
        model.cover = cover;
        model.content = content;
        model.type = type;
        model.stamp = stamp;
        model._id = _id;
        model.position = position;
        return model;
    }

    /**
     * Missing keys leave their fields null.
     */
    public RongGiftMessage(byte[] data) {
        try {
            JSONObject jsonObj = new JSONObject(new String(data, "UTF-8"));
            // A number in the JSON comes back as text, e.g. "cost": 500 gives "500".
            gift_name = jsonObj.optString("gift_name", null);
            charm = jsonObj.optString("charm", null);
            cost = jsonObj.optString("cost", null);
            cover = jsonObj.optString("cover", null);
            content = jsonObj.optString("content", null);
            type = jsonObj.optString("type", null);
            stamp = jsonObj.optString("stamp", null);
            _id = jsonObj.optString("_id", null);
            position = jsonObj.optString("position", null);
            // A user value that is not a JSON object throws; the catch logs it and the nine fields
            // already read keep their values.
            if (jsonObj.has("user"))
                setUserInfo(parseJsonToUserInfo(jsonObj.getJSONObject("user")));
        } catch (JSONException | UnsupportedEncodingException e) {
            // Decode errors are only logged, so bad data still yields a message, with any field
            // not yet read left null.
            RLog.e("RongGiftMessage", "decode " + e.getMessage());
        }
    }

    @Override
    public byte[] encode() {
        JSONObject jsonObj = new JSONObject();
        try {
            // org.json's put removes the key when the value is null, so null fields are simply
            // absent and decode back to null.
            jsonObj.put("gift_name", gift_name);
            jsonObj.put("charm", charm);
            jsonObj.put("cost", cost);
            jsonObj.put("cover", cover);
            jsonObj.put("content", content);
            jsonObj.put("type", type);
            jsonObj.put("stamp", stamp);
            jsonObj.put("_id", _id);
            jsonObj.put("position", position);
            // The user key is written only when the base class has sender info to give.
            if (getJSONUserInfo() != null)
                jsonObj.putOpt("user", getJSONUserInfo());
            return jsonObj.toString().getBytes("UTF-8");
        } catch (JSONException | UnsupportedEncodingException e) {
            RLog.e("RongGiftMessage", "encode " + e.getMessage());
        }
        // Reached only when building the JSON or the UTF-8 bytes failed; callers then get null.
        return null;
    }

    /**
     * Same order as writeToParcel.
     */
    public RongGiftMessage(Parcel in) {
        // Changing the order on one side only shifts every later value into the wrong field, with
        // no error raised.
        gift_name = ParcelUtils.readFromParcel(in);
        charm = ParcelUtils.readFromParcel(in);
        cost = ParcelUtils.readFromParcel(in);
        cover = ParcelUtils.readFromParcel(in);
        content = ParcelUtils.readFromParcel(in);
        type = ParcelUtils.readFromParcel(in);
        stamp = ParcelUtils.readFromParcel(in);
        _id = ParcelUtils.readFromParcel(in);
        position = ParcelUtils.readFromParcel(in);
        setUserInfo(ParcelUtils.readFromParcel(in, UserInfo.class));
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        ParcelUtils.writeToParcel(dest, gift_name);
        ParcelUtils.writeToParcel(dest, charm);
        ParcelUtils.writeToParcel(dest, cost);
        ParcelUtils.writeToParcel(dest, cover);
        ParcelUtils.writeToParcel(dest, content);
        ParcelUtils.writeToParcel(dest, type);
        ParcelUtils.writeToParcel(dest, stamp);
        ParcelUtils.writeToParcel(dest, _id);
        ParcelUtils.writeToParcel(dest, position);
        // UserInfo goes last, matching the final read in the Parcel constructor.
        ParcelUtils.writeToParcel(dest, getUserInfo());
    }

    /**
     * Android's Parcel machinery looks up this static field to rebuild the type; it defers to the
     * Parcel constructor.
     */
    public static final Parcelable.Creator<RongGiftMessage> CREATOR = new Parcelable.Creator<RongGiftMessage>() {
        @Override
        public RongGiftMessage createFromParcel(Parcel source) {
            return new RongGiftMessage(source);
        }

        @Override
        public RongGiftMessage[] newArray(int size) {
            return new RongGiftMessage[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    public String getGiftName() {
        return gift_name;
    }

    /**
     * 礼物图片名（cover）
     */
    public String getImageName() {
        return cover;
    }

    public String getType() {
        return type;
    }

    public String get_id() {
        return _id;
    }

    public String getPosition() {
        return position;
    }

    @Override
    public String toString() {
        // Lists four of the nine fields, for logging.
        return "RongGiftMessage{gift_name=" + gift_name + ", _id=" + _id + ", type=" + type + ", position=" + position + "}";
    }
}
