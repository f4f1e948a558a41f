/*
 * Runs a sign-in screen. On creation it reads the launch extras and manifest metadata. It then
 * queries, on a background thread, the content providers of apps listed by InstalledAppsFinder for
 * stored users, and back on the main thread it picks a social login, a cross sign-in list or the
 * phone sign-in screen. Shared state such as tokens, the countdown, the SMS receiver with its
 * registration flag, and the list of existing users lives on viewModel.raaRepo, where this
 * activity and its fragments read and write it. A session set up with "SUCCESS" ends the activity
 * with RESULT_OK.
 */
package com.normeno.account.activitykt

import android.annotation.SuppressLint
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.IntentSender
import android.content.pm.PackageManager
import android.database.Cursor
import android.net.Uri
import android.os.Bundle
import android.os.CountDownTimer
import android.os.RemoteException
import android.view.View
import androidx.annotation.Keep
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.google.android.gms.auth.api.Auth
import com.google.android.gms.auth.api.credentials.Credential
import com.google.android.gms.auth.api.credentials.CredentialPickerConfig
import com.google.android.gms.auth.api.credentials.HintRequest
import com.google.android.gms.auth.api.phone.SmsRetriever
import com.google.android.gms.common.api.GoogleApiClient
import com.normeno.account.FbLoginController
import com.normeno.account.FbLoginController.LoginState
import com.normeno.account.Interfaces.MotionFragmentCallback
import com.normeno.account.OTPSMSBroadcastReceiver
import com.normeno.account.R
import com.normeno.account.fragments.CrossSignInFragment2
import com.normeno.account.fragments.DialogFragmentPresenter
import com.normeno.account.fragments.FbLoginFragment
import com.normeno.account.fragments.OtpVerifyFragment2
import com.normeno.account.fragments.PhoneSignInFragment
import com.normeno.account.model.DataModel
import com.normeno.account.model.SkipPhoneModel
import com.normeno.account.model.User
import account.login.SignInViewModel
import account.login.SocialLoginViewModel
import account.login.SocialLoginViewModelFactory
import app.account.AccountUtils
import app.account.InstalledAppsFinder
import app.account.LanguageUtils
import fragment.NetworkCallFragment
import fragment.WordDetailsFragment
import security.RequestSigner
import app.account.KeyboardStateListener
import app.account.KeyboardUtils
import app.account.SystemUiHelper
import java.util.concurrent.Executors
import java.util.regex.Pattern

class NormenoAccount2Activity : AppCompatActivity() {

    lateinit var viewModel: SignInViewModel
    lateinit var socialLoginViewModel: SocialLoginViewModel
    /**
     * Set when the background user search finishes before the activity is resumed. onResume then
     * starts whichever sign-in flow applies, not only a social one.
     */
    private var pendingSocialLogin: Boolean = false

    /**
     * Only PhoneSignInFragment.TAG is listed, so the keyboard callbacks in onCreate reach only
     * that fragment.
     */
    private val fragmentTags: ArrayList<String> = arrayListOf(PhoneSignInFragment.TAG)
    val dialogFragmentPresenter = DialogFragmentPresenter(this)

    /**
     * When a code arrives it is passed on, and the receiver is unregistered and forgotten.
     * Clearing the flag and the reference keeps onPause from unregistering the same receiver a
     * second time.
     */
    private val otpListener = object : OTPSMSBroadcastReceiver.OtpListener {

        override fun onOTPReceived(otp: String?) {
            showOtpFromSms(otp)
            viewModel.raaRepo.smsReceiver?.let {
                unregisterReceiver(viewModel.raaRepo.smsReceiver)
                viewModel.raaRepo.isSmsReceiverIsRegistered = false
                viewModel.raaRepo.smsReceiver = null
            }
        }

        override fun onOTPTimeOut() {
        }
    }

    /**
     * Wraps the context with the language settings from LanguageUtils. A null context is passed
     * through unchanged.
     */
    override fun attachBaseContext(newBase: Context?) {
        if (newBase == null) {
            super.attachBaseContext(newBase)
        } else
            super.attachBaseContext(LanguageUtils.initSettingsForLanguage(newBase))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_normeno_account2)
        viewModel = ViewModelProvider(this).get(SignInViewModel::class.java)
        socialLoginViewModel = ViewModelProvider(
            this, SocialLoginViewModelFactory(
                application,
                viewModel.raaRepo.mainAppsBaseUrl
            )
        ).get(SocialLoginViewModel::class.java)

