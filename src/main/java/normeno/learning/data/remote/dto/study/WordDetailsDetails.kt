/*
 * Gson wrapper that maps the JSON "bundles" object to a StudyDetails.
 */
package normeno.learning.data.remote.dto.study

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class WordDetailsDetails(
    @SerializedName("bundles")
    val wordDetails: StudyDetails
)
