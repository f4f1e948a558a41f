/*
 * Carries one question body with Gson-mapped JSON fields and hand-written Parcelable support. It
 * also holds two UI-side values that have no JSON name, isEnable and multipleSelectionState.
 * writeToParcel and CREATOR.createFromParcel must handle the same fields in the same order,
 * because the parcel stores values by position and not by name. Each nullable Boolean is written
 * as a presence int and then, only when present, a 0/1 value.
 */
package normeno.learning.data.remote.dto.question

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import java.util.UUID

/**
 * Every instance built without an explicit id gets a fresh random UUID string, so two bodies with
 * the same content still have different ids and are not equal.
 */
@Keep
data class QuestionBody(
    val id: String = UUID.randomUUID().toString(),
    @SerializedName("type")
    val type: String? = null,

    @SerializedName("word")
    var word: String? = null,

    @SerializedName("is_voice_only")
    val isVoiceOnly: Boolean? = null,

    @SerializedName("meanings")
    val meanings: List<String>? = null,

    @SerializedName("definition")
    val definition: String? = null,

    @SerializedName("is_new_word")
    val isNewWord: Boolean? = null,

    @SerializedName("image_url")
    val imageUrl: String? = null,

    @SerializedName("highlight")
    val highLight: Boolean? = null,

    @SerializedName("lang_code")
    val langCode: String? = null,

    @SerializedName("original_word")
    val originalWord: String? = null,

    var isEnable: Boolean? = true,

    var multipleSelectionState: MultipleSelectionState = MultipleSelectionState.NOT_SELECTED
) : Parcelable {

    /**
     * Only an explicit false disables the body; both null and true count as enabled.
     */
    fun isEnabled() = isEnable == null || isEnable == true

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The write order here is a contract with createFromParcel below: id, type, word, isVoiceOnly,
     * meanings, definition, isNewWord, imageUrl, highLight, langCode, originalWord, isEnable, and
     * then the selection state.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(id)
        out.writeString(type)
        out.writeString(word)
        // Nullable booleans: presence flag, then the value as 0/1.
        if (isVoiceOnly == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(if (isVoiceOnly) 1 else 0)
        }
        out.writeStringList(meanings)
        out.writeString(definition)
        if (isNewWord == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(if (isNewWord) 1 else 0)
        }
        out.writeString(imageUrl)
        if (highLight == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(if (highLight) 1 else 0)
        }
        out.writeString(langCode)
        out.writeString(originalWord)
        // The value is copied to a local because isEnable is a var, and Kotlin will not smart-cast
        // a mutable property to a non-null Boolean.
        val isEnable = this.isEnable
        if (isEnable == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(if (isEnable) 1 else 0)
        }
        // The enum is stored by name, so on read valueOf throws if the string does not match a
        // MultipleSelectionState constant.
        out.writeString(multipleSelectionState.name)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<QuestionBody> = object : Parcelable.Creator<QuestionBody> {
            override fun createFromParcel(parcel: Parcel): QuestionBody {
                // The arguments are read positionally in constructor order. For a Boolean, a
                // presence int of 0 gives null and the value int is never read; the pair 1 then 0
                // gives false.
                return QuestionBody(
                    parcel.readString()!!,
                    parcel.readString(),
                    parcel.readString(),
                    if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                    parcel.createStringArrayList(),
                    parcel.readString(),
                    if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                    parcel.readString(),
                    if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                    parcel.readString(),
                    parcel.readString(),
                    if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                    MultipleSelectionState.valueOf(parcel.readString()!!)
                )
            }

            // Gives the framework an empty typed array of the requested size for bulk
            // unparcelling.
            override fun newArray(size: Int): Array<QuestionBody?> = arrayOfNulls(size)
        }
    }
}
