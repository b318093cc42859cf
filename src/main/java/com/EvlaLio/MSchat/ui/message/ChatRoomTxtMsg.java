/*
 * Carries a chat-room text message tagged "SPD:textMsg" with the sender's age, gender and several
 * level strings, a mention type and a list of mentioned users. Outgoing messages are built with
 * obtain and turned into UTF-8 JSON by encode. Incoming payloads go through the byte-array
 * constructor, which reads the same keys back. For passing between processes, writeToParcel writes
 * the fields in one fixed order and the Parcel constructor, reached through CREATOR, reads them
 * back in that order. The JSON keys and the parcel order tie these pairs together, so a field
 * added to one side of a pair must be added to the other.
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

/**
 * The tag value names this message type to the IM library, so sender and receiver must use the
 * same value for a payload to be decoded by this class.
 */
@MessageTag(value = "SPD:textMsg", flag = 3)
public class ChatRoomTxtMsg extends MessageContent {


    //用户发送的发言
    private String age;
    private String gender;
    private String content;
    private String clan_level;
    private String rich_level;
    private String charm_level;
    private String user_level;
    private String mentionedType;
    private String rich_uto_level;
    private String charm_uto_level;
    /**
     * Starts as an empty list so the byte-array constructor can append to it directly. obtain and
     * the Parcel constructor replace it, and obtain may set it to null, which encode checks for.
     */
    private ArrayList<Mentioned> mentioneds = new ArrayList<>();

    /**
     * Used by obtain, which fills every field through the setters.
     */
    protected ChatRoomTxtMsg() {
    }



    /**
     * Reads the fields in exactly the order writeToParcel writes them: content, age, gender,
     * clan_level, rich_level, charm_level, mentionedType, user_level, user info, mention list,
     * rich_uto_level, charm_uto_level. Swapping any two reads would put values into the wrong
     * fields or misread the rest of the stream.
     */
    public ChatRoomTxtMsg(final Parcel in) {
        setContent(ParcelUtils.readFromParcel(in));
        setAge(ParcelUtils.readFromParcel(in));
        setGender(ParcelUtils.readFromParcel(in));
        setClan_level(ParcelUtils.readFromParcel(in));
        setRich_level(ParcelUtils.readFromParcel(in));
        setCharm_level(ParcelUtils.readFromParcel(in));
        setMentionedType(ParcelUtils.readFromParcel(in));
        setUser_level(ParcelUtils.readFromParcel(in));
        setUserInfo(ParcelUtils.readFromParcel(in, UserInfo.class));
        setMentioneds(ParcelUtils.readListFromParcel(in, Mentioned.class));
        setRich_uto_level(ParcelUtils.readFromParcel(in));
        setCharm_uto_level(ParcelUtils.readFromParcel(in));
    }

