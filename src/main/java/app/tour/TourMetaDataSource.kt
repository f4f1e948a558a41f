/*
 * Builds the fixed, ordered list of five introduction tour steps. All steps share the same ripple,
 * dim and text colors. They differ only in outer color and in their title and subtitle strings.
 */
package app.tour

import app.resources.ColorRes
import app.resources.StringResources

fun getTourMetaDataList(): List<TourMetaData> {
    // A new list is built on each call, so callers never share one instance.
    val tourMetaDataList = ArrayList<TourMetaData>()

    // These shared values go in by position, so the constructor order must stay outer, ripple,
    // dim, text.
    val textColor = ColorRes.core_core_solid_black
    val dimColor = ColorRes.learning_semi_trans_black2
    val rippleColor = ColorRes.core_solid_white

    val blue = ColorRes.introduction_tour_blue
    val pink = ColorRes.introduction_tour_pink
    val green = ColorRes.introduction_tour_green
    val yellow = ColorRes.introduction_tour_yellow
    val lightGreen = ColorRes.introduction_tour_lime_green

    // The order of the adds sets the step order: current level, then next level, all episodes,
    // crystals and study.
    tourMetaDataList.add(
        TourMetaData(green, rippleColor, dimColor, textColor,
            StringResources.learning_intro_tour_title_current_level,
            StringResources.learning_intro_tour_subtitle_current_level
        ))
    tourMetaDataList.add(
        TourMetaData(pink, rippleColor, dimColor, textColor,
            StringResources.learning_intro_tour_title_next_level,
            StringResources.learning_intro_tour_subtitle_next_level
        ))
    tourMetaDataList.add(
        TourMetaData(yellow, rippleColor, dimColor, textColor,
            StringResources.learning_intro_tour_title_all_episodes,
            StringResources.learning_intro_tour_subtitle_all_episodes
        ))
    tourMetaDataList.add(
        TourMetaData(blue, rippleColor, dimColor, textColor,
            StringResources.learning_intro_tour_title_crystals,
            StringResources.learning_intro_tour_subtitle_crystals
        ))
    tourMetaDataList.add(
        TourMetaData(lightGreen, rippleColor, dimColor, textColor,
            StringResources.learning_intro_tour_title_study,
            StringResources.learning_intro_tour_subtitle_study
        ))

    return tourMetaDataList
}
