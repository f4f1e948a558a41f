/*
 * Wraps optional crystal info state, which defaults to null.
 */
package normeno.learning.presentation.uistates

import androidx.annotation.Keep

@Keep
data class SpokenEnglishParentUIState(
    val crystalInfoUIState: CrystalInfoUIState? = null
)
