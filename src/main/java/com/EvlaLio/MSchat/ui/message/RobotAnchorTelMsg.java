/*
 * Defines a Rong IM message content registered under "SPD:robotAnchorTel" that carries an avatar,
 * a name and the base class's user info. encode writes the non-empty values into a UTF-8 JSON
 * object. The byte[] constructor reads back whichever keys are present. writeToParcel and the
 * Parcel constructor copy the same three values in a fixed order. obtain returns an empty instance
 * to be filled through the setters.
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
 * 机器人主播电话
 */

@MessageTag(value = "SPD:robotAnchorTel", flag = 16)
public class RobotAnchorTelMsg extends MessageContent {

    private String avatar;
    private String name;

    /**
     * A null or empty avatar or name adds no key. After decoding, such a field is null rather than
     * empty.
     */
    @Override
    public byte[] encode() {
        JSONObject jsonObj = new JSONObject();

        try {
            if (!TextUtils.isEmpty(getAvatar())) {
                jsonObj.put("avatar", getAvatar());
            }
            if (!TextUtils.isEmpty(getName())) {
                jsonObj.put("name", getName());
            }
            if (this.getJSONUserInfo() != null) {
                jsonObj.putOpt("user", this.getJSONUserInfo());
            }
        } catch (JSONException e) {
            // A JSONException skips the remaining keys, but whatever was already put is still
            // serialized below.
            LogUtil.i("robotAnchorTel", "JSONException " + e.getMessage());
        }

        try {
            // UTF-8 is always supported by the Java runtime, so the null return is reached only if
            // getBytes throws.
            return jsonObj.toString().getBytes("UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return null;
    }

    protected RobotAnchorTelMsg() {

    }

    public static RobotAnchorTelMsg obtain() {
        RobotAnchorTelMsg message = new RobotAnchorTelMsg();
        return message;
    }


    /**
     * Absent keys leave fields null. A "user" value that is not a JSON object makes getJSONObject
     * throw; the catch keeps the avatar and name already set.
     */
    public RobotAnchorTelMsg(byte[] data) {

        String jsonStr = null;

        try {
            jsonStr = new String(data, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        LogUtil.i("robotAnchorTel", "RobotAnchorTelMsg =jsonStr=" + jsonStr);

        try {
            JSONObject jsonObj = new JSONObject(jsonStr);

            if (jsonObj.has("avatar")) {
                setAvatar(jsonObj.optString("avatar"));
            }

            if (jsonObj.has("name")) {
                setName(jsonObj.optString("name"));
            }

            if (jsonObj.has("user")) {
                setUserInfo(
                        parseJsonToUserInfo(jsonObj.getJSONObject("user")));
            }
        } catch (JSONException e) {
            RLog.e("ChatRoomTxtMsg", "JSONException " + e.getMessage());
        }

    }

    /**
     * 将类的数据写入外部提供的 Parcel 中。
     *
     * @param dest  对象被写入的 Parcel。
     * @param flags 对象如何被写入的附加标志。
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order avatar, name, user info must match the Parcel constructor exactly, since the
        // Parcel holds no field names.
        ParcelUtils.writeToParcel(dest, getAvatar());
        ParcelUtils.writeToParcel(dest, getName());
        ParcelUtils.writeToParcel(dest, getUserInfo());
    }

    /**
     * 描述了包含在 Parcelable 对象排列信息中的特殊对象的类型。
     * @return 一个标志位，表明Parcelable对象特殊对象类型集合的排列。
     */
    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<RobotAnchorTelMsg> CREATOR = new Parcelable.Creator<RobotAnchorTelMsg>() {

        @Override
        public RobotAnchorTelMsg createFromParcel(Parcel source) {
            return new RobotAnchorTelMsg(source);
        }

        @Override
        public RobotAnchorTelMsg[] newArray(int size) {
            return new RobotAnchorTelMsg[size];
        }
    };
    /**
     * Reads in the same order writeToParcel writes. Any new field must be added at the same
     * position in both.
     */
    public RobotAnchorTelMsg(Parcel in) {
        setAvatar(ParcelUtils.readFromParcel(in));
        setName(ParcelUtils.readFromParcel(in));
        setUserInfo(ParcelUtils.readFromParcel(in, UserInfo.class));
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * Includes only the avatar and name, not the user info.
     */
    @Override
    public String toString() {
        return "RobotAnchorTelMsg{" +
                "avatar='" + avatar + '\'' +
                ", name='" + name + '\'' +
                '}';
    }
}
