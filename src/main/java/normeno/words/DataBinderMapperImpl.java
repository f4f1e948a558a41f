/*
 * Turns a view inflated from one of this module's 56 layouts into its binding object, and turns a
 * layout tag string back into a layout resource id. getDataBinder first maps the sparse R.layout
 * id to a dense internal number through layoutIds. It then reads the root view's tag and, by
 * blocks of 50 internal numbers, hands off to one of two switch helpers. Each helper checks the
 * tag against the expected "layout/<name>_0" string and constructs the matching binding class.
 * getLayoutId runs the reverse direction through the tag map in LayoutTagLookup.
 * collectDependencies supplies four further mappers from other packages to the data binding
 * framework.
 */
package normeno.words;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import normeno.words.databinding.AppMainBindingImpl;
import normeno.words.databinding.BackupRestoreBinding;
import normeno.words.databinding.SettingsBindingImpl;
import normeno.words.databinding.TranslationOverlayBindingImpl;
import normeno.words.databinding.FrameBindingImpl;
import normeno.words.databinding.ToolbarRecyclerBinding;
import normeno.words.databinding.FileItemBindingImpl;
import normeno.words.databinding.LearningCardStackBinding;
import normeno.words.databinding.CommonToolbarBindingImpl;
import normeno.words.databinding.ToolbarBindingImpl;
import normeno.words.databinding.CustomWordlistRowBindingImpl;
import normeno.words.databinding.DictionaryBottomsheetBackupBindingImpl;
import normeno.words.databinding.FragmentConfirmRestartBindingImpl;
import normeno.words.databinding.TitleEditTextBindingImpl;
import normeno.words.databinding.DictionaryFragmentBindingImpl;
import normeno.words.databinding.DictionaryDataDownloadBindingImpl;
import normeno.words.databinding.FragmentHomeBindingImpl;
import normeno.words.databinding.MainDictionaryWithTabBindingImpl;
import normeno.words.databinding.FragmentPagedWordlistBindingImpl;
import normeno.words.databinding.PracticeSessionBinding;
import normeno.words.databinding.SearchWithToolbarBinding;
import normeno.words.databinding.FragmentSplashCardBindingImpl;
import normeno.words.databinding.StudyStartFragmentBindingImpl;
import normeno.words.databinding.TopicListFragmentBindingImpl;
import normeno.words.databinding.FragmentWordDetailsBindingImpl;
import normeno.words.databinding.FragmenttSelectWordlistBinding;
import normeno.words.databinding.GridWordRowBinding;
import normeno.words.databinding.BackInfoBindingImpl;
import normeno.words.databinding.WordRowFrontBindingImpl;
import normeno.words.databinding.HomeAdsLayoutBindingImpl;
import normeno.words.databinding.ItemGoogleDriveBindingImpl;
import normeno.words.databinding.LearnWordItemBinding;
import normeno.words.databinding.LearnWordTodayBinding;
import normeno.words.databinding.ProgressLoaderBindingImpl;
import normeno.words.databinding.MagicTranslateLayoutBindingImpl;
import normeno.words.databinding.MagicTranslatePermissionLayoutBinding;
import normeno.words.databinding.McqRowBindingImpl;
import normeno.words.databinding.RenameDeleteBinding;
import normeno.words.databinding.OnboardingFragmentBindingImpl;
import normeno.words.databinding.OnboardingItemBindingImpl;
import normeno.words.databinding.TitleWordCountItemBinding;
import normeno.words.databinding.SearchBinding;
import normeno.words.databinding.SearchRowItemBinding;
import normeno.words.databinding.SourceTextLayoutBindingImpl;
import normeno.words.databinding.TargetedHeaderBindingImpl;
import normeno.words.databinding.TargetedTextBindingImpl;
import normeno.words.databinding.TopicsHomeLayoutBinding;
import normeno.words.databinding.TranslateDialogBindingImpl;
import normeno.words.databinding.TranslateBinding;
import normeno.words.databinding.TranslationUnavailableBindingImpl;
import normeno.words.databinding.WordListBindingImpl;
import normeno.words.databinding.WordDetailsBindingImpl;
import normeno.words.databinding.WordListDeleteConfirmationBottomSheetBindingImpl;
import normeno.words.databinding.WordOfDayBindingImpl;
import normeno.words.databinding.WordListCreateRowIconBinding;
import normeno.words.databinding.CheckboxNameItemBindingImpl;

