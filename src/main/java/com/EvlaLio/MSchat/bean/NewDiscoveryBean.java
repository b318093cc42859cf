package com.EvlaLio.MSchat.bean;

import java.util.List;

/**
 * Serves both as the reply (list holds the users) and as one live user shown on the discover tab.
 */
public class NewDiscoveryBean {

    private List<NewDiscoveryBean> list;
    private String user_id;
    private String nick_name;
    private String avatar;
    private String video_pay;

    public List<NewDiscoveryBean> getList() {
        return list;
    }

    public String getUser_id() {
        return user_id;
    }

    public String getNick_name() {
        return nick_name;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getVideo_pay() {
        return video_pay;
    }
}
