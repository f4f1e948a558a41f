/*
 * Holds mutable fields for an OTP login flow. They cover timer and SMS-receiver bookkeeping,
 * request and verify tokens with a usage counter, authentication URLs and payload, and display
 * defaults such as base URL, logo and app name. The request signer is built from the callback's
 * Application at construction, and the Handler is bound to the main looper.
 */
package accountstate

import android.os.CountDownTimer
import android.os.Handler
import android.os.Looper
import com.normeno.account.DrawableResources
import com.normeno.account.Interfaces.RepositoryCallBack
import com.normeno.account.OTPSMSBroadcastReceiver
import security.RequestSigner
import com.normeno.account.model.User

/**
 * A state of the otp login ui
 */
class OtpLoginState(private val repoCallBack: RepositoryCallBack) {

    companion object

    var timeRunning = false
    var socialMedia: String? = null
    var authenticate_url: String? = null
    var authenticateUrlPayload: Map<String, String>? = null
    var authenticationUrlUsingSSoToken: String? = null
    var loginMethodCount = 0
    var smsReceiver: OTPSMSBroadcastReceiver? = null
    var isSmsReceiverIsRegistered = false
    var countDownTimer: CountDownTimer? = null
    var tokenToRequestOtp: String? = null
    var tokenToRequestOtpUsageCount = 0
    var tokenToVerifyOtp: String? = null
    val mHandler = Handler(Looper.getMainLooper())
    val existingUsers = ArrayList<User>()

    var mainAppsBaseUrl: String = "https://accounts.example/api/"
    /**
     * loginMethod starts as a one-element array holding an empty string, so its size is 1, not 0.
     */
    var loginMethod: Array<String> = arrayOf("")
    var apiKey: String? = ""
    var isUsingPassword = true
    var appLogo = DrawableResources.normeno_account_ic_normeno_logo
    var appName = "Example App"
    /**
     * remainingTimeMillis starts at -1L, while timeStampMillis is a String that starts empty.
     */
    var remainingTimeMillis = -1L
    var timeStampMillis = ""
    var tempPhoneNumber = ""
    var canInputOtp = true
    val androidSignHashUtils = RequestSigner(repoCallBack.application)
}
