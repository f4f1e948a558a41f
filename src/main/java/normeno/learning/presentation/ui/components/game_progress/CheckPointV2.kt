/*
 * An x/y point that Gson maps by the field names "x" and "y" and that can go through a Parcel.
 * writeToParcel writes x then y. createFromParcel reads them in that order, because Kotlin
 * evaluates arguments left to right, so the first readFloat fills x.
 */
package normeno.learning.presentation.ui.components.game_progress

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import app.chapterview.ParcelableChapter
import com.google.gson.annotations.SerializedName

@Keep
data class CheckPointV2(
    @SerializedName("x") val x: Float, @SerializedName("y") val y: Float
) : ParcelableChapter {

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeFloat(x)
        out.writeFloat(y)
    }

    companion object CREATOR : Parcelable.Creator<CheckPointV2> {
        override fun createFromParcel(parcel: Parcel): CheckPointV2 {
            return CheckPointV2(parcel.readFloat(), parcel.readFloat())
        }

        override fun newArray(size: Int): Array<CheckPointV2?> {
            return arrayOfNulls(size)
        }
    }
}
