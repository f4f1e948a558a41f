/*
 * Holds a link, info text and share text that Gson maps from JSON keys of the same names.
 */
package normeno.learning.data.remote.dto.account

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class ReferralModel (
    @SerializedName("link")
    val link: String,
    @SerializedName("info")
    val info: String,
    @SerializedName("shareText")
    val shareText: String,
)
