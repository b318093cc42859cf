/*
 * Parcelable record of one chat partner, holding avatar, nick name and id so it can be passed
 * through Android Parcels.
 */
package com.EvlaLio.MSchat.domain;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 和我聊天的每一个用户的数据
 */

public class UserChatInfo implements Parcelable {
    public String avatar;
    public String nick_name;
    public String _id;


    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes avatar, nick_name and _id in that order. createFromParcel must read them in the
        // same order, or the values land in the wrong fields.
        dest.writeString(avatar);
        dest.writeString(nick_name);
        dest.writeString(_id);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<UserChatInfo> CREATOR = new Creator<UserChatInfo>() {
        @Override
        public UserChatInfo createFromParcel(Parcel source) {
            // Builds the instance with the default constructor and assigns the fields directly, so
            // no Parcel constructor is needed.
            UserChatInfo info = new UserChatInfo();
            info.avatar = source.readString();
            info.nick_name = source.readString();
            info._id = source.readString();

            return info;
        }

        @Override
        public UserChatInfo[] newArray(int size) {
            return new UserChatInfo[size];
        }
    };
}
