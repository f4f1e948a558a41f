/*
 * Loads an image from a Uri as a bitmap, center-crops it to a 640 by 640 square and writes it as a
 * PNG into the app's external Pictures directory. The result goes to CompressCallback.
 * compressPhotoAsync queues the work on a single-thread executor shared by every instance, so jobs
 * run one at a time in submission order. Both callback methods are called on that worker thread.
 * notifyCallback turns a null result or any exception from compressToFile into onFailure.
 */
package app.image.utils

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.net.Uri
import android.os.Environment
import app.image.utils.ImageController.runAsyncUriToBitmap
import java.io.File
import java.io.FileOutputStream
import java.util.concurrent.Executors
import kotlin.math.min
import kotlin.math.roundToInt

class ImageCompressor(private val context: Context,
                      private val srcUri: Uri,
                      private val destFileName: String = "temp_compressed_photo.jpg",
                      private val callback: CompressCallback) {

    companion object {
        private val executor by lazy { Executors.newSingleThreadExecutor() }

        private const val SIZE = 640
    }

    private fun notifyCallback() {
        val file = try {
            compressToFile()
        } catch(ex: Exception) {
            ex.printStackTrace()
            null
        }
        if(file != null) {
            callback.onSuccess(file)
        } else {
            callback.onFailure()
        }
    }

    private fun Bitmap.getConfigOrDefault(): Bitmap.Config {
        return config ?: Bitmap.Config.ARGB_8888
    }

    /**
     * Scales by size over the shorter side so that side fills the square, then centers the image
     * so the longer side is cropped equally at both ends. For 1280x960 the scale is 0.667, the
     * image is drawn at 853x640 and shifted left by 106.5 px. A bitmap that is already exactly
     * size by size is returned as it is and is not recycled.
     */
    private fun scaleBitmap(bitmap: Bitmap, size: Int, recycle: Boolean): Bitmap? {
        val sourceWidth = bitmap.width
        val sourceHeight = bitmap.height
        if(sourceWidth == size && sourceHeight == size) {
            return bitmap
        }

        val scale = size.toFloat() / min(sourceWidth, sourceHeight)

        val scaledBitmap = Bitmap.createBitmap(size, size, bitmap.getConfigOrDefault())
        val scaledWidth = (bitmap.width * scale).roundToInt()
        val scaledHeight = (bitmap.height * scale).roundToInt()
        val canvas = Canvas(scaledBitmap)
        canvas.translate((size - scaledWidth) / 2f, (size - scaledHeight) / 2f)
        canvas.scale(scale, scale)
        val paint = Paint(Paint.FILTER_BITMAP_FLAG or Paint.DITHER_FLAG)
        canvas.drawBitmap(bitmap, 0f, 0f, paint)
        if(recycle) {
            bitmap.recycle()
        }
        return scaledBitmap
    }

    private fun compressToFile(): File? {
        val bmp = context.runAsyncUriToBitmap(srcUri)
        bmp?.let {
            val resizeBitmap = scaleBitmap(bmp, SIZE, true) ?: return null
            val photoFile = File(context.getExternalFilesDir(Environment.DIRECTORY_PICTURES).toString())
            photoFile.mkdirs()
            val photo = File(photoFile, destFileName)
            photo.createNewFile()
            // FileOutputStream truncates an existing file, so a later run with the same name
            // overwrites the earlier result.
            val fos = FileOutputStream(photo)
            var success = false
            try {
                success = resizeBitmap.compress(Bitmap.CompressFormat.PNG, 100, fos)
            } catch(ex: Exception) {
                ex.printStackTrace()
            } finally {
                resizeBitmap.recycle()
                bmp.recycle()
                // Both bitmaps are recycled before the stream is flushed and closed. Errors from
                // flush or close propagate to notifyCallback and end in onFailure.
                fos.flush()
                fos.close()
            }
            return (if (success) photo else null)
        }
        return null
    }

    fun compressPhotoAsync() {
        executor.submit {
            notifyCallback()
        }
    }

    interface CompressCallback {

        fun onFailure()

        fun onSuccess(file: File)
    }
}
