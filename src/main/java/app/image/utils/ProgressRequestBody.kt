/*
 * Streams a file as an OkHttp request body in 2048-byte chunks. Upload progress is posted to the
 * listener on the main thread as an integer percent tagged with index.
 */
package app.image.utils

import android.os.Handler
import android.os.Looper
import okhttp3.MediaType
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody
import okio.BufferedSink
import java.io.File
import java.io.FileInputStream

class ProgressRequestBody(
    private val file: File,
    private val listener: ProgressListener,
    private val index: Int
) : RequestBody() {

    override fun contentLength(): Long {
        return file.length()
    }

    override fun contentType(): MediaType {
        return "image/*".toMediaTypeOrNull()!!
    }

    override fun writeTo(sink: BufferedSink) {
        val fileLength = file.length()
        val buffer = ByteArray(DEFAULT_BUFFER_SIZE)
        val inputStream = FileInputStream(file)
        inputStream.use {
            val handler = Handler(Looper.getMainLooper())
            var uploaded = 0L
            var read: Int
            while (inputStream.read(buffer).also {
                    read = it
                } != -1) {
                // The count is posted before the chunk is added, so a 5000-byte file posts 0, 40
                // and 81. An empty file posts nothing, so total is never zero in the division.
                handler.post(ProgressUpdater(uploaded, fileLength, index))
                uploaded += read.toLong()
                sink.write(buffer, 0, read)
            }
        }
    }

    interface ProgressListener {
        fun onProgressUpdate(index: Int, percent: Int)
    }

    private inner class ProgressUpdater(private val uploaded: Long, private val total: Long, private val index: Int) :
        Runnable {
        override fun run() {
            listener.onProgressUpdate(
                index,
                (100 * uploaded / total).toInt()
            )
        }
    }

    companion object {
        private const val DEFAULT_BUFFER_SIZE = 2048
    }
}
