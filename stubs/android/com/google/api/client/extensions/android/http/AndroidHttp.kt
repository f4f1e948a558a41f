// Stand-in for the Google API client's Android transport factory (the Drive stand-in needs no network).
package com.google.api.client.extensions.android.http

import com.google.api.client.http.HttpTransport

object AndroidHttp {
    @JvmStatic
    fun newCompatibleTransport() = HttpTransport()
}
