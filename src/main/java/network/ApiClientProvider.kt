package network

import com.google.gson.Gson

import em.l_2
import okhttp3.OkHttpClient

import retrofit2.Retrofit

import retrofit2.converter.gson.GsonConverterFactory

import app.billing.TrajectoryGsonFactory

import java.util.concurrent.TimeUnit

import okhttp3.logging.HttpLoggingInterceptor

import normeno.learning.presentation.ui.components.game_progress.Trajectory

private var retrofit: Retrofit? = null
private var apiService: ApiService? = null

/**
 * This is built on the first call only. Later calls return the same instance, so the settings
 * below apply app-wide.
 */
private fun createRetrofit(): Retrofit {
    if (retrofit == null) {
        // This Gson, with its Trajectory handling, parses every request and response body.
        val gson: Gson = TrajectoryGsonFactory().getCustomGsonFromFactory(Trajectory::class.java)

        val clientBuilder = OkHttpClient.Builder()
        clientBuilder.connectionSpecs(
            listOf(
                l_2.j,
                l_2.k,
                l_2.i
            )
        )
        // The five-minute read and write limits allow slow transfers. The connect timeout keeps
        // OkHttp's default.
        clientBuilder.readTimeout(5, TimeUnit.MINUTES)
        clientBuilder.writeTimeout(5, TimeUnit.MINUTES)
        // the logging interceptor is configured but never attached to the client
        val interceptor = HttpLoggingInterceptor()
        interceptor.setLevel(HttpLoggingInterceptor.Level.BODY)
        clientBuilder.addInterceptor(HeaderInterceptor())
        val client = clientBuilder.build()
        // Retrofit requires a trailing slash here, or building throws IllegalArgumentException.
        val baseUrl ="https://api.learning.example/api/"

        retrofit = Retrofit.Builder()
            .baseUrl(baseUrl)
            .client(client)
            .addConverterFactory(GsonConverterFactory.create(gson))
            .build()
    }
    return retrofit!!
}


fun getApiClient(): ApiService {
    if (apiService == null) {
        apiService = createRetrofit().create(ApiService::class.java)
    }
    return apiService!!
}
