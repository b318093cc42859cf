/*
 * Serializable flat profile record of public string fields, covering identity, appearance,
 * preferences, verification state and a ry_token.
 */
package com.EvlaLio.MSchat.domain;

import java.io.Serializable;

public class MyData implements Serializable {
    public String _id;
    public String nick_name;
    public String avatar;
    public String city;
    public String zhima_score;
    public String visiual_status;
    public String hobby;
    public String gender;
    public String date_way;
    public String personal_desc;

    public String height;
    public String weight;
    public String chat;
    public String job;
    public String expertise;
    public String request;
    public String birthday;
    public String bill;
    /**
     * The verification flags are strings rather than booleans, so callers must compare text
     * values.
     */
    public String is_verified_zhima;
    public String is_verified_video;
    public String verify_video;
    public String ry_token;

}
