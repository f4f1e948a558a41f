package normeno.learning.data.remote.dto.study

import androidx.annotation.Keep
import uf.c_2

@Keep
data class WordDetailsDetails(
    @c_2("bundles")
    val wordDetails: StudyDetails
)
