/*
 * Shows a sign-in screen that offers Facebook or Google login, then runs the post-login sequence
 * before returning to its caller. A button tap logs an analytics event and calls startLogin, which
 * configures the AuthManager singleton, builds a login intent and launches it through
 * loginLauncher, so the outcome arrives in onLoginResult. On success the user is identified for
 * analytics and checkUserMigratedToBackUpV2 queries the remote word lists on an IO coroutine and
 * stores a sync flag. Only after that does getUserProfileData load the profile and finish with
 * RESULT_OK and reload_data. All of these use the view binding, so onCreate must inflate it before
 * any of them runs.
 */
package normeno.learning.presentation.ui

import app.account2.SocialProvider
import android.app.Activity
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import android.widget.TextView
import android.widget.Toast
import androidx.activity.result.ActivityResult
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import app.billing.ModuleBridge
import app.billing.getInstallSourceMap
import app.billing.isDarkThemeEnabledInGivenContext
import app.billing.setStatusAndNavBar
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.firebase.installations.FirebaseInstallations
import com.google.gson.Gson
import com.normeno.account.AuthManager
import contract.LoginResultContract
import app.dao.LearningPreferences
import ui.binding.LoginBinding
import app.dictionary.AppPreferences
import app.episode.UserProfileViewModel
import app.answer.domain.UserProfileUIState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import network.ApiClientProvider
import org.json.JSONObject
import app.resources.ColorRes
import normeno.learning.BuildConfig
import normeno.learning.data.remote.dto.account.AuthenticateResponse
import normeno.learning.utils.learning_exceptions.MixPanelUserIdentifyException
import app.analytics.RemoteEventLogger
import java.util.TreeMap

class LoginActivity : AppCompatActivity() {

    companion object {}

    /**
     * Span for an inline link: it draws its phrase in phraseColor without an underline and passes
     * clicks on to the given listener, which lets setupTermsText attach a different action to each
     * phrase.
     */
    class PhraseClickableSpan(
        private val phraseColor: Int,
        private val listener: View.OnClickListener
    ) : ClickableSpan() {
        override fun onClick(widget: View) {
            listener.onClick(widget)
        }

        override fun updateDrawState(ds: TextPaint) {
            ds.color = phraseColor
            ds.isUnderlineText = false
        }
    }
    private lateinit var binding: LoginBinding
    /**
     * Counts taps on animationView modulo 7 so that onIdLabelTapped can reveal the installation id
     * on a hidden gesture.
     */
    private var tapCount = 0
    private val activity = this
    private val analytics: RemoteEventLogger by lazy {
        RemoteEventLogger.getInstance()
    }
    /**
     * Built lazily with the application-scoped AndroidViewModelFactory, so the first use in
     * getUserProfileData creates it and later calls reuse the same instance.
     */
    private val viewModel: UserProfileViewModel by lazy {
        ViewModelProvider(this, ViewModelProvider.AndroidViewModelFactory.getInstance(application))[UserProfileViewModel::class.java]
    }
    /**
     * Registered as a property initializer because activity result launchers must be registered
     * before the activity reaches STARTED; startLogin launches it, and each result is handed to
     * onLoginResult.
     */
    private val loginLauncher = registerForActivityResult(LoginResultContract()) { result ->
        onLoginResult(result)
    }
    /**
     * Stays empty until the installation id request in setupListeners succeeds, and
     * onIdLabelTapped ignores taps while it is empty.
     */
    private var firebaseInstallationId = ""

