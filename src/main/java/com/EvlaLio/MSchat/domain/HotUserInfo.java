/*
 * Mutable holder of one profile entry: sixteen String fields, an is_anchor flag, two int fields
 * that start at -1, a nested list of the same type and a UserTagBean, each reached through a plain
 * getter and setter. HotNewList creates these with new and fills them field by field through the
 * setters, so any field a parser skips stays null, false or -1. Getters return the stored
 * references as they are, the list included, so changes through a returned list show up in this
 * object.
 */
package com.EvlaLio.MSchat.domain;

import java.util.List;

public class HotUserInfo {
    private String _id;
    private String nick_name;
    private String cover_img;
    private String gender;
    private String avatar;
    private String personal_desc;
    private String is_favorite;
    private String age;
    private String last_login_time;
    private String is_verified_video;
    private String is_verified_zhima;
    private String city;
    private String distance;
    private String video_pay;
    private String audio_pay;
    private String connect_rate;
    /**
     * Primitive, so it reads false until set; the parsers pass optBoolean's false for a missing
     * key, so an absent flag and a false one look the same.
     */
    private boolean is_anchor;
    /**
     * Both start at -1 rather than Java's default 0; the HotNewList parsers never call their
     * setters, so they stay -1 until set through those setters.
     */
    private int local_default_img = -1;
    private int local_dafault_avatar = -1;
    /**
     * Nested entries of the same type; null until setList is called, and getList hands back that
     * same list object.
     */
    private List<HotUserInfo> list;
    /**
     * Null until setUser_tag is called; the HotNewList parsers do not set it.
     */
    private UserTagBean user_tag;

    public UserTagBean getUser_tag() {
        return user_tag;
    }

    public void setUser_tag(UserTagBean user_tag) {
        this.user_tag = user_tag;
    }

    public List<HotUserInfo> getList() {
        return list;
    }

    public void setList(List<HotUserInfo> list) {
        this.list = list;
    }

    public String get_id() {
        return _id;
    }

    public void set_id(String _id) {
        this._id = _id;
    }

    public String getNick_name() {
        return nick_name;
    }

    public void setNick_name(String nick_name) {
        this.nick_name = nick_name;
    }

    public String getCover_img() {
        return cover_img;
    }

    public void setCover_img(String cover_img) {
        this.cover_img = cover_img;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getPersonal_desc() {
        return personal_desc;
    }

    public void setPersonal_desc(String personal_desc) {
        this.personal_desc = personal_desc;
    }

    public String getIs_favorite() {
        return is_favorite;
    }

    public void setIs_favorite(String is_favorite) {
        this.is_favorite = is_favorite;
    }

    public String getAge() {
        return age;
    }

    public void setAge(String age) {
        this.age = age;
    }

    public String getLast_login_time() {
        return last_login_time;
    }

    public void setLast_login_time(String last_login_time) {
        this.last_login_time = last_login_time;
    }

    public String getIs_verified_video() {
        return is_verified_video;
    }

    public void setIs_verified_video(String is_verified_video) {
        this.is_verified_video = is_verified_video;
    }

    public String getIs_verified_zhima() {
        return is_verified_zhima;
    }

    public void setIs_verified_zhima(String is_verified_zhima) {
        this.is_verified_zhima = is_verified_zhima;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getDistance() {
        return distance;
    }

    public void setDistance(String distance) {
        this.distance = distance;
    }

    public String getVideo_pay() {
        return video_pay;
    }

    public void setVideo_pay(String video_pay) {
        this.video_pay = video_pay;
    }

    public String getAudio_pay() {
        return audio_pay;
    }

    public void setAudio_pay(String audio_pay) {
        this.audio_pay = audio_pay;
    }

    public String getConnect_rate() {
        return connect_rate;
    }

    public void setConnect_rate(String connect_rate) {
        this.connect_rate = connect_rate;
    }

    /**
     * Named is_anchor() without a get or is prefix, while the setter uses the form setIs_anchor.
     */
    public boolean is_anchor() {
        return is_anchor;
    }

    public void setIs_anchor(boolean is_anchor) {
        this.is_anchor = is_anchor;
    }

    public int getLocal_default_img() {
        return local_default_img;
    }

    public void setLocal_default_img(int local_default_img) {
        this.local_default_img = local_default_img;
    }

    public int getLocal_dafault_avatar() {
        return local_dafault_avatar;
    }

    public void setLocal_dafault_avatar(int local_dafault_avatar) {
        this.local_dafault_avatar = local_dafault_avatar;
    }

    /**
     * Static nested class, so a tag can be created without a HotUserInfo; it holds tag and color
     * strings, stored as given.
     */
    public static class UserTagBean {

        private String tag;
        private String color;

        public String getTag() {
            return tag;
        }

        public void setTag(String tag) {
            this.tag = tag;
        }

        public String getColor() {
            return color;
        }

        public void setColor(String color) {
            this.color = color;
        }
    }


}
