/*
 * Holds one question as delivered by the API, plus local fields that track how it was answered and
 * served, and lets it pass between Android components as a Parcelable. Gson fills the annotated
 * fields by their JSON names, and the secondary constructor gives the local fields their starting
 * values. writeToParcel and CREATOR.createFromParcel are a pair that must agree field by field.
 * Each nullable value is preceded by an int flag, 0 for null and 1 for present, and lists add
 * their size before the elements. Two factory methods build placeholder questions whose type marks
 * a special card instead of real content.
 */
package normeno.learning.data.remote.dto.question

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import java.util.UUID
import normeno.learning.data.remote.dto.account.Stat

/**
 * Kept from shrinking so Gson can still map the annotated fields by reflection; as a data class,
 * its equality and copy cover every constructor property, including the local state.
 */
@Keep
data class Question(
    @SerializedName("_id") val id: String,
    @SerializedName("type") val type: String,
    @SerializedName("title") val title: String?,
    @SerializedName("body") val body: List<QuestionBody?>?,
    @SerializedName("answer") var answer: Answer?,
    @SerializedName("hints") var hints: List<Hint?>?,
    @SerializedName("serial") val serial: Int,
    @SerializedName("difficulty") val difficulty: Int?,
    @SerializedName("topics") val topics: List<String?>?,
    // Other fields which are not provided by API
    var currentAnsweredNumber: Int? = 0,
    var chapterId: String,
    var answerState: QuestionAnswerState?,
    var servingCount: Int,

    @SerializedName("explanation")
    val explanation: String?,

    @SerializedName("points")
    val totalPoints: Int,

    @SerializedName("topicPoints")
    val topicsPoint: Stat?,


    ) : Parcelable {

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<Question> {
            // Reads fields in exactly the order writeToParcel writes them. Reading one flag or
            // size too few or too many shifts every later value, so a new field must go at the
            // same position in both methods.
            override fun createFromParcel(parcel: Parcel): Question {
                return Question(
                    id = parcel.readString()!!,
                    type = parcel.readString()!!,
                    title = parcel.readString(),

                    body = when (parcel.readInt()) {
                        // A 0 flag means the list itself was null, so no size or elements follow.
                        0 -> null
                        else -> {
                            // For body = [a, null], the stream holds 1, then 2, then 1 followed by
                            // a's fields, then 0; each element's flag decides whether QuestionBody
                            // reads anything.
                            val listSize = parcel.readInt()
                            val theList = ArrayList<QuestionBody?>(listSize)
                            for (i in 0 until listSize) {
                                theList.add(
                                    when (parcel.readInt()) {
                                        0 -> null
                                        else -> QuestionBody.CREATOR.createFromParcel(parcel)
                                    }
                                )
                            }
                            theList
                        }
                    },

                    answer = when (parcel.readInt()) {
                        0 -> null
                        else -> Answer.CREATOR.createFromParcel(parcel)
                    },
                    hints = when (parcel.readInt()) {
                        0 -> null
                        else -> {
                            // Hints use the same layout as body: list flag, then size, then a flag
                            // for each element.
                            val listSize = parcel.readInt()
                            val theList = ArrayList<Hint?>(listSize)
                            for (i in 0 until listSize) {
                                theList.add(
                                    when (parcel.readInt()) {
                                        0 -> null
                                        else -> Hint.CREATOR.createFromParcel(parcel)
                                    }
                                )
                            }
                            theList
                        }
                    },
                    serial = parcel.readInt(),
                    difficulty = when (parcel.readInt()) {
                        // Nullable ints need a flag because a plain int cannot represent null.
                        0 -> null
                        else -> parcel.readInt()
                    },
                    topics = parcel.createStringArrayList(),
                    currentAnsweredNumber = when (parcel.readInt()) {
                        0 -> null
                        else -> parcel.readInt()
                    },
                    chapterId = parcel.readString()!!,
                    answerState = when (parcel.readInt()) {
                        // The state travels as its constant name and is rebuilt with valueOf,
                        // which throws for a name that is not a constant, so both sides must use
                        // the same constant names.
                        0 -> null
                        else -> QuestionAnswerState.valueOf(parcel.readString()!!)
                    },
                    servingCount = parcel.readInt(),
                    explanation = parcel.readString(),
                    totalPoints = parcel.readInt(),
                    topicsPoint = when (parcel.readInt()) {
                        0 -> null
                        else -> Stat.createFromParcel(parcel)
                    },
                )
            }

            // Lets the framework allocate a typed array when questions are unparceled as an array.
            override fun newArray(size: Int): Array<Question?> {
                return arrayOfNulls(size)
            }
        }

        /**
         * Builds a KEEP_UP_CARD placeholder. The random UUID gives each call its own id, so two
         * placeholders are never equal.
         */
        fun dummyQuestionForKeepUpCard(): Question {
            return Question(
                id = UUID.randomUUID().toString(),
                type = "KEEP_UP_CARD",
                title = "0",
                body = null,
                hints = null,
                serial = 0,
                difficulty = 0,
                topics = null,
                chapterId = "0",
                totalPoints = 0,
                explanation = null,
                topicsPoint = null
            )
        }

        /**
         * Same as the keep-up placeholder, but typed THUMBS_UP_CARD.
         */
        fun dummyQuestionForThumbsUpCard(): Question {
            return Question(
                id = UUID.randomUUID().toString(),
                type = "THUMBS_UP_CARD",
                title = "0",
                body = null,
                hints = null,
                serial = 0,
                difficulty = 0,
                topics = null,
                chapterId = "0",
                totalPoints = 0,
                explanation = null,
                topicsPoint = null
            )
        }
    }


    /**
     * Starting state for a question that has not been shown yet: no answer, NOT_ANSWERED_YET and a
     * serving count of 1. currentAnsweredNumber ends up null here, although the primary
     * constructor defaults it to 0.
     */
    constructor(
        id: String,
        type: String,
        title: String?,
        body: List<QuestionBody?>?,

        hints: List<Hint?>?,
        serial: Int,
        difficulty: Int?,
        topics: List<String?>?,
        chapterId: String,
        totalPoints: Int,
        explanation: String?,
        topicsPoint: Stat?
    ) : this(
        id = id,
        type = type,
        title = title,
        body = body,
        answer = null,
        hints = hints,
        serial = serial,
        difficulty = difficulty,
        topics = topics,
        currentAnsweredNumber = null,
        chapterId = chapterId,
        answerState = QuestionAnswerState.NOT_ANSWERED_YET,
        servingCount = 1,
        explanation = explanation,
        totalPoints,
        topicsPoint
    )


    /**
     * writeString accepts null, so title and explanation need no flag, while every other nullable
     * value gets one.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(this.id)
        parcel.writeString(this.type)
        parcel.writeString(this.title)

        if (this.body == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // The size comes before the elements so the reader loops exactly that many times.
            parcel.writeInt(this.body!!.size)
            for (i in this.body!!.indices) {
                if (this.body!![i] == null) {
                    parcel.writeInt(0)
                } else {
                    parcel.writeInt(1)
                    this.body!![i]?.writeToParcel(parcel, flags)
                }
            }
        }
        if (this.answer == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            this.answer?.writeToParcel(parcel, flags)
        }
        if (this.hints == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(this.hints!!.size)
            for (i in this.hints!!.indices) {
                if (this.hints!![i] == null) {
                    parcel.writeInt(0)
                } else {
                    parcel.writeInt(1)
                    this.hints!![i]?.writeToParcel(parcel, flags)
                }
            }
        }
        parcel.writeInt(this.serial)
        // A difficulty of 5 is written as 1 then 5, and null as a single 0.
        if (this.difficulty == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(this.difficulty)
        }
        // writeStringList carries its own null marker, which createStringArrayList reads back, so
        // topics has no separate flag.
        parcel.writeStringList(this.topics)
        if (this.currentAnsweredNumber == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(this.currentAnsweredNumber!!)
        }
        parcel.writeString(this.chapterId)


        if (this.answerState == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeString(this.answerState?.name)
        }


        parcel.writeInt(this.servingCount)


        parcel.writeString(this.explanation)
        parcel.writeInt(this.totalPoints)

        if (this.topicsPoint == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            this.topicsPoint?.writeToParcel(parcel, flags)
        }
    }

    /**
     * Returns 0 because no file descriptors are written into the parcel.
     */
    override fun describeContents(): Int {
        return 0
    }
}
