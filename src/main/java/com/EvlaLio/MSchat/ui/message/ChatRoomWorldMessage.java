/*
 * Defines a chat-room message payload registered with the Rong IM library under the tag
 * "worldMsg". It carries text, the sender's clan and gender, an action receiver, gift data, a
 * type, a send time and a list of mentioned users. The obtain factories fill the fields through
 * setters. encode serializes them into a UTF-8 JSON object, and the byte[] constructor parses such
 * bytes back. The class is also Parcelable: writeToParcel and the Parcel constructor copy the same
 * fields in one fixed order. Empty strings are dropped on encode, so after a JSON round trip they
 * come back as null, not as empty.
 */
package com.EvlaLio.MSchat.ui.message;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.EvlaLio.MSchat.domain.Mentioned;
import com.EvlaLio.MSchat.utils.LogUtil;

import io.rong.common.ParcelUtils;
import io.rong.common.RLog;
import io.rong.imlib.MessageTag;
import io.rong.imlib.model.MessageContent;
import io.rong.imlib.model.UserInfo;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/***
 * 自定义世界消息（其实有聊天室里的所有消息）
 */
@MessageTag(value = "worldMsg", flag = 3)
public class ChatRoomWorldMessage extends MessageContent {

    private String content;//发送的文本消息(或动作里的文本)

    private String send_ClanId;//发送人工会ID
    private String send_ClanName;//发送人工会名字
    private String gender;//性别
    private String receive_avatar;//动作接受人头像
    private String receive_nickname;//动作接受人昵称
    private String receive_gender;//动作接受人性别
    private String receive_Id;//接受人ID
    private String present_url;//礼物路径

    private String gift_id;//礼物ID
    private String type;//消息类型
    private String send_msg_world;
    private String sendTimeMe;//发送时间 （本人）
    private String mentionedType;


    /**
     * Starts as an empty list so the byte[] constructor can append decoded entries straight into
     * it. setMentioneds may later replace it with null, and encode tolerates that.
     */
    private ArrayList<Mentioned> mentioneds = new ArrayList<>();

    /**
     * Used by the obtain factories, which create a blank instance and then fill every field
     * through the setters.
     */
    protected ChatRoomWorldMessage() {

    }

    /**
     * Stored under the JSON key "sendTimeMe". Neither obtain overload sets it, so a caller must
     * call setMySendTime before encode if the time is to be sent.
     */
    public String getMySendTime() {
        return sendTimeMe;
    }

    public void setMySendTime(String sendTimeMe) {
        this.sendTimeMe = sendTimeMe;
    }


