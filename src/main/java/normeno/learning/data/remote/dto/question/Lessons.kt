/*
 * Carries a question set from JSON by Gson and passes it between Android components as a
 * Parcelable. writeToParcel writes the count field, then the list length, then each Question in
 * order, and the private constructor must read them back in that same order.
 */
package normeno.learning.data.remote.dto.question

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class Lessons(
    @SerializedName("number_of_question") val numberOfQuestion: Int,
    @SerializedName("question_list") var questionList: List<Question>
): Parcelable {
    private constructor(parcel: Parcel) : this(
        parcel.readInt(),
        ArrayList<Question>().apply {
            // The list length written by writeToParcel is read once as the loop bound, and each
            // Question then reads its own fields from the same parcel in sequence.
            for (i in 0 until parcel.readInt()) {
                add(Question.CREATOR.createFromParcel(parcel))
            }
        }
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(numberOfQuestion)
        parcel.writeInt(questionList.size)
        for (question in questionList) {
            question.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Lessons> {
        override fun createFromParcel(parcel: Parcel): Lessons {
            return Lessons(parcel)
        }

        override fun newArray(size: Int): Array<Lessons?> {
            return arrayOfNulls(size)
        }
    }
}
