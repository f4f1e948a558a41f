/*
 * Pairs a ChapterDetailItem with its Question list and carries both through a Parcel: first the
 * chapter record, then the question count, then each question, read back in that order. Neither
 * field has a presence flag, so both must be non-null when written.
 */
package normeno.learning.data.remote.dto.question

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class ChapterDetailResponse(
    @SerializedName("chapter") val chapter: ChapterDetailItem,
    @SerializedName("questions") val questions: List<Question>
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ChapterDetailResponse> = ChapterDetailResponseCreator()
    }

    class ChapterDetailResponseCreator : Parcelable.Creator<ChapterDetailResponse> {
        override fun createFromParcel(parcel: Parcel): ChapterDetailResponse {
            return parcel.run {
                ChapterDetailResponse(
                    chapter = ChapterDetailItem.CREATOR.createFromParcel(this),
                    questions = ArrayList<Question>().apply {
                        readInt().let {
                            repeat(it) {
                                // Inside apply, this is the ArrayList, so this@run names the
                                // parcel.
                                add(Question.CREATOR.createFromParcel(this@run))
                            }
                        }

                    }
                )
            }
        }

        override fun newArray(size: Int): Array<ChapterDetailResponse?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.apply {
            chapter.writeToParcel(this, flags)
            // The count tells the reader how many Question records follow: three questions write
            // 3, then three records.
            writeInt(questions.size)
            questions.forEach { it.writeToParcel(this, flags) }
        }
    }
}
