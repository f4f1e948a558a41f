/*
 * Declares a table of named int constants and nothing more: there are no methods, no instance
 * fields and no logic to run. Each field is public static final with a literal initializer, so it
 * is a compile-time constant that other classes may use in switch case labels and that the Java
 * compiler copies into their class files; a changed value reaches a caller only when that caller
 * is recompiled. The values rise with every declaration, from 2131231006 on the first field to
 * 2131231974 on the last, so no two fields share a number, but runs of consecutive numbers are
 * broken by unused ones.
 */
package app.resources;

/**
 * Final, so no subclass can add to the table. No constructor is written, so Java supplies a public
 * no-argument one; an instance would hold nothing, because every member is static and is read
 * through the class name.
 */
public final class DrawableIds {

    /**
     * Starts a run of 84 fields, from here to amex_card, whose values climb by exactly one per
     * declaration, from 2131231006 to 2131231089. Inside that run a field's value equals
     * 2131231006 plus its position counted from zero: abc_btn_check_material, fourth in the run,
     * is 2131231006 + 3 = 2131231009. The rule breaks at the first unused number, so no code
     * should derive one constant from another by arithmetic.
     */
    public static final int abc_ab_share_pack_mtrl_alpha = 2131231006;

    public static final int abc_action_bar_item_background_material = 2131231007;

    public static final int abc_btn_borderless_material = 2131231008;

    public static final int abc_btn_check_material = 2131231009;

    public static final int abc_btn_check_material_anim = 2131231010;

    /**
     * The 000 and 015 endings do not carry into the values: abc_btn_check_to_on_mtrl_015 is
     * 2131231012, exactly one above this field's 2131231011. A number inside a name plays no part
     * in the value; only the place in the declaration order does.
     */
    public static final int abc_btn_check_to_on_mtrl_000 = 2131231011;

    public static final int abc_btn_check_to_on_mtrl_015 = 2131231012;

    public static final int abc_btn_colored_material = 2131231013;

    public static final int abc_btn_default_mtrl_shape = 2131231014;

    public static final int abc_btn_radio_material = 2131231015;

    public static final int abc_btn_radio_material_anim = 2131231016;

    public static final int abc_btn_radio_to_on_mtrl_000 = 2131231017;

    public static final int abc_btn_radio_to_on_mtrl_015 = 2131231018;

    /**
     * The same holds with a wider spread of endings: 00001 takes 2131231019 and 00012 takes
     * 2131231020, adjacent values even though the name endings differ by eleven.
     */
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

    /**
     * The _dark and _light fields of this pair sit next to each other, 2131231040 and 2131231041.
     * The same one-apart pairing holds for the abc_list_pressed_holo_,
     * abc_list_selector_background_transition_holo_, abc_list_selector_disabled_holo_ and
     * abc_list_selector_holo_ pairs that follow. Nothing in the code enforces this; it holds only
     * because no other name falls between the two members of each pair.
     */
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

    /**
     * Again the numeric endings are not spacings: _000 is 2131231060 and _005 is the very next
     * value, 2131231061.
     */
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

    public static final int admob_close_button_black_circle_white_cross = 2131231085;

    public static final int admob_close_button_white_circle_black_cross = 2131231086;

    public static final int all_episodes_page_cross = 2131231087;

    public static final int ambient_shadow = 2131231088;

    /**
     * Closes the run begun by the first field: 2131231089 − 2131231006 + 1 = 84 values for 84
     * fields.
     */
    public static final int amex_card = 2131231089;

    /**
     * Skips from 2131231089 to 2131231092, so no field in this class holds 2131231090 or
     * 2131231091. Code that stepped through the values by adding one would land on numbers with no
     * name here, so lookups must go through the names, not through neighbouring values.
     */
    public static final int arabic_flag = 2131231092;

    /**
     * Two more numbers, 2131231093 and 2131231094, have no field before this one.
     * avd_hide_password and avd_show_password then take the adjacent 2131231095 and 2131231096, in
     * the same order as their names.
     */
    public static final int avd_hide_password = 2131231095;

    public static final int avd_show_password = 2131231096;

    /**
     * From here fourteen fields run without a break, 2131231097 through border_color_selector at
     * 2131231110.
     */
    public static final int background_light_green_with_light_green_tick = 2131231097;

    public static final int background_round_corner_grey_outline_for_payment_method_selection = 2131231098;

    public static final int badge_background = 2131231099;

    public static final int bangladesh = 2131231100;

    public static final int bg_black_rounded = 2131231101;

    public static final int bg_border = 2131231102;

    public static final int bg_border_colored = 2131231103;

    public static final int bg_border_gray_filled = 2131231104;

    public static final int bg_border_lochmara_colored = 2131231105;

    public static final int bg_rounded = 2131231106;

    public static final int bg_rounded_color_inverted = 2131231107;

    public static final int bg_white_rounded = 2131231108;

    public static final int bg_white_rounded_small_corner_radius = 2131231109;

    public static final int border_color_selector = 2131231110;

    /**
     * Eight numbers, 2131231111 through 2131231118, carry no name between border_color_selector
     * and this field at 2131231119. The eight btn_ fields then take 2131231119 to 2131231126, each
     * state placed directly before the transition whose name begins with it; btn_radio_off_mtrl at
     * 2131231123 is followed by btn_radio_off_to_on_mtrl_animation at 2131231124.
     */
    public static final int btn_checkbox_checked_mtrl = 2131231119;

    public static final int btn_checkbox_checked_to_unchecked_mtrl_animation = 2131231120;

    public static final int btn_checkbox_unchecked_mtrl = 2131231121;

    public static final int btn_checkbox_unchecked_to_checked_mtrl_animation = 2131231122;

    public static final int btn_radio_off_mtrl = 2131231123;

    public static final int btn_radio_off_to_on_mtrl_animation = 2131231124;

    public static final int btn_radio_on_mtrl = 2131231125;

    public static final int btn_radio_on_to_off_mtrl_animation = 2131231126;

    public static final int build_vocabulary_background_v2 = 2131231127;

    /**
     * 2131231128 is skipped after build_vocabulary_background_v2. The eleven checkpoint_ fields
     * then run from 2131231129 to 2131231139, and checkpoint_pupup_background comes last among
     * them, in character order, since 'pu' sorts after 'po'.
     */
    public static final int checkpoint_completed_foreground = 2131231129;

    public static final int checkpoint_disabled_background = 2131231130;

    public static final int checkpoint_disabled_foreground = 2131231131;

    public static final int checkpoint_enabled_and_skipped_background = 2131231132;

    public static final int checkpoint_enabled_background = 2131231133;

    public static final int checkpoint_enabled_foreground = 2131231134;

    public static final int checkpoint_enabled_skipped_foreground = 2131231135;

    public static final int checkpoint_popup_button_background = 2131231136;

    public static final int checkpoint_popup_pointer_down = 2131231137;

    public static final int checkpoint_popup_pointer_up = 2131231138;

    public static final int checkpoint_pupup_background = 2131231139;

    /**
     * Opens a run of 57 unbroken values, 2131231140 through custom_btn_disable at 2131231196;
     * within it a field's value is 2131231140 plus its place counted from zero.
     */
    public static final int circle_background = 2131231140;

