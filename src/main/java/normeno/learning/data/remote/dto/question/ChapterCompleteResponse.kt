/*
 * Holds a set of optional results (points, progress, per-language progress, stats and badges) and
 * flattens them into an Android Parcel and back. writeToParcel emits the fields in a fixed order
 * and puts an int flag before each nullable one, 0 for null and 1 for present. createFromParcel in
 * the nested creator reads the same sequence in the same order, so a change on one side must be
 * mirrored on the other. Nested Progress, Stat and Badge values are handed to their own
 * writeToParcel and CREATOR.
 */
package normeno.learning.data.remote.dto.question

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import normeno.learning.data.remote.dto.account.Progress
import normeno.learning.data.remote.dto.account.Stat

@Keep
data class ChapterCompleteResponse(
    val points: Int?,
    val progress: Progress?,
    var languageProgress: Map<String, Progress?>?,
    val stat: Stat?,
    @SerializedName("badges") val badges: List<Badge>?
) : Parcelable {

    companion object {
        /**
         * JvmField exposes CREATOR as a static field, which is where the Android Parcelable
         * runtime looks for it.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<ChapterCompleteResponse> =
            ChapterCompleteResponseCreator()
    }

    class ChapterCompleteResponseCreator : Parcelable.Creator<ChapterCompleteResponse> {
        override fun createFromParcel(parcel: Parcel): ChapterCompleteResponse {
            var points: Int?
            var progress: Progress?
            var languageProgress: Map<String, Progress?>?
            var stats: Stat?
            var badges: List<Badge>?
            parcel.apply {
                // The first readInt is the presence flag, and only when it is nonzero is the
                // second readInt the value itself.
                points = if (readInt() == 0) null else readInt()
                progress = if (readInt() == 0) null else Progress.CREATOR.createFromParcel(this)
                // The layout is a flag, an entry count, then for each entry a key string, a value
                // flag and the value; a map of "en" to p and "fr" to null reads as 1, 2, "en", 1,
                // p, "fr", 0.
                languageProgress = if (readInt() == 0)
                    null
                else {
                    readInt().let {
                        // Keys are stored as read, so a missing key stays null.
                        LinkedHashMap<String?, Progress?>().apply {
                            repeat(it) {
                                val key: String? = readString()
                                val value: Progress? =
                                    if (readInt() == 0) null else Progress.CREATOR.createFromParcel(
                                        parcel
                                    )
                                put(key, value)
                            }
                        } as Map<String, Progress?>
                    }

                }
                stats = if (readInt() == 0) null else Stat.CREATOR.createFromParcel(this)
                // Badges carry a list flag and a count but no per-item flag, matching
                // writeToParcel, so every element must be non-null.
                badges = if (readInt() == 0) null else ArrayList<Badge>().apply {
                    readInt().let {
                        repeat(it) {
                            add(Badge.CREATOR.createFromParcel(parcel))
                        }
                    }
                }
            }
            return ChapterCompleteResponse(
                points = points,
                progress = progress,
                languageProgress = languageProgress,
                stat = stats,
                badges = badges
            )
        }

        override fun newArray(size: Int): Array<ChapterCompleteResponse?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.apply {
            if (points == null) writeInt(0)
            else {
                writeInt(1)
                writeInt(points)
            }
            if (progress == null) writeInt(0)
            else {
                writeInt(1)
                progress.writeToParcel(this, flags)
            }
            // languageProgress is a var, so Kotlin cannot smart-cast it after the null check, and
            // the !! calls are needed.
            if (languageProgress == null) writeInt(0) else {
                writeInt(1)
                writeInt(languageProgress!!.size)
                languageProgress!!.forEach {
                    writeString(it.key)
                    if (it.value == null) writeInt(0) else {
                        writeInt(1)
                        it.value!!.writeToParcel(this, flags)
                    }
                }
            }
            if (stat == null) writeInt(0) else {
                writeInt(1)
                stat.writeToParcel(this, flags)
            }
            if (badges == null) writeInt(0) else {
                writeInt(1)
                writeInt(badges.size)
                badges.forEach {
                    it.writeToParcel(this, flags)
                }
            }
        }
    }
}
