package normeno.learning.data.remote.dto.study

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName as c_2

/**
 * Both fields are nullable, so callers must treat a missing progress value or finished flag as
 * unknown.
 */
@Keep
data class WordStudyProgress(
    @c_2("progress")
    val progress: Int?,
    @c_2("finished")
    val finished: Boolean?,
)
