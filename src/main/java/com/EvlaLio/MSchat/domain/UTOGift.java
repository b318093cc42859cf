/*
 * Gift record with private fields behind getters and setters. The gifts field lets one object act
 * as a container for a list of gifts. charm and cost are ints, while every other data field is a
 * string.
 */
package com.EvlaLio.MSchat.domain;

import java.util.List;

public class UTOGift {

    /**
     * Has the same type as the class itself, so a response can nest gift entries under one outer
     * UTOGift.
     */
    private List<UTOGift> gifts;
    private int charm;
    private int cost;
    private String name;
    private String cover;
    private String position;
    private String send_all_chatroom;
    private String send_msg_world;
    private String _id;
    private String description;

    /**
     * Selection flag reachable both directly and through isSelect/setSelect; none of the other
     * fields' accessors change it.
     */
    public boolean isSelect;

    public List<UTOGift> getGifts() {
        return gifts;
    }

    public void setGifts(List<UTOGift> gifts) {
        this.gifts = gifts;
    }

    public String getPosition() {
        return position;
    }

    public void setPosition(String position) {
        this.position = position;
    }

    public String getSend_all_chatroom() {
        return send_all_chatroom;
    }

    public void setSend_all_chatroom(String send_all_chatroom) {
        this.send_all_chatroom = send_all_chatroom;
    }

    public String getSend_msg_world() {
        return send_msg_world;
    }

    public void setSend_msg_world(String send_msg_world) {
        this.send_msg_world = send_msg_world;
    }

    public boolean isSelect() {
        return isSelect;
    }

    /**
     * The parameter is named select, so it does not shadow isSelect and the assignment needs no
     * this.
     */
    public void setSelect(boolean select) {
        isSelect = select;
    }

    public int getCharm() {
        return charm;
    }

    public void setCharm(int charm) {
        this.charm = charm;
    }

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    /**
     * Accessor for _id; the method name keeps the underscore.
     */
    public String get_id() {
        return _id;
    }

    public void set_id(String _id) {
        this._id = _id;
    }



    /**
     * Returned as an int, so callers need no parsing, unlike the string-typed fields.
     */
    public int getCost() {
        return cost;
    }

    public void setCost(int cost) {
        this.cost = cost;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }


    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
