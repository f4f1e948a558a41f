/*
 * Declares a table of named int constants and nothing else: no methods, no instance state and no
 * initialisation order to respect. Other code reads the fields directly as ClassName.field. Each
 * field is a static final int set from a literal, so Java treats it as a compile-time constant.
 * The compiler copies the number into every class that reads the field, so changing a value here
 * has no effect on a caller until that caller is recompiled too. The values rise strictly from the
 * first field to the last, and no two fields share a value.
 */
package app.resources2;

/**
 * Marked final so no subclass can add or shadow entries. It holds only constants, so readers never
 * need an instance, and the class keeps no mutable state that threads could race on.
 */
public final class StringIds {
  /**
   * 2131951619 is the smallest value in the table. Every later field holds a larger number, so
   * sorting the fields by value gives the same order as the file.
   */
  public static final int a_z=2131951619;

  /**
   * The 27 abc_ fields from here to abc_toolbar_collapse_description hold the unbroken run
   * 2131951621 to 2131951647, one step apart in declaration order. Because they are constant
   * variables, they may be used as switch case labels, and the compiler would reject a switch that
   * listed two of them if they ever shared a value.
   */
  public static final int abc_action_bar_home_description=2131951621;

  public static final int abc_action_bar_up_description=2131951622;

  public static final int abc_action_menu_overflow_description=2131951623;

  public static final int abc_action_mode_done=2131951624;

  public static final int abc_activity_chooser_view_see_all=2131951625;

  public static final int abc_activitychooserview_choose_application=2131951626;

  public static final int abc_capital_off=2131951627;

  public static final int abc_capital_on=2131951628;

  public static final int abc_menu_alt_shortcut_label=2131951629;

  public static final int abc_menu_ctrl_shortcut_label=2131951630;

  public static final int abc_menu_delete_shortcut_label=2131951631;

  public static final int abc_menu_enter_shortcut_label=2131951632;

  public static final int abc_menu_function_shortcut_label=2131951633;

  public static final int abc_menu_meta_shortcut_label=2131951634;

  public static final int abc_menu_shift_shortcut_label=2131951635;

  public static final int abc_menu_space_shortcut_label=2131951636;

  public static final int abc_menu_sym_shortcut_label=2131951637;

  public static final int abc_prepend_shortcut_label=2131951638;

  public static final int abc_search_hint=2131951639;

  public static final int abc_searchview_description_clear=2131951640;

  public static final int abc_searchview_description_query=2131951641;

  public static final int abc_searchview_description_search=2131951642;

  public static final int abc_searchview_description_submit=2131951643;

  public static final int abc_searchview_description_voice=2131951644;

  public static final int abc_shareactionprovider_share_with=2131951645;

  public static final int abc_shareactionprovider_share_with_application=2131951646;

  public static final int abc_toolbar_collapse_description=2131951647;

  /**
   * The sequence jumps here from 2131951647 to 2131951667, a gap of 20. Code must not find a
   * neighbouring entry by adding or subtracting 1: abc_toolbar_collapse_description + 1 is
   * 2131951648, which no field holds.
   */
  public static final int androidx_startup=2131951667;

  public static final int appbar_scrolling_view_behavior=2131951676;

  /**
   * bangla (2131951699) and english (2131951858) are separate constants with different values. A
   * plain == comparison tells them apart, and neither field depends on the other.
   */
  public static final int bangla=2131951699;

  public static final int bottom_sheet_behavior=2131951702;

  public static final int bottomsheet_action_collapse=2131951703;

  public static final int bottomsheet_action_expand=2131951704;

  public static final int bottomsheet_action_expand_halfway=2131951705;

  public static final int bottomsheet_drag_handle_clicked=2131951706;

  public static final int bottomsheet_drag_handle_content_description=2131951707;

  public static final int character_counter_content_description=2131951726;

  public static final int character_counter_overflowed_content_description=2131951727;

  public static final int character_counter_pattern=2131951728;

  public static final int clear_text_end_icon_content_description=2131951732;

