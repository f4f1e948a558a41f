package app.resources;

public final class LayoutIds {
    // play
    public static final int play_error_view = normeno.words.R.layout.play_error_view;
    public static final int sentence_building_output_item = normeno.words.R.layout.sentence_building_output_item;
    public static final int bottom_sheet_exit_chapter_confirmation = normeno.words.R.layout.bottom_sheet_exit_chapter_confirmation;
    public static final int fragment_crystal_info = normeno.words.R.layout.fragment_crystal_info;
    public static final int fragment_practice_result = normeno.words.R.layout.fragment_practice_result;
    public static final int learning_reward_badges_fragment = normeno.words.R.layout.learning_reward_badges_fragment;
    public static final int learning_reward_badges_row = normeno.words.R.layout.learning_reward_badges_row;
    public static final int practice_result_detail_item = normeno.words.R.layout.practice_result_detail_item;
    // play-a (issue 8: question pager, answer pages, results)
    public static final int fill_in_gap_after_listening_fragment = normeno.words.R.layout.fill_in_gap_after_listening_fragment;
    public static final int fragment_result = normeno.words.R.layout.fragment_result;
    public static final int write_after_listening_fragment = normeno.words.R.layout.write_after_listening_fragment;
    public static final int fill_the_gaps_with_sound_input_item = normeno.words.R.layout.fill_the_gaps_with_sound_input_item;
    public static final int sentence_building_input_item = normeno.words.R.layout.sentence_building_input_item;
    public static final int spelling_option_item = normeno.words.R.layout.spelling_option_item;
    public static final int fill_gaps_with_edit_text_item = normeno.words.R.layout.fill_gaps_with_edit_text_item;
    public static final int learning_grid_word_row = normeno.words.R.layout.learning_grid_word_row;
    public static final int learning_grid_word_row_back = normeno.words.R.layout.learning_grid_word_row_back;
    public static final int learning_grid_word_row_front = normeno.words.R.layout.learning_grid_word_row_front;
    public static final int fill_gaps_with_text_item = normeno.words.R.layout.fill_gaps_with_text_item;
    public static final int fill_in_the_gaps_with_sound_fragment = normeno.words.R.layout.fill_in_the_gaps_with_sound_fragment;
    public static final int fill_in_the_gaps_with_text_fragment = normeno.words.R.layout.fill_in_the_gaps_with_text_fragment;
    public static final int fragment_question_info = normeno.words.R.layout.fragment_question_info;
    public static final int highlight_words_popup = normeno.words.R.layout.highlight_words_popup;
    public static final int learning_confitm_restart_fragment = normeno.words.R.layout.learning_confitm_restart_fragment;
    public static final int learning_fragment_practice_word_list = normeno.words.R.layout.learning_fragment_practice_word_list;
    public static final int parent_questions_fragment = normeno.words.R.layout.parent_questions_fragment;
    public static final int result_badge_view = normeno.words.R.layout.result_badge_view;
    public static final int spelling_output_item = normeno.words.R.layout.spelling_output_item;
    public static final int word_meaning_item = normeno.words.R.layout.word_meaning_item;
    // account-store-settings (issues 11, 12, 13)
    public static final int learning_language_confirm_bottomsheet = normeno.words.R.layout.learning_language_confirm_bottomsheet;
    public static final int learning_language_selector_bottomsheet = normeno.words.R.layout.learning_language_selector_bottomsheet;
    public static final int learning_select_lang_row = normeno.words.R.layout.learning_select_lang_row;
    public static final int learning_fragment_learn_alphabet = normeno.words.R.layout.learning_fragment_learn_alphabet;
    public static final int activity_login = normeno.words.R.layout.activity_login;
    public static final int layout_get_crystals = normeno.words.R.layout.layout_get_crystals;
    public static final int layout_subscription_plans = normeno.words.R.layout.layout_subscription_plans;
    public static final int layout_premium_subscription_info = normeno.words.R.layout.layout_premium_subscription_info;
    public static final int fragment_payment_status = normeno.words.R.layout.fragment_payment_status;
    public static final int bottom_sheet_dialog_for_payment_method_selection = normeno.words.R.layout.bottom_sheet_dialog_for_payment_method_selection;
    public static final int fragment_crystal_store = normeno.words.R.layout.fragment_crystal_store;

