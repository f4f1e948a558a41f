package app.imagedownload

import android.graphics.Bitmap

/**
 * Told the outcome of ImageDownloader.retryImageDownloadAsync: the bitmap with the episode it
 * belongs to, or that every attempt failed.
 */
interface ImageDownloadCallback {
    fun onSuccess(bitmap: Bitmap, episodeId: String)
    fun onFailure()
}
