/*
 * Builds one Retrofit service for TranslateApi, with its base URL read from AppConfig or a
 * fallback. Requests go through an OkHttp client that logs each request and allows five-minute
 * reads and writes.
 */
package mvvm

import data.AppConfig
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import java.util.concurrent.TimeUnit

object ApiClient {
    private val translateUrl = AppConfig.getString("translate_url", "https://translate")

    private val client: OkHttpClient = OkHttpClient()
        .newBuilder()
        .addInterceptor(LoggingInterceptor)
        .readTimeout(5, TimeUnit.MINUTES)
        .writeTimeout(5, TimeUnit.MINUTES)
        .build()

    private fun createRetrofit(): Retrofit {
        return Retrofit.Builder()
            .client(client)
            .baseUrl(translateUrl)
            .addConverterFactory(GsonConverterFactory.create()).build()
    }

    /**
     * Created on first access to ApiClient, and AppConfig is read at that same point.
     */
    val apiService: TranslateApi = createRetrofit().create(TranslateApi::class.java)
}
