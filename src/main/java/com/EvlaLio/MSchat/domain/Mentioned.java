/*
 * Describes a mentioned user (id, nick name, gender, avatar) and can carry a list of further
 * Mentioned entries, with Parcelable support built on RongIM's ParcelUtils helpers.
 */
package com.EvlaLio.MSchat.domain;

import android.os.Parcel;
import android.os.Parcelable;

import io.rong.common.ParcelUtils;

import java.util.ArrayList;

public class Mentioned implements Parcelable {

    // 用户ID
    private String user_id;
    // 用户昵称
    private String nick_name;
    private String gender;
    private String avatar;
    /**
     * Starts as an empty list, but the Parcel constructor and setMentioneds replace it, so it can
     * hold whatever list they pass in.
     */
    private ArrayList<Mentioned> mentioneds = new ArrayList<Mentioned>();


    /**
     * Reads the fields in exactly the order writeToParcel writes them: id, nick name, gender,
     * avatar, then the list. Changing the order on one side alone would put values into the wrong
     * fields.
     */
    public Mentioned(Parcel in) {
        setUser_id(ParcelUtils.readFromParcel(in));
        setNick_name(ParcelUtils.readFromParcel(in));
        setGender(ParcelUtils.readFromParcel(in));
        setAvatar(ParcelUtils.readFromParcel(in));
        setMentioneds(ParcelUtils.readListFromParcel(in, Mentioned.class));
    }


    public Mentioned() {
    }

    @Override
    public int describeContents() {
        // Zero means the parcelled content holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        ParcelUtils.writeToParcel(dest, getUser_id());
        ParcelUtils.writeToParcel(dest, getNick_name());
        ParcelUtils.writeToParcel(dest, getGender());
        ParcelUtils.writeToParcel(dest, getAvatar());
        // The nested list is written last, matching the last read in the Parcel constructor.
        ParcelUtils.writeToParcel(dest, getMentioneds());
    }


    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public String getNick_name() {
        return nick_name;
    }

    public void setNick_name(String nick_name) {
        this.nick_name = nick_name;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public ArrayList<Mentioned> getMentioneds() {
        return mentioneds;
    }

    /**
     * Stores the given list reference as is, so later changes by the caller are seen through
     * getMentioneds.
     */
    public void setMentioneds(ArrayList<Mentioned> mentioneds) {
        this.mentioneds = mentioneds;
    }

    /**
     * Android uses this CREATOR to rebuild instances from a Parcel. createFromParcel delegates to
     * the Parcel constructor, and newArray only allocates an array of nulls.
     */
    public static final Creator<Mentioned> CREATOR = new Creator<Mentioned>() {
        public Mentioned createFromParcel(Parcel source) {
            return new Mentioned(source);
        }

        public Mentioned[] newArray(int size) {
            return new Mentioned[size];
        }
    };
}
