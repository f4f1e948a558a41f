/*
 * A reduced badge with id, titles and image, used on its own and nested inside BadgesWithCount; it
 * parcels its four strings in declaration order.
 */
package normeno.learning.data.remote.dto.question

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
data class BadgeListItem(
  @SerializedName("_id")
  val id: String,
  @SerializedName("title")
  val title: String?,
  @SerializedName("title_alt")
  val titleAlt: String?,
  @SerializedName("image")
  val image: String?,
) : Parcelable {
  override fun describeContents(): Int {
    return 0
  }

  override fun writeToParcel(out: Parcel, flags: Int) {
    // The order must match the reads in createFromParcel, and BadgesWithCount calls this writer
    // and this CREATOR directly, so an added field changes its parcel layout too.
    out.writeString(id)
    out.writeString(title)
    out.writeString(titleAlt)
    out.writeString(image)
  }

  companion object {
    @JvmField
    val CREATOR: Parcelable.Creator<BadgeListItem> = object : Parcelable.Creator<BadgeListItem> {
      override fun createFromParcel(parcel: Parcel): BadgeListItem {
        return BadgeListItem(
          parcel.readString()!!,
          parcel.readString(),
          parcel.readString(),
          parcel.readString()
        )
      }

      override fun newArray(size: Int): Array<BadgeListItem?> {
        return arrayOfNulls(size)
      }
    }
  }
}
