package normeno.learning.presentation.ui.components.game_progress

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import app.chapterview.ParcelableChapter

/**
 * One x, y point of a trajectory path, in the path image's units.
 */
@Keep
data class Coordinate(
    val x: Float,
    val y: Float
) : ParcelableChapter, Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeFloat(x)
        out.writeFloat(y)
    }

    companion object CREATOR : Parcelable.Creator<Coordinate> {
        override fun createFromParcel(parcel: Parcel): Coordinate {
            return Coordinate(parcel.readFloat(), parcel.readFloat())
        }

        override fun newArray(size: Int): Array<Coordinate?> {
            return arrayOfNulls(size)
        }
    }
}