  /**
   * The 18 common_ fields from here to common_signin_button_text_long hold the unbroken run
   * 2131951760 to 2131951777. Inside this run, and only here, moving one step in value moves one
   * field down the file.
   */
  public static final int common_google_play_services_enable_button=2131951760;

  public static final int common_google_play_services_enable_text=2131951761;

  public static final int common_google_play_services_enable_title=2131951762;

  public static final int common_google_play_services_install_button=2131951763;

  public static final int common_google_play_services_install_text=2131951764;

  public static final int common_google_play_services_install_title=2131951765;

  public static final int common_google_play_services_notification_channel_name=2131951766;

  public static final int common_google_play_services_notification_ticker=2131951767;

  public static final int common_google_play_services_unknown_issue=2131951768;

  public static final int common_google_play_services_unsupported_text=2131951769;

  public static final int common_google_play_services_update_button=2131951770;

  public static final int common_google_play_services_update_text=2131951771;

  public static final int common_google_play_services_update_title=2131951772;

  public static final int common_google_play_services_updating_text=2131951773;

  public static final int common_google_play_services_wear_update_text=2131951774;

  public static final int common_open_on_phone=2131951775;

  public static final int common_signin_button_text=2131951776;

  public static final int common_signin_button_text_long=2131951777;

  /**
   * Three fields end in _theme_preference_value: dark at 2131951822, light at 2131952275 (declared
   * further down) and system at 2131952576 plus 200, that is 2131952776. Their values are all
   * different, so code that picks one of the three can switch on the value without the cases
   * colliding.
   */
  public static final int dark_theme_preference_value=2131951822;

  public static final int dictionary_search_string=2131951841;

  public static final int duvashi_mixpanel_project_token=2131951854;

  public static final int english=2131951858;

  public static final int enter_word_or_sentence=2131951865;

  public static final int error_a11y_label=2131951867;

  public static final int error_icon_content_description=2131951868;

  /**
   * The 53 exo_ fields from here to exo_track_unknown hold the unbroken run 2131951872 to
   * 2131951924 in declaration order. The controls, download, item and track entries follow each
   * other with no gaps between them.
   */
  public static final int exo_controls_cc_disabled_description=2131951872;

  public static final int exo_controls_cc_enabled_description=2131951873;

  public static final int exo_controls_custom_playback_speed=2131951874;

  public static final int exo_controls_fastforward_description=2131951875;

  public static final int exo_controls_fullscreen_enter_description=2131951876;

  public static final int exo_controls_fullscreen_exit_description=2131951877;

  public static final int exo_controls_hide=2131951878;

  public static final int exo_controls_next_description=2131951879;

  public static final int exo_controls_overflow_hide_description=2131951880;

  public static final int exo_controls_overflow_show_description=2131951881;

  public static final int exo_controls_pause_description=2131951882;

  public static final int exo_controls_play_description=2131951883;

  public static final int exo_controls_playback_speed=2131951884;

  public static final int exo_controls_previous_description=2131951885;

  public static final int exo_controls_repeat_all_description=2131951886;

  public static final int exo_controls_repeat_off_description=2131951887;

  public static final int exo_controls_repeat_one_description=2131951888;

  public static final int exo_controls_rewind_description=2131951889;

  public static final int exo_controls_seek_bar_description=2131951890;

  public static final int exo_controls_settings_description=2131951891;

  public static final int exo_controls_show=2131951892;

  public static final int exo_controls_shuffle_off_description=2131951893;

  public static final int exo_controls_shuffle_on_description=2131951894;

  public static final int exo_controls_stop_description=2131951895;

  public static final int exo_controls_time_placeholder=2131951896;

  public static final int exo_controls_vr_description=2131951897;

  /**
   * The exo_download_ entries take nine consecutive values, 2131951898 to 2131951906, and end at
   * exo_download_removing. exo_item_list follows at 2131951907, so this run has no gap on either
   * side.
   */
  public static final int exo_download_completed=2131951898;

