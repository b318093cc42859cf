/*
 * Holds a list of invite records addressed to the current user; each record has an id, creation
 * time, status, a has_gift flag and a From sender with id, nick name and avatar.
 */
package com.EvlaLio.MSchat.domain;

import java.util.List;

public class InviteMeList {

    public List<dates> dates;


    public static class dates {

        public String _id;
        public From from;
        public String create_time;
        public boolean has_gift;
        public String status;


        public class From {

            public String _id;
            public String nick_name;
            public String avatar;
        }
    }
}
