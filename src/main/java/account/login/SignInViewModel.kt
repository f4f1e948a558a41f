/*
 * Collects sign-in logic: the country list, feedback submission, an observable sign-in method
 * choice, and network calls that turn an access token into a server session. skipPhoneAndLoginV2
 * first exchanges a social-media token for a DataModel. It then hands that model and its own
 * LiveData to the first establishUserSession overload, so one observer sees loading, then the
 * session body or an error state. The second overload instead broadcasts the user JSON locally and
 * reports a plain status string. Both overloads store the access token through AuthManager before
 * reporting success, and each request is enqueued asynchronously with its results posted to
 * LiveData.
 */
package account.login

import accountstate.ContactUsRepository
import accountstate.CountryDropDownState
import accountstate.NetworkCallState
import accountstate.OtpLoginState
import android.app.Application
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.content.pm.PackageManager
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import api.ApiClient
import com.google.gson.Gson
import com.google.gson.JsonElement
import com.normeno.account.AuthManager
import com.normeno.account.FbLoginController
import com.normeno.account.Interfaces.RepositoryCallBack
import com.normeno.account.model.ContactUsModel
import com.normeno.account.model.DataModel
import com.normeno.account.model.SkipPhoneModel
import app.account.country.CountryList
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import security.RsaCrypto

class SignInViewModel @Throws(PackageManager.NameNotFoundException::class) constructor(application: Application) : AndroidViewModel(application) {

    var skipPhoneModel: SkipPhoneModel? = null
    var isUsingPasswordTemp: Boolean = false

    /**
     * Gives the three repositories below access to this ViewModel's Application.
     */
    private val repositoryCallBack = object : RepositoryCallBack {
        override fun getApplication(): Application {
            return this@SignInViewModel.getApplication<Application>()
        }
    }
    val raaRepo: OtpLoginState = OtpLoginState(repositoryCallBack)
    val signInRepo: NetworkCallState = NetworkCallState(repositoryCallBack)
    val countryCodeRepo: CountryDropDownState = CountryDropDownState(repositoryCallBack)

    /**
     * Starts at OTP, so observers see that method before anything else is posted.
     */
    val liveSignInOption: MutableLiveData<SignInOption> = MutableLiveData(SignInOption.OTP)
    private val feedbackRepo: ContactUsRepository

    private val apiKey: String

    init {
        // Reads API_KEY from the manifest metadata. A missing bundle or missing key both yield an
        // empty string, and getApplicationInfo may throw the NameNotFoundException that the
        // constructor declares.
        apiKey = application.packageManager.getApplicationInfo(application.packageName, PackageManager.GET_META_DATA).metaData
            ?.getString("API_KEY", "") ?: ""
        feedbackRepo = ContactUsRepository(application)
    }

    fun getCountries() : Array<CountryList.Country> {
        return countryCodeRepo.countries;
    }

    fun submitFeedBack(contactUsModel: ContactUsModel): LiveData<String> {
        return feedbackRepo.submitFeedBack(contactUsModel)
    }

    /**
     * Only receivers registered with LocalBroadcastManager in this process get the LOGIN_SUCCESS
     * intent, with the JSON under login_response.
     */
    fun broadcastUserInfo(userJson: String) {
        val localBroadcastManager = LocalBroadcastManager.getInstance(getApplication<Application>())
        val intent = Intent("com.normeno.account.LOGIN_SUCCESS")
        intent.putExtra("login_response", userJson)
        localBroadcastManager.sendBroadcast(intent)
    }

    /**
     * Posts into the caller's LiveData instead of returning one, so skipPhoneAndLoginV2 can report
     * both stages on one stream. Success gives the response JsonElement, a non-2xx or empty body
     * gives RP_ERROR, and a failed request gives RP_FAILURE.
     */
    fun establishUserSession(
        authenticateUrl: String,
        userSessionEstPayload: Map<String, String>?,
        dataModel: DataModel,
        mutableLiveData: MutableLiveData<Any>
    ) {
        val call : Call<JsonElement?>?
        call = if(userSessionEstPayload == null){
            ApiClient.getAPIService(AuthManager.getInstance(getApplication<Application>()).mainAppVersionCode).establishUserSession(authenticateUrl, dataModel.access_token)
        } else {
            ApiClient.getAPIService(AuthManager.getInstance(getApplication<Application>()).mainAppVersionCode).establishUserSession(authenticateUrl, dataModel.access_token, userSessionEstPayload)
        }
        call!!.enqueue(object : Callback<JsonElement?> {
            override fun onResponse(call: Call<JsonElement?>, response: Response<JsonElement?>) {
                // Here a successful status with an empty body counts as an error, unlike in the
                // second overload.
                if (response.isSuccessful() && response.body() != null) {
                    val responseBody: JsonElement = response.body()!!
                    val jsonStringAccess: String = response.body().toString()
                    // The access token is kept as the SSO session's token before observers
                    // receive the response.
                    AuthManager.getInstance(getApplication<Application>()).savemSsoToken(dataModel.access_token)
                    mutableLiveData.postValue(responseBody)
                } else {
                    mutableLiveData.postValue(FbLoginController.LoginState.RP_ERROR)
                }
            }

            override fun onFailure(call: Call<JsonElement?>, t: Throwable) {
                mutableLiveData.postValue(FbLoginController.LoginState.RP_FAILURE)
            }
        })
    }

