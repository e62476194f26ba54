package com.solmetro.gd;

/**
 * All colors share type byte 0x08. IDs that are next to each other here need not be consecutive
 * entries.
 */
public final class R$color {
    public static final int gd_black = 2131230833;
    /**
     * gd_red (0x7F080070) is declared after gd_black (0x7F080071). Lookups go by value, so the
     * order of declarations carries no meaning.
     */
    public static final int gd_red = 2131230832;
    public static final int gd_white = 2131230834;
    /**
     * The colors after gd_white continue consecutively, from entry 0x73 through 0x88.
     */
    public static final int gd_common_background_color = 2131230835;
    public static final int gd_hint_edit_text_color = 2131230836;
    public static final int gd_transparent_black = 2131230837;
    public static final int gd_splash_screen_red = 2131230838;
    public static final int gd_light_red = 2131230839;
    public static final int gd_dark_grey = 2131230840;
    public static final int gd_light_grey = 2131230841;
    public static final int gd_grey = 2131230842;
    public static final int gd_background_grey = 2131230843;
    public static final int gd_button_green = 2131230844;
    public static final int gd_split_billing_alert_content_text_color = 2131230845;
    public static final int gd_split_billing_alert_button_text_color = 2131230846;
    public static final int gd_split_billing_tutorial_background_color = 2131230847;
    public static final int gd_fingerprint_alert_title_text_color = 2131230848;
    public static final int gd_fingerprint_alert_content_text_color = 2131230849;
    public static final int gd_fingerprint_alert_button_text_color = 2131230850;
    public static final int gd_fingerprint_option_title_text_color = 2131230851;
    public static final int gd_fingerprint_option_content_text_color = 2131230852;
    public static final int gd_fingerprint_option_item_text_color = 2131230853;
    public static final int gd_fingerprint_status_default = 2131230854;
    public static final int gd_fingerprint_status_ok = 2131230855;
    public static final int gd_fingerprint_status_error = 2131230856;
}
