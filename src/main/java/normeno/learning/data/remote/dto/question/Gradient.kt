/*
 * Holds an optional list of strings and parcels it with Android's string-list helpers.
 */
package normeno.learning.data.remote.dto.question

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
data class Gradient(
    val gradientArray: MutableList<String>? = null,
) : Parcelable {
    override fun describeContents(): Int = 0
    /**
     * A null list is written as a -1 count, which createStringArrayList turns back into null, so
     * null and empty stay distinct.
     */
    override fun writeToParcel(out: Parcel, flags: Int) = out.writeStringList(gradientArray)
    companion object {
        @JvmField val CREATOR = object : Parcelable.Creator<Gradient> {
            override fun createFromParcel(`in`: Parcel) = Gradient(`in`.createStringArrayList())
            override fun newArray(size: Int) = arrayOfNulls<Gradient>(size)
        }
    }
}
