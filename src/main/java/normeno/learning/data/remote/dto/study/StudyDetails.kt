/*
 * Mirrors a study details object from the server, with each JSON key mapped by @SerializedName.
 * Only title is declared non-null.
 */
package normeno.learning.data.remote.dto.study

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class StudyDetails(
    @SerializedName("count")
    val count: Int?,
    @SerializedName("_id")
    val id: String?,
    @SerializedName("title")
    val title: String,
    @SerializedName("topics")
    val topics: List<String>?,
    @SerializedName("points")
    val points: Int?,
    @SerializedName("serial")
    val serial: Int?,
    @SerializedName("difficulty")
    val difficulty: Int?,
    @SerializedName("explanation")
    val explanation: String?,
    @SerializedName("words")
    val words: List<String>?,
)
