package com.EvlaLio.MSchat.domain;

/**
 * One ranking row. viewType is set only by the constructor used for the header row; Gson leaves
 * it 0. charm_range is the 0-based place in the ranking.
 */
public class CharmsBean {

    private int viewType;
    private String _id;
    private String nick_name;
    private String avatar;
    private String gender;
    private int age;
    private int charm_range;

    public CharmsBean(int viewType) {
        this.viewType = viewType;
    }

    public int getViewType() {
        return viewType;
    }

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

    public int getAge() {
        return age;
    }

    public int getCharm_range() {
        return charm_range;
    }
}
