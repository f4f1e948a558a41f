/*
 * Gives Facebook and Google sign-in one ViewModel front by forwarding calls and LiveData to two
 * helper objects built at construction. Only the Facebook helper receives mainAppBaseUrl, and its
 * CallbackManager is captured once in init so the host can route Facebook results through that
 * instance. Google sign-in begins with beginGoogleSignIn, and its ActivityResult is passed to
 * retrieveCredentialsAndCompleteSignIn.
 */
package account.login

import android.app.Application
import androidx.activity.result.ActivityResult
import androidx.fragment.app.Fragment
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import app.login.social.FacebookLoginViewModel
import app.login.social.GoogleLoginViewModel
import com.facebook.CallbackManager
import com.google.android.gms.auth.api.identity.BeginSignInResult
import com.google.android.gms.tasks.Task
import com.normeno.account.AuthManager
import com.normeno.account.model.DataModel
import com.normeno.account.model.SkipPhoneModel

class SocialLoginViewModel(application: Application, private val mainAppBaseUrl: String) : AndroidViewModel(application) {

    companion object

    private val fbLoginManager: FacebookLoginViewModel
    private val googleLoginManager: GoogleLoginViewModel
    val fbCallBackManager: CallbackManager

    init {
        // Both helpers get the same AuthManager singleton for this application.
        fbLoginManager = FacebookLoginViewModel(application, AuthManager.getInstance(application), mainAppBaseUrl)
        googleLoginManager = GoogleLoginViewModel(application, AuthManager.getInstance(application))
        fbCallBackManager = fbLoginManager.getFbCallBackManager()
    }

    /**
     * from facebook login manager
     */

    fun fbLogin(someFragment: Fragment){
        fbLoginManager.fbLogin(someFragment)
    }

    fun fbLogOut(){
        fbLoginManager.fbLogOut()
    }

    /**
     * This custom getter asks the helper again on each access instead of caching the result in
     * this class.
     */
    val liveIsFbLoggedIn: LiveData<Boolean>
        get() = fbLoginManager.getLiveIsFbLoggedIn()

    fun resetLiveFbStatus()  {
        fbLoginManager.resetLiveFbStatus()
    }

    fun loginConnect()  {
        fbLoginManager.loginConnect()
    }

    val liveFbStatus: LiveData<Any>
        get() = fbLoginManager.getLiveFbStatus()

    fun loginSocial() {
        fbLoginManager.loginSocial()
    }


     /**
     * from google login manager
     * */

    fun beginGoogleSignIn(): Task<BeginSignInResult>? {
        return googleLoginManager.beginGoogleSignIn()
    }

    /**
     * Like the other Google getters, this reads directly from googleLoginManager on every access.
     */
    val dataModelForGoogleLogin: DataModel
        get() = googleLoginManager.getDataModel()

    val skipPhoneModelForGoogleLogin: SkipPhoneModel?
        get() = googleLoginManager.getSkipPhoneModel()

    val googleIdToken: String
        get() = googleLoginManager.getGoogleIdToken()

    fun retrieveCredentialsAndCompleteSignIn(activityResult: ActivityResult) {
        googleLoginManager.retrieveCredentialsAndCompleteSignIn(activityResult)
    }

    fun resetLiveGoogleStatus() {
        googleLoginManager.resetLiveGoogleStatus()
    }

    val liveGoogleStatus: LiveData<GoogleLoginViewModel.GoogleSignInStatus>
        get() = googleLoginManager.getLiveData()
}
