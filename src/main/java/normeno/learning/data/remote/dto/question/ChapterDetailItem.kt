/*
 * Holds one chapter's fields, eight of them mapped from JSON keys through Gson annotations and
 * four mutable ones, and copies all twelve to and from a Parcel. writeToParcel and
 * createFromParcel visit the fields in the same fixed order with no presence flags, so reordering
 * either side shifts every later value.
 */
package normeno.learning.data.remote.dto.question

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class ChapterDetailItem(
    @SerializedName("_id") val id: String,
    @SerializedName("title") val title: String,
    @SerializedName("serial") val serial: Int,
    @SerializedName("day") val day: Int,
    @SerializedName("instruction") val instruction: String?,
    @SerializedName("practicesCount") val practicesCount: Int,
    @SerializedName("lessonsCount") val lessonsCount: Int,
    @SerializedName("points") val points: Int,
    var isFinishedAlready: Boolean,
    var correctAnswerCount: Int,
    var totalQuestion: Int,
    var sessionCount: Int,
) : Parcelable {


    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ChapterDetailItem> = ChapterDetailItemCreator()
    }

    class ChapterDetailItemCreator : Parcelable.Creator<ChapterDetailItem> {
        override fun createFromParcel(parcel: Parcel): ChapterDetailItem {

            return parcel.run {
                ChapterDetailItem(
                    id = readString()!!,
                    title = readString()!!,
                    serial = readInt(),
                    day = readInt(),
                    instruction = readString(),
                    practicesCount = readInt(),
                    lessonsCount = readInt(),
                    points = readInt(),
                    isFinishedAlready = readInt() != 0,
                    correctAnswerCount = readInt(),
                    totalQuestion = readInt(),
                    sessionCount = readInt()
                )
            }
        }

        override fun newArray(size: Int): Array<ChapterDetailItem?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.apply {
            writeString(id)
            writeString(title)
            writeInt(serial)
            writeInt(day)
            writeString(instruction)
            writeInt(practicesCount)
            writeInt(lessonsCount)
            writeInt(points)
            writeInt(if (isFinishedAlready) 1 else 0)
            writeInt(correctAnswerCount)
            writeInt(totalQuestion)
            writeInt(sessionCount)
        }
    }
}