  public static final int exo_download_description=2131951899;

  public static final int exo_download_downloading=2131951900;

  public static final int exo_download_failed=2131951901;

  public static final int exo_download_notification_channel_name=2131951902;

  public static final int exo_download_paused=2131951903;

  public static final int exo_download_paused_for_network=2131951904;

  public static final int exo_download_paused_for_wifi=2131951905;

  public static final int exo_download_removing=2131951906;

  public static final int exo_item_list=2131951907;

  /**
   * The exo_track_ and exo_track_selection_ fields are interleaved in alphabetical order, not
   * grouped by prefix. For example, exo_track_role_supplementary is 2131951914,
   * exo_track_selection_auto is 2131951915 and exo_track_stereo is 2131951920.
   */
  public static final int exo_track_bitrate=2131951908;

  public static final int exo_track_mono=2131951909;

  public static final int exo_track_resolution=2131951910;

  public static final int exo_track_role_alternate=2131951911;

  public static final int exo_track_role_closed_captions=2131951912;

  public static final int exo_track_role_commentary=2131951913;

  public static final int exo_track_role_supplementary=2131951914;

  public static final int exo_track_selection_auto=2131951915;

  public static final int exo_track_selection_none=2131951916;

  public static final int exo_track_selection_title_audio=2131951917;

  public static final int exo_track_selection_title_text=2131951918;

  public static final int exo_track_selection_title_video=2131951919;

  public static final int exo_track_stereo=2131951920;

  public static final int exo_track_surround=2131951921;

  public static final int exo_track_surround_5_point_1=2131951922;

  public static final int exo_track_surround_7_point_1=2131951923;

  public static final int exo_track_unknown=2131951924;

  /**
   * After exo_track_unknown (2131951924) the values skip to 2131951929. From here onward, entries
   * become sparse again, so nearby fields cannot be reached by a fixed offset.
   */
  public static final int exposed_dropdown_menu_content_description=2131951929;

  public static final int fab_transformation_scrim_behavior=2131951930;

  public static final int fab_transformation_sheet_behavior=2131951931;

  public static final int fcm_fallback_notification_channel_label=2131951934;

  public static final int hide_bottom_view_on_scroll_behavior=2131951969;

  /**
   * The icon_ fields are not contiguous. icon_arrow_right and icon_arrow_right_small are adjacent
   * at 2131951982 and 2131951983, but icon_content_description jumps to 2131951989 and icon_search
   * to 2131952008.
   */
  public static final int icon_arrow_right=2131951982;

  public static final int icon_arrow_right_small=2131951983;

  public static final int icon_content_description=2131951989;

  public static final int icon_search=2131952008;

  public static final int item_view_role_description=2131952034;

  /**
   * The two language_*_preference_value fields are adjacent, at 2131952038 and 2131952039. They
   * are still separate constants, and code should compare against the named field, not rely on the
   * +1 relation.
   */
  public static final int language_bengali_preference_value=2131952038;

  public static final int language_english_preference_value=2131952039;

  public static final int lets_setup=2131952272;

  /**
   * light_theme_preference_value is 2131952275. It is separated by hundreds from both dark
   * (2131951822) and system (2131952776), even though the three share a suffix.
   */
  public static final int light_theme_preference_value=2131952275;

  /**
   * The 11 m3_sys_motion_easing_ fields hold the unbroken run 2131952287 to 2131952297.
   * magic_translate continues the count at 2131952298 even though its name has a different prefix.
   */
  public static final int m3_sys_motion_easing_emphasized=2131952287;

  public static final int m3_sys_motion_easing_emphasized_accelerate=2131952288;

  public static final int m3_sys_motion_easing_emphasized_decelerate=2131952289;

  public static final int m3_sys_motion_easing_emphasized_path_data=2131952290;

  public static final int m3_sys_motion_easing_legacy=2131952291;

  public static final int m3_sys_motion_easing_legacy_accelerate=2131952292;

  public static final int m3_sys_motion_easing_legacy_decelerate=2131952293;