    public static final int cloud_demo_1 = 2131231141;

    public static final int cloud_left = 2131231142;

    public static final int cloud_right = 2131231143;

    /**
     * The 23 fields that share this prefix hold 2131231144 to 2131231166 with no break. Their two
     * tooltip groups list the same four endings in the same order, background, bottomnub, topnub
     * and xout, so each tooltip_blue field is exactly four above its tooltip_black twin: the black
     * topnub is 2131231161 and the blue topnub 2131231165.
     */
    public static final int com_facebook_auth_dialog_background = 2131231144;

    public static final int com_facebook_auth_dialog_cancel_background = 2131231145;

    public static final int com_facebook_auth_dialog_header_background = 2131231146;

    public static final int com_facebook_button_background = 2131231147;

    public static final int com_facebook_button_icon = 2131231148;

    public static final int com_facebook_button_like_background = 2131231149;

    public static final int com_facebook_button_like_icon_selected = 2131231150;

    public static final int com_facebook_button_send_background = 2131231151;

    public static final int com_facebook_button_send_icon_blue = 2131231152;

    public static final int com_facebook_button_send_icon_white = 2131231153;

    public static final int com_facebook_close = 2131231154;

    public static final int com_facebook_favicon_blue = 2131231155;

    public static final int com_facebook_profile_picture_blank_portrait = 2131231156;

    public static final int com_facebook_profile_picture_blank_square = 2131231157;

    public static final int com_facebook_send_button_icon = 2131231158;

    public static final int com_facebook_tooltip_black_background = 2131231159;

    public static final int com_facebook_tooltip_black_bottomnub = 2131231160;

    public static final int com_facebook_tooltip_black_topnub = 2131231161;

    public static final int com_facebook_tooltip_black_xout = 2131231162;

    public static final int com_facebook_tooltip_blue_background = 2131231163;

    public static final int com_facebook_tooltip_blue_bottomnub = 2131231164;

    public static final int com_facebook_tooltip_blue_topnub = 2131231165;

    public static final int com_facebook_tooltip_blue_xout = 2131231166;

    public static final int common_full_open_on_phone = 2131231167;

    /**
     * The 18 fields sharing this prefix take 2131231168 to 2131231185 and split into an icon half
     * and a text half of nine each, listed with the same endings in the same order. Each text
     * field is therefore nine above its icon twin: the icon_dark field is 2131231168 and the
     * text_dark field 2131231177; the light_normal_background pair gives 2131231176 and
     * 2131231185.
     */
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

    public static final int continue_button_yallow_color_bg = 2131231186;

    public static final int core_semitransparent_white = 2131231187;

    public static final int cross_button = 2131231188;

    public static final int crown = 2131231189;

    public static final int crystal_store_card_bg = 2131231190;

    public static final int currently_studying_items_background_v2 = 2131231191;

    public static final int cursor = 2131231192;

    /**
     * custom_btn_clementine and its _normal and _pressed forms take 2131231193 to 2131231195, the
     * bare name first as a shorter name sorts ahead of any longer name it begins.
     * custom_btn_disable follows at 2131231196, and 2131231197 is left unused.
     */
    public static final int custom_btn_clementine = 2131231193;

    public static final int custom_btn_clementine_normal = 2131231194;

    public static final int custom_btn_clementine_pressed = 2131231195;

    public static final int custom_btn_disable = 2131231196;

    /**
     * Takes 2131231198 after the unused 2131231197, and a new unbroken run continues from here to
     * design_snackbar_background at 2131231209.
     */
    public static final int dafault_img = 2131231198;

    /**
     * The bare daily_goal_stat_background and its _default, _disabled and _selected forms fill
     * 2131231199 to 2131231202, the bare name first as with custom_btn_clementine.
     */
    public static final int daily_goal_stat_background = 2131231199;

    public static final int daily_goal_stat_background_default = 2131231200;

    public static final int daily_goal_stat_background_disabled = 2131231201;

    public static final int daily_goal_stat_background_selected = 2131231202;

    public static final int daily_target_track_drawable = 2131231203;

    public static final int default_card = 2131231204;

    public static final int design_fab_background = 2131231205;

    public static final int design_ic_visibility = 2131231206;

    public static final int design_ic_visibility_off = 2131231207;

    public static final int design_password_eye = 2131231208;

    public static final int design_snackbar_background = 2131231209;

    /**
     * Ten numbers, 2131231210 through 2131231219, carry no name between design_snackbar_background
     * and this field at 2131231220.
     */
    public static final int drawable_transparent = 2131231220;

    public static final int dummy_divider = 2131231221;

    /**
     * After dummy_divider at 2131231221 the number 2131231222 is skipped; four fields then run to
     * episode_number_background_v2 at 2131231226, and 2131231227 is skipped in turn.
     */
    public static final int email_icon = 2131231223;

    public static final int english_flag = 2131231224;

    public static final int episode_number_background = 2131231225;

    public static final int episode_number_background_v2 = 2131231226;

    /**
     * The exo_ prefix covers 79 fields with no break, 2131231228 through exo_styled_controls_vr at
     * 2131231306. The exo_ic_ fields come before the exo_icon_ fields in character order, where
     * '_' sorts ahead of 'o' after the shared 'exo_ic'.
     */
    public static final int exo_edit_mode_logo = 2131231228;

    public static final int exo_ic_audiotrack = 2131231229;

    public static final int exo_ic_check = 2131231230;

    public static final int exo_ic_chevron_left = 2131231231;

    public static final int exo_ic_chevron_right = 2131231232;

    public static final int exo_ic_default_album_image = 2131231233;

    public static final int exo_ic_forward = 2131231234;

    public static final int exo_ic_fullscreen_enter = 2131231235;

    public static final int exo_ic_fullscreen_exit = 2131231236;

    public static final int exo_ic_pause_circle_filled = 2131231237;

    public static final int exo_ic_play_circle_filled = 2131231238;

    public static final int exo_ic_rewind = 2131231239;

    public static final int exo_ic_settings = 2131231240;

    public static final int exo_ic_skip_next = 2131231241;

    public static final int exo_ic_skip_previous = 2131231242;

    public static final int exo_ic_speed = 2131231243;

    public static final int exo_ic_subtitle_off = 2131231244;

    public static final int exo_ic_subtitle_on = 2131231245;

    /**
     * The sixteen exo_icon_ fields run from 2131231246 to 2131231261.
     */
    public static final int exo_icon_circular_play = 2131231246;

    public static final int exo_icon_fastforward = 2131231247;

    public static final int exo_icon_fullscreen_enter = 2131231248;

    public static final int exo_icon_fullscreen_exit = 2131231249;

    public static final int exo_icon_next = 2131231250;

    public static final int exo_icon_pause = 2131231251;

    public static final int exo_icon_play = 2131231252;

    public static final int exo_icon_previous = 2131231253;

    public static final int exo_icon_repeat_all = 2131231254;

    public static final int exo_icon_repeat_off = 2131231255;

    public static final int exo_icon_repeat_one = 2131231256;

    public static final int exo_icon_rewind = 2131231257;

    public static final int exo_icon_shuffle_off = 2131231258;

    public static final int exo_icon_shuffle_on = 2131231259;

    public static final int exo_icon_stop = 2131231260;

