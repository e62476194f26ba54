package com.solmetro.gd;

/**
 * View IDs use type byte 0x0B. An ID name maps to one value across the whole package, so every
 * layout that declares the same name gets the same number.
 */
public final class R$id {
    /**
     * btnOk is 2131427629, which is 0x7F0B012D.
     */
    public static final int btnOk = 2131427629;
    /**
     * Generic names such as content and title can appear in several layouts. findViewById returns
     * the first match within the view tree it searches, so the tree being searched decides which
     * view is found.
     */
    public static final int content = 2131427732;
    /**
     * title is 0x7F0B0031, far below the gd_ prefixed IDs.
     */
    public static final int title = 2131427377;
    public static final int toggle_button = 2131428243;
    public static final int toggle_text = 2131428242;
    public static final int appLogo = 2131428244;
    public static final int app_title = 2131428245;
    public static final int app_name = 2131428246;
    public static final int list_header_company_name = 2131428247;
    public static final int List = 2131428248;
    public static final int listViewEndLine = 2131428249;
    public static final int activationKeyLink = 2131428250;
    public static final int gd_easy_activation_help = 2131428251;
    public static final int clientAppLayout = 2131428252;
    public static final int reqAppLayout = 2131428253;
    public static final int reqAppIcon = 2131428254;
    public static final int reqAppNameText = 2131428255;
    public static final int userInstructionText = 2131428256;
    public static final int passwordEditor = 2131428257;
    public static final int LLayoutOkCancelButtons = 2131428258;
    public static final int btnCancel = 2131428259;
    public static final int provision_view = 2131428260;
    /**
     * The upper-case COM_GOOD_GD_ names are IDs like any other. The letter case of a name has no
     * effect on lookup.
     */
    public static final int COM_GOOD_GD_BLOCK_VIEW_PROGRESSBAR = 2131428261;
    public static final int main_layout = 2131428262;
    public static final int main_scrollView = 2131428263;
    public static final int COM_GOOD_GD_BLOCK_VIEW_TITLE_VIEW = 2131428264;
    public static final int COM_GOOD_GD_BLOCK_VIEW_MESSAGE_VIEW = 2131428265;
    public static final int gd_unlock_button = 2131428266;
    public static final int COM_GOOD_GD_BLOCK_VIEW_CUSTOM_MESSAGE_VIEW = 2131428267;
    public static final int button_layout = 2131428268;
    public static final int gd_mdm_activation_button = 2131428269;
    public static final int gd_bottom_line_action_label = 2131428270;
    public static final int gd_bottom_margin = 2131428271;
    public static final int gd_secure_logo = 2131428272;
    public static final int gd_button_bar = 2131428273;
    public static final int gd_cancel_button1 = 2131428274;
    public static final int gd_ok_button2 = 2131428275;
    public static final int gd_common_header = 2131428276;
    public static final int gd_app_logo = 2131428277;
    public static final int gd_simulation_label = 2131428278;
    public static final int gd_selected_noc_label = 2131428279;
    /**
     * BIG_MARGIN (0x...2B9) is declared before SMALL_MARGIN (0x...2B8). Keep each name bound to
     * its own value when editing.
     */
    public static final int COM_GOOD_GD_BIG_MARGIN = 2131428281;
    public static final int COM_GOOD_GD_SMALL_MARGIN = 2131428280;
    public static final int dialog_content = 2131428282;
    public static final int info_text = 2131428283;
    public static final int ok_button = 2131428284;
    public static final int items_list = 2131428285;
    public static final int cancel_button = 2131428286;
    public static final int gd_spinner = 2131428287;
    public static final int gd_disclaimer_text = 2131428288;
    public static final int gd_done_button = 2131428289;
    public static final int fingerprint_container = 2131428290;
    public static final int fingerprint_title = 2131428292;
    public static final int fingerprint_text = 2131428293;
    public static final int fingerprint_message = 2131428291;
    public static final int fingerprint_icon_frame = 2131428294;
    public static final int fingerprint_icon_background = 2131428295;
    public static final int fingerprint_icon = 2131428296;
    public static final int fingerprint_icon_text = 2131428297;
    public static final int gtwear_fragment_space = 2131428298;
    public static final int gd_gtwear_activation_button_bar = 2131428299;
    public static final int gd_gtwear_activation_button1 = 2131428300;
    public static final int gd_gtwear_activation_button2 = 2131428301;
    /**
     * gd_gtwear_activation_base is entry 0x2BF and the in_progress_body below it is 0x2BE. The
     * declaration order is reversed relative to the numbers.
     */
    public static final int gd_gtwear_activation_base = 2131428303;
    public static final int gd_gtwear_activation_in_progress_body = 2131428302;
    public static final int gd_gtwear_validation_body1 = 2131428304;
    public static final int gd_gtwear_validation_body2 = 2131428305;
    public static final int gd_gtwear_verification_code_textview = 2131428306;
    public static final int gd_gtwear_button_wrong = 2131428307;
    public static final int gd_gtwear_button_correct = 2131428308;
    public static final int gdwear_setup_notification_example = 2131428309;
    public static final int gdwear_setup_requested_text_layout = 2131428310;
    public static final int gdwear_setup_requested_appname = 2131428311;
    public static final int gdwear_setup_requested = 2131428312;
    public static final int gdwear_setup_icon = 2131428313;
    public static final int gdwear_setup_list_item = 2131428314;
    public static final int gdwear_setup_step_text = 2131428315;
    public static final int gd_gtwear_activation_progressBar = 2131428316;
    public static final int gd_gtwear_activation_title_text = 2131428317;
    /**
     * gd_error_retry (0x2C7) is numbered above gd_gtwear_error_body (0x2C6).
     */
    public static final int gd_error_retry = 2131428319;
    public static final int gd_gtwear_error_body = 2131428318;
    public static final int gd_gtwear_activation_setup_body = 2131428320;
    public static final int gd_header_base = 2131428321;
    public static final int gd_header_base_progressBar = 2131428322;
    public static final int gd_header_base_title_text = 2131428323;
    public static final int header = 2131428324;
    public static final int body = 2131428325;
    public static final int okButton = 2131428326;
    public static final int gd_learn_more_title = 2131428327;
    public static final int gd_learn_more_details = 2131428328;
    public static final int gd_welcome_logo = 2131428329;
    public static final int gd_center_view = 2131428330;
    public static final int gd_lock_icon = 2131428331;
    public static final int gd_bottom_border = 2131428332;
    public static final int gd_welcome_banner = 2131428333;
    public static final int gd_application_name = 2131428334;
    public static final int COM_GOOD_GD_LOGIN_VIEW_PASSWORD_FIELD = 2131428335;
    public static final int COM_GOOD_GD_EPROV_ACCESS_BUTTON = 2131428336;
    public static final int COM_GOOD_GD_LOGIN_VIEW_TEXT_FIELD = 2131428337;
    /**
     * The name gd_pkcs_password_view also appears in R$layout with a different value. A view ID
     * and a layout ID are different types and cannot be swapped.
     */
    public static final int gd_pkcs_password_view = 2131428338;
    public static final int COM_GOOD_GD_PKCS_PASSSWORD_MESSAGE = 2131428339;
    public static final int COM_GOOD_GD_PKCS_PASSSWORD_VIEW_PASSWORD_FIELD = 2131428340;
    public static final int COM_GOOD_GD_PKCS_PASSSWORD_LATER_BUTTON = 2131428341;
    public static final int COM_GOOD_GD_PKCS_PASSSWORD_ACCESS_BUTTON = 2131428342;
    public static final int gd_bac_dim_layout = 2131428343;
    public static final int gd_runtimepermissions_fragment_space = 2131428344;
    public static final int gd_runtimepermissions_body = 2131428345;
    public static final int gd_runtimepermissions_body_part2 = 2131428346;
    public static final int COM_GOOD_GD_EPROV_SET_PWD_DLG_OLD_PWD_EDIT = 2131428347;
    public static final int COM_GOOD_GD_EPROV_SET_PWD_DLG_NEW_PWD_EDIT = 2131428348;
    public static final int COM_GOOD_GD_EPROV_SET_PWD_DLG_CONFIRM_PWD_EDIT = 2131428349;
    public static final int gd_split_billing_title_text = 2131428350;
    public static final int gd_split_billing_content_text = 2131428351;
    public static final int gd_split_billing_check_box = 2131428352;
    public static final int gd_split_billing_positive_button = 2131428353;
    public static final int gd_split_billing_cancel_button = 2131428354;
    public static final int gd_dialog_view = 2131428355;
    public static final int gd_sb_view_pager = 2131428356;
    public static final int gd_tutorial_start = 2131428357;
    public static final int gd_sb_tutorial_next = 2131428358;
    public static final int gt_text_covered = 2131428359;
    public static final int gd_text_covered_explanation = 2131428360;
    public static final int gd_tutorial_end = 2131428361;
    public static final int gd_sb_tutorial_done = 2131428362;
    public static final int gd_covered = 2131428363;
    public static final int gd_not_covered = 2131428364;
    public static final int gd_indicator_p0 = 2131428365;
    public static final int gd_indicator_p1 = 2131428366;
    public static final int layout = 2131428367;
    public static final int details = 2131428368;
    public static final int COM_GOOD_GDE_NOC_SELECTION_LAYOUT = 2131428369;
    public static final int COM_GOOD_GD_GDE_NOC_SELECTION_VIEW_CANCEL_BUTTON = 2131428370;
    public static final int COM_GOOD_GD_GDE_NOC_SELECTION_VIEW_OK_BUTTON = 2131428371;
    public static final int COM_GOOD_GD_TOP_GRADIENT = 2131428372;
    public static final int COM_GOOD_GD_TOP_DIVIDER = 2131428373;
    public static final int COM_GOOD_GD_CENTER_DIVIDER = 2131428374;
    public static final int COM_GOOD_GD_BOTTOM_DIVIDER = 2131428375;
    public static final int COM_GOOD_GD_BOTTOM_GRADIENT = 2131428376;
    public static final int COM_GOOD_GD_PROGRESS_SCROLL_VIEW = 2131428377;
    public static final int COM_GOOD_GD_PROVISION_STEPS = 2131428378;
    public static final int COM_GOOD_GD_HEADER = 2131428379;
    public static final int COM_GOOD_GD_BOTTOM_LINE = 2131428380;
    public static final int gd_application_unlock_title = 2131428381;
    public static final int gd_application_unlock_message = 2131428382;
    public static final int COM_GOOD_GD_EPROV_EMAIL_FIELD = 2131428383;
    /**
     * The editTextForPin entries are interleaved with COM_GOOD_GD_EPROV_PIN_FIELD: entries 0x2E0,
     * 0x2E2 and 0x2E3 around 0x2E1.
     */
    public static final int editTextForPin1 = 2131428384;
    public static final int COM_GOOD_GD_EPROV_PIN_FIELD = 2131428385;
    public static final int editTextForPin2 = 2131428386;
    public static final int editTextForPin3 = 2131428387;
    public static final int COM_GOOD_GD_GDE_PROVISION_VIEW_CANCEL_BUTTON = 2131428388;
    /**
     * From here on, entries 0x38E through 0x395 come before every other ID in this class.
     * Declaration order is not numeric order.
     */
    public static final int COM_GOOD_GD_ACTIVATE_FINGERPRINT_VIEW_BACK = 2131428238;
    /**
     * gd_bottom_line is a view ID (0x7F0B0390). The layout with the same name in R$layout is a
     * different number.
     */
    public static final int gd_bottom_line = 2131428240;
    public static final int COM_GOOD_GD_ACTIVATE_FINGERPRINT_VIEW_TITLE = 2131428239;
    public static final int COM_GOOD_GD_ACTIVATE_FINGERPRINT_VIEW_TEXT = 2131428241;
    /**
     * container is the lowest entry in the block, 0x7F0B038D.
     */
    public static final int container = 2131428237;
}
