/*
 * Maps a room's mic-seat reply: data.micstatus lists MicstatusBean entries, each pairing a seat
 * index and a state code with an optional UserBean. Only the seated user's _id, nick_name and
 * avatar have setters, so code can change who a seat shows without replacing the entry.
 */
package com.EvlaLio.MSchat.domain;

import java.util.List;

/**
 * The mic seats of a room: one entry per seat with its index, state and the user on it (null when
 * free).
 */
public class MicStausList {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<MicstatusBean> micstatus;

        public List<MicstatusBean> getMicstatus() {
            return micstatus;
        }

        public static class MicstatusBean {
            /**
             * Index and status are ints and read 0 when the reply omits them, which cannot be told
             * apart from seat 0 or a status of 0; the meaning of each status code is not defined
             * here.
             */
            private int index;
            private int status;
            private UserBean user;

            public int getIndex() {
                return index;
            }

            public int getStatus() {
                return status;
            }

            public UserBean getUser() {
                return user;
            }

            public static class UserBean {
                private String _id;
                private String nick_name;
                private String avatar;
                private String gender;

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
            }
        }
    }
}