  public static final int m3_sys_motion_easing_linear=2131952294;

  public static final int m3_sys_motion_easing_standard=2131952295;

  public static final int m3_sys_motion_easing_standard_accelerate=2131952296;

  public static final int m3_sys_motion_easing_standard_decelerate=2131952297;

  public static final int magic_translate=2131952298;

  /**
   * The 22 material_ fields from here to material_timepicker_text_input_mode_description hold the
   * unbroken run 2131952304 to 2131952325. Alphabetical order places the clock, hour, minute,
   * motion, slider and timepicker entries in that sequence.
   */
  public static final int material_clock_display_divider=2131952304;

  public static final int material_clock_toggle_content_description=2131952305;

  public static final int material_hour_24h_suffix=2131952306;

  public static final int material_hour_selection=2131952307;

  public static final int material_hour_suffix=2131952308;

  public static final int material_minute_selection=2131952309;

  public static final int material_minute_suffix=2131952310;

  public static final int material_motion_easing_accelerated=2131952311;

  public static final int material_motion_easing_decelerated=2131952312;

  public static final int material_motion_easing_emphasized=2131952313;

  public static final int material_motion_easing_linear=2131952314;

  public static final int material_motion_easing_standard=2131952315;

  public static final int material_slider_range_end=2131952316;

  public static final int material_slider_range_start=2131952317;

  public static final int material_slider_value=2131952318;

  public static final int material_timepicker_am=2131952319;

  public static final int material_timepicker_clock_mode_description=2131952320;

  public static final int material_timepicker_hour=2131952321;

  public static final int material_timepicker_minute=2131952322;

  public static final int material_timepicker_pm=2131952323;

  public static final int material_timepicker_select_time=2131952324;

  public static final int material_timepicker_text_input_mode_description=2131952325;

  /**
   * mixpanel_project_token (2131952331) and duvashi_mixpanel_project_token (2131951854) are
   * separate constants with different values. Changing one leaves the other as it was.
   */
  public static final int mixpanel_project_token=2131952331;

  /**
   * The 62 mtrl_ fields from here to mtrl_timepicker_cancel and mtrl_timepicker_confirm hold the
   * unbroken run 2131952337 to 2131952398. This is the longest contiguous block in the table.
   */
  public static final int mtrl_badge_numberless_content_description=2131952337;

  public static final int mtrl_checkbox_button_icon_path_checked=2131952338;

  public static final int mtrl_checkbox_button_icon_path_group_name=2131952339;

  public static final int mtrl_checkbox_button_icon_path_indeterminate=2131952340;

  public static final int mtrl_checkbox_button_icon_path_name=2131952341;

  public static final int mtrl_checkbox_button_path_checked=2131952342;

  public static final int mtrl_checkbox_button_path_group_name=2131952343;

  public static final int mtrl_checkbox_button_path_name=2131952344;

  public static final int mtrl_checkbox_button_path_unchecked=2131952345;

  public static final int mtrl_checkbox_state_description_checked=2131952346;

  public static final int mtrl_checkbox_state_description_indeterminate=2131952347;

  public static final int mtrl_checkbox_state_description_unchecked=2131952348;

  public static final int mtrl_chip_close_icon_content_description=2131952349;

  public static final int mtrl_exceed_max_badge_number_content_description=2131952350;

  public static final int mtrl_exceed_max_badge_number_suffix=2131952351;

  /**
   * The mtrl_picker_ entries start at 2131952352 and end with mtrl_picker_toggle_to_year_selection
   * at 2131952388, 37 consecutive values with no gaps.
   */
  public static final int mtrl_picker_a11y_next_month=2131952352;

  public static final int mtrl_picker_a11y_prev_month=2131952353;

  public static final int mtrl_picker_announce_current_range_selection=2131952354;

  public static final int mtrl_picker_announce_current_selection=2131952355;

  public static final int mtrl_picker_announce_current_selection_none=2131952356;

  public static final int mtrl_picker_cancel=2131952357;