    /**
     * Decodes the UTF-8 JSON payload that encode produces. Each key is read only when present, so
     * an absent key leaves its field null and leaves the mention list empty. A JSONException stops
     * parsing at that point. For example, if "user" is not an object, getJSONObject throws, so
     * mentionedList and both uto levels are never read, while the fields set earlier keep their
     * values.
     */
    public ChatRoomTxtMsg(final byte[] data) {
        String jsonStr = null;
        try {
            jsonStr = new String(data, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        LogUtil.i("tag","ChatRoomTxtMsg =jsonStr="+jsonStr);
        try {
            JSONObject jsonObject = new JSONObject(jsonStr);
            if (jsonObject.has("content")) {
                setContent(jsonObject.optString("content"));
            }
            if (jsonObject.has("age")) {
                setAge(jsonObject.optString("age"));
            }
            if (jsonObject.has("gender")) {
                setGender(jsonObject.optString("gender"));
            }
            if (jsonObject.has("clan_level")) {
                setClan_level(jsonObject.optString("clan_level"));
            }
            if (jsonObject.has("rich_level")) {
                setRich_level(jsonObject.optString("rich_level"));
            }
            if (jsonObject.has("charm_level")) {
                setCharm_level(jsonObject.optString("charm_level"));
            }
            if (jsonObject.has("mentionedType")) {
                setMentionedType(jsonObject.optString("mentionedType"));
            }
            if (jsonObject.has("user_level")) {
                setUser_level(jsonObject.optString("user_level"));
            }
            if (jsonObject.has("user")) {
                setUserInfo(parseJsonToUserInfo(jsonObject.getJSONObject("user")));
            }
            // Each array element becomes a Mentioned appended to the existing list. Because
            // optString turns a missing key into an empty string, an entry without nick_name
            // decodes with nick_name "". An element that is not an object throws, which ends both
            // the loop and the rest of the parse.
            if (jsonObject.has("mentionedList")) {
                JSONArray array = jsonObject.getJSONArray("mentionedList");
                if(array!=null&&array.length()>0){
                    Mentioned item=null;
                    LogUtil.i("jsonArray","jsonArray=="+array.toString());
                    for(int i=0;i<array.length();i++){
                        JSONObject jsonObject1=array.getJSONObject(i);
                       item=new Mentioned();
                       item.setUser_id(jsonObject1.optString("user_id"));
                       item.setNick_name(jsonObject1.optString("nick_name"));
                       item.setGender(jsonObject1.optString("gender"));
                       item.setAvatar(jsonObject1.optString("avatar"));
                        LogUtil.i("jsonArray","item"+item.getGender());
                        LogUtil.i("jsonArray","item"+item.getAvatar());
                        LogUtil.i("jsonArray","item"+item.getNick_name());
                        LogUtil.i("jsonArray","item"+item.getUser_id());
                       getMentioneds().add(item);
                    }
                    LogUtil.i("jsonArray","item"+getMentioneds().size());
                }
            }
            if (jsonObject.has("rich_uto_level")) {
                setRich_uto_level(jsonObject.optString("rich_uto_level"));
            }
            if (jsonObject.has("charm_uto_level")) {
                setCharm_uto_level(jsonObject.optString("charm_uto_level"));
            }

        } catch (JSONException e) {
            RLog.e("ChatRoomTxtMsg", "JSONException " + e.getMessage());
        }

    }

    /**
     * Writes only the non-empty text fields, since TextUtils.isEmpty treats null and "" alike. An
     * age of "" is left out, and the decoder then leaves age null, so "" comes back as null after
     * a round trip. A JSONException is logged, and the object built up to that point is still
     * encoded.
     */
    @Override
    public byte[] encode() {
        JSONObject jsonObject = new JSONObject();
        try {
            if (!TextUtils.isEmpty(getContent())) {
                jsonObject.put("content", getContent());
            }
            if (!TextUtils.isEmpty(getAge())) {
                jsonObject.put("age", getAge());
            }
            if (!TextUtils.isEmpty(getGender())) {
                jsonObject.put("gender", gender);
            }
            if (!TextUtils.isEmpty(getClan_level())) {
                jsonObject.put("clan_level", clan_level);
            }
            if (!TextUtils.isEmpty(getRich_level())) {
                jsonObject.put("rich_level", rich_level);
            }
            if (!TextUtils.isEmpty(getCharm_level())) {
                jsonObject.put("charm_level", charm_level);
            }
            if (!TextUtils.isEmpty(getMentionedType())) {
                jsonObject.put("mentionedType", mentionedType);
            }
            if (!TextUtils.isEmpty(getUser_level())) {
                jsonObject.put("user_level", user_level);
            }
            // The user info goes in under "user", the key the decoder reads, and only when the
            // base class returns a JSON form of it.
            if (getJSONUserInfo() != null){
                jsonObject.putOpt("user", getJSONUserInfo());
            }
            // Mentions are sent as "mentionedList", an array of objects with user_id, nick_name,
            // gender and avatar. A null or empty list writes no key, and the decoder treats that
            // as no mentions.
            if(getMentioneds()!=null&&getMentioneds().size()>0){
                JSONArray array=new JSONArray();
                Mentioned item=null;
                for(int i=0;i<getMentioneds().size();i++){
                  item=getMentioneds().get(i);
                    JSONObject jsonObject1=new JSONObject();
                    // JSONObject.put with a null value removes the key, so a mention with a null
                    // field is sent without that key and decodes as an empty string.
                    jsonObject1.put("user_id",item.getUser_id());
                    jsonObject1.put("nick_name",item.getNick_name());
                    jsonObject1.put("gender",item.getGender());
                    jsonObject1.put("avatar",item.getAvatar());
                    LogUtil.i("ChatRoomTxtMsg","JSONException +"+i+","+item.getUser_id());
                    // Writing at index i fills the array in order, so the result is the same as
                    // appending.
                    array.put(i,jsonObject1);
                }
                LogUtil.i("ChatRoomTxtMsg","JSONException "+array.toString());
                jsonObject.putOpt("mentionedList", array);
            }else{

                LogUtil.i("ChatRoomTxtMsg","mentioneds is null ");
            }
            if (!TextUtils.isEmpty(getRich_uto_level())) {
                jsonObject.put("rich_uto_level", rich_uto_level);
            }
            if (!TextUtils.isEmpty(getCharm_uto_level())) {
                jsonObject.put("charm_uto_level", charm_uto_level);
            }
        } catch (JSONException e) {
            LogUtil.i("ChatRoomTxtMsg", "JSONException " + e.getMessage());
        }

        try {
            // UTF-8 is also the charset the byte-array constructor decodes with.
            return jsonObject.toString().getBytes("UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return null;
    }


    /**
     * 构建消息内容的方法。
     *
     * @param content       发送的消息数据。
     * @return 类内部构建的ChatRoomTxtMsg对象。
     */
    public static ChatRoomTxtMsg obtain(String content, String age, String gender, String clan_level, String rich_level, String charm_level, ArrayList<Mentioned> mentioneds, String mentionedType, String user_level, String charm_uto_level, String rich_uto_level) {
        // Stores every argument as given, including null. encode later leaves out null or empty
        // strings and sends a null mention list as no mentions. The last two parameters come in
        // the order charm_uto_level, then rich_uto_level.
        ChatRoomTxtMsg model = new ChatRoomTxtMsg();
        model.setContent(content);
        model.setAge(age);
        model.setGender(gender);
        model.setClan_level(clan_level);
        model.setRich_level(rich_level);
        model.setCharm_level(charm_level);
        model.setMentionedType(mentionedType);
        model.setUser_level(user_level);
        model.setMentioneds(mentioneds);
        model.setCharm_uto_level(charm_uto_level);//魅力辉耀等级
        model.setRich_uto_level(rich_uto_level);//财富辉耀等级
        return model;
    }

    /**
     * Returns 0 because no file descriptors are written to the parcel.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes through ParcelUtils in the sequence the Parcel constructor reads. The mention list
     * comes after the user info and before the two uto levels.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        ParcelUtils.writeToParcel(dest, getContent());
        ParcelUtils.writeToParcel(dest, getAge());
        ParcelUtils.writeToParcel(dest, getGender());
        ParcelUtils.writeToParcel(dest, getClan_level());
        ParcelUtils.writeToParcel(dest, getRich_level());
        ParcelUtils.writeToParcel(dest, getCharm_level());
        ParcelUtils.writeToParcel(dest, getMentionedType());
        ParcelUtils.writeToParcel(dest, getUser_level());
        ParcelUtils.writeToParcel(dest, getUserInfo());
        ParcelUtils.writeListToParcel(dest,getMentioneds());
        ParcelUtils.writeToParcel(dest, getRich_uto_level());
        ParcelUtils.writeToParcel(dest, getCharm_uto_level());
    }
    /**
     * Lets the platform rebuild a message from a parcel by calling the Parcel constructor.
     */
    public static final Parcelable.Creator<ChatRoomTxtMsg> CREATOR = new Creator<ChatRoomTxtMsg>() {


        @Override
        public ChatRoomTxtMsg createFromParcel(Parcel source) {
            return new ChatRoomTxtMsg(source);
        }

        @Override
        public ChatRoomTxtMsg[] newArray(int size) {
            return new ChatRoomTxtMsg[size];
        }
    };
    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public String getAge() {
        return age;
    }

    public void setAge(String age) {
        this.age = age;
    }

    public String getClan_level() {
        return clan_level;
    }

    public void setClan_level(String clan_level) {
        this.clan_level = clan_level;
    }

    public String getRich_level() {
        return rich_level;
    }

    public void setRich_level(String rich_level) {
        this.rich_level = rich_level;
    }

    public String getCharm_level() {
        return charm_level;
    }

    public void setCharm_level(String charm_level) {
        this.charm_level = charm_level;
    }

    /**
     * Returns the field itself, not a copy. The byte-array constructor adds decoded mentions
     * through this getter.
     */
    public ArrayList<Mentioned> getMentioneds() {
        return (mentioneds);
    }

    /**
     * Stores the caller's list reference, so later changes to that list show up in this message
     * and in what encode writes.
     */
    public void setMentioneds(ArrayList<Mentioned> mentioneds) {
        this.mentioneds = mentioneds;
    }

    public String getMentionedType() {
        return mentionedType;
    }

    public void setMentionedType(String mentionedType) {
        this.mentionedType = mentionedType;
    }

    public String getUser_level() {
        return user_level;
    }

    public void setUser_level(String user_level) {
        this.user_level = user_level;
    }

    public String getCharm_uto_level() {
        return charm_uto_level;
    }

    public void setCharm_uto_level(String charm_uto_level) {
        this.charm_uto_level = charm_uto_level;
    }

    public String getRich_uto_level() {
        return rich_uto_level;
    }

    public void setRich_uto_level(String rich_uto_level) {
        this.rich_uto_level = rich_uto_level;
    }
}
