/*
 * Holds one learn-more entry: its title, a mutable expanded flag and its items.
 */
package learnmore

import androidx.annotation.StringRes

data class LearnMoreData(
    @StringRes
    val titleResId: Int,
    var isExpanded: Boolean = false,
    val expandItems: List<LearnMoreExpandItem>
)
