package com.EvlaLio.MSchat.domain;

import java.io.Serializable;
import java.util.List;

/**
 * The videos a player or list shows, passed between screens in a Bundle, so it and its entries are
 * Serializable. The field is filled from the list replies (VideoHotList and the like).
 */
public class TopicDetailsList implements Serializable {

    public List<ListBean> getTopicDetails;

    /**
     * One short video: resid is its media key, create_time the epoch milliseconds used for
     * paging, topic the topic it answers.
     */
    public static class ListBean implements Serializable {
        private String _id;
        private String user_id;
        private String nick_name;
        private String avatar;
        private String content;
        private String resid;
        private String topic_id;
        private long create_time;
        private int favor_count;
        private boolean is_like;
        private boolean is_favorite;
        private boolean is_anchor;
        private TopicBean topic;

        public String get_id() {
            return _id;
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

        public String getContent() {
            return content;
        }

        public String getResid() {
            return resid;
        }

        public String getTopic_id() {
            return topic_id;
        }

        public long getCreate_time() {
            return create_time;
        }

        public int getFavor_count() {
            return favor_count;
        }

        public void setFavor_count(int favor_count) {
            this.favor_count = favor_count;
        }

        public boolean is_like() {
            return is_like;
        }

        public void setIs_like(boolean is_like) {
            this.is_like = is_like;
        }

        public boolean is_favorite() {
            return is_favorite;
        }

        public void setIs_favorite(boolean is_favorite) {
            this.is_favorite = is_favorite;
        }

        public boolean is_anchor() {
            return is_anchor;
        }

        public TopicBean getTopic() {
            return topic;
        }
    }

    public static class TopicBean implements Serializable {
        private String id;
        private String content;

        public String getId() {
            return id;
        }

        public String getContent() {
            return content;
        }
    }
}
