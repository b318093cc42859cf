/*
 * Maps the feature-switch reply at data.config into ConfigBean, which is nested directly in
 * OnOffData rather than in DataBean. Each getter returns the raw switch text, so turning a value
 * into on or off means testing its ending, e.g. a value ending in "off" turns that feature off.
 */
package com.EvlaLio.MSchat.domain;

/**
 * Feature switches: each config value ends with "on" or "off".
 */
public class OnOffData {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private ConfigBean config;

        public ConfigBean getConfig() {
            return config;
        }
    }

    public static class ConfigBean {
        /**
         * Every switch is a String with no default, so a switch the reply omits reads as null, and
         * a test like getVideo().endsWith("on") throws for it.
         */
        private String video;
        private String red_envelope;
        private String gift;
        private String chatlive;
        private String member;
        private String withdraw;
        private String audio;
        private String oppo_2;
        private String sign_bill_agent;
        private String unsign_bill_agent;
        private String show_uto;

        public String getVideo() {
            return video;
        }

        public String getRed_envelope() {
            return red_envelope;
        }

        public String getGift() {
            return gift;
        }

        public String getChatlive() {
            return chatlive;
        }

        public String getMember() {
            return member;
        }

        public String getWithdraw() {
            return withdraw;
        }

        public String getAudio() {
            return audio;
        }

        public String getOppo_2() {
            return oppo_2;
        }

        public String getSign_bill_agent() {
            return sign_bill_agent;
        }

        public String getUnsign_bill_agent() {
            return unsign_bill_agent;
        }

        public String getShow_uto() {
            return show_uto;
        }
    }
}
