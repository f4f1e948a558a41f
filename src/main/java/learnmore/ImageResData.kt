/*
 * Pairs optional dark-theme and light-theme drawable resource IDs for one image.
 */
package learnmore

import androidx.annotation.DrawableRes

data class ImageResData(
    @DrawableRes
    val darkImage: Int? = null,
    @DrawableRes
    val lightImage: Int? = null
)
