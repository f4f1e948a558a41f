package normeno.learning.data.remote.dto.account

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

/**
 * Model class to get current Progress of particular user
 *  @param episode current progress of episode
 *  @param chapter current progress of chapter
 *  @param difficultyLevel current difficulty level
 *
 */
@Keep
data class Progress(
    val episode: String?,
    val chapter: String?,
    val difficultyLevel: String?,
): Parcelable{
    /**
     * Read order in createFromParcel must match this write order. Any of the three may be null and
     * is read back as null.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(episode)
        parcel.writeString(chapter)
        parcel.writeString(difficultyLevel)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Progress> {
        override fun createFromParcel(parcel: Parcel): Progress {
            return Progress(
                parcel.readString(),
                parcel.readString(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<Progress?> {
            return arrayOfNulls(size)
        }
    }
}
