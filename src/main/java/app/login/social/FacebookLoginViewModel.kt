/*
 * Drives Facebook sign-in through the SDK's LoginManager and reports every outcome on one LiveData
 * whose values are of mixed types. A caller first registers a flow: loginConnect links the
 * Facebook token to the account already signed in, and loginSocial signs in with it. The caller
 * then calls fbLogin and feeds the activity result to the manager from getFbCallBackManager, which
 * is the manager both callbacks are registered on. On SDK success the token goes to the backend
 * through Retrofit, and fbStatus receives a LoginState, a DataModel, a SkipPhoneModel or a
 * JsonObject, so observers must check the type. resetLiveFbStatus sets it back to DEFAULT.
 */
package app.login.social

import android.app.Application
import androidx.fragment.app.Fragment
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import api.ApiClient
import app.account.AppUtils
import com.facebook.AccessToken
import com.facebook.CallbackManager
import com.facebook.FacebookCallback
import com.facebook.FacebookException
import com.facebook.FacebookSdk
import com.facebook.login.LoginManager
import com.facebook.login.LoginResult
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.normeno.account.AccountConstants
import com.normeno.account.AuthManager
import com.normeno.account.FbLoginController
import com.normeno.account.model.DataModel
import com.normeno.account.model.FbConnectResponse
import com.normeno.account.model.SkipPhoneModel
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import java.util.Arrays
import java.util.TreeMap

/**
 * Both LiveData fields are written only with postValue, so SDK and Retrofit callbacks on any
 * thread can update them, and observers see only the latest posted value.
 */
