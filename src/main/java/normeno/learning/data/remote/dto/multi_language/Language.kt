/*
 * Describes a selectable language. Gson maps it from JSON keys named in SerializedName, and it
 * passes between Android components as a Parcelable. writeToParcel and createFromParcel share one
 * order: id, title, subtitle, code, flag URL, skill-test flag. Only the flag URL is allowed to be
 * null.
 */
package normeno.learning.data.remote.dto.multi_language

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
data class Language(
    val id: Int,
    val title: String = "",
    @SerializedName("sub_title")
    val subTitle: String = "",
    @SerializedName("lang_code")
    val languageCode: String = "",
    @SerializedName("flag_image_url")
    val flagImageUrl: String? = null,
    @SerializedName("enable_skill_test")
    val enableSkillTest: Boolean = false
) : Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeString(title)
        parcel.writeString(subTitle)
        parcel.writeString(languageCode)
        // A null flag URL is written as null, so its read below takes no non-null assertion.
        parcel.writeString(flagImageUrl)
        // The Boolean is written as 1 or 0, and it reads back true for any nonzero value.
        parcel.writeInt(if (enableSkillTest) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Language> {
        override fun createFromParcel(parcel: Parcel): Language {
            // The three text fields are asserted non-null with !!, so a parcel holding null there
            // throws NullPointerException.
            return Language(
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString(),
                parcel.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<Language?> {
            return arrayOfNulls(size)
        }
    }
}
