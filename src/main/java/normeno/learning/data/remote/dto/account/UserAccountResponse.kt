/*
 * Holds a user account that Gson fills from the JSON keys named in SerializedName, and lets it
 * travel between Android components through a Parcel. writeToParcel writes the fields in a fixed
 * order, and UserAccountCreator.createFromParcel reads them back in exactly that order, so any
 * field change must be made in both places. Each nullable Boolean, object, map or list is preceded
 * by an int flag: 0 means null, and 1 means the value follows. A map or list also writes its size
 * before its elements.
 */
package normeno.learning.data.remote.dto.account

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import normeno.learning.data.remote.dto.question.BadgesWithCount
import com.google.gson.annotations.SerializedName

/**
 * Keeps the class and its field names from being stripped or renamed by code shrinking, so Gson's
 * reflection can still match the JSON keys.
 */
@Keep
data class UserAccountResponse(
    @field:SerializedName("_id") var userId: String,
    @field:SerializedName("name") var name: String?,
    @field:SerializedName("email") val email: String?,
    @field:SerializedName("phone") val phone: String?,
    @field:SerializedName("image") var image: String?,
    @field:SerializedName("points") var points: Int,
    @field:SerializedName("freeCrystal") val freeCrystal: Int,
    @field:SerializedName("proCrystal") val proCrystal: Int,
    @field:SerializedName("premiumUntil") val premiumUntil: String?,
    @field:SerializedName("premium") var premium: Boolean?,
    @field:SerializedName("stat") var stat: Stat?,
    @field:SerializedName("progress") var progress: Progress?,
    @field:SerializedName("languageProgress") var languageProgress: Map<String, Progress>?,
    @field:SerializedName("nextCrystalRefill") val nextCrystalRefill: String?,
    val badges: List<BadgesWithCount>?
) : Parcelable {

    /**
     * Builds an account from profile and progress data alone. It sets email, phone, premiumUntil,
     * languageProgress and nextCrystalRefill to null, and sets both crystal counts to 0.
     */
    constructor(
        userId: String,
        name: String?,
        image: String?,
        points: Int,
        premium: Boolean?,
        stat: Stat?,
        progress: Progress?,
        badges: List<BadgesWithCount>?
    ): this(
        userId, name, null,
        null, image, points,
        0, 0, null,
        premium, stat, progress,
        null, null, badges
    )

    /**
     * Returns 0 because none of the written values are file descriptors.
     */
    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(userId)
        out.writeString(name)
        out.writeString(email)
        out.writeString(phone)
        out.writeString(image)
        out.writeInt(points)
        out.writeInt(freeCrystal)
        out.writeInt(proCrystal)
        out.writeString(premiumUntil)
        // A nullable Boolean takes one or two ints: null writes 0, true writes 1 then 1, and false
        // writes 1 then 0.
        if (premium == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(if (premium!!) 1 else 0)
        }
        if (stat == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            stat!!.writeToParcel(out, flags)
        }
        if (progress == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            progress!!.writeToParcel(out, flags)
        }
        if (languageProgress == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            // The size goes first so the reader knows how many pairs to read. Each pair is the key
            // string followed by that Progress's own parcel data.
            out.writeInt(languageProgress!!.size)
            for (e in languageProgress!!.entries) {
                out.writeString(e.key)
                e.value.writeToParcel(out, flags)
            }
        }
        out.writeString(nextCrystalRefill)
        if (badges == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(badges.size)
            for (c in badges) {
                c.writeToParcel(out, flags)
            }
        }
    }

    companion object {
        /**
         * Android looks up a static field named CREATOR to rebuild the object, and JvmField
         * exposes it as that static field.
         */
        @JvmField val CREATOR: Parcelable.Creator<UserAccountResponse> = UserAccountCreator()
    }

    class UserAccountCreator : Parcelable.Creator<UserAccountResponse> {
        @Suppress("UNCHECKED_CAST")
        override fun createFromParcel(`in`: Parcel): UserAccountResponse {
            val userId = `in`.readString()
            val name = `in`.readString()
            val email = `in`.readString()
            val phone = `in`.readString()
            val image = `in`.readString()
            val points = `in`.readInt()
            val freeCrystal = `in`.readInt()
            val proCrystal = `in`.readInt()
            val premiumUntil = `in`.readString()
            // The second readInt runs only when the flag is nonzero, which matches the writer
            // skipping the value for null.
            val premium: Boolean? = if (`in`.readInt() == 0) null else `in`.readInt() != 0
            val stat: Stat? = if (`in`.readInt() == 0) null else Stat.CREATOR.createFromParcel(`in`)
            val progress: Progress? = if (`in`.readInt() == 0) null else Progress.CREATOR.createFromParcel(`in`)
            val languageProgress: MutableMap<String?, Progress>? =
                if (`in`.readInt() == 0) null else {
                    val mapSize = `in`.readInt()
                    // LinkedHashMap keeps entries in the order they were read, which is the
                    // writer's iteration order.
                    val map: MutableMap<String?, Progress> = java.util.LinkedHashMap<String?, Progress>(mapSize)
                    var i = 0
                    while (i < mapSize) {
                        // Keys are typed String? because readString's result is nullable. The map
                        // is cast to a non-null key type when the object is built below.
                        map.put(`in`.readString(), Progress.CREATOR.createFromParcel(`in`))
                        i++
                    }
                    map
                }
            val nextCrystalRefill = `in`.readString()
            val badges: MutableList<BadgesWithCount>? =
                if (`in`.readInt() == 0) null else {
                    val listSize = `in`.readInt()
                    val list = java.util.ArrayList<BadgesWithCount>(listSize)
                    var i = 0
                    while (i < listSize) {
                        list.add(BadgesWithCount.CREATOR.createFromParcel(`in`))
                        i++
                    }
                    list
                }
            // The writer always writes userId from a non-null property, so a matching parcel
            // yields a non-null string here.
            return UserAccountResponse(
                userId!!, name, email, phone, image, points,
                freeCrystal, proCrystal, premiumUntil, premium,
                stat, progress, languageProgress as Map<String, Progress>?, nextCrystalRefill, badges
            )
        }

        /**
         * Returns an array of the requested size with every slot null, as Parcelable.Creator
         * requires.
         */
        override fun newArray(size: Int): Array<UserAccountResponse?> {
            return arrayOfNulls(size)
        }
    }
}
