/*
 * Bundles the token pair and user returned by authentication, and is Parcelable so it can pass
 * between Android components.
 */
package normeno.learning.data.remote.dto.account

import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.parcelize.Parcelize
import com.google.gson.annotations.SerializedName

@Keep
@Parcelize
data class AuthenticateResponse(
    @SerializedName("auth")
    val auth: Auth,
    @SerializedName("user")
    val user: User
) : Parcelable
