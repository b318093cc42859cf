/*
 * Maps the blacklist reply: data.users holds one UsersBean per blocked user with id, nickname,
 * avatar, gender, age and personal description. Nothing assigns the fields, so each stays null
 * when the reply leaves it out.
 */
package com.EvlaLio.MSchat.domain;

import java.util.List;

/**
 * The blacklist reply: data.users.
 */
public class MyBlackList {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<UsersBean> users;

        public List<UsersBean> getUsers() {
            return users;
        }

        public static class UsersBean {
            private String _id;
            private String nick_name;
            private String avatar;
            private String gender;
            /**
             * Age is text rather than a number, so any numeric use needs parsing.
             */
            private String age;
            private String personal_desc;

            public String get_id() {
                return _id;
            }

            public String getNick_name() {
                return nick_name;
            }

            public String getAvatar() {
                return avatar;
            }

            public String getGender() {
                return gender;
            }

            public String getAge() {
                return age;
            }

            public String getPersonal_desc() {
                return personal_desc;
            }
        }
    }
}
