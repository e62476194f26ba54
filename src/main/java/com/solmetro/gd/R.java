package com.solmetro.gd;

public final class R {
    /**
     * Android resource IDs pack three fields as 0xPPTTEEEE: package, type, entry. For example, fadein
     * is 2130968606, which is 0x7F04001E: package 0x7F, type 0x04 (anim), entry 0x1E.
     */
    public static final class anim {
        /**
         * These are compile-time constants, so javac copies the numbers into every class that uses
         * them. A changed value only takes effect after those classes are recompiled.
         */
        public static final int fadein = 2130968606;
        public static final int fadeout = 2130968607;
    }

    /**
     * Every ID here carries type byte 0x07. For example, 2131165195 is 0x7F07000B.
     */
    public static final class bool {
        /**
         * Code reads the bool's value from the resource table at runtime. The value may differ by
         * device configuration while this ID stays the same.
         */
        public static final int gd_sb_tutorial_portrait_only = 2131165195;
    }

    /**
     * All colors share type byte 0x08. IDs that are next to each other here need not be consecutive
     * entries.
     */
    public static final class color {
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

    /**
     * Dimens use type byte 0x09. The two adv_all_controls margins hold the lowest entries (0x8D and
     * 0x8E) even though they are declared later.
     */
    public static final class dimen {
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

    /**
     * Drawables use type byte 0x02. Entries are widely spread: com_solmetro_gd_default_logo is 0x7F0201C5
     * and progress_bar_inner is 0x7F020FD3.
     */
    public static final class drawable {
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

    /**
     * View IDs use type byte 0x0B. An ID name maps to one value across the whole package, so every
     * layout that declares the same name gets the same number.
     */
    public static final class id {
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
         * The name gd_pkcs_password_view also appears in R.layout with a different value. A view ID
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
         * gd_bottom_line is a view ID (0x7F0B0390). The layout with the same name in R.layout is a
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

    /**
     * Layouts use type byte 0x03. This class declares three runs out of numeric order: 0xE3-0xFD
     * first, then 0xDA-0xE2, then 0xD2-0xD9.
     */
    public static final class layout {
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
         * R.id. The values here refer to layout files, not views.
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

    /**
     * Raw resources use type byte 0x06. gd_lib_version is entry 0, 0x7F060000.
     */
    public static final class raw {
        public static final int gd_lib_version = 2131099648;
        /**
         * Each locale file is its own resource with its own ID, so choosing a language happens in code
         * by ID. pt_br and pt_pt are separate entries.
         */
        public static final int localizable_strings_da = 2131099649;
        public static final int localizable_strings_de = 2131099650;
        public static final int localizable_strings_en = 2131099651;
        public static final int localizable_strings_es = 2131099652;
        public static final int localizable_strings_fr = 2131099653;
        public static final int localizable_strings_it = 2131099654;
        public static final int localizable_strings_ja = 2131099655;
        public static final int localizable_strings_nl = 2131099656;
        public static final int localizable_strings_pt_br = 2131099657;
        public static final int localizable_strings_pt_pt = 2131099658;
        public static final int localizable_strings_sv = 2131099659;
    }

    /**
     * Styles use type byte 0x0D. GDUIDefaultThemeButton is 2131558730, which is 0x7F0D014A.
     */
    public static final class style {
        /**
         * These entries run consecutively from 0x14A to 0x15B in the order declared.
         */
        public static final int GDUIDefaultThemeButton = 2131558730;
        public static final int GDUIDefaultThemeEditText = 2131558731;
        public static final int GDUIDefaultThemeEditText2 = 2131558732;
        public static final int GDUIRedEditText = 2131558733;
        public static final int GDUIEditText = 2131558734;
        public static final int GDButton = 2131558735;
        public static final int GDLargeButton = 2131558736;
        public static final int GDSplitBillingAlertButton = 2131558737;
        public static final int GDWaitingDialog = 2131558738;
        public static final int GDDialogActivity = 2131558739;
        public static final int GDFingerprintAlertTitleText = 2131558740;
        public static final int GDFingerprintAlertContentText = 2131558741;
        public static final int GDFingerprintIconText = 2131558742;
        public static final int GDFingerprintAlertButton = 2131558743;
        public static final int GDFingerprintOptionTitleText = 2131558744;
        public static final int GDFingerprintOptionContentText = 2131558745;
        public static final int GDFingerprintOptionItemText = 2131558746;
        public static final int GDFingerprintToggleButton = 2131558747;
    }
}