    // course-play
    public static final int all_episodes_row = normeno.words.R.layout.all_episodes_row;
    public static final int custom_view_checkpoint_popup = normeno.words.R.layout.custom_view_checkpoint_popup;
    public static final int custom_view_cloud_and_plane = normeno.words.R.layout.custom_view_cloud_and_plane;
    public static final int custom_view_popup_next_level = normeno.words.R.layout.custom_view_popup_next_level;
    public static final int fragment_all_episodes = normeno.words.R.layout.fragment_all_episodes;
    public static final int fragment_episode_unlock_result = normeno.words.R.layout.fragment_episode_unlock_result;
    public static final int fragment_episode_unlocker = normeno.words.R.layout.fragment_episode_unlocker;
    public static final int fragment_spoken_english_on_boarding = normeno.words.R.layout.fragment_spoken_english_on_boarding;
    public static final int language_selection_view = normeno.words.R.layout.language_selection_view;
    public static final int layout_game_progress = normeno.words.R.layout.layout_game_progress;
    public static final int question_count_view = normeno.words.R.layout.question_count_view;
    // course (session 3)
    public static final int activity_do_not_tightly_couple_test = normeno.words.R.layout.activity_do_not_tightly_couple_test;
    public static final int bottom_sheet_not_available_chapter = normeno.words.R.layout.bottom_sheet_not_available_chapter;
    public static final int bottom_sheet_premium_chapter = normeno.words.R.layout.bottom_sheet_premium_chapter;
    public static final int custom_selector_layout = normeno.words.R.layout.custom_selector_layout;
    public static final int fragment_lessons = normeno.words.R.layout.fragment_lessons;
    public static final int fragment_pick_a_goal_bottom_sheet = normeno.words.R.layout.fragment_pick_a_goal_bottom_sheet;
    public static final int fragment_spoken_english_finished = normeno.words.R.layout.fragment_spoken_english_finished;
    public static final int fragment_spoken_english_not_finished = normeno.words.R.layout.fragment_spoken_english_not_finished;
    public static final int fragment_spoken_english_on_boarding_dovashi = normeno.words.R.layout.fragment_spoken_english_on_boarding_dovashi;
    public static final int fragment_spoken_english_parent = normeno.words.R.layout.fragment_spoken_english_parent;
    public static final int given_sentence_view = normeno.words.R.layout.given_sentence_view;
    public static final int pick_a_goal_item = normeno.words.R.layout.pick_a_goal_item;
    public static final int result_detail_item = normeno.words.R.layout.result_detail_item;
    public static final int result_level_animation_view = normeno.words.R.layout.result_level_animation_view;
    public static final int spoken_english_item = normeno.words.R.layout.spoken_english_item;
    public static final int fragment_testing_chapter = normeno.words.R.layout.fragment_testing_chapter;
    public static final int daily_goal_stat_view = normeno.words.R.layout.daily_goal_stat_view;
    public static final int all_episodes_row_v2 = normeno.words.R.layout.all_episodes_row_v2;
    public static final int game_progress_completed_button = normeno.words.R.layout.game_progress_completed_button;
    public static final int custom_view_arrow_animation = normeno.words.R.layout.custom_view_arrow_animation;
    public static final int fragment_chapter_starter = normeno.words.R.layout.fragment_chapter_starter;
    public static final int fragment_episode_unlock_failed = normeno.words.R.layout.fragment_episode_unlock_failed;
    public static final int learning_courses_not_available_viewstub = normeno.words.R.layout.learning_courses_not_available_viewstub;
    public static final int learning_courses_viewstub_scroll_view = normeno.words.R.layout.learning_courses_viewstub_scroll_view;
    public static final int promoting_duvashi_ui_layout = normeno.words.R.layout.promoting_duvashi_ui_layout;
    public static final int spoken_english_loading_state_view = normeno.words.R.layout.spoken_english_loading_state_view;
    public static final int test_fragment2 = normeno.words.R.layout.test_fragment2;