    public static final int exo_icon_vr = 2131231261;

    /**
     * The fourteen exo_legacy_controls_ fields take 2131231262 to 2131231275. For the endings from
     * fastforward to shuffle_on each is fifteen above its exo_icon_ twin, as exo_icon_fastforward
     * at 2131231247 against 2131231262 shows, but exo_legacy_controls_vr is only fourteen above
     * exo_icon_vr at 2131231261, because the exo_icon_ list has a stop ending this list lacks.
     * Offsets between groups hold only as far as their endings match.
     */
    public static final int exo_legacy_controls_fastforward = 2131231262;

    public static final int exo_legacy_controls_fullscreen_enter = 2131231263;

    public static final int exo_legacy_controls_fullscreen_exit = 2131231264;

    public static final int exo_legacy_controls_next = 2131231265;

    public static final int exo_legacy_controls_pause = 2131231266;

    public static final int exo_legacy_controls_play = 2131231267;

    public static final int exo_legacy_controls_previous = 2131231268;

    public static final int exo_legacy_controls_repeat_all = 2131231269;

    public static final int exo_legacy_controls_repeat_off = 2131231270;

    public static final int exo_legacy_controls_repeat_one = 2131231271;

    public static final int exo_legacy_controls_rewind = 2131231272;

    public static final int exo_legacy_controls_shuffle_off = 2131231273;

    public static final int exo_legacy_controls_shuffle_on = 2131231274;

    public static final int exo_legacy_controls_vr = 2131231275;

    /**
     * Eight exo_notification_ fields fill 2131231276 to 2131231283.
     */
    public static final int exo_notification_fastforward = 2131231276;

    public static final int exo_notification_next = 2131231277;

    public static final int exo_notification_pause = 2131231278;

    public static final int exo_notification_play = 2131231279;

    public static final int exo_notification_previous = 2131231280;

    public static final int exo_notification_rewind = 2131231281;

    public static final int exo_notification_small_icon = 2131231282;

    public static final int exo_notification_stop = 2131231283;

    public static final int exo_rounded_rectangle = 2131231284;

    /**
     * The 22 exo_styled_controls_ fields end the exo_ run at 2131231306; they include
     * overflow_hide, overflow_show, settings, speed and subtitle endings that the legacy list does
     * not have, so no fixed offset links the two groups.
     */
    public static final int exo_styled_controls_audiotrack = 2131231285;

    public static final int exo_styled_controls_check = 2131231286;

    public static final int exo_styled_controls_fastforward = 2131231287;

    public static final int exo_styled_controls_fullscreen_enter = 2131231288;

    public static final int exo_styled_controls_fullscreen_exit = 2131231289;

    public static final int exo_styled_controls_next = 2131231290;

    public static final int exo_styled_controls_overflow_hide = 2131231291;

    public static final int exo_styled_controls_overflow_show = 2131231292;

    public static final int exo_styled_controls_pause = 2131231293;

    public static final int exo_styled_controls_play = 2131231294;

    public static final int exo_styled_controls_previous = 2131231295;

    public static final int exo_styled_controls_repeat_all = 2131231296;

    public static final int exo_styled_controls_repeat_off = 2131231297;

    public static final int exo_styled_controls_repeat_one = 2131231298;

    public static final int exo_styled_controls_rewind = 2131231299;

    public static final int exo_styled_controls_settings = 2131231300;

    public static final int exo_styled_controls_shuffle_off = 2131231301;

    public static final int exo_styled_controls_shuffle_on = 2131231302;

    public static final int exo_styled_controls_speed = 2131231303;

    public static final int exo_styled_controls_subtitle_off = 2131231304;

    public static final int exo_styled_controls_subtitle_on = 2131231305;

    public static final int exo_styled_controls_vr = 2131231306;

    /**
     * Four numbers, 2131231307 through 2131231310, are unused before this field at 2131231311.
     */
    public static final int fun_place_holder = 2131231311;

    public static final int game_progress_background = 2131231312;

    /**
     * 2131231313 and 2131231314 are skipped after game_progress_background, and these two fields
     * take 2131231315 and 2131231316.
     */
    public static final int googleg_disabled_color_18 = 2131231315;

    public static final int googleg_standard_color_18 = 2131231316;

    /**
     * Six unused numbers, 2131231317 through 2131231322, precede this field at 2131231323. It and
     * the four hexagon_ fields then run to 2131231327, with hexagon_back ahead of
     * hexagon_back_transparent as the shorter name.
     */
    public static final int help = 2131231323;

    public static final int hexagon_back = 2131231324;

    public static final int hexagon_back_transparent = 2131231325;

    public static final int hexagon_front = 2131231326;

    public static final int hexagon_selected = 2131231327;

    public static final int home_card_background_round = 2131231328;

    /**
     * The three human_mascot_ fields take 2131231331 to 2131231333 after two unused numbers,
     * 2131231329 and 2131231330.
     */
    public static final int human_mascot_completed = 2131231331;

    public static final int human_mascot_disabled = 2131231332;

    public static final int human_mascot_enabled = 2131231333;

    /**
     * Opens the ic_ fields at 2131231334; unlike the exo_ fields they are broken by many unused
     * numbers, so the distance between two ic_ values says nothing about how many fields lie
     * between them.
     */
    public static final int ic_advance_features = 2131231334;

    /**
     * 2131231335 is skipped; ic_amex, ic_amex_grey and ic_amex_new then take 2131231336 to
     * 2131231338.
     */
    public static final int ic_amex = 2131231336;

    public static final int ic_amex_grey = 2131231337;

    public static final int ic_amex_new = 2131231338;

    /**
     * ic_arrow, ic_arrow_2 and ic_arrow_2_new are 2131231339 to 2131231341, and
     * ic_arrow_back_black_24 follows at 2131231342, in character order, where the digit '2' sorts
     * before the letter 'b'.
     */
    public static final int ic_arrow = 2131231339;

    public static final int ic_arrow_2 = 2131231340;

    public static final int ic_arrow_2_new = 2131231341;

    public static final int ic_arrow_back_black_24 = 2131231342;

    public static final int ic_arrow_down_24dp = 2131231343;

    public static final int ic_arrow_up = 2131231344;

    public static final int ic_arrow_up_v2 = 2131231345;

    public static final int ic_auth_error_dark = 2131231346;

    public static final int ic_auth_error_light = 2131231347;

    public static final int ic_back = 2131231348;

    public static final int ic_backk = 2131231349;

    /**
     * Six numbers, 2131231350 through 2131231355, are unused between ic_backk and this field at
     * 2131231356.
     */
    public static final int ic_bits = 2131231356;

    public static final int ic_bng = 2131231357;

    public static final int ic_book = 2131231358;

    /**
     * ic_card at 2131231360 and ic_card1 at 2131231361 sit one apart, with 2131231359 unused
     * before them and 2131231362 and 2131231363 unused after.
     */
    public static final int ic_card = 2131231360;

    public static final int ic_card1 = 2131231361;

    public static final int ic_clear_black_24 = 2131231364;

    public static final int ic_clock_black_24dp = 2131231365;

    public static final int ic_coin = 2131231367;

    public static final int ic_completed_empty_placeholder = 2131231368;

