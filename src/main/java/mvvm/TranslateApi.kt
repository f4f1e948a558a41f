package mvvm

import dictionary.download.TranslateResponse
import retrofit2.Call as b_2
import retrofit2.http.GET as f_2
import retrofit2.http.Query as t_2
import retrofit2.http.Url as y_2

/**
 * Only the target language and query vary per call; the url defaults otherwise.
 */
interface TranslateApi {
    @f_2
    fun getTranslate(
        @y_2 url: String = "single?client=gtx&sl=auto&dt=t",
        @t_2("tl") targetLang: String,
        @t_2("q") query: String
    ): b_2<TranslateResponse>
}
