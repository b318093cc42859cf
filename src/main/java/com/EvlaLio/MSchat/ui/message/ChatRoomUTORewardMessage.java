/*
 * Carries a chat-room reward notice tagged "SPD:ChatRoomUTORewardMsg": a user name, gift name,
 * reward rate and gift count, all held as strings. obtain builds one locally and attaches a fixed
 * service sender. encode turns it into UTF-8 JSON, and the byte-array constructor reads that JSON
 * back. writeToParcel and the Parcel constructor, used through CREATOR, move the four fields plus
 * the user info in one shared order.
 */
package com.EvlaLio.MSchat.ui.message;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import com.EvlaLio.MSchat.R;
import com.EvlaLio.MSchat.constant.LocalUrl;
import com.EvlaLio.MSchat.utils.UIUtil;

import io.rong.common.ParcelUtils;
import io.rong.imlib.MessageTag;
import io.rong.imlib.model.MessageContent;
import io.rong.imlib.model.UserInfo;

import java.io.UnsupportedEncodingException;

import org.json.JSONException;
import org.json.JSONObject;

@MessageTag(value = "SPD:ChatRoomUTORewardMsg", flag = 3)
public class ChatRoomUTORewardMessage extends MessageContent {
    private String user_name;//:用户名,
    private String gift_name;//:礼物名,
    private String reward_rate;//:打赏倍率,
    private String reward_count;//:礼物数量

    public ChatRoomUTORewardMessage() {
    }

    /**
     * Sets the sender to a fixed user id, a display name from the string resources and an avatar
     * URL that LocalUrl builds from a fixed file name. Messages built here therefore show that
     * sender, not the caller.
     */
    public static ChatRoomUTORewardMessage obtain(String user_name, String gift_name, String reward_rate, String reward_count) {
        ChatRoomUTORewardMessage model = new ChatRoomUTORewardMessage();
        model.user_name = user_name;
        model.gift_name = gift_name;
        model.reward_rate = reward_rate;
        model.reward_count = reward_count;
        Uri uri = Uri.parse(LocalUrl.getSpecalPicUrl("jegjy41455ec52d3a2fe6b33860da2fcd8201b8a.png"));
        model.setUserInfo(new UserInfo("361789", UIUtil.getString(R.string.app_service_user), uri));
        return model;
    }

    /**
     * Unlike the text message, all four keys are required here. getString throws when a key is
     * missing, and the catch leaves that field and every later one null, with no user info. For
     * example, a payload without reward_rate keeps user_name and gift_name but leaves reward_rate
     * and reward_count null.
     */
    public ChatRoomUTORewardMessage(byte[] data) {

        String jsonStr = null;
        try {
            try {
                jsonStr = new String(data, "UTF-8");
                JSONObject jsonObj = new JSONObject(jsonStr);
                setUser_name(jsonObj.getString("user_name"));
                setGift_name(jsonObj.getString("gift_name"));
                setReward_rate(jsonObj.getString("reward_rate"));
                setReward_count(jsonObj.getString("reward_count"));
                if (jsonObj.has("user"))
                    setUserInfo(parseJsonToUserInfo(jsonObj.getJSONObject("user")));

            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Reads the four strings and then the user info, in the order writeToParcel writes them, so
     * the two methods must change together.
     */
    public ChatRoomUTORewardMessage(Parcel in) {
        setUser_name(ParcelUtils.readFromParcel(in));
        setGift_name(ParcelUtils.readFromParcel(in));
        setReward_rate(ParcelUtils.readFromParcel(in));
        setReward_count(ParcelUtils.readFromParcel(in));
        setUserInfo(ParcelUtils.readFromParcel(in, UserInfo.class));
    }

    public static final Parcelable.Creator<ChatRoomUTORewardMessage> CREATOR = new Creator<ChatRoomUTORewardMessage>() {
        @Override
        public ChatRoomUTORewardMessage createFromParcel(Parcel source) {
            return new ChatRoomUTORewardMessage(source);
        }

        @Override
        public ChatRoomUTORewardMessage[] newArray(int size) {
            return new ChatRoomUTORewardMessage[size];
        }
    };


    @Override
    public void writeToParcel(Parcel dest, int flags) {
        ParcelUtils.writeToParcel(dest, user_name);
        ParcelUtils.writeToParcel(dest, gift_name);
        ParcelUtils.writeToParcel(dest, reward_rate);
        ParcelUtils.writeToParcel(dest, reward_count);
        ParcelUtils.writeToParcel(dest, getUserInfo());
    }

    /**
     * JSONObject.put drops a key whose value is null, so a null field is encoded as a missing key.
     * The byte-array constructor then stops at that key.
     */
    @Override
    public byte[] encode() {
        JSONObject jsonObj = new JSONObject();

        try {
            jsonObj.put("user_name", user_name);
            jsonObj.put("gift_name", gift_name);
            jsonObj.put("reward_rate", reward_rate);
            jsonObj.put("reward_count", reward_count);
            // The user info is added under "user", where the byte-array constructor looks for it,
            // and only when the base class gives a JSON form of it.
            if (getJSONUserInfo() != null)
                jsonObj.putOpt("user", getJSONUserInfo());

        } catch (JSONException e) {
            e.printStackTrace();
        }

        try {
            return jsonObj.toString().getBytes("UTF-8");
        } catch (UnsupportedEncodingException e1) {
            e1.printStackTrace();
        }
        return null;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getUser_name() {
        return user_name;
    }

    public void setUser_name(String user_name) {
        this.user_name = user_name;
    }

    public String getGift_name() {
        return gift_name;
    }

    public void setGift_name(String gift_name) {
        this.gift_name = gift_name;
    }

    public String getReward_rate() {
        return reward_rate;
    }

    public void setReward_rate(String reward_rate) {
        this.reward_rate = reward_rate;
    }

    public String getReward_count() {
        return reward_count;
    }

    public void setReward_count(String reward_count) {
        this.reward_count = reward_count;
    }
}