    /**
     * Four numbers, 2131231369 through 2131231372, go unused before this field at 2131231373; from
     * here the fields run unbroken to ic_diamond_icon at 2131231383.
     */
    public static final int ic_cross = 2131231373;

    public static final int ic_cross_black_with_no_bg = 2131231374;

    public static final int ic_cross_with_no_bg = 2131231375;

    public static final int ic_crown_v2 = 2131231376;

    public static final int ic_crystal_for_store = 2131231377;

    public static final int ic_crystal_via_ads = 2131231378;

    public static final int ic_cvc = 2131231379;

    public static final int ic_daily_strike = 2131231380;

    public static final int ic_dart_board = 2131231381;

    public static final int ic_delete = 2131231382;

    public static final int ic_diamond_icon = 2131231383;

    /**
     * 2131231384 to 2131231386 are skipped before this field at 2131231387.
     */
    public static final int ic_duvashi = 2131231387;

    public static final int ic_earth_home_world = 2131231388;

    public static final int ic_edit_pro_pic = 2131231389;

    public static final int ic_eng = 2131231390;

    public static final int ic_facebook_round = 2131231391;

    public static final int ic_google_round = 2131231394;

    public static final int ic_gpay = 2131231395;

    public static final int ic_grammar = 2131231396;

    public static final int ic_grammar_in_profile = 2131231397;

    /**
     * 2131231398 through 2131231401 have no field; this one takes 2131231402 and starts a run of
     * five ending at ic_help, 2131231406.
     */
    public static final int ic_green_tick_left_top_rounded = 2131231402;

    public static final int ic_haxagone_idle_state = 2131231403;

    public static final int ic_haxagone_listening = 2131231404;

    public static final int ic_headphone = 2131231405;

    public static final int ic_help = 2131231406;

    public static final int ic_in_app_update_placeholder = 2131231409;

    public static final int ic_info = 2131231410;

    public static final int ic_info1 = 2131231411;

    public static final int ic_keyboard_black_24dp = 2131231413;

    public static final int ic_lesson_completed_place_holder = 2131231417;

    public static final int ic_level_star = 2131231418;

    public static final int ic_listening = 2131231419;

    public static final int ic_local_pay_options = 2131231421;

    public static final int ic_login = 2131231422;

    /**
     * The three ic_m3_chip_ fields, 2131231423 to 2131231425, precede ic_magic_translate_ in
     * character order, where the digit '3' sorts ahead of the letter 'a'.
     */
    public static final int ic_m3_chip_check = 2131231423;

    public static final int ic_m3_chip_checked_circle = 2131231424;

    public static final int ic_m3_chip_close = 2131231425;

    public static final int ic_magic_translate_home_place_holder_dark = 2131231426;

    public static final int ic_magic_translate_home_place_holder_light = 2131231427;

    public static final int ic_map_pin_location_circle = 2131231428;

    public static final int ic_master = 2131231429;

    public static final int ic_master_grey = 2131231430;

    /**
     * Follows ic_master_grey at 2131231430 in character order: after the shared 'ic_master', '_'
     * sorts before 'c'. The next three numbers, 2131231432 to 2131231434, are unused.
     */
    public static final int ic_mastercard_new = 2131231431;

    public static final int ic_mtrl_checked_circle = 2131231435;

    public static final int ic_mtrl_chip_checked_black = 2131231436;

    public static final int ic_mtrl_chip_checked_circle = 2131231437;

    public static final int ic_mtrl_chip_close_circle = 2131231438;

    public static final int ic_no_ads = 2131231439;

    public static final int ic_no_internet_dark = 2131231440;

    public static final int ic_no_internet_light = 2131231441;

    public static final int ic_notification = 2131231442;

    public static final int ic_notification_dictionary = 2131231443;

    public static final int ic_offer = 2131231444;

    public static final int ic_offer_new = 2131231445;

    public static final int ic_offers2 = 2131231446;

    public static final int ic_offers4 = 2131231447;

    /**
     * Ten numbers, 2131231448 through 2131231457, lie unused between ic_offers4 and this field at
     * 2131231458.
     */
    public static final int ic_overlay_tick = 2131231458;

    public static final int ic_paid_amount = 2131231459;

    /**
     * The longest break in the class: after ic_paid_amount at 2131231459 no field holds 2131231460
     * through 2131231471, twelve numbers, and this field takes 2131231472.
     */
    public static final int ic_question_play_auth_error = 2131231472;

    public static final int ic_result_level_support_image = 2131231475;

    public static final int ic_right = 2131231476;

    public static final int ic_right_arrow = 2131231477;

    public static final int ic_search_black_24 = 2131231479;

    public static final int ic_skill_level_thunder = 2131231481;

    public static final int ic_something_went_wrong_dark = 2131231482;

    public static final int ic_something_went_wrong_light = 2131231483;

    public static final int ic_speaking = 2131231484;

    public static final int ic_spoken_english_dark = 2131231486;

    public static final int ic_spoken_english_light = 2131231487;

    public static final int ic_spoken_english_start = 2131231488;

    public static final int ic_star = 2131231489;

    public static final int ic_star_icon = 2131231490;

    /**
     * Here the _dark and _light endings are not one apart: this field is 2131231493 and the _light
     * form 2131231495, because _default falls between them and takes 2131231494. Pairing by adding
     * one to a _dark value works only where no such name lies in between.
     */
    public static final int ic_study_items_placeholder_dark = 2131231493;

    public static final int ic_study_items_placeholder_default = 2131231494;

    public static final int ic_study_items_placeholder_light = 2131231495;

    public static final int ic_study_placeholder = 2131231496;

    public static final int ic_subscription_validity = 2131231497;

    public static final int ic_tap = 2131231498;

    public static final int ic_target_end_dark = 2131231499;

    public static final int ic_target_end_light = 2131231500;

    public static final int ic_target_progress = 2131231501;

    public static final int ic_tick = 2131231503;

    public static final int ic_translate = 2131231504;

    public static final int ic_unlimited_free_crystal = 2131231506;

    public static final int ic_upgrade_diamond = 2131231507;

    public static final int ic_user_profile_pic_placeholder = 2131231508;

    public static final int ic_user_score = 2131231509;

    public static final int ic_visa = 2131231510;

    public static final int ic_visa_grey = 2131231511;

    public static final int ic_visa_new = 2131231512;

    public static final int ic_vocabulary = 2131231513;

    public static final int ic_warning = 2131231514;

    public static final int ic_wrong = 2131231515;

    /**
     * Closes the ic_ fields at 2131231516: 2131231516 − 2131231334 + 1 = 183 numbers hold 118
     * fields, so 65 numbers in that span carry no name.
     */
    public static final int ic_xp_coin = 2131231516;

    /**
     * The ten image_cloud_ fields continue straight on from ic_xp_coin, so each is 2131231516 plus
     * its two-digit ending: image_cloud_07 is 2131231516 + 7 = 2131231523, and image_cloud_10 is
     * 2131231526.
     */
    public static final int image_cloud_01 = 2131231517;

    public static final int image_cloud_02 = 2131231518;

    public static final int image_cloud_03 = 2131231519;

    public static final int image_cloud_04 = 2131231520;

    public static final int image_cloud_05 = 2131231521;

