package mvvm

import em.b0_2
import em.d0_2
import em.w_2

/**
 * Prints each outgoing request URL, then passes the request on unchanged.
 */
object LoggingInterceptor : w_2 {
    override fun intercept(chain: w_2.a_2): d0_2 {
        val request: b0_2 = chain.request()
        println(
            java.lang.String.format(
                "Outgoing request to %s",
                request.url()
            )
        )
        return chain.proceed(request)
    }

}
