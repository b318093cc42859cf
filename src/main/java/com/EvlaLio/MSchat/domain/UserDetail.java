package com.EvlaLio.MSchat.domain;

import java.util.List;

/**
 * A user's profile as the detail reply gives it; also built by hand with just _id and the call
 * prices. Flags the reply sends as text (is_online, is_favorite, video_enable) stay strings.
 * height and weight are "-1" when unset; video_pay and audio_pay are numeric strings.
 */
public class UserDetail {
    public String _id;
    public String nick_name;
    public String avatar;
    public String gender;
    public String age;
    public String height;
    public String weight;
    public String job;
    public String chat;
    public String date_way;
    public String expertise;
    public String request;
    public String is_online;
    public String is_favorite;
    public String video_url;
    public String video_pay;
    public String audio_pay;
    public String video_enable;
    public boolean is_live;
    public boolean is_anchor;
    public InfoDetail.UserLevel level;
    /**
     * Ranking places, each signed; SignUtils checks them before a medal is shown.
     */
    public Rank charm;
    public Rank riche;
    public Rank popularity;
    public Rank distinction;
    public List<Album> album;
    public List<MyDrivier> vehicleList;
    public List<GiftCount> gift_receive;
    public List<GiftCount> gift_send;

    public static class Rank {
        private int rank;
        private String sign;

        public int getRank() {
            return rank;
        }

        public String getSign() {
            return sign;
        }
    }

    /**
     * A gift kind received or sent, with how many.
     */
    public static class GiftCount {
        private String name;
        private String cover;
        private int count;

        public String getName() {
            return name;
        }

        public String getCover() {
            return cover;
        }

        public int getCount() {
            return count;
        }
    }
}