    public static final int image_cloud_06 = 2131231522;

    public static final int image_cloud_07 = 2131231523;

    public static final int image_cloud_08 = 2131231524;

    public static final int image_cloud_09 = 2131231525;

    public static final int image_cloud_10 = 2131231526;

    public static final int image_placeholder = 2131231527;

    /**
     * 2131231528 and 2131231529 are unused; the five img_spoken_english_on_boarding_ fields take
     * 2131231530 to 2131231534, after image_placeholder in character order, where 'a' in 'image'
     * sorts before 'g' in 'img'.
     */
    public static final int img_spoken_english_on_boarding_going_abroad = 2131231530;

    public static final int img_spoken_english_on_boarding_higher_marks = 2131231531;

    public static final int img_spoken_english_on_boarding_job_promotions = 2131231532;

    public static final int img_spoken_english_on_boarding_learn_english_movie_series = 2131231533;

    public static final int img_spoken_english_on_boarding_speak_english_in_30_days = 2131231534;

    public static final int invite_icon_v2 = 2131231535;

    public static final int job_place_holder = 2131231536;

    /**
     * 2131231537 and 2131231538 are skipped after job_place_holder; this field at 2131231539
     * precedes leaderboard_row_xp at 2131231540 in character order, where '_' sorts before 'b'.
     */
    public static final int leader_board_toggle_button = 2131231539;

    public static final int leaderboard_row_xp = 2131231540;

    /**
     * The learning_ fields run from 2131231542 to learning_wave_icon at 2131231615, 73 fields over
     * 74 numbers; the one unused number inside is 2131231571, between
     * learning_card_bg_for_study_item and learning_flag_us_en, and 2131231541 is unused just
     * before them.
     */
    public static final int learning_all_episodes_gradient = 2131231542;

    public static final int learning_arrow_backwards_day = 2131231543;

    public static final int learning_arrow_down = 2131231544;

    public static final int learning_arrow_left_angle_white = 2131231545;

    public static final int learning_background_all_episodes_row = 2131231546;

    public static final int learning_background_gre_row_v2 = 2131231547;

    public static final int learning_badge_shadow = 2131231548;

    public static final int learning_bg_grey_rounded = 2131231549;

    public static final int learning_button_background = 2131231550;

    public static final int learning_button_background_no_fill = 2131231551;

    public static final int learning_button_background_no_round_corners = 2131231552;

    public static final int learning_button_fill_rounded_background = 2131231553;

    public static final int learning_button_fill_rounded_bg = 2131231554;

    public static final int learning_button_fill_rounded_with_stroke_bg = 2131231555;

    public static final int learning_button_transparent_rounded_bg = 2131231556;

    public static final int learning_button_with_border_shadow = 2131231557;

    public static final int learning_button_with_border_shadow_card = 2131231558;

    public static final int learning_button_with_border_shadow_light_green = 2131231559;

    public static final int learning_button_with_border_shadow_neutral = 2131231560;

    public static final int learning_button_with_border_shadow_orange = 2131231561;

    public static final int learning_button_with_border_shadow_yellow = 2131231562;

    public static final int learning_button_with_selectable_border_shadow = 2131231563;

    public static final int learning_button_with_semi_transparent_body_and_border = 2131231564;

    /**
     * The base name and its _v2 and _v3 forms hold 2131231564, 2131231565 and 2131231566; a
     * version ending adds one per step here only because no other name falls between them.
     */
    public static final int learning_button_with_semi_transparent_body_and_border_v2 = 2131231565;

    public static final int learning_button_with_semi_transparent_body_and_border_v3 = 2131231566;

    public static final int learning_card_background = 2131231567;

    public static final int learning_card_background_v2 = 2131231568;

    public static final int learning_card_bg_for_anim = 2131231569;

    public static final int learning_card_bg_for_study_item = 2131231570;

    public static final int learning_flag_us_en = 2131231572;

    public static final int learning_grammar_icon_v2 = 2131231573;

    public static final int learning_hexagon = 2131231574;

    public static final int learning_ic_sad_cat = 2131231575;

    public static final int learning_ic_thumbs_up = 2131231576;

    public static final int learning_ic_unlock_stairs = 2131231577;

    public static final int learning_icon_copy = 2131231578;

    public static final int learning_invite_friends_background = 2131231579;

    public static final int learning_locked = 2131231580;

    public static final int learning_mcq_answer_correct = 2131231581;

    public static final int learning_mcq_answer_not_selected = 2131231582;

    public static final int learning_mcq_answer_wrong = 2131231583;

    public static final int learning_mcq_option_round_background_day_night = 2131231584;

    public static final int learning_mcq_option_round_background_white = 2131231585;

    public static final int learning_mcq_row_background = 2131231586;

    public static final int learning_next_episode_clouds_day = 2131231587;

    public static final int learning_next_episode_clouds_night = 2131231588;

    public static final int learning_option_round_background = 2131231589;

    public static final int learning_option_round_background_after_answering = 2131231590;

    public static final int learning_option_round_background_before_answering = 2131231591;

    public static final int learning_play_ground_button_text_color = 2131231592;

    public static final int learning_playing_background = 2131231593;

    public static final int learning_pro_gradient_background = 2131231594;

    public static final int learning_profile_card_background = 2131231595;

    public static final int learning_profile_gradient_background = 2131231596;

    public static final int learning_request_camera_permission = 2131231597;

    public static final int learning_rounded_button_background_v2 = 2131231598;

    public static final int learning_secondary_card_background = 2131231599;

    public static final int learning_selector_switch_button = 2131231600;

    public static final int learning_spoken_icon_v2 = 2131231601;

    public static final int learning_star = 2131231602;

    public static final int learning_start_row_background = 2131231603;

    public static final int learning_start_row_bg = 2131231604;

    public static final int learning_start_row_bg_v2 = 2131231605;

    public static final int learning_sth_went_wrong = 2131231606;

    /**
     * The store-price fields form two lists of three with matching endings, so each _top_ field is
     * three above its partner: learning_store_price_background_selected is 2131231609 and
     * learning_store_price_top_background_selected is 2131231612.
     */
    public static final int learning_store_price_background = 2131231607;

    public static final int learning_store_price_background_not_selected = 2131231608;

    public static final int learning_store_price_background_selected = 2131231609;

    public static final int learning_store_price_top_background = 2131231610;

    public static final int learning_store_price_top_background_not_selected = 2131231611;

    public static final int learning_store_price_top_background_selected = 2131231612;

    public static final int learning_thumbs_up_v2 = 2131231613;

    public static final int learning_top_corner_background_bottom_sheet = 2131231614;

    public static final int learning_wave_icon = 2131231615;

    public static final int lets_button_white_bg = 2131231616;

    public static final int lets_start_spoken_english_background = 2131231617;

    public static final int lets_start_spoken_english_foreground = 2131231618;

    public static final int lets_start_spoken_english_items_background_v2 = 2131231619;

    public static final int lets_start_study_gradient_bg1 = 2131231620;

    /**
     * After 2131231621 goes unused, the ten level_ fields take 2131231622 to 2131231631, so
     * level_n is 2131231622 + n for n from 0 to 9: level_6 is 2131231628. The class has no method
     * that maps a level to its constant, and the formula holds for these ten fields only.
     */
    public static final int level_0 = 2131231622;

