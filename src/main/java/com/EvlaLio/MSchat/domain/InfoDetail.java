package com.EvlaLio.MSchat.domain;

import com.google.gson.Gson;

import org.json.JSONObject;

/**
 * The signed-in user's own profile, held in static fields and filled when the profile loads
 * (BaseApp.getUserInfo). Flags the reply sends as text (is_vip, isWhiteLive, is_verified_video)
 * stay strings.
 */
public class InfoDetail {
    public static String _id;
    public static String nick_name;
    public static String avatar;
    public static String gender;
    public static String age;
    public static String personal_desc;
    public static String invite_code;
    public static String my_clanid;
    public static String anchor_text;
    public static String is_vip;
    public static String isWhiteLive;
    public static String is_verified_video;
    /**
     * The data-tab fields (as in UserDetail), which the edit-profile screen sets.
     */
    public static String height, weight, job, date_way, request, expertise, chat;
    public static boolean isChatVip;
    public static boolean is_live;
    public static UserLevel user_level;
    public static UserTag user_tag;
    public static Share share;
    /**
     * The vehicle being driven, null when none.
     */
    public static MyDrivier nowDrivier;

    /**
     * Copies the profile reply's data into the fields; keys are the field names. A missing
     * string reads as "", except my_clanid and anchor_text, which stay null (callers test them
     * for null). nowDrivier is left alone: it comes from the garage reply.
     */
    public static void fill(JSONObject data) {
        _id = data.optString("_id");
        nick_name = data.optString("nick_name");
        avatar = data.optString("avatar");
        gender = data.optString("gender");
        age = data.optString("age");
        personal_desc = data.optString("personal_desc");
        invite_code = data.optString("invite_code");
        my_clanid = data.isNull("my_clanid") ? null : data.optString("my_clanid");
        anchor_text = data.isNull("anchor_text") ? null : data.optString("anchor_text");
        is_vip = data.optString("is_vip");
        isWhiteLive = data.optString("isWhiteLive");
        is_verified_video = data.optString("is_verified_video");
        height = data.optString("height");
        weight = data.optString("weight");
        job = data.optString("job");
        date_way = data.optString("date_way");
        request = data.optString("request");
        expertise = data.optString("expertise");
        chat = data.optString("chat");
        isChatVip = data.optBoolean("isChatVip");
        is_live = data.optBoolean("is_live");
        Gson gson = new Gson();
        JSONObject o = data.optJSONObject("user_level");
        user_level = o == null ? null : gson.fromJson(o.toString(), UserLevel.class);
        o = data.optJSONObject("user_tag");
        user_tag = o == null ? null : gson.fromJson(o.toString(), UserTag.class);
        o = data.optJSONObject("share");
        share = o == null ? null : gson.fromJson(o.toString(), Share.class);
    }

    /**
     * A level with the sign SignUtils.signLevel checks.
     */
    public static class UserLevel {
        private int user_level;
        private String sign;

        public int getUser_level() {
            return user_level;
        }

        public void setUser_level(int user_level) {
            this.user_level = user_level;
        }

        public String getSign() {
            return sign;
        }
    }

    /**
     * Title tag shown on the me tab; color is "#RRGGBB".
     */
    public static class UserTag {
        private String tag;
        private String color;

        public String getTag() {
            return tag;
        }

        public String getColor() {
            return color;
        }
    }

    public static class Share {
        private String share_url;
        private String title;
        private String content;
        private String thumbnail;

        public String getShare_url() {
            return share_url;
        }

        public String getTitle() {
            return title;
        }

        public String getContent() {
            return content;
        }

        public String getThumbnail() {
            return thumbnail;
        }
    }
}