    /**
     * Starts the profile load and then collects the view model's state; the collected state
     * decides whether the screen shows the form again or closes with a result.
     */
    internal fun getUserProfileData() {
        viewModel.getUserAccountInformation()
        lifecycleScope.launch {
            viewModel.userProfileUIState.collect { state ->
                // The initial state comes before the load has given a result: neither success nor failure.
                if (state == UserProfileUIState()) return@collect
                // Only this exact message counts as a failure; any other state after the initial
                // one, whatever its errorMessage, takes the success branch below.
                val hasError = state.errorMessage == "No internet connection"
                if (hasError) {
                    //handle no internet
                    val data = RemoteEventLogger.createEventMap()
                    data["action"] = "user_data_failed_to_load"
                    data["source"] = "login_page"
                    analytics.sendEvent("login_success_load_user_data_failed", data)
                    Toast.makeText(applicationContext, "Failed to load user data", Toast.LENGTH_SHORT).show()
                    // Restores the login buttons and hides the spinner that doOnLogInComplete
                    // showed, so the user can try again.
                    binding.groupViews.visibility = View.VISIBLE
                    binding.loading.visibility = View.GONE

                } else {
                    val data = RemoteEventLogger.createEventMap()
                    data["action"] = "user_data_is_loaded_successfully"
                    data["source"] = "login_page"
                    analytics.sendEvent("login_success_load_user_data_success", data)
                    val resultIntent = Intent()
                    // The reload_data extra with RESULT_OK tells the caller that the account
                    // changed and its data should be loaded again.
                    resultIntent.putExtra("reload_data", true)
                    setResult(Activity.RESULT_OK, resultIntent)
                    finish()
                }
            }
        }
    }

