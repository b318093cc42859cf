package com.EvlaLio.MSchat.bean;

import java.util.List;

/**
 * Jewel income: totals per period, the bill entries, and the rule lines (list).
 */
public class JewelBillBean {

    private Income income;
    private List<Bill> bills;
    private List<RusltItem> list;

    public Income getIncome() {
        return income;
    }

    public List<Bill> getBills() {
        return bills;
    }

    public List<RusltItem> getList() {
        return list;
    }

    public static class Income {
        private String today;
        private String yestoday;
        private String thisweek;
        private String lastweek;

        public String getToday() {
            return today;
        }

        public String getYestoday() {
            return yestoday;
        }

        public String getThisweek() {
            return thisweek;
        }

        public String getLastweek() {
            return lastweek;
        }
    }

    /**
     * One bill: type "income" or other, create_time in epoch milliseconds, dealSec the call
     * length in seconds (0 when not a call).
     */
    public static class Bill {
        private String sub_type;
        private String create_time;
        private String type;
        private String sum;
        private int dealSec;

        public String getSub_type() {
            return sub_type;
        }

        public String getCreate_time() {
            return create_time;
        }

        public String getType() {
            return type;
        }

        public String getSum() {
            return sum;
        }

        public int getDealSec() {
            return dealSec;
        }
    }

    public static class RusltItem {
        private String item;

        public String getItem() {
            return item;
        }
    }
}
