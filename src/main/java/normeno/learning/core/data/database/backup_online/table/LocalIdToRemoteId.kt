/*
 * Pairs an integer local id with a string remote id, and parcels them as an int followed by a
 * string.
 */
package normeno.learning.core.data.database.backup_online.table

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

/**
 * Maps a local id to its remote id
 */
@Keep
data class LocalIdToRemoteId(
    val localId: Int,
    val remoteId: String
) : Parcelable {
    /**
     * Because pk is declared outside the constructor, it is left out of equals, hashCode, toString
     * and copy. writeToParcel does not write it either, so a copy rebuilt from a parcel has pk set
     * to 0.
     */
    var pk = 0

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.apply {
            writeInt(localId)
            writeString(remoteId)
        }
    }
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<LocalIdToRemoteId> = LocalIdToRemoteIdCreator()
    }

    class LocalIdToRemoteIdCreator : Parcelable.Creator<LocalIdToRemoteId> {
        override fun createFromParcel(source: Parcel): LocalIdToRemoteId {
            source.apply {
                val localId = readInt()
                val remoteId = readString()
                return LocalIdToRemoteId(localId, remoteId!!)
            }
        }

        override fun newArray(size: Int): Array<LocalIdToRemoteId?> {
            return arrayOfNulls(size)
        }
    }
}
