package com.EvlaLio.MSchat.domain;

import java.util.List;

/**
 * Topics shown in a list; topic is filled from VideoTopList or UserTopicList.
 */
public class TopicList {

    public List<TopicBean> topic;

    /**
     * One topic: count is the number of videos in it, create_time the epoch milliseconds used
     * for paging, bTop marks a pinned topic.
     */
    public static class TopicBean {
        private String _id;
        private String content;
        private String nick_name;
        private String avatar;
        private int count;
        private long create_time;
        private boolean is_anchor;
        private boolean bTop;

        public String get_id() {
            return _id;
        }

        public String getContent() {
            return content;
        }

        public String getNick_name() {
            return nick_name;
        }

        public String getAvatar() {
            return avatar;
        }

        public int getCount() {
            return count;
        }

        public long getCreate_time() {
            return create_time;
        }

        public boolean is_anchor() {
            return is_anchor;
        }

        public boolean isbTop() {
            return bTop;
        }
    }
}
