/*
 * Image helpers for creating a FileProvider Uri for a fresh camera target file, uploading a local
 * file as a multipart request, and decoding a Uri into a Bitmap with Glide. createImageUri reuses
 * one fixed file name and deletes any old file first. runAsyncUriToBitmap blocks its caller, and
 * ImageCompressor calls it from its worker thread.
 */
package app.image.utils

import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import android.os.Environment
import androidx.core.content.FileProvider
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.normeno.account.AuthManager
import network.ApiClientProvider
import okhttp3.MultipartBody
import normeno.learning.utils.learning_exceptions.ImageUriCreationFailed
import java.io.File
import java.io.IOException

object ImageController {

    @JvmStatic
    @Throws(IOException::class)
    fun createImageUri(context: Context): Uri {
        try {
            val photoFile = File(context.getExternalFilesDir(Environment.DIRECTORY_PICTURES).toString())
            photoFile.mkdirs()
            val photo = File(photoFile, "temp_camera_photo.jpg")
            if(photo.exists()){
                photo.delete()
            }
            photo.createNewFile()
            // The authority must match a FileProvider declared in the manifest with this suffix,
            // otherwise getUriForFile throws IllegalArgumentException.
            val imgUri = FileProvider.getUriForFile(
                context, context.applicationContext.packageName + ".CameraFileProvider",
                photo
            )
            val imgPath = photo.absolutePath
            "imgPath = $imgPath"
            return imgUri
        }
        catch (ex: Exception) {
            // Any failure is recorded to Crashlytics wrapped in ImageUriCreationFailed, then the
            // original exception is rethrown to the caller.
            val iux = ImageUriCreationFailed("Is application id valid? perhaps something to do with flavours", ex)
            FirebaseCrashlytics.getInstance().recordException(iux)
            throw ex
        }
    }

    @JvmStatic
    suspend fun imageUpload(profilePictureInternalFileUri: Uri): String? {
        var imageUrl: String? = null
        val token = AuthManager.getInstance().authenticationToken ?: ""
        // The Uri's path is read as a file path, so it must name a local file; a Uri without a
        // path throws here.
        val profilePictureFile = File(profilePictureInternalFileUri.path!!)
        val requestBody =
            ProgressRequestBody(
                profilePictureFile,
                object : ProgressRequestBody.ProgressListener {
                    override fun onProgressUpdate(index: Int, percent: Int) {
                    }
            },
                0
            )

        val multipartBody = MultipartBody.Builder()
            .addFormDataPart("type", "lg")
            .addFormDataPart("file", profilePictureFile.name, requestBody)
            .build()

        // The boundary in the header must equal the body's boundary so the server can split the
        // parts. Exceptions from this call are not caught here and reach the caller.
        val response = ApiClientProvider.getApiClient().uploadProfilePicture(
            bearerAccessToken = token,
            contentType = "multipart/form-data; boundary=" + multipartBody.boundary,
            body = multipartBody
        )
        if (response.isSuccessful) {
            "image upload succeeded! Body = ${response.body()}"
            imageUrl = response.body()?.url
        }
        // Null when the response is unsuccessful or when its body or url is null.
        return imageUrl
    }

    @JvmStatic
    fun Context.runAsyncUriToBitmap(uri: Uri): Bitmap? {
        return try {
            // Both caches are skipped so a file rewritten under the same Uri is decoded fresh.
            // get() blocks until decoding ends, and any failure yields null.
            Glide.with(this)
                .asBitmap()
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .skipMemoryCache(true)
                .load(uri)
                .submit()
                .get()
        } catch(x: Exception) {
            "inside getBitmapFromUri exception, x = ${x.message}"
            x.printStackTrace()
            null
        }
    }
}
