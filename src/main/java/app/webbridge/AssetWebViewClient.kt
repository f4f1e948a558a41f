/*
 * Sends every request the WebView makes to the asset loader, which returns a local response for
 * paths it serves, or null so the WebView loads the URL normally.
 */
package app.webbridge

import android.net.Uri
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import androidx.webkit.WebViewClientCompat
import androidx.webkit.WebViewAssetLoader as WebAssetLoader

class AssetWebViewClient(private val assetLoader: WebAssetLoader) : WebViewClientCompat() {

    override fun shouldInterceptRequest(view: WebView, request: WebResourceRequest): WebResourceResponse? {
        return assetLoader.shouldInterceptRequest(request.url)
    }

    /**
     * This overload gets a raw string, so it is parsed into a Uri before the same lookup.
     */
    override fun shouldInterceptRequest(view: WebView, url: String): WebResourceResponse? {
        return assetLoader.shouldInterceptRequest(Uri.parse(url))
    }
}
