/*
 * Holds public from and to lists of the same CallListBean shape: id, avatar and nick name strings.
 */
package com.EvlaLio.MSchat.domain;

import java.util.List;

public class CallList {
    public List<CallListBean> from;
    public List<CallListBean> to;

    public class CallListBean {
        public String _id;
        public String avatar;
        public String nick_name;
    }
}
