/*
 * Payment request fields, all declared static.
 */
package com.EvlaLio.MSchat.domain;

public class WxPayRequestData {

        /**
         * Because these are static, every instance and caller shares one set of values, and the
         * last write wins.
         */
        public static String return_msg;
        public static String result_code;
        public static String trade_type;
        public static String return_code;
        public static String prepay_id;
        public static String nonce_str;
        public static String sign;
        public static String _id;
        public static int timeStamp;
}
