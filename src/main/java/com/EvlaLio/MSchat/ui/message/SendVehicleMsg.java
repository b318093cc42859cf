/*
 * Carries a vehicle-sending chat message between two users over the RongCloud IM library, holding
 * sender, receiver, a count, an id and a clan id as strings. encode and the byte-array constructor
 * turn it to and from UTF-8 JSON for the network. writeToParcel and the Parcel constructor,
 * reached through CREATOR, move the same values plus user info between Android components. obtain
 * is the way to build a new one in code, since the no-argument constructor is protected.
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
 * The tag value is the type name the message travels under, so both ends must register this class
 * with the same value for a payload to be rebuilt into it.
 */
@MessageTag(value = "CR:SendVehicle", flag = MessageTag.ISCOUNTED)
public class SendVehicleMsg extends MessageContent {

    private String _id;
    private String clan_id;
    private String fromUserId; // 自己id
    private String toUserId; // 对方id
    private String num;


    @Override
    public byte[] encode() {
        // Null or empty fields are left out of the JSON, so obtain("a", "", "3", null, "c")
        // encodes to {"fromUserId":"a","num":"3","clan_id":"c"}; after decoding, toUserId and _id
        // are null, so an empty string comes back as null.
        JSONObject jsonObj = new JSONObject();
        try {
            if (!TextUtils.isEmpty(getFromUserId()))
                jsonObj.put("fromUserId", fromUserId);
            if (!TextUtils.isEmpty(getToUserId()))
                jsonObj.put("toUserId", toUserId);
            if (!TextUtils.isEmpty(getNum()))
                jsonObj.put("num", num);
            if (!TextUtils.isEmpty(get_id()))
                jsonObj.put("_id", _id);
            if (!TextUtils.isEmpty(getClan_id()))
                jsonObj.put("clan_id", clan_id);

            // Adds the user info held by the base class, when set, under the "user" key.
            if (getJSONUserInfo() != null)
                jsonObj.putOpt("user", getJSONUserInfo());
        } catch (JSONException e) {
            // A JSON error is only logged; keys put before it stay in the payload.
            LogUtil.i("SendVehicleMsg", "JSONException " + e.getMessage());
        }
        try {
            return jsonObj.toString().getBytes("UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        // Reached only if the UTF-8 charset is unavailable.
        return null;
    }

    protected SendVehicleMsg() {
    }

    /**
     * Arguments go into the fields by position, so swapping fromUserId and toUserId here swaps who
     * appears as sender.
     */
    public static SendVehicleMsg obtain(String fromUserId, String toUserId, String num, String _id, String clan_id) {
        SendVehicleMsg model = new SendVehicleMsg();
        model.setFromUserId(fromUserId);
        model.setToUserId(toUserId);
        model.setNum(num);
        model.set_id(_id);
        model.setClan_id(clan_id);
        return model;
    }

    public SendVehicleMsg(byte[] data) {
        String jsonStr = null;
        try {
            jsonStr = new String(data, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        try {
            JSONObject jsonObj = new JSONObject(jsonStr);
            // Each key is read only when present, so a missing key leaves its field null rather
            // than an empty string.
            if (jsonObj.has("fromUserId")) {
                setFromUserId(jsonObj.optString("fromUserId"));
            }
            if (jsonObj.has("toUserId")) {
                setToUserId(jsonObj.optString("toUserId"));
            }
            if (jsonObj.has("num")) {
                setNum(jsonObj.optString("num"));
            }
            if (jsonObj.has("_id")) {
                set_id(jsonObj.optString("_id"));
            }
            if (jsonObj.has("clan_id")) {
                setClan_id(jsonObj.optString("clan_id"));
            }
        } catch (JSONException e) {
            // Malformed JSON is logged, and every field not yet read stays null.
            RLog.e("SendVehicleMsg", "JSONException " + e.getMessage());
        }
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order of these writes must match the reads in the Parcel constructor exactly, since
        // a parcel is read back by position, not by name.
        ParcelUtils.writeToParcel(dest, getFromUserId());
        ParcelUtils.writeToParcel(dest, getToUserId());
        ParcelUtils.writeToParcel(dest, getNum());
        ParcelUtils.writeToParcel(dest, get_id());
        ParcelUtils.writeToParcel(dest, getClan_id());
        ParcelUtils.writeToParcel(dest, getUserInfo());
    }

    public SendVehicleMsg(Parcel in) {
        setFromUserId(ParcelUtils.readFromParcel(in));
        setToUserId(ParcelUtils.readFromParcel(in));
        setNum(ParcelUtils.readFromParcel(in));
        set_id(ParcelUtils.readFromParcel(in));
        setClan_id(ParcelUtils.readFromParcel(in));
        // User info is read last, matching writeToParcel, and is rebuilt as a UserInfo through the
        // library helper.
        setUserInfo(ParcelUtils.readFromParcel(in, UserInfo.class));
    }

    public String getFromUserId() {
        return fromUserId;
    }

    public void setFromUserId(String fromUserId) {
        this.fromUserId = fromUserId;
    }

    public String getClan_id() {
        return clan_id;
    }

    public void setClan_id(String clan_id) {
        this.clan_id = clan_id;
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

    public static final Parcelable.Creator<SendVehicleMsg> CREATOR = new Parcelable.Creator<SendVehicleMsg>() {

        @Override
        public SendVehicleMsg createFromParcel(Parcel source) {
            return new SendVehicleMsg(source);
        }

        @Override
        public SendVehicleMsg[] newArray(int size) {
            return new SendVehicleMsg[size];
        }
    };


    @Override
    public int describeContents() {
        return 0;
    }

}
