package com.EvlaLio.MSchat.domain;

import java.util.List;

/**
 * A ranking reply: the list for its kind, and the user's own score, place (range) and distance
 * to the place above.
 */
public class RankingListData {

    private List<CharmsBean> charms;
    private List<RichesBean> riches;
    private List<CharmsUTOBean> popularitys;
    private List<RichesUTOBean> distionctions;
    private String score;
    private String range;
    private String distance;

    public List<CharmsBean> getCharms() {
        return charms;
    }

    public List<RichesBean> getRiches() {
        return riches;
    }

    public List<CharmsUTOBean> getPopularitys() {
        return popularitys;
    }

    public List<RichesUTOBean> getDistionctions() {
        return distionctions;
    }

    public String getScore() {
        return score;
    }

    public String getRange() {
        return range;
    }

    public String getDistance() {
        return distance;
    }
}
