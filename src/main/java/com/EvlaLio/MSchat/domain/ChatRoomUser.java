/*
 * Models a user-list reply as code plus data.users, where each UsersBean is one listed user that
 * can be sorted by level. Sorting a list of UsersBean by its natural order puts the highest level
 * first.
 */
package com.EvlaLio.MSchat.domain;

import java.util.List;

/**
 * A user-list reply (room members, search hits): code, and data.users.
 */
public class ChatRoomUser {

    private int code;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<UsersBean> users;

        public List<UsersBean> getUsers() {
            return users;
        }

        /**
         * Sorted by privilege: a higher user level first.
         */
        public static class UsersBean implements Comparable<UsersBean> {
            private String _id;
            private String nick_name;
            private String avatar;
            private String gender;
            private int level;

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

            public String getAvatar() {
                return avatar;
            }

            public void setAvatar(String avatar) {
                this.avatar = avatar;
            }

            public String getGender() {
                return gender;
            }

            @Override
            public int compareTo(UsersBean other) {
                // The arguments are swapped to get a descending order: for this.level 3 and
                // other.level 7, Integer.compare(7, 3) is positive, so this user sorts after the
                // level-7 one; equal levels give 0, and a stable sort such as Collections.sort
                // then keeps the reply's order.
                return Integer.compare(other.level, level);
            }
        }
    }
}
