package app.imagedownload

import android.content.Context
import com.bumptech.glide.Glide
import java.util.concurrent.ExecutorService

/**
 * Downloads an image again in the background, up to a given number of attempts.
 */
object ImageDownloader {

    /**
     * Runs on [executor]; the first attempt that loads the image reports it through
     * [callback].onSuccess, and onFailure is called once all [retryCount] attempts have failed.
     */
    fun retryImageDownloadAsync(
        context: Context,
        imageUrl: String,
        episodeId: String,
        retryCount: Int,
        executor: ExecutorService,
        callback: ImageDownloadCallback
    ) {
        executor.execute {
            repeat(retryCount) {
                try {
                    val bitmap = Glide.with(context).asBitmap().load(imageUrl).submit().get()
                    callback.onSuccess(bitmap, episodeId)
                    return@execute
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            callback.onFailure()
        }
    }
}