    /**
     * Builds one flat JSON object. Each string field is written under a key equal to its field
     * name, and only when it is neither null nor empty. For example, content "" produces no
     * "content" key, so the receiving side leaves getContent() null.
     */
    @Override
    public byte[] encode() {
        JSONObject jsonObj = new JSONObject();

        try {
            if (!TextUtils.isEmpty(getContent())) {
                jsonObj.put("content", getContent());
            }

            if (!TextUtils.isEmpty(getSend_ClanId())) {
                jsonObj.put("send_ClanId", send_ClanId);
            }

            if (!TextUtils.isEmpty(getSend_ClanName())) {
                jsonObj.put("send_ClanName", send_ClanName);
            }

            if (!TextUtils.isEmpty(getGender())) {
                jsonObj.put("gender", gender);
            }

            if (!TextUtils.isEmpty(getReceive_avatar())) {
                jsonObj.put("receive_avatar", receive_avatar);
            }

            if (!TextUtils.isEmpty(getReceive_nickname())) {
                jsonObj.put("receive_nickname", receive_nickname);
            }

            if (!TextUtils.isEmpty(getReceive_gender())) {
                jsonObj.put("receive_gender", receive_gender);
            }

            if (!TextUtils.isEmpty(getReceive_Id())) {
                jsonObj.put("receive_Id", receive_Id);
            }

            if (!TextUtils.isEmpty(getPresent_url())) {
                jsonObj.put("present_url", present_url);
            }

            if (!TextUtils.isEmpty(getGift_id())) {
                jsonObj.put("gift_id", gift_id);
            }

            if (!TextUtils.isEmpty(getType())) {
                jsonObj.put("type", type);
            }

            if (!TextUtils.isEmpty(getSend_msg_world())) {
                jsonObj.put("send_msg_world", send_msg_world);
            }

            if (!TextUtils.isEmpty(getMySendTime())) {
                jsonObj.put("sendTimeMe", sendTimeMe);
            }

            if (!TextUtils.isEmpty(getMentionedType())) {
                jsonObj.put("mentionedType", mentionedType);
            }

            // Sender info attached through the base class goes under "user". The byte[]
            // constructor reads it back with parseJsonToUserInfo.
            if (this.getJSONUserInfo() != null) {
                jsonObj.putOpt("user", this.getJSONUserInfo());
            }

            // A null or empty list adds no "mentionedList" key. Decoding such a message leaves the
            // list empty rather than null, because of the field's initializer.
            if (getMentioneds() != null && getMentioneds().size() > 0) {
                JSONArray jsonArray = new JSONArray();
                for (int i = 0; i < getMentioneds().size(); i++) {
                    Mentioned temp = getMentioneds().get(i);
                    JSONObject jsonObject = new JSONObject();
                    // JSONObject.put with a null value removes the key. A Mentioned whose nick
                    // name is null is therefore sent without "nick_name", and the byte[]
                    // constructor's optString turns it into "".
                    jsonObject.put("user_id", temp.getUser_id());
                    jsonObject.put("nick_name", temp.getNick_name());
                    jsonObject.put("gender", temp.getGender());
                    jsonObject.put("avatar", temp.getAvatar());
                    LogUtil.i("ChatRoomTxtMsg", "JSONException +" + i + "," + temp.getUser_id());
                    jsonArray.put(i, jsonObject);
                }
                LogUtil.i("ChatRoomTxtMsg", "JSONException " + jsonArray.toString());
                jsonObj.putOpt("mentionedList", jsonArray);
            } else {
                LogUtil.i("ChatRoomTxtMsg", "mentioneds is null ");
            }


        } catch (JSONException e) {
            // A JSONException stops adding fields here, but the keys already put are still
            // serialized below, so a partial object is returned instead of null.
            LogUtil.e("ChatRoomJoinMessage", "JSONException " + e.getMessage());
        }


        try {
            // UTF-8 is a charset every Java runtime must support, so the null return below is
            // reached only if getBytes throws.
            return jsonObj.toString().getBytes("UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return null;
    }


    // 从 UTF-8 编码的 JSON 数据解析消息
    public ChatRoomWorldMessage(byte[] data) {

        // Every key is read only if present. An absent key leaves its field at its default: null
        // for strings and the initial empty list for mentioneds. The order of the checks does not
        // matter, since JSON keys are looked up by name.
        String jsonStr = null;

        try {
            jsonStr = new String(data, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        try {
            JSONObject jsonObj = new JSONObject(jsonStr);

            if (jsonObj.has("content")) {
                setContent(jsonObj.optString("content"));
            }
            if (jsonObj.has("send_ClanId")) {
                setSend_ClanId(jsonObj.optString("send_ClanId"));
            }

            if (jsonObj.has("send_ClanName")) {
                setSend_ClanName(jsonObj.optString("send_ClanName"));
            }

            if (jsonObj.has("gender")) {
                setGender(jsonObj.optString("gender"));
            }
            if (jsonObj.has("receive_avatar")) {
                setReceive_avatar(jsonObj.optString("receive_avatar"));
            }
            if (jsonObj.has("receive_nickname")) {
                setReceive_nickname(jsonObj.optString("receive_nickname"));
            }
            if (jsonObj.has("receive_gender")) {
                setReceive_gender(jsonObj.optString("receive_gender"));
            }
            if (jsonObj.has("receive_Id")) {
                setReceive_Id(jsonObj.optString("receive_Id"));
            }

            if (jsonObj.has("present_url")) {
                setPresent_url(jsonObj.optString("present_url"));
            }

            if (jsonObj.has("gift_id")) {
                setGift_id(jsonObj.optString("gift_id"));
            }

            if (jsonObj.has("mentionedType")) {
                setMentionedType(jsonObj.optString("mentionedType"));
            }

            if (jsonObj.has("type")) {
                setType(jsonObj.optString("type"));
            }

            if (jsonObj.has("send_msg_world")) {
                setSend_msg_world(jsonObj.optString("send_msg_world"));
            }

            if (jsonObj.has("sendTimeMe")) {
                setMySendTime(jsonObj.optString("sendTimeMe"));
            }

            // getJSONObject throws if "user" is not a JSON object. The catch then skips the rest,
            // so the string fields set above survive but the mentioned list is not read.
            if (jsonObj.has("user")) {
                setUserInfo(
                        parseJsonToUserInfo(jsonObj.getJSONObject("user")));
            }

            if (jsonObj.has("mentionedList")) {
                // getJSONArray throws on a non-array value, and getJSONObject(i) throws on a
                // non-object entry. Entries parsed before the bad one stay in the list.
                JSONArray jsonArray = jsonObj.getJSONArray("mentionedList");
                if (jsonArray != null && jsonArray.length() > 0) {
                    LogUtil.i("jsonArray", "jsonArray==" + jsonArray.toString());
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject jsonObject = jsonArray.getJSONObject(i);
                        Mentioned temp = new Mentioned();
                        temp.setUser_id(jsonObject.optString("user_id"));
                        temp.setNick_name(jsonObject.optString("nick_name"));
                        temp.setGender(jsonObject.optString("gender"));
                        temp.setAvatar(jsonObject.optString("avatar"));
                        LogUtil.i("jsonArray", "item" + temp.getGender());
                        LogUtil.i("jsonArray", "item" + temp.getAvatar());
                        LogUtil.i("jsonArray", "item" + temp.getNick_name());
                        LogUtil.i("jsonArray", "item" + temp.getUser_id());
                        // Appends to the existing list instead of replacing it. This relies on the
                        // field initializer having created an empty list for this new instance.
                        getMentioneds().add(temp);
                    }
                    LogUtil.i("jsonArray", "item" + getMentioneds().size());
                }
            }
        } catch (JSONException e) {
            RLog.e("ChatRoomJoinMessage", "JSONException " + e.getMessage());
        }

    }

    /**
     * Fills every field except the send time and the user info, which have to be set separately
     * before encode.
     */
    public static ChatRoomWorldMessage obtain(String content,
                                              String send_ClanId,
                                              String send_ClanName,
                                              String gender,
                                              String receive_avatar,
                                              String receive_nickname,
                                              String receive_gender,
                                              String receive_Id,
                                              String present_url,
                                              String gift_id,
                                              String type,
                                              String send_msg_world,
                                              String mentionedType,
                                              ArrayList<Mentioned> mentioneds) {
        ChatRoomWorldMessage model = new ChatRoomWorldMessage();
        model.setContent(content);
        model.setSend_ClanId(send_ClanId);
        model.setSend_ClanName(send_ClanName);
        model.setGender(gender);

        model.setReceive_avatar(receive_avatar);
        model.setReceive_nickname(receive_nickname);
        model.setReceive_gender(receive_gender);
        model.setReceive_Id(receive_Id);


        model.setPresent_url(present_url);
        model.setGift_id(gift_id);

        model.setType(type);
        model.setSend_msg_world(send_msg_world);
        model.setMentionedType(mentionedType);
        model.setMentioneds(mentioneds);
        return model;
    }

    /**
     * Same as the other overload but without the sender's clan id and name. Those stay null, so
     * encode writes no "send_ClanId" or "send_ClanName" key.
     */
    public static ChatRoomWorldMessage obtain(String content,
                                              String gender,
                                              String receive_avatar,
                                              String receive_nickname,
                                              String receive_gender,
                                              String receive_Id,
                                              String present_url,
                                              String gift_id,
                                              String type,
                                              String send_msg_world,
                                              String mentionedType,
                                              ArrayList<Mentioned> mentioneds) {
        ChatRoomWorldMessage model = new ChatRoomWorldMessage();
        model.setContent(content);
        model.setGender(gender);
        model.setReceive_avatar(receive_avatar);
        model.setReceive_nickname(receive_nickname);
        model.setReceive_gender(receive_gender);
        model.setReceive_Id(receive_Id);
        model.setPresent_url(present_url);
        model.setGift_id(gift_id);
        model.setType(type);
        model.setSend_msg_world(send_msg_world);
        model.setMentionedType(mentionedType);
        model.setMentioneds(mentioneds);
        return model;
    }

    /**
     * Required by Parcelable. It rebuilds instances through the Parcel constructor and allocates
     * typed arrays.
     */
    public static final Parcelable.Creator<ChatRoomWorldMessage> CREATOR =
            new Parcelable.Creator<ChatRoomWorldMessage>() {

                @Override
                public ChatRoomWorldMessage createFromParcel(Parcel source) {
                    return new ChatRoomWorldMessage(source);
                }

                @Override
                public ChatRoomWorldMessage[] newArray(int size) {
                    return new ChatRoomWorldMessage[size];
                }
            };

    /**
     * 描述了包含在 Parcelable 对象排列信息中的特殊对象的类型。
     *
     * @return a bitmask indicating the set of special object types marshalled by the Parcelable.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * 将类的数据写入外部提供的 Parcel 中。
     *
     * @param dest  对象被写入的 Parcel。
     * @param flags 对象如何被写入的附加标志。
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // A Parcel carries no field names, so this order must match the Parcel constructor read
        // for read: fourteen strings, then the user info, then the mentioned list. A new field
        // must be inserted at the same position in both methods.
        ParcelUtils.writeToParcel(dest, getContent());
        ParcelUtils.writeToParcel(dest, getSend_ClanId());
        ParcelUtils.writeToParcel(dest, getSend_ClanName());
        ParcelUtils.writeToParcel(dest, getGender());
        ParcelUtils.writeToParcel(dest, getReceive_avatar());
        ParcelUtils.writeToParcel(dest, getReceive_nickname());
        ParcelUtils.writeToParcel(dest, getReceive_gender());

        ParcelUtils.writeToParcel(dest, getReceive_Id());
        ParcelUtils.writeToParcel(dest, getPresent_url());
        ParcelUtils.writeToParcel(dest, getGift_id());
        ParcelUtils.writeToParcel(dest, getType());
        ParcelUtils.writeToParcel(dest, getSend_msg_world());
        ParcelUtils.writeToParcel(dest, getMySendTime());
        ParcelUtils.writeToParcel(dest, getMentionedType());

        // Unlike encode, no emptiness check is made on any value written here.
        ParcelUtils.writeToParcel(dest, getUserInfo());
        ParcelUtils.writeListToParcel(dest, getMentioneds());
    }

    /**
     * Reads in the exact order writeToParcel writes. A mismatch would shift every later value into
     * the wrong field, and the user info and list reads could then fail.
     */
    public ChatRoomWorldMessage(Parcel in) {
        setContent(ParcelUtils.readFromParcel(in));
        setSend_ClanId(ParcelUtils.readFromParcel(in));
        setSend_ClanName(ParcelUtils.readFromParcel(in));
        setGender(ParcelUtils.readFromParcel(in));
        setReceive_avatar(ParcelUtils.readFromParcel(in));
        setReceive_nickname(ParcelUtils.readFromParcel(in));
        setReceive_gender(ParcelUtils.readFromParcel(in));

        setReceive_Id(ParcelUtils.readFromParcel(in));
        setPresent_url(ParcelUtils.readFromParcel(in));
        setGift_id(ParcelUtils.readFromParcel(in));
        setType(ParcelUtils.readFromParcel(in));
        setSend_msg_world(ParcelUtils.readFromParcel(in));
        setMySendTime(ParcelUtils.readFromParcel(in));
        setMentionedType(ParcelUtils.readFromParcel(in));

        setUserInfo(ParcelUtils.readFromParcel(in, UserInfo.class));
        setMentioneds(ParcelUtils.readListFromParcel(in, Mentioned.class));

    }


    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }


    public String getSend_ClanId() {
        return send_ClanId;
    }

    public void setSend_ClanId(String send_ClanId) {
        this.send_ClanId = send_ClanId;
    }

    public String getSend_ClanName() {
        return send_ClanName;
    }

    public void setSend_ClanName(String send_ClanName) {
        this.send_ClanName = send_ClanName;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public String getReceive_avatar() {
        return receive_avatar;
    }

    public void setReceive_avatar(String receive_avatar) {
        this.receive_avatar = receive_avatar;
    }

    public String getReceive_nickname() {
        return receive_nickname;
    }

    public void setReceive_nickname(String receive_nickname) {
        this.receive_nickname = receive_nickname;
    }

    public String getReceive_gender() {
        return receive_gender;
    }

    public void setReceive_gender(String receive_gender) {
        this.receive_gender = receive_gender;
    }

    public String getReceive_Id() {
        return receive_Id;
    }

    public void setReceive_Id(String receive_Id) {
        this.receive_Id = receive_Id;
    }

    public String getPresent_url() {
        return present_url;
    }

    public void setPresent_url(String present_url) {
        this.present_url = present_url;
    }

    public String getGift_id() {
        return gift_id;
    }

    public void setGift_id(String gift_id) {
        this.gift_id = gift_id;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getSend_msg_world() {
        return send_msg_world;
    }

    public void setSend_msg_world(String send_msg_world) {
        this.send_msg_world = send_msg_world;
    }

    public String getMentionedType() {
        return mentionedType;
    }

    public void setMentionedType(String mentionedType) {
        this.mentionedType = mentionedType;
    }

    /**
     * Returns the live list, so additions made by callers show up in the next encode or
     * writeToParcel.
     */
    public ArrayList<Mentioned> getMentioneds() {
        return mentioneds;
    }

    /**
     * Stores the given reference without copying it. Null is accepted, and encode then writes no
     * mentioned list.
     */
    public void setMentioneds(ArrayList<Mentioned> mentioneds) {
        this.mentioneds = mentioneds;
    }
}
