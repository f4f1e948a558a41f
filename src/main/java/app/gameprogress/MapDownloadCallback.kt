/*
 * Handles results of the retried map download: a success saves the bitmap through the controller,
 * tagged with the retry LiveData, and a failure is ignored.
 */
package app.gameprogress

import android.graphics.Bitmap
import app.imagedownload.ImageDownloadCallback

class MapDownloadCallback(private val controller: GameProgressController): ImageDownloadCallback {
    override fun onSuccess(bitmap: Bitmap, episodeId: String) {
        try {
            controller.saveMapImage(bitmap,episodeId,true,GameProgressController.mutableRetryDownloadImage)
        }
        catch (ex: Exception){
            // Save failures are only printed.
            ex.printStackTrace()
        }
    }

    override fun onFailure() {
        //nope we can't do anything now
    }
}
