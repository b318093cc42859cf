/*
 * Describes clan lists two ways: as the clans array of a reply, and as entries code builds itself
 * through ClansBean's setters. Each ClansBean holds one clan's identity, activity badge, member
 * count and limit, review and membership flags, and an optional local image that replaces the
 * avatar. Only ClansBean has setters; DataBean's list is assigned reflectively and stays null when
 * the reply has no clans.
 */
package com.EvlaLio.MSchat.domain;

import java.util.List;

/**
 * A clan list reply: data.clans. ClansBean is also built by hand (local history, batch and special
 * clans, the "create" entry).
 */
public class ClanListData {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<ClansBean> clans;

        public List<ClansBean> getClans() {
            return clans;
        }

        /**
         * Every field has both a getter and a setter, so a hand-built entry can be shaped exactly
         * like a reply entry and shown in the same list.
         */
        public static class ClansBean {
            private String _id;
            private String name;
            private String avatar;
            private String nick_name;
            private String clan_info;
            /**
             * The activity count is kept as a string, unlike members_num and limit, so any numeric
             * comparison needs parsing.
             */
            private String liveness_num;
            /**
             * "red" or another colour name for the activity badge.
             */
            private String liveness_color;
            /**
             * Both ints default to 0 when the reply omits them or a hand-built entry never sets
             * them, so showing members_num/limit prints 0/0 for such an entry.
             */
            private int members_num;
            private int limit;
            /**
             * Both flags default to false for hand-built entries unless their setters run.
             */
            private boolean is_review;
            private boolean myclan;
            /**
             * A drawable id shown instead of the avatar; -1 when the avatar is used.
             */
            private int local_default_img = -1;

            public String get_id() {
                return _id;
            }

            public void set_id(String _id) {
                this._id = _id;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getAvatar() {
                return avatar;
            }

            public void setAvatar(String avatar) {
                this.avatar = avatar;
            }

            public String getNick_name() {
                return nick_name;
            }

            public void setNick_name(String nick_name) {
                this.nick_name = nick_name;
            }

            public String getClan_info() {
                return clan_info;
            }

            public void setClan_info(String clan_info) {
                this.clan_info = clan_info;
            }

            public String getLiveness_num() {
                return liveness_num;
            }

            public void setLiveness_num(String liveness_num) {
                this.liveness_num = liveness_num;
            }

            public String getLiveness_color() {
                return liveness_color;
            }

            public void setLiveness_color(String liveness_color) {
                this.liveness_color = liveness_color;
            }

            public int getMembers_num() {
                return members_num;
            }

            public void setMembers_num(int members_num) {
                this.members_num = members_num;
            }

            public int getLimit() {
                return limit;
            }

            public void setLimit(int limit) {
                this.limit = limit;
            }

            public boolean is_review() {
                return is_review;
            }

            public void setIs_review(boolean is_review) {
                this.is_review = is_review;
            }

            public boolean isMyclan() {
                return myclan;
            }

            public void setMyclan(boolean myclan) {
                this.myclan = myclan;
            }

            public int getLocal_default_img() {
                return local_default_img;
            }

            public void setLocal_default_img(int local_default_img) {
                this.local_default_img = local_default_img;
            }
        }
    }
}
