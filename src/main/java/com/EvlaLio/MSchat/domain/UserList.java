/*
 * Holds a list of user summaries. Most fields are strings; level is an int and is_anchor is a
 * boolean.
 */
package com.EvlaLio.MSchat.domain;

import java.util.List;

public class UserList {
    public List<users> users;

    /**
     * Static nested class, so entries can be created without an enclosing UserList instance.
     */
    public static class users {
        public String _id;
        public String nick_name;
        public String gender;
        public String age;
        public String is_verified_zhima;
        public String is_verified_video;
        public String audio_pay;
        public String video_pay;
        public String cover_img;
        public String personal_desc;
        public String is_favorite;
        public String avatar;
        public String city;
        public String connect_rate;
        public String distance;
        public int level;
        public boolean is_anchor;
        /**
         * Both a display string and a raw value of the last login time are kept, each as its own
         * string.
         */
        public String last_login_time_str;
        public String last_login_time;

    }
}
