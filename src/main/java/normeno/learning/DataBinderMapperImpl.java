/*
 * Turns inflated Android data binding layouts into binding objects for this module. A layout
 * resource id from LayoutIds is first translated through codeByViewId into a local code between 1
 * and 105, and that code selects the binding class to construct. getDataBinder reads the root
 * view's tag and routes the code to one of three bind methods in blocks of 50. Each case then
 * checks that the tag names the same layout before building the binding, and throws on a mismatch.
 * The View[] overload serves the five layouts whose bindings accept a view array. getLayoutId
 * works in the reverse direction, from tag string to resource id, through the lazily built
 * LayoutIdLookup map, while collectDependencies names three further mappers.
 */
package normeno.learning;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.resources.LayoutIds;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import ui.binding.AllBadgesBinding;
import ui.binding.ArrowsBinding;
import ui.binding.BadgeCountBinding;
import ui.binding.CardBackBindingImpl;
import ui.binding.ChapterFlagBinding;
import ui.binding.CheckableTextBinding;
import ui.binding.CloudAndPlaneBindingImpl;
import ui.binding.CommonToolbarCardBinding;
import ui.binding.ConfirmDialogBindingImpl;
import ui.binding.ConfirmRestartFragmentBindingImpl;
import ui.binding.CrystalInfoBinding;
import ui.binding.ReadingMaterialListBindingImpl;
import ui.binding.CrystalTabsBindingImpl;
import ui.binding.CrystalViewBinding;
import ui.binding.CustomViewPopupNextLevelBindingImpl;
import ui.binding.DailyGoalBinding;
import ui.binding.DailyGoalStatViewBindingImpl;
import ui.binding.DriveItemBindingImpl;
import ui.binding.EmptyListBindingImpl;
import ui.binding.EpisodeUnlockerBindingImpl;
import ui.binding.ErrorRetryBinding;
import ui.binding.ErrorRetryBindingImpl;
import ui.binding.ErrorViewBinding;
import ui.binding.FillGapsWithEditTextBindingImpl;
import ui.binding.FrontFaceBinding;
import ui.binding.FrontTextBinding;
import ui.binding.GameLevelBinding;
import ui.binding.ChapterStarterFragmentBindingImpl;
import ui.binding.GameResultBindingImpl;
import ui.binding.GivenSentenceBinding;
import ui.binding.GivenWordInputListBinding;
import ui.binding.GivenWordListBindingImpl;
import ui.binding.HeaderCardBinding;
import ui.binding.ImageTitleItemBinding;
import ui.binding.InfiniteCloudsScenarioBinding;
import ui.binding.IncludedRecyclerBinding;
import ui.binding.InviteFriendsBindingImpl;
import ui.binding.LearnMultipleWordItemBindingImpl;
import ui.binding.LearningCardBindingImpl;
import ui.binding.LearningCardStackBindingImpl;
import ui.binding.LearningCarouselBinding;
import ui.binding.LearningFragmentPracticeBindingImpl;
import ui.binding.LearningGridWordBindingImpl;
import ui.binding.LearningMcqRowBindingImpl;
import ui.binding.LearningSeeAllBadgesBindingImpl;
import ui.binding.LessonCardBinding;
import ui.binding.LessonExplanationBinding;
import ui.binding.LetterBinding;
import ui.binding.LevelItemBinding;
import ui.binding.LevelStarsBinding;
import ui.binding.ListItemBinding;
import ui.binding.ListWithEmptyStateBindingImpl;
import ui.binding.MicrophoneCardBindingImpl;
import ui.binding.NextEpisodeBinding;
import ui.binding.NumberedTitleBinding;
import ui.binding.OpenSettingsBottomSheetBindingImpl;
import ui.binding.ParentQuestionsFragmentBindingImpl;
import ui.binding.PhotoOptionsBindingImpl;
import ui.binding.PracticeResultContentBinding;
import ui.binding.CrystalRewardsBinding;
import ui.binding.ProfileFragmentBinding;
import ui.binding.ProgressCardBindingImpl;
import ui.binding.QuestionBindingImpl;
import ui.binding.QuestionHintsBinding;
import ui.binding.QuestionOptionsBinding;
import ui.binding.RankGainedItemBinding;
import ui.binding.ReadingMaterialsBindingImpl;
import ui.binding.RecyclerTitleCrossBinding;
import ui.binding.ResultExplanationBinding;
import ui.binding.ResultFragmentDetailedBinding;
import ui.binding.ResultScreenBindingImpl;
import ui.binding.RetryErrorBinding;
import ui.binding.ScrollableOptionsBinding;
import ui.binding.ShadowButtonBindingImpl;
import ui.binding.SingleTextBinding;
import ui.binding.SingleTextBindingImpl;
import ui.binding.SkillProgressBinding;
import ui.binding.SoundInputBinding;
import ui.binding.SpeedPickerBindingImpl;
import ui.binding.SpellingOptionItemBindingImpl;
import ui.binding.SpokenEnglishCardBinding;
import ui.binding.LearningFragmentSydelixBindingImpl;
import ui.binding.StartCardBinding;
import ui.binding.StatusCardBinding;
import ui.binding.StatusItemBinding;
import ui.binding.StoreFragmentBindingImpl;
import ui.binding.TestingChapterBindingImpl;
import ui.binding.TextWithMeaningBinding;
import ui.binding.WordMeaningItemBindingImpl;
import ui.binding.TextWithMeaningBindingImpl;
import ui.binding.TitleIconBinding;
import ui.binding.TitleTimeBinding;
import ui.binding.ToolbarBinding;
import ui.binding.ToolbarBindingImpl;
import ui.binding.ToolbarTabsBinding;
import ui.binding.ToolbarTabsRecyclerBinding;
import ui.binding.TopicCardBinding;
import ui.binding.TreasureBannerBinding;
import ui.binding.UserLevelBindingImpl;
import ui.binding.UserProgressInfoBindingImpl;
import ui.binding.WordInputBinding;
import ui.binding.WordListFragmentBindingImpl;
import ui.binding.WordStudyListBindingImpl;
import ui.binding.WorldMapBinding;
import ui.binding.WriteFromOppositeLanguageFragmentBindingImpl;

