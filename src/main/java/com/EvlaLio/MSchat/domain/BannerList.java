package com.EvlaLio.MSchat.domain;

import java.util.List;

/**
 * Serves both as the reply (banner holds the entries) and as one banner entry.
 * begin_time and end_time are epoch milliseconds held as strings.
 */
public class BannerList {

    private List<BannerList> banner;
    private String id;
    private String title;
    private String content;
    private String thumbnail;
    private String action_url;
    private String share_url;
    private String begin_time;
    private String end_time;

    public List<BannerList> getBanner() {
        return banner;
    }

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getThumbnail() {
        return thumbnail;
    }

    public String getAction_url() {
        return action_url;
    }

    public String getShare_url() {
        return share_url;
    }

    public String getBegin_time() {
        return begin_time;
    }

    public String getEnd_time() {
        return end_time;
    }
}
