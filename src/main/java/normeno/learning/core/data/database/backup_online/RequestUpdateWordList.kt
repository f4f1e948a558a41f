/*
 * Pairs an action code with a word and parcels both as strings, action first. Its fields carry no
 * SerializedName, so Gson takes the JSON keys from the property names action and word.
 */
package normeno.learning.core.data.database.backup_online

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

/**
 * Request to add or remove words to a wordlist
 */
@Keep
data class RequestUpdateWordList(
    val action: String,
    val word: String
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.apply {
            writeString(action)
            writeString(word)
        }
    }

    companion object {
        /**
         * These are the values meant for the action field; the class itself does not check that
         * action is one of them.
         */
        const val ADD = "add"
        const val ADD_MULTIPLE = "add_multiple"
        const val REMOVE = "remove"
        const val REMOVE_MULTIPLE = "remove_multiple"

        @JvmField
        val CREATOR: Parcelable.Creator<RequestUpdateWordList> =
            RequestUpdateWordListCreator()
    }

    class RequestUpdateWordListCreator : Parcelable.Creator<RequestUpdateWordList> {
        override fun createFromParcel(source: Parcel): RequestUpdateWordList {
            source.apply {
                val action = readString()
                val title = readString()
                // The second string read is the word, and a null in either slot throws here.
                return RequestUpdateWordList(action!!, title!!)
            }
        }

        override fun newArray(size: Int): Array<RequestUpdateWordList?> {
            return arrayOfNulls(size)
        }
    }
}
