/*
 * Groups mutable state for network work: nullable Retrofit call handles, an enqueued flag, two
 * user-input flags that start true and an access token that starts empty.
 */
package accountstate

import android.os.Handler
import android.os.Looper
import com.google.gson.JsonObject
import com.normeno.account.Interfaces.RepositoryCallBack
import com.normeno.account.model.DataModel
import com.normeno.account.model.RequestOtpResponse
import retrofit2.Call

class NetworkCallState(private val repoCallback: RepositoryCallBack) {

    companion object

    var isNetworkCallEnqueued = false
    var callLoginWithPassword: Call<DataModel>? = null
    var callRequestOtp: Call<RequestOtpResponse>? = null
    var call: Call<JsonObject>? = null
    var mSpinnerSelectedByUser = true
    var userTyping = true
    var accessToken = ""

    /**
     * This Handler is bound to the main looper, so any work posted to it runs on the UI thread.
     */
    val mHandler = Handler(Looper.getMainLooper())
}
