package com.EvlaLio.MSchat.choosearea;

import java.text.Normalizer;
import java.util.Locale;

/**
 * Builds the sort key of a name: Latin letters upper-cased with accents dropped, digits and spaces
 * kept, any other character kept as it is (so names in other scripts sort under "#").
 */
public class CharacterParserUtil {

    private static CharacterParserUtil instance;

    public static CharacterParserUtil getInstance() {
        if (instance == null) {
            instance = new CharacterParserUtil();
        }
        return instance;
    }

    public String getSelling(String text) {
        String plain = Normalizer.normalize(text, Normalizer.Form.NFD).replaceAll("\\p{M}", "");
        StringBuilder sb = new StringBuilder();
        for (char c : plain.toCharArray()) {
            if ((c >= 'a' && c <= 'z') || (c >= 'A' && c <= 'Z')) {
                sb.append(Character.toUpperCase(c));
            } else if (Character.isLetterOrDigit(c) || c == ' ') {
                sb.append(c);
            }
        }
        return sb.length() > 0 ? sb.toString() : text.toUpperCase(Locale.ROOT);
    }
}
