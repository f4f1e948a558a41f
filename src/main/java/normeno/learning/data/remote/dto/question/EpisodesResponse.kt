/*
 * Wraps the list of episodes and parcels it as a size followed by each EpisodeListItem in order;
 * CREATOR rebuilds the list in that same order.
 */
package normeno.learning.data.remote.dto.question

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class EpisodesResponse(
  @SerializedName("episodes")
  val episodes: List<EpisodeListItem>,
) : Parcelable {
  override fun describeContents() = 0

  override fun writeToParcel(
    out: Parcel,
    flags: Int,
  ) {
    // An empty list writes just 0, so the reader's loop runs zero times and returns an empty list.
    out.writeInt(episodes.size)
    episodes.forEach { it.writeToParcel(out, flags) }
  }

  companion object {
    @Suppress("unused")
    @JvmField
    val CREATOR: Parcelable.Creator<EpisodesResponse> =
      object : Parcelable.Creator<EpisodesResponse> {
        override fun createFromParcel(parcel: Parcel): EpisodesResponse {
          val sz = parcel.readInt()
          val list = ArrayList<EpisodeListItem>(sz)
          repeat(sz) {
            list.add(EpisodeListItem.CREATOR.createFromParcel(parcel))
          }
          return EpisodesResponse(list)
        }

        override fun newArray(size: Int): Array<EpisodesResponse?> = arrayOfNulls(size)
      }
  }
}