/**
 * Holds no instance fields: every table is static and is only written in static initializers, so
 * any number of instances behave identically.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

  /**
   * Internal numbers run densely from 1 to 56 in registration order. 0 is never used because
   * SparseIntArray.get returns 0 for a missing key, and getDataBinder treats 0 as "not one of this
   * module's layouts".
   */
  private static final int LAYOUT_ACTIVITYAPPMAIN = 1;

  /**
   * Each constant below must stay unique and contiguous with its neighbours, because getDataBinder
   * picks the helper method by integer division of (number - 1) by 50.
   */
  private static final int LAYOUT_ACTIVITYRESTOREBACKUP = 2;

  private static final int LAYOUT_ACTIVITYSETTINGS = 3;

  private static final int LAYOUT_ACTIVITYTRANSLATIONOVEROTHERAPP = 4;

  private static final int LAYOUT_ADBANNERROW = 5;

  private static final int LAYOUT_ALLCUSTOMWORDLISTS = 6;

  private static final int LAYOUT_BACKUPLISTITEM = 7;

  private static final int LAYOUT_CARDSTACKROW = 8;

  private static final int LAYOUT_COMMONTOOLBAR = 9;

  private static final int LAYOUT_COMMONTOOLBARV2 = 10;

  private static final int LAYOUT_CUSTOMWORDLISTROW = 11;

  private static final int LAYOUT_DICTIONARYBOTTOMSHEETRIGMIKBACKUP = 12;

  private static final int LAYOUT_FRAGMENTCONFIRMRESTART = 13;

  private static final int LAYOUT_FRAGMENTCREATENEWWORDLIST = 14;

  private static final int LAYOUT_FRAGMENTDICTIONARY = 15;

  private static final int LAYOUT_FRAGMENTDICTIONARYDATADOWNLOAD = 16;

  private static final int LAYOUT_FRAGMENTHOME = 17;

  private static final int LAYOUT_FRAGMENTMAINDICTIONARYWITHTAB = 18;

  private static final int LAYOUT_FRAGMENTPAGEDWORDLIST = 19;

  private static final int LAYOUT_FRAGMENTPRACTICE = 20;

  private static final int LAYOUT_FRAGMENTSEARCH = 21;

  private static final int LAYOUT_FRAGMENTSPLASHCARD = 22;

  private static final int LAYOUT_FRAGMENTSTUDYSTART = 23;

  private static final int LAYOUT_FRAGMENTTOPICLIST = 24;

  private static final int LAYOUT_FRAGMENTWORDDETAILS = 25;

  private static final int LAYOUT_FRAGMENTTSELECTWORDLIST = 26;

  private static final int LAYOUT_GRIDWORDROW = 27;

  private static final int LAYOUT_GRIDWORDROWBACK = 28;

  private static final int LAYOUT_GRIDWORDROWFRONT = 29;

  private static final int LAYOUT_HOMEADSLAYOUT = 30;

  private static final int LAYOUT_ITEMGOOGLEDRIVE = 31;

  private static final int LAYOUT_LEARNWORDITEM = 32;

  private static final int LAYOUT_LEARNWORDTODAYLAYOUT = 33;

  private static final int LAYOUT_LOADERROW = 34;

  private static final int LAYOUT_MAGICTRANSLATEHOMEITEM = 35;

  private static final int LAYOUT_MAGICTRANSLATEPERMISSIONLAYOUT = 36;

  private static final int LAYOUT_MCQROW = 37;

  private static final int LAYOUT_MODIFYWORDLISTBOTTOMSHEET = 38;

  private static final int LAYOUT_ONBOARDINGFRAGMENT = 39;

  private static final int LAYOUT_ONBOARDINGITEM = 40;

  private static final int LAYOUT_ROWSTUDY = 41;

  private static final int LAYOUT_SEARCHPOPUPVIEW = 42;

  private static final int LAYOUT_SEARCHROW = 43;

  private static final int LAYOUT_SOURCETEXTLAYOUT = 44;

  private static final int LAYOUT_TARGETEDHEADERLAYOUT = 45;

  private static final int LAYOUT_TARGETEDTEXTLAYOUT = 46;

  private static final int LAYOUT_TOPICSHOMELAYOUT = 47;

  private static final int LAYOUT_TRANSLATEDIALOGLAYOUT = 48;

  private static final int LAYOUT_TRANSLATEFRAGMENTLAAYOUT = 49;

  /**
   * Number 50 is the last id served by internalGetViewDataBinding0, since (50 - 1) / 50 = 0.
   */
  private static final int LAYOUT_TRANSLATIONUNAVAILABLELAYOUT = 50;

  /**
   * Number 51 is the first id served by internalGetViewDataBinding1, since (51 - 1) / 50 = 1.
   */
  private static final int LAYOUT_VIEWALLWORDSINAWORDLIST = 51;

  private static final int LAYOUT_WORDDETAILSALERTDIALOG = 52;

  private static final int LAYOUT_WORDLISTDELETECONFIRMATIONBOTTOMSHEET = 53;

  private static final int LAYOUT_WORDOFTHEDAYLAYOUT = 54;

  private static final int LAYOUT_WORDLISTCREATEROW = 55;

  /**
   * The highest internal number. Adding a layout means a new constant 57, a put in the static
   * block below, a case in internalGetViewDataBinding1 and a tag entry in LayoutTagLookup.
   */
  private static final int LAYOUT_WORDLISTROW = 56;

  /**
   * Keys are R.layout resource ids, which are large and not contiguous, and values are the dense
   * numbers above. 56 is only the initial capacity and matches the number of puts that follow.
   */
  private static final SparseIntArray layoutIds = new SparseIntArray(56);

  static {
    // Runs once when the class is initialized, before any getDataBinder call can read the table. A
    // layout missing here makes getDataBinder return null for it even if a case exists in a
    // helper.
    layoutIds.put(R.layout.activity_app_main, LAYOUT_ACTIVITYAPPMAIN);
    layoutIds.put(R.layout.activity_restore_backup, LAYOUT_ACTIVITYRESTOREBACKUP);
    layoutIds.put(R.layout.activity_settings, LAYOUT_ACTIVITYSETTINGS);
    layoutIds.put(R.layout.activity_translation_over_other_app, LAYOUT_ACTIVITYTRANSLATIONOVEROTHERAPP);
    layoutIds.put(R.layout.ad_banner_row, LAYOUT_ADBANNERROW);
    layoutIds.put(R.layout.all_custom_wordlists, LAYOUT_ALLCUSTOMWORDLISTS);
    layoutIds.put(R.layout.backup_list_item, LAYOUT_BACKUPLISTITEM);
    layoutIds.put(R.layout.card_stack_row, LAYOUT_CARDSTACKROW);
    layoutIds.put(R.layout.common_toolbar, LAYOUT_COMMONTOOLBAR);
    layoutIds.put(R.layout.common_toolbar_v2, LAYOUT_COMMONTOOLBARV2);
    layoutIds.put(R.layout.custom_wordlist_row, LAYOUT_CUSTOMWORDLISTROW);
    layoutIds.put(R.layout.dictionary_bottomsheet_rigmik_backup, LAYOUT_DICTIONARYBOTTOMSHEETRIGMIKBACKUP);
    layoutIds.put(R.layout.fragment_confirm_restart, LAYOUT_FRAGMENTCONFIRMRESTART);
    layoutIds.put(R.layout.fragment_create_new_wordlist, LAYOUT_FRAGMENTCREATENEWWORDLIST);
    layoutIds.put(R.layout.fragment_dictionary, LAYOUT_FRAGMENTDICTIONARY);
    layoutIds.put(R.layout.fragment_dictionary_data_download, LAYOUT_FRAGMENTDICTIONARYDATADOWNLOAD);
    layoutIds.put(R.layout.fragment_home, LAYOUT_FRAGMENTHOME);
    layoutIds.put(R.layout.fragment_main_dictionary_with_tab, LAYOUT_FRAGMENTMAINDICTIONARYWITHTAB);
    layoutIds.put(R.layout.fragment_paged_wordlist, LAYOUT_FRAGMENTPAGEDWORDLIST);
    layoutIds.put(R.layout.fragment_practice, LAYOUT_FRAGMENTPRACTICE);
    layoutIds.put(R.layout.fragment_search, LAYOUT_FRAGMENTSEARCH);
    layoutIds.put(R.layout.fragment_splash_card, LAYOUT_FRAGMENTSPLASHCARD);
    layoutIds.put(R.layout.fragment_study_start, LAYOUT_FRAGMENTSTUDYSTART);
    layoutIds.put(R.layout.fragment_topic_list, LAYOUT_FRAGMENTTOPICLIST);
    layoutIds.put(R.layout.fragment_word_details, LAYOUT_FRAGMENTWORDDETAILS);
    layoutIds.put(R.layout.fragmentt_select_wordlist, LAYOUT_FRAGMENTTSELECTWORDLIST);
    layoutIds.put(R.layout.grid_word_row, LAYOUT_GRIDWORDROW);
    layoutIds.put(R.layout.grid_word_row_back, LAYOUT_GRIDWORDROWBACK);
    layoutIds.put(R.layout.grid_word_row_front, LAYOUT_GRIDWORDROWFRONT);
    layoutIds.put(R.layout.home_ads_layout, LAYOUT_HOMEADSLAYOUT);
    layoutIds.put(R.layout.item_google_drive, LAYOUT_ITEMGOOGLEDRIVE);
    layoutIds.put(R.layout.learn_word_item, LAYOUT_LEARNWORDITEM);
    layoutIds.put(R.layout.learn_word_today_layout, LAYOUT_LEARNWORDTODAYLAYOUT);
    layoutIds.put(R.layout.loader_row, LAYOUT_LOADERROW);
    layoutIds.put(R.layout.magic_translate_home_item, LAYOUT_MAGICTRANSLATEHOMEITEM);
    layoutIds.put(R.layout.magic_translate_permission_layout, LAYOUT_MAGICTRANSLATEPERMISSIONLAYOUT);
    layoutIds.put(R.layout.mcq_row, LAYOUT_MCQROW);
    layoutIds.put(R.layout.modify_word_list_bottom_sheet, LAYOUT_MODIFYWORDLISTBOTTOMSHEET);
    layoutIds.put(R.layout.onboarding_fragment, LAYOUT_ONBOARDINGFRAGMENT);
    layoutIds.put(R.layout.onboarding_item, LAYOUT_ONBOARDINGITEM);
    layoutIds.put(R.layout.row_study, LAYOUT_ROWSTUDY);
    layoutIds.put(R.layout.search_popup_view, LAYOUT_SEARCHPOPUPVIEW);
    layoutIds.put(R.layout.search_row, LAYOUT_SEARCHROW);
    layoutIds.put(R.layout.source_text_layout, LAYOUT_SOURCETEXTLAYOUT);
    layoutIds.put(R.layout.targeted_header_layout, LAYOUT_TARGETEDHEADERLAYOUT);
    layoutIds.put(R.layout.targeted_text_layout, LAYOUT_TARGETEDTEXTLAYOUT);
    layoutIds.put(R.layout.topics_home_layout, LAYOUT_TOPICSHOMELAYOUT);
    layoutIds.put(R.layout.translate_dialog_layout, LAYOUT_TRANSLATEDIALOGLAYOUT);
    layoutIds.put(R.layout.translate_fragment_laayout, LAYOUT_TRANSLATEFRAGMENTLAAYOUT);
    layoutIds.put(R.layout.translation_unavailable_layout, LAYOUT_TRANSLATIONUNAVAILABLELAYOUT);
    layoutIds.put(R.layout.view_all_words_in_a_wordlist, LAYOUT_VIEWALLWORDSINAWORDLIST);
    layoutIds.put(R.layout.word_details_alert_dialog, LAYOUT_WORDDETAILSALERTDIALOG);
    layoutIds.put(R.layout.word_list_delete_confirmation_bottom_sheet, LAYOUT_WORDLISTDELETECONFIRMATIONBOTTOMSHEET);
    layoutIds.put(R.layout.word_of_the_day_layout, LAYOUT_WORDOFTHEDAYLAYOUT);
    layoutIds.put(R.layout.wordlist_create_row, LAYOUT_WORDLISTCREATEROW);
    layoutIds.put(R.layout.wordlist_row, LAYOUT_WORDLISTROW);
  }

  /**
   * Builds bindings for internal numbers 1 through 50. The tag is compared by exact string
   * equality, so a view whose tag was overwritten after inflation fails here even when the layout
   * id is correct.
   */
  private final ViewDataBinding internalGetViewDataBinding0(DataBindingComponent bindingComponent, View view,
      int internalId, Object tag) {
    // Each case below follows one pattern: accept only the tag for its own layout, otherwise throw
    // IllegalArgumentException naming the layout and the tag actually received.
    switch(internalId) {
      // For example, internal number 1 with tag "layout/activity_app_main_0" yields an
      // AppMainBindingImpl, while the same number with any other tag throws.
      case  LAYOUT_ACTIVITYAPPMAIN: {
        if ("layout/activity_app_main_0".equals(tag)) {
          return new AppMainBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_app_main is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYRESTOREBACKUP: {
        if ("layout/activity_restore_backup_0".equals(tag)) {
          return new BackupRestoreBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_restore_backup is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYSETTINGS: {
        if ("layout/activity_settings_0".equals(tag)) {
          return new SettingsBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_settings is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYTRANSLATIONOVEROTHERAPP: {
        if ("layout/activity_translation_over_other_app_0".equals(tag)) {
          return new TranslationOverlayBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_translation_over_other_app is invalid. Received: " + tag);
      }
      // The binding class name does not always follow the layout name. Here ad_banner_row produces
      // FrameBindingImpl, so look up a layout's binding class by its case, not by its name.
      case  LAYOUT_ADBANNERROW: {
        if ("layout/ad_banner_row_0".equals(tag)) {
          return new FrameBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for ad_banner_row is invalid. Received: " + tag);
      }
      // all_custom_wordlists is bound by ToolbarRecyclerBinding; code that casts the result of
      // getDataBinder must use this class.
      case  LAYOUT_ALLCUSTOMWORDLISTS: {
        if ("layout/all_custom_wordlists_0".equals(tag)) {
          return new ToolbarRecyclerBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for all_custom_wordlists is invalid. Received: " + tag);
      }
      case  LAYOUT_BACKUPLISTITEM: {
        if ("layout/backup_list_item_0".equals(tag)) {
          return new FileItemBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for backup_list_item is invalid. Received: " + tag);
      }
      case  LAYOUT_CARDSTACKROW: {
        if ("layout/card_stack_row_0".equals(tag)) {
          return new LearningCardStackBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for card_stack_row is invalid. Received: " + tag);
      }
      case  LAYOUT_COMMONTOOLBAR: {
        if ("layout/common_toolbar_0".equals(tag)) {
          return new CommonToolbarBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for common_toolbar is invalid. Received: " + tag);
      }
      case  LAYOUT_COMMONTOOLBARV2: {
        if ("layout/common_toolbar_v2_0".equals(tag)) {
          return new ToolbarBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for common_toolbar_v2 is invalid. Received: " + tag);
      }
      case  LAYOUT_CUSTOMWORDLISTROW: {
        if ("layout/custom_wordlist_row_0".equals(tag)) {
          return new CustomWordlistRowBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for custom_wordlist_row is invalid. Received: " + tag);
      }
      case  LAYOUT_DICTIONARYBOTTOMSHEETRIGMIKBACKUP: {
        if ("layout/dictionary_bottomsheet_rigmik_backup_0".equals(tag)) {
          return new DictionaryBottomsheetBackupBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for dictionary_bottomsheet_rigmik_backup is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTCONFIRMRESTART: {
        if ("layout/fragment_confirm_restart_0".equals(tag)) {
          return new FragmentConfirmRestartBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_confirm_restart is invalid. Received: " + tag);
      }
      // fragment_create_new_wordlist maps to TitleEditTextBindingImpl, another case where class
      // and layout names differ.
      case  LAYOUT_FRAGMENTCREATENEWWORDLIST: {
        if ("layout/fragment_create_new_wordlist_0".equals(tag)) {
          return new TitleEditTextBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_create_new_wordlist is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTDICTIONARY: {
        if ("layout/fragment_dictionary_0".equals(tag)) {
          return new DictionaryFragmentBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_dictionary is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTDICTIONARYDATADOWNLOAD: {
        if ("layout/fragment_dictionary_data_download_0".equals(tag)) {
          return new DictionaryDataDownloadBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_dictionary_data_download is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTHOME: {
        if ("layout/fragment_home_0".equals(tag)) {
          return new FragmentHomeBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_home is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTMAINDICTIONARYWITHTAB: {
        if ("layout/fragment_main_dictionary_with_tab_0".equals(tag)) {
          return new MainDictionaryWithTabBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_main_dictionary_with_tab is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTPAGEDWORDLIST: {
        if ("layout/fragment_paged_wordlist_0".equals(tag)) {
          return new FragmentPagedWordlistBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_paged_wordlist is invalid. Received: " + tag);
      }
      // fragment_practice is bound by PracticeSessionBinding and fragment_search by
      // SearchWithToolbarBinding in the next case.
      case  LAYOUT_FRAGMENTPRACTICE: {
        if ("layout/fragment_practice_0".equals(tag)) {
          return new PracticeSessionBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_practice is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTSEARCH: {
        if ("layout/fragment_search_0".equals(tag)) {
          return new SearchWithToolbarBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_search is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTSPLASHCARD: {
        if ("layout/fragment_splash_card_0".equals(tag)) {
          return new FragmentSplashCardBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_splash_card is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTSTUDYSTART: {
        if ("layout/fragment_study_start_0".equals(tag)) {
          return new StudyStartFragmentBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_study_start is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTTOPICLIST: {
        if ("layout/fragment_topic_list_0".equals(tag)) {
          return new TopicListFragmentBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_topic_list is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTWORDDETAILS: {
        if ("layout/fragment_word_details_0".equals(tag)) {
          return new FragmentWordDetailsBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_word_details is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTTSELECTWORDLIST: {
        if ("layout/fragmentt_select_wordlist_0".equals(tag)) {
          return new FragmenttSelectWordlistBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragmentt_select_wordlist is invalid. Received: " + tag);
      }
      case  LAYOUT_GRIDWORDROW: {
        if ("layout/grid_word_row_0".equals(tag)) {
          return new GridWordRowBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for grid_word_row is invalid. Received: " + tag);
      }
      // The back and front grid row layouts use BackInfoBindingImpl and WordRowFrontBindingImpl,
      // distinct from GridWordRowBinding used for grid_word_row itself.
      case  LAYOUT_GRIDWORDROWBACK: {
        if ("layout/grid_word_row_back_0".equals(tag)) {
          return new BackInfoBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for grid_word_row_back is invalid. Received: " + tag);
      }
      case  LAYOUT_GRIDWORDROWFRONT: {
        if ("layout/grid_word_row_front_0".equals(tag)) {
          return new WordRowFrontBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for grid_word_row_front is invalid. Received: " + tag);
      }
      case  LAYOUT_HOMEADSLAYOUT: {
        if ("layout/home_ads_layout_0".equals(tag)) {
          return new HomeAdsLayoutBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for home_ads_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMGOOGLEDRIVE: {
        if ("layout/item_google_drive_0".equals(tag)) {
          return new ItemGoogleDriveBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_google_drive is invalid. Received: " + tag);
      }
      case  LAYOUT_LEARNWORDITEM: {
        if ("layout/learn_word_item_0".equals(tag)) {
          return new LearnWordItemBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for learn_word_item is invalid. Received: " + tag);
      }
      case  LAYOUT_LEARNWORDTODAYLAYOUT: {
        if ("layout/learn_word_today_layout_0".equals(tag)) {
          return new LearnWordTodayBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for learn_word_today_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_LOADERROW: {
        if ("layout/loader_row_0".equals(tag)) {
          return new ProgressLoaderBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for loader_row is invalid. Received: " + tag);
      }
      case  LAYOUT_MAGICTRANSLATEHOMEITEM: {
        if ("layout/magic_translate_home_item_0".equals(tag)) {
          return new MagicTranslateLayoutBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for magic_translate_home_item is invalid. Received: " + tag);
      }
      case  LAYOUT_MAGICTRANSLATEPERMISSIONLAYOUT: {
        if ("layout/magic_translate_permission_layout_0".equals(tag)) {
          return new MagicTranslatePermissionLayoutBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for magic_translate_permission_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_MCQROW: {
        if ("layout/mcq_row_0".equals(tag)) {
          return new McqRowBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for mcq_row is invalid. Received: " + tag);
      }
      // modify_word_list_bottom_sheet yields RenameDeleteBinding, and row_study further down
      // yields TitleWordCountItemBinding.
      case  LAYOUT_MODIFYWORDLISTBOTTOMSHEET: {
        if ("layout/modify_word_list_bottom_sheet_0".equals(tag)) {
          return new RenameDeleteBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for modify_word_list_bottom_sheet is invalid. Received: " + tag);
      }
      case  LAYOUT_ONBOARDINGFRAGMENT: {
        if ("layout/onboarding_fragment_0".equals(tag)) {
          return new OnboardingFragmentBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for onboarding_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_ONBOARDINGITEM: {
        if ("layout/onboarding_item_0".equals(tag)) {
          return new OnboardingItemBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for onboarding_item is invalid. Received: " + tag);
      }
      case  LAYOUT_ROWSTUDY: {
        if ("layout/row_study_0".equals(tag)) {
          return new TitleWordCountItemBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for row_study is invalid. Received: " + tag);
      }
      case  LAYOUT_SEARCHPOPUPVIEW: {
        if ("layout/search_popup_view_0".equals(tag)) {
          return new SearchBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for search_popup_view is invalid. Received: " + tag);
      }
      case  LAYOUT_SEARCHROW: {
        if ("layout/search_row_0".equals(tag)) {
          return new SearchRowItemBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for search_row is invalid. Received: " + tag);
      }
      case  LAYOUT_SOURCETEXTLAYOUT: {
        if ("layout/source_text_layout_0".equals(tag)) {
          return new SourceTextLayoutBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for source_text_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_TARGETEDHEADERLAYOUT: {
        if ("layout/targeted_header_layout_0".equals(tag)) {
          return new TargetedHeaderBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for targeted_header_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_TARGETEDTEXTLAYOUT: {
        if ("layout/targeted_text_layout_0".equals(tag)) {
          return new TargetedTextBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for targeted_text_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_TOPICSHOMELAYOUT: {
        if ("layout/topics_home_layout_0".equals(tag)) {
          return new TopicsHomeLayoutBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for topics_home_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_TRANSLATEDIALOGLAYOUT: {
        if ("layout/translate_dialog_layout_0".equals(tag)) {
          return new TranslateDialogBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for translate_dialog_layout is invalid. Received: " + tag);
      }
      // The tag string must keep the layout's own spelling, "translate_fragment_laayout", or every
      // view of this layout is rejected.
      case  LAYOUT_TRANSLATEFRAGMENTLAAYOUT: {
        if ("layout/translate_fragment_laayout_0".equals(tag)) {
          return new TranslateBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for translate_fragment_laayout is invalid. Received: " + tag);
      }
      // Internal number 50 is the last case this helper handles; 51 and above belong to
      // internalGetViewDataBinding1.
      case  LAYOUT_TRANSLATIONUNAVAILABLELAYOUT: {
        if ("layout/translation_unavailable_layout_0".equals(tag)) {
          return new TranslationUnavailableBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for translation_unavailable_layout is invalid. Received: " + tag);
      }
    }
    // Reached only when internalId matches no case, for example 51 passed here; getDataBinder then
    // returns this null to its caller.
    return null;
  }

  /**
   * Builds bindings for internal numbers 51 through 56, using the same tag-equality check and
   * exception as the first helper.
   */
  private final ViewDataBinding internalGetViewDataBinding1(DataBindingComponent bindingComponent, View view,
      int internalId, Object tag) {
    switch(internalId) {
      // view_all_words_in_a_wordlist is bound by WordListBindingImpl and word_details_alert_dialog
      // by WordDetailsBindingImpl in the next case.
      case  LAYOUT_VIEWALLWORDSINAWORDLIST: {
        if ("layout/view_all_words_in_a_wordlist_0".equals(tag)) {
          return new WordListBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for view_all_words_in_a_wordlist is invalid. Received: " + tag);
      }
      case  LAYOUT_WORDDETAILSALERTDIALOG: {
        if ("layout/word_details_alert_dialog_0".equals(tag)) {
          return new WordDetailsBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for word_details_alert_dialog is invalid. Received: " + tag);
      }
      case  LAYOUT_WORDLISTDELETECONFIRMATIONBOTTOMSHEET: {
        if ("layout/word_list_delete_confirmation_bottom_sheet_0".equals(tag)) {
          return new WordListDeleteConfirmationBottomSheetBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for word_list_delete_confirmation_bottom_sheet is invalid. Received: " + tag);
      }
      case  LAYOUT_WORDOFTHEDAYLAYOUT: {
        if ("layout/word_of_the_day_layout_0".equals(tag)) {
          return new WordOfDayBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for word_of_the_day_layout is invalid. Received: " + tag);
      }
      // wordlist_create_row yields WordListCreateRowIconBinding, and wordlist_row below yields
      // CheckboxNameItemBindingImpl.
      case  LAYOUT_WORDLISTCREATEROW: {
        if ("layout/wordlist_create_row_0".equals(tag)) {
          return new WordListCreateRowIconBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for wordlist_create_row is invalid. Received: " + tag);
      }
      case  LAYOUT_WORDLISTROW: {
        if ("layout/wordlist_row_0".equals(tag)) {
          return new CheckboxNameItemBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for wordlist_row is invalid. Received: " + tag);
      }
    }
    // Reached for any number outside 51..56, such as 1, which never arrives here through
    // getDataBinder because it selects helper 0 for it.
    return null;
  }

  /**
   * Returns a new list on every call holding four mappers: the data binding library's base
   * adapters mapper and the mappers of three other packages. This is how bindings for layouts
   * declared outside this module can be resolved. The list has a capacity of exactly four entries.
   */
  @SuppressWarnings("unchecked")
  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(4);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.normeno.account.DataBinderMapperImpl());
    result.add(new normeno.learning.DataBinderMapperImpl());
    result.add(new normeno.learning.core.DataBinderMapperImpl());
    return result;
  }

  /**
   * Returns null when layoutId is not one of this module's layouts. It throws RuntimeException
   * when the root view carries no tag, and IllegalArgumentException from a helper when the tag is
   * for a different layout.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
    // A resource id not registered in layoutIds comes back as 0, which skips the block below and
    // ends in the null return.
    int localizedLayoutId = layoutIds.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag is read from the single root view; its value decides whether the binding is built
      // at all, not just which class is used.
      final Object tag = view.getTag();
      // A null tag is reported here with its own message instead of reaching a helper, where it
      // would fail the equals check and produce a less specific IllegalArgumentException.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // layouts are handled in groups of 50 per helper method
      int methodIndex = (localizedLayoutId - 1) / 50;
      // Worked example: wordlist_row has internal number 56, so (56 - 1) / 50 = 1 and helper 1
      // runs; translation_unavailable_layout has 50, so (50 - 1) / 50 = 0 and helper 0 runs. With
      // at most 56 layouts only indexes 0 and 1 occur.
      switch(methodIndex) {
        case 0: {
          return internalGetViewDataBinding0(bindingComponent, view, localizedLayoutId, tag);
        }
        case 1: {
          return internalGetViewDataBinding1(bindingComponent, view, localizedLayoutId, tag);
        }
      }
    }
    // Also reached if methodIndex were 2 or more, which the current 56 numbers cannot produce.
    return null;
  }

  /**
   * Returns null for every id, so this mapper resolves no BR field id to a name.
   */
  @Override
  public String convertBrIdToString(int localId) {
    return null;
  }

  /**
   * Maps a tag string such as "layout/mcq_row_0" to R.layout.mcq_row. Both a null tag and an
   * unknown tag give 0, the same "not found" value layoutIds uses.
   */
  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    // The first access to LayoutTagLookup triggers its class initialization, so the 56-entry map
    // is built only when a non-null tag is first looked up, never during getDataBinder.
    Integer tmpVal = LayoutTagLookup.layoutIdsByTag.get(tag);
    // The null check is required before returning, because unboxing a null Integer from a missing
    // key would throw NullPointerException.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Returns null for a null or empty array and for layouts outside this module. For this module's
   * layouts it only verifies that the first view has a tag and then also returns null, so none of
   * these layouts gets a binding through this overload.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views,
      int layoutId) {
    if(views == null || views.length == 0) {
      return null;
    }
    // Same 0-means-unknown lookup as the single-view overload.
    int localizedLayoutId = layoutIds.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only views[0] is inspected; tags on the remaining views are not read.
      final Object tag = views[0].getTag();
      // A null tag on the first view throws here just as in the single-view overload, before the
      // final null return.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  /**
   * Nested holder class that defers building the tag map until getLayoutId first reads it, relying
   * on Java initializing a class only on its first active use.
   */
  private static class LayoutTagLookup {
    /**
     * Keyed by the exact tag strings the helper methods compare against; 56 is the initial
     * capacity for the 56 puts below.
     */
    static final HashMap<String, Integer> layoutIdsByTag = new HashMap<String, Integer>(56);

    static {
      // Each key here must be character-for-character identical to the string in the matching
      // helper case. Otherwise getLayoutId would report a layout id whose views getDataBinder then
      // rejects.
      layoutIdsByTag.put("layout/activity_app_main_0", R.layout.activity_app_main);
      layoutIdsByTag.put("layout/activity_restore_backup_0", R.layout.activity_restore_backup);
      layoutIdsByTag.put("layout/activity_settings_0", R.layout.activity_settings);
      layoutIdsByTag.put("layout/activity_translation_over_other_app_0", R.layout.activity_translation_over_other_app);
      layoutIdsByTag.put("layout/ad_banner_row_0", R.layout.ad_banner_row);
      layoutIdsByTag.put("layout/all_custom_wordlists_0", R.layout.all_custom_wordlists);
      layoutIdsByTag.put("layout/backup_list_item_0", R.layout.backup_list_item);
      layoutIdsByTag.put("layout/card_stack_row_0", R.layout.card_stack_row);
      layoutIdsByTag.put("layout/common_toolbar_0", R.layout.common_toolbar);
      layoutIdsByTag.put("layout/common_toolbar_v2_0", R.layout.common_toolbar_v2);
      layoutIdsByTag.put("layout/custom_wordlist_row_0", R.layout.custom_wordlist_row);
      layoutIdsByTag.put("layout/dictionary_bottomsheet_rigmik_backup_0", R.layout.dictionary_bottomsheet_rigmik_backup);
      layoutIdsByTag.put("layout/fragment_confirm_restart_0", R.layout.fragment_confirm_restart);
      layoutIdsByTag.put("layout/fragment_create_new_wordlist_0", R.layout.fragment_create_new_wordlist);
      layoutIdsByTag.put("layout/fragment_dictionary_0", R.layout.fragment_dictionary);
      layoutIdsByTag.put("layout/fragment_dictionary_data_download_0", R.layout.fragment_dictionary_data_download);
      layoutIdsByTag.put("layout/fragment_home_0", R.layout.fragment_home);
      layoutIdsByTag.put("layout/fragment_main_dictionary_with_tab_0", R.layout.fragment_main_dictionary_with_tab);
      layoutIdsByTag.put("layout/fragment_paged_wordlist_0", R.layout.fragment_paged_wordlist);
      layoutIdsByTag.put("layout/fragment_practice_0", R.layout.fragment_practice);
      layoutIdsByTag.put("layout/fragment_search_0", R.layout.fragment_search);
      layoutIdsByTag.put("layout/fragment_splash_card_0", R.layout.fragment_splash_card);
      layoutIdsByTag.put("layout/fragment_study_start_0", R.layout.fragment_study_start);
      layoutIdsByTag.put("layout/fragment_topic_list_0", R.layout.fragment_topic_list);
      layoutIdsByTag.put("layout/fragment_word_details_0", R.layout.fragment_word_details);
      layoutIdsByTag.put("layout/fragmentt_select_wordlist_0", R.layout.fragmentt_select_wordlist);
      layoutIdsByTag.put("layout/grid_word_row_0", R.layout.grid_word_row);
      layoutIdsByTag.put("layout/grid_word_row_back_0", R.layout.grid_word_row_back);
      layoutIdsByTag.put("layout/grid_word_row_front_0", R.layout.grid_word_row_front);
      layoutIdsByTag.put("layout/home_ads_layout_0", R.layout.home_ads_layout);
      layoutIdsByTag.put("layout/item_google_drive_0", R.layout.item_google_drive);
      layoutIdsByTag.put("layout/learn_word_item_0", R.layout.learn_word_item);
      layoutIdsByTag.put("layout/learn_word_today_layout_0", R.layout.learn_word_today_layout);
      layoutIdsByTag.put("layout/loader_row_0", R.layout.loader_row);
      layoutIdsByTag.put("layout/magic_translate_home_item_0", R.layout.magic_translate_home_item);
      layoutIdsByTag.put("layout/magic_translate_permission_layout_0", R.layout.magic_translate_permission_layout);
      layoutIdsByTag.put("layout/mcq_row_0", R.layout.mcq_row);
      layoutIdsByTag.put("layout/modify_word_list_bottom_sheet_0", R.layout.modify_word_list_bottom_sheet);
      layoutIdsByTag.put("layout/onboarding_fragment_0", R.layout.onboarding_fragment);
      layoutIdsByTag.put("layout/onboarding_item_0", R.layout.onboarding_item);
      layoutIdsByTag.put("layout/row_study_0", R.layout.row_study);
      layoutIdsByTag.put("layout/search_popup_view_0", R.layout.search_popup_view);
      layoutIdsByTag.put("layout/search_row_0", R.layout.search_row);
      layoutIdsByTag.put("layout/source_text_layout_0", R.layout.source_text_layout);
      layoutIdsByTag.put("layout/targeted_header_layout_0", R.layout.targeted_header_layout);
      layoutIdsByTag.put("layout/targeted_text_layout_0", R.layout.targeted_text_layout);
      layoutIdsByTag.put("layout/topics_home_layout_0", R.layout.topics_home_layout);
      layoutIdsByTag.put("layout/translate_dialog_layout_0", R.layout.translate_dialog_layout);
      // Kept with the layout's own spelling "laayout" so it matches the resource name and the
      // check in internalGetViewDataBinding0.
      layoutIdsByTag.put("layout/translate_fragment_laayout_0", R.layout.translate_fragment_laayout);
      layoutIdsByTag.put("layout/translation_unavailable_layout_0", R.layout.translation_unavailable_layout);
      layoutIdsByTag.put("layout/view_all_words_in_a_wordlist_0", R.layout.view_all_words_in_a_wordlist);
      layoutIdsByTag.put("layout/word_details_alert_dialog_0", R.layout.word_details_alert_dialog);
      layoutIdsByTag.put("layout/word_list_delete_confirmation_bottom_sheet_0", R.layout.word_list_delete_confirmation_bottom_sheet);
      layoutIdsByTag.put("layout/word_of_the_day_layout_0", R.layout.word_of_the_day_layout);
      layoutIdsByTag.put("layout/wordlist_create_row_0", R.layout.wordlist_create_row);
      // Last of the 56 entries; a new layout needs its tag added here as well as in layoutIds and
      // a helper case.
      layoutIdsByTag.put("layout/wordlist_row_0", R.layout.wordlist_row);
    }
  }
}