/**
 * Holds no instance fields; every lookup goes through static tables, so all instances behave
 * identically and can be created freely, as collectDependencies does for the other mappers it
 * lists.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local layout codes. Each constant equals the literal its layout receives in the static block
   * below, and the codes run from 1 to 105 in the same order as the tag names. getDataBinder
   * splits them by (code - 1) / 50, so renumbering a code across 50 or 100 also moves its case
   * into a different bind method.
   */
  private static final int LAYOUT_ALLEPISODESROWV2 = 1;

  /**
   * Constant names keep the resource spelling, so codes 2 and 83 belong to
   * continuing_soken_english_item and lets_start_soken_english_item, which are separate layouts
   * from the spoken_english v2 layouts at codes 3 and 84.
   */
  private static final int LAYOUT_CONTINUINGSOKENENGLISHITEM = 2;

  private static final int LAYOUT_CONTINUINGSPOKENENGLISHITEMV2 = 3;

  private static final int LAYOUT_CURRENTLYSTUDYINGITEMV2 = 4;

  /**
   * Codes 5 to 8, together with 34, are the codes whose bindings are built from a View array; they
   * appear in both getDataBinder overloads, while every other code appears only in the single-view
   * path.
   */
  private static final int LAYOUT_CUSTOMVIEWARROWANIMATION = 5;

  private static final int LAYOUT_CUSTOMVIEWCHECKPOINTPOPUP = 6;

  private static final int LAYOUT_CUSTOMVIEWCLOUDANDPLANE = 7;

  private static final int LAYOUT_CUSTOMVIEWPOPUPNEXTLEVEL = 8;

  private static final int LAYOUT_DAILYGOALSTATVIEW = 9;

  private static final int LAYOUT_FILLGAPSWITHEDITTEXTITEM = 10;

  private static final int LAYOUT_FILLGAPSWITHTEXTITEM = 11;

  private static final int LAYOUT_FILLINGAPAFTERLISTENINGFRAGMENT = 12;

  private static final int LAYOUT_FILLINTHEGAPSWITHSOUNDFRAGMENT = 13;

  private static final int LAYOUT_FILLINTHEGAPSWITHTEXTFRAGMENT = 14;

  private static final int LAYOUT_FILLTHEGAPSWITHSOUNDINPUTITEM = 15;

  private static final int LAYOUT_FRAGMENTALLEPISODES = 16;

  private static final int LAYOUT_FRAGMENTCHAPTERSTARTER = 17;

  private static final int LAYOUT_FRAGMENTCRYSTALINFO = 18;

  private static final int LAYOUT_FRAGMENTCRYSTALSTORE = 19;

  private static final int LAYOUT_FRAGMENTEPISODEUNLOCKFAILED = 20;

  private static final int LAYOUT_FRAGMENTEPISODEUNLOCKRESULT = 21;

  private static final int LAYOUT_FRAGMENTEPISODEUNLOCKER = 22;

  private static final int LAYOUT_FRAGMENTINVITEFRIENDS = 23;

  private static final int LAYOUT_FRAGMENTLEARNFROMIMAGES = 24;

  private static final int LAYOUT_FRAGMENTLESSONS = 25;

  private static final int LAYOUT_FRAGMENTPICKAGOALBOTTOMSHEET = 26;

  private static final int LAYOUT_FRAGMENTPRACTICERESULT = 27;

  private static final int LAYOUT_FRAGMENTRESULT = 28;

  private static final int LAYOUT_FRAGMENTSPOKENENGLISHFINISHED = 29;

  private static final int LAYOUT_FRAGMENTSPOKENENGLISHNOTFINISHED = 30;

  private static final int LAYOUT_FRAGMENTSPOKENENGLISHPARENT = 31;

  private static final int LAYOUT_FRAGMENTTESTINGCHAPTER = 32;

  private static final int LAYOUT_FRAGMENTUSERPROFILE = 33;

  /**
   * Code 34 is the fifth array-built layout and sits apart from codes 5 to 8, so it is handled as
   * its own case in the View[] overload.
   */
  private static final int LAYOUT_GAMEPROGRESSCOMPLETEDBUTTON = 34;

  private static final int LAYOUT_GREWORDSSTUDYITEMSPARENTV2 = 35;

  private static final int LAYOUT_GREWORDSSTUDYITEMSV2 = 36;

  private static final int LAYOUT_LAYOUTALLBADGESITEM = 37;

  private static final int LAYOUT_LAYOUTALLBADGESVIEWSTUB = 38;

  private static final int LAYOUT_LAYOUTGAMEPROGRESS = 39;

  private static final int LAYOUT_LAYOUTUSERPROFILESTATS = 40;

  private static final int LAYOUT_LAYOUTUSERPROFILESTATSV2 = 41;

  private static final int LAYOUT_LAYOUTUSERSPROGRESSINDIFFERENTSECTIONS = 42;

  private static final int LAYOUT_LEARNMULTIPLEWORD = 43;

  private static final int LAYOUT_LEARNMULTIPLEWORDITEM = 44;

  private static final int LAYOUT_LEARNONEWORDFRAGMENT = 45;

  private static final int LAYOUT_LEARNONEWORDITEM = 46;

  private static final int LAYOUT_LEARNONEWORDITEMALTERNATE = 47;

  private static final int LAYOUT_LEARNSENTENCEBUILDINGFRAGMENT = 48;

  private static final int LAYOUT_LEARNSPELLINGFRAGMENT = 49;

  /**
   * Code 50 is the last code of the first group: (50 - 1) / 50 = 0 sends it to bindGroupOne.
   */
  private static final int LAYOUT_LEARNINGALPHABETVHITEMS = 50;

  /**
   * Code 51 opens the second group: (51 - 1) / 50 = 1 sends it to bindGroupTwo.
   */
  private static final int LAYOUT_LEARNINGALPHABETVHSPEED = 51;

  private static final int LAYOUT_LEARNINGBOTTOMSHEETOPENSETTINGSTOGIVEPERMISSION = 52;

  private static final int LAYOUT_LEARNINGCARDSTACKROW = 53;

  private static final int LAYOUT_LEARNINGCARDSTACKROWBACK = 54;

  private static final int LAYOUT_LEARNINGCARDSTACKROWFRONT = 55;

  private static final int LAYOUT_LEARNINGCOMMONTOOLBAR = 56;

  private static final int LAYOUT_LEARNINGCOMMONTOOLBARV2 = 57;

  private static final int LAYOUT_LEARNINGCONFITMRESTARTFRAGMENT = 58;

  private static final int LAYOUT_LEARNINGCOURSESNOTAVAILABLEVIEWSTUB = 59;

  private static final int LAYOUT_LEARNINGCOURSESVIEWSTUBSCROLLVIEW = 60;

  private static final int LAYOUT_LEARNINGFRAGMENTLEARNALPHABET = 61;

  private static final int LAYOUT_LEARNINGFRAGMENTPRACTICE = 62;

  private static final int LAYOUT_LEARNINGFRAGMENTPRACTICEWORDLIST = 63;

  private static final int LAYOUT_LEARNINGFRAGMENTREADINGMATERIALLIST = 64;

  /**
   * Code 65 is registered under the learning_fragment_sydelix resource, and its case checks the
   * learning_fragment_sydelix tag, so this constant's name and its layout's name differ.
   */
  private static final int LAYOUT_LEARNINGFRAGMENTSPLASHCARD = 65;

  private static final int LAYOUT_LEARNINGGRIDWORDROW = 66;

  private static final int LAYOUT_LEARNINGGRIDWORDROWBACK = 67;

  private static final int LAYOUT_LEARNINGGRIDWORDROWFRONT = 68;

  private static final int LAYOUT_LEARNINGLANGUAGECONFIRMBOTTOMSHEET = 69;

  private static final int LAYOUT_LEARNINGLANGUAGESELECTORBOTTOMSHEET = 70;

  private static final int LAYOUT_LEARNINGLEADERBOARDFRAGMENTV2 = 71;

  private static final int LAYOUT_LEARNINGLEADERBOARDBASEFRAGMENT = 72;

  private static final int LAYOUT_LEARNINGLEADERBOARDFRAGMENT = 73;

  private static final int LAYOUT_LEARNINGMCQROW = 74;

  private static final int LAYOUT_LEARNINGPICKIMAGEFROMBOTTOMSHEET = 75;

  private static final int LAYOUT_LEARNINGPICKIMAGEFROMBOTTOMSHEETROW = 76;

  private static final int LAYOUT_LEARNINGREADINGMATERIALTITLE = 77;

  private static final int LAYOUT_LEARNINGREWARDBADGESFRAGMENT = 78;

  private static final int LAYOUT_LEARNINGRMALOADING = 79;

  private static final int LAYOUT_LEARNINGSEEALLBADGES = 80;

  private static final int LAYOUT_LEARNINGSELECTLANGROW = 81;

  private static final int LAYOUT_LEARNINGSHAREBADGE = 82;

  private static final int LAYOUT_LETSSTARTSOKENENGLISHITEM = 83;

  private static final int LAYOUT_LETSSTARTSPOKENENGLISHITEMV2 = 84;

  private static final int LAYOUT_LETSSTARTSTUDYINGITEMV2 = 85;

  private static final int LAYOUT_LOADINGSTATEVIEW = 86;

  private static final int LAYOUT_PARENTQUESTIONSFRAGMENT = 87;

  private static final int LAYOUT_PICKAGOALITEM = 88;

  private static final int LAYOUT_PLAYERRORVIEW = 89;

  private static final int LAYOUT_PRACTICERESULTDETAILITEM = 90;

  private static final int LAYOUT_PROMOTINGDUVASHIUILAYOUT = 91;

  private static final int LAYOUT_READINGMATERIALSITEM = 92;

  private static final int LAYOUT_RESULTDETAILITEM = 93;

  private static final int LAYOUT_RESULTLEVELANIMATIONVIEW = 94;

  private static final int LAYOUT_SENTENCEBUILDINGINPUTITEM = 95;

  private static final int LAYOUT_SPELLINGOPTIONITEM = 96;

  private static final int LAYOUT_SPELLINGOUTPUTITEM = 97;

  private static final int LAYOUT_SPOKENENGLISHITEM = 98;

  private static final int LAYOUT_SPOKENENGLISHLOADINGSTATEVIEW = 99;

  /**
   * Code 100 is the last code routed to bindGroupTwo, since (100 - 1) / 50 = 1.
   */
  private static final int LAYOUT_TESTFRAGMENT2 = 100;

  /**
   * Codes 101 to 105 give (code - 1) / 50 = 2 and resolve through bindGroupThree.
   */
  private static final int LAYOUT_TEXTWITHMEANINGITEM = 101;

  private static final int LAYOUT_VIEWANSWERSTATE = 102;

  private static final int LAYOUT_WORDMEANINGITEM = 103;

  private static final int LAYOUT_WRITEAFTERLISTENINGFRAGMENT = 104;

  private static final int LAYOUT_WRITEFROMOPPOSITELANGUAGEFRAGMENT = 105;

  /**
   * Maps layout resource ids to local codes. SparseIntArray.get returns 0 for an id that was never
   * put, and 0 is never assigned as a code, so callers treat only values above zero as a hit. The
   * initial capacity of 105 equals the number of entries put below.
   */
  private static final SparseIntArray codeByViewId = new SparseIntArray(105);

  static {
    // Values are written as literals rather than the LAYOUT_ constants, so each literal must stay
    // equal to its layout's constant. If it drifts, the case reached checks another layout's tag
    // string and throws IllegalArgumentException instead of binding.
    codeByViewId.put(LayoutIds.all_episodes_row_v2, 1);
    codeByViewId.put(LayoutIds.continuing_soken_english_item, 2);
    codeByViewId.put(LayoutIds.continuing_spoken_english_item_v2, 3);
    codeByViewId.put(LayoutIds.currently_studying_item_v2, 4);
    // Codes 5 to 8 here and 34 below are also the only entries the View[] overload of
    // getDataBinder can resolve to a binding.
    codeByViewId.put(LayoutIds.custom_view_arrow_animation, 5);
    codeByViewId.put(LayoutIds.custom_view_checkpoint_popup, 6);
    codeByViewId.put(LayoutIds.custom_view_cloud_and_plane, 7);
    codeByViewId.put(LayoutIds.custom_view_popup_next_level, 8);
    codeByViewId.put(LayoutIds.daily_goal_stat_view, 9);
    codeByViewId.put(LayoutIds.fill_gaps_with_edit_text_item, 10);
    codeByViewId.put(LayoutIds.fill_gaps_with_text_item, 11);
    codeByViewId.put(LayoutIds.fill_in_gap_after_listening_fragment, 12);
    codeByViewId.put(LayoutIds.fill_in_the_gaps_with_sound_fragment, 13);
    codeByViewId.put(LayoutIds.fill_in_the_gaps_with_text_fragment, 14);
    codeByViewId.put(LayoutIds.fill_the_gaps_with_sound_input_item, 15);
    codeByViewId.put(LayoutIds.fragment_all_episodes, 16);
    codeByViewId.put(LayoutIds.fragment_chapter_starter, 17);
    codeByViewId.put(LayoutIds.fragment_crystal_info, 18);
    codeByViewId.put(LayoutIds.fragment_crystal_store, 19);
    codeByViewId.put(LayoutIds.fragment_episode_unlock_failed, 20);
    codeByViewId.put(LayoutIds.fragment_episode_unlock_result, 21);
    codeByViewId.put(LayoutIds.fragment_episode_unlocker, 22);
    codeByViewId.put(LayoutIds.fragment_invite_friends, 23);
    codeByViewId.put(LayoutIds.fragment_learn_from_images, 24);
    codeByViewId.put(LayoutIds.fragment_lessons, 25);
    codeByViewId.put(LayoutIds.fragment_pick_a_goal_bottom_sheet, 26);
    codeByViewId.put(LayoutIds.fragment_practice_result, 27);
    codeByViewId.put(LayoutIds.fragment_result, 28);
    codeByViewId.put(LayoutIds.fragment_spoken_english_finished, 29);
    codeByViewId.put(LayoutIds.fragment_spoken_english_not_finished, 30);
    codeByViewId.put(LayoutIds.fragment_spoken_english_parent, 31);
    codeByViewId.put(LayoutIds.fragment_testing_chapter, 32);
    codeByViewId.put(LayoutIds.fragment_user_profile, 33);
    codeByViewId.put(LayoutIds.game_progress_completed_button, 34);
    codeByViewId.put(LayoutIds.gre_words_study_items_parent_v2, 35);
    codeByViewId.put(LayoutIds.gre_words_study_items_v2, 36);
    codeByViewId.put(LayoutIds.layout_all_badges_item, 37);
    codeByViewId.put(LayoutIds.layout_all_badges_view_stub, 38);
    codeByViewId.put(LayoutIds.layout_game_progress, 39);
    codeByViewId.put(LayoutIds.layout_user_profile_stats, 40);
    codeByViewId.put(LayoutIds.layout_user_profile_stats_v2, 41);
    codeByViewId.put(LayoutIds.layout_users_progress_in_different_sections, 42);
    codeByViewId.put(LayoutIds.learn_multiple_word, 43);
    codeByViewId.put(LayoutIds.learn_multiple_word_item, 44);
    codeByViewId.put(LayoutIds.learn_one_word_fragment, 45);
    codeByViewId.put(LayoutIds.learn_one_word_item, 46);
    codeByViewId.put(LayoutIds.learn_one_word_item_alternate, 47);
    codeByViewId.put(LayoutIds.learn_sentence_building_fragment, 48);
    codeByViewId.put(LayoutIds.learn_spelling_fragment, 49);
    codeByViewId.put(LayoutIds.learning_alphabet_vh_items, 50);
    // From this entry on, codes 51 to 100 are handled by bindGroupTwo rather than bindGroupOne.
    codeByViewId.put(LayoutIds.learning_alphabet_vh_speed, 51);
    codeByViewId.put(LayoutIds.learning_bottom_sheet_open_settings_to_give_permission, 52);
    codeByViewId.put(LayoutIds.learning_card_stack_row, 53);
    codeByViewId.put(LayoutIds.learning_card_stack_row_back, 54);
    codeByViewId.put(LayoutIds.learning_card_stack_row_front, 55);
    codeByViewId.put(LayoutIds.learning_common_toolbar, 56);
    codeByViewId.put(LayoutIds.learning_common_toolbar_v2, 57);
    codeByViewId.put(LayoutIds.learning_confitm_restart_fragment, 58);
    codeByViewId.put(LayoutIds.learning_courses_not_available_viewstub, 59);
    codeByViewId.put(LayoutIds.learning_courses_viewstub_scroll_view, 60);
    codeByViewId.put(LayoutIds.learning_fragment_learn_alphabet, 61);
    codeByViewId.put(LayoutIds.learning_fragment_practice, 62);
    codeByViewId.put(LayoutIds.learning_fragment_practice_word_list, 63);
    codeByViewId.put(LayoutIds.learning_fragment_reading_material_list, 64);
    // The learning_fragment_sydelix resource receives code 65, which is the
    // LAYOUT_LEARNINGFRAGMENTSPLASHCARD constant.
    codeByViewId.put(LayoutIds.learning_fragment_sydelix, 65);
    codeByViewId.put(LayoutIds.learning_grid_word_row, 66);
    codeByViewId.put(LayoutIds.learning_grid_word_row_back, 67);
    codeByViewId.put(LayoutIds.learning_grid_word_row_front, 68);
    codeByViewId.put(LayoutIds.learning_language_confirm_bottomsheet, 69);
    codeByViewId.put(LayoutIds.learning_language_selector_bottomsheet, 70);
    codeByViewId.put(LayoutIds.learning_leader_board_fragment_v2, 71);
    codeByViewId.put(LayoutIds.learning_leaderboard_base_fragment, 72);
    codeByViewId.put(LayoutIds.learning_leaderboard_fragment, 73);
    codeByViewId.put(LayoutIds.learning_mcq_row, 74);
    codeByViewId.put(LayoutIds.learning_pick_image_from_bottomsheet, 75);
    codeByViewId.put(LayoutIds.learning_pick_image_from_bottomsheet_row, 76);
    codeByViewId.put(LayoutIds.learning_reading_material_title, 77);
    codeByViewId.put(LayoutIds.learning_reward_badges_fragment, 78);
    codeByViewId.put(LayoutIds.learning_rma_loading, 79);
    codeByViewId.put(LayoutIds.learning_see_all_badges, 80);
    codeByViewId.put(LayoutIds.learning_select_lang_row, 81);
    codeByViewId.put(LayoutIds.learning_share_badge, 82);
    codeByViewId.put(LayoutIds.lets_start_soken_english_item, 83);
    codeByViewId.put(LayoutIds.lets_start_spoken_english_item_v2, 84);
    codeByViewId.put(LayoutIds.lets_start_studying_item_v2, 85);
    codeByViewId.put(LayoutIds.loading_state_view, 86);
    codeByViewId.put(LayoutIds.parent_questions_fragment, 87);
    codeByViewId.put(LayoutIds.pick_a_goal_item, 88);
    codeByViewId.put(LayoutIds.play_error_view, 89);
    codeByViewId.put(LayoutIds.practice_result_detail_item, 90);
    codeByViewId.put(LayoutIds.promoting_duvashi_ui_layout, 91);
    codeByViewId.put(LayoutIds.reading_materials_item, 92);
    codeByViewId.put(LayoutIds.result_detail_item, 93);
    codeByViewId.put(LayoutIds.result_level_animation_view, 94);
    codeByViewId.put(LayoutIds.sentence_building_input_item, 95);
    codeByViewId.put(LayoutIds.spelling_option_item, 96);
    codeByViewId.put(LayoutIds.spelling_output_item, 97);
    codeByViewId.put(LayoutIds.spoken_english_item, 98);
    codeByViewId.put(LayoutIds.spoken_english_loading_state_view, 99);
    codeByViewId.put(LayoutIds.test_fragment2, 100);
    // Codes 101 to 105, starting here, form the final and smallest group, handled by
    // bindGroupThree.
    codeByViewId.put(LayoutIds.text_with_meaning_item, 101);
    codeByViewId.put(LayoutIds.view_answer_state, 102);
    codeByViewId.put(LayoutIds.word_meaning_item, 103);
    codeByViewId.put(LayoutIds.write_after_listening_fragment, 104);
    codeByViewId.put(LayoutIds.write_from_opposite_language_fragment, 105);
  }

  /**
   * Builds the binding for codes 1 to 50. Each case compares the root view's tag against the
   * literal layout/<name>_0 string. Because equals is called on the literal, a tag of any
   * non-String type also fails the match. A match returns a new binding over the given view; a
   * mismatch throws IllegalArgumentException naming the expected layout and the received tag.
   */
  private final ViewDataBinding bindGroupOne(DataBindingComponent viewComponent, View view, int layoutId, Object tag) {
    switch(layoutId) {
      case LAYOUT_ALLEPISODESROWV2: {
        if ("layout/all_episodes_row_v2_0".equals(tag)) {
          // Binding class names do not follow the layout names here: all_episodes_row_v2 builds
          // StatusItemBinding. Each pairing therefore has to be read from its own case, not
          // inferred from the layout name.
          return new StatusItemBinding(viewComponent, view);
        }
        // The message appends the tag actually found on the root view, which lets a mismatch be
        // told apart from a layout that was never registered here; an unregistered id returns null
        // and never reaches this line.
        throw new IllegalArgumentException("The tag for all_episodes_row_v2 is invalid. Received: " + tag);
      }
      case LAYOUT_CONTINUINGSOKENENGLISHITEM: {
        if ("layout/continuing_soken_english_item_0".equals(tag)) {
          // The soken item at code 2 builds HeaderCardBinding, while the spoken v2 item at code 3
          // builds SpokenEnglishCardBinding; the two layouts do not share a binding class.
          return new HeaderCardBinding(viewComponent, view);
        }
        throw new IllegalArgumentException("The tag for continuing_soken_english_item is invalid. Received: " + tag);
      }
      case LAYOUT_CONTINUINGSPOKENENGLISHITEMV2: {
        if ("layout/continuing_spoken_english_item_v2_0".equals(tag)) {
          return new SpokenEnglishCardBinding(viewComponent, view);
        }
        throw new IllegalArgumentException("The tag for continuing_spoken_english_item_v2 is invalid. Received: " + tag);
      }
      case LAYOUT_CURRENTLYSTUDYINGITEMV2: {
        if ("layout/currently_studying_item_v2_0".equals(tag)) {
          return new LessonCardBinding(viewComponent, view);
        }
        throw new IllegalArgumentException("The tag for currently_studying_item_v2 is invalid. Received: " + tag);
      }
      case LAYOUT_CUSTOMVIEWARROWANIMATION: {
        if ("layout/custom_view_arrow_animation_0".equals(tag)) {
          // ArrowsBinding is constructed from a View array, so the single root view is wrapped in
          // a one-element array. The View[] overload of getDataBinder builds the same class from
          // the caller's whole array instead.
          return new ArrowsBinding(viewComponent, new View[]{view});
        }
        throw new IllegalArgumentException("The tag for custom_view_arrow_animation is invalid. Received: " + tag);
      }
      case LAYOUT_CUSTOMVIEWCHECKPOINTPOPUP: {
        if ("layout/custom_view_checkpoint_popup_0".equals(tag)) {
          // Same one-element wrapping as code 5; LevelItemBinding is also built by the View[]
          // overload, where the caller's array is passed through unchanged.
          return new LevelItemBinding(viewComponent, new View[]{view});
        }
        throw new IllegalArgumentException("The tag for custom_view_checkpoint_popup is invalid. Received: " + tag);
      }
      case LAYOUT_CUSTOMVIEWCLOUDANDPLANE: {
        if ("layout/custom_view_cloud_and_plane_0".equals(tag)) {
          // Third array-built binding; the single-view path hands it exactly one view, so any
          // further root views a caller has are only bound through the View[] overload.
          return new InfiniteCloudsScenarioBinding(viewComponent, new View[]{view});
        }
        throw new IllegalArgumentException("The tag for custom_view_cloud_and_plane is invalid. Received: " + tag);
      }
      case LAYOUT_CUSTOMVIEWPOPUPNEXTLEVEL: {
        if ("layout/custom_view_popup_next_level_0".equals(tag)) {
          // This and the three cases above build their bindings from a View array.
          return new CustomViewPopupNextLevelBindingImpl(viewComponent, new View[]{view});
        }
        throw new IllegalArgumentException("The tag for custom_view_popup_next_level is invalid. Received: " + tag);
      }
      case LAYOUT_DAILYGOALSTATVIEW: {
        if ("layout/daily_goal_stat_view_0".equals(tag)) {
          return new DailyGoalStatViewBindingImpl(viewComponent, view);
        }
        throw new IllegalArgumentException("The tag for daily_goal_stat_view is invalid. Received: " + tag);
      }
      case LAYOUT_FILLGAPSWITHEDITTEXTITEM: {
        if ("layout/fill_gaps_with_edit_text_item_0".equals(tag)) {
          return new FillGapsWithEditTextBindingImpl(viewComponent, view);
        }
        throw new IllegalArgumentException("The tag for fill_gaps_with_edit_text_item is invalid. Received: " + tag);
      }
      case LAYOUT_FILLGAPSWITHTEXTITEM: {
        if ("layout/fill_gaps_with_text_item_0".equals(tag)) {
          return new TextWithMeaningBinding(viewComponent, view);
        }
        throw new IllegalArgumentException("The tag for fill_gaps_with_text_item is invalid. Received: " + tag);
      }
      case LAYOUT_FILLINGAPAFTERLISTENINGFRAGMENT: {
        if ("layout/fill_in_gap_after_listening_fragment_0".equals(tag)) {
          return new GivenWordListBindingImpl(viewComponent, view);
        }
        throw new IllegalArgumentException("The tag for fill_in_gap_after_listening_fragment is invalid. Received: " + tag);
      }
      case LAYOUT_FILLINTHEGAPSWITHSOUNDFRAGMENT: {
        if ("layout/fill_in_the_gaps_with_sound_fragment_0".equals(tag)) {
          return new GivenWordInputListBinding(viewComponent, view);
        }
        throw new IllegalArgumentException("The tag for fill_in_the_gaps_with_sound_fragment is invalid. Received: " + tag);
      }
      case LAYOUT_FILLINTHEGAPSWITHTEXTFRAGMENT: {
        if ("layout/fill_in_the_gaps_with_text_fragment_0".equals(tag)) {
          return new WordInputBinding(viewComponent, view);
        }
        throw new IllegalArgumentException("The tag for fill_in_the_gaps_with_text_fragment is invalid. Received: " + tag);
      }
      case LAYOUT_FILLTHEGAPSWITHSOUNDINPUTITEM: {
        if ("layout/fill_the_gaps_with_sound_input_item_0".equals(tag)) {
          // fill_the_gaps_with_sound_input_item builds SingleTextBinding, whereas
          // spelling_output_item at code 97 builds SingleTextBindingImpl; the two layouts keep
          // separate classes.
          return new SingleTextBinding(viewComponent, view);
        }
        throw new IllegalArgumentException("The tag for fill_the_gaps_with_sound_input_item is invalid. Received: " + tag);
      }
      case LAYOUT_FRAGMENTALLEPISODES: {
        if ("layout/fragment_all_episodes_0".equals(tag)) {
          // fragment_all_episodes builds CrystalInfoBinding, while fragment_crystal_info at code
          // 18 builds CrystalRewardsBinding instead.
          return new CrystalInfoBinding(viewComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_all_episodes is invalid. Received: " + tag);
      }
      case LAYOUT_FRAGMENTCHAPTERSTARTER: {
        if ("layout/fragment_chapter_starter_0".equals(tag)) {
          return new ChapterStarterFragmentBindingImpl(viewComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_chapter_starter is invalid. Received: " + tag);
      }
      case LAYOUT_FRAGMENTCRYSTALINFO: {
        if ("layout/fragment_crystal_info_0".equals(tag)) {
          return new CrystalRewardsBinding(viewComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_crystal_info is invalid. Received: " + tag);
      }
      case LAYOUT_FRAGMENTCRYSTALSTORE: {
        if ("layout/fragment_crystal_store_0".equals(tag)) {
          return new StoreFragmentBindingImpl(viewComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_crystal_store is invalid. Received: " + tag);
      }
      case LAYOUT_FRAGMENTEPISODEUNLOCKFAILED: {
        if ("layout/fragment_episode_unlock_failed_0".equals(tag)) {
          // The unlock-failed and unlock-result layouts at codes 20 and 21 use different bindings,
          // GameResultBindingImpl and ResultScreenBindingImpl, and the unlocker at 22 uses a
          // third.
          return new GameResultBindingImpl(viewComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_episode_unlock_failed is invalid. Received: " + tag);
      }
      case LAYOUT_FRAGMENTEPISODEUNLOCKRESULT: {
        if ("layout/fragment_episode_unlock_result_0".equals(tag)) {
          return new ResultScreenBindingImpl(viewComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_episode_unlock_result is invalid. Received: " + tag);
      }
      case LAYOUT_FRAGMENTEPISODEUNLOCKER: {
        if ("layout/fragment_episode_unlocker_0".equals(tag)) {
          return new EpisodeUnlockerBindingImpl(viewComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_episode_unlocker is invalid. Received: " + tag);
      }
      case LAYOUT_FRAGMENTINVITEFRIENDS: {
        if ("layout/fragment_invite_friends_0".equals(tag)) {
          return new InviteFriendsBindingImpl(viewComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_invite_friends is invalid. Received: " + tag);
      }
      case LAYOUT_FRAGMENTLEARNFROMIMAGES: {
        if ("layout/fragment_learn_from_images_0".equals(tag)) {
          return new ScrollableOptionsBinding(viewComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_learn_from_images is invalid. Received: " + tag);
      }
      case LAYOUT_FRAGMENTLESSONS: {
        if ("layout/fragment_lessons_0".equals(tag)) {
          return new LessonExplanationBinding(viewComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_lessons is invalid. Received: " + tag);
      }
      case LAYOUT_FRAGMENTPICKAGOALBOTTOMSHEET: {
        if ("layout/fragment_pick_a_goal_bottom_sheet_0".equals(tag)) {
          return new DailyGoalBinding(viewComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_pick_a_goal_bottom_sheet is invalid. Received: " + tag);
      }
      case LAYOUT_FRAGMENTPRACTICERESULT: {
        if ("layout/fragment_practice_result_0".equals(tag)) {
          return new PracticeResultContentBinding(viewComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_practice_result is invalid. Received: " + tag);
      }
      case LAYOUT_FRAGMENTRESULT: {
        if ("layout/fragment_result_0".equals(tag)) {
          return new ResultFragmentDetailedBinding(viewComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_result is invalid. Received: " + tag);
      }
      case LAYOUT_FRAGMENTSPOKENENGLISHFINISHED: {
        if ("layout/fragment_spoken_english_finished_0".equals(tag)) {
          // The finished and not-finished spoken English layouts at codes 29 and 30 build
          // EmptyListBindingImpl and ListWithEmptyStateBindingImpl respectively.
          return new EmptyListBindingImpl(viewComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_spoken_english_finished is invalid. Received: " + tag);
      }
      case LAYOUT_FRAGMENTSPOKENENGLISHNOTFINISHED: {
        if ("layout/fragment_spoken_english_not_finished_0".equals(tag)) {
          return new ListWithEmptyStateBindingImpl(viewComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_spoken_english_not_finished is invalid. Received: " + tag);
      }
      case LAYOUT_FRAGMENTSPOKENENGLISHPARENT: {
        if ("layout/fragment_spoken_english_parent_0".equals(tag)) {
          return new CrystalTabsBindingImpl(viewComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_spoken_english_parent is invalid. Received: " + tag);
      }
      case LAYOUT_FRAGMENTTESTINGCHAPTER: {
        if ("layout/fragment_testing_chapter_0".equals(tag)) {
          return new TestingChapterBindingImpl(viewComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_testing_chapter is invalid. Received: " + tag);
      }
      case LAYOUT_FRAGMENTUSERPROFILE: {
        if ("layout/fragment_user_profile_0".equals(tag)) {
          return new ProfileFragmentBinding(viewComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_user_profile is invalid. Received: " + tag);
      }
      case LAYOUT_GAMEPROGRESSCOMPLETEDBUTTON: {
        if ("layout/game_progress_completed_button_0".equals(tag)) {
          // game_progress_completed_button is the last array-built binding in this group, wrapped
          // like codes 5 to 8.
          return new NextEpisodeBinding(viewComponent, new View[]{view});
        }
        throw new IllegalArgumentException("The tag for game_progress_completed_button is invalid. Received: " + tag);
      }
      case LAYOUT_GREWORDSSTUDYITEMSPARENTV2: {
        if ("layout/gre_words_study_items_parent_v2_0".equals(tag)) {
          // The parent layout at code 35 and its item layout at code 36 use
          // WordStudyListBindingImpl and ListItemBinding respectively.
          return new WordStudyListBindingImpl(viewComponent, view);
        }
        throw new IllegalArgumentException("The tag for gre_words_study_items_parent_v2 is invalid. Received: " + tag);
      }
      case LAYOUT_GREWORDSSTUDYITEMSV2: {
        if ("layout/gre_words_study_items_v2_0".equals(tag)) {
          return new ListItemBinding(viewComponent, view);
        }
        throw new IllegalArgumentException("The tag for gre_words_study_items_v2 is invalid. Received: " + tag);
      }
      case LAYOUT_LAYOUTALLBADGESITEM: {
        if ("layout/layout_all_badges_item_0".equals(tag)) {
          return new BadgeCountBinding(viewComponent, view);
        }
        throw new IllegalArgumentException("The tag for layout_all_badges_item is invalid. Received: " + tag);
      }
      case LAYOUT_LAYOUTALLBADGESVIEWSTUB: {
        if ("layout/layout_all_badges_view_stub_0".equals(tag)) {
          return new AllBadgesBinding(viewComponent, view);
        }
        throw new IllegalArgumentException("The tag for layout_all_badges_view_stub is invalid. Received: " + tag);
      }
      case LAYOUT_LAYOUTGAMEPROGRESS: {
        if ("layout/layout_game_progress_0".equals(tag)) {
          return new WorldMapBinding(viewComponent, view);
        }
        throw new IllegalArgumentException("The tag for layout_game_progress is invalid. Received: " + tag);
      }
      case LAYOUT_LAYOUTUSERPROFILESTATS: {
        if ("layout/layout_user_profile_stats_0".equals(tag)) {
          return new UserLevelBindingImpl(viewComponent, view);
        }
        throw new IllegalArgumentException("The tag for layout_user_profile_stats is invalid. Received: " + tag);
      }
      case LAYOUT_LAYOUTUSERPROFILESTATSV2: {
        if ("layout/layout_user_profile_stats_v2_0".equals(tag)) {
          return new UserProgressInfoBindingImpl(viewComponent, view);
        }
        throw new IllegalArgumentException("The tag for layout_user_profile_stats_v2 is invalid. Received: " + tag);
      }
      case LAYOUT_LAYOUTUSERSPROGRESSINDIFFERENTSECTIONS: {
        if ("layout/layout_users_progress_in_different_sections_0".equals(tag)) {
          return new SkillProgressBinding(viewComponent, view);
        }
        throw new IllegalArgumentException("The tag for layout_users_progress_in_different_sections is invalid. Received: " + tag);
      }
      case LAYOUT_LEARNMULTIPLEWORD: {
        if ("layout/learn_multiple_word_0".equals(tag)) {
          return new QuestionHintsBinding(viewComponent, view);
        }
        throw new IllegalArgumentException("The tag for learn_multiple_word is invalid. Received: " + tag);
      }
      case LAYOUT_LEARNMULTIPLEWORDITEM: {
        if ("layout/learn_multiple_word_item_0".equals(tag)) {
          return new LearnMultipleWordItemBindingImpl(viewComponent, view);
        }
        throw new IllegalArgumentException("The tag for learn_multiple_word_item is invalid. Received: " + tag);
      }
      case LAYOUT_LEARNONEWORDFRAGMENT: {
        if ("layout/learn_one_word_fragment_0".equals(tag)) {
          return new QuestionBindingImpl(viewComponent, view);
        }
        throw new IllegalArgumentException("The tag for learn_one_word_fragment is invalid. Received: " + tag);
      }
      case LAYOUT_LEARNONEWORDITEM: {
        if ("layout/learn_one_word_item_0".equals(tag)) {
          return new ImageTitleItemBinding(viewComponent, view);
        }
        throw new IllegalArgumentException("The tag for learn_one_word_item is invalid. Received: " + tag);
      }
      case LAYOUT_LEARNONEWORDITEMALTERNATE: {
        if ("layout/learn_one_word_item_alternate_0".equals(tag)) {
          return new CheckableTextBinding(viewComponent, view);
        }
        throw new IllegalArgumentException("The tag for learn_one_word_item_alternate is invalid. Received: " + tag);
      }
      case LAYOUT_LEARNSENTENCEBUILDINGFRAGMENT: {
        if ("layout/learn_sentence_building_fragment_0".equals(tag)) {
          return new GivenSentenceBinding(viewComponent, view);
        }
        throw new IllegalArgumentException("The tag for learn_sentence_building_fragment is invalid. Received: " + tag);
      }
      case LAYOUT_LEARNSPELLINGFRAGMENT: {
        if ("layout/learn_spelling_fragment_0".equals(tag)) {
          return new QuestionOptionsBinding(viewComponent, view);
        }
        throw new IllegalArgumentException("The tag for learn_spelling_fragment is invalid. Received: " + tag);
      }
      case LAYOUT_LEARNINGALPHABETVHITEMS: {
        if ("layout/learning_alphabet_vh_items_0".equals(tag)) {
          // Code 50 is the last case of this method; its neighbour learning_alphabet_vh_speed
          // (code 51) is handled in bindGroupTwo.
          return new LetterBinding(viewComponent, view);
        }
        throw new IllegalArgumentException("The tag for learning_alphabet_vh_items is invalid. Received: " + tag);
      }
    }
    // Reached only when layoutId matches no case. getDataBinder sends this method only codes 1 to
    // 50, and each of them has a case that either returns or throws, so that call path never gets
    // null from here.
    return null;
  }

  /**
   * Same contract as bindGroupOne for codes 51 to 100: a matching tag builds the binding, a
   * mismatched tag throws IllegalArgumentException, and a code with no case falls through to null.
   * Every binding in this range is built from a single View, so none of these codes appears in the
   * View[] overload.
   */
  private final ViewDataBinding bindGroupTwo(DataBindingComponent viewComponent, View view, int layoutId,
      Object tag) {
    switch(layoutId) {
      case LAYOUT_LEARNINGALPHABETVHSPEED: {
        if ("layout/learning_alphabet_vh_speed_0".equals(tag)) {
          return new SpeedPickerBindingImpl(viewComponent, view);
        }
        throw new IllegalArgumentException("The tag for learning_alphabet_vh_speed is invalid. Received: " + tag);
      }
      case LAYOUT_LEARNINGBOTTOMSHEETOPENSETTINGSTOGIVEPERMISSION: {
        if ("layout/learning_bottom_sheet_open_settings_to_give_permission_0".equals(tag)) {
          return new OpenSettingsBottomSheetBindingImpl(viewComponent, view);
        }
        throw new IllegalArgumentException("The tag for learning_bottom_sheet_open_settings_to_give_permission is invalid. Received: " + tag);
      }
      case LAYOUT_LEARNINGCARDSTACKROW: {
        if ("layout/learning_card_stack_row_0".equals(tag)) {
          // The card stack row, its back and its front (codes 53 to 55) each build their own
          // binding: LearningCardStackBindingImpl, LearningCardBindingImpl and FrontFaceBinding.
          return new LearningCardStackBindingImpl(viewComponent, view);
        }
        throw new IllegalArgumentException("The tag for learning_card_stack_row is invalid. Received: " + tag);
      }
      case LAYOUT_LEARNINGCARDSTACKROWBACK: {
        if ("layout/learning_card_stack_row_back_0".equals(tag)) {
          return new LearningCardBindingImpl(viewComponent, view);
        }
        throw new IllegalArgumentException("The tag for learning_card_stack_row_back is invalid. Received: " + tag);
      }
      case LAYOUT_LEARNINGCARDSTACKROWFRONT: {
        if ("layout/learning_card_stack_row_front_0".equals(tag)) {
          return new FrontFaceBinding(viewComponent, view);
        }
        throw new IllegalArgumentException("The tag for learning_card_stack_row_front is invalid. Received: " + tag);
      }
      case LAYOUT_LEARNINGCOMMONTOOLBAR: {
        if ("layout/learning_common_toolbar_0".equals(tag)) {
          // learning_common_toolbar builds ToolbarBindingImpl, while learning_common_toolbar_v2 at
          // code 57 builds ToolbarBinding; the two toolbar layouts are not interchangeable.
          return new ToolbarBindingImpl(viewComponent, view);
        }
        throw new IllegalArgumentException("The tag for learning_common_toolbar is invalid. Received: " + tag);
      }
      case LAYOUT_LEARNINGCOMMONTOOLBARV2: {
        if ("layout/learning_common_toolbar_v2_0".equals(tag)) {
          return new ToolbarBinding(viewComponent, view);
        }
        throw new IllegalArgumentException("The tag for learning_common_toolbar_v2 is invalid. Received: " + tag);
      }
      case LAYOUT_LEARNINGCONFITMRESTARTFRAGMENT: {
        if ("layout/learning_confitm_restart_fragment_0".equals(tag)) {
          return new ConfirmRestartFragmentBindingImpl(viewComponent, view);
        }
        throw new IllegalArgumentException("The tag for learning_confitm_restart_fragment is invalid. Received: " + tag);
      }
      case LAYOUT_LEARNINGCOURSESNOTAVAILABLEVIEWSTUB: {
        if ("layout/learning_courses_not_available_viewstub_0".equals(tag)) {
          return new TreasureBannerBinding(viewComponent, view);
        }
        throw new IllegalArgumentException("The tag for learning_courses_not_available_viewstub is invalid. Received: " + tag);
      }
      case LAYOUT_LEARNINGCOURSESVIEWSTUBSCROLLVIEW: {
        if ("layout/learning_courses_viewstub_scroll_view_0".equals(tag)) {
          return new GameLevelBinding(viewComponent, view);
        }
        throw new IllegalArgumentException("The tag for learning_courses_viewstub_scroll_view is invalid. Received: " + tag);
      }
      case LAYOUT_LEARNINGFRAGMENTLEARNALPHABET: {
        if ("layout/learning_fragment_learn_alphabet_0".equals(tag)) {
          return new CrystalViewBinding(viewComponent, view);
        }
        throw new IllegalArgumentException("The tag for learning_fragment_learn_alphabet is invalid. Received: " + tag);
      }
      case LAYOUT_LEARNINGFRAGMENTPRACTICE: {
        if ("layout/learning_fragment_practice_0".equals(tag)) {
          return new LearningFragmentPracticeBindingImpl(viewComponent, view);
        }
        throw new IllegalArgumentException("The tag for learning_fragment_practice is invalid. Received: " + tag);
      }
      case LAYOUT_LEARNINGFRAGMENTPRACTICEWORDLIST: {
        if ("layout/learning_fragment_practice_word_list_0".equals(tag)) {
          return new WordListFragmentBindingImpl(viewComponent, view);
        }
        throw new IllegalArgumentException("The tag for learning_fragment_practice_word_list is invalid. Received: " + tag);
      }
      case LAYOUT_LEARNINGFRAGMENTREADINGMATERIALLIST: {
        if ("layout/learning_fragment_reading_material_list_0".equals(tag)) {
          return new ReadingMaterialListBindingImpl(viewComponent, view);
        }
        throw new IllegalArgumentException("The tag for learning_fragment_reading_material_list is invalid. Received: " + tag);
      }
      case LAYOUT_LEARNINGFRAGMENTSPLASHCARD: {
        // Reached through the constant named SPLASHCARD (code 65), but the accepted tag and the
        // error text both name learning_fragment_sydelix, matching the resource key that
        // codeByViewId maps to 65.
        if ("layout/learning_fragment_sydelix_0".equals(tag)) {
          return new LearningFragmentSydelixBindingImpl(viewComponent, view);
        }
        throw new IllegalArgumentException("The tag for learning_fragment_sydelix is invalid. Received: " + tag);
      }
      case LAYOUT_LEARNINGGRIDWORDROW: {
        if ("layout/learning_grid_word_row_0".equals(tag)) {
          // Like the card stack, the grid word row and its back and front (codes 66 to 68) build
          // three distinct bindings.
          return new LearningGridWordBindingImpl(viewComponent, view);
        }
        throw new IllegalArgumentException("The tag for learning_grid_word_row is invalid. Received: " + tag);
      }
      case LAYOUT_LEARNINGGRIDWORDROWBACK: {
        if ("layout/learning_grid_word_row_back_0".equals(tag)) {
          return new CardBackBindingImpl(viewComponent, view);
        }
        throw new IllegalArgumentException("The tag for learning_grid_word_row_back is invalid. Received: " + tag);
      }
      case LAYOUT_LEARNINGGRIDWORDROWFRONT: {
        if ("layout/learning_grid_word_row_front_0".equals(tag)) {
          return new FrontTextBinding(viewComponent, view);
        }
        throw new IllegalArgumentException("The tag for learning_grid_word_row_front is invalid. Received: " + tag);
      }
      case LAYOUT_LEARNINGLANGUAGECONFIRMBOTTOMSHEET: {
        if ("layout/learning_language_confirm_bottomsheet_0".equals(tag)) {
          return new ConfirmDialogBindingImpl(viewComponent, view);
        }
        throw new IllegalArgumentException("The tag for learning_language_confirm_bottomsheet is invalid. Received: " + tag);
      }
      case LAYOUT_LEARNINGLANGUAGESELECTORBOTTOMSHEET: {
        if ("layout/learning_language_selector_bottomsheet_0".equals(tag)) {
          return new RecyclerTitleCrossBinding(viewComponent, view);
        }
        throw new IllegalArgumentException("The tag for learning_language_selector_bottomsheet is invalid. Received: " + tag);
      }
      case LAYOUT_LEARNINGLEADERBOARDFRAGMENTV2: {
        if ("layout/learning_leader_board_fragment_v2_0".equals(tag)) {
          // The three leaderboard layouts at codes 71 to 73 build ToolbarTabsRecyclerBinding,
          // ToolbarTabsBinding and IncludedRecyclerBinding respectively.
          return new ToolbarTabsRecyclerBinding(viewComponent, view);
        }
        throw new IllegalArgumentException("The tag for learning_leader_board_fragment_v2 is invalid. Received: " + tag);
      }
      case LAYOUT_LEARNINGLEADERBOARDBASEFRAGMENT: {
        if ("layout/learning_leaderboard_base_fragment_0".equals(tag)) {
          return new ToolbarTabsBinding(viewComponent, view);
        }
        throw new IllegalArgumentException("The tag for learning_leaderboard_base_fragment is invalid. Received: " + tag);
      }
      case LAYOUT_LEARNINGLEADERBOARDFRAGMENT: {
        if ("layout/learning_leaderboard_fragment_0".equals(tag)) {
          return new IncludedRecyclerBinding(viewComponent, view);
        }
        throw new IllegalArgumentException("The tag for learning_leaderboard_fragment is invalid. Received: " + tag);
      }
      case LAYOUT_LEARNINGMCQROW: {
        if ("layout/learning_mcq_row_0".equals(tag)) {
          return new LearningMcqRowBindingImpl(viewComponent, view);
        }
        throw new IllegalArgumentException("The tag for learning_mcq_row is invalid. Received: " + tag);
      }
      case LAYOUT_LEARNINGPICKIMAGEFROMBOTTOMSHEET: {
        if ("layout/learning_pick_image_from_bottomsheet_0".equals(tag)) {
          return new PhotoOptionsBindingImpl(viewComponent, view);
        }
        throw new IllegalArgumentException("The tag for learning_pick_image_from_bottomsheet is invalid. Received: " + tag);
      }
      case LAYOUT_LEARNINGPICKIMAGEFROMBOTTOMSHEETROW: {
        if ("layout/learning_pick_image_from_bottomsheet_row_0".equals(tag)) {
          return new TitleIconBinding(viewComponent, view);
        }
        throw new IllegalArgumentException("The tag for learning_pick_image_from_bottomsheet_row is invalid. Received: " + tag);
      }
      case LAYOUT_LEARNINGREADINGMATERIALTITLE: {
        if ("layout/learning_reading_material_title_0".equals(tag)) {
          return new ReadingMaterialsBindingImpl(viewComponent, view);
        }
        throw new IllegalArgumentException("The tag for learning_reading_material_title is invalid. Received: " + tag);
      }
      case LAYOUT_LEARNINGREWARDBADGESFRAGMENT: {
        if ("layout/learning_reward_badges_fragment_0".equals(tag)) {
          return new LearningCarouselBinding(viewComponent, view);
        }
        throw new IllegalArgumentException("The tag for learning_reward_badges_fragment is invalid. Received: " + tag);
      }
      case LAYOUT_LEARNINGRMALOADING: {
        if ("layout/learning_rma_loading_0".equals(tag)) {
          return new RetryErrorBinding(viewComponent, view);
        }
        throw new IllegalArgumentException("The tag for learning_rma_loading is invalid. Received: " + tag);
      }
      case LAYOUT_LEARNINGSEEALLBADGES: {
        if ("layout/learning_see_all_badges_0".equals(tag)) {
          return new LearningSeeAllBadgesBindingImpl(viewComponent, view);
        }
        throw new IllegalArgumentException("The tag for learning_see_all_badges is invalid. Received: " + tag);
      }
      case LAYOUT_LEARNINGSELECTLANGROW: {
        if ("layout/learning_select_lang_row_0".equals(tag)) {
          return new ChapterFlagBinding(viewComponent, view);
        }
        throw new IllegalArgumentException("The tag for learning_select_lang_row is invalid. Received: " + tag);
      }
      case LAYOUT_LEARNINGSHAREBADGE: {
        if ("layout/learning_share_badge_0".equals(tag)) {
          return new CommonToolbarCardBinding(viewComponent, view);
        }
        throw new IllegalArgumentException("The tag for learning_share_badge is invalid. Received: " + tag);
      }
      case LAYOUT_LETSSTARTSOKENENGLISHITEM: {
        if ("layout/lets_start_soken_english_item_0".equals(tag)) {
          return new MicrophoneCardBindingImpl(viewComponent, view);
        }
        throw new IllegalArgumentException("The tag for lets_start_soken_english_item is invalid. Received: " + tag);
      }
      case LAYOUT_LETSSTARTSPOKENENGLISHITEMV2: {
        if ("layout/lets_start_spoken_english_item_v2_0".equals(tag)) {
          return new StartCardBinding(viewComponent, view);
        }
        throw new IllegalArgumentException("The tag for lets_start_spoken_english_item_v2 is invalid. Received: " + tag);
      }
      case LAYOUT_LETSSTARTSTUDYINGITEMV2: {
        if ("layout/lets_start_studying_item_v2_0".equals(tag)) {
          return new TopicCardBinding(viewComponent, view);
        }
        throw new IllegalArgumentException("The tag for lets_start_studying_item_v2 is invalid. Received: " + tag);
      }
      case LAYOUT_LOADINGSTATEVIEW: {
        if ("layout/loading_state_view_0".equals(tag)) {
          // loading_state_view builds ErrorRetryBinding, while spoken_english_loading_state_view
          // at code 99 builds ErrorRetryBindingImpl.
          return new ErrorRetryBinding(viewComponent, view);
        }
        throw new IllegalArgumentException("The tag for loading_state_view is invalid. Received: " + tag);
      }
      case LAYOUT_PARENTQUESTIONSFRAGMENT: {
        if ("layout/parent_questions_fragment_0".equals(tag)) {
          return new ParentQuestionsFragmentBindingImpl(viewComponent, view);
        }
        throw new IllegalArgumentException("The tag for parent_questions_fragment is invalid. Received: " + tag);
      }
      case LAYOUT_PICKAGOALITEM: {
        if ("layout/pick_a_goal_item_0".equals(tag)) {
          return new TitleTimeBinding(viewComponent, view);
        }
        throw new IllegalArgumentException("The tag for pick_a_goal_item is invalid. Received: " + tag);
      }
      case LAYOUT_PLAYERRORVIEW: {
        if ("layout/play_error_view_0".equals(tag)) {
          return new ErrorViewBinding(viewComponent, view);
        }
        throw new IllegalArgumentException("The tag for play_error_view is invalid. Received: " + tag);
      }
      case LAYOUT_PRACTICERESULTDETAILITEM: {
        if ("layout/practice_result_detail_item_0".equals(tag)) {
          // The two result detail item layouts take different bindings:
          // practice_result_detail_item builds NumberedTitleBinding, and result_detail_item at
          // code 93 builds RankGainedItemBinding.
          return new NumberedTitleBinding(viewComponent, view);
        }
        throw new IllegalArgumentException("The tag for practice_result_detail_item is invalid. Received: " + tag);
      }
      case LAYOUT_PROMOTINGDUVASHIUILAYOUT: {
        if ("layout/promoting_duvashi_ui_layout_0".equals(tag)) {
          return new DriveItemBindingImpl(viewComponent, view);
        }
        throw new IllegalArgumentException("The tag for promoting_duvashi_ui_layout is invalid. Received: " + tag);
      }
      case LAYOUT_READINGMATERIALSITEM: {
        if ("layout/reading_materials_item_0".equals(tag)) {
          return new StatusCardBinding(viewComponent, view);
        }
        throw new IllegalArgumentException("The tag for reading_materials_item is invalid. Received: " + tag);
      }
      case LAYOUT_RESULTDETAILITEM: {
        if ("layout/result_detail_item_0".equals(tag)) {
          return new RankGainedItemBinding(viewComponent, view);
        }
        throw new IllegalArgumentException("The tag for result_detail_item is invalid. Received: " + tag);
      }
      case LAYOUT_RESULTLEVELANIMATIONVIEW: {
        if ("layout/result_level_animation_view_0".equals(tag)) {
          return new LevelStarsBinding(viewComponent, view);
        }
        throw new IllegalArgumentException("The tag for result_level_animation_view is invalid. Received: " + tag);
      }
      case LAYOUT_SENTENCEBUILDINGINPUTITEM: {
        if ("layout/sentence_building_input_item_0".equals(tag)) {
          return new ShadowButtonBindingImpl(viewComponent, view);
        }
        throw new IllegalArgumentException("The tag for sentence_building_input_item is invalid. Received: " + tag);
      }
      case LAYOUT_SPELLINGOPTIONITEM: {
        if ("layout/spelling_option_item_0".equals(tag)) {
          return new SpellingOptionItemBindingImpl(viewComponent, view);
        }
        throw new IllegalArgumentException("The tag for spelling_option_item is invalid. Received: " + tag);
      }
      case LAYOUT_SPELLINGOUTPUTITEM: {
        if ("layout/spelling_output_item_0".equals(tag)) {
          // Counterpart of code 15: spelling_output_item builds the Impl class, not
          // SingleTextBinding.
          return new SingleTextBindingImpl(viewComponent, view);
        }
        throw new IllegalArgumentException("The tag for spelling_output_item is invalid. Received: " + tag);
      }
      case LAYOUT_SPOKENENGLISHITEM: {
        if ("layout/spoken_english_item_0".equals(tag)) {
          return new ProgressCardBindingImpl(viewComponent, view);
        }
        throw new IllegalArgumentException("The tag for spoken_english_item is invalid. Received: " + tag);
      }
      case LAYOUT_SPOKENENGLISHLOADINGSTATEVIEW: {
        if ("layout/spoken_english_loading_state_view_0".equals(tag)) {
          return new ErrorRetryBindingImpl(viewComponent, view);
        }
        throw new IllegalArgumentException("The tag for spoken_english_loading_state_view is invalid. Received: " + tag);
      }
      case LAYOUT_TESTFRAGMENT2: {
        if ("layout/test_fragment2_0".equals(tag)) {
          // Code 100 closes this group; the next code, 101, falls into bindGroupThree because (101
          // - 1) / 50 = 2.
          return new CloudAndPlaneBindingImpl(viewComponent, view);
        }
        throw new IllegalArgumentException("The tag for test_fragment2 is invalid. Received: " + tag);
      }
    }
    // As in bindGroupOne, this is reached only for a code with no case; the codes 51 to 100 that
    // getDataBinder routes here each have one.
    return null;
  }

  /**
   * Covers the last five codes, 101 to 105, with the same tag check, IllegalArgumentException on a
   * mismatch and null for a code with no case.
   */
  private final ViewDataBinding bindGroupThree(DataBindingComponent viewComponent, View view, int layoutId,
      Object tag) {
    switch(layoutId) {
      case LAYOUT_TEXTWITHMEANINGITEM: {
        if ("layout/text_with_meaning_item_0".equals(tag)) {
          // text_with_meaning_item, word_meaning_item and fill_gaps_with_text_item use three
          // different binding classes. Each pairing is separate.
          return new TextWithMeaningBindingImpl(viewComponent, view);
        }
        throw new IllegalArgumentException("The tag for text_with_meaning_item is invalid. Received: " + tag);
      }
      case LAYOUT_VIEWANSWERSTATE: {
        if ("layout/view_answer_state_0".equals(tag)) {
          // view_answer_state builds ResultExplanationBinding; as elsewhere, the binding class
          // name differs from the layout name.
          return new ResultExplanationBinding(viewComponent, view);
        }
        throw new IllegalArgumentException("The tag for view_answer_state is invalid. Received: " + tag);
      }
      case LAYOUT_WORDMEANINGITEM: {
        if ("layout/word_meaning_item_0".equals(tag)) {
          return new WordMeaningItemBindingImpl(viewComponent, view);
        }
        throw new IllegalArgumentException("The tag for word_meaning_item is invalid. Received: " + tag);
      }
      case LAYOUT_WRITEAFTERLISTENINGFRAGMENT: {
        if ("layout/write_after_listening_fragment_0".equals(tag)) {
          return new SoundInputBinding(viewComponent, view);
        }
        throw new IllegalArgumentException("The tag for write_after_listening_fragment is invalid. Received: " + tag);
      }
      case LAYOUT_WRITEFROMOPPOSITELANGUAGEFRAGMENT: {
        if ("layout/write_from_opposite_language_fragment_0".equals(tag)) {
          // Code 105 is the highest code; a new layout added after it gets 106, which still gives
          // (106 - 1) / 50 = 2 and so belongs in this method.
          return new WriteFromOppositeLanguageFragmentBindingImpl(viewComponent, view);
        }
        throw new IllegalArgumentException("The tag for write_from_opposite_language_fragment is invalid. Received: " + tag);
      }
    }
    // Only codes 101 to 105 are routed here, and each has a case, so getDataBinder receives null
    // from this line only for a code with no case.
    return null;
  }

  /**
   * Lists three other mapper implementations that this module's bindings depend on: the androidx
   * base adapters mapper and the DataBinderMapperImpl classes of two other packages. Each call
   * builds a fresh list holding fresh instances, and the initial capacity of 3 matches the entries
   * added.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(3);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.normeno.account.DataBinderMapperImpl());
    result.add(new normeno.learning.core.DataBinderMapperImpl());
    return result;
  }

  /**
   * Main lookup for a single inflated root view. An id absent from codeByViewId yields 0, and the
   * method returns null, leaving that layout to other mappers. For a listed id, the root view must
   * carry a tag, and the code is dispatched to the bind method that owns its block of 50.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent viewComponent, View view, int layoutId) {
    // A result of 0 means the resource id is not one of this module's 105 layouts.
    int localizedLayoutId = codeByViewId.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // Unlike an unlisted id, a listed layout whose root view has no tag throws RuntimeException
      // instead of returning null.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // layouts are split into groups of 50 codes, one bind method per group
      switch((localizedLayoutId - 1) / 50) {
        // Integer division groups the codes: code 1 gives 0 / 50 = 0, code 50 gives 49 / 50 = 0,
        // code 51 gives 50 / 50 = 1, code 100 gives 99 / 50 = 1, and code 105 gives 104 / 50 = 2.
        case 0: {
          return bindGroupOne(viewComponent, view, localizedLayoutId, tag);
        }
        case 1: {
          return bindGroupTwo(viewComponent, view, localizedLayoutId, tag);
        }
        case 2: {
          return bindGroupThree(viewComponent, view, localizedLayoutId, tag);
        }
      }
    }
    // Reached for unlisted layout ids; every listed code from 1 to 105 lands in one of the three
    // groups above.
    return null;
  }

  /**
   * Returns null for every localId, so this mapper supplies no names for binding variable ids.
   */
  @Override
  public String convertBrIdToString(int localId) {
    return null;
  }

  /**
   * Reverse lookup from a tag string to its LayoutIds resource id. Example:
   * layout/fragment_result_0 returns LayoutIds.fragment_result. A null tag returns 0 before the
   * map is touched, and an unknown tag also returns 0, so callers read 0 as not found.
   */
  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    // Reading the nested holder defers building the 105-entry map until the first non-null tag
    // arrives; the JVM runs the holder's static block exactly once, on that first access.
    Integer tmpVal = LayoutIdLookup.layoutIdByTag.get(tag);
    // The Integer is unboxed only on the non-null branch, so a missing key returns 0 instead of
    // throwing NullPointerException.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Builds bindings for layouts whose binding classes take several root views. A null or empty
   * array returns null at once. Codes 5, 6, 7, 8 and 34 are the only cases, so any other listed
   * layout also returns null here rather than throwing.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent viewComponent, View[] views, int layoutId) {
    if(views == null || views.length == 0) {
      return null;
    }
    // Unlike the single-view overload, the code is switched on directly, with no grouping by 50,
    // since only five codes are handled.
    int localizedLayoutId = codeByViewId.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is checked; tags on the remaining views in the array are not
      // read here.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_CUSTOMVIEWARROWANIMATION: {
          if ("layout/custom_view_arrow_animation_0".equals(tag)) {
            // The caller's whole array is passed through, not only views[0], which is the
            // difference from the one-element array built in bindGroupOne.
            return new ArrowsBinding(viewComponent, views);
          }
          throw new IllegalArgumentException("The tag for custom_view_arrow_animation is invalid. Received: " + tag);
        }
        case  LAYOUT_CUSTOMVIEWCHECKPOINTPOPUP: {
          if ("layout/custom_view_checkpoint_popup_0".equals(tag)) {
            return new LevelItemBinding(viewComponent, views);
          }
          throw new IllegalArgumentException("The tag for custom_view_checkpoint_popup is invalid. Received: " + tag);
        }
        case  LAYOUT_CUSTOMVIEWCLOUDANDPLANE: {
          if ("layout/custom_view_cloud_and_plane_0".equals(tag)) {
            return new InfiniteCloudsScenarioBinding(viewComponent, views);
          }
          throw new IllegalArgumentException("The tag for custom_view_cloud_and_plane is invalid. Received: " + tag);
        }
        case  LAYOUT_CUSTOMVIEWPOPUPNEXTLEVEL: {
          if ("layout/custom_view_popup_next_level_0".equals(tag)) {
            return new CustomViewPopupNextLevelBindingImpl(viewComponent, views);
          }
          throw new IllegalArgumentException("The tag for custom_view_popup_next_level is invalid. Received: " + tag);
        }
        case  LAYOUT_GAMEPROGRESSCOMPLETEDBUTTON: {
          if ("layout/game_progress_completed_button_0".equals(tag)) {
            // Same array pass-through for code 34, the only array-built layout outside codes 5 to
            // 8.
            return new NextEpisodeBinding(viewComponent, views);
          }
          throw new IllegalArgumentException("The tag for game_progress_completed_button is invalid. Received: " + tag);
        }
      }
    }
    // Reached for unlisted ids and for listed layouts outside the five cases above, including the
    // single-view layouts, which must go through the other overload.
    return null;
  }

  /**
   * Holder for the tag-to-resource-id map used by getLayoutId. As a separate static nested class,
   * it is initialized only when getLayoutId first reads layoutIdByTag, not when
   * DataBinderMapperImpl itself loads.
   */
  private static class LayoutIdLookup {
    /**
     * Keys are the same layout/<name>_0 strings the bind methods compare against; values are
     * LayoutIds resource ids, which are also the keys of codeByViewId. There is one entry per
     * layout, 105 in all.
     */
    static final HashMap<String, Integer> layoutIdByTag = new HashMap<String, Integer>(105);

    static {
      // Keys must stay identical to the tag literals in the bind methods, so that a resource id
      // found here leads back to a case accepting the same tag. Example: layout/fragment_result_0
      // gives LayoutIds.fragment_result, codeByViewId maps that to 28, and the case for 28 in
      // bindGroupOne checks layout/fragment_result_0.
      layoutIdByTag.put("layout/all_episodes_row_v2_0", LayoutIds.all_episodes_row_v2);
      layoutIdByTag.put("layout/continuing_soken_english_item_0", LayoutIds.continuing_soken_english_item);
      layoutIdByTag.put("layout/continuing_spoken_english_item_v2_0", LayoutIds.continuing_spoken_english_item_v2);
      layoutIdByTag.put("layout/currently_studying_item_v2_0", LayoutIds.currently_studying_item_v2);
      layoutIdByTag.put("layout/custom_view_arrow_animation_0", LayoutIds.custom_view_arrow_animation);
      layoutIdByTag.put("layout/custom_view_checkpoint_popup_0", LayoutIds.custom_view_checkpoint_popup);
      layoutIdByTag.put("layout/custom_view_cloud_and_plane_0", LayoutIds.custom_view_cloud_and_plane);
      layoutIdByTag.put("layout/custom_view_popup_next_level_0", LayoutIds.custom_view_popup_next_level);
      layoutIdByTag.put("layout/daily_goal_stat_view_0", LayoutIds.daily_goal_stat_view);
      layoutIdByTag.put("layout/fill_gaps_with_edit_text_item_0", LayoutIds.fill_gaps_with_edit_text_item);
      layoutIdByTag.put("layout/fill_gaps_with_text_item_0", LayoutIds.fill_gaps_with_text_item);
      layoutIdByTag.put("layout/fill_in_gap_after_listening_fragment_0", LayoutIds.fill_in_gap_after_listening_fragment);
      layoutIdByTag.put("layout/fill_in_the_gaps_with_sound_fragment_0", LayoutIds.fill_in_the_gaps_with_sound_fragment);
      layoutIdByTag.put("layout/fill_in_the_gaps_with_text_fragment_0", LayoutIds.fill_in_the_gaps_with_text_fragment);
      layoutIdByTag.put("layout/fill_the_gaps_with_sound_input_item_0", LayoutIds.fill_the_gaps_with_sound_input_item);
      layoutIdByTag.put("layout/fragment_all_episodes_0", LayoutIds.fragment_all_episodes);
      layoutIdByTag.put("layout/fragment_chapter_starter_0", LayoutIds.fragment_chapter_starter);
      layoutIdByTag.put("layout/fragment_crystal_info_0", LayoutIds.fragment_crystal_info);
      layoutIdByTag.put("layout/fragment_crystal_store_0", LayoutIds.fragment_crystal_store);
      layoutIdByTag.put("layout/fragment_episode_unlock_failed_0", LayoutIds.fragment_episode_unlock_failed);
      layoutIdByTag.put("layout/fragment_episode_unlock_result_0", LayoutIds.fragment_episode_unlock_result);
      layoutIdByTag.put("layout/fragment_episode_unlocker_0", LayoutIds.fragment_episode_unlocker);
      layoutIdByTag.put("layout/fragment_invite_friends_0", LayoutIds.fragment_invite_friends);
      layoutIdByTag.put("layout/fragment_learn_from_images_0", LayoutIds.fragment_learn_from_images);
      layoutIdByTag.put("layout/fragment_lessons_0", LayoutIds.fragment_lessons);
      layoutIdByTag.put("layout/fragment_pick_a_goal_bottom_sheet_0", LayoutIds.fragment_pick_a_goal_bottom_sheet);
      layoutIdByTag.put("layout/fragment_practice_result_0", LayoutIds.fragment_practice_result);
      layoutIdByTag.put("layout/fragment_result_0", LayoutIds.fragment_result);
      layoutIdByTag.put("layout/fragment_spoken_english_finished_0", LayoutIds.fragment_spoken_english_finished);
      layoutIdByTag.put("layout/fragment_spoken_english_not_finished_0", LayoutIds.fragment_spoken_english_not_finished);
      layoutIdByTag.put("layout/fragment_spoken_english_parent_0", LayoutIds.fragment_spoken_english_parent);
      layoutIdByTag.put("layout/fragment_testing_chapter_0", LayoutIds.fragment_testing_chapter);
      layoutIdByTag.put("layout/fragment_user_profile_0", LayoutIds.fragment_user_profile);
      // The one array-built layout outside codes 5 to 8 is keyed here like any other; getLayoutId
      // does not distinguish single-view and View[] layouts.
      layoutIdByTag.put("layout/game_progress_completed_button_0", LayoutIds.game_progress_completed_button);
      layoutIdByTag.put("layout/gre_words_study_items_parent_v2_0", LayoutIds.gre_words_study_items_parent_v2);
      layoutIdByTag.put("layout/gre_words_study_items_v2_0", LayoutIds.gre_words_study_items_v2);
      layoutIdByTag.put("layout/layout_all_badges_item_0", LayoutIds.layout_all_badges_item);
      layoutIdByTag.put("layout/layout_all_badges_view_stub_0", LayoutIds.layout_all_badges_view_stub);
      layoutIdByTag.put("layout/layout_game_progress_0", LayoutIds.layout_game_progress);
      layoutIdByTag.put("layout/layout_user_profile_stats_0", LayoutIds.layout_user_profile_stats);
      layoutIdByTag.put("layout/layout_user_profile_stats_v2_0", LayoutIds.layout_user_profile_stats_v2);
      layoutIdByTag.put("layout/layout_users_progress_in_different_sections_0", LayoutIds.layout_users_progress_in_different_sections);
      layoutIdByTag.put("layout/learn_multiple_word_0", LayoutIds.learn_multiple_word);
      layoutIdByTag.put("layout/learn_multiple_word_item_0", LayoutIds.learn_multiple_word_item);
      layoutIdByTag.put("layout/learn_one_word_fragment_0", LayoutIds.learn_one_word_fragment);
      layoutIdByTag.put("layout/learn_one_word_item_0", LayoutIds.learn_one_word_item);
      layoutIdByTag.put("layout/learn_one_word_item_alternate_0", LayoutIds.learn_one_word_item_alternate);
      layoutIdByTag.put("layout/learn_sentence_building_fragment_0", LayoutIds.learn_sentence_building_fragment);
      layoutIdByTag.put("layout/learn_spelling_fragment_0", LayoutIds.learn_spelling_fragment);
      layoutIdByTag.put("layout/learning_alphabet_vh_items_0", LayoutIds.learning_alphabet_vh_items);
      layoutIdByTag.put("layout/learning_alphabet_vh_speed_0", LayoutIds.learning_alphabet_vh_speed);
      layoutIdByTag.put("layout/learning_bottom_sheet_open_settings_to_give_permission_0", LayoutIds.learning_bottom_sheet_open_settings_to_give_permission);
      layoutIdByTag.put("layout/learning_card_stack_row_0", LayoutIds.learning_card_stack_row);
      layoutIdByTag.put("layout/learning_card_stack_row_back_0", LayoutIds.learning_card_stack_row_back);
      layoutIdByTag.put("layout/learning_card_stack_row_front_0", LayoutIds.learning_card_stack_row_front);
      layoutIdByTag.put("layout/learning_common_toolbar_0", LayoutIds.learning_common_toolbar);
      layoutIdByTag.put("layout/learning_common_toolbar_v2_0", LayoutIds.learning_common_toolbar_v2);
      layoutIdByTag.put("layout/learning_confitm_restart_fragment_0", LayoutIds.learning_confitm_restart_fragment);
      layoutIdByTag.put("layout/learning_courses_not_available_viewstub_0", LayoutIds.learning_courses_not_available_viewstub);
      layoutIdByTag.put("layout/learning_courses_viewstub_scroll_view_0", LayoutIds.learning_courses_viewstub_scroll_view);
      layoutIdByTag.put("layout/learning_fragment_learn_alphabet_0", LayoutIds.learning_fragment_learn_alphabet);
      layoutIdByTag.put("layout/learning_fragment_practice_0", LayoutIds.learning_fragment_practice);
      layoutIdByTag.put("layout/learning_fragment_practice_word_list_0", LayoutIds.learning_fragment_practice_word_list);
      layoutIdByTag.put("layout/learning_fragment_reading_material_list_0", LayoutIds.learning_fragment_reading_material_list);
      // The sydelix tag resolves to the learning_fragment_sydelix resource, which codeByViewId
      // sends to code 65.
      layoutIdByTag.put("layout/learning_fragment_sydelix_0", LayoutIds.learning_fragment_sydelix);
      layoutIdByTag.put("layout/learning_grid_word_row_0", LayoutIds.learning_grid_word_row);
      layoutIdByTag.put("layout/learning_grid_word_row_back_0", LayoutIds.learning_grid_word_row_back);
      layoutIdByTag.put("layout/learning_grid_word_row_front_0", LayoutIds.learning_grid_word_row_front);
      layoutIdByTag.put("layout/learning_language_confirm_bottomsheet_0", LayoutIds.learning_language_confirm_bottomsheet);
      layoutIdByTag.put("layout/learning_language_selector_bottomsheet_0", LayoutIds.learning_language_selector_bottomsheet);
      layoutIdByTag.put("layout/learning_leader_board_fragment_v2_0", LayoutIds.learning_leader_board_fragment_v2);
      layoutIdByTag.put("layout/learning_leaderboard_base_fragment_0", LayoutIds.learning_leaderboard_base_fragment);
      layoutIdByTag.put("layout/learning_leaderboard_fragment_0", LayoutIds.learning_leaderboard_fragment);
      layoutIdByTag.put("layout/learning_mcq_row_0", LayoutIds.learning_mcq_row);
      layoutIdByTag.put("layout/learning_pick_image_from_bottomsheet_0", LayoutIds.learning_pick_image_from_bottomsheet);
      layoutIdByTag.put("layout/learning_pick_image_from_bottomsheet_row_0", LayoutIds.learning_pick_image_from_bottomsheet_row);
      layoutIdByTag.put("layout/learning_reading_material_title_0", LayoutIds.learning_reading_material_title);
      layoutIdByTag.put("layout/learning_reward_badges_fragment_0", LayoutIds.learning_reward_badges_fragment);
      layoutIdByTag.put("layout/learning_rma_loading_0", LayoutIds.learning_rma_loading);
      layoutIdByTag.put("layout/learning_see_all_badges_0", LayoutIds.learning_see_all_badges);
      layoutIdByTag.put("layout/learning_select_lang_row_0", LayoutIds.learning_select_lang_row);
      layoutIdByTag.put("layout/learning_share_badge_0", LayoutIds.learning_share_badge);
      layoutIdByTag.put("layout/lets_start_soken_english_item_0", LayoutIds.lets_start_soken_english_item);
      layoutIdByTag.put("layout/lets_start_spoken_english_item_v2_0", LayoutIds.lets_start_spoken_english_item_v2);
      layoutIdByTag.put("layout/lets_start_studying_item_v2_0", LayoutIds.lets_start_studying_item_v2);
      layoutIdByTag.put("layout/loading_state_view_0", LayoutIds.loading_state_view);
      layoutIdByTag.put("layout/parent_questions_fragment_0", LayoutIds.parent_questions_fragment);
      layoutIdByTag.put("layout/pick_a_goal_item_0", LayoutIds.pick_a_goal_item);
      layoutIdByTag.put("layout/play_error_view_0", LayoutIds.play_error_view);
      layoutIdByTag.put("layout/practice_result_detail_item_0", LayoutIds.practice_result_detail_item);
      layoutIdByTag.put("layout/promoting_duvashi_ui_layout_0", LayoutIds.promoting_duvashi_ui_layout);
      layoutIdByTag.put("layout/reading_materials_item_0", LayoutIds.reading_materials_item);
      layoutIdByTag.put("layout/result_detail_item_0", LayoutIds.result_detail_item);
      layoutIdByTag.put("layout/result_level_animation_view_0", LayoutIds.result_level_animation_view);
      layoutIdByTag.put("layout/sentence_building_input_item_0", LayoutIds.sentence_building_input_item);
      layoutIdByTag.put("layout/spelling_option_item_0", LayoutIds.spelling_option_item);
      layoutIdByTag.put("layout/spelling_output_item_0", LayoutIds.spelling_output_item);
      layoutIdByTag.put("layout/spoken_english_item_0", LayoutIds.spoken_english_item);
      layoutIdByTag.put("layout/spoken_english_loading_state_view_0", LayoutIds.spoken_english_loading_state_view);
      layoutIdByTag.put("layout/test_fragment2_0", LayoutIds.test_fragment2);
      layoutIdByTag.put("layout/text_with_meaning_item_0", LayoutIds.text_with_meaning_item);
      layoutIdByTag.put("layout/view_answer_state_0", LayoutIds.view_answer_state);
      layoutIdByTag.put("layout/word_meaning_item_0", LayoutIds.word_meaning_item);
      layoutIdByTag.put("layout/write_after_listening_fragment_0", LayoutIds.write_after_listening_fragment);
      // This is the last of the 105 entries. The order follows the codes, but a HashMap keeps no
      // order, so an entry's position here has no effect on lookups.
      layoutIdByTag.put("layout/write_from_opposite_language_fragment_0", LayoutIds.write_from_opposite_language_fragment);
    }
  }
}
