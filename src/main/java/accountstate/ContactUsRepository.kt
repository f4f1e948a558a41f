/*
 * Sends a contact form as a multipart upload and reports its status as strings through LiveData.
 * submitFeedBack builds the form from the model, attaches an optional file, enqueues the request
 * asynchronously and returns the LiveData right away. Observers see INITIAL, then LOADING, and
 * then one of SUCCESS, ERROR, FAILURE or TIMEOUT once the callback fires.
 */
package accountstate

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.normeno.account.AuthManager
import com.normeno.account.model.ContactUsModel
import okhttp3.MultipartBody
import okhttp3.ResponseBody
import api.ApiClient
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import app.image.utils.ProgressRequestBody
import java.net.SocketTimeoutException

class ContactUsRepository(private var application: Application) {

    companion object {
        private const val TAG = "ContactUsRepository"
        val INITIAL = "INITIAL"
        val LOADING = "LOADING"
        val SUCCESS = "SUCCESS"
        val FAILURE = "FAILURE"
        val TIMEOUT = "TIMEOUT"
        val ERROR = "ERROR"
    }

    fun submitFeedBack(contactUsModel: ContactUsModel): LiveData<String> {
        val stringLiveData = MutableLiveData(INITIAL)
        val apiService = ApiClient.getAPIService(
            AuthManager.getInstance(
                application
            ).mainAppVersionCode
        )
        val builder = MultipartBody.Builder()
        builder.addFormDataPart("phone", contactUsModel.mobileNumber)
        builder.addFormDataPart("email", contactUsModel.email)
        builder.addFormDataPart("text", contactUsModel.text)
        // The file part is added only when the model carries a file, and its progress listener
        // ignores every update.
        if (contactUsModel.file != null) {
            val fileBody = ProgressRequestBody(
                contactUsModel.file!!,
                object : ProgressRequestBody.ProgressListener {
                    override fun onProgressUpdate(index: Int, percent: Int) {}
                },
                0
            )
            builder.addFormDataPart(
                "file",
                contactUsModel.file!!.name,
                fileBody
            )
        }
        val requestBody = builder.build()
        // The Content-Type header must name the same boundary the body was built with, so the
        // boundary is read from requestBody after build().
        val call =
            apiService.submitFeedBack("multipart/form-data; boundary=" + requestBody.boundary, requestBody)
        // LOADING is posted before enqueue, so the pending state is set before any callback can
        // post a final one.
        stringLiveData.postValue(LOADING)
        call.enqueue(object : Callback<ResponseBody> {
            override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
                // Transport timeouts are reported apart from other transport failures, while an
                // HTTP reply that arrives with an error code becomes ERROR in onResponse.
                if (t is SocketTimeoutException) {
                    stringLiveData.postValue(TIMEOUT)
                } else {
                    stringLiveData.postValue(FAILURE)
                }
                t.printStackTrace()
            }

            override fun onResponse(call: Call<ResponseBody>, response: Response<ResponseBody>) {
                // isSuccessful holds for codes 200 through 299. For example, a 404 or 500 reply
                // posts ERROR.
                if (response.isSuccessful) {
                    stringLiveData.postValue(SUCCESS)
                } else {
                    stringLiveData.postValue(ERROR)
                }
            }
        })
        return stringLiveData
    }
}
