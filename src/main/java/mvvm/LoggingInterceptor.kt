package mvvm

import okhttp3.Interceptor as w_2
import okhttp3.Request as b0_2
import okhttp3.Response as d0_2

/**
 * Prints each outgoing request URL, then passes the request on unchanged.
 */
object LoggingInterceptor : w_2 {
    override fun intercept(chain: w_2.Chain): d0_2 {
        val request: b0_2 = chain.request()
        println(
            java.lang.String.format(
                "Outgoing request to %s",
                request.url
            )
        )
        return chain.proceed(request)
    }

}