  public static final int mtrl_picker_confirm=2131952358;

  public static final int mtrl_picker_date_header_selected=2131952359;

  public static final int mtrl_picker_date_header_title=2131952360;

  public static final int mtrl_picker_date_header_unselected=2131952361;

  public static final int mtrl_picker_day_of_week_column_header=2131952362;

  public static final int mtrl_picker_end_date_description=2131952363;

  public static final int mtrl_picker_invalid_format=2131952364;

  public static final int mtrl_picker_invalid_format_example=2131952365;

  public static final int mtrl_picker_invalid_format_use=2131952366;

  public static final int mtrl_picker_invalid_range=2131952367;

  public static final int mtrl_picker_navigate_to_current_year_description=2131952368;

  public static final int mtrl_picker_navigate_to_year_description=2131952369;

  public static final int mtrl_picker_out_of_range=2131952370;

  public static final int mtrl_picker_range_header_only_end_selected=2131952371;

  public static final int mtrl_picker_range_header_only_start_selected=2131952372;

  public static final int mtrl_picker_range_header_selected=2131952373;

  public static final int mtrl_picker_range_header_title=2131952374;

  public static final int mtrl_picker_range_header_unselected=2131952375;

  public static final int mtrl_picker_save=2131952376;

  public static final int mtrl_picker_start_date_description=2131952377;

  public static final int mtrl_picker_text_input_date_hint=2131952378;

  public static final int mtrl_picker_text_input_date_range_end_hint=2131952379;

  public static final int mtrl_picker_text_input_date_range_start_hint=2131952380;

  public static final int mtrl_picker_text_input_day_abbr=2131952381;

  public static final int mtrl_picker_text_input_month_abbr=2131952382;

  public static final int mtrl_picker_text_input_year_abbr=2131952383;

  public static final int mtrl_picker_today_description=2131952384;

  public static final int mtrl_picker_toggle_to_calendar_input_mode=2131952385;

  public static final int mtrl_picker_toggle_to_day_selection=2131952386;

  public static final int mtrl_picker_toggle_to_text_input_mode=2131952387;

  public static final int mtrl_picker_toggle_to_year_selection=2131952388;

  /**
   * The mtrl_switch_ entries follow straight after the picker block, from 2131952389 to
   * 2131952396. The two mtrl_timepicker_ fields then take 2131952397 and 2131952398.
   */
  public static final int mtrl_switch_thumb_group_name=2131952389;

  public static final int mtrl_switch_thumb_path_checked=2131952390;

  public static final int mtrl_switch_thumb_path_morphing=2131952391;

  public static final int mtrl_switch_thumb_path_name=2131952392;

  public static final int mtrl_switch_thumb_path_pressed=2131952393;

  public static final int mtrl_switch_thumb_path_unchecked=2131952394;

  public static final int mtrl_switch_track_decoration_path=2131952395;

  public static final int mtrl_switch_track_path=2131952396;

  public static final int mtrl_timepicker_cancel=2131952397;

  public static final int mtrl_timepicker_confirm=2131952398;

  /**
   * password_toggle_content_description (2131952451) and the four path_password_ fields after it
   * form one run of five values, 2131952451 to 2131952455.
   */
  public static final int password_toggle_content_description=2131952451;

  public static final int path_password_eye=2131952452;

  public static final int path_password_eye_mask_strike_through=2131952453;

  public static final int path_password_eye_mask_visible=2131952454;

  public static final int path_password_strike_through=2131952455;

  /**
   * The two preference_key_ fields are adjacent, at 2131952488 and 2131952489. Callers that need
   * the language key or the theme key read each field by name.
   */
  public static final int preference_key_dictionary_language=2131952488;

  public static final int preference_key_dictionary_theme=2131952489;

  public static final int q=2131952513;

  /**
   * The 38 query_ fields from here to query_wordmeaningmodels_where_words_in hold the unbroken run
   * 2131952514 to 2131952551, one value per field in alphabetical order. Adding a field would move
   * a value only after recompiling, and callers inline the old numbers until they are rebuilt.
   */
  public static final int query_antonym_index=2131952514;

