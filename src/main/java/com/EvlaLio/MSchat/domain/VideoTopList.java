/*
 * Holds one page of topics through getData().getTopics(); the rows are TopicList.TopicBean, the
 * type TopicList.topic holds, as in UserTopicList.
 */
package com.EvlaLio.MSchat.domain;

import java.util.List;

/**
 * A page of topics: data.topics.
 */
public class VideoTopList {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<TopicList.TopicBean> topics;

        public List<TopicList.TopicBean> getTopics() {
            return topics;
        }
    }
}
