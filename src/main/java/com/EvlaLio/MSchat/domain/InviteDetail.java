/*
 * Holds the details of one invite as public fields: its id, message date and status, plus a nested
 * gift and the user involved. Gift and User are inner, non-static classes, so creating one
 * directly needs an enclosing InviteDetail instance.
 */
package com.EvlaLio.MSchat.domain;

public class InviteDetail {

    public String _id;
    public String date_msg;
    public String status;

    public Gift gift;

    public User user;

    public InviteDetail() {
    }

    public class Gift {
        public String cost;
        public String cover;
        public String name;
        public String description;
        public String num;
    }

    public class User {
        public String _id;
        public String nick_name;
        public String city;
        public String height;
        public String weight;
        public String job;
        public String age;
        public String personal_desc;
        public String avatar;
        public String cover_img;
    }
}
