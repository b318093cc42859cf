/*
 * Holds a public list of Users records, each carrying id, nick name and avatar strings.
 */
package com.EvlaLio.MSchat.domain;

import java.util.List;

public class ChatUserInfo {

    public List<Users> users;

    public class Users {
        public String _id;
        public String nick_name;
        public String avatar;
    }
}
