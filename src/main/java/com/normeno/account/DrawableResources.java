/*
 * Maps each drawable name to a fixed int, for other code to pass wherever a drawable is wanted by
 * number. There are no methods and no mutable state: every field is static and final, and the
 * values rise strictly from top to bottom, so no two fields share a value. Most fields get their
 * value from an initializer, which makes them compile-time constants that javac copies into every
 * class reading them. Thirty-six fields in the normeno group are declared blank and set in the
 * static block at the end, so they are read from this class at run time and cause it to initialize
 * on first use.
 */
package com.normeno.account;

/**
 * The class is final and holds only static fields, so nothing depends on an instance of it. Every
 * value lies between 2131231006 and 2131231965, well under Integer.MAX_VALUE of 2147483647, which
 * leaves 2147483647 - 2131231965 = 16251682 of headroom above the largest.
 */
public final class DrawableResources {
    /**
     * The first run has no gaps: the 79 fields from here through abc_vector_test take every value
     * from 2131231006 to 2131231084, since 2131231084 - 2131231006 + 1 = 79. These fields have
     * constant initializers, so a class compiled against them holds the literal number, and
     * reading them never initializes this class; a changed value reaches such a class only when it
     * is recompiled.
     */
    public static final int abc_ab_share_pack_mtrl_alpha = 2131231006;
    public static final int abc_action_bar_item_background_material = 2131231007;
    public static final int abc_btn_borderless_material = 2131231008;
    public static final int abc_btn_check_material = 2131231009;
    public static final int abc_btn_check_material_anim = 2131231010;
    public static final int abc_btn_check_to_on_mtrl_000 = 2131231011;
    public static final int abc_btn_check_to_on_mtrl_015 = 2131231012;
    public static final int abc_btn_colored_material = 2131231013;
    public static final int abc_btn_default_mtrl_shape = 2131231014;
    public static final int abc_btn_radio_material = 2131231015;
    public static final int abc_btn_radio_material_anim = 2131231016;
    public static final int abc_btn_radio_to_on_mtrl_000 = 2131231017;
    public static final int abc_btn_radio_to_on_mtrl_015 = 2131231018;
    public static final int abc_btn_switch_to_on_mtrl_00001 = 2131231019;
    public static final int abc_btn_switch_to_on_mtrl_00012 = 2131231020;
    public static final int abc_cab_background_internal_bg = 2131231021;
    public static final int abc_cab_background_top_material = 2131231022;
    public static final int abc_cab_background_top_mtrl_alpha = 2131231023;
    public static final int abc_control_background_material = 2131231024;
    public static final int abc_dialog_material_background = 2131231025;
    public static final int abc_edit_text_material = 2131231026;
    public static final int abc_ic_ab_back_material = 2131231027;
    public static final int abc_ic_arrow_drop_right_black_24dp = 2131231028;
    public static final int abc_ic_clear_material = 2131231029;
    public static final int abc_ic_commit_search_api_mtrl_alpha = 2131231030;
    public static final int abc_ic_go_search_api_material = 2131231031;
    public static final int abc_ic_menu_copy_mtrl_am_alpha = 2131231032;
    public static final int abc_ic_menu_cut_mtrl_alpha = 2131231033;
    public static final int abc_ic_menu_overflow_material = 2131231034;
    public static final int abc_ic_menu_paste_mtrl_am_alpha = 2131231035;
    public static final int abc_ic_menu_selectall_mtrl_alpha = 2131231036;
    public static final int abc_ic_menu_share_mtrl_alpha = 2131231037;
    public static final int abc_ic_search_api_material = 2131231038;
    public static final int abc_ic_voice_search_api_material = 2131231039;
    public static final int abc_item_background_holo_dark = 2131231040;
    public static final int abc_item_background_holo_light = 2131231041;
    public static final int abc_list_divider_material = 2131231042;
    public static final int abc_list_divider_mtrl_alpha = 2131231043;
    public static final int abc_list_focused_holo = 2131231044;
    public static final int abc_list_longpressed_holo = 2131231045;
    public static final int abc_list_pressed_holo_dark = 2131231046;
    public static final int abc_list_pressed_holo_light = 2131231047;
    public static final int abc_list_selector_background_transition_holo_dark = 2131231048;
    public static final int abc_list_selector_background_transition_holo_light = 2131231049;
    public static final int abc_list_selector_disabled_holo_dark = 2131231050;
    public static final int abc_list_selector_disabled_holo_light = 2131231051;
    public static final int abc_list_selector_holo_dark = 2131231052;
    public static final int abc_list_selector_holo_light = 2131231053;
    public static final int abc_menu_hardkey_panel_mtrl_mult = 2131231054;
    public static final int abc_popup_background_mtrl_mult = 2131231055;
    public static final int abc_ratingbar_indicator_material = 2131231056;
    public static final int abc_ratingbar_material = 2131231057;
    public static final int abc_ratingbar_small_material = 2131231058;
    public static final int abc_scrubber_control_off_mtrl_alpha = 2131231059;
    public static final int abc_scrubber_control_to_pressed_mtrl_000 = 2131231060;
    public static final int abc_scrubber_control_to_pressed_mtrl_005 = 2131231061;
    public static final int abc_scrubber_primary_mtrl_alpha = 2131231062;
    public static final int abc_scrubber_track_mtrl_alpha = 2131231063;
    public static final int abc_seekbar_thumb_material = 2131231064;
    public static final int abc_seekbar_tick_mark_material = 2131231065;
    public static final int abc_seekbar_track_material = 2131231066;
    public static final int abc_spinner_mtrl_am_alpha = 2131231067;
    public static final int abc_spinner_textfield_background_material = 2131231068;
    public static final int abc_star_black_48dp = 2131231069;
    public static final int abc_star_half_black_48dp = 2131231070;
    public static final int abc_switch_thumb_material = 2131231071;
    public static final int abc_switch_track_mtrl_alpha = 2131231072;
    public static final int abc_tab_indicator_material = 2131231073;
    public static final int abc_tab_indicator_mtrl_alpha = 2131231074;
    public static final int abc_text_cursor_material = 2131231075;
    public static final int abc_text_select_handle_left_mtrl = 2131231076;
    public static final int abc_text_select_handle_middle_mtrl = 2131231077;
    public static final int abc_text_select_handle_right_mtrl = 2131231078;
    public static final int abc_textfield_activated_mtrl_alpha = 2131231079;
    public static final int abc_textfield_default_mtrl_alpha = 2131231080;
    public static final int abc_textfield_search_activated_mtrl_alpha = 2131231081;
    public static final int abc_textfield_search_default_mtrl_alpha = 2131231082;
    public static final int abc_textfield_search_material = 2131231083;
    public static final int abc_vector_test = 2131231084;
    /**
     * The values jump here from 2131231084 to 2131231095, so the ten numbers 2131231085 through
     * 2131231094 belong to no field in this class, and a lookup by any of them finds no name here.
     */
    public static final int avd_hide_password = 2131231095;
    public static final int avd_show_password = 2131231096;
    /**
     * A jump from 2131231096 to 2131231119 leaves 22 values without a field; the eight btn_ fields
     * that follow then take 2131231119 to 2131231126 with no break.
     */
    public static final int btn_checkbox_checked_mtrl = 2131231119;
    public static final int btn_checkbox_checked_to_unchecked_mtrl_animation = 2131231120;
    public static final int btn_checkbox_unchecked_mtrl = 2131231121;
    public static final int btn_checkbox_unchecked_to_checked_mtrl_animation = 2131231122;
    public static final int btn_radio_off_mtrl = 2131231123;
    public static final int btn_radio_off_to_on_mtrl_animation = 2131231124;
    public static final int btn_radio_on_mtrl = 2131231125;
    public static final int btn_radio_on_to_off_mtrl_animation = 2131231126;
    /**
     * The com_facebook fields begin after a gap of 17 values, 2131231127 to 2131231143, and are
     * not one run: 2131231151 to 2131231153 and 2131231158 are skipped among them.
     */
    public static final int com_facebook_auth_dialog_background = 2131231144;
    public static final int com_facebook_auth_dialog_cancel_background = 2131231145;
    public static final int com_facebook_auth_dialog_header_background = 2131231146;
    public static final int com_facebook_button_background = 2131231147;
    public static final int com_facebook_button_icon = 2131231148;
    public static final int com_facebook_button_like_background = 2131231149;
    public static final int com_facebook_button_like_icon_selected = 2131231150;
    /**
     * Three values are skipped just above, so this field takes 2131231154 rather than the
     * 2131231151 that would follow from the field before it.
     */
    public static final int com_facebook_close = 2131231154;
    public static final int com_facebook_favicon_blue = 2131231155;
    public static final int com_facebook_profile_picture_blank_portrait = 2131231156;
    public static final int com_facebook_profile_picture_blank_square = 2131231157;
    /**
     * From here the values run without a break through
     * common_google_signin_btn_text_light_normal_background: 27 fields covering 2131231159 to
     * 2131231185.
     */
    public static final int com_facebook_tooltip_black_background = 2131231159;
    public static final int com_facebook_tooltip_black_bottomnub = 2131231160;
    public static final int com_facebook_tooltip_black_topnub = 2131231161;
    public static final int com_facebook_tooltip_black_xout = 2131231162;
    public static final int com_facebook_tooltip_blue_background = 2131231163;
    public static final int com_facebook_tooltip_blue_bottomnub = 2131231164;
    public static final int com_facebook_tooltip_blue_topnub = 2131231165;
    public static final int com_facebook_tooltip_blue_xout = 2131231166;
    public static final int common_full_open_on_phone = 2131231167;
    public static final int common_google_signin_btn_icon_dark = 2131231168;
    public static final int common_google_signin_btn_icon_dark_focused = 2131231169;
    public static final int common_google_signin_btn_icon_dark_normal = 2131231170;
    public static final int common_google_signin_btn_icon_dark_normal_background = 2131231171;
    public static final int common_google_signin_btn_icon_disabled = 2131231172;
    public static final int common_google_signin_btn_icon_light = 2131231173;
    public static final int common_google_signin_btn_icon_light_focused = 2131231174;
    public static final int common_google_signin_btn_icon_light_normal = 2131231175;
    public static final int common_google_signin_btn_icon_light_normal_background = 2131231176;
    public static final int common_google_signin_btn_text_dark = 2131231177;
    public static final int common_google_signin_btn_text_dark_focused = 2131231178;
    public static final int common_google_signin_btn_text_dark_normal = 2131231179;
    public static final int common_google_signin_btn_text_dark_normal_background = 2131231180;
    public static final int common_google_signin_btn_text_disabled = 2131231181;
    public static final int common_google_signin_btn_text_light = 2131231182;
    public static final int common_google_signin_btn_text_light_focused = 2131231183;
    public static final int common_google_signin_btn_text_light_normal = 2131231184;
    public static final int common_google_signin_btn_text_light_normal_background = 2131231185;
    /**
     * A gap of 19 values, 2131231186 to 2131231204, opens before the design_ fields, which then
     * take five consecutive values ending at 2131231209.
     */
    public static final int design_fab_background = 2131231205;
    public static final int design_ic_visibility = 2131231206;
    public static final int design_ic_visibility_off = 2131231207;
    public static final int design_password_eye = 2131231208;
    public static final int design_snackbar_background = 2131231209;
    /**
     * From here to the notification fields the values are sparse, so one field's value cannot be
     * worked out by adding to its neighbour's. For example, googleg_standard_color_18 is
     * 2131231316, but the next field, ic_arrow, is 2131231339.
     */
    public static final int googleg_disabled_color_18 = 2131231315;
    public static final int googleg_standard_color_18 = 2131231316;
    public static final int ic_arrow = 2131231339;
    public static final int ic_bits = 2131231356;
    public static final int ic_clock_black_24dp = 2131231365;
    /**
     * ic_keyboard_black_24dp sits 48 above ic_clock_black_24dp, and the chip fields after it come
     * in short runs of three and four.
     */
    public static final int ic_keyboard_black_24dp = 2131231413;
    public static final int ic_m3_chip_check = 2131231423;
    public static final int ic_m3_chip_checked_circle = 2131231424;
    public static final int ic_m3_chip_close = 2131231425;
    public static final int ic_mtrl_checked_circle = 2131231435;
    public static final int ic_mtrl_chip_checked_black = 2131231436;
    public static final int ic_mtrl_chip_checked_circle = 2131231437;
    public static final int ic_mtrl_chip_close_circle = 2131231438;
    /**
     * This is the widest jump in the file: from 2131231438 to 2131231634 is 196, leaving 195
     * values with no field.
     */
    public static final int m3_appbar_background = 2131231634;
    /**
     * The seven m3_ fields from here take 2131231638 to 2131231644 in order; 2131231635 to
     * 2131231637 are unused.
     */
    public static final int m3_popupmenu_background_overlay = 2131231638;
    public static final int m3_radiobutton_ripple = 2131231639;
    public static final int m3_selection_control_ripple = 2131231640;
    public static final int m3_tabs_background = 2131231641;
    public static final int m3_tabs_line_indicator = 2131231642;
    public static final int m3_tabs_rounded_line_indicator = 2131231643;
    public static final int m3_tabs_transparent_background = 2131231644;
    /**
     * Ten consecutive values, 2131231647 to 2131231656, cover the material_ fields.
     */
    public static final int material_cursor_drawable = 2131231647;
    public static final int material_ic_calendar_black_24dp = 2131231648;
    public static final int material_ic_clear_black_24dp = 2131231649;
    public static final int material_ic_edit_black_24dp = 2131231650;
    public static final int material_ic_keyboard_arrow_left_black_24dp = 2131231651;
    public static final int material_ic_keyboard_arrow_next_black_24dp = 2131231652;
    public static final int material_ic_keyboard_arrow_previous_black_24dp = 2131231653;
    public static final int material_ic_keyboard_arrow_right_black_24dp = 2131231654;
    public static final int material_ic_menu_arrow_down_black_24dp = 2131231655;
    public static final int material_ic_menu_arrow_up_black_24dp = 2131231656;
    public static final int mtrl_dialog_background = 2131231682;
    public static final int mtrl_dropdown_arrow = 2131231683;
    public static final int mtrl_ic_arrow_drop_down = 2131231684;
    public static final int mtrl_ic_arrow_drop_up = 2131231685;
    public static final int mtrl_ic_cancel = 2131231686;
    /**
     * 2131231687 to 2131231689 are skipped between mtrl_ic_cancel and this field, and 2131231691
     * is skipped right after it.
     */
    public static final int mtrl_ic_error = 2131231690;
    public static final int mtrl_navigation_bar_item_background = 2131231692;
    public static final int mtrl_popupmenu_background = 2131231693;
    public static final int mtrl_popupmenu_background_overlay = 2131231694;
    public static final int mtrl_tabs_default_indicator = 2131231707;
    public static final int navigation_empty_icon = 2131231713;
    /**
     * The twelve fields from here to notify_panel_notification_icon_bg take 2131231715 to
     * 2131231726 in order; the next value in use, 2131231778, opens the normeno group after a jump
     * of 52.
     */
    public static final int notification_action_background = 2131231715;
    public static final int notification_bg = 2131231716;
    public static final int notification_bg_low = 2131231717;
    public static final int notification_bg_low_normal = 2131231718;
    public static final int notification_bg_low_pressed = 2131231719;
    public static final int notification_bg_normal = 2131231720;
    public static final int notification_bg_normal_pressed = 2131231721;
    public static final int notification_icon_background = 2131231722;
    public static final int notification_template_icon_bg = 2131231723;
    public static final int notification_template_icon_low_bg = 2131231724;
    public static final int notification_tile_bg = 2131231725;
    public static final int notify_panel_notification_icon_bg = 2131231726;
    /**
     * From here to the end of the normeno entries the values run without gaps, from 2131231778 to
     * 2131231905. That is 2131231905 - 2131231778 + 1 = 128 values across 128 fields, counting the
     * ones set in the static block. Any new value chosen inside that range would duplicate an
     * existing one.
     */
    public static final int normeno_account_arrow_next = 2131231778;
    public static final int normeno_account_arrow_next_button_background = 2131231779;
    public static final int normeno_account_arrow_prev = 2131231780;
    public static final int normeno_account_arrow_prev_button_background = 2131231781;
    public static final int normeno_account_awesome_progress_circle = 2131231782;
    public static final int normeno_account_background_round_corner_grey_outline = 2131231783;
    public static final int normeno_account_bg_button_round = 2131231784;
    public static final int normeno_account_bg_img_file_size_exceeds = 2131231785;
    public static final int normeno_account_bg_no_otp_row = 2131231786;
    public static final int normeno_account_bg_options = 2131231787;
    public static final int normeno_account_bits_info = 2131231788;
    public static final int normeno_account_border_around_row = 2131231789;
    public static final int normeno_account_button = 2131231790;
    public static final int normeno_account_calander = 2131231791;
    public static final int normeno_account_camera_image = 2131231792;
    public static final int normeno_account_camerax_flash_toggle = 2131231793;
    public static final int normeno_account_change_password_background = 2131231794;
    public static final int normeno_account_check_mark = 2131231795;
    /**
     * Declared without an initializer, so this is a blank final: the static block gives it
     * 2131231796, and Java rejects the class at compile time unless it is assigned there exactly
     * once. Unlike its neighbours it is not a compile-time constant, so it cannot appear as a
     * switch case label or an annotation value, and reading it from another class initializes this
     * one.
     */
    public static final int normeno_account_circular_image_background_non_selected;
    /**
     * Also blank, and set to 2131231797 in the static block, which together with the field above
     * fills the two slots between check_mark at 2131231795 and the progress bar field at
     * 2131231798.
     */
    public static final int normeno_account_circular_image_background_selected;
    public static final int normeno_account_circular_progress_bar_for_progress_showing = 2131231798;
    public static final int normeno_account_circular_progress_bar_shape_for_showing_progress = 2131231799;
    /**
     * The static block gives this field 2131231800, the slot between 2131231799 above and
     * 2131231801 below; removing its assignment there would stop the class from compiling.
     */
    public static final int normeno_account_cross_login_background;
    public static final int normeno_account_custom_gradiant_bottom = 2131231801;
    public static final int normeno_account_default_btn_background = 2131231802;
    public static final int normeno_account_default_propic = 2131231803;
    public static final int normeno_account_demo_flag = 2131231804;
    public static final int normeno_account_edit_profile_views_gradient = 2131231805;
    public static final int normeno_account_edit_text_background = 2131231806;
    public static final int normeno_account_edit_text_cursor = 2131231807;
    public static final int normeno_account_edit_text_cursor_blink = 2131231808;
    /**
     * Set to 2131231809 by the static block. Code that switches on drawable values can use the
     * 2131231810 field just below as a case label, but not this one.
     */
    public static final int normeno_account_edit_text_error;
    public static final int normeno_account_edit_text_normal = 2131231810;
    public static final int normeno_account_edit_text_normal_light = 2131231811;
    public static final int normeno_account_edit_text_normal_light2 = 2131231812;
    public static final int normeno_account_edit_text_states = 2131231813;
    public static final int normeno_account_edit_text_states_light = 2131231814;
    public static final int normeno_account_edit_text_states_light2 = 2131231815;
    public static final int normeno_account_email = 2131231816;
    public static final int normeno_account_enter_name_edit_text_cursor_drawable = 2131231817;
    /**
     * This field and the two female fields after it are blank finals, assigned 2131231818,
     * 2131231819 and 2131231820 in the static block. Counting those, the values run on unbroken
     * from 2131231817 to 2131231821.
     */
    public static final int normeno_account_error_background;
    public static final int normeno_account_female_non_selected;
    public static final int normeno_account_female_selected;
    public static final int normeno_account_gradient_circle1_in_edit_profile = 2131231821;
    public static final int normeno_account_gradient_circle2_in_edit_profile = 2131231822;
    public static final int normeno_account_gradient_circle3_in_edit_profile = 2131231823;
    public static final int normeno_account_gradient_circle4_in_edit_profile = 2131231824;
    public static final int normeno_account_ic_app_icon = 2131231825;
    public static final int normeno_account_ic_arrow_forward_light = 2131231826;
    public static final int normeno_account_ic_back_icon = 2131231827;
    public static final int normeno_account_ic_camera = 2131231828;
    public static final int normeno_account_ic_camera2 = 2131231829;
    public static final int normeno_account_ic_check = 2131231830;
    public static final int normeno_account_ic_check_off = 2131231831;
    public static final int normeno_account_ic_default_propic = 2131231832;
    /**
     * Assigned 2131231833 in the static block, while the fields around it keep their initializers,
     * so within one group some values are copied into callers at compile time and some are read at
     * run time.
     */
    public static final int normeno_account_ic_dropdown_arrow_svg;
    public static final int normeno_account_ic_edit = 2131231834;
    public static final int normeno_account_ic_error_outline_black_24dp = 2131231835;
    /**
     * Static value 2131231836, between ic_error_outline_black_24dp at 2131231835 and
     * ic_existing_account_background at 2131231837.
     */
    public static final int normeno_account_ic_exclamation;
    public static final int normeno_account_ic_existing_account_background = 2131231837;
    public static final int normeno_account_ic_existing_account_image_top = 2131231838;
    public static final int normeno_account_ic_exposure = 2131231839;
    /**
     * This field and the three flash fields after it are blank finals taking 2131231840 to
     * 2131231843 from the static block; ic_flash_on_new has an initializer and follows with
     * 2131231844.
     */
    public static final int normeno_account_ic_failure_background;
    public static final int normeno_account_ic_flash_auto;
    public static final int normeno_account_ic_flash_off;
    public static final int normeno_account_ic_flash_on;
    public static final int normeno_account_ic_flash_on_new = 2131231844;
    public static final int normeno_account_ic_gallery2 = 2131231845;
    /**
     * The four grid and hdr fields are set in the static block to 2131231846 through 2131231849,
     * just after ic_gallery2 at 2131231845.
     */
    public static final int normeno_account_ic_grid_off;
    public static final int normeno_account_ic_grid_on;
    public static final int normeno_account_ic_hdr_off;
    public static final int normeno_account_ic_hdr_on;
    public static final int normeno_account_ic_icon_facebook = 2131231850;
    public static final int normeno_account_ic_icon_facebook_blue = 2131231851;
    public static final int normeno_account_ic_key_lock = 2131231852;
    public static final int normeno_account_ic_lock = 2131231853;
    public static final int normeno_account_ic_mobile = 2131231854;
    /**
     * Static value 2131231855, between ic_mobile at 2131231854 and ic_no_otp at 2131231856.
     */
    public static final int normeno_account_ic_no_internet;
    public static final int normeno_account_ic_no_otp = 2131231856;
    public static final int normeno_account_ic_no_picture = 2131231857;
    public static final int normeno_account_ic_outline_camera_enhance = 2131231858;
    /**
     * The front and rear camera fields get 2131231859 and 2131231860 from the static block,
     * between ic_outline_camera_enhance and the pin input logo field.
     */
    public static final int normeno_account_ic_outline_camera_front;
    public static final int normeno_account_ic_outline_camera_rear;
    public static final int normeno_account_ic_pin_input_page_logo_svg = 2131231861;
    public static final int normeno_account_ic_profile_row = 2131231862;
    public static final int normeno_account_ic_profile_row2 = 2131231863;
    /**
     * Its static value, 2131231864, lies between ic_profile_row2 and ic_set_password. The values
     * still rise here, though by spelling this name would sort before the pin_input field two
     * lines up, so the order of the values does not follow the spelling of the names.
     */
    public static final int normeno_account_ic_normeno_logo;
    public static final int normeno_account_ic_set_password = 2131231865;
    public static final int normeno_account_ic_sms = 2131231866;
    /**
     * The two fields from here get 2131231867 and 2131231868 in the static block, between ic_sms
     * at 2131231866 and ic_take_photo at 2131231869.
     */
    public static final int normeno_account_ic_sth_went_wrong;
    public static final int normeno_account_ic_success_circle_svg;
    public static final int normeno_account_ic_take_photo = 2131231869;
    public static final int normeno_account_ic_take_picture = 2131231870;
    /**
     * ic_tick_mark_svg and the three timer fields take 2131231871 to 2131231874 from the static
     * block. The fields are in the same order as their values, so timer_10 at 2131231872 comes
     * before timer_3 at 2131231873.
     */
    public static final int normeno_account_ic_tick_mark_svg;
    public static final int normeno_account_ic_timer_10;
    public static final int normeno_account_ic_timer_3;
    public static final int normeno_account_ic_timer_off;
    public static final int normeno_account_ic_visibility_off = 2131231875;
    public static final int normeno_account_ic_white_arrow2 = 2131231876;
    /**
     * The two male fields and pass_lock get 2131231877, 2131231878 and 2131231879 in the static
     * block, right after ic_white_arrow2 at 2131231876.
     */
    public static final int normeno_account_male_non_selected;
    public static final int normeno_account_male_selected;
    public static final int normeno_account_pass_lock;
    public static final int normeno_account_permission_rationale_dialog_corners = 2131231880;
    public static final int normeno_account_phone_number_bg = 2131231881;
    public static final int normeno_account_pin_edit_bg = 2131231882;
    public static final int normeno_account_pin_edit_bg_error = 2131231883;
    /**
     * Both pin cursor fields are blank finals, set to 2131231884 and 2131231885, between
     * pin_edit_bg_error and pin_line_colors.
     */
    public static final int normeno_account_pin_edit_cursor;
    public static final int normeno_account_pin_edit_cursor_blink;
    public static final int normeno_account_pin_line_colors = 2131231886;
    /**
     * Static value 2131231887, one above pin_line_colors and one below rectangle_round_background.
     */
    public static final int normeno_account_place_holder_image;
    public static final int normeno_account_rectangle_round_background = 2131231888;
    public static final int normeno_account_round_background_light = 2131231889;
    public static final int normeno_account_round_background_light2 = 2131231890;
    public static final int normeno_account_round_border = 2131231891;
    public static final int normeno_account_round_border2 = 2131231892;
    public static final int normeno_account_round_button_dark_gray = 2131231893;
    public static final int normeno_account_round_corners_rectangle_view2 = 2131231894;
    public static final int normeno_account_round_corners_rectangle_view_background_with_app_color = 2131231895;
    public static final int normeno_account_row_shape = 2131231896;
    public static final int normeno_account_select_gender = 2131231897;
    public static final int normeno_account_selected_item_background = 2131231898;
    /**
     * Static value 2131231899, between selected_item_background at 2131231898 and still_n_otp at
     * 2131231900.
     */
    public static final int normeno_account_semi_tarnsparent_background;
    public static final int normeno_account_still_n_otp = 2131231900;
    /**
     * Static value 2131231901, between still_n_otp and toolbar_bg, so the toolbar pair uses
     * 2131231901 and 2131231902 even though only the second has an initializer.
     */
    public static final int normeno_account_toolbar_arrow_back;
    public static final int normeno_account_toolbar_bg = 2131231902;
    public static final int normeno_account_upload_profile_background = 2131231903;
    /**
     * The last blank final in the file; the static block gives it 2131231904, one below the rimik
     * field at the end of the gap-free run.
     */
    public static final int normeno_acount_ic_photo_upload_failed;
    /**
     * This name does not share the normeno_account prefix of the lines above, yet its value
     * 2131231905 follows straight on from 2131231904. The alphabetical order of the names, not the
     * prefix, sets where a field sits in the sequence.
     */
    public static final int rimik_account_ic_right_arrow = 2131231905;
    /**
     * After the normeno block the gaps return, going from 2131231905 to 2131231939. Only the normeno
     * range is dense.
     */
    public static final int spinner_background = 2131231939;
    /**
     * test_level_drawable and the two tooltip frames end the file at 2131231961, 2131231964 and
     * 2131231965. That makes 2131231965 the highest value in use, and 2131231962 and 2131231963
     * are skipped.
     */
    public static final int test_level_drawable = 2131231961;
    public static final int tooltip_frame_dark = 2131231964;
    public static final int tooltip_frame_light = 2131231965;

