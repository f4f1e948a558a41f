package normeno.learning.data.remote.dto.study

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName as c_2

@Keep
data class WordDetailsDetails(
    @c_2("bundles")
    val wordDetails: StudyDetails
)
