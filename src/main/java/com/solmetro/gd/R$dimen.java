package com.solmetro.gd;

/**
 * Dimens use type byte 0x09. The two adv_all_controls margins hold the lowest entries (0x8D and
 * 0x8E) even though they are declared later.
 */
public final class R$dimen {
    public static final int adv_lv_header_marginTop = 2131296399;
    public static final int adv_lv_header_marginBottom = 2131296400;
    public static final int adv_app_image_width = 2131296401;
    public static final int adv_app_image_height = 2131296402;
    public static final int adv_app_image_marginTop = 2131296403;
    public static final int adv_app_image_marginBottom = 2131296404;
    /**
     * 2131296397 is 0x7F09008D, two below adv_lv_header_marginTop (0x7F09008F). This shows that
     * declaration order is not numeric order.
     */
    public static final int adv_all_controls_marginLeft = 2131296397;
    public static final int adv_all_controls_marginRight = 2131296398;
    public static final int adv_app_setup_using_marginLeft = 2131296405;
    public static final int alv_logo_layout_marginLeft = 2131296406;
    public static final int alv_logo_layout_marginRight = 2131296407;
    public static final int alv_logo_layout_marginTop = 2131296408;
    public static final int alv_InstrText_layout_marginTop = 2131296409;
    public static final int easy_activation_login_elements_container_tablets = 2131296410;
    public static final int easy_activation_login_container_top_margin = 2131296411;
    public static final int easy_activation_login_default_margin = 2131296412;
    public static final int easy_activation_elements_container_height = 2131296413;
    public static final int easy_activation_elements_text_size = 2131296414;
    public static final int gd_button_width = 2131296415;
    public static final int gd_button_height = 2131296416;
    public static final int gd_button_font_size = 2131296417;
    public static final int gd_welcome_logo_width = 2131296418;
    public static final int gd_welcome_logo_height = 2131296419;
    public static final int gd_certificate_width = 2131296420;
    public static final int gd_certificate_height = 2131296421;
    public static final int gd_info_dialog_text_vertical_padding = 2131296422;
    public static final int gd_info_dialog_padding = 2131296423;
}
