/*
 * Holds a reward-video setting and its crystal counts and copies them through an Android Parcel by
 * hand. writeToParcel writes three ints in a fixed order, and CREATOR reads them back in that same
 * order, so both sides must change together.
 */
package normeno.learning.data.remote.dto.crystal_store

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

@Keep
data class RewardVideo(
    val enabled: Boolean = false,
    val crystals: Int = 0,
    val max: Int = 0
) : Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The flag is stored as 1 or 0, and createFromParcel turns any nonzero value back into
        // true.
        parcel.writeInt(if (enabled) 1 else 0)
        parcel.writeInt(crystals)
        parcel.writeInt(max)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<RewardVideo> {
        override fun createFromParcel(parcel: Parcel): RewardVideo {
            // Positional reads follow the write order: enabled, crystals, max.
            return RewardVideo(
                parcel.readInt() != 0,
                parcel.readInt(),
                parcel.readInt()
            )
        }

        override fun newArray(size: Int): Array<RewardVideo?> {
            return arrayOfNulls(size)
        }
    }
}
