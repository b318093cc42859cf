package com.EvlaLio.MSchat.domain;

import java.util.List;

/**
 * A page of one user's videos: data is the list itself.
 */
public class MyTopicVideoList {

    private List<TopicDetailsList.ListBean> data;

    public List<TopicDetailsList.ListBean> getData() {
        return data;
    }
}
