/*
 * Describes one study item that Gson decodes from JSON and Android passes between components as a
 * Parcelable. writeToParcel and CREATOR must handle the fields in the same order. Each nullable
 * Int and the enum is preceded by a 0/1 presence flag. Adding or reordering a field means changing
 * both sides together.
 */
package normeno.learning.data.remote.dto.study

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import app.lesson.study.StudyType
import com.google.gson.annotations.SerializedName

@Keep
data class MoreStudyItem(
    @SerializedName("_id")
    val id: String,
    @SerializedName("count")
    val count: Int,
    @SerializedName("title")
    val title: String?,
    @SerializedName("points")
    val points: Int?,
    @SerializedName("progress")
    val progress: Int? = 0,
    @SerializedName("finished")
    val finished: Boolean = false,
    @SerializedName("serial")
    val serial: Int?,
    val studyType: StudyType? = null,
    var startedAt: Long = 0,
    var langCode: String? = null,
): Parcelable {

    /**
     * Returns progress as a whole percentage of count, truncated toward zero, with null progress
     * treated as 0. For example, progress 7 and count 9 give 77.78, returned as 77. With count 0
     * the double is NaN or Infinity, which toInt turns into 0 or Int.MAX_VALUE.
     */
    fun progressPercentage(): Int{
        return ((progress ?: 0).toDouble() / count.toDouble() * 100).toInt()
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeInt(count)
        parcel.writeString(title)
        // A null Int is written as the flag 0 alone. A present Int is written as 1 and then the
        // value, so the reader checks the flag before reading a value.
        if (points == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(points)
        }
        if (progress == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(progress)
        }
        // finished travels as 1 or 0 and is read back with != 0.
        parcel.writeInt(if (finished) 1 else 0)
        if (serial == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(serial)
        }
        if (studyType == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // The enum is written by its constant name, which the reader resolves with
            // StudyType.valueOf.
            parcel.writeString(studyType.name)
        }
        parcel.writeLong(startedAt)
        parcel.writeString(langCode)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = object: Parcelable.Creator<MoreStudyItem> {
            override fun createFromParcel(parcel: Parcel): MoreStudyItem {
                // Arguments are read positionally in exactly the write order. The !! on id relies
                // on it having been written from a non-null String.
                return MoreStudyItem(
                    parcel.readString()!!,
                    parcel.readInt(),
                    parcel.readString(),
                    if (parcel.readInt() == 0) null else parcel.readInt(),
                    if (parcel.readInt() == 0) null else parcel.readInt(),
                    parcel.readInt() != 0,
                    if (parcel.readInt() == 0) null else parcel.readInt(),
                    if (parcel.readInt() == 0) null else StudyType.valueOf(parcel.readString()!!),
                    parcel.readLong(),
                    parcel.readString()
                )
            }

            override fun newArray(size: Int): Array<MoreStudyItem?> {
                return arrayOfNulls(size)
            }
        }
    }
}
