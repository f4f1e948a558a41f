/*
 * Pairs an optional badge list item with a mutable count, and parcels them as a presence flag,
 * then the nested badge's own fields, then the count.
 */
package normeno.learning.data.remote.dto.question

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
data class BadgesWithCount(
  @SerializedName("badge")
  val badge: BadgeListItem?,
  @SerializedName("count")
  var count: Int,
) : Parcelable {
  override fun describeContents(): Int {
    return 0
  }

  override fun writeToParcel(out: Parcel, flags: Int) {
    // The badge is written inline rather than by class name, so the reader must call
    // BadgeListItem.CREATOR itself; a null badge with count 3 writes just 0, then 3.
    if (badge == null) {
      out.writeInt(0)
    } else {
      out.writeInt(1)
      badge.writeToParcel(out, flags)
    }
    out.writeInt(count)
  }

  companion object {
    @JvmField
    val CREATOR: Parcelable.Creator<BadgesWithCount> = object : Parcelable.Creator<BadgesWithCount> {
      override fun createFromParcel(parcel: Parcel): BadgesWithCount {
        return BadgesWithCount(
          parcel.run { if (readInt() == 0) null else BadgeListItem.CREATOR.createFromParcel(parcel) },
          parcel.readInt()
        )
      }

      override fun newArray(size: Int): Array<BadgesWithCount?> {
        return arrayOfNulls(size)
      }
    }
  }
}
