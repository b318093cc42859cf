/*
 * Holds one page of videos through getData().getList(); its rows are TopicDetailsList.ListBean,
 * the type VideoHotList and VideoDetailsList also give.
 */
package com.EvlaLio.MSchat.domain;

import java.util.List;

/**
 * A page of videos: data.list.
 */
public class VideoAttentionList {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<TopicDetailsList.ListBean> list;

        public List<TopicDetailsList.ListBean> getList() {
            return list;
        }
    }
}
