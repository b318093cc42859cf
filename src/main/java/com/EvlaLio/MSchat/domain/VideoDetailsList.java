/*
 * Holds one reply for a topic's videos: getData().getList() gives TopicDetailsList.ListBean rows
 * and getData().getTopic_user() gives the user who started the topic. Both sit under data, which
 * nothing here sets, so a reply without it leaves getData() null and callers check it first.
 */
package com.EvlaLio.MSchat.domain;

import java.util.List;

/**
 * A page of a topic's videos (data.list) and the user who started the topic (data.topic_user,
 * count being its number of videos).
 */
public class VideoDetailsList {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<TopicDetailsList.ListBean> list;
        private TopicUserBean topic_user;

        public List<TopicDetailsList.ListBean> getList() {
            return list;
        }

        public TopicUserBean getTopic_user() {
            return topic_user;
        }
    }

    public static class TopicUserBean {
        private String user_id;
        private String nick_name;
        private String avatar;
        /**
         * count is kept as text, unlike the int count in TopicList.TopicBean, so callers parse it
         * before any arithmetic.
         */
        private String count;
        private boolean is_anchor;

        public String getUser_id() {
            return user_id;
        }

        public String getNick_name() {
            return nick_name;
        }

        public String getAvatar() {
            return avatar;
        }

        public String getCount() {
            return count;
        }

        public boolean is_anchor() {
            return is_anchor;
        }
    }
}
