/*
 * Holds the account's points, free and pro crystal counts, a premium-until string and optional
 * stat and progress blocks; when a key is absent, counts default to zero, the string to empty and
 * the blocks to null.
 */
package normeno.learning.data.remote.dto.account

import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.parcelize.Parcelize
import com.google.gson.annotations.SerializedName

@Keep
@Parcelize
data class BalanceResponse(
    @SerializedName("points")
    val points: Int = 0,
    @SerializedName("freeCrystal")
    val freeCrystal: Int = 0,
    @SerializedName("proCrystal")
    val proCrystal: Int = 0,
    @SerializedName("premiumUntil")
    val premiumUntil: String = "",
    @SerializedName("stat")
    val stat: Stat? = null,
    @SerializedName("progress")
    val progress: Progress? = null
) : Parcelable
