/*
 * Maps the JSON "bundle" object to StudyDetails, or null when absent.
 */
package normeno.learning.data.remote.dto.study

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class StudyDetailResponse(
    @SerializedName("bundle")
    val vocabularyDetails: StudyDetails?
)
