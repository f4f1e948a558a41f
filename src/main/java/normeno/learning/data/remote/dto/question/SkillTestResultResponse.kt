/*
 * Holds a skill-test result: a new level, an optional episode and an optional map from string keys
 * to optional Progress. The Parcelable code writes the map as a presence flag, a size and then the
 * entries, each entry being a key, a presence flag and, when present, the Progress in its own
 * parcel form. createFromParcel reads back exactly that sequence.
 */
package normeno.learning.data.remote.dto.question

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import normeno.learning.data.remote.dto.account.Progress
import java.util.LinkedHashMap

@Keep
data class SkillTestResultResponse(
    val newLevel: Int = 0,
    val newEpisode: String?,

    var languageProgress: Map<String, Progress?>?
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(newLevel)
        out.writeString(newEpisode)

        // A null map is written as a single 0, while an empty map is written as 1 followed by size
        // 0, so the reader can tell the two apart.
        if (languageProgress == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1) // map is not null.
            // The !! is needed because languageProgress is a var and cannot be smart-cast after
            // the null check.
            out.writeInt(languageProgress!!.size)
            for ((key, value) in languageProgress!!) {
                out.writeString(key)
                if (value == null) {
                    out.writeInt(0)
                } else {
                    out.writeInt(1)
                    // The Progress is written inline, so Progress.CREATOR on the read side must
                    // consume exactly what this writeToParcel produces. For example, {"en": null}
                    // is written as 1, 1, "en", 0.
                    value.writeToParcel(out, flags)
                }
            }
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SkillTestResultResponse> =
            object : Parcelable.Creator<SkillTestResultResponse> {
                override fun createFromParcel(parcel: Parcel): SkillTestResultResponse {
                    val newLevel = parcel.readInt()
                    val newEpisode = parcel.readString()

                    // This int is the map's presence flag, not its size; the size follows it only
                    // when the flag is non-zero.
                    val n = parcel.readInt()
                    var languageProgress: LinkedHashMap<String, Progress?>? = null
                    if (n != 0) {
                        val size = parcel.readInt()
                        // LinkedHashMap keeps the entries in the order they were written.
                        languageProgress = LinkedHashMap(size)
                        for (i in 0 until size) {
                            val key = parcel.readString()
                            val isProgressAvailable = parcel.readInt() != 0

                            // The key is asserted non-null; the writer always writes one, taken
                            // from a map with non-null String keys.
                            languageProgress[key!!] =
                                if (isProgressAvailable) Progress.CREATOR.createFromParcel(parcel) else null
                        }
                    }

                    return SkillTestResultResponse(newLevel, newEpisode, languageProgress)
                }

                override fun newArray(size: Int): Array<SkillTestResultResponse?> = arrayOfNulls(size)
            }
    }
}
