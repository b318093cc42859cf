/*
 * Defines a Rong IM message content registered under "SPD:clanCallMsg" that carries a text, a clan
 * id, a clan name, a pc value and the base class's user info. obtain fills the four strings
 * directly. encode writes them to a UTF-8 JSON object, and the byte[] constructor parses that
 * object back. writeToParcel and the Parcel constructor copy the same five values in one fixed
 * order. Decoding treats all four strings as required keys.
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

/**
 * 工会呼叫消息
 *
 */

@MessageTag(value = "SPD:clanCallMsg", flag = 3)// 消息标识
public class RongCallMessage extends MessageContent {
    private String clan_id;
    private String clan_name;
    private String content;
    private String pc;

    public RongCallMessage() {
    }

    /**
     * 获得消息
     *
     * @param content   消息内容。
     * @param clan_id   工会ID。
     * @param clan_name 工会名字。
     * @param pc        pc 字段。
     * @return 新的消息
     */
    public static RongCallMessage obtain(String content, String clan_id, String clan_name, String pc) {

        // Assigns fields directly rather than through the setters. The user info is left unset and
        // must be added separately if it should be sent.
        RongCallMessage rongCallMessage = new RongCallMessage();
        rongCallMessage.content = content;
        rongCallMessage.clan_id = clan_id;
        rongCallMessage.clan_name = clan_name;
        rongCallMessage.pc = pc;
        return rongCallMessage;
    }

    public RongCallMessage(byte[] data) {
        String jsonStr = null;
        try {
            jsonStr = new String(data, "UTF-8");
            JSONObject jsonObject = new JSONObject(jsonStr);
            // getString throws JSONException when a key is missing, and the catch ends parsing
            // there. For example, with no "clan_name" key, content and clan_id are set, but
            // clan_name, pc and the user info stay null.
            setContent(jsonObject.getString("content"));
            setClan_id(jsonObject.getString("clan_id"));
            setClan_name(jsonObject.getString("clan_name"));
            setPc(jsonObject.getString("pc"));

            if (jsonObject.has("user")) {
                setUserInfo(
                        parseJsonToUserInfo(jsonObject.getJSONObject("user")));
            }

        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    /**
     * 读取接口，目的是要从Parcel中构造一个实现了Parcelable的类的实例处理。
     *
     * @param in 实现了Parcelable的类的Parcel。
     */
    public RongCallMessage(Parcel in) {
        // Reads in the order content, clan id, clan name, pc, user info, which writeToParcel must
        // keep exactly.
        setContent(ParcelUtils.readFromParcel(in));
        setClan_id(ParcelUtils.readFromParcel(in));
        setClan_name(ParcelUtils.readFromParcel(in));
        setPc(ParcelUtils.readFromParcel(in));
        setUserInfo(ParcelUtils.readFromParcel(in, UserInfo.class));
    }

    /**
     * 将类的数据写入外部提供的Parcel中。
     *
     * @param dest  对象被写入的Parcel。
     * @param flags 对象如何被写入的附加flags。
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Must mirror the Parcel constructor's read order. A Parcel has no field names, so a swap
        // would put values into the wrong fields.
        ParcelUtils.writeToParcel(dest, content);
        ParcelUtils.writeToParcel(dest, clan_id);
        ParcelUtils.writeToParcel(dest, clan_name);
        ParcelUtils.writeToParcel(dest, pc);
        ParcelUtils.writeToParcel(dest, getUserInfo());
    }

    public static final Parcelable.Creator<RongCallMessage> CREATOR =
            new Parcelable.Creator<RongCallMessage>() {

                @Override
                public RongCallMessage createFromParcel(Parcel source) {
                    return new RongCallMessage(source);
                }

                @Override
                public RongCallMessage[] newArray(int size) {
                    return new RongCallMessage[size];
                }
            };

    @Override
    public byte[] encode() {
        JSONObject jsonObject = new JSONObject();
        try {
            // JSONObject.put with a null value removes the key. A message built with a null pc is
            // therefore encoded without "pc". The byte[] constructor then stops at that key,
            // leaving pc and the user info unset.
            jsonObject.put("content", content);
            jsonObject.put("clan_id", clan_id);
            jsonObject.put("clan_name", clan_name);
            jsonObject.put("pc", pc);

            if (this.getJSONUserInfo() != null)
                jsonObject.putOpt("user", this.getJSONUserInfo());

        } catch (JSONException e) {
            e.printStackTrace();
        }

        String jsonStr = jsonObject.toString();
        try {
            // UTF-8 is always available in Java, so the null return below is reached only if
            // getBytes throws.
            return jsonStr.getBytes("UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 描述了包含在 Parcelable 对象排列信息中的特殊对象的类型。
     *
     * @return a bitmask indicating the set of special object types marshalled by the Parcelable.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    public String getClan_id() {
        return clan_id;
    }

    public void setClan_id(String clan_id) {
        this.clan_id = clan_id;
    }

    public String getClan_name() {
        return clan_name;
    }

    public void setClan_name(String clan_name) {
        this.clan_name = clan_name;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getPc() {
        return pc;
    }

    public void setPc(String pc) {
        this.pc = pc;
    }
}
