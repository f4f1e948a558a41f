/*
 * Gson response with a nullable progress number and finished flag; JSON fields that are absent
 * stay null.
 */
package normeno.learning.data.remote.dto.study

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class WordStudyProgress(
    @SerializedName("progress")
    val progress: Int?,
    @SerializedName("finished")
    val finished: Boolean?,
)
