/*
 * Collects dimension resource ids from normeno.words.R under their own names for the screens
 * listed in its comments. The values are ids, not sizes. Resources.getDimension turns one into
 * pixels as a float for the current density, and getDimensionPixelSize rounds it to an int, so a
 * 16dp value comes back as 32 on a 2x screen.
 */
package app.resources;

public final class DimenRes {
    // course screens, shadow buttons, highlight pop-up
    public static final int core_margin = normeno.words.R.dimen.core_margin;
    public static final int core_medium_padding = normeno.words.R.dimen.core_medium_padding;
    public static final int core_small_padding = normeno.words.R.dimen.core_small_padding;
    public static final int core_text_size_primary = normeno.words.R.dimen.core_text_size_primary;
    public static final int learning_common_padding = normeno.words.R.dimen.learning_common_padding;
    /**
     * The _dp suffix is only part of the name. The field still holds an id, and the size it
     * resolves to comes back in pixels.
     */
    public static final int learning_shadow_bottom_radius_dp = normeno.words.R.dimen.learning_shadow_bottom_radius_dp;
    public static final int learning_shadow_bottom_width_dp = normeno.words.R.dimen.learning_shadow_bottom_width_dp;
    public static final int learning_shadow_top_radius_dp = normeno.words.R.dimen.learning_shadow_top_radius_dp;
    public static final int learning_shadow_top_width_dp = normeno.words.R.dimen.learning_shadow_top_width_dp;
    public static final int popup_highlighter_anchor_size = normeno.words.R.dimen.popup_highlighter_anchor_size;
    public static final int popup_highlighter_round_corner = normeno.words.R.dimen.popup_highlighter_round_corner;
    public static final int stroke_width_highlighter = normeno.words.R.dimen.stroke_width_highlighter;

    // study and profile screens
    public static final int core_margin_medium = normeno.words.R.dimen.core_margin_medium;
    public static final int core_text_size_title_small = normeno.words.R.dimen.core_text_size_title_small;
}
