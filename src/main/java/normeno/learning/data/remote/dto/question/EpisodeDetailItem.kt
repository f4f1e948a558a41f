/*
 * Holds one episode's detail, read from JSON through the Gson field names and passed between
 * Android components as a Parcelable. writeToParcel and DetailParcelCreator.createFromParcel form
 * a pair that must handle the same fields in the same order, with map data preceded by a presence
 * flag. getLocalizedTitle picks the main or alternate title using the language callback on
 * ModuleBridge.
 */
package normeno.learning.data.remote.dto.question

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import app.billing.ModuleBridge
import com.google.gson.annotations.SerializedName
import normeno.learning.data.remote.dto.account.StatItem

/**
 * Full detail for a single episode.
 */
@Keep
data class EpisodeDetailItem(
    @SerializedName("_id") val id: String,
    @SerializedName("title") val title: String,
    @SerializedName("title_alt") var titleAlt: String? = "",
    @SerializedName("description") val description: String,
    @SerializedName("serial") val serial: Int,
    @SerializedName("levelsCount") val levelsCount: Int,
    @SerializedName("lessonsCount") val lessonsCount: Int,
    @SerializedName("premium") var premium: Boolean,
    @SerializedName("available") var available: Boolean,
    @SerializedName("mapData") var mapData: MapData? = null,
    @SerializedName("mapImage") val mapImageUrl: String?,

    /**
     * Number of chapters in this episode.
     */
    var chapterCount: Int,

    var unlockerChapterId: String?
) : Parcelable {

    /**
     * Builds an item without map data by passing null for mapData; unlike the primary constructor,
     * titleAlt must be non-null here.
     */
    constructor(
        id: String,
        title: String,
        titleAlt: String,
        description: String,
        serial: Int,
        levelsCount: Int,
        lessonsCount: Int,
        premium: Boolean,
        available: Boolean,
        mapImageUrl: String?,
        chapterCount: Int,
        unlockerChapterId: String?
    ) : this(
        id,
        title,
        titleAlt,
        description,
        serial,
        levelsCount,
        lessonsCount,
        premium,
        available,
        null,
        mapImageUrl,
        chapterCount,
        unlockerChapterId
    )

    /**
     * This and the following cached fields are declared in the class body, so equals, hashCode,
     * copy and toString ignore them and writeToParcel does not carry them; an item rebuilt from a
     * parcel starts with false and nulls.
     */
    var isFinished: Boolean = false

    var cachedStats: List<StatItem>? = null

    var cachedUnlocked: Boolean? = null
    
    var cacheMapData: String? = null

    var cachedChaptersUnlocked: Boolean? = null

    fun getLocalizedTitle(): String {
        // Diagnostic message; built but not logged.
        val debugMessage = "LearningModuleCommunicator.isEnglishLanguageCallback?.isEnglish() = ${ModuleBridge.isEnglishLanguageCallback?.isEnglish()}"
        val englishLanguageCallback = ModuleBridge.isEnglishLanguageCallback
        // Any of the three conditions selects title; for example a callback reporting non-English
        // with titleAlt "Mapa" yields "Mapa".
        return if (englishLanguageCallback == null || englishLanguageCallback.isEnglish() || titleAlt.isNullOrEmpty()) {
            title
        } else {
            // titleAlt is mutable and cannot be smart-cast, so the elvis gives a non-null type.
            titleAlt ?: title
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(id)
        out.writeString(title)
        out.writeString(titleAlt)
        out.writeString(description)
        out.writeInt(serial)
        out.writeInt(levelsCount)
        out.writeInt(lessonsCount)
        out.writeInt(if (premium) 1 else 0)
        out.writeInt(if (available) 1 else 0)
        // Reads mapData once so the check and the write see the same value; flag 0 means absent,
        // and flag 1 is followed by MapData's own encoding, which the creator reads back through
        // MapData.CREATOR.
        val mapDataSnapshot = mapData
        if (mapDataSnapshot == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            mapDataSnapshot.writeToParcel(out, flags)
        }
        out.writeString(mapImageUrl)
        out.writeInt(chapterCount)
        out.writeString(unlockerChapterId)
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them; a null id, title or description
     * throws at the non-null assertion, and any non-zero int becomes true.
     */
    class DetailParcelCreator : Parcelable.Creator<EpisodeDetailItem> {
        override fun createFromParcel(parcel: Parcel): EpisodeDetailItem {
            return EpisodeDetailItem(
                id = parcel.readString()!!,
                title = parcel.readString()!!,
                titleAlt = parcel.readString(),
                description = parcel.readString()!!,
                serial = parcel.readInt(),
                levelsCount = parcel.readInt(),
                lessonsCount = parcel.readInt(),
                premium = parcel.readInt() != 0,
                available = parcel.readInt() != 0,
                mapData = if (parcel.readInt() == 0) null else MapData.CREATOR.createFromParcel(parcel),
                mapImageUrl = parcel.readString(),
                chapterCount = parcel.readInt(),
                unlockerChapterId = parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<EpisodeDetailItem?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        /**
         * JvmField exposes CREATOR as a static field, which the Android Parcelable runtime looks
         * up to rebuild instances.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<EpisodeDetailItem> = DetailParcelCreator()
    }
}
