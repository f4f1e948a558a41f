/*
 * Represents one hint with optional text, image, language and voice-only settings, plus a mutable
 * enable flag and selection state; Gson fills the SerializedName fields. writeToParcel writes
 * every field in constructor order, and CREATOR reads them back in that same order.
 */
package normeno.learning.data.remote.dto.question

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import java.util.UUID
import com.google.gson.annotations.SerializedName

@Keep
data class Hint(
    val id: String = UUID.randomUUID().toString(),
    @SerializedName("hint") val hint: String? = null,
    @SerializedName("is_voice_only") val isVoiceOnly: Boolean? = null,
    @SerializedName("correct_pos") val correctPos: Int? = null,
    @SerializedName("image_url") val imageUrl: String? = null,
    var isEnable: Boolean? = true,
    @SerializedName("lang_code") val langCode: String? = null,
    @SerializedName("original_hint_text") val originalHintText: String? = null,
    var multipleSelectionState: MultipleSelectionState = MultipleSelectionState.NOT_SELECTED,
) : Parcelable {
    /**
     * A null isEnable counts as enabled, so only an explicit false disables the hint.
     */
    val isEnabled: Boolean get() = isEnable == null || isEnable == true

    override fun describeContents(): Int = 0
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(id)
        out.writeString(hint)
        // Nullable values are written as a presence flag followed by the value
        if (isVoiceOnly == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(if (isVoiceOnly) 1 else 0)
        }
        if (correctPos == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(correctPos)
        }
        out.writeString(imageUrl)
        // The property is copied into a local because a var property cannot be smart-cast from
        // Boolean? to Boolean.
        val isEnable = this.isEnable
        if (isEnable == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(if (isEnable) 1 else 0)
        }
        out.writeString(langCode)
        out.writeString(originalHintText)
        // The state is stored by its enum name and read back with valueOf, which throws if the
        // name matches no constant.
        out.writeString(multipleSelectionState.name)
    }
    companion object {
        @JvmField val CREATOR = object : Parcelable.Creator<Hint> {
            // Kotlin evaluates arguments left to right, so each presence flag is read before its
            // value, matching the order in writeToParcel.
            override fun createFromParcel(p: Parcel) = Hint(
                p.readString()!!, p.readString(),
                if (p.readInt() == 0) null else p.readInt() != 0,
                if (p.readInt() == 0) null else p.readInt(), p.readString(),
                if (p.readInt() == 0) null else p.readInt() != 0,
                p.readString(), p.readString(),
                MultipleSelectionState.valueOf(p.readString()!!),
            )
            override fun newArray(size: Int) = arrayOfNulls<Hint>(size)
        }
    }
}
