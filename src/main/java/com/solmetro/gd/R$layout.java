package com.solmetro.gd;

/**
 * Layouts use type byte 0x03. This class declares three runs out of numeric order: 0xE3-0xFD
 * first, then 0xDA-0xE2, then 0xD2-0xD9.
 */
public final class R$layout {
    /**
     * gd_gtwear_activation_activity is 2130903267, which is 0x7F0300E3.
     */
    public static final int gd_gtwear_activation_activity = 2130903267;
    public static final int gd_gtwear_activation_button_bar = 2130903268;
    public static final int gd_gtwear_activation_inprogress = 2130903269;
    public static final int gd_gtwear_activation_inprogress_post_validation = 2130903270;
    public static final int gd_gtwear_activation_user_validation = 2130903271;
    public static final int gd_gtwear_setup_notification_example = 2130903272;
    public static final int gd_gtwear_setup_stepitem = 2130903273;
    public static final int gd_gtwear_wearable_activation_base = 2130903274;
    public static final int gd_gtwear_wearable_complete = 2130903275;
    public static final int gd_gtwear_wearable_error = 2130903276;
    public static final int gd_gtwear_wearable_setup = 2130903277;
    /**
     * Both gd_header_base and gd_gtwear_activation_button_bar share their names with view IDs in
     * R$id. The values here refer to layout files, not views.
     */
    public static final int gd_header_base = 2130903278;
    public static final int gd_help_dialog = 2130903279;
    public static final int gd_learn_more_view = 2130903280;
    public static final int gd_lock_view = 2130903281;
    public static final int gd_login_view = 2130903282;
    public static final int gd_login_view_text = 2130903283;
    public static final int gd_pkcs_password_view = 2130903284;
    public static final int gd_runtimepermissions_activity = 2130903285;
    public static final int gd_runtimepermissions_introfragment = 2130903286;
    public static final int gd_secure_dragdrop = 2130903287;
    public static final int gd_set_password_view = 2130903288;
    public static final int gd_split_billing_alert_dialog = 2130903289;
    public static final int gd_split_billing_tutorial_view = 2130903290;
    public static final int gd_welcome_view = 2130903291;
    public static final int gde_noc_selection_list_item = 2130903292;
    public static final int gde_noc_selection_view = 2130903293;
    public static final int gde_provision_progress_view = 2130903294;
    public static final int gde_provision_view = 2130903295;
    /**
     * 2130903258 is 0x7F0300DA. The run from here through gd_fingerprint_dialog_container fills
     * entries 0xDA-0xE2.
     */
    public static final int gd_bottom_line = 2130903258;
    public static final int gd_button_bar = 2130903259;
    public static final int gd_common_background = 2130903260;
    public static final int gd_common_header = 2130903261;
    public static final int gd_dialog_info = 2130903262;
    public static final int gd_dialog_list = 2130903263;
    public static final int gd_dialog_waiting_view = 2130903264;
    public static final int gd_disclaimer_view = 2130903265;
    public static final int gd_fingerprint_dialog_container = 2130903266;
    /**
     * 2130903250 is 0x7F0300D2, the lowest layout entry declared here.
     */
    public static final int gd_activate_fingerprint_view = 2130903250;
    public static final int gd_activation_delegate_list = 2130903251;
    public static final int gd_activation_delegate_list_header = 2130903252;
    public static final int gd_activation_delegate_view = 2130903253;
    public static final int gd_activation_delegate_view_footer = 2130903254;
    public static final int gd_activation_delegate_view_header = 2130903255;
    public static final int gd_activation_login_view = 2130903256;
    public static final int gd_block_view = 2130903257;
}
