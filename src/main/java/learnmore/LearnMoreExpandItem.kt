/*
 * Describes one expandable row: required description, optional image and section title.
 */
package learnmore

import androidx.annotation.StringRes

data class LearnMoreExpandItem(
    @StringRes val descriptionResId: Int,
    val imageResData: ImageResData? = null,
    @StringRes val titleStrRes: Int? = null
)
