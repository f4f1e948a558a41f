package learning.readingmaterial

import normeno.learning.data.remote.dto.reading_materials.ReadingMaterialArticle
import com.google.gson.annotations.SerializedName as c_2

/**
 * Both fields have defaults, so an instance built without them has no articles and a page size of
 * zero.
 */
data class ReadingMaterialStudyResponse(
    @c_2("pageSize")
    private val pageSize: Int = 0,
    @c_2("articles")
    val articles: List<ReadingMaterialArticle> = emptyList(),
)
