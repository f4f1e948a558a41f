/*
 * Holds the onboarding resources as three parallel six-entry arrays, where one index selects a
 * page's image, title and subtitle. The three arrays must stay the same length and order.
 * Separately, four drawables are kept for the word categories.
 */
package app.helpers

import normeno.words.R

// onboarding placeholder images
val onBoardImagesRes = arrayOf(
    R.drawable.ic_onboard_place_holder_1st,
    R.drawable.ic_onboard_place_holder_splash_card,
    R.drawable.ic_onboard_place_holder_3rd,
    R.drawable.ic_onboard_place_holder_4th,
    R.drawable.ic_onboard_place_holder_widget,
    R.drawable.ic_onboard_place_holder_out_side_app,
)

val onBoardTitlesRes = arrayOf(
    R.string.title_1st_on_board,
    R.string.title_2nd_on_board,
    R.string.title_3rd_on_board,
    R.string.title_4th_on_board,
    R.string.title_5th_on_board,
    R.string.title_6th_on_board,
)

val onBoardSubTitlesRes = arrayOf(
    R.string.sub_title_1st_on_board,
    R.string.sub_title_2nd_on_board,
    R.string.sub_title_3rd_on_board,
    R.string.sub_title_4th_on_board,
    R.string.sub_title_5th_on_board,
    R.string.sub_title_6th_on_board,
)

/**
 * word categories drawables
 */
object OnBoardResources {
// Category icons ordered as all words, then easy, medium and hard.
val drawablesList = arrayOf(
    R.drawable.ic_all_words,
    R.drawable.ic_gre_easy,
    R.drawable.ic_gre_medium,
    R.drawable.ic_gre_hard,
)
}
