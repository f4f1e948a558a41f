/*
 * Holds one episode's detail payload, decoded from JSON through the Gson SerializedName keys, and
 * makes it Parcelable so it can be passed inside a Bundle or Intent. writeToParcel writes the
 * fields in this order: the episode, the two lists each preceded by its size, the two booleans as
 * ints, and the optional unlocker behind a presence flag. CREATOR reads them back in exactly that
 * order.
 */
package normeno.learning.data.remote.dto.question

import kotlinx.parcelize.parcelableCreator
import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import normeno.learning.data.remote.dto.account.StatItem
import com.google.gson.annotations.SerializedName

@Keep
data class EpisodesDetailResponse(
  @SerializedName("episode")
  val episode: EpisodeDetailItem,
  @SerializedName("chapters")
  val chapters: List<ChapterListItem>,
  @SerializedName("stats")
  val stats: List<StatItem>,
  @SerializedName("unlocked")
  val unlocked: Boolean,
  @SerializedName("chaptersUnlocked")
  val chaptersUnlocked: Boolean,
  @SerializedName("unlocker")
  val unlocker: ChapterListItem?,
) : Parcelable {
  override fun describeContents() = 0

  override fun writeToParcel(
    out: Parcel,
    flags: Int,
  ) {
    episode.writeToParcel(out, flags)
    // Each list is preceded by its size so the reader knows how many items to read back; with two
    // chapters and no stats the stream holds 2, chapter, chapter, 0.
    out.writeInt(chapters.size)
    chapters.forEach { it.writeToParcel(out, flags) }
    out.writeInt(stats.size)
    stats.forEach { it.writeToParcel(out, flags) }
    out.writeInt(if (unlocked) 1 else 0)
    out.writeInt(if (chaptersUnlocked) 1 else 0)
    // A 0 flag means the unlocker is null and nothing follows it, while a 1 flag means a
    // ChapterListItem follows.
    if (unlocker == null) {
      out.writeInt(0)
    } else {
      out.writeInt(1)
      unlocker.writeToParcel(out, flags)
    }
  }

  companion object {
    @Suppress("unused")
    @JvmField
    val CREATOR: Parcelable.Creator<EpisodesDetailResponse> =
      object : Parcelable.Creator<EpisodesDetailResponse> {
        override fun createFromParcel(parcel: Parcel): EpisodesDetailResponse {
          // These reads must match writeToParcel step for step, because reordering either side
          // shifts every later value.
          val epi = EpisodeDetailItem.CREATOR.createFromParcel(parcel)
          val sz = parcel.readInt()
          val chs = ArrayList<ChapterListItem>(sz)
          repeat(sz) {
            // ChapterListItem's creator is obtained through kotlinx.parcelize's parcelableCreator
            // rather than a CREATOR field.
            chs.add(parcelableCreator<ChapterListItem>().createFromParcel(parcel))
          }
          val stSz = parcel.readInt()
          val sts = ArrayList<StatItem>(stSz)
          repeat(stSz) {
            sts.add(StatItem.CREATOR.createFromParcel(parcel))
          }
          val un = parcel.readInt() != 0
          val chUn = parcel.readInt() != 0
          val hasUn = parcel.readInt() != 0
          val unlocker = if (hasUn) parcelableCreator<ChapterListItem>().createFromParcel(parcel) else null
          return EpisodesDetailResponse(epi, chs, sts, un, chUn, unlocker)
        }

        override fun newArray(size: Int): Array<EpisodesDetailResponse?> = arrayOfNulls(size)
      }
  }
}
