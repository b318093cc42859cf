package com.EvlaLio.MSchat.domain;

import java.util.List;

/**
 * Serves both as a single gift and as a container: gifts holds further Gift entries. Same shape as
 * UTOGift, plus greet_gift ("true" for gifts offered in greetings).
 */
public class Gift {

    private List<Gift> gifts;
    private int charm;
    private int cost;
    private String name;
    private String cover;
    private String position;
    private String send_all_chatroom;
    private String send_msg_world;
    private String greet_gift;
    private String _id;

    /**
     * Selection flag of the gift grid, not part of the reply.
     */
    public boolean isSelect;

    public List<Gift> getGifts() {
        return gifts;
    }

    public void setGifts(List<Gift> gifts) {
        this.gifts = gifts;
    }

    public int getCharm() {
        return charm;
    }

    public int getCost() {
        return cost;
    }

    public String getName() {
        return name;
    }

    public String getCover() {
        return cover;
    }

    public String getPosition() {
        return position;
    }

    public String getSend_all_chatroom() {
        return send_all_chatroom;
    }

    public String getSend_msg_world() {
        return send_msg_world;
    }

    public String getGreet_gift() {
        return greet_gift;
    }

    public String get_id() {
        return _id;
    }
}