    // study-profile (issues 9, 10)
    public static final int learning_fragment_practice = normeno.words.R.layout.learning_fragment_practice;
    public static final int write_from_opposite_language_fragment = normeno.words.R.layout.write_from_opposite_language_fragment;
    public static final int learning_card_stack_row = normeno.words.R.layout.learning_card_stack_row;
    public static final int learning_card_stack_row_back = normeno.words.R.layout.learning_card_stack_row_back;
    public static final int learning_card_stack_row_front = normeno.words.R.layout.learning_card_stack_row_front;
    public static final int learning_mcq_row = normeno.words.R.layout.learning_mcq_row;
    public static final int currently_studying_item_v2 = normeno.words.R.layout.currently_studying_item_v2;
    public static final int fragment_invite_friends = normeno.words.R.layout.fragment_invite_friends;
    public static final int fragment_user_profile = normeno.words.R.layout.fragment_user_profile;
    public static final int gre_words_study_items_parent_v2 = normeno.words.R.layout.gre_words_study_items_parent_v2;
    public static final int gre_words_study_items_v2 = normeno.words.R.layout.gre_words_study_items_v2;
    public static final int layout_all_badges_item = normeno.words.R.layout.layout_all_badges_item;
    public static final int layout_all_badges_view_stub = normeno.words.R.layout.layout_all_badges_view_stub;
    public static final int layout_user_profile_stats_v2 = normeno.words.R.layout.layout_user_profile_stats_v2;
    public static final int layout_users_progress_in_different_sections = normeno.words.R.layout.layout_users_progress_in_different_sections;
    public static final int learning_alphabet_vh_items = normeno.words.R.layout.learning_alphabet_vh_items;
    public static final int learning_alphabet_vh_speed = normeno.words.R.layout.learning_alphabet_vh_speed;
    public static final int learning_alphabet_vh_title = normeno.words.R.layout.learning_alphabet_vh_title;
    public static final int learning_common_toolbar = normeno.words.R.layout.learning_common_toolbar;
    public static final int learning_common_toolbar_v2 = normeno.words.R.layout.learning_common_toolbar_v2;
    public static final int learning_fragment_reading_material_list = normeno.words.R.layout.learning_fragment_reading_material_list;
    public static final int learning_garrabex = normeno.words.R.layout.learning_garrabex;
    public static final int learning_leader_board_fragment_v2 = normeno.words.R.layout.learning_leader_board_fragment_v2;
    public static final int learning_leaderboard_viewholder = normeno.words.R.layout.learning_leaderboard_viewholder;
    public static final int learning_pick_image_from_bottomsheet = normeno.words.R.layout.learning_pick_image_from_bottomsheet;
    public static final int learning_pick_image_from_bottomsheet_row = normeno.words.R.layout.learning_pick_image_from_bottomsheet_row;
    public static final int learning_reading_material_title = normeno.words.R.layout.learning_reading_material_title;
    public static final int learning_rma_details_dialog = normeno.words.R.layout.learning_rma_details_dialog;
    public static final int learning_rma_loading = normeno.words.R.layout.learning_rma_loading;
    public static final int learning_see_all_badges = normeno.words.R.layout.learning_see_all_badges;
    public static final int learning_see_all_badges_item = normeno.words.R.layout.learning_see_all_badges_item;
    public static final int learning_share_badge = normeno.words.R.layout.learning_share_badge;
    public static final int learning_study_fragment = normeno.words.R.layout.learning_study_fragment;
    public static final int learning_view_badge_with_count = normeno.words.R.layout.learning_view_badge_with_count;
    public static final int lesson_study_parent_fragment = normeno.words.R.layout.lesson_study_parent_fragment;
    public static final int lets_start_studying_item_v2 = normeno.words.R.layout.lets_start_studying_item_v2;
    public static final int loading_state_view = normeno.words.R.layout.loading_state_view;
    public static final int reading_materials_item = normeno.words.R.layout.reading_materials_item;
    public static final int study_more_fragment = normeno.words.R.layout.study_more_fragment;
    public static final int study_more_tab_item = normeno.words.R.layout.study_more_tab_item;
    public static final int study_tab_recycler_item = normeno.words.R.layout.study_tab_recycler_item;
    public static final int toolbar_with_back = normeno.words.R.layout.toolbar_with_back;
    public static final int user_rank_item = normeno.words.R.layout.user_rank_item;
    public static final int learning_remaing_badges_count = normeno.words.R.layout.learning_remaing_badges_count;

