/*
 * Decodes a selected image, scales it to fill a square of targetSize pixels with the overflow
 * cropped evenly, writes it as a PNG into the cache directory, and reports the outcome to a
 * callback. startCompression runs compressAndSave and then notifyResult in one background
 * coroutine. The two steps share state through failed and compressedFile: they are set during
 * compression and read on the main thread afterwards. The context is held only weakly, so if it
 * has been collected before decoding, the run is reported as a failure.
 */
package app.account

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.net.Uri
import com.normeno.account.AccountConstants
import java.io.File
import java.io.FileOutputStream
import java.lang.ref.WeakReference
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class PhotoCompressor(context: Context, selectedPhotoUri: Uri?, cachedDirAbsolutePath: String?, callBack: CompressionCallback?) {

    private var sourceUri: Uri? = selectedPhotoUri
    private var cachedDirPath: String? = cachedDirAbsolutePath
    private var callBack: CompressionCallback? = callBack
    private var compressedFile: File? = null
    private val logTag = PhotoCompressor::class.java.simpleName
    /**
     * Any failing step in compressAndSave sets this, and notifyResult then picks onFailure.
     */
    private var failed = false

    private var targetSize = AccountConstants.PHOTO_DEFAULT_SIZE_PX

    private val contextRef = WeakReference(context)

    interface CompressionCallback {
        fun onFailure()
        fun onSuccess(compressedFile: File?)
    }

    /**
     * Switches to the main dispatcher so the callback runs on the main thread; with no callback,
     * nothing is reported.
     */
    private suspend fun notifyResult() {
        withContext(Dispatchers.Main) {
            callBack?.let {
                if (failed) {
                    it.onFailure()
                } else {
                    it.onSuccess(compressedFile)
                }
            }
        }

    }

    private suspend fun compressAndSave() {

        // A missing URI skips decoding and writing, leaving compressedFile null.
        if (sourceUri == null) {
            failed = true
            return
        }

        val bitmap = contextRef.get()?.let { with(AppUtils) { it.getBitmapFromUri(sourceUri!!, null) } } ?: run {
            // failed to decode
            failed = true
            return
        }
        val resizedBitmap: Bitmap = resizeBitmap(bitmap, targetSize, true)

        // The current time in milliseconds keeps file names distinct between runs.
        val outputPath = cachedDirPath + File.separator + System.currentTimeMillis() + "_resized" + ".PNG"
        compressedFile = File(outputPath)
        try {

            if (compressedFile?.exists() == false) {
                compressedFile?.createNewFile()
            }

            FileOutputStream(compressedFile).use { out ->

                resizedBitmap?.compress(Bitmap.CompressFormat.PNG, 100, out)

                out.flush()
                out.close()
            }

            bitmap.recycle()
            resizedBitmap?.recycle()
        } catch (e: Exception) {
            val msg = "Exception ${compressedFile?.absolutePath}"
            e.printStackTrace()
            // Any I/O error marks failure, so the callback gets no file.
            failed = true
        }
    }

    /**
     * createBitmap needs a config, so ARGB_8888 is used when the source reports none.
     */
    private fun Bitmap.configOf(): Bitmap.Config = config ?: Bitmap.Config.ARGB_8888

    // it resizes and returns a squared bitmap
    private fun resizeBitmap(bitmap: Bitmap, newSize: Int, isRecycle: Boolean): Bitmap {
        val width = bitmap.getWidth()
        val height = bitmap.getHeight()

        // If width and height is equals to the newSize, return the bitmap as it is
        if (width == newSize && height == newSize) {
            return bitmap
        }
        // Scaling by the shorter side makes the image cover the whole square. Example: 400x200 to
        // 100 gives ratio 0.5 and 200x100 scaled, so the translation is (-50, 0), cropping 50 px
        // from the left and right.
        val scaleRatio = newSize.toFloat() / minOf(width, height)
        val resizedBitmap = Bitmap.createBitmap(newSize, newSize, bitmap.configOf())
        val scaledWidth = Math.round(bitmap.getWidth() * scaleRatio)
        val scaledHeight = Math.round(bitmap.getHeight() * scaleRatio)

        // Draw bitmap on the Canvas
        val canvas = Canvas(resizedBitmap)
        // Translation is applied before scale, so it is measured in output pixels.
        canvas.translate((newSize - scaledWidth) / 2f, (newSize - scaledHeight) / 2f)
        canvas.scale(scaleRatio, scaleRatio)
        val paint = Paint(Paint.FILTER_BITMAP_FLAG or Paint.DITHER_FLAG)
        canvas.drawBitmap(bitmap, 0f, 0f, paint)

        // Recycle the old bitmap
        if (isRecycle) {
            bitmap.recycle()
        }
        return resizedBitmap
    }

    fun startCompression() {
        val scope = CoroutineScope(Dispatchers.Default)

        // Notification waits until compression has finished in the same coroutine, so it sees the
        // final state.
        scope.launch {
            compressAndSave()
            notifyResult()
        }
    }

}
