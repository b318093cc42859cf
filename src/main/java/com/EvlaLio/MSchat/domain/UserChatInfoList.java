/*
 * Parcelable wrapper around a list of UserChatInfo, so the whole list can move through a Parcel as
 * one object.
 */
package com.EvlaLio.MSchat.domain;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * 和我聊天
 */

public class UserChatInfoList implements Parcelable {

    public List<UserChatInfo> users;


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeTypedList writes each element through UserChatInfo.writeToParcel; a null list is
        // written as a null marker.
        dest.writeTypedList(this.users);
    }

    public UserChatInfoList() {
    }

    protected UserChatInfoList(Parcel in) {
        // Rebuilds the list with UserChatInfo.CREATOR. A null marker in the Parcel gives null back
        // rather than an empty list.
        this.users = in.createTypedArrayList(UserChatInfo.CREATOR);
    }

    public static final Parcelable.Creator<UserChatInfoList> CREATOR = new Parcelable.Creator<UserChatInfoList>() {
        @Override
        public UserChatInfoList createFromParcel(Parcel source) {
            return new UserChatInfoList(source);
        }

        @Override
        public UserChatInfoList[] newArray(int size) {
            return new UserChatInfoList[size];
        }
    };
}
