/*
 * Builds the app's single ApiService on first use and hands that same instance to every later
 * caller. getApiClient() makes the proxy from createRetrofit(), which joins an OkHttp client
 * (five-minute read and write timeouts, a header interceptor) to a Gson converter and a base URL
 * taken from a system property. Both objects are kept in top-level fields, so nothing is rebuilt
 * after the first call, and ApiClientProvider only forwards to that function.
 */
package network

import com.google.gson.Gson

import okhttp3.ConnectionSpec
import okhttp3.OkHttpClient

import retrofit2.Retrofit

import retrofit2.converter.gson.GsonConverterFactory

import app.billing.TrajectoryGsonFactory

import java.util.concurrent.TimeUnit

import okhttp3.logging.HttpLoggingInterceptor

import normeno.learning.presentation.ui.components.game_progress.Trajectory

/** A run or test points the learning backend elsewhere (e.g. a loopback server) with this property. */
const val BASE_URL_PROPERTY = "learning.api.base_url"

private var retrofit: Retrofit? = null
private var apiService: ApiService? = null

private fun createRetrofit(): Retrofit {
    if (retrofit == null) {
        val gson: Gson = TrajectoryGsonFactory().getCustomGsonFromFactory(Trajectory::class.java)

        val clientBuilder = OkHttpClient.Builder()
        clientBuilder.connectionSpecs(
            listOf(
                ConnectionSpec.MODERN_TLS,
                ConnectionSpec.COMPATIBLE_TLS,
                ConnectionSpec.CLEARTEXT
            )
        )
        clientBuilder.readTimeout(5, TimeUnit.MINUTES)
        clientBuilder.writeTimeout(5, TimeUnit.MINUTES)
        // the logging interceptor is configured but never attached to the client
        val interceptor = HttpLoggingInterceptor()
        interceptor.setLevel(HttpLoggingInterceptor.Level.BODY)
        clientBuilder.addInterceptor(HeaderInterceptor())
        val client = clientBuilder.build()
        // The property is read only when the Retrofit instance is first built, so it has to be set
        // before the first getApiClient() call. The value must end in "/"; a relative path such as
        // "v2/episodes" then resolves to .../api/v2/episodes.
        val baseUrl = System.getProperty(BASE_URL_PROPERTY, "https://api.learning.example/api/")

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

/** The callers' object form of the top-level getApiClient(). */
object ApiClientProvider {
    /**
     * Renames the JVM getter so it does not clash with the getApiClient() method below. Both reach
     * the same cached instance.
     */
    @get:JvmName("apiClient")
    val apiClient: ApiService
        get() = network.getApiClient()

    fun getApiClient(): ApiService = network.getApiClient()
}