    public static final int level_1 = 2131231623;

    public static final int level_2 = 2131231624;

    public static final int level_3 = 2131231625;

    public static final int level_4 = 2131231626;

    public static final int level_5 = 2131231627;

    public static final int level_6 = 2131231628;

    public static final int level_7 = 2131231629;

    public static final int level_8 = 2131231630;

    public static final int level_9 = 2131231631;

    public static final int login_button_background = 2131231632;

    public static final int login_image = 2131231633;

    /**
     * The eleven m3_ fields fill 2131231634 to 2131231644 with no break.
     */
    public static final int m3_appbar_background = 2131231634;

    public static final int m3_avd_hide_password = 2131231635;

    public static final int m3_avd_show_password = 2131231636;

    public static final int m3_password_eye = 2131231637;

    public static final int m3_popupmenu_background_overlay = 2131231638;

    public static final int m3_radiobutton_ripple = 2131231639;

    public static final int m3_selection_control_ripple = 2131231640;

    public static final int m3_tabs_background = 2131231641;

    public static final int m3_tabs_line_indicator = 2131231642;

    public static final int m3_tabs_rounded_line_indicator = 2131231643;

    public static final int m3_tabs_transparent_background = 2131231644;

    public static final int magic_translate_icon = 2131231645;

    public static final int master_card = 2131231646;

    /**
     * The ten material_ fields take 2131231647 to 2131231656; master_card at 2131231646 precedes
     * them in character order, where 's' sorts before 't' at the fourth character.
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

    /**
     * The ten messenger_ fields fill 2131231657 to 2131231666; after them 2131231667 to 2131231669
     * are unused.
     */
    public static final int messenger_bubble_large_blue = 2131231657;

    public static final int messenger_bubble_large_white = 2131231658;

    public static final int messenger_bubble_small_blue = 2131231659;

    public static final int messenger_bubble_small_white = 2131231660;

    public static final int messenger_button_blue_bg_round = 2131231661;

    public static final int messenger_button_blue_bg_selector = 2131231662;

    public static final int messenger_button_send_round_shadow = 2131231663;

    public static final int messenger_button_white_bg_round = 2131231664;

    public static final int messenger_button_white_bg_selector = 2131231665;

    public static final int messenger_icon = 2131231666;

    /**
     * Opens a stretch of 101 fields from 2131231670 to reload_map at 2131231777, broken only at
     * 2131231728 to 2131231730, at 2131231732 to 2131231734 and at 2131231776.
     */
    public static final int more_info_layout = 2131231670;

    public static final int mtrl_bottomsheet_drag_handle = 2131231671;

    /**
     * The ten mtrl_checkbox_button fields take 2131231672 to 2131231681: the bare name first, then
     * _checked_unchecked, then the seven _icon forms, and _unchecked_checked last, all in
     * character order.
     */
    public static final int mtrl_checkbox_button = 2131231672;

    public static final int mtrl_checkbox_button_checked_unchecked = 2131231673;

    public static final int mtrl_checkbox_button_icon = 2131231674;

    public static final int mtrl_checkbox_button_icon_checked_indeterminate = 2131231675;

    public static final int mtrl_checkbox_button_icon_checked_unchecked = 2131231676;

    public static final int mtrl_checkbox_button_icon_indeterminate_checked = 2131231677;

    public static final int mtrl_checkbox_button_icon_indeterminate_unchecked = 2131231678;

    public static final int mtrl_checkbox_button_icon_unchecked_checked = 2131231679;

    public static final int mtrl_checkbox_button_icon_unchecked_indeterminate = 2131231680;

    public static final int mtrl_checkbox_button_unchecked_checked = 2131231681;

    public static final int mtrl_dialog_background = 2131231682;

    public static final int mtrl_dropdown_arrow = 2131231683;

    public static final int mtrl_ic_arrow_drop_down = 2131231684;

    public static final int mtrl_ic_arrow_drop_up = 2131231685;

    public static final int mtrl_ic_cancel = 2131231686;

    public static final int mtrl_ic_check_mark = 2131231687;

    public static final int mtrl_ic_checkbox_checked = 2131231688;

    public static final int mtrl_ic_checkbox_unchecked = 2131231689;

    public static final int mtrl_ic_error = 2131231690;

    public static final int mtrl_ic_indeterminate = 2131231691;

    public static final int mtrl_navigation_bar_item_background = 2131231692;

    public static final int mtrl_popupmenu_background = 2131231693;

    public static final int mtrl_popupmenu_background_overlay = 2131231694;

    /**
     * The ten mtrl_switch_thumb fields take 2131231695 to 2131231704, each state name placed
     * before its combined forms: mtrl_switch_thumb_pressed at 2131231699 comes ahead of
     * _pressed_checked and _pressed_unchecked.
     */
    public static final int mtrl_switch_thumb = 2131231695;

    public static final int mtrl_switch_thumb_checked = 2131231696;

    public static final int mtrl_switch_thumb_checked_pressed = 2131231697;

    public static final int mtrl_switch_thumb_checked_unchecked = 2131231698;

    public static final int mtrl_switch_thumb_pressed = 2131231699;

    public static final int mtrl_switch_thumb_pressed_checked = 2131231700;

    public static final int mtrl_switch_thumb_pressed_unchecked = 2131231701;

    public static final int mtrl_switch_thumb_unchecked = 2131231702;

    public static final int mtrl_switch_thumb_unchecked_checked = 2131231703;

    public static final int mtrl_switch_thumb_unchecked_pressed = 2131231704;

    public static final int mtrl_switch_track = 2131231705;

    public static final int mtrl_switch_track_decoration = 2131231706;

    public static final int mtrl_tabs_default_indicator = 2131231707;

    /**
     * The bare name and its four endings hold 2131231708 to 2131231712.
     */
    public static final int multiple_rectangle_background = 2131231708;

    public static final int multiple_rectangle_background_correct = 2131231709;

    public static final int multiple_rectangle_background_default = 2131231710;

    public static final int multiple_rectangle_background_selected = 2131231711;

    public static final int multiple_rectangle_background_wrong = 2131231712;

    public static final int navigation_empty_icon = 2131231713;

    public static final int new_search_view_background = 2131231714;

    /**
     * The eleven notification_ fields run from 2131231715 to 2131231725, and
     * notify_panel_notification_icon_bg follows at 2131231726, in character order, where 'c' in
     * 'notific' sorts before 'y' in 'notify'.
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

    public static final int only_border_background = 2131231727;

    /**
     * 2131231728 through 2131231730 are unused before this field at 2131231731.
     */
    public static final int other_lang_item_baackground = 2131231731;

    /**
     * Three more numbers, 2131231732 to 2131231734, are skipped before this field at 2131231735.
     */
    public static final int pink_crystal = 2131231735;

    /**
     * The six play_ground_ fields hold 2131231736 to 2131231741.
     */
    public static final int play_ground_back_icon = 2131231736;

    public static final int play_ground_back_icon_background = 2131231737;

    public static final int play_ground_back_icon_background_pressed = 2131231738;

    public static final int play_ground_crystal_background_pressed = 2131231739;

    public static final int play_ground_crystal_icon = 2131231740;

