/*
 * Parcelable practice result counts, starting Idle at zero; Parcelize can write loader because
 * Loader itself is Parcelable.
 */
package normeno.learning.presentation.uistates

import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.parcelize.Parcelize

@Keep
@Parcelize
data class PracticeResultUIState(
    val loader: Loader = Loader.Idle,
    val correctAnswerCount: Int = 0,
    val totalAnswerCount: Int = 0,
    val wrongAnswerCount: Int = 0,
    val totalCrystalCount: Int = 0,
    val isPremium: Boolean = false
) : Parcelable
