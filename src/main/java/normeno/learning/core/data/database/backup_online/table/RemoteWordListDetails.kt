/*
 * Describes a word list together with its owner id and the words it contains, under the JSON keys
 * shown. It parcels every field so that RemoteWordListDetailsCreator can rebuild it in the same
 * order.
 */
package normeno.learning.core.data.database.backup_online.table

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
data class RemoteWordListDetails(
    @SerializedName("_id")
    val id: String,
    @SerializedName("user")
    val userId: String,
    @SerializedName("words")
    val words: List<String>,
    @SerializedName("title")
    val title: String? = null,
    @SerializedName("desc")
    val description: String? = null,
    @SerializedName("serial")
    val serial: String? = null,
) : Parcelable {
    /**
     * The three-argument constructor sets title, description and serial to empty strings, whereas
     * the primary constructor's defaults leave them null.
     */
    constructor(
        id: String,
        userId: String,
        words: List<String>
    ) : this(
        id,
        userId,
        words,
        "",
        "",
        ""
    )

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.apply {
            writeString(id)
            writeString(userId)
            // writeStringList stores the list length and then each string, and
            // createStringArrayList reads that back as an ArrayList; an empty list stays empty.
            writeStringList(words)
            writeString(title)
            writeString(description)
            writeString(serial)
        }
    }
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<RemoteWordListDetails> = RemoteWordListDetailsCreator()
    }

    class RemoteWordListDetailsCreator : Parcelable.Creator<RemoteWordListDetails> {
        override fun createFromParcel(source: Parcel): RemoteWordListDetails {
            source.apply {
                val id = readString()
                val userId = readString()
                val words = createStringArrayList()
                val title = readString()
                val desc = readString()
                val serial = readString()
                // id, userId and words must be present in the parcel, while the three text fields
                // may come back as null.
                return RemoteWordListDetails(id!!, userId!!, words!!, title, desc, serial)
            }
        }

        override fun newArray(size: Int): Array<RemoteWordListDetails?> {
            return arrayOfNulls(size)
        }
    }
}
