/*
 * Starts a gallery pick from either a fragment or an activity, then uploads the chosen content.
 * uploadProfilePicture copies it into a cache file and posts it as a multipart part through
 * ApiClient. Progress and the server's reply go to the listener. The copy is deleted when the copy
 * step fails, and again when the call answers or fails.
 */
package app.account

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.widget.ImageView
import androidx.fragment.app.Fragment
import api.ApiClient
import app.image.utils.ProgressRequestBody
import com.normeno.account.AuthManager
import com.normeno.account.Interfaces.ImageUploadListener
import okhttp3.MultipartBody
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import java.io.File

/** Picks a photo from the gallery and uploads it as the user's profile picture. */
object ImageUploadHelper {

    private fun galleryIntent(packageManager: PackageManager): Intent? {
        val intent = Intent(Intent.ACTION_GET_CONTENT).setType("image/*")
        // Returns null when no installed app can handle the pick, in which case both goToGallery
        // overloads do nothing.
        return if (intent.resolveActivity(packageManager) != null) intent else null
    }

    @JvmStatic
    fun goToGallery(fragment: Fragment, packageManager: PackageManager, requestCode: Int) {
        galleryIntent(packageManager)?.let { fragment.startActivityForResult(it, requestCode) }
    }

    @JvmStatic
    fun goToGallery(context: Context, packageManager: PackageManager, requestCode: Int) {
        // The context must be an Activity, or the cast throws.
        galleryIntent(packageManager)?.let { (context as Activity).startActivityForResult(it, requestCode) }
    }

    /**
     * Uploads the picture at uri to the profile upload endpoint of baseUrl. The accounts host takes
     * the SSO token, any other host the app's token. The listener hears progress and the server's
     * JSON answer.
     */
    @JvmStatic
    fun uploadProfilePicture(uri: Uri, context: Context, baseUrl: String?, listener: ImageUploadListener, imageView: ImageView?) {
        // A timestamped name in the app cache keeps consecutive uploads from sharing one file.
        val file = File(context.cacheDir, "profile_upload_" + System.currentTimeMillis())
        try {
            context.contentResolver.openInputStream(uri)!!.use { input -> file.outputStream().use { input.copyTo(it) } }
        } catch (e: Exception) {
            file.delete()
            listener.uploadFailed()
            return
        }
        val url = AccountUtils.getProfileUploadEndPointUrl(baseUrl)
        val authManager = AuthManager.getInstance(context)
        val authorization = if (url.startsWith("https://accounts.")) "JWT " + authManager.getmSsoToken() else authManager.authenticationToken
        val body = ProgressRequestBody(file, object : ProgressRequestBody.ProgressListener {
            override fun onProgressUpdate(index: Int, percent: Int) = listener.onProgressUpdate(percent)
        }, 0)
        val part = MultipartBody.Part.createFormData("image", file.name, body)
        ApiClient.getAPIService(authManager.mainAppVersionCode).uploadProfilePicture(url, authorization, part)
            .enqueue(object : Callback<ResponseBody> {
                override fun onResponse(call: Call<ResponseBody>, response: Response<ResponseBody>) {
                    file.delete()
                    // string() reads and closes the body; a missing body and a non-2xx status both
                    // count as failure.
                    val answer = response.body()?.string()
                    if (response.isSuccessful && answer != null) listener.uploaded(answer) else listener.uploadFailed()
                }

                override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
                    file.delete()
                    listener.uploadFailed()
                }
            })
    }
}