    public static final int play_ground_crystal_icon_background = 2131231741;

    public static final int preference_list_divider_material = 2131231742;

    public static final int premium_bannar_diamond = 2131231743;

    public static final int profile_current_position = 2131231744;

    public static final int progress_track = 2131231745;

    public static final int promote_duvashi_ui_bg = 2131231746;

    /**
     * The bare name and its three endings take 2131231747 to 2131231750.
     */
    public static final int question_count_drawable = 2131231747;

    public static final int question_count_drawable_not_answered = 2131231748;

    public static final int question_count_drawable_right = 2131231749;

    public static final int question_count_drawable_wrong = 2131231750;

    public static final int question_playing_view_background = 2131231751;

    public static final int recangle_layout = 2131231752;

    /**
     * The rectangle_background fields run unbroken from 2131231753 to 2131231772;
     * rectangle_background_8dp and its three forms come ahead of the lettered endings, as digits
     * sort before letters.
     */
    public static final int rectangle_background = 2131231753;

    public static final int rectangle_background_8dp = 2131231754;

    public static final int rectangle_background_8dp_stroke = 2131231755;

    public static final int rectangle_background_8dp_transparent = 2131231756;

    public static final int rectangle_background_coming_soon = 2131231757;

    public static final int rectangle_background_coming_soon_v2 = 2131231758;

    public static final int rectangle_background_default = 2131231759;

    public static final int rectangle_background_for_learn_one_word = 2131231760;

    public static final int rectangle_background_new = 2131231761;

    public static final int rectangle_background_new_v2 = 2131231762;

    public static final int rectangle_background_premium = 2131231763;

    public static final int rectangle_background_premium_coming_soon_or_new = 2131231764;

    public static final int rectangle_background_premium_or_coming_soon = 2131231765;

    public static final int rectangle_background_premium_v2 = 2131231766;

    public static final int rectangle_background_pressed = 2131231767;

    public static final int rectangle_background_selected = 2131231768;

    public static final int rectangle_background_spelling = 2131231769;

    public static final int rectangle_background_spelling_checked = 2131231770;

    public static final int rectangle_background_spelling_default = 2131231771;

    public static final int rectangle_background_spelling_option = 2131231772;

    public static final int rectangle_bg_for_crystal_store_subscription = 2131231773;

    public static final int rectangular_corner_shape_round_gallery_inside = 2131231774;

    public static final int rectangular_corner_shape_round_transperent_inside = 2131231775;

    /**
     * Takes 2131231777 after 2131231776 goes unused, and is the last field before the
     * normeno_account_ run; values keep rising across that boundary although 'n' sorts before 'r',
     * so the numbers follow declaration order, not name order.
     */
    public static final int reload_map = 2131231777;

    /**
     * The normeno_account_ fields run without a gap from 2131231778 to 2131231903, 126 names for
     * 126 numbers. The next two fields continue the run at 2131231904 and 2131231905 under the
     * names normeno_acount_ic_photo_upload_failed and rimik_account_ic_right_arrow. Those names sit
     * where they do only because of character order.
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

    public static final int normeno_account_circular_image_background_non_selected = 2131231796;

    public static final int normeno_account_circular_image_background_selected = 2131231797;

    public static final int normeno_account_circular_progress_bar_for_progress_showing = 2131231798;

    public static final int normeno_account_circular_progress_bar_shape_for_showing_progress = 2131231799;

    public static final int normeno_account_cross_login_background = 2131231800;

    public static final int normeno_account_custom_gradiant_bottom = 2131231801;

    public static final int normeno_account_default_btn_background = 2131231802;

    public static final int normeno_account_default_propic = 2131231803;

    public static final int normeno_account_demo_flag = 2131231804;

    public static final int normeno_account_edit_profile_views_gradient = 2131231805;

    /**
     * The ten edit_text fields of this prefix take 2131231806 to 2131231815.
     */
    public static final int normeno_account_edit_text_background = 2131231806;

    public static final int normeno_account_edit_text_cursor = 2131231807;

    public static final int normeno_account_edit_text_cursor_blink = 2131231808;

    public static final int normeno_account_edit_text_error = 2131231809;

    public static final int normeno_account_edit_text_normal = 2131231810;

    public static final int normeno_account_edit_text_normal_light = 2131231811;

    public static final int normeno_account_edit_text_normal_light2 = 2131231812;

    public static final int normeno_account_edit_text_states = 2131231813;

    public static final int normeno_account_edit_text_states_light = 2131231814;

    public static final int normeno_account_edit_text_states_light2 = 2131231815;

    public static final int normeno_account_email = 2131231816;

    public static final int normeno_account_enter_name_edit_text_cursor_drawable = 2131231817;

    public static final int normeno_account_error_background = 2131231818;

    /**
     * The female pair holds 2131231819 and 2131231820, non_selected before selected; the matching
     * male pair sits far off at 2131231877 and 2131231878, so partners by name are not neighbours
     * by value.
     */
    public static final int normeno_account_female_non_selected = 2131231819;

    public static final int normeno_account_female_selected = 2131231820;

    /**
     * The four gradient_circle fields are 2131231820 plus their digit: circle1 is 2131231821 and
     * circle4 2131231824.
     */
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

    public static final int normeno_account_ic_dropdown_arrow_svg = 2131231833;

    public static final int normeno_account_ic_edit = 2131231834;

    public static final int normeno_account_ic_error_outline_black_24dp = 2131231835;

    public static final int normeno_account_ic_exclamation = 2131231836;

    public static final int normeno_account_ic_existing_account_background = 2131231837;

    public static final int normeno_account_ic_existing_account_image_top = 2131231838;

    public static final int normeno_account_ic_exposure = 2131231839;

    public static final int normeno_account_ic_failure_background = 2131231840;

    /**
     * The _auto, _off, _on and _on_new flash fields take 2131231841 to 2131231844.
     */
    public static final int normeno_account_ic_flash_auto = 2131231841;

    public static final int normeno_account_ic_flash_off = 2131231842;

    public static final int normeno_account_ic_flash_on = 2131231843;

    public static final int normeno_account_ic_flash_on_new = 2131231844;

    public static final int normeno_account_ic_gallery2 = 2131231845;

    public static final int normeno_account_ic_grid_off = 2131231846;

    public static final int normeno_account_ic_grid_on = 2131231847;

    public static final int normeno_account_ic_hdr_off = 2131231848;

    public static final int normeno_account_ic_hdr_on = 2131231849;

    public static final int normeno_account_ic_icon_facebook = 2131231850;

    public static final int normeno_account_ic_icon_facebook_blue = 2131231851;

    public static final int normeno_account_ic_key_lock = 2131231852;

    public static final int normeno_account_ic_lock = 2131231853;

    public static final int normeno_account_ic_mobile = 2131231854;

    public static final int normeno_account_ic_no_internet = 2131231855;

    public static final int normeno_account_ic_no_otp = 2131231856;

    public static final int normeno_account_ic_no_picture = 2131231857;

    public static final int normeno_account_ic_outline_camera_enhance = 2131231858;

    public static final int normeno_account_ic_outline_camera_front = 2131231859;

    public static final int normeno_account_ic_outline_camera_rear = 2131231860;

