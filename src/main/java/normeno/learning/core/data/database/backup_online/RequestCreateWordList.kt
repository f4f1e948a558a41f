/*
 * Holds the title, description and serial sent as JSON when creating a word list, and parcels them
 * as three strings in that fixed order.
 */
package normeno.learning.core.data.database.backup_online

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

// request for creating a wordlist

@Keep
data class RequestCreateWordList(
    @SerializedName("title")
    val title: String,
    @SerializedName("desc")
    val desc: String,
    @SerializedName("serial")
    val serial: String
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.apply {
            writeString(title)
            writeString(desc)
            writeString(serial)
        }
    }

    class RequestCreateWordListCreator : Parcelable.Creator<RequestCreateWordList> {
        override fun createFromParcel(source: Parcel): RequestCreateWordList {
            source.apply {
                val title = readString()
                val desc = readString()
                val serial = readString()
                // All three fields are non-null, so a null string in any slot of the parcel makes
                // these assertions throw a NullPointerException.
                return RequestCreateWordList(title!!, desc!!, serial!!)
            }
        }

        override fun newArray(size: Int): Array<RequestCreateWordList?> {
            return arrayOfNulls(size)
        }
    }
    companion object {
        /**
         * JvmField exposes CREATOR as a static field, which is how Android's Parcel finds the
         * creator for this class.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<RequestCreateWordList> = RequestCreateWordListCreator()
    }
}
