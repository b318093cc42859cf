/*
 * Parses two fixed timestamps with the pattern below and prints their epoch milliseconds, which
 * lets their difference be read off.
 */
package com.EvlaLio.MSchat;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class UnitTest {

    static public void main(String []args){
        DateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date dt1 = null;
        try {
            // A string that does not match the pattern throws ParseException, and nothing is
            // printed after that.
            dt1 = df.parse("2017-10-17 15:03:50");
            Date dt2 = df.parse("2017-10-17 15:04:01");

            long time1 = dt1.getTime();
            long time2 = dt2.getTime();

            System.out.print("time1="+time1);
            System.out.print("time2="+time2);
        } catch (ParseException e) {
            e.printStackTrace();
        }


    }
}
