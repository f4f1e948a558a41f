/*
 * Immutable crystal counts, refresh time and premium flag; every field defaults to zero or false.
 */
package normeno.learning.presentation.uistates

import androidx.annotation.Keep

@Keep
data class CrystalInfoUIState(
    val crystalCount: Int = 0,
    val refreshTime: Long = 0,
    val isPremium: Boolean = false,
    val freeCrystalCount : Int = 0
)
