/*
 * Carries two pending crystal counts; the SerializedName annotations map the snake_case JSON keys
 * onto the Kotlin property names.
 */
package normeno.learning.data.remote.dto.account

import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.parcelize.Parcelize
import com.google.gson.annotations.SerializedName

@Keep
@Parcelize
data class CrystalPendingDecrease(
    @SerializedName("crystal_decrease_pending")
    val crystalPendingDecrease: Int,

    @SerializedName("crystal_increase_pending")
    val createIncreasePending: Int
) : Parcelable
