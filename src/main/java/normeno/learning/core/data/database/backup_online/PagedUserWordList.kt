/*
 * Carries one page of word lists, under the JSON keys pageSize and wordlists, and moves it between
 * Android components as a Parcelable. writeToParcel lays out the page size, then the list length,
 * then each RemoteWordList's fields inline. PagedUserWordListCreator reads them back in that same
 * order, so both sides must change together.
 */
package normeno.learning.core.data.database.backup_online

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import normeno.learning.core.data.database.backup_online.table.RemoteWordList

import com.google.gson.annotations.SerializedName

/**
 * One page of the user's word lists
 */
@Keep
data class PagedUserWordList(
    @SerializedName("pageSize")
    val pageSize: Int,
    @SerializedName("wordlists")
    val remoteWordLists: List<RemoteWordList>
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.apply {
            writeInt(pageSize)
            writeInt(remoteWordLists.size)
            // Entries are written without a class header, so the reader must call
            // RemoteWordList.CREATOR directly. For example, two lists give pageSize, then 2, then
            // two records.
            remoteWordLists.forEach { it.writeToParcel(this, flags) }
        }
    }

    class PagedUserWordListCreator : Parcelable.Creator<PagedUserWordList> {
        override fun createFromParcel(source: Parcel): PagedUserWordList {
            source.apply {
                val pageSize = readInt()
                val listSize = readInt()
                val lists = ArrayList<RemoteWordList>(listSize)
                (0 until listSize).forEach { _ ->
                    lists.add(RemoteWordList.CREATOR.createFromParcel(source))
                }
                return PagedUserWordList(pageSize, lists)
            }
        }

        override fun newArray(size: Int): Array<PagedUserWordList?> {
            return arrayOfNulls(size)
        }
    }
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PagedUserWordList> = PagedUserWordListCreator()
    }
}
