/*
 * Serializable list of notices, each with a read flag, title, content, url, type, related ids and
 * a creation time, all stored as strings.
 */
package com.EvlaLio.MSchat.domain;

import java.io.Serializable;
import java.util.List;

public class SystemMessageList implements Serializable {

    public List<notice> notice;

    /**
     * notice is an inner class, so each instance keeps a hidden reference to its enclosing list,
     * and serializing one notice also serializes that list.
     */
    public class notice implements Serializable {

        public String isRead;
        public String _id;
        public String title;
        public String content;
        public String url;
        public String type;
        public String invite_id;
        public String send_gift_id;
        public String create_time;


    }
}
