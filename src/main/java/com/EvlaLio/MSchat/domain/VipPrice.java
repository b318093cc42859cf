package com.EvlaLio.MSchat.domain;

import java.util.List;

/**
 * Serves both as the price reply (vip_infos holds the offers) and as one VIP offer: its length
 * (time, time_des), price in gold, description and discount.
 */
public class VipPrice {

    private List<VipPrice> vip_infos;
    private String time;
    private String time_des;
    private String gold;
    private String des;
    private String discount;

    public List<VipPrice> getVip_infos() {
        return vip_infos;
    }

    public String getTime() {
        return time;
    }

    public String getTime_des() {
        return time_des;
    }

    public String getGold() {
        return gold;
    }

    public String getDes() {
        return des;
    }

    public String getDiscount() {
        return discount;
    }
}
