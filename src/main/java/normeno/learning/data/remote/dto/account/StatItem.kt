/*
 * Describes one stat entry with an id, a chapter, points and an optional Stat, all mapped from
 * JSON by Gson. To parcel the nullable Stat, it writes a presence flag and then calls Stat's own
 * writeToParcel, and createFromParcel reads the same sequence back.
 */
package normeno.learning.data.remote.dto.account

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class StatItem (
    @SerializedName("_id")
    val id: String,
    @SerializedName("chapter")
    val chapter: String,
    @SerializedName("points")
    val points: Int,
    @SerializedName("stat")
    val stat: Stat?
): Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(chapter)
        parcel.writeInt(points)
        // An int flag (0 for null, 1 for present) tells the reader whether to call Stat.CREATOR
        // before reading further.
        if (stat == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            stat.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<StatItem> {
        override fun createFromParcel(parcel: Parcel): StatItem {
            // Reads the two strings, the points and the flag in written order; the !! throws on a
            // null string, and a nonzero flag makes Stat.CREATOR read four more ints.
            return StatItem(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt(),
                if(parcel.readInt() == 0) null else  Stat.CREATOR.createFromParcel(parcel)
            )
        }

        override fun newArray(size: Int): Array<StatItem?> {
            return arrayOfNulls(size)
        }
    }
}