    // dict-translate (issues 5, 6)
    public static final int fragment_learning_dictionary = normeno.words.R.layout.fragment_learning_dictionary;
    public static final int bottom_sheet_download_dictionary_data = normeno.words.R.layout.bottom_sheet_download_dictionary_data;
    public static final int continuing_spoken_english_item_v2 = normeno.words.R.layout.continuing_spoken_english_item_v2;
    public static final int custom_select_item = normeno.words.R.layout.custom_select_item;
    public static final int learning_fragment_sydelix = normeno.words.R.layout.learning_fragment_sydelix;
    public static final int lets_start_spoken_english_item_v2 = normeno.words.R.layout.lets_start_spoken_english_item_v2;

    // play-b (issue 8: question pages)
    public static final int learn_one_word_fragment = normeno.words.R.layout.learn_one_word_fragment;
    public static final int learn_one_word_item = normeno.words.R.layout.learn_one_word_item;
    public static final int learn_one_word_item_alternate = normeno.words.R.layout.learn_one_word_item_alternate;
    public static final int text_with_meaning_item = normeno.words.R.layout.text_with_meaning_item;
    public static final int fragment_learn_from_images = normeno.words.R.layout.fragment_learn_from_images;
    public static final int learn_multiple_word = normeno.words.R.layout.learn_multiple_word;
    public static final int learn_multiple_word_item = normeno.words.R.layout.learn_multiple_word_item;
    public static final int learn_spelling_fragment = normeno.words.R.layout.learn_spelling_fragment;
    public static final int learn_sentence_building_fragment = normeno.words.R.layout.learn_sentence_building_fragment;
    public static final int speak_english_sentence_fragment = normeno.words.R.layout.speak_english_sentence_fragment;
    public static final int speak_after_listening_fragment = normeno.words.R.layout.speak_after_listening_fragment;
    // mapper (issue 14: the layouts the data-binding mappers map)
    public static final int continuing_soken_english_item = normeno.words.R.layout.continuing_soken_english_item;
    public static final int layout_user_profile_stats = normeno.words.R.layout.layout_user_profile_stats;
    public static final int learning_bottom_sheet_open_settings_to_give_permission = normeno.words.R.layout.learning_bottom_sheet_open_settings_to_give_permission;
    public static final int learning_leaderboard_base_fragment = normeno.words.R.layout.learning_leaderboard_base_fragment;
    public static final int learning_leaderboard_fragment = normeno.words.R.layout.learning_leaderboard_fragment;
    public static final int lets_start_soken_english_item = normeno.words.R.layout.lets_start_soken_english_item;
    public static final int view_answer_state = normeno.words.R.layout.view_answer_state;
    // (the three below are laid out on branch playa)
    // lead: fields two merges dropped
}
