/*
 * Holds a token parsed by Gson and passes it between Android components as a Parcelable; the
 * Kotlin constructor defaults the token to an empty string.
 */
package normeno.learning.data.remote.dto.account

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class RefreshTokenResponse(
    @SerializedName("token") val token: String = "",
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(token)
    }

    companion object CREATOR : Parcelable.Creator<RefreshTokenResponse> {
        /**
         * Reads back the single string that writeToParcel wrote; the !! throws if that slot held
         * null.
         */
        override fun createFromParcel(parcel: Parcel): RefreshTokenResponse = RefreshTokenResponse(parcel.readString()!!)
        override fun newArray(size: Int): Array<RefreshTokenResponse?> = arrayOfNulls(size)
    }
}
