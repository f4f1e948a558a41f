/*
 * Prints each outgoing request URL to standard output, then passes the request on unchanged and
 * returns the response.
 */
package mvvm

import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response

object LoggingInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val request: Request = chain.request()
        println(
            java.lang.String.format(
                "Outgoing request to %s",
                request.url
            )
        )
        return chain.proceed(request)
    }

}
