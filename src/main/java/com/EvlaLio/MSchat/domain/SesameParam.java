/*
 * Holds a sign string and a params string as public fields.
 */
package com.EvlaLio.MSchat.domain;

public class SesameParam {

        public String sign;
        public String params;

}
