/*
 * Carries a user's crystal balances and premium status between Android components as a Parcelable.
 * writeToParcel writes int, int, string, int, and CREATOR reads them back in exactly that order.
 * If either side is reordered, every later value shifts into the wrong field.
 */
package normeno.learning.data.remote.dto.crystal_store

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

@Keep
data class UserStatusInfo(
    val freeCrystal: Int,
    val proCrystal: Int,
    val premiumUntil: String?,
    val premium: Boolean
) : Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(freeCrystal)
        parcel.writeInt(proCrystal)
        // premiumUntil may be null, and it goes through writeString and readString as null.
        parcel.writeString(premiumUntil)
        // The premium flag is written as 1 or 0, and it reads back true for any nonzero int.
        parcel.writeInt(if (premium) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<UserStatusInfo> {
        override fun createFromParcel(parcel: Parcel): UserStatusInfo {
            return UserStatusInfo(
                parcel.readInt(),
                parcel.readInt(),
                parcel.readString(),
                parcel.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<UserStatusInfo?> {
            return arrayOfNulls(size)
        }
    }
}