    static {
        // The block runs once, when the class is initialized, and sets the 36 blank finals in the
        // same order they are declared. Its values rise from 2131231796 to 2131231904, each one
        // filling the single free slot between the initialized fields around its declaration. Any
        // new blank final added above needs its own line here, because this block is the only
        // place such a field can be set.
        normeno_account_circular_image_background_non_selected = 2131231796;
        normeno_account_circular_image_background_selected = 2131231797;
        normeno_account_cross_login_background = 2131231800;
        normeno_account_edit_text_error = 2131231809;
        normeno_account_error_background = 2131231818;
        normeno_account_female_non_selected = 2131231819;
        normeno_account_female_selected = 2131231820;
        normeno_account_ic_dropdown_arrow_svg = 2131231833;
        normeno_account_ic_exclamation = 2131231836;
        normeno_account_ic_failure_background = 2131231840;
        normeno_account_ic_flash_auto = 2131231841;
        normeno_account_ic_flash_off = 2131231842;
        normeno_account_ic_flash_on = 2131231843;
        normeno_account_ic_grid_off = 2131231846;
        normeno_account_ic_grid_on = 2131231847;
        normeno_account_ic_hdr_off = 2131231848;
        normeno_account_ic_hdr_on = 2131231849;
        normeno_account_ic_no_internet = 2131231855;
        normeno_account_ic_outline_camera_front = 2131231859;
        normeno_account_ic_outline_camera_rear = 2131231860;
        normeno_account_ic_normeno_logo = 2131231864;
        normeno_account_ic_sth_went_wrong = 2131231867;
        normeno_account_ic_success_circle_svg = 2131231868;
        normeno_account_ic_tick_mark_svg = 2131231871;
        normeno_account_ic_timer_10 = 2131231872;
        normeno_account_ic_timer_3 = 2131231873;
        normeno_account_ic_timer_off = 2131231874;
        normeno_account_male_non_selected = 2131231877;
        normeno_account_male_selected = 2131231878;
        normeno_account_pass_lock = 2131231879;
        normeno_account_pin_edit_cursor = 2131231884;
        normeno_account_pin_edit_cursor_blink = 2131231885;
        normeno_account_place_holder_image = 2131231887;
        normeno_account_semi_tarnsparent_background = 2131231899;
        normeno_account_toolbar_arrow_back = 2131231901;
        // The last assignment, 2131231904, is the highest static value. Every static value stays
        // inside the normeno run, so nothing set in this block falls in the gaps between the other
        // groups.
        normeno_acount_ic_photo_upload_failed = 2131231904;
    }
}
