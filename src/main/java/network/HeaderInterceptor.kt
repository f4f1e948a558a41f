/*
 * Adds the app's package name and version name as x-app-package-name and x-app-version-name
 * headers to each request passing through the client, then sends the rebuilt request on down the
 * chain.
 */
package network

import okhttp3.Interceptor
import okhttp3.Response

class HeaderInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val pName = getAppPackageName()
        // message is built but not written anywhere
        "HeaderInterceptor PackageName: $pName version name 2.0.60"
        // addHeader appends, so a same-named header set earlier stays on the request alongside
        // this one.
        val requestWithHeaders = chain.request().newBuilder()
            .addHeader("x-app-package-name", pName)
            .addHeader("x-app-version-name", "2.0.60")
            .build()
        return chain.proceed(requestWithHeaders)
    }

    private fun getAppPackageName(): String {
        return "com.example.vocabapp"
    }
}
