package normeno.learning.data.remote.dto.crystal_store

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

/** The referral offer shown in the store, in the form of RewardVideo. */
@Keep
data class Refer(
    val enabled: Boolean = false,
    val crystals: Int = 0
) : Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(if (enabled) 1 else 0)
        parcel.writeInt(crystals)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<Refer> {
        override fun createFromParcel(parcel: Parcel): Refer {
            return Refer(
                parcel.readInt() != 0,
                parcel.readInt()
            )
        }

        override fun newArray(size: Int): Array<Refer?> = arrayOfNulls(size)
    }
}
