/*
 * Holds one month of an agent's recharge figures as read from a reply: data carries the two month
 * totals and list, with one ListBean per recharge giving the paying user and the amount. Nothing
 * in these classes assigns a field, so every value arrives through reflective binding of the reply
 * and stays null when the reply omits it.
 */
package com.EvlaLio.MSchat.domain;

import java.util.List;

/**
 * An agent's recharge records for one month: totals and the recharges made through the agent.
 */
public class AgencyRecharge {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        /**
         * Totals arrive as strings, so a caller that adds or compares them must parse them first,
         * e.g. "120" to 120.
         */
        private String recharge_sum;
        private String award_sum;
        private List<ListBean> list;

        public String getRecharge_sum() {
            return recharge_sum;
        }

        public String getAward_sum() {
            return award_sum;
        }

        public List<ListBean> getList() {
            return list;
        }

        public static class ListBean {
            private String user_id;
            private String nick_name;
            private String avatar;
            private String sum;
            /**
             * Epoch milliseconds as a string.
             */
            private String time;

            public String getUser_id() {
                return user_id;
            }

            public String getNick_name() {
                return nick_name;
            }

            public String getAvatar() {
                return avatar;
            }

            public String getSum() {
                return sum;
            }

            public String getTime() {
                return time;
            }
        }
    }
}
