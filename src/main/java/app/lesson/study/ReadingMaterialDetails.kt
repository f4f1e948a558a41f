package app.lesson.study

import com.google.gson.annotations.SerializedName
import normeno.learning.data.remote.dto.reading_materials.ReadingMaterialArticle

/** The answer of articles/{article_id}, and what the reading screen shows. */
data class ReadingMaterialDetails(@SerializedName("article") val article: ReadingMaterialArticle)