    public static final int normeno_account_ic_pin_input_page_logo_svg = 2131231861;

    public static final int normeno_account_ic_profile_row = 2131231862;

    public static final int normeno_account_ic_profile_row2 = 2131231863;

    /**
     * Takes 2131231864, one above normeno_account_ic_profile_row2, although its name would sort
     * before that one, so within this run too the values follow the order of declaration.
     */
    public static final int normeno_account_ic_normeno_logo = 2131231864;

    public static final int normeno_account_ic_set_password = 2131231865;

    public static final int normeno_account_ic_sms = 2131231866;

    public static final int normeno_account_ic_sth_went_wrong = 2131231867;

    public static final int normeno_account_ic_success_circle_svg = 2131231868;

    public static final int normeno_account_ic_take_photo = 2131231869;

    public static final int normeno_account_ic_take_picture = 2131231870;

    public static final int normeno_account_ic_tick_mark_svg = 2131231871;

    /**
     * Here, unlike the zero-padded image_cloud_ names, normeno_account_ic_timer_10 (2131231872)
     * comes before normeno_account_ic_timer_3 (2131231873). That is because '1' sorts before '3',
     * so the numbers follow the characters of the names, not the number inside them.
     */
    public static final int normeno_account_ic_timer_10 = 2131231872;

    public static final int normeno_account_ic_timer_3 = 2131231873;

    public static final int normeno_account_ic_timer_off = 2131231874;

    public static final int normeno_account_ic_visibility_off = 2131231875;

    public static final int normeno_account_ic_white_arrow2 = 2131231876;

    public static final int normeno_account_male_non_selected = 2131231877;

    public static final int normeno_account_male_selected = 2131231878;

    public static final int normeno_account_pass_lock = 2131231879;

    public static final int normeno_account_permission_rationale_dialog_corners = 2131231880;

    public static final int normeno_account_phone_number_bg = 2131231881;

    /**
     * The pin_edit_ bg, bg_error, cursor and cursor_blink fields take 2131231882 to 2131231885.
     */
    public static final int normeno_account_pin_edit_bg = 2131231882;

    public static final int normeno_account_pin_edit_bg_error = 2131231883;

    public static final int normeno_account_pin_edit_cursor = 2131231884;

    public static final int normeno_account_pin_edit_cursor_blink = 2131231885;

    public static final int normeno_account_pin_line_colors = 2131231886;

    public static final int normeno_account_place_holder_image = 2131231887;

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

    public static final int normeno_account_semi_tarnsparent_background = 2131231899;

    public static final int normeno_account_still_n_otp = 2131231900;

    public static final int normeno_account_toolbar_arrow_back = 2131231901;

    public static final int normeno_account_toolbar_bg = 2131231902;

    public static final int normeno_account_upload_profile_background = 2131231903;

    public static final int normeno_acount_ic_photo_upload_failed = 2131231904;

    public static final int rimik_account_ic_right_arrow = 2131231905;

    /**
     * After rimik_account_ic_right_arrow at 2131231905, the round_ fields take 2131231906 to
     * 2131231918, with 2131231911 and 2131231914 unused.
     */
    public static final int round_blue_background = 2131231906;

    public static final int round_circular_white_btn_bg = 2131231907;

    public static final int round_corner_bg_with_disable_outline = 2131231908;

    public static final int round_divider_background = 2131231909;

    public static final int round_green_background_2dp = 2131231910;

    public static final int round_grey_bg_state = 2131231912;

    public static final int round_red_background = 2131231913;

    /**
     * The bare name and its _16bp_radius, _30bp_radius and _state forms take 2131231915 to
     * 2131231918; '16' precedes '30' because the first digits are compared as characters, and both
     * precede 'state'.
     */
    public static final int round_white_background = 2131231915;

    public static final int round_white_background_16bp_radius = 2131231916;

    public static final int round_white_background_30bp_radius = 2131231917;

    public static final int round_white_background_state = 2131231918;

    /**
     * 2131231919 is unused; the five rounded_ fields take 2131231920 to 2131231924, after every
     * round_ field in character order, where '_' sorts before 'e'.
     */
    public static final int rounded_background_disabled = 2131231920;

    public static final int rounded_background_for_fill_gaps_with_text = 2131231921;

    public static final int rounded_background_for_learn_word_single = 2131231922;

    public static final int rounded_background_for_text_with_meaning = 2131231923;

    public static final int rounded_background_image_loading_place_holder = 2131231924;

    /**
     * 2131231925 is skipped before this field; from here four fields run to selection_band_overlay
     * at 2131231929.
     */
    public static final int sample_merchant_logo = 2131231926;

    public static final int school_place_holder = 2131231927;

    public static final int search_view_background = 2131231928;

    public static final int selection_band_overlay = 2131231929;

    /**
     * 2131231930 and 2131231931 go unused before this field at 2131231932, and 2131231933 to
     * 2131231935 after it.
     */
    public static final int session_timeout_background = 2131231932;

    public static final int solid_background = 2131231936;

    public static final int somewhat_place_holder = 2131231937;

    /**
     * Sits between unused numbers: 2131231938 before it and 2131231940 through 2131231942 after
     * it.
     */
    public static final int spinner_background = 2131231939;

    public static final int spoken_english_item_gradient_back_ground = 2131231943;

    public static final int spoken_english_onboarding_bottom_right_rounded_bg = 2131231944;

    /**
     * 2131231945 to 2131231947 are unused. The four study_item_gradient_bg fields begin at bg2, so
     * each is 2131231946 plus its digit: bg2 is 2131231948 and bg5 2131231951; no bg1 field exists
     * in this class.
     */
    public static final int study_item_gradient_bg2 = 2131231948;

    public static final int study_item_gradient_bg3 = 2131231949;

    public static final int study_item_gradient_bg4 = 2131231950;

    public static final int study_item_gradient_bg5 = 2131231951;

    public static final int study_tag_background_v2 = 2131231952;

    public static final int subscription_bg_selected = 2131231953;

    public static final int subscription_bg_selected_top_rounded = 2131231954;

    public static final int support_icon = 2131231955;

    /**
     * 2131231956 is unused; from here the fields run without a break to tooltip_frame_light at
     * 2131231965.
     */
    public static final int tab_background = 2131231957;

    public static final int tab_selected = 2131231958;

    public static final int tab_unselected = 2131231959;

    public static final int test_divider = 2131231960;

    public static final int test_level_drawable = 2131231961;

    public static final int testing_input_background = 2131231962;

    public static final int toast_background = 2131231963;

    public static final int tooltip_frame_dark = 2131231964;

    public static final int tooltip_frame_light = 2131231965;

    /**
     * Four numbers, 2131231966 through 2131231969, go unused before this field at 2131231970.
     */
    public static final int treasure_box = 2131231970;

    public static final int user_cover_photo_gradient = 2131231971;

    public static final int visa_card = 2131231972;

    public static final int visa_card_transperent = 2131231973;

    /**
     * The last and largest value, 2131231974. From the first field's 2131231006 the class spans
     * 969 numbers, of which 826 carry names. An int holds at most 2147483647, which is 16251673
     * above this value, so a literal more than that far above it would not compile as an int.
     */
    public static final int watch_add_icon_v2 = 2131231974;
}
