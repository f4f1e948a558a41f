/*
 * Holds the authentication token pair; both default to empty strings, so a missing JSON key leaves
 * empty text.
 */
package normeno.learning.data.remote.dto.account

import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.parcelize.Parcelize
import com.google.gson.annotations.SerializedName

@Keep
@Parcelize
data class Auth(
    @SerializedName("token")
    val token: String = "",
    @SerializedName("refreshToken")
    val refreshToken: String = ""
) : Parcelable
