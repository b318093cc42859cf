package com.EvlaLio.MSchat.utils;

import android.content.Context;

import java.util.Locale;

/**
 * Checks text against a small built-in list of banned words (matched case-insensitively,
 * anywhere in the text) and masks them.
 */
public class SensitivewordFilter {

    private static final String[] WORDS = {
            "fuck", "shit", "bitch", "porn", "色情", "赌博", "毒品", "约炮", "裸聊", "援交"
    };

    /**
     * Screens call this before filtering; the list is built in, so there is nothing to load.
     */
    public static void main(Context context) {
    }

    public static boolean isSensitive(String text) {
        String lower = text.toLowerCase(Locale.ROOT);
        for (String word : WORDS) {
            if (lower.contains(word)) {
                return true;
            }
        }
        return false;
    }

    /**
     * @return the text with each banned word replaced by as many '*'
     */
    public static String replaceWord(String text) {
        StringBuilder sb = new StringBuilder(text);
        String lower = text.toLowerCase(Locale.ROOT);
        if (lower.length() != text.length()) {
            lower = text;
        }
        for (String word : WORDS) {
            int i = lower.indexOf(word);
            while (i >= 0) {
                for (int k = i; k < i + word.length(); k++) {
                    sb.setCharAt(k, '*');
                }
                i = lower.indexOf(word, i + word.length());
            }
        }
        return sb.toString();
    }
}
