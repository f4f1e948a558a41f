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
    // account-store-settings (issues 11, 12, 13)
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

    // study-profile (issues 9, 10)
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
}