class FacebookLoginViewModel(
    application: Application,
    private val authManager: AuthManager,
    private val baseUrl: String
) {

    /**
     * Mirrors whether a current, unexpired access token exists; isFacebookLoggedIn refreshes it
     * and fbLogOut sets it to false.
     */
    private val isFbLoggedIn = MutableLiveData<Boolean>(false)
    /**
     * Typed Any because it carries LoginState values as well as response models; it starts at
     * DEFAULT.
     */
    private val fbStatus = MutableLiveData<Any>(FbLoginController.LoginState.DEFAULT)
    /**
     * loginConnect and loginSocial both register their callbacks on this one manager.
     */
    private val fbCallbackManager: CallbackManager = CallbackManager.Factory.create()
    /**
     * Read from the manifest meta-data key API_KEY; it is an empty string when the meta-data or
     * the key is absent.
     */
    private val apiKey: String = application.packageManager.getApplicationInfo(application.packageName, android.content.pm.PackageManager.GET_META_DATA).metaData?.getString("API_KEY", "") ?: ""

    init {

        // The logged-in flag is refreshed only when the SDK is ready; otherwise it stays false.
        if (FacebookSdk.isInitialized()) {
            isFacebookLoggedIn()
            "this.mainAppApiKey = $apiKey"
        }


    }

    fun fbLogOut() {
        // When the SDK is not initialized, nothing happens and isFbLoggedIn keeps its value.
        if (!FacebookSdk.isInitialized()) return
        LoginManager.getInstance().logOut()
        isFbLoggedIn.postValue(false)
    }

    fun fbLogin(someFragment: Fragment) {
        if (!FacebookSdk.isInitialized()) return
        // Asks only for public_profile; the result reaches whichever callback loginConnect or
        // loginSocial registered, so one of them must be called first.
        LoginManager.getInstance().logInWithReadPermissions(
            someFragment,
            Arrays.asList("public_profile")
        )
    }

    fun getFbCallBackManager() = fbCallbackManager

    /**
     * The cast exposes the same object read-only; it is not a copy.
     */
    fun getLiveFbStatus() = fbStatus as LiveData<Any>

    fun getLiveIsFbLoggedIn() = isFbLoggedIn as LiveData<Boolean>

    fun isFacebookLoggedIn(): Boolean {
        if (!FacebookSdk.isInitialized()) return false
        // A null token and an expired token both give false; a present token with isExpired false
        // gives true.
        val isFacebookLoggedIn: Boolean = AccessToken.getCurrentAccessToken()?.let { !it.isExpired } ?: false
        // postValue is asynchronous, so observers of isFbLoggedIn may see the new value after this
        // method has already returned it.
        isFbLoggedIn.postValue(isFacebookLoggedIn)
        return isFacebookLoggedIn
    }

    /*
        Connect facebook with social account  mechanism
    */
    private val connectLoginCallback = object : FacebookCallback<LoginResult> {

        override fun onSuccess(loginResult: LoginResult) {

            isFacebookLoggedIn()
            fbStatus.postValue(FbLoginController.LoginState.FB_SUCCESS)

            // May be null here and is passed on unchanged.
            val fbToken = loginResult.accessToken?.token
            // The SSO token comes from the AuthManager singleton for application, not from the
            // injected authManager, and is prefixed with "JWT ".
            val ssoToken = "JWT ${AuthManager.getInstance(application).getmSsoToken()}"

            val callFbConnect = ApiClient
                .getAPIService(authManager.mainAppVersionCode)
                .requestConnectSocial(
                    ssoToken,
                    fbToken,
                    "facebook",
                    apiKey
                )

            callFbConnect.enqueue(object : Callback<FbConnectResponse> {
                override fun onResponse(
                    call: Call<FbConnectResponse>,
                    response: Response<FbConnectResponse>
                ) {
                    val connectResponseBodyNonNull = response.body() != null
                    // Only a 200 with a body goes on to updateProfile, which posts the final
                    // status; a 400 posts RP_ERROR; any other code posts nothing, so fbStatus
                    // stays at FB_SUCCESS.
                    if (connectResponseBodyNonNull && response.code() == 200) {
                        "loginConnect response.body = ${response.body()}"
                        updateProfile(response.body()!!)
                    } else if (response.code() == 400) {
                        fbStatus.postValue(FbLoginController.LoginState.RP_ERROR)
                    }
                }

                override fun onFailure(call: Call<FbConnectResponse>, t: Throwable) {
                    fbStatus.postValue(FbLoginController.LoginState.RP_FAILURE)
                }
            })
        }

        override fun onCancel() {
            fbStatus.postValue(FbLoginController.LoginState.FB_CANCEL)
        }

        override fun onError(error: FacebookException) {
            fbStatus.postValue(FbLoginController.LoginState.FB_ERROR)
        }
    }

    /**
     * Only registers the connect callback; the login itself starts with fbLogin.
     */
    fun loginConnect() {
        if (!FacebookSdk.isInitialized()) return
        LoginManager.getInstance()
            .apply {
                registerCallback(fbCallbackManager, connectLoginCallback)
            }
    }

    /*
        Social login mechanism
    */

    private val socialLoginCallback = object : FacebookCallback<LoginResult> {

        override fun onSuccess(loginResult: LoginResult) {
            "onSuccess $loginResult"

            // Analytics errors are caught so they never stop the login that follows.
            try {
                authManager.singleEventLogger.invoke("v2_onboard_start_page_tap_facebook_tap",
                    "action",
                    "continue_tapped")
            } catch (e: Exception) {
                e.printStackTrace()
            }


            isFacebookLoggedIn()
            fbStatus.postValue(FbLoginController.LoginState.FB_SUCCESS)

            // Unlike the connect flow, the token is read without a null check.
            val fbToken = loginResult.accessToken.token

            val callFbSocial = ApiClient
                .getAPIService(authManager.mainAppVersionCode)
                .requestSocialLogin<JsonObject>(
                    fbToken,
                    "facebook",
                    apiKey,
                    false
                )

            callFbSocial.enqueue(object : Callback<JsonObject> {
                override fun onResponse(
                    call: Call<JsonObject>,
                    response: Response<JsonObject>
                ) {
                    try {
                        // A TreeMap keeps the event parameters in sorted key order.
                        val map = TreeMap<String, Any>()
                        map[AccountConstants.RESULT] = response.code()
                        map["action"] = "facebook"
                        authManager.multiEventLogger.invoke("v2_onboard_start_page_social_login_result", map)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                    // The DataModel is saved through AppUtils before it is posted, so observers
                    // reacting to it can rely on it being saved.
                    if (response.code() == 200 && response.body() != null) {
                        val gson = Gson()
                        val responseBody = response.body()
                        val dataModel: DataModel = gson.fromJson(
                            responseBody!!,
                            DataModel::class.java
                        )
                        AppUtils.saveDataModel(application, dataModel)
                        fbStatus.postValue(dataModel)
                    } else if (response.code() == 400) {
                        val gson = Gson()
                        val errorBody = response.errorBody()
                        // The 400 error body is parsed as a SkipPhoneModel and posted as the
                        // status.
                        val skipPhoneModel = gson.fromJson(
                            errorBody!!.charStream(),
                            SkipPhoneModel::class.java
                        )
                        fbStatus.postValue(skipPhoneModel)
                    } else {
                        // Reached for every other code, including a 200 with a null body, which
                        // also posts RP_SUCCESS_NEW_USER.
                        fbStatus.postValue(FbLoginController.LoginState.RP_SUCCESS_NEW_USER)
                    }
                }

                override fun onFailure(call: Call<JsonObject>, t: Throwable) {
                    fbStatus.postValue(FbLoginController.LoginState.RP_FAILURE)
                }
            })
        }

        override fun onCancel() {
            try {
                authManager.singleEventLogger.invoke("v2_onboard_start_page_tap_facebook_tap",
                    "action",
                    "canceled_tapped")
            } catch (e: Exception) {
                e.printStackTrace()
            }
            fbStatus.postValue(FbLoginController.LoginState.FB_CANCEL)
        }

        override fun onError(error: FacebookException) {
            try {
                // onError logs the same canceled_tapped action as onCancel.
                authManager.singleEventLogger.invoke("v2_onboard_start_page_tap_facebook_tap",
                    "action",
                    "canceled_tapped")
            } catch (e: Exception) {
                e.printStackTrace()
            }
            fbStatus.postValue(FbLoginController.LoginState.FB_ERROR)
            error.printStackTrace()
        }
    }

    fun loginSocial() {
        if (!FacebookSdk.isInitialized()) return
        LoginManager.getInstance()
            .apply {
                registerCallback(fbCallbackManager, socialLoginCallback)
            }
    }

    /**
     * Sends the name and image from the connect response to the profile endpoint; the path is
     * appended directly, so baseUrl "x/" gives "x/users/v1/me/".
     */
    private fun updateProfile(fbData: FbConnectResponse) {
        val url = baseUrl + "users/v1/me/"
        val map = TreeMap<String, String>()
        map["name"] = fbData.name
        map["image"] = fbData.image

        val authenticationToken = authManager.getAuthenticationToken()

        val callRpService = ApiClient
            .getAPIService(authManager.mainAppVersionCode)
            .updateUserProfile(
                url,
                authenticationToken,
                map
            )

        callRpService.enqueue(object : Callback<JsonObject> {
            override fun onResponse(
                call: Call<JsonObject>,
                response: Response<JsonObject>
            ) {
                // Any response with a body is posted as a JsonObject, whatever its code; a null
                // body posts RP_ERROR.
                if (response.body() != null) {
                    fbStatus.postValue(response.body())
                } else {
                    fbStatus.postValue(FbLoginController.LoginState.RP_ERROR)
                }
            }

            override fun onFailure(call: Call<JsonObject>, t: Throwable) {
                fbStatus.postValue(FbLoginController.LoginState.RP_FAILURE)
            }
        })
    }

    /**
     * Setting DEFAULT stops observers from reacting again to a result they have already handled.
     */
    fun resetLiveFbStatus() {
        fbStatus.postValue(FbLoginController.LoginState.DEFAULT)
    }

    companion object
}
