/*
 * Holds a user's account data and lets it be passed between Android components as a Parcelable.
 * Gson maps JSON keys to the fields, with "_id" stored in userId. writeToParcel writes every field
 * in declaration order, and createFromParcel reads them back in the same order, so the two must
 * always change together. Nested Stat, Progress and BadgesWithCount objects write their own fields
 * inline at their position in the stream.
 */
package normeno.learning.data.remote.dto.account

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import java.util.LinkedHashMap

import normeno.learning.data.remote.dto.question.BadgesWithCount

import com.google.gson.annotations.SerializedName

@Keep
data class UserAccountDataItem(
    @SerializedName("_id")
    val userId: String?,
    val name: String?,
    val email: String?,
    val phone: String?,
    var image: String?,
    var points: Int,
    var freeCrystal: Int,
    var proCrystal: Int,
    var premiumUntil: String?,
    var premium: Boolean?,
    var stat: Stat?,
    var progress: Progress?,
    var languageProgress: Map<String, Progress?>?,
    var episodeName: String?,
    var chapterCount: Int,
    var lastPlayedChapterNo: Int,
    var pendingFreeCrystal: Int,
    var pendingProCrystal: Int,
    val nextCrystalRefill: Long,
    var pendingIncreaseCrystal :Int,
    @SerializedName("badges") var badges: List<BadgesWithCount>?

) : Parcelable {
    /**
     * Returning 0 means the parcel carries no special objects such as file descriptors.
     */
    override fun describeContents(): Int = 0

    // Nullable values are preceded by a presence flag (0 = null, 1 = present).
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(userId)
        parcel.writeString(name)
        parcel.writeString(email)
        parcel.writeString(phone)
        parcel.writeString(image)
        parcel.writeInt(points)
        parcel.writeInt(freeCrystal)
        parcel.writeInt(proCrystal)
        parcel.writeString(premiumUntil)
        // premium takes two ints when present: a flag, then its value. For example, false writes
        // 1,0, true writes 1,1 and null writes only 0.
        if (premium == null) parcel.writeInt(0)
        else {
            parcel.writeInt(1)
            parcel.writeInt(if (premium!!) 1 else 0)
        }
        if (stat == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            // The reader must call Stat.CREATOR at exactly this point, or every later field is
            // read from the wrong offset.
            stat!!.writeToParcel(parcel, flags)
        }
        if (progress == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            progress!!.writeToParcel(parcel, flags)
        }
        if (languageProgress == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            // The entry count comes before the entries so the reader knows how many key and value
            // pairs to read. Each entry is a key string followed by a flagged Progress.
            parcel.writeInt(languageProgress!!.size)
            for ((k, v) in languageProgress!!) {
                parcel.writeString(k)
                if (v == null) parcel.writeInt(0) else { parcel.writeInt(1); v.writeToParcel(parcel, flags) }
            }
        }
        parcel.writeString(episodeName)
        parcel.writeInt(chapterCount)
        parcel.writeInt(lastPlayedChapterNo)
        parcel.writeInt(pendingFreeCrystal)
        parcel.writeInt(pendingProCrystal)
        // nextCrystalRefill is the only Long field, so it must be read with readLong at the same
        // position.
        parcel.writeLong(nextCrystalRefill)
        parcel.writeInt(pendingIncreaseCrystal)
        if (badges == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            parcel.writeInt(badges!!.size)
            // Badge elements have no per-item null flag, so every element is written directly
            // after the count.
            for (b in badges!!) b.writeToParcel(parcel, flags)
        }
    }

    companion object CREATOR : Parcelable.Creator<UserAccountDataItem> {
        /**
         * Kotlin evaluates the constructor arguments left to right, so the reads follow the write
         * order. The suppression covers casting the map built for languageProgress. Because it is
         * a LinkedHashMap, its entries keep the order in which they were written.
         */
        @Suppress("UNCHECKED_CAST")
        override fun createFromParcel(parcel: Parcel): UserAccountDataItem = UserAccountDataItem(
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readInt(),
            parcel.readInt(),
            parcel.readInt(),
            parcel.readString(),
            if (parcel.readInt() == 0) null else parcel.readInt() != 0,
            if (parcel.readInt() == 0) null else Stat.CREATOR.createFromParcel(parcel),
            if (parcel.readInt() == 0) null else Progress.CREATOR.createFromParcel(parcel),
            if (parcel.readInt() == 0) null else { val n = parcel.readInt(); val m = LinkedHashMap<String?, Progress?>(n); repeat(n) { m[parcel.readString()] = if (parcel.readInt() == 0) null else Progress.CREATOR.createFromParcel(parcel) }; m as Map<String, Progress?> },
            parcel.readString(),
            parcel.readInt(),
            parcel.readInt(),
            parcel.readInt(),
            parcel.readInt(),
            parcel.readLong(),
            parcel.readInt(),
            if (parcel.readInt() == 0) null else { val n = parcel.readInt(); MutableList(n) { BadgesWithCount.CREATOR.createFromParcel(parcel) } }
        )
        /**
         * Returns an array of nulls of the requested size for Parcel to fill when it reads arrays
         * of this type.
         */
        override fun newArray(size: Int): Array<UserAccountDataItem?> = arrayOfNulls(size)
    }
}
