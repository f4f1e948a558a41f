/*
 * Collects colour resource ids from normeno.words.R under their own names, grouped by the screens
 * named in the comments. Every field holds an id, not a colour. To paint with one, resolve it
 * through Context.getColor or ContextCompat.getColor, which returns the ARGB value for the current
 * configuration, so a colour with night or other qualified variants can come back different.
 * Passing a field straight to a method that takes a colour int would use the id number itself as
 * the colour.
 */
package app.resources;

public final class ColorRes {
    // course screens, question pages, shadow buttons
    public static final int colorTransparent = normeno.words.R.color.colorTransparent;
    public static final int core_core_solid_black = normeno.words.R.color.core_core_solid_black;
    public static final int core_main_text_color_day = normeno.words.R.color.core_main_text_color_day;
    public static final int core_primary_color = normeno.words.R.color.core_primary_color;
    public static final int core_secondary_text_color = normeno.words.R.color.core_secondary_text_color;
    public static final int core_semi_white = normeno.words.R.color.core_semi_white;
    public static final int core_solid_white = normeno.words.R.color.core_solid_white;
    public static final int introduction_tour_blue = normeno.words.R.color.introduction_tour_blue;
    public static final int introduction_tour_green = normeno.words.R.color.introduction_tour_green;
    public static final int introduction_tour_lime_green = normeno.words.R.color.introduction_tour_lime_green;
    public static final int introduction_tour_pink = normeno.words.R.color.introduction_tour_pink;
    public static final int introduction_tour_yellow = normeno.words.R.color.introduction_tour_yellow;
    public static final int learn_hint_disable_color = normeno.words.R.color.learn_hint_disable_color;
    /**
     * The active, correct-answer and wrong-answer sets each come as top, solid and bottom colours,
     * three separate ids per state. Changing one shade of a state means changing only that one
     * resource.
     */
    public static final int learning_active_bottom_shadow_color = normeno.words.R.color.learning_active_bottom_shadow_color;
    public static final int learning_active_solid_color = normeno.words.R.color.learning_active_solid_color;
    public static final int learning_active_top_shadow_color = normeno.words.R.color.learning_active_top_shadow_color;
    /**
     * learning_background_dark and learning_background_light are two separate ids, so whichever is
     * wanted has to be picked by the caller.
     */
    public static final int learning_background_dark = normeno.words.R.color.learning_background_dark;
    public static final int learning_background_light = normeno.words.R.color.learning_background_light;
    public static final int learning_cardinal_red = normeno.words.R.color.learning_cardinal_red;
    /**
     * Complete and incomplete chapter progress are separate ids, so a view that shows both
     * resolves each one itself.
     */
    public static final int learning_chapter_complete_progress_indicator_color = normeno.words.R.color.learning_chapter_complete_progress_indicator_color;
    public static final int learning_chapter_incomplete_progress_indicator_color = normeno.words.R.color.learning_chapter_incomplete_progress_indicator_color;
    /**
     * The coming soon, new and premium colours match by name the LearningTextColor attributes in
     * AttrRes. The attributes go through the theme, while these ids name the colours directly.
     */
    public static final int learning_color_coming_soon = normeno.words.R.color.learning_color_coming_soon;
    public static final int learning_color_new = normeno.words.R.color.learning_color_new;
    public static final int learning_color_premium = normeno.words.R.color.learning_color_premium;
    /**
     * learning_color_transparent and colorTransparent are two distinct ids even if both resolve to
     * the same colour, so comparing the ids tells nothing about the colours.
     */
    public static final int learning_color_transparent = normeno.words.R.color.learning_color_transparent;
    public static final int learning_correct_ans_bottom_color = normeno.words.R.color.learning_correct_ans_bottom_color;
    public static final int learning_correct_ans_solid_color = normeno.words.R.color.learning_correct_ans_solid_color;
    public static final int learning_correct_ans_top_color = normeno.words.R.color.learning_correct_ans_top_color;
    public static final int learning_daily_target_current_text_color = normeno.words.R.color.learning_daily_target_current_text_color;
    public static final int learning_daily_target_text_color = normeno.words.R.color.learning_daily_target_text_color;
    public static final int learning_feather_green = normeno.words.R.color.learning_feather_green;
    public static final int learning_light_green_mask = normeno.words.R.color.learning_light_green_mask;
    public static final int learning_macaw_blue = normeno.words.R.color.learning_macaw_blue;
    public static final int learning_semi_trans_black2 = normeno.words.R.color.learning_semi_trans_black2;
    public static final int learning_wrong_ans_bottom_color = normeno.words.R.color.learning_wrong_ans_bottom_color;
    public static final int learning_wrong_ans_solid_color = normeno.words.R.color.learning_wrong_ans_solid_color;
    public static final int learning_wrong_ans_top_color = normeno.words.R.color.learning_wrong_ans_top_color;
    // study sections
    public static final int learning_grammar_color = normeno.words.R.color.learning_grammar_color;
    public static final int learning_listening_color = normeno.words.R.color.learning_listening_color;
    public static final int learning_speaking_color = normeno.words.R.color.learning_speaking_color;
    public static final int learning_vocabulary_color = normeno.words.R.color.learning_vocabulary_color;
    // study progress
    public static final int learning_study_running_progress_color = normeno.words.R.color.learning_study_running_progress_color;
}
