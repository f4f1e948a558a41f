/*
 * Bundles streak, stat and points for a chapter-completion request; with no SerializedName
 * annotations, Gson uses the property names as JSON keys.
 */
package normeno.learning.data.remote.dto.question

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import normeno.learning.data.remote.dto.account.Stat

@Keep
data class ChapterCompleteRequest(
  val streak: Int,
  val stat: Stat,
  val points: Int,
) : Parcelable {
  override fun describeContents(): Int {
    return 0
  }

  override fun writeToParcel(out: Parcel, flags: Int) {
    out.writeInt(streak)
    // The stat is written inline between the two ints, so Stat.CREATOR must read back exactly what
    // Stat.writeToParcel wrote, or points will be read from the wrong position.
    stat.writeToParcel(out, flags)
    out.writeInt(points)
  }

  companion object {
    @JvmField
    val CREATOR: Parcelable.Creator<ChapterCompleteRequest> =
      object : Parcelable.Creator<ChapterCompleteRequest> {
        override fun createFromParcel(parcel: Parcel): ChapterCompleteRequest {
          return ChapterCompleteRequest(
            parcel.readInt(),
            Stat.CREATOR.createFromParcel(parcel),
            parcel.readInt()
          )
        }

        override fun newArray(size: Int): Array<ChapterCompleteRequest?> {
          return arrayOfNulls(size)
        }
      }
  }
}
