package com.solmetro.gd;

/**
 * Drawables use type byte 0x02. Entries are widely spread: com_solmetro_gd_default_logo is 0x7F0201C5
 * and progress_bar_inner is 0x7F020FD3.
 */
public final class R$drawable {
    public static final int com_solmetro_gd_default_logo = 2130837957;
    public static final int gd_1_item = 2130838294;
    public static final int gd_2_item = 2130838295;
    public static final int gd_3_item = 2130838296;
    public static final int gd_4_item = 2130838297;
    public static final int gd_activation_start = 2130838298;
    public static final int gd_back = 2130838299;
    public static final int gd_bottom_line_label_background = 2130838300;
    public static final int gd_certificate = 2130838301;
    public static final int gd_check_white = 2130838302;
    public static final int gd_dot_indicator = 2130838303;
    public static final int gd_edit_text_color_background = 2130838304;
    public static final int gd_edit_text_gray_background = 2130838305;
    public static final int gd_edit_text_red_background = 2130838306;
    public static final int gd_fingerprint_background_default = 2130838307;
    public static final int gd_fingerprint_background_error = 2130838308;
    public static final int gd_fingerprint_background_ok = 2130838309;
    public static final int gd_fingerprint_white = 2130838310;
    public static final int gd_gtwear_confirmation = 2130838311;
    public static final int gd_icon_splash_lock = 2130838312;
    public static final int gd_priority_high_white = 2130838313;
    public static final int gd_progress_bar = 2130838314;
    public static final int gd_progress_bar_horizontal = 2130838315;
    public static final int gd_progress_bar_horizontal_in_progress = 2130838316;
    public static final int gd_sb_tutorial_covered = 2130838317;
    public static final int gd_sb_tutorial_covered_magnifier = 2130838318;
    public static final int gd_sb_tutorial_not_covered = 2130838319;
    public static final int gd_ui_shape_edittext_general = 2130838320;
    /**
     * good_logo, good_logo_phone and good_logo_tablet are three separate resources with separate
     * IDs. Choosing between them is therefore not done by Android's qualifier matching.
     */
    public static final int good_logo = 2130838322;
    public static final int good_logo_phone = 2130838323;
    public static final int good_logo_tablet = 2130838324;
    /**
     * This value jumps from 0x7F020334 to 0x7F020FD3. The entries in between belong to the same
     * package, and any new value must match the resource table rather than be chosen to fill a
     * gap.
     */
    public static final int progress_bar_inner = 2130841555;
    public static final int progress_bar_outer = 2130841556;
    public static final int secured_good_logo_phone = 2130841575;
    public static final int split_billing_black_icon = 2130841877;
    public static final int split_billing_notification = 2130841878;
}
