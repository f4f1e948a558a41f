/*
 * Parcels a list of Coordinate as a count followed by each coordinate's own fields. For example,
 * two coordinates give the int 2 and then two coordinate records. There is no class marker because
 * writeToParcel is called directly instead of writeParcelable, so the reader must call
 * Coordinate.createFromParcel itself.
 */
package normeno.learning.presentation.ui.components.game_progress

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import app.chapterview.ParcelableChapter

@Keep
data class CoordinatesOnCurve(
    val coordinates: ArrayList<Coordinate>
) : ParcelableChapter, Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(coordinates.size)
        for (coordinate in coordinates) {
            coordinate.writeToParcel(out, flags)
        }
    }

    companion object CREATOR : Parcelable.Creator<CoordinatesOnCurve> {
        override fun createFromParcel(parcel: Parcel): CoordinatesOnCurve {
            // A count of 0 gives an empty list. The capacity is preset from the count.
            val size = parcel.readInt()
            val coordinates = ArrayList<Coordinate>(size)
            for (i in 0 until size) {
                coordinates.add(Coordinate.createFromParcel(parcel))
            }
            return CoordinatesOnCurve(coordinates)
        }

        override fun newArray(size: Int): Array<CoordinatesOnCurve?> {
            return arrayOfNulls(size)
        }
    }
}
