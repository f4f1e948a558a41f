/*
 * Holds the short form of an episode, parsed from JSON with Gson field names and passed between
 * Android components as a Parcelable. writeToParcel and DetailParcelCreator.createFromParcel must
 * agree on field order, including a two-int encoding for the nullable isNew flag.
 * getLocalizedTitle returns the alternate title only when the ModuleBridge language callback
 * exists, reports non-English and titleAlt has text.
 */
package normeno.learning.data.remote.dto.question

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import app.billing.ModuleBridge
import com.google.gson.annotations.SerializedName

/**
 * Lightweight episode metadata.
 */
@Keep
data class EpisodeListItem(
    @SerializedName("_id") val id: String,
    @SerializedName("title") val title: String,
    @SerializedName("description") val description: String,
    @SerializedName("image") var image: String? = null,
    @SerializedName("serial") val serial: Int,
    @SerializedName("levelsCount") val levelsCount: Int,
    @SerializedName("lessonsCount") val lessonsCount: Int,
    @SerializedName("level") val level: String,
    @SerializedName("premium") var premium: Boolean = false,
    @SerializedName("available") var available: Boolean = false,
    @SerializedName("title_alt") var titleAlt: String? = "",
    @SerializedName("new") var isNew: Boolean? = false,

    var langCode: String? = null,
) : Parcelable {

    fun getLocalizedTitle(): String {
        // Diagnostic message; built but not logged.
        val debugMessage = "LearningModuleCommunicator.isEnglishLanguageCallback?.isEnglish() = ${ModuleBridge.isEnglishLanguageCallback?.isEnglish()}"
        val englishLanguageCallback = ModuleBridge.isEnglishLanguageCallback
        // Any of the three conditions selects title; the elvis below only narrows the mutable
        // titleAlt to a non-null type.
        return if (englishLanguageCallback == null || englishLanguageCallback.isEnglish() || titleAlt.isNullOrEmpty()) {
            title
        } else {
            titleAlt ?: title
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(id)
        out.writeString(title)
        out.writeString(description)
        out.writeString(image)
        out.writeInt(serial)
        out.writeInt(levelsCount)
        out.writeInt(lessonsCount)
        out.writeString(level)
        out.writeInt(if (premium) 1 else 0)
        out.writeInt(if (available) 1 else 0)
        out.writeString(titleAlt)
        // isNew is tri-state: null writes 0 alone, false writes 1 then 0, true writes 1 then 1, so
        // the reader takes a second int only after a non-zero flag.
        val isNewSnapshot = isNew
        if (isNewSnapshot == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(if (isNewSnapshot) 1 else 0)
        }
        out.writeString(langCode)
    }

    class DetailParcelCreator : Parcelable.Creator<EpisodeListItem> {
        /**
         * Reads fields in the same order as writeToParcel; a null id, title, description or level
         * throws at the non-null assertion.
         */
        override fun createFromParcel(parcel: Parcel): EpisodeListItem {
            return EpisodeListItem(
                id = parcel.readString()!!,
                title = parcel.readString()!!,
                description = parcel.readString()!!,
                image = parcel.readString(),
                serial = parcel.readInt(),
                levelsCount = parcel.readInt(),
                lessonsCount = parcel.readInt(),
                level = parcel.readString()!!,
                premium = parcel.readInt() != 0,
                available = parcel.readInt() != 0,
                titleAlt = parcel.readString(),
                isNew = if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                langCode = parcel.readString(),

            )
        }

        override fun newArray(size: Int): Array<EpisodeListItem?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        /**
         * JvmField makes CREATOR a static field so the Android Parcelable runtime can find it.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<EpisodeListItem> = DetailParcelCreator()
    }

}
