/*
 * Runs Google One Tap sign-in and exchanges the resulting ID token with the backend.
 * beginGoogleSignIn returns the sign-in task, or null when the manifest has no client id. The
 * caller launches that task and passes the ActivityResult to retrieveCredentialsAndCompleteSignIn,
 * which posts a GoogleSignInStatus. The results are kept in fields that the observer reads through
 * getters once the status arrives.
 */
package app.login.social

import android.app.Application
import android.content.Intent
import androidx.activity.result.ActivityResult
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import api.ApiClient
import com.google.android.gms.auth.api.identity.BeginSignInRequest
import com.google.android.gms.auth.api.identity.BeginSignInResult
import com.google.android.gms.auth.api.identity.Identity
import com.google.android.gms.auth.api.identity.SignInClient
import com.google.android.gms.auth.api.identity.SignInCredential
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.tasks.Task
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.normeno.account.AuthManager
import com.normeno.account.model.DataModel
import com.normeno.account.model.SkipPhoneModel
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class GoogleLoginViewModel(
    application: Application,
    private val authManager: AuthManager
) {


    /**
     * Written only with postValue, so the Retrofit callback can update it from any thread.
     */
    private val status = MutableLiveData<GoogleSignInStatus>(GoogleSignInStatus.DEFAULT)
    /**
     * metaData may be null; both keys then default to an empty string.
     */
    private val appMetaData = application.packageManager.getApplicationInfo(
            application.packageName,
            android.content.pm.PackageManager.GET_META_DATA
    ).metaData
    private val apiKey: String = appMetaData?.getString("API_KEY", "") ?: ""
    private val googleClientId = appMetaData?.getString("GOOGLE_CLIENT_ID", "") ?: ""
    private val oneTapClient: SignInClient = Identity.getSignInClient(application)

    /**
     * Built lazily on the first beginGoogleSignIn call; it does not filter by authorized accounts,
     * so any account on the device can be offered, and auto-select is enabled.
     */
    private val signInRequest: BeginSignInRequest by lazy {
        BeginSignInRequest.builder()
                .setGoogleIdTokenRequestOptions(
                        BeginSignInRequest.GoogleIdTokenRequestOptions.builder()
                                .setSupported(true)
                                .setServerClientId(googleClientId)
                                .setFilterByAuthorizedAccounts(false)
                                .build()
                )
                .setAutoSelectEnabled(true)
                .build()
    }

    /**
     * Filled by the response handler; they are read through getDataModel and getSkipPhoneModel.
     */
    private var dataModel: DataModel? = null
    private var skipPhoneModel: SkipPhoneModel? = null
    /**
     * Stays empty until a credential arrives and is set back to empty when a credential carries no
     * ID token.
     */
    private var googleIdToken: String = ""

    fun getLiveData(): LiveData<GoogleSignInStatus> = status as LiveData<GoogleSignInStatus>

    /**
     * The caller must launch the returned task and route its result to
     * retrieveCredentialsAndCompleteSignIn.
     */
    fun beginGoogleSignIn(): Task<BeginSignInResult>? {

        // client id not found, cant sign in
        if (googleClientId.isNullOrEmpty())
            return null
        return oneTapClient.beginSignIn(signInRequest)
    }

    fun retrieveCredentialsAndCompleteSignIn(activityResult: ActivityResult) {
        val data: Intent? = activityResult.data
        try {
            // Throws ApiException when the intent carries no credential; the catch below posts no
            // status, so status keeps its previous value.
            val credential: SignInCredential = oneTapClient.getSignInCredentialFromIntent(data)
            // credential.googleIdToken -> Google identity token
            val idToken = credential.googleIdToken
            val id: String = credential.id
            val password = credential.password

            googleIdToken = if(idToken != null) idToken else ""

            // Without an ID token, no request is made and no status is posted.
            if (idToken != null) {
                val callGoogleSocial = ApiClient
                    .getAPIService(authManager.mainAppVersionCode)
                    .requestSocialLogin<JsonObject>(
                        idToken,
                        "google",
                        apiKey,
                        false
                    )

                callGoogleSocial.enqueue(object : Callback<JsonObject> {
                    override fun onResponse(call: Call<JsonObject>, response: Response<JsonObject>) {
                        "response.isSuccessfull = ${response.isSuccessful}, response.body = ${response.body()}"
                        // Only a 200 with a body is treated as an existing user; the parsed
                        // DataModel is stored before the status is posted, so getDataModel works
                        // when observers react.
                        if (response.code() == 200 && response.body() != null) {
                            "onSuccess, responseBody = ${response.body()}"
                            val responseBody = response.body()!!
                            val gson = Gson()

                            dataModel = gson.fromJson(
                                responseBody,
                                DataModel::class.java
                            )

                            "dataModel = ${getDataModel()}"

                            status.postValue(GoogleSignInStatus.SUCCESS_EXISTING_USER)
                        } else if (response.code() == 400) {
                            val gson = Gson()
                            val errorBody = response.errorBody()
                            skipPhoneModel = gson.fromJson(
                                errorBody!!.charStream(),
                                SkipPhoneModel::class.java
                            )
                            "onResponseCode 400: errorBody = ${skipPhoneModel}"
                            // A 400 means a new user. Its error body, when not empty, supplies the
                            // SkipPhoneModel.
                            status.postValue(GoogleSignInStatus.SUCCESS_NEW_USER)
                        } else {
                            // Any other code, including a 200 with a null body, posts ERROR.
                            status.postValue(GoogleSignInStatus.ERROR)
                        }
                    }

                    override fun onFailure(call: Call<JsonObject>, t: Throwable) {
                        // A network failure with no HTTP response posts FAILURE rather than ERROR.
                        status.postValue(GoogleSignInStatus.FAILURE)
                    }
                })
            }
        } catch (e: ApiException) {
            e.statusCode
        }

    }

    /**
     * Setting DEFAULT stops observers from handling the same result twice.
     */
    fun resetLiveGoogleStatus() {
        status.postValue(GoogleSignInStatus.DEFAULT)
    }

    /**
     * getDataModel is only valid after SUCCESS_EXISTING_USER; otherwise the null field throws.
     * getSkipPhoneModel is null when a new user's 400 came with an empty error body.
     */
    fun getDataModel(): DataModel = dataModel!!
    fun getSkipPhoneModel(): SkipPhoneModel? = skipPhoneModel
    /**
     * Returns the token from the last credential, or an empty string when none has arrived yet.
     */
    fun getGoogleIdToken() = googleIdToken


    /**
     * DEFAULT is both the initial value and the reset value; ERROR marks an unexpected HTTP code,
     * and FAILURE marks a request that never got a response.
     */
    enum class GoogleSignInStatus {
        SUCCESS_NEW_USER,
        SUCCESS_EXISTING_USER,
        ERROR,
        FAILURE,
        DEFAULT
    }

    companion object

}
