/*
 * Holds a public list of Bills records; Bills is a non-static inner class, so each instance
 * belongs to an enclosing BillList.
 */
package com.EvlaLio.MSchat.domain;

import java.util.List;

public class BillList {
    public List<Bills> bills;

    public class Bills {
        public String _id;
        public String sum;
        public String type;
        public String create_time;
        public String status;
    }
}