    /**
     * Configures the shared AuthManager and then builds and launches the provider-specific login
     * screen; the settings go on a singleton, so they apply to later logins as well.
     */
    private fun startLogin(loginType: SocialProvider) {
        AuthManager.getInstance().apply {
            configureOnboarding()
            this.setMainAppVersionCode("1")
            this.setMainAppVersion { "0" }
            // Any exception from the analytics call is printed and swallowed, so a logging failure
            // cannot interrupt the login flow; the same holds for the multi-value logger below.
            setSingleEventLogger { event, key, value ->
                try {
                    RemoteEventLogger.getInstance().sendEvent(event, key, value)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                null
            }
            setMultiEventLogger { event, mp ->
                try {
                    RemoteEventLogger.getInstance().sendEvent(event, mp)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                null
            }
            setWithRespectToSsoUser(false)
        }
        AuthManager.LoginBuilder<AuthenticateResponse>(this).apply {

            //app endpoints
            withMainAppsBaseUrl("https://api.app.example/api/")
            withAppAuthenticateApiUrl("https://api.app.example/api/account/authenticate")
            withAppAuthenticateUrlUsingSSOToken("https://api.app.example/api/account/authenticateBySSOToken")

            withUserClass(AuthenticateResponse::class.java)
            // Tells the login library how to turn the authenticate response JSON into an
            // AuthenticateResponse and how to read the token and user name from it.
            withAppUserProvider(object :
                AuthManager.LoginBuilder.AppUserProvider<AuthenticateResponse> {
                override fun getAuthenticationToken(jsonObject: JSONObject): String {
                    // The token is read from the auth section of the same response that getUser
                    // parses with Gson.
                    return getUser(jsonObject).auth.token
                }

                override fun getMainAppUsersName(): String {
                    val user =
                        AuthManager.getInstance().getUser(AuthenticateResponse::class.java).user
                    return user.name
                }

                override fun getMainAppUsersImage(): String {
                    return ""
                }

                override fun getMainAppUsersGender(): Int {
                    return -1
                }

                override fun getUser(jsonObject: JSONObject): AuthenticateResponse {
                    val responseJson = jsonObject.toString()
                    "jsonObject $jsonObject"
                    return Gson().fromJson(
                        responseJson,
                        AuthenticateResponse::class.java
                    )
                }

                override fun doOnLogInComplete(isSuccess: Boolean) {
                    "doOnLogInComplete $isSuccess"
                    // The form stays hidden and the spinner visible until getUserProfileData
                    // finishes the activity or reports that the user data failed to load.
                    binding.groupViews.visibility = View.GONE
                    binding.loading.visibility = View.VISIBLE
                }
            })
        }.apply {
            // Only FACEBOOK and GOOGLE enable a provider; any other SocialProvider value adds
            // neither.
            if (loginType == SocialProvider.FACEBOOK) {
                withFaceBookLogin()
            }else if(loginType == SocialProvider.GOOGLE){
                withGoogleLogin()
            }

            val referrerId = getReferrerId()
            // The referrer payload is attached only when a non-empty referer_id was saved, so a
            // null or empty value sends no payload at all.
            if (!referrerId.isNullOrEmpty()) {
                val payload = TreeMap<String, String?>()
                payload["referrer_id"] = referrerId
                withAppAuthenticateUrlPayload(payload)
            }
        }.getLoginActivity().also {
            // The built intent is launched through loginLauncher, so the result comes back to
            // onLoginResult and not to onActivityResult.
            loginLauncher.launch(it)
        }
    }

    /**
     * Decides after login whether the word-list backup needs an initial sync, then hands control
     * on to getUserProfileData.
     */
    private fun checkUserMigratedToBackUpV2(){
        // A separate MainScope is used here, and the last step of the coroutine cancels it, so it
        // ends once this single job is done.
        val scope = MainScope()
        scope.launch(Dispatchers.IO){
            try {
                val apiClient = ApiClientProvider.getApiClient()
                val token = AuthManager.getInstance().getAuthenticationToken()
                val response = apiClient.userWordLists(token)
                val remoteWordLists = response.body()
                if(response.isSuccessful && remoteWordLists != null){
                    // Any remote word list means that data exists on the server; the flag is saved
                    // whether it is true or false, so a later reader sees this account's answer.
                    val needsToSyncWithBackUpV2 = remoteWordLists.remoteWordLists.isNotEmpty()
                    LearningPreferences.getPreference()?.edit()?.putBoolean("INITIAL_RESTORE_KEY_VIA_GOOGLE", needsToSyncWithBackUpV2)?.apply()
                    if(needsToSyncWithBackUpV2){
                        // The safe call skips the sync when no callback is registered in
                        // ModuleBridge.
                        ModuleBridge.backUpV2CallBack?.initialSyncWorkerV2(applicationContext)
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
            // Runs after the try/catch, so the profile load starts even when the word-list request
            // throws or fails; it goes to the main thread because getUserProfileData updates
            // views.
            lifecycleScope.launch(Dispatchers.Main) {
                getUserProfileData()
            }
            scope.cancel("")
        }
    }

    private fun onLoginResult(result: ActivityResult) {
        // Success needs both RESULT_OK and a non-null result intent; any other combination is
        // handled as a failed login.
        if (result.resultCode == Activity.RESULT_OK && result.data != null) {
            val data = RemoteEventLogger.createEventMap()
            data["action"] = "user_returned_back_to_login_page"
            data["source"] = "login_page"
            analytics.sendEvent("login_success_load_user_data_pending", data)

            "Login completed successfully, resultCode = ${result.resultCode}, data = ${result.data}"
            // A failure to identify the user is recorded in Crashlytics with the cause attached,
            // but it does not stop the backup check and profile load that follow.
            try {
                identifyUser()
            } catch (e: Exception) {
                e.printStackTrace()
                FirebaseCrashlytics.getInstance().recordException(MixPanelUserIdentifyException("Failed to identify mixpanel user", e))
            }
            checkUserMigratedToBackUpV2()
        } else {
            "Login failed, resultCode = ${result.resultCode}, data = ${result.data}"
            Toast.makeText(this, "Login failed", Toast.LENGTH_SHORT).show()
            val data = RemoteEventLogger.createEventMap()
            data["action"] = "user_returned_back_to_login_page"
            data["source"] = "login_page"
            analytics.sendEvent("login_failed_return_to_login_page", data)
        }
    }

    /**
     * Returns a copy of text with a PhraseClickableSpan over the first match of phrase. For
     * example, "terms" in the sentence built by setupTermsText starts at index 31, so the span
     * covers 31 to 36. SPAN_EXCLUSIVE_EXCLUSIVE keeps text inserted at either edge outside the
     * link.
     */
    private fun setClickablePhrase(
        text: SpannableString,
        phrase: String,
        phraseColor: Int,
        listener: View.OnClickListener
    ): SpannableString {
        val spannableString = SpannableString(text)
        val clickableSpan = PhraseClickableSpan(phraseColor, listener)
        val phrasePosition = text.indexOf(phrase)
        spannableString.setSpan(
            clickableSpan,
            phrasePosition,
            phrasePosition + phrase.length,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        return spannableString
    }

    /**
     * Sends the signed-in user's id, name and email to analytics, then reports the install source
     * at most once per install.
     */
    private fun identifyUser() {
        val user = AuthManager.getInstance().getUser(AuthenticateResponse::class.java).user
        val id = user.id
        val name = user.name
        val email = user.email

        analytics.onIdentifyUser(
            context = this.applicationContext,
            userId = id,
            name = name,
            email = email,
        )

        val installSourceTrackKey = "install_source_collection_track_key"
        val installSourceTrackSendEventKey = "install_source_collection_track_send_event_key"
        val installSournceAppsFlyerId = AppPreferences.getString(installSourceTrackKey)
        val installSournceSentEvent =
            AppPreferences.getBoolean(installSourceTrackSendEventKey, false)
        // All three conditions must hold: a stored install-source id, no earlier send, and the
        // learning-app build flag.
        if (!installSournceAppsFlyerId.isNullOrEmpty() && !installSournceSentEvent && BuildConfig.IS_LEARNING_APP) {
            trackInstallSource(installSournceAppsFlyerId)
            // The sent flag is set even when trackInstallSource returns early on an empty map, so
            // the install source is never tried again.
            AppPreferences.setBoolean(installSourceTrackSendEventKey, true)
        }
    }

    private fun getReferrerId(): String? {
        val referrerId = LearningPreferences.getPreference()?.getString("referer_id", null)
        "inside login, referred by: $referrerId"
        return referrerId
    }

    private fun setupListeners() {
        // The installation id arrives asynchronously; a failed request leaves
        // firebaseInstallationId empty, so the hidden tap gesture never fires.
        FirebaseInstallations.getInstance().id.addOnCompleteListener {
            if (it.isSuccessful) {
                firebaseInstallationId = it.result
                "Successfully retrieved firebaseInstallation id: $firebaseInstallationId"
            }
        }
        binding.apply {
            animationView.setOnClickListener {
                onIdLabelTapped(it)
            }
        }
    }

    private fun onIdLabelTapped(view: View) {
        if (firebaseInstallationId.isEmpty()) {
            return
        }
        // Tapping the modulo-7 counter reaches 6 on the sixth tap and shows the id; the seventh
        // tap wraps to 0, so later reveals happen on the 13th, 20th tap and so on.
        tapCount = (tapCount + 1) % 7
        if (tapCount == 6) {
            try {
                Toast.makeText(applicationContext, firebaseInstallationId, Toast.LENGTH_LONG)
                    .show()
                val clipboardManager =
                    ContextCompat.getSystemService(applicationContext, ClipboardManager::class.java)
                val clipData = ClipData.newPlainText("simple text", firebaseInstallationId)
                // Together with the toast, this copies the id to the clipboard; a null clipboard
                // service throws here, and the catch below only prints the exception.
                clipboardManager!!.setPrimaryClip(clipData)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    private fun trackInstallSource(installSournceAppsFlyerId: String) {
        val installSourceMap = getInstallSourceMap(installSournceAppsFlyerId)
        "Install source map $installSourceMap"
        if (installSourceMap.isEmpty()) return
        RemoteEventLogger.getInstance(this).setPropertyOnce(installSourceMap)
    }

    private fun setupButtonListeners() {
        binding.apply {
            btnFacebookLogin.setOnClickListener { onFacebookLoginClicked(it) }
            btnGoogleLogin.setOnClickListener { onGoogleLoginClicked(it) }
            cross.setOnClickListener { onCloseClicked(it) }
        }
    }

    private fun onGoogleLoginClicked(view: View) {
        val data = RemoteEventLogger.createEventMap()
        data["action"] = "user_taps_google_login_button"
        data["source"] = "login_page_google_button"
        analytics.sendEvent("tap_google_login", data)
        startLogin(SocialProvider.GOOGLE)
    }

    private fun onCloseClicked(view: View) {
        val data = RemoteEventLogger.createEventMap()
        data["action"] = "user_exits_login_page"
        data["source"] = "login_page_exit_button"
        analytics.sendEvent("tap_cross_button", data)
        try {
            // RESULT_CANCELED without data tells the caller that the user left without logging in.
            setResult(Activity.RESULT_CANCELED)
            finish()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun onFacebookLoginClicked(view: View) {
        val data = RemoteEventLogger.createEventMap()
        data["action"] = "user_taps_facebook_login_button"
        data["source"] = "login_page_facebook_button"
        analytics.sendEvent("tap_facebook_login", data)
        startLogin(SocialProvider.FACEBOOK)
    }

    /**
     * Picks the dark or light background color according to the current theme and applies it to
     * both the status bar and the navigation bar.
     */
    private fun applyThemeStatusBar() {
        val isDarkTheme = isDarkThemeEnabledInGivenContext(activity)
        val statusBarColor = if (isDarkTheme) {
            ContextCompat.getColor(activity, ColorRes.learning_background_dark)
        } else {
            ContextCompat.getColor(activity, ColorRes.learning_background_light)
        }
        val navBarColor = statusBarColor
        // Light bar icons only in light theme; both bars share one color.
        isDarkTheme.let {
            if (it) {
                window.setStatusAndNavBar(
                    statusBarColor, navBarColor,
                    useLightNavBar = false, default_status_and_nav_colors = false, activity, it
                )
            } else {
                window.setStatusAndNavBar(
                    statusBarColor, navBarColor,
                    useLightNavBar = true, default_status_and_nav_colors = false, activity, it
                )
            }
        }
    }

    private fun setupTermsText() {
        val termsPhrase = "terms"
        val privacyPolicyPhrase = "privacy policy"
        var termsText =
            SpannableString("By proceeding you agree to the $termsPhrase and $privacyPolicyPhrase.")
        // Each call copies the previous SpannableString, so the terms span is kept when the
        // privacy policy span is added over it.
        termsText = setClickablePhrase(
            termsText,
            termsPhrase,
            ResourcesCompat.getColor(resources, ColorRes.core_primary_color, null),
            { openTermsUrl("https://www.app.example/about/terms.html", it) })
        termsText = setClickablePhrase(
            termsText,
            privacyPolicyPhrase,
            ResourcesCompat.getColor(resources, ColorRes.core_primary_color, null),
            { openPrivacyUrl("https://www.app.example/about/privacy.html", it) })
        // Without LinkMovementMethod the TextView would not pass touches to the ClickableSpans, so
        // the phrases would not respond to taps.
        binding.tvTerms.movementMethod = LinkMovementMethod.getInstance()
        binding.tvTerms.setText(termsText, TextView.BufferType.SPANNABLE)
    }

    private fun openTermsUrl(url: String, view: View) {
        val intent = Intent(Intent.ACTION_VIEW)
        intent.data = Uri.parse(url)
        startActivity(intent)
    }

    private fun openPrivacyUrl(url: String, view: View) {
        val intent = Intent(Intent.ACTION_VIEW)
        intent.data = Uri.parse(url)
        startActivity(intent)
    }

    /**
     * Both predicates given to whichOnboardingsAreRequired return false, so startLogin asks
     * AuthManager for no onboarding steps.
     */
    private fun configureOnboarding() {
        //forcefully making every thing false
        AuthManager.getInstance().whichOnboardingsAreRequired({
            false
        }, {
            false
        })
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The binding has to be inflated first, because every setup call below reads views from
        // it.
        binding = LoginBinding.inflate(layoutInflater)
        setContentView(binding.root)
        applyThemeStatusBar()
        setupButtonListeners()

        val data = RemoteEventLogger.createEventMap()
        data["action"] = "user_is_seeing_login_page"
        data["source"] = "login_page"
        analytics.sendEvent("view_login_page", data)

        // The listener setup starts the installation id request here, so the id is usually ready
        // before the user could tap six times.
        setupListeners()
        setupTermsText()
    }
}
