/*
 * Holds a list of invites sent by the current user; each record has an id, creation time, status,
 * a has_gift flag and a To recipient.
 */
package com.EvlaLio.MSchat.domain;

import java.util.List;

public class MyInviteList {

    public List<dates> dates;


    public static class dates {


        public String _id;
        public To to;

        public String create_time;
        public boolean has_gift;
        public String status;


        public class To {

            public String _id;
            public String nick_name;
            public String avatar;
        }
    }
}
