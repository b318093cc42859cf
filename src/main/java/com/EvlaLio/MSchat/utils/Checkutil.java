package com.EvlaLio.MSchat.utils;

import java.util.regex.Pattern;

/**
 * Checks a personal description for contact details, which are not allowed: a run of five or more
 * digits (a phone or account number), a web address or an e-mail address.
 */
public class Checkutil {

    private static final Pattern CONTACT = Pattern.compile(
            "\\d{5,}|(https?://|www\\.)\\S+|\\S+@\\S+\\.\\S+", Pattern.CASE_INSENSITIVE);

    /**
     * @return true when the text holds contact details
     */
    public static boolean checkPersonDesc(String desc) {
        return desc != null && CONTACT.matcher(desc).find();
    }
}
