package com.EvlaLio.MSchat.constant;

import android.content.Context;
import android.text.SpannableString;

/**
 * 聊天文字表情。The app ships no emoji images, so emoji stay the Unicode characters the text
 * already holds and the font draws them at the text size.
 */
public class EmojiManager {

    /**
     * Nothing to load: there is no emoji image table.
     */
    public static void init(Context context) {
    }

    /**
     * A null text gives an empty string.
     */
    public static CharSequence parse(String text, float textSize) {
        return new SpannableString(text == null ? "" : text);
    }
}
