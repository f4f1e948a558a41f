/*
 * Builds the fixed, ordered list of learn-more entries, each made of a title string resource and
 * its expandable items. Every entry starts collapsed, because each one passes false for
 * isExpanded, and each holds one to three LearnMoreExpandItem values. An item always carries a
 * description string. It can also carry an ImageResData pair of dark and light drawables, and a
 * section title such as R.string.guide_str, R.string.probable_str or R.string.solution_str. Items
 * that set a title but leave out the image use the named argument titleStrRes, because the image
 * parameter sits between the description and the title when arguments are given by position.
 */
package learnmore

import normeno.words.R

/**
 * Creates new LearnMoreData objects on each call. Changing isExpanded on one returned list
 * therefore leaves the lists from earlier or later calls untouched.
 */
fun getLearnData(): List<LearnMoreData> {
    // Entries appear in the order written here, eleven in all. The seventh entry and the not-work
    // entry reuse the same download-service drawable pair, but under different section titles:
    // guide_str in the first and solution_str in the second. The last two question entries pair a
    // probable_str item with solution_str and tip items, except the final entry, which has only
    // its probable_str item.
    return listOf(
        LearnMoreData(
            R.string.learn_more_title_1,
            false,
            listOf(
                LearnMoreExpandItem(
                    R.string.learn_more_sub_title_1,
                    ImageResData(
                        R.drawable.gif_magic_translate_dark,
                        R.drawable.gif_magic_translate_light
                    )
                )
            ),
        ),
        LearnMoreData(
            R.string.learn_more_title_2,
            false,
            listOf(
                LearnMoreExpandItem(
                    R.string.learn_more_sub_title_2,
                )
            )
        ),
        LearnMoreData(
            R.string.learn_more_title_3,
            false,
            listOf(
                LearnMoreExpandItem(
                    R.string.learn_more_sub_title_3,
                )
            ),
        ),
        LearnMoreData(
            R.string.learn_more_title_4,
            false,
            listOf(LearnMoreExpandItem(R.string.learn_more_sub_title_4)),
        ),
        LearnMoreData(
            R.string.learn_more_title_5,
            false,
            listOf(LearnMoreExpandItem(R.string.learn_more_sub_title_5)),
        ),
        LearnMoreData(
            R.string.learn_more_title_6,
            false,
            listOf(
                LearnMoreExpandItem(
                    R.string.learn_more_sub_title_6,
                )
            ),
        ),
        LearnMoreData(
            R.string.learn_more_title_7,
            false,
            listOf(
                LearnMoreExpandItem(
                    R.string.learn_more_accessibility_des_title_1,
                    ImageResData(
                        R.drawable.ic_place_holder_download_service_dark,
                        R.drawable.ic_place_holder_download_service_light
                    ),
                    R.string.guide_str
                ),
                LearnMoreExpandItem(
                    R.string.learn_more_accessibility_des_title_2,
                    ImageResData(
                        R.drawable.ic_place_holder_talkback_mag_dark,
                        R.drawable.ic_place_holder_talkback_mag_light
                    ),
                )
            ),
        ),
        LearnMoreData(
            R.string.learn_more_title_not_work,
            false,
            listOf(
                LearnMoreExpandItem(
                    R.string.learn_more_title_not_work_des_title_1,
                    titleStrRes = R.string.probable_str,
                ),
                LearnMoreExpandItem(
                    R.string.learn_more_title_not_work_des_1,
                    ImageResData(
                        R.drawable.ic_place_holder_download_service_dark,
                        R.drawable.ic_place_holder_download_service_light
                    ),
                    R.string.solution_str
                ),
            ),
        ),
        LearnMoreData(
            R.string.learn_more_title_start_read_screen_text,
            false,
            listOf(
                LearnMoreExpandItem(
                    R.string.learn_more_title_start_read_screen_text_prb_des,
                    titleStrRes = R.string.guide_str,
                ),
                LearnMoreExpandItem(
                    R.string.learn_more_title_start_read_screen_text_solution_des,
                    ImageResData(
                        R.drawable.ic_place_holder_talkback_dark,
                        R.drawable.ic_place_holder_talkback_light
                    ),
                    R.string.solution_str
                ),
                LearnMoreExpandItem(
                    R.string.learn_more_title_start_read_screen_text_solution_des_tips,
                )
            ),
        ),
        LearnMoreData(
            R.string.learn_more_title_screen_zoom_question,
            false,
            listOf(
                LearnMoreExpandItem(
                    R.string.learn_more_title_screen_zoom_prb_des,
                    titleStrRes = R.string.probable_str,
                ),
                LearnMoreExpandItem(
                    R.string.learn_more_title_screen_zoom_solution_des,
                    ImageResData(
                        R.drawable.ic_place_holder_access_dark,
                        R.drawable.ic_place_holder_access_light
                    ),
                    R.string.solution_str
                ),
                LearnMoreExpandItem(
                    R.string.learn_more_title_screen_zoom_solution_des_tips,
                )
            ),
        ),
        LearnMoreData(
            R.string.learn_more_title_turn_on_access_question,
            false,
            listOf(
                LearnMoreExpandItem(
                    R.string.learn_more_title_turn_on_access_prb_des,
                    titleStrRes = R.string.probable_str,
                )
            )
        )
    )
}
