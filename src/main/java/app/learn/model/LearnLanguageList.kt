package app.learn.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import normeno.learning.data.remote.dto.multi_language.Language

/**
 * The languages a learner can study, as remote config "languages" holds them in JSON.
 */
@Keep
data class LearnLanguageList(
    @SerializedName("languages") val languages: List<Language>
)
