package com.EvlaLio.MSchat.domain;

import java.util.List;

/**
 * The follow lists reply; data.users.to_me holds the users who follow me.
 */
public class FavoriteList {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private UsersBean users;

        public UsersBean getUsers() {
            return users;
        }
    }

    public static class UsersBean {
        private List<UserList.users> to_me;

        public List<UserList.users> getTo_me() {
            return to_me;
        }
    }
}
