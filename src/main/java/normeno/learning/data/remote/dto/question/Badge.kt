/*
 * Holds a badge's id, titles, image and descriptions as parsed from JSON, and makes it parcelable
 * by writing the six strings in declaration order. toBadgeListItem gives the shorter list form
 * without the two description fields.
 */
package normeno.learning.data.remote.dto.question

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
data class Badge(
  @SerializedName("_id")
  val id: String,
  @SerializedName("title")
  val title: String?,
  @SerializedName("title_alt")
  val titleAlt: String?,
  @SerializedName("image")
  val image: String?,
  @SerializedName("description")
  val description: String?,
  @SerializedName("description_alt")
  val descriptionAlt: String?,
) : Parcelable {
  override fun describeContents(): Int {
    return 0
  }

  override fun writeToParcel(out: Parcel, flags: Int) {
    // The id is written first and read back with a non-null assertion, so the field order here
    // must match createFromParcel exactly.
    out.writeString(id)
    out.writeString(title)
    out.writeString(titleAlt)
    out.writeString(image)
    out.writeString(description)
    out.writeString(descriptionAlt)
  }

  fun toBadgeListItem(): BadgeListItem{
    return BadgeListItem(
      id, title, titleAlt, image
    )
  }

  companion object {
    @JvmField
    val CREATOR: Parcelable.Creator<Badge> = object : Parcelable.Creator<Badge> {
      // Each readString takes the next string in write order, so the constructor arguments line up
      // with the writes above.
      override fun createFromParcel(parcel: Parcel): Badge {
        return Badge(
          parcel.readString()!!,
          parcel.readString(),
          parcel.readString(),
          parcel.readString(),
          parcel.readString(),
          parcel.readString()
        )
      }

      override fun newArray(size: Int): Array<Badge?> {
        return arrayOfNulls(size)
      }
    }
  }
}
