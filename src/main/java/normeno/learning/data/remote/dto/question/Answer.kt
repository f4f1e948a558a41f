/*
 * Carries an answer's texts and index sequence, filled by Gson from the snake_case JSON keys and
 * passed between Android components as a Parcel. writeToParcel and CREATOR must stay in step,
 * because the reader consumes values in exactly the order the writer emits them.
 */
package normeno.learning.data.remote.dto.question

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
data class Answer(
    @SerializedName("full_texts")
    val fullTexts: List<String>?,
    @SerializedName("answer_index_sequence")
    val answerIndexSequence: List<Int?>?
) : Parcelable {
  override fun describeContents(): Int {
    return 0
  }

  override fun writeToParcel(out: Parcel, flags: Int) {
    out.writeStringList(fullTexts)
    // A leading 0 or 1 flag separates a null list from a present one, and each element gets its
    // own flag; for [5, null] the ints written are 1, 2, 1, 5, 0.
    if (answerIndexSequence == null) {
      out.writeInt(0)
    } else {
      out.writeInt(1)
      out.writeInt(answerIndexSequence.size)
      answerIndexSequence.forEach {
        if (it == null) {
          out.writeInt(0)
        } else {
          out.writeInt(1)
          out.writeInt(it)
        }
      }
    }
  }

  companion object {
    @JvmField
    val CREATOR: Parcelable.Creator<Answer> = object : Parcelable.Creator<Answer> {
      override fun createFromParcel(parcel: Parcel): Answer {
        return Answer(parcel.createStringArrayList(), parcel.run {
          if (parcel.readInt() == 0) null else {
            val size = parcel.readInt()
            ArrayList<Int?>(size).also {
              for (index in 0 until size) it.add(if (parcel.readInt() == 0) null else readInt())
            }
          }
        })
      }

      override fun newArray(size: Int): Array<Answer?> {
        return arrayOfNulls(size)
      }
    }
  }
}
