package com.EvlaLio.MSchat.domain;

import java.util.List;

/**
 * Gifts a user has received: data.present holds one entry per gift kind with its count.
 */
public class Gift_List {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<PresentBean> present;

        public List<PresentBean> getPresent() {
            return present;
        }
    }

    public static class PresentBean {
        private String name;
        private String cover;
        private int count;

        public String getName() {
            return name;
        }

        public String getCover() {
            return cover;
        }

        public int getCount() {
            return count;
        }
    }
}
