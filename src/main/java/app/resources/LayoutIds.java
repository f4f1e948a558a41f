package app.resources;

/** Layout ids the code reaches through this class; the values are aapt's. */
public final class LayoutIds {
    private LayoutIds() {
    }

    // study-profile (issues 9, 10)
    public static final int learning_alphabet_vh_title = normeno.words.R.layout.learning_alphabet_vh_title;
    public static final int learning_common_toolbar = normeno.words.R.layout.learning_common_toolbar;
    public static final int learning_garrabex = normeno.words.R.layout.learning_garrabex;
    public static final int learning_leaderboard_viewholder = normeno.words.R.layout.learning_leaderboard_viewholder;
    public static final int learning_rma_details_dialog = normeno.words.R.layout.learning_rma_details_dialog;
    public static final int learning_rma_loading = normeno.words.R.layout.learning_rma_loading;
    public static final int learning_see_all_badges_item = normeno.words.R.layout.learning_see_all_badges_item;
    public static final int learning_study_fragment = normeno.words.R.layout.learning_study_fragment;
    public static final int learning_view_badge_with_count = normeno.words.R.layout.learning_view_badge_with_count;
    public static final int lesson_study_parent_fragment = normeno.words.R.layout.lesson_study_parent_fragment;
    public static final int result_badge_view = normeno.words.R.layout.result_badge_view;
    public static final int study_more_fragment = normeno.words.R.layout.study_more_fragment;
    public static final int study_more_tab_item = normeno.words.R.layout.study_more_tab_item;
    public static final int study_tab_recycler_item = normeno.words.R.layout.study_tab_recycler_item;
}
