/*
 * A clan-scoped world chat message holding a clan id and a user id, sent through the RongCloud IM
 * library under the tag "CR:WorldMsg". encode writes UTF-8 JSON, storing the user id under the key
 * "fromUserId", and the byte-array constructor reads it back along with any attached user info.
 * writeToParcel and the Parcel constructor, reached through CREATOR, copy the same three values in
 * a fixed order.
 */
package com.EvlaLio.MSchat.ui.message;

import android.os.Parcel;
import android.os.Parcelable;

import io.rong.common.ParcelUtils;
import io.rong.imlib.MessageTag;
import io.rong.imlib.model.MessageContent;
import io.rong.imlib.model.UserInfo;

import java.io.UnsupportedEncodingException;

import org.json.JSONException;
import org.json.JSONObject;

@MessageTag(value = "CR:WorldMsg", flag = MessageTag.ISCOUNTED)
public class SendWorldMsg extends MessageContent {
    public SendWorldMsg() {

    }

    /**
     * Sets the fields directly; the user id is what encode later writes as "fromUserId".
     */
    public static SendWorldMsg obtain(String clan_id, String userId) {
        SendWorldMsg sendWorldMsg = new SendWorldMsg();
        sendWorldMsg.clan_id = clan_id;
        sendWorldMsg.userId = userId;
        return sendWorldMsg;
    }

    public SendWorldMsg(byte[] data) {
        try {
            try {
                String jsonStr = new String(data, "UTF-8");
                JSONObject jsonObject = new JSONObject(jsonStr);
                // getString throws when a key is missing, so a payload without "clan_id" leaves
                // the user id and user info unread as well; both stay null.
                setClan_id(jsonObject.getString("clan_id"));
                setUserId(jsonObject.getString("fromUserId"));
                if (jsonObject.has("user")) {
                    // User info is decoded only when the sender attached it in encode.
                    setUserInfo(parseJsonToUserInfo(jsonObject.getJSONObject("user")));
                }
            } catch (UnsupportedEncodingException e1) {
                e1.printStackTrace();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public SendWorldMsg(Parcel in) {
        setClan_id(ParcelUtils.readFromParcel(in));
        setUserId(ParcelUtils.readFromParcel(in));
        setUserInfo(ParcelUtils.readFromParcel(in, UserInfo.class));
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order clan id, user id, user info must match the reads in the Parcel constructor.
        ParcelUtils.writeToParcel(dest, clan_id);
        ParcelUtils.writeToParcel(dest, userId);
        ParcelUtils.writeToParcel(dest, getUserInfo());
    }

    @Override
    public byte[] encode() {
        JSONObject jsonObject = new JSONObject();
        try {

            // put with a null value removes the key instead of writing JSON null, so a null
            // clan_id or userId leaves that key out, and the byte-array constructor then stops at
            // its getString for that key.
            jsonObject.put("clan_id", clan_id);
            jsonObject.put("fromUserId", userId);
            if (getJSONUserInfo() != null)
                jsonObject.putOpt("user", getJSONUserInfo());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            return jsonObject.toString().getBytes("UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return null;
    }

    private String clan_id;
    private String userId;

    public String getClan_id() {
        return clan_id;
    }

    public void setClan_id(String clan_id) {
        this.clan_id = clan_id;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public static final Parcelable.Creator<SendWorldMsg> CREATOR = new Parcelable.Creator<SendWorldMsg>() {

        @Override
        public SendWorldMsg createFromParcel(Parcel parcel) {
            return new SendWorldMsg(parcel);
        }

        @Override
        public SendWorldMsg[] newArray(int i) {
            return new SendWorldMsg[i];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }
}
