/*
 * Gson maps a response holding a page size and a list of reading-material articles; keys missing
 * from the JSON leave 0 and an empty list.
 */
package learning.readingmaterial

import normeno.learning.data.remote.dto.reading_materials.ReadingMaterialArticle
import com.google.gson.annotations.SerializedName

data class ReadingMaterialStudyResponse(
    @SerializedName("pageSize")
    private val pageSize: Int = 0,
    @SerializedName("articles")
    val articles: List<ReadingMaterialArticle> = emptyList(),
)
