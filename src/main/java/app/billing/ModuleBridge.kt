/*
 * Acts as a process-wide bridge between modules: it creates the profile view model, refreshes the
 * auth token once remote config has been fetched, and holds callback references that other modules
 * set and read. The token refresh runs in a fixed order: the fetch completes, then the refresh
 * token is checked, then the auth token, and only if the auth token fails the check is the refresh
 * endpoint called on a short-lived main scope. The callback fields are plain mutable properties on
 * the object, so the last assignment wins and stays until reset.
 */
package app.billing

import android.content.Context
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import app.analytics.RemoteEventLogger
import app.episode.UserProfileViewModel
import app.learn.model.WordMeaningModel
import app.learning.words.WordListListener
import backup.BackupCallback
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.normeno.account.AuthManager
import dictionary.host.EnglishLanguageHost
import dictionary.host.StudyButtonHost
import dictionary.host.WordLookupListener
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import network.ApiClientProvider
import normeno.learning.data.remote.dto.account.AuthenticateResponse
import normeno.learning.utils.learning_exceptions.RefreshTokenException
import java.io.IOException
import java.util.TreeMap
import ui.callback.SearchNavigationListener

object ModuleBridge {

    /**
     * Creates the [UserProfileViewModel] for the given activity and loads the account information
     * when a user is logged in.
     *
     * @param appCompatActivity The activity that owns the view model
     */
    fun initUserProfileViewModelAndRefreshAccountInfo(appCompatActivity: AppCompatActivity): UserProfileViewModel {

        // The factory is shared for the application, and a provider scoped to the activity hands
        // back the same view model on repeated calls for that activity.
        val factory = ViewModelProvider.AndroidViewModelFactory.getInstance(appCompatActivity.application)
        val viewModel = ViewModelProvider(appCompatActivity, factory).get(UserProfileViewModel::class.java)

        // Account information is requested only for a logged-in user; otherwise the view model is
        // returned without that request.
        if (AuthManager.getInstance().isLoggedIn()) {
            viewModel.getUserAccountInformation()
        }

        return viewModel
    }

    // Refreshes the auth token when the refresh token is still valid but the auth token is not
    private fun onRemoteConfigFetched(context: Context) {
        val analyticsTracker = RemoteEventLogger.AnalyticsTracker.getInstance(context)
        val authManager = AuthManager.getInstance(context)
        val authToken = authManager.authenticationToken

        // A missing stored user, missing auth section or missing refresh token all give null here.
        val refreshToken = authManager.getUser(AuthenticateResponse::class.java)?.auth?.refreshToken

        if (refreshToken == null) {
            analyticsTracker.sendEvent("rt_c_1_null_refresh_token", "cause", "refresh token is null, possibly there's no user logged in. return...")
            return
        }

        // A refresh token that fails the check cannot obtain a new auth token, so the user is
        // logged out instead of calling the API.
        if (!tokenIsValid(refreshToken)) {
            analyticsTracker.sendEvent("rt_c_2_invalid_refresh_token", "cause", "refresh token is invalid, log out and return...")
            authManager.logout()
            return
        }

        // The network call is skipped while the current auth token still passes the check.
        if (tokenIsValid(authToken)) {
            analyticsTracker.sendEvent("rt_c_3_valid_auth_token", "cause", "authorization token is valid, no need to refresh the token. return...")
            return
        }

        // A new scope is made for each refresh and cancelled in the finally block, so it lives
        // only as long as this one request.
        val scope = MainScope()

        scope.launch {
            val params = TreeMap<String, Any>()
            try {
                val oldAuthToken = authManager.authenticationToken
                val response = ApiClientProvider.getApiClient().accountRefreshToken("JWT $refreshToken", refreshToken)
                // On an unsuccessful response or an empty body no token is saved, but the
                // comparison event below is still sent.
                if (response.isSuccessful && response.body() != null) {
                    val newAuthToken = response.body()!!.token
                    authManager.saveAuthenticationToken(newAuthToken)
                    val newAuthTokenFromAkit = authManager.authenticationToken
                    // Records whether the stored token equals the API token with the "JWT " prefix
                    // added.
                    params["newAuthTokenFromApi == newAuthTokenFromAkit ?"] = "JWT $newAuthToken" == newAuthTokenFromAkit
                }

                val newAuthTokenFromAkit = authManager.authenticationToken
                // True means the stored token did not change during this call.
                params["old_token eq new_token?"] = oldAuthToken == newAuthTokenFromAkit
                analyticsTracker.sendEvent("rt_c_4_after_rt_api_call", params)
            } catch (e: Exception) {
                e.printStackTrace()
                analyticsTracker.sendEvent("rt_c_5_try_catch", "exception", "faced exception, logging out: " + e.stackTraceToString())
                FirebaseCrashlytics.getInstance().recordException(RefreshTokenException("refresh_token_exception", e))
                // An IOException leaves the user logged in; any other exception logs them out.
                if (e !is IOException) authManager.logout()
            } finally {
                scope.cancel("finally closing the scope")
            }
        }
    }

    /**
     * Fetches and activates the remote config, then refreshes the account kit auth token
     * if it is no longer valid.
     */
    fun refreshNormenoAccountKitTokenAsync(context: Context) {
        // addOnCompleteListener fires on failure as well as success, so the token check runs even
        // when the config fetch fails.
        FirebaseRemoteConfig.getInstance().fetchAndActivate().addOnCompleteListener { onRemoteConfigFetched(context) }
    }

    /**
     * Reading this before it is assigned throws UninitializedPropertyAccessException.
     */
    lateinit var learningHomeItemClickListener: SearchNavigationListener

    var backUpV2CallBack: BackupCallback? = null

    /**
     * Holds the measured device width and height in pixels.
     */
    abstract class DeviceDimensions {
        /**
         * Both sizes stay 0 until a subclass or caller assigns the measured values.
         */
        var mDeviceWidthPx: Int = 0
        var mDeviceHeightPx: Int = 0
    }

    var onHeightWidthMeasureCallBack: DeviceDimensions? = null
    var isEnglishLanguageCallback: EnglishLanguageHost? = null

    var onJsWebAppLookUpWordMeaning: WordLookupListener? = null


    var getStudyButtonCallBack: StudyButtonHost? = null

    interface StudyCommunicator {
        fun openSplashCards(position: Int)
    }

    interface SplashCardCommunicator : WordListListener

    /**
     * Interface to handle the navigation between pages
     */
    interface PageNavigator {
        fun openCrystalStorePage()
        fun openSettingsPage()
        fun openUserProfilePage()
        fun openLeaderBoardPage()
        fun showHomePage()
    }

    interface WordHighlighter {
        suspend fun fetchMeaning(word: String): List<String?>
    }

    interface WordDataProvider {
        fun runAsyncSelectWordIdAndIsSavedAtLeastOnce(someWord: String?, isEnglish: Int): Pair<Int?, Int>
        fun runAsyncSelectWordMeaningModelsWhereWordsIn(words: List<String>): List<WordMeaningModel>
    }

    var learningSplashCardCommunicator: SplashCardCommunicator? = null
    var pageNavigator: PageNavigator? = null
    var wordHighLighterObj: WordHighlighter? = null
    var studyCommunicator: StudyCommunicator? = null
    var shareSqlite: WordDataProvider? = null
}
