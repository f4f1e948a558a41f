/*
 * Wraps the single Question found under the JSON key "lesson" for Gson.
 */
package normeno.learning.data.remote.dto.study

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import normeno.learning.data.remote.dto.question.Question

@Keep
data class LessonDetails(
    @SerializedName("lesson")
    val lesson: Question
)
