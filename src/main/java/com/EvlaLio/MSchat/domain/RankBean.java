/*
 * Holds one popularity-ranking row that code fills through setters from the reply's JSON, with
 * viewType fixed by the constructor to tell a header row from a data row. There is no no-arg
 * constructor, so every instance must be created with a viewType.
 */
package com.EvlaLio.MSchat.domain;

/**
 * One row of the popularity ranking, filled by hand from the reply's JSON. viewType marks the
 * header row.
 */
public class RankBean {

    private int viewType;
    /**
     * Id, age, rank and score are ints, so any of them that the filling code never sets stays 0.
     */
    private int id;
    private int age;
    private int rank;
    private int score;
    private String avatar;
    private String gender;
    private String nick_name;

    public RankBean(int viewType) {
        this.viewType = viewType;
    }

    public int getViewType() {
        return viewType;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getAge() {
        return age;
    }

    public void setAge(int age) {
        this.age = age;
    }

    public int getRank() {
        return rank;
    }

    public void setRank(int rank) {
        this.rank = rank;
    }

    public void setScore(int score) {
        this.score = score;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public String getNick_name() {
        return nick_name;
    }

    public void setNick_name(String nick_name) {
        this.nick_name = nick_name;
    }
}
