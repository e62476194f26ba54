package com.privenex.office.evengine;

/**
 * Locale indexes 0–57. Each is a fixed position, not a bit, so inserting or renumbering one entry
 * shifts every later locale.
 */
@SuppressWarnings("javadoc")
public
interface E$EV_LOCALE_TYPE {
        /**
         * 0 is UK English, not US English, which is 34, so a zero or unset field selects UK
         * English.
         */
        int       eEV_LOCALE_UK_ENGLISH             = 0;
        int       eEV_LOCALE_KOREAN                 = 1;
        int       eEV_LOCALE_BULGARIAN              = 2;
        int       eEV_LOCALE_CROATIAN               = 3;
        int       eEV_LOCALE_CZECH                  = 4;
        int       eEV_LOCALE_DANISH                 = 5;
        int       eEV_LOCALE_DUTCH                  = 6;
        int       eEV_LOCALE_FINNISH                = 7;
        int       eEV_LOCALE_FRENCH                 = 8;
        int       eEV_LOCALE_GERMAN                 = 9;
        int       eEV_LOCALE_GREEK                  = 10;
        int       eEV_LOCALE_HUNGARIAN              = 11;
        int       eEV_LOCALE_ICELANDIC              = 12;
        int       eEV_LOCALE_ITALIAN                = 13;
        int       eEV_LOCALE_MACEDONIAN_FYROM       = 14;
        int       eEV_LOCALE_NORWEGIAN              = 15;
        int       eEV_LOCALE_POLISH                 = 16;
        int       eEV_LOCALE_PORTUGUESE             = 17;
        int       eEV_LOCALE_ROMANIAN               = 18;
        int       eEV_LOCALE_SERBIAN                = 19;
        int       eEV_LOCALE_SLOVAK                 = 20;
        int       eEV_LOCALE_SLOVENIAN              = 21;
        int       eEV_LOCALE_SPANISH                = 22;
        int       eEV_LOCALE_SWEDISH                = 23;
        int       eEV_LOCALE_TURKISH                = 24;
        int       eEV_LOCALE_RUSSIAN                = 25;
        int       eEV_LOCALE_ARABIC                 = 26;
        /**
         * Two Hebrew entries exist with distinct values, 27 and 50, and code comparing against one
         * will not match the other.
         */
        int       eEV_LOCALE_HEBREW                 = 27;
        int       eEV_LOCALE_S_CHINESE              = 28;
        int       eEV_LOCALE_T_CHINESE_TW           = 29;
        int       eEV_LOCALE_T_CHINESE_HK           = 30;
        /**
         * Regional variants such as Brazilian Portuguese (31) have their own values and never
         * equal the base language, here Portuguese at 17.
         */
        int       eEV_LOCALE_BRAZILIAN_PORTUGUESE   = 31;
        int       eEV_LOCALE_SPANISH_MEXICO         = 32;
        int       eEV_LOCALE_CANADIAN_FRENCH        = 33;
        int       eEV_LOCALE_US_ENGLISH             = 34;
        int       eEV_LOCALE_DUTCH_BELGIUM          = 35;
        int       eEV_LOCALE_ENGLISH_AUSTRAILIA     = 36;
        int       eEV_LOCALE_ENGLISH_CANADA         = 37;
        int       eEV_LOCALE_ENGLISH_IRELAND        = 38;
        int       eEV_LOCALE_FRENCH_SWITZERLAND     = 39;
        int       eEV_LOCALE_FRENCH_BELGIUM         = 40;
        int       eEV_LOCALE_GERMAN_SWITZERLAND     = 41;
        int       eEV_LOCALE_ITALIAN_SWITZERLAND    = 42;
        int       eEV_LOCALE_RUSSIAN_ISRAEL         = 43;
        int       eEV_LOCALE_JAPANESE               = 44;
        int       eEV_LOCALE_KAZAKHSTAN             = 45;
        int       eEV_LOCALE_LITHUANIAN             = 46;
        int       eEV_LOCALE_LATVIAN                = 47;
        int       eEV_LOCALE_ESTONIAN               = 48;
        int       eEV_LOCALE_VIETNAMES              = 49;
        int       eEV_LOCALE_HEBREW2                = 50;
        int       eEV_LOCALE_THAI                   = 51;
        int       eEV_LOCALE_INDONESIA              = 52;
        int       eEV_LOCALE_MALAY                  = 53;
        int       eEV_LOCALE_FARSI                  = 54;
        int       eEV_LOCALE_UKRAINIAN              = 55;
        int       eEV_LOCALE_SPANISH_SA             = 56;
        int       eEV_LOCALE_URDU                   = 57;
}
