/*
 * An article record that Gson fills from JSON keys such as "_id" and "createdAt" and that can be
 * passed through an Android Parcel. The timestamp-derived fields and langCode hold their defaults
 * until either the secondary constructor or preprocessTime computes them. writeToParcel and
 * ArticleParcelCreator must use the same field order and types, or reads shift onto the wrong
 * values.
 */
package normeno.learning.data.remote.dto.reading_materials

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import app.billing.apiQueryLanguageCode
import app.billing.convertToUserReadableDateTime
import com.google.gson.annotations.SerializedName
import java.time.Instant

@Keep
data class ReadingMaterialArticle(
    @SerializedName("_id")
    val id: String = "",
    @SerializedName("title")
    val title: String = "",
    @SerializedName("image")
    val imageUrl: String = "",
    @SerializedName("topics")
    val topics: List<String> = listOf(),
    @SerializedName("createdAt")
    val createdAtUtcZulu: String = "",
    @SerializedName("text")
    val htmlText: String? = null,
    var createdAtUserReadableVersion: String = "",
    var createdAtMillis : Long = 0L,
    @SerializedName("new")
    var isNew: Boolean? = false,
    var langCode: String? = null,
): Parcelable {

    /**
     * Computes the readable date and epoch millis eagerly. Instant.parse throws
     * DateTimeParseException unless createdAtUtcZulu is an ISO-8601 instant such as
     * "2021-01-01T00:00:00Z".
     */
    constructor(
        id: String,
        title: String,
        imageUrl: String,
        topics: List<String>,
        createdAtUtcZulu: String,
        htmlText: String?,
        isNew: Boolean?,
    ) : this(
        id,
        title,
        imageUrl,
        topics,
        createdAtUtcZulu,
        htmlText,
        createdAtUserReadableVersion = convertToUserReadableDateTime(createdAtUtcZulu),
        createdAtMillis = Instant.parse(createdAtUtcZulu).toEpochMilli(),
        isNew,
        langCode = null
    )

    /**
     * Overwrites the derived fields in place on an already built instance. It throws like the
     * secondary constructor if createdAtUtcZulu is not a parseable instant.
     */
    fun preprocessTime() {
        createdAtUserReadableVersion = convertToUserReadableDateTime(createdAtUtcZulu)
        createdAtMillis = Instant.parse(createdAtUtcZulu).toEpochMilli()
        langCode = apiQueryLanguageCode()
        "$createdAtUtcZulu, $createdAtUserReadableVersion, $createdAtMillis, $langCode"
    }

    class ArticleParcelCreator : Parcelable.Creator<ReadingMaterialArticle> {
        override fun createFromParcel(parcel: Parcel): ReadingMaterialArticle {
            // Reads values in exactly the order writeToParcel wrote them. isNew takes two ints: a
            // leading 0 means null, and otherwise the next int is the boolean.
            return ReadingMaterialArticle(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.createStringArrayList()!!,
                parcel.readString()!!,
                parcel.readString(),
                parcel.readString()!!,
                parcel.readLong(),
                if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                parcel.readString(),
            )
        }

        /**
         * Android uses this to allocate typed arrays when unparcelling lists.
         */
        override fun newArray(size: Int): Array<ReadingMaterialArticle?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ReadingMaterialArticle> = ArticleParcelCreator()
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(id)
        out.writeString(title)
        out.writeString(imageUrl)
        out.writeStringList(topics)
        out.writeString(createdAtUtcZulu)
        out.writeString(htmlText)
        out.writeString(createdAtUserReadableVersion)
        out.writeLong(createdAtMillis)
        // Writes a presence marker before the value, so true becomes 1,1, false becomes 1,0 and
        // null becomes 0.
        isNew?.let { bool ->
            out.writeInt(1)
            out.writeInt(if (bool) 1 else 0)
        } ?: let {
            out.writeInt(0)
        }
        out.writeString(langCode)
    }
}
