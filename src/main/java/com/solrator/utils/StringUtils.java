/*
 * Case- and accent-insensitive matching: text is NFD-decomposed and its combining marks are
 * stripped, so "é" becomes "e".
 */
package com.solrator.utils;

import java.text.Normalizer;
import java.util.regex.Pattern;

public class StringUtils {
    public static String removeAccents(String text) {
        return Pattern.compile("\\p{InCombiningDiacriticalMarks}+")
                .matcher(Normalizer.normalize(text, Normalizer.Form.NFD))
                .replaceAll("");
    }

    public static boolean containsIgnoreAccents(String source, String query) {
        // Both sides are trimmed and lower-cased first, so an empty query matches any source.
        return removeAccents(source.trim().toLowerCase())
                .contains(removeAccents(query.trim().toLowerCase()));
    }
}
