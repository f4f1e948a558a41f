/*
 * Gson response holding optional "bundles" and "lessons" lists of further study items and an
 * optional page size.
 */
package normeno.learning.data.remote.dto.study

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class StudyMore(
    @SerializedName("bundles")
    val wordBundles: List<MoreStudyItem>?,
    @SerializedName("lessons")
    val lessons: List<MoreStudyItem>?,
    @SerializedName("pageSize")
    val pageSize: Int?
)
