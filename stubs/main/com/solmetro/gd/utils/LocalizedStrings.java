package com.solmetro.gd.utils;

import java.util.Locale;

/**
 * Stand-in for the container runtime's string tables of its own screens. The runtime looks the
 * English text up in its per-language tables; the stand-in has English only, so every lookup
 * gives the text it was asked for.
 */
public final class LocalizedStrings {

    private LocalizedStrings() {
    }

    public static String get(String text) {
        return text;
    }

    public static String getString(String text) {
        return text;
    }

    public static String getLocalizedString(String text) {
        return text;
    }

    public static String evaluate(String text) {
        return text;
    }

    public static String localize(String text) {
        return text;
    }

    public static String getLanguageCode() {
        return Locale.getDefault().getLanguage();
    }
}
