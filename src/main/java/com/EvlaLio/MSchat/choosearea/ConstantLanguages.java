/*
 * Holds two language code strings, English and Traditional Chinese, as shared constants.
 */
package com.EvlaLio.MSchat.choosearea;

public class ConstantLanguages {
    // common language
    public static final String ENGLISH = "en";
    /**
     * 繁體中文
     */
    public static final String TRADITIONAL_CHINESE = "zh-hant";
}