  public static final int query_b2e_index=2131952515;

  public static final int query_b2e_index_bangla=2131952516;

  public static final int query_count_gre_progress=2131952517;

  public static final int query_count_main_list_progress=2131952518;

  public static final int query_count_topic_progress=2131952519;

  public static final int query_english_word_id=2131952520;

  public static final int query_english_words_for_bookmarks=2131952521;

  public static final int query_learn_word_today_by_topic=2131952522;

  public static final int query_learn_word_today_gre=2131952523;

  public static final int query_learn_word_today_main_list=2131952524;

  public static final int query_list_entries=2131952525;

  public static final int query_paged_gre_words=2131952526;

  /**
   * query_paged_gre_words_v2 (2131952527) sits one above query_paged_gre_words (2131952526). The
   * two are independent constants, so moving a caller between them means changing which field it
   * names.
   */
  public static final int query_paged_gre_words_v2=2131952527;

  public static final int query_paged_topic_words=2131952528;

  public static final int query_paged_words=2131952529;

  /**
   * query_paged_words_v2 is 2131952530, directly after query_paged_words at 2131952529. It follows
   * the same alphabetical placement as the gre pair above it.
   */
  public static final int query_paged_words_v2=2131952530;

  public static final int query_random_words=2131952531;

  public static final int query_single_word=2131952532;

  public static final int query_topic_word=2131952533;

  public static final int query_topic_word_and_search=2131952534;

  public static final int query_topic_word_and_search_with_main_meaning=2131952535;

  public static final int query_topics=2131952536;

  public static final int query_topics_with_search=2131952537;

  public static final int query_types_index=2131952538;

  public static final int query_types_index_bangla=2131952539;

  public static final int query_word_details=2131952540;

  public static final int query_word_details_bangla=2131952541;

  public static final int query_word_id=2131952542;

  public static final int query_word_meaning=2131952543;

  public static final int query_word_meaning_bangla=2131952544;

  /**
   * The four word-search variants take four consecutive values: plain 2131952545, bangla
   * 2131952546, bangla_pagination 2131952547 and pagination 2131952548. They are ordered by name,
   * not grouped by feature.
   */
  public static final int query_word_search=2131952545;

  public static final int query_word_search_bangla=2131952546;

  public static final int query_word_search_bangla_pagination=2131952547;

  public static final int query_word_search_pagination=2131952548;

  public static final int query_word_search_sugg=2131952549;

  public static final int query_word_search_with_main_meaning=2131952550;

  public static final int query_wordmeaningmodels_where_words_in=2131952551;

  /**
   * After the query_ block ends at 2131952551 the values jump to 2131952710. The search_ entries
   * and searchview_ entries then fill 2131952710 to 2131952713.
   */
  public static final int search_menu_title=2131952710;

  public static final int searchbar_scrolling_view_behavior=2131952711;

  public static final int searchview_clear_text_content_description=2131952712;

  public static final int searchview_navigation_content_description=2131952713;

  /**
   * side_sheet_accessibility_pane_title and side_sheet_behavior are adjacent at 2131952725 and
   * 2131952726. status_bar_notification_info_overflow follows at 2131952752 after a gap.
   */
  public static final int side_sheet_accessibility_pane_title=2131952725;

  public static final int side_sheet_behavior=2131952726;

  public static final int status_bar_notification_info_overflow=2131952752;

  public static final int system_theme_preference_value=2131952776;

  /**
   * The translate fields are 2131952799 and 2131952800, then translate_subtitle at 2131952802. The
   * value 2131952801 between them belongs to no field here.
   */
  public static final int translate=2131952799;

  public static final int translate_anywhere=2131952800;

  /**
   * 2131952802 is the largest value in the table. It still fits in a signed int with 15530845 to
   * spare below Integer.MAX_VALUE (2147483647), so every field is positive and none overflows.
   */
  public static final int translate_subtitle=2131952802;
}