        val container = findViewById<View>(R.id.mainContainer)
        SystemUiHelper.hideSystemUiSimplified(
            this, container,
            ContextCompat.getColor(this, R.color.normenoAccountSolidWhite),
            true
        )
        // When the keyboard opens, only added and visible fragments get onEndState. When it
        // closes, every fragment found by tag gets onStartState, whether or not it is visible.
        KeyboardUtils.onKeyboardOpenOrClose(
            this, container, true,
            object : KeyboardStateListener {
                override fun onStateChange(isKeyboardOpen: Boolean) {
                    if (isKeyboardOpen) {
                        for (tag in fragmentTags) {
                            supportFragmentManager.findFragmentByTag(tag)?.also { fragment ->
                                if (fragment.isAdded && fragment.isVisible) {
                                    (fragment as? MotionFragmentCallback)?.onEndState()
                                }
                            }
                        }
                    } else {
                        for (tag in fragmentTags) {
                            supportFragmentManager.findFragmentByTag(tag)?.also { fragment ->
                                (fragment as? MotionFragmentCallback)?.onStartState()
                            }
                        }
                    }
                }
            }
        )
        // readIntentExtras runs first because it sets apiKey from a string resource, and
        // readMetaData then uses that value as the fallback when the manifest has no API_KEY.
        readIntentExtras()
        readMetaData()
        // The provider queries run off the main thread. searchExistingUsersInBackground posts the
        // result back itself.
        Executors.newSingleThreadExecutor().execute { searchExistingUsersInBackground() }

    }

    private fun searchExistingUsersInBackground() {
        // A failed search is only printed and the UI callback still runs. The flow then starts
        // with whatever existingUsers holds, which is empty when nothing was added.
        try {
            existingUsersSearch()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        runOnUiThread { onExistingUsersSearched() }
    }

    private fun onExistingUsersSearched() {
        // Fragment transactions and the social login start only while the activity is resumed.
        // Otherwise the start is left to onResume through pendingSocialLogin.
        if (lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)) {
            pendingSocialLogin = false
            startSignInFlow()
        } else {
            pendingSocialLogin = true
        }
    }

    private fun startSignInFlow() {
        // The "social_media" extra chooses the branch. "google" adds WordDetailsFragment to the
        // back stack, "facebook" hands a SocialLoginFragment to FbLoginController, any other
        // non-null value does nothing, and null goes to cross or normal sign-in.
        viewModel.raaRepo.socialMedia = intent.getStringExtra("social_media") ?: null
        if (viewModel.raaRepo.socialMedia != null) {
            if (viewModel.raaRepo.socialMedia == "google") {
                val googleLoginFragment = WordDetailsFragment.getInstance()
                supportFragmentManager.beginTransaction()
                    .add(BASE_FRAME_LAYOUT, googleLoginFragment, "GoogleLoginFragment")
                    .addToBackStack("GoogleLoginFragment")
                    .commitAllowingStateLoss()
            } else if (viewModel.raaRepo.socialMedia == "facebook") {
                val fbLoginController = FbLoginController(this, viewModel.raaRepo.mainAppsBaseUrl)
                val fbLoginFragment = SocialLoginFragment()

                val args = Bundle()
                // The "LOGIN" argument set to "social" goes to the fragment created for the social
                // flow.
                args.putString("LOGIN", "social")
                fbLoginFragment.arguments = args
                // This check is not deferred. If the activity is not resumed here, the social
                // login is not started.
                if (lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)) {
                    fbLoginController.fbLogin(this, fbLoginFragment, BASE_FRAME_LAYOUT)
                }
            }
        } else {
            crossSignInOrNormalSignIn()
        }
    }

    fun crossSignInOrNormalSignIn() {
        // none installed, start normal sign in options
        if (viewModel.raaRepo.existingUsers.size == 0) {
            signInOptions()
        } else {
            val crossSigninFragment =
                CrossSignInFragment2.getInstance(viewModel.raaRepo.existingUsers)
            AccountUtils.initFragment(
                supportFragmentManager, BASE_FRAME_LAYOUT, crossSigninFragment,
                CrossSignInFragment2.TAG
            )
        }
    }

    override fun onResume() {
        super.onResume()
        dialogFragmentPresenter.onResume(this)
        // The flag is cleared before the start, so a later onResume does not run the flow again.
        if (pendingSocialLogin) {
            pendingSocialLogin = false
            startSignInFlow()
        }
    }

    override fun onPause() {
        super.onPause()
        dialogFragmentPresenter.onPause(this)
        // The receiver is unregistered whenever the activity leaves the foreground. With the flag
        // reset, the next startSmsRetreiver call registers a fresh receiver.
        if (viewModel.raaRepo.isSmsReceiverIsRegistered) {
            unregisterReceiver(viewModel.raaRepo.smsReceiver)
            viewModel.raaRepo.smsReceiver = null
            viewModel.raaRepo.isSmsReceiverIsRegistered = false
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        dialogFragmentPresenter.onDestroy(this)
    }

    override fun onBackPressed() {
        try {
            // If the top fragment is a NetworkCallFragment and cancelRetrofit reports a call was
            // enqueued, the press only cancels that call and nothing is popped or finished.
            var isNetworkCallEnqueued = false
            // The last entry of the fragment list is taken as the one on top.
            val fragment = supportFragmentManager.fragments.lastOrNull()
            if (fragment != null) {
                if (fragment is NetworkCallFragment) {
                    isNetworkCallEnqueued = fragment.cancelRetrofit()
                }
            }

            if (isNetworkCallEnqueued)
            else {
                // The back handling is posted to mHandler, so it runs after the current message.
                // With a back stack of at most 2 entries the activity finishes; with 3 entries one
                // is popped and 2 remain.
                viewModel.raaRepo.mHandler.post {
                    if (supportFragmentManager.backStackEntryCount <= 2)
                        finish()
                    else
                        superOnBackPressed()
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
            // If anything above throws, the default back handling runs at once.
            super.onBackPressed()
        }
    }

    /**
     * Lets the posted lambda reach the default back handling of AppCompatActivity.
     */
    private fun superOnBackPressed() {
        super.onBackPressed()
    }


    /**
     * Schedules the listener to await any new SMS that
     * contains the hash string and the client has sent
     */
    fun startSmsRetreiver() {
        try {
            // The lock on the activity keeps two callers from registering two receivers. The
            // retriever task below is still started on every call, even when a receiver is already
            // registered.
            synchronized(this) {
                if (!viewModel.raaRepo.isSmsReceiverIsRegistered) {
                    viewModel.raaRepo.smsReceiver = OTPSMSBroadcastReceiver().also {
                        it.setOTPListener(otpListener)
                    }
                    /**
                     * Registering the BroadcastReceiver
                     */
                    val intentFilter = IntentFilter()
                    intentFilter.addAction(SmsRetriever.SMS_RETRIEVED_ACTION)
                    // The receiver listens only for SMS_RETRIEVED_ACTION. When it gets a code,
                    // otpListener unregisters it.
                    registerReceiver(viewModel.raaRepo.smsReceiver, intentFilter)

                    viewModel.raaRepo.isSmsReceiverIsRegistered = true
                }
            }
            /**
             * Starting Sms Retrieval Task
             */
            val client = SmsRetriever.getClient(this)
            val task = client.startSmsRetriever()
            task.addOnSuccessListener { aVoid -> onSmsRetrieverSuccess(aVoid) }
            task.addOnFailureListener { e -> logSmsRetrieverError(e) }

        } catch (e: Exception) {
            // Exceptions from registering or starting the retriever end here without any further
            // handling.
            e.toString()
        }
    }

    private fun onSmsRetrieverSuccess(aVoid: Void?) {
        // the registered receiver handles the incoming SMS
    }

    private fun logSmsRetrieverError(e: Exception) {
        e.toString()
    }


    /**
     * Takes the first run of six digits in the message. For "code 4821937" the result is "482193".
     * For "code 12345" no match is found, and the empty string is still passed to the OTP
     * fragment.
     */
    private fun showOtpFromSms(message: String?) {
        var otp = ""
        val p = Pattern.compile("\\d{6}")
        val m = p.matcher(message)
        if (m.find()) {
            otp = m.group(0)
        }

        supportFragmentManager.findFragmentByTag(OtpVerifyFragment2.TAG)?.also { fragment ->
            if (fragment is OtpVerifyFragment2)
                fragment.setOtpOnPinEditText(otp)
        }
        // Cancelling the timer does not call onFinish. remainingTimeMillis keeps its last tick
        // value and timeRunning is not changed.
        viewModel.raaRepo.countDownTimer?.cancel()
    }

    fun signInOptions(model: SkipPhoneModel? = null) {
        // Copies the password setting into isUsingPasswordTemp before the phone sign-in screen is
        // shown.
        viewModel.isUsingPasswordTemp = viewModel.raaRepo.isUsingPassword
        viewModel.skipPhoneModel = model
        val phoneSignInFragment = PhoneSignInFragment.getInstance()
        AccountUtils.initFragment(
            supportFragmentManager,
            BASE_FRAME_LAYOUT,
            phoneSignInFragment,
            PhoneSignInFragment.TAG
        )

        // The phone number hint picker is shown unless a SkipPhoneModel with skipPhone set to true
        // was passed in.
        if (viewModel.skipPhoneModel == null || viewModel.skipPhoneModel?.skipPhone == false) {
            requestPhoneNumberHint()
        }
    }

    /**
     * Opens the phone number hint picker from the Credentials API. Request code 8080 is the value
     * onActivityResult checks for, and any failure to launch is only printed.
     */
    private fun requestPhoneNumberHint() {
        val hintRequest = HintRequest.Builder()
            .setHintPickerConfig(
                CredentialPickerConfig.Builder()
                    .setShowCancelButton(true)
                    .build()
            )
            .setPhoneNumberIdentifierSupported(true)
            .build()
        val credentialsClient = buildCredentialsClient()
        val intent = Auth.CredentialsApi.getHintPickerIntent(credentialsClient, hintRequest)
        try {
            startIntentSenderForResult(
                intent.intentSender,
                8080, null, 0, 0, 0
            )
        } catch (e: ActivityNotFoundException) {
            e.printStackTrace()
        } catch (e: IntentSender.SendIntentException) {
            e.printStackTrace()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only result code 8080 with data is handled. A cancelled picker usually returns no
        // credential, and the credential?.also block then does nothing.
        if (requestCode == 8080 && data != null) {
            try {
                val credential: Credential? = data.getParcelableExtra(Credential.EXTRA_KEY)
                credential?.also {
                    val phoneNumber = AccountUtils.getFormattedPhoneNumber(credential.id)
                    val fragments = supportFragmentManager.fragments

                    // The number is set only if the top fragment is still PhoneSignInFragment. If
                    // the fragment list is empty, last() throws and the catch below prints the
                    // error.
                    val fragment = fragments.last()
                    if (fragment is PhoneSignInFragment) {
                        fragment.trimIsoAndSetNumber(phoneNumber)
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

    }

    private fun buildCredentialsClient(): GoogleApiClient {
        return GoogleApiClient.Builder(this).addApi(Auth.CREDENTIALS_API).build()
    }

    /**
     * Builds a token from the app's sign hash, the phone number
     * and the current time, used to request and verify the OTP.
     *
     * @param userPhoneNumber
     */
    fun generateTokenToRequestOtp(userPhoneNumber: String) {
        // The token is built from the first sign hash, the phone number and the current time in
        // milliseconds as a string. The same token is kept for both requesting and verifying, and
        // the usage counter restarts at 0 for each new token.
        val signHash = viewModel.raaRepo.androidSignHashUtils.androidSignHashes[0]
        viewModel.raaRepo.timeStampMillis = System.currentTimeMillis().toString() + ""
        viewModel.raaRepo.tokenToRequestOtp = RequestSigner.getToken(
            signHash,
            userPhoneNumber, viewModel.raaRepo.timeStampMillis
        )
        viewModel.raaRepo.tokenToVerifyOtp = viewModel.raaRepo.tokenToRequestOtp
        viewModel.raaRepo.tokenToRequestOtpUsageCount = 0
    }

    /**
     * Counts how many times the current request token has been used. generateTokenToRequestOtp
     * resets it to 0.
     */
    fun incrementTokenToRequestOtpUsageCount() {
        viewModel.raaRepo.tokenToRequestOtpUsageCount++
    }

    fun waitingForSms() {
        // The timer is created only once and then reused, which keeps callers on different threads
        // from creating two timers.
        synchronized(this) {
            if (viewModel.raaRepo.countDownTimer == null) {
                viewModel.raaRepo.countDownTimer =
                    object : CountDownTimer(60 * 1000.toLong(), 100.toLong()) {
                        override fun onTick(millisUntilFinished: Long) {
                            viewModel.raaRepo.remainingTimeMillis = millisUntilFinished
                        }

                        override fun onFinish() {
                            viewModel.raaRepo.remainingTimeMillis = -1L
                            viewModel.raaRepo.timeRunning = false
                        }
                    }
            }
        }
        // Cancel then start restarts the countdown from the full 60 s on every call.
        viewModel.raaRepo.countDownTimer?.cancel()
        viewModel.raaRepo.countDownTimer?.start()
    }

    /*****************************************
     * Set values of AppName, AppLogo, ApiKey from
     * readMetaData function
     */
    fun readMetaData() {
        try {
            val ai = packageManager.getApplicationInfo(
                packageName,
                PackageManager.GET_META_DATA
            )
            // If the app has no metadata, this assignment to a non-null Bundle throws. The catch
            // then leaves appName, appLogo and apiKey as they were.
            val bundle: Bundle = ai.metaData
            viewModel.raaRepo.appName = bundle.getString("APP_NAME", "Sample Application")

            viewModel.raaRepo.appLogo = bundle.getInt(
                "APP_LOGO", R.drawable.normeno_account_ic_normeno_logo
            )


            viewModel.raaRepo.apiKey = bundle.getString("API_KEY", viewModel.raaRepo.apiKey)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun establishUserSession(dataModel: DataModel) {
        // authenticate_url must be set from the launch extras, or the !! throws. Each call adds a
        // new observer bound to this activity's lifecycle, and the result goes to
        // onEstablishSessionResult.
        viewModel.establishUserSession(
            viewModel.raaRepo.authenticate_url!!,
            dataModel.access_token,
            viewModel.raaRepo.authenticateUrlPayload
        ).observe(this, Observer {
            onEstablishSessionResult(it)
        })
    }

    @SuppressLint("Range")
    private fun readUserFromProvider(otherAppPackageName: String): User? {
        val user = User()
        val authority = "content://$otherAppPackageName/sharedpref"
        val uri = Uri.parse(authority)
        val client = contentResolver.acquireContentProviderClient(uri)
        var cursor: Cursor? = null
        try {
            cursor = client!!.query(uri, null, null, null, null)
            if (cursor!!.moveToFirst()) {
                user.accessToken = cursor.getString(cursor.getColumnIndex("SSO_TOKEN"))
                user.phoneNumber = cursor.getString(cursor.getColumnIndex("PHONE_NUMBER"))
                user.appName = cursor.getString(cursor.getColumnIndex("APP_NAME"))
                user.userName = cursor.getString(cursor.getColumnIndex("USER_NAME"))

                try {
                    user.id = cursor.getInt(cursor.getColumnIndex("USER_ID"))
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                try {
                    user.image = cursor.getString(cursor.getColumnIndex("USER_IMAGE"))
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                try {
                    user.email = cursor.getString(cursor.getColumnIndex("USER_EMAIL"))
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                try {
                    user.gender = cursor.getInt(cursor.getColumnIndex("USER_GENDER"))
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                try {
                    // HAS_PWD is stored as an int, and any nonzero value counts as having a
                    // password.
                    user.isHasPwd = cursor.getInt(cursor.getColumnIndex("HAS_PWD")) != 0
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        } catch (e: RemoteException) {
            // A RemoteException gives null. Other exceptions reach existingUsersSearch, which
            // prints them and moves on to the next package.
            e.printStackTrace()
            return null
        } finally {
            // released on every path, also when an exception is passed on
            client!!.release()
            cursor!!.close()
        }
        // A user is returned only if a token was read and AccountUtils does not report it as
        // expired. An empty cursor leaves the token unset, so the result is null.
        return if (user.accessToken != null && !AccountUtils.hasTokenExpired(user.accessToken)) user else null
    }

    /**
     * this needs to happen in background
     */
    fun existingUsersSearch() {
        // Reads the user from each app InstalledAppsFinder lists. Users whose phone is "No Value"
        // or whose token is missing are dropped.
        val finder = InstalledAppsFinder(this)
        val list = finder.installedNormenoApps
        val found = ArrayList<User>()
        for (packageName in list) {
            try {
                val user = readUserFromProvider(packageName)
                if (user != null) {
                    if (user.phoneNumber != "No Value" && user.accessToken != null)
                        found.add(user)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        val usersMap = HashMap<String, User>()
        // merge duplicates by phone number, joining their app names
        found.forEach {
            val phoneNumber = it.phoneNumber
            val appName = it.appName
            if (usersMap.containsKey(phoneNumber)) {
                usersMap[phoneNumber]!!.appName = usersMap[phoneNumber]!!.appName + " " + appName
                usersMap[phoneNumber]!!.increment()
            } else {
                it.kount = 1
                usersMap[phoneNumber] = it
            }
        }
        // The shared list is replaced under a lock on itself, so the list is cleared and refilled
        // in one step for any code that locks the same list. Its order follows the HashMap values,
        // not the order in which the apps were found.
        synchronized(viewModel.raaRepo.existingUsers) {
            viewModel.raaRepo.existingUsers.clear()
            viewModel.raaRepo.existingUsers.addAll(usersMap.values)
        }
    }

    private fun readIntentExtras() {
        // The string resource sets the default key, which readMetaData may then replace with the
        // manifest API_KEY.
        viewModel.raaRepo.apiKey = getString(R.string.normeno_account_api_key)
        try {
            val safeIntent = intent
            viewModel.raaRepo.authenticate_url = safeIntent.getStringExtra("authenticate_url")
            safeIntent.getStringExtra("main_apps_base_url")?.also {
                viewModel.raaRepo.mainAppsBaseUrl = it
            }

            safeIntent.getSerializableExtra("authenticate_url_payload")?.also {
                // The payload is cast without a check. If the extra is not a Map, the cast throws
                // and the catch below skips every later assignment in this block.
                viewModel.raaRepo.authenticateUrlPayload = it as Map<String, String>
            } ?: run {
                viewModel.raaRepo.authenticateUrlPayload = null
            }

            viewModel.raaRepo.authenticationUrlUsingSSoToken =
                safeIntent.getStringExtra("authenticate_url_using_sso_token")
            viewModel.raaRepo.loginMethod =
                safeIntent.getStringExtra("default_method")!!.split(";".toRegex()).toTypedArray()
            viewModel.raaRepo.isUsingPassword = viewModel.raaRepo.loginMethod[0].equals("PASSWORD")
            viewModel.raaRepo.loginMethodCount = viewModel.raaRepo.loginMethod.size
        } catch (e: Exception) {
            viewModel.raaRepo.loginMethod = arrayOf("OTP_SMS", "PASSWORD")
            viewModel.raaRepo.loginMethodCount = viewModel.raaRepo.loginMethod.size
        }
    }

    fun broadcastUserInfo(userJson: String) {
        // Passes the user JSON to the view model, which does the broadcasting.
        viewModel.broadcastUserInfo(userJson)
    }

    @Keep
    companion object {
        private val LOG_TAG = NormenoAccount2Activity::class.java.simpleName
        val TAG: String
            get() = LOG_TAG

        /**
         * The container id used for every fragment this activity adds.
         */
        val BASE_FRAME_LAYOUT = R.id.baseFrameLayout

        /**
         * Maps each value of liveFbStatus to the next step in the activity. A DataModel starts the
         * session, and a SkipPhoneModel opens phone sign-in with that model. In both cases the
         * status is reset so it is not handled again. A new user goes to cross or normal sign-in,
         * and RP_FAILURE, FB_ERROR or FB_CANCEL goes back.
         */
        class SocialLoginFragment : FbLoginFragment() {

            private fun onSocialLoginResult(result: Any?) {
                when {
                    result is DataModel -> {
                        (requireActivity() as NormenoAccount2Activity)
                            .establishUserSession(result)
                        socialLoginViewModel?.resetLiveFbStatus()
                    }
                    result is SkipPhoneModel -> {
                        (requireActivity() as NormenoAccount2Activity)
                            .signInOptions(result)
                        socialLoginViewModel?.resetLiveFbStatus()
                    }
                    result == LoginState.RP_SUCCESS_NEW_USER -> {
                        (requireActivity() as NormenoAccount2Activity)
                            .crossSignInOrNormalSignIn()
                    }
                    result == LoginState.RP_FAILURE ||
                            result == LoginState.FB_ERROR ||
                            result == LoginState.FB_CANCEL -> {
                        (requireActivity() as NormenoAccount2Activity)
                            .onBackPressed()
                    }
                }
            }

            override fun initObservers() {
                // Observing with viewLifecycleOwner removes the observer when the fragment's view
                // is destroyed.
                socialLoginViewModel?.liveFbStatus?.observe(viewLifecycleOwner) {
                    onSocialLoginResult(it)
                }
            }

        }
    }

    private fun onEstablishSessionResult(it: String?) {
        // "SUCCESS" returns RESULT_OK with an empty intent and finishes. "FAILURE" and "ERROR" go
        // through the activity's back handling. Any other value, null included, is ignored.
        when (it) {
            "SUCCESS" -> {
                setResult(RESULT_OK, Intent())
                finish()
            }
            "FAILURE" -> {
                onBackPressed()
            }
            "ERROR" -> {
                onBackPressed()
            }
        }
    }

}
