package normeno.learning.data.remote.dto.study

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName as c_2

/**
 * All fields are nullable, so callers must handle a missing list or page size. Both lists share
 * one item type.
 */
@Keep
data class StudyMore(
    @c_2("bundles")
    val wordBundles: List<MoreStudyItem>?,
    @c_2("lessons")
    val lessons: List<MoreStudyItem>?,
    @c_2("pageSize")
    val pageSize: Int?
)