    /**
     * Creates a fresh LiveData for each call and returns it immediately. The callback later posts
     * SUCCESS, ERROR or FAILURE to it.
     */
    fun establishUserSession(
        authenticateUrl: String,
        accessToken: String,
        authenticateUrlPayload: Map<String, String>?
    ): LiveData<String> {
        val userSessionLiveData: MutableLiveData<String> = MutableLiveData()
        val call : Call<JsonElement?>?
        if(authenticateUrlPayload == null){
            call = ApiClient.getAPIService(AuthManager.getInstance(getApplication<Application>()).mainAppVersionCode).establishUserSession(authenticateUrl, accessToken)
        } else{
            call = ApiClient.getAPIService(AuthManager.getInstance(getApplication<Application>()).mainAppVersionCode).establishUserSession(authenticateUrl, accessToken, authenticateUrlPayload)
        }

        call!!.enqueue(object : Callback<JsonElement?> {
            override fun onResponse(call: Call<JsonElement?>, response: Response<JsonElement?>) {
                // Any 2xx counts as success even without a body, in which case String.valueOf
                // yields the text "null" for the broadcast.
                if (response.isSuccessful()) {
                    val jsonStringUser: String = java.lang.String.valueOf(response.body())
                    // The token is saved before the broadcast goes out and before SUCCESS is
                    // posted.
                    AuthManager.getInstance(getApplication<Application>()).savemSsoToken(accessToken)
                    broadcastUserInfo(jsonStringUser)
                    userSessionLiveData.postValue("SUCCESS")
                } else {
                    userSessionLiveData.postValue("ERROR")
                }
            }

            override fun onFailure(call: Call<JsonElement?>, t: Throwable) {
                userSessionLiveData.postValue("FAILURE")
            }
        })
        return userSessionLiveData
    }

    /**
     * Two-stage login that chains into the first establishUserSession overload, reusing this same
     * LiveData for both stages.
     */
    fun skipPhoneAndLoginV2(
        authenticateUrl: String,
        userSessionEstPayload: Map<String, String>?,
        socialMediaAccessToken: String
    ): LiveData<Any> {
        val liveData: MutableLiveData<Any> = MutableLiveData()
        // Sends the platform name from raaRepo, the manifest API key and a fixed true flag along
        // with the social token.
        val call: Call<JsonElement?> = ApiClient.getAPIService(AuthManager.getInstance(getApplication<Application>()).mainAppVersionCode).requestSocialLogin(
            socialMediaAccessToken,
            raaRepo.socialMedia,
            apiKey,
            true)
        // Posted before the request is enqueued, so observers can show loading until a result
        // arrives.
        liveData.postValue(FbLoginController.LoginState.RP_LOADING)
        call.enqueue(object : Callback<JsonElement?> {
            override fun onResponse(call: Call<JsonElement?>, response: Response<JsonElement?>) {
                var dataModel: DataModel? = null
                // Only exactly HTTP 200 with a body proceeds, so other 2xx codes such as 201 post
                // RP_ERROR.
                if (response.code() == 200 && response.body() != null) {
                    // Gson maps the JSON tree onto DataModel, whose access_token authorises the
                    // session request.
                    dataModel = Gson().fromJson(response.body(), DataModel::class.java)
                    establishUserSession(authenticateUrl, userSessionEstPayload, dataModel, liveData)
                } else {
                    liveData.postValue(FbLoginController.LoginState.RP_ERROR)
                }
            }

            override fun onFailure(call: Call<JsonElement?>, t: Throwable) {
                liveData.postValue(FbLoginController.LoginState.RP_FAILURE)
            }
        })
        return liveData
    }
}
