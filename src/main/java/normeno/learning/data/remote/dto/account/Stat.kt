/*
 * Stores four integer scores (grammar, vocabulary, listening and speaking) in mutable fields. It
 * parcels them as four ints in declaration order and rebuilds them from those ints.
 */
package normeno.learning.data.remote.dto.account

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
data class Stat (
    var grammar: Int,
    var vocabulary: Int,
    var listening:Int,
    var speaking:Int
): Parcelable {
    /**
     * The write order must match the reads in createFromParcel, which passes the ints to the
     * constructor by position; reordering only one side would swap scores.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(grammar)
        parcel.writeInt(vocabulary)
        parcel.writeInt(listening)
        parcel.writeInt(speaking)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Stat> {
        override fun createFromParcel(parcel: Parcel): Stat {
            return Stat(
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt(),
            )
        }

        override fun newArray(size: Int): Array<Stat?> {
            return arrayOfNulls(size)
        }
    }
}
