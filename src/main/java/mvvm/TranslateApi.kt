/*
 * Retrofit translation call; the default relative url holds fixed parameters, and tl and q are
 * appended.
 */
package mvvm

import dictionary.download.TranslateResponse
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Query
import retrofit2.http.Url

interface TranslateApi {
    @GET
    fun getTranslate(
        @Url url: String = "single?client=gtx&sl=auto&dt=t",
        @Query("tl") targetLang: String,
        @Query("q") query: String
    ): Call<TranslateResponse>
}
