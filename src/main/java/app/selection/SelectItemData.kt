/*
 * Describes one selectable row, where each text or image comes from a resource id or a string or
 * URL, with -1 marking an unused subtitle or image id.
 */
package app.selection

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

data class SelectItemData(
    @StringRes val titleRes: Int,
    val titleString: String? = null,
    @StringRes val subTitleRes: Int,
    val subTitleString: String? = null,
    @DrawableRes val placementRes: Int,
    val placementUrl: String? = null,
    var langCode:String = "",
    val enableSkillTest: Boolean = false
)
