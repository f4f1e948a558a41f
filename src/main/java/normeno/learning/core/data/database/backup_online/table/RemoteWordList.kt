/*
 * Describes one word list as returned in JSON, with its id under the key _id, and parcels it field
 * by field. PagedUserWordList writes these records inline and reads them back through CREATOR. So
 * the order of writes here and of reads in RemoteWordListCreator is shared by both classes.
 */
package normeno.learning.core.data.database.backup_online.table

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
data class RemoteWordList(
    @SerializedName("_id")
    val id: String,
    @SerializedName("title")
    val title: String? = null,
    @SerializedName("desc")
    val description: String? = null,
    @SerializedName("serial")
    val serial: String? = null,
    @SerializedName("count")
    val count: Int = 0,
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    /**
     * writeString accepts null, so a missing title, description or serial comes back as null;
     * count goes last as an int.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.apply {
            writeString(id)
            writeString(title)
            writeString(description)
            writeString(serial)
            writeInt(count)
        }
    }
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<RemoteWordList> = RemoteWordListCreator()
    }

    class RemoteWordListCreator : Parcelable.Creator<RemoteWordList> {
        override fun createFromParcel(source: Parcel): RemoteWordList {
            source.apply {
                val id = readString()
                val title = readString()
                val desc = readString()
                val serial = readString()
                val count = readInt()
                // Only id is required, and a null id in the parcel throws here.
                return RemoteWordList(
                    id!!,
                    title,
                    desc,
                    serial,
                    count
                )
            }
        }

        override fun newArray(size: Int): Array<RemoteWordList?> {
            return arrayOfNulls(size)
        }
    }
}
