/*
 * A fragment screen for a user who has not received an OTP. It offers four actions: resend the
 * code, go back to verify the phone number, check the inbox, or contact support. When the view is
 * created it reads the phone number argument, binds the views and the toolbar, then either enables
 * resend or starts a countdown from the remaining time stored in the hosting activity's repo. A
 * resend posts a Retrofit request and updates the token fields in that shared repo. On success it
 * sends CLEAR to the parent fragment manager and pops itself off the back stack. cancelRetrofit
 * lets callers cancel the pending call and learn whether one was running.
 */
package com.normeno.account.fragments

import android.os.Bundle
import android.os.CountDownTimer
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.Toast
import androidx.annotation.Keep
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.res.ResourcesCompat
import com.normeno.account.AuthManager
import com.normeno.account.ColorResources
import com.normeno.account.DrawableResources
import com.normeno.account.IdRes
import com.normeno.account.LayoutResources
import app.resources.StringResources
import com.normeno.account.activitykt.NormenoAccount2Activity
import com.normeno.account.model.RequestOtpResponse
import com.normeno.account.ui.NormenoSuccessView
import api.ApiClient
import base.BaseFragment
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import app.account.AccountUtils
import java.net.SocketTimeoutException
import java.util.TreeMap

class ResendOtpFragment2 : BaseFragment() {
    /**
     * Created at most once, in waitingForSms, and cancelled in onDestroyView so no tick touches
     * destroyed views.
     */
    private var countDownTimer: CountDownTimer? = null
    /**
     * -1 means no countdown. The value is copied from the repo in onViewCreated, and onFinish sets
     * it back to -1.
     */
    private var remainingTimeMillis = -1L
    /**
     * Resolved in onCreateView and used to colour the seconds suffix of the resend label.
     */
    private var accentColor = 0
    /**
     * Prefix of the countdown label. It must be built in onCreateView before setTimeOrEnableResend
     * first runs.
     */
    lateinit var spannableResend: SpannableStringBuilder

    /**
     * Posts BUNDLE_KEY = CLEAR under REQUEST_KEY to the parent fragment manager, but only while
     * the fragment is attached. Any exception from setting the result is printed rather than
     * rethrown.
     */
    private val clearResultCallback: () -> Unit = {
        val bundle = Bundle().also { bndl ->
            bndl.putString(BUNDLE_KEY, CLEAR)
        }
        if (context != null && isAdded) {
            try {
                parentFragmentManager.setFragmentResult(REQUEST_KEY, bundle)
            } catch (stateEx: IllegalStateException) {
                stateEx.printStackTrace()
            } catch (ex: Exception) {
                ex.printStackTrace()
            }
        }
    }

    /**
     * Logs the tap, then pops two entries from the activity's back stack, so it leaves this screen
     * and the one below it.
     */
    private val verifyClickListener = object : View.OnClickListener {
        override fun onClick(v: View?) {
            val params = TreeMap<String, Any>()
            params["action"] = "verify_phone_number"
            params["source"] = "resend_otp_page_verify_phone_number_button"
            AuthManager.getInstance(requireContext()).multiEventLogger.invoke("v2_onboard_resend_otp_page_tap_verify_phone_number", params)

            // The cast throws ClassCastException if the fragment is hosted by any other activity.
            val raa2Activity = requireActivity() as NormenoAccount2Activity
            with(raa2Activity.supportFragmentManager) {
                popBackStack()
                popBackStack()
            }
        }
    }

    /**
     * Assigned in onCreateView before initGui, which relies on it through the click handlers and
     * the success callback.
     */
    private lateinit var activity: NormenoAccount2Activity
    private lateinit var rootView: View
    private lateinit var verifyPhoneLayout: ConstraintLayout
    private lateinit var checkInboxLayout: ConstraintLayout
    private lateinit var stillNoOtpLayout: ConstraintLayout
    private lateinit var resendView: TextView
    /**
     * Overlay that is visible while a resend request runs and hidden on every completion path.
     */
    internal lateinit var progressBackgroundView: View
    private lateinit var successView: NormenoSuccessView
    private lateinit var resendOtpSuccessCallback: () -> Unit
    private lateinit var noOtpPhoneNumberView: TextView
    /**
     * Stays empty when no argument was passed. In that case initGui leaves the layout's own text
     * in place.
     */
    private var phoneNumber: String = ""

    /**
     * Expects rootView to be inflated and phoneNumber to be read already, which is the order
     * onCreateView follows.
     */
    private fun initGui() {
        progressBackgroundView = findChildView(IdRes.progressBackgroundView)
        successView = findChildView(IdRes.normenoSuccessView)
        verifyPhoneLayout = findChildView(IdRes.verifyPhoneNumber)
        verifyPhoneLayout.setOnClickListener(verifyClickListener)
        checkInboxLayout = findChildView(IdRes.checkYourInbox)
        stillNoOtpLayout = findChildView(IdRes.stillNotReceivingOtp)
        stillNoOtpLayout.setOnClickListener { onContactUsClicked(it) }
        checkInboxLayout.setOnClickListener { onCheckInboxClicked(it) }
        resendView = findChildView(IdRes.next)
        resendView.setText(StringResources.normeno_account_resend_otp)
        noOtpPhoneNumberView = findChildView(IdRes.tvNoOtpPhoneNumber)
        if (phoneNumber.isNotEmpty()) {
            noOtpPhoneNumberView.text = phoneNumber
        }
        // Runs after a successful resend. It clears the in-flight flag, hides the overlay, tells
        // the parent to clear, then pops this fragment if it is still attached.
        resendOtpSuccessCallback = {
            requestInFlight = false
            resetProgress()
            clearResultCallback()
            if (context != null && isAdded) {
                activity.supportFragmentManager.popBackStack()
            }
        }
        resendView.setOnClickListener { onResendClicked(it) }
    }

    /**
     * The view type is inferred from the target field, so a mismatched id fails at the point of
     * assignment.
     */
    private fun <T : View> findChildView(id: Int): T = rootView.findViewById(id)

    private fun readPhoneNumberArgument() {
        if (arguments != null) {
            // Falls back to "" when the key is absent from the arguments.
            phoneNumber = requireArguments().getString(PHONE_NUMBER, "")
        }
    }

    private fun onRootClicked(view: View) {
    }

    private fun onContactUsClicked(view: View) {
        val params = TreeMap<String, Any>()
        params["action"] = "user_taps_on_contact_us"
        params["source"] = "resend_otp_page_still_no_otp_button"
        AuthManager.getInstance(requireContext()).multiEventLogger.invoke("v2_onboard_resend_otp_page_tap_contact_us", params)

        // Passes this fragment's TAG along with the phone number to the contact fragment.
        val contactFragment = ContactUsFragment.getInstance(phoneNumber, TAG)
        AccountUtils.initFragment(activity.supportFragmentManager, NormenoAccount2Activity.BASE_FRAME_LAYOUT, contactFragment, ContactUsFragment.TAG)
    }

    private fun onCheckInboxClicked(view: View) {
        val params = TreeMap<String, Any>()
        params["action"] = "check_inbox"
        params["source"] = "resend_otp_page_check_inbox_button"
        AuthManager.getInstance(requireContext()).multiEventLogger.invoke("v2_onboard_resend_otp_page_tap_check_inbox", params)

        // The result is posted before the back press so the parent's listener sees CLEAR when this
        // screen closes.
        clearResultCallback()
        activity.onBackPressed()
    }

    private fun onResendClicked(view: View) {
        val params = TreeMap<String, Any>()
        params["action"] = "resend_otp"
        params["source"] = "resend_otp_page_resend_button"
        AuthManager.getInstance(requireContext()).multiEventLogger.invoke("v2_onboard_resend_otp_page_tap_resend_otp", params)

        // The overlay and loading state are shown first; the failure lambdas and the success
        // callback hide them again.
        progressBackgroundView.visibility = View.VISIBLE
        successView.onLoading()

        // A token is generated only when the repo has none. The call below reads the token,
        // timestamp and apiKey straight from the repo.
        if (activity.viewModel.raaRepo.tokenToRequestOtp == null) {
            activity.generateTokenToRequestOtp(phoneNumber)
        }

        pendingOtpRequest = ApiClient.getAPIService(AuthManager.getInstance(requireActivity()).mainAppVersionCode).postRequestForOTP(
            phoneNumber,
            activity.viewModel.raaRepo.timeStampMillis,
            activity.viewModel.raaRepo.tokenToRequestOtp,
            activity.viewModel.raaRepo.apiKey,
            false,
        )
        // Set after the call is built so cancelRetrofit can report that a request is pending.
        requestInFlight = true

        // The field was assigned just above, so it is non-null here.
        pendingOtpRequest!!.enqueue(object : Callback<RequestOtpResponse> {
            override fun onFailure(call: Call<RequestOtpResponse>, t: Throwable) {
                // Cleared before the attachment check, so the flag resets even if the fragment has
                // gone.
                requestInFlight = false

                if (context != null && isAdded) {
                    successView.onFailure {
                        if (context != null && isAdded) {
                            progressBackgroundView.visibility = View.GONE
                            // A timeout shows the no-internet message; any other throwable shows
                            // the generic error.
                            if (t is SocketTimeoutException) {
                                Toast.makeText(context, StringResources.normeno_account_no_internet, Toast.LENGTH_SHORT).show()
                            } else {
                                Toast.makeText(context, StringResources.normeno_account_sth_went_wrong, Toast.LENGTH_SHORT).show()
                            }
                        }
                    }
                }
            }

            override fun onResponse(call: Call<RequestOtpResponse>, response: Response<RequestOtpResponse>) {
                if (context != null && isAdded) {
                    if (response.isSuccessful) {
                        // A missing body counts as false.
                        val canInputOtp = response.body()?.canInputOtp ?: false
                        activity.viewModel.raaRepo.canInputOtp = canInputOtp

                        // The token that was just used to request the OTP becomes the token for
                        // verifying it.
                        activity.viewModel.raaRepo.tokenToVerifyOtp = activity.viewModel.raaRepo.tokenToRequestOtp
                        activity.incrementTokenToRequestOtpUsageCount()
                        // A token is used for at most two requests. Example: the first resend
                        // makes the count 1 and the token is kept; the second makes it 2, so the
                        // token, timestamp and count are cleared and the next resend generates a
                        // new token.
                        if (activity.viewModel.raaRepo.tokenToRequestOtpUsageCount == 2) {
                            activity.viewModel.raaRepo.tokenToRequestOtp = null
                            activity.viewModel.raaRepo.timeStampMillis = ""
                            activity.viewModel.raaRepo.tokenToRequestOtpUsageCount = 0
                        }
                        activity.waitingForSms()

                        successView.onSuccess(resendOtpSuccessCallback)
                    } else {
                        // For a non-2xx response the in-flight flag and the overlay are reset only
                        // inside this failure lambda.
                        successView.onFailure {
                            requestInFlight = false
                            progressBackgroundView.visibility = View.GONE
                        }
                    }
                }
            }
        })
    }

    private fun resetProgress() {
        progressBackgroundView.visibility = View.GONE
        successView.onReset()
    }

    /**
     * Holds the most recent call; each resend replaces it.
     */
    private var pendingOtpRequest: Call<RequestOtpResponse>? = null

    internal var requestInFlight = false

    /**
     * Returns whether a request was in flight before cancelling. The local copy is taken first
     * because the field is cleared afterwards. Example: flag true → the call is cancelled, the
     * field becomes false, and true is returned.
     */
    override fun cancelRetrofit(): Boolean {
        val requestInFlight = requestInFlight
        try {
            pendingOtpRequest?.cancel()
            this.requestInFlight = false
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
        return requestInFlight
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        // attachToRoot is false because the fragment manager attaches the returned view itself.
        rootView = inflater.inflate(LayoutResources.normeno_account_resend_otp_fragment2, container, false)
        rootView.setOnClickListener { onRootClicked(it) }
        activity = requireActivity() as NormenoAccount2Activity
        accentColor = ResourcesCompat.getColor(requireContext().resources, ColorResources.ridmikAccountBlack0E0E2C, null)
        spannableResend = SpannableStringBuilder(requireContext().resources.getString(StringResources.normeno_account_resend_otp))

        // The argument must be read before initGui so the phone number label can be filled.
        readPhoneNumberArgument()
        initGui()
        setupToolbar()

        val params = TreeMap<String, Any>()
        params["action"] = "open_the_view"
        params["source"] = "resend_otp_page"
        AuthManager.getInstance(requireContext()).multiEventLogger.invoke("v2_onboard_resend_otp_page_view", params)

        return rootView
    }

    /**
     * The back tap is logged and handled, but the super result is still returned.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                val params = TreeMap<String, Any>()
                params["action"] = "tap_back_arrow"
                params["source"] = "toolbar_back_arrow"
                AuthManager.getInstance(requireContext()).multiEventLogger.invoke("v2_onboard_resend_otp_page_tap_toolbar_back", params)

                requireActivity().onBackPressed()
            }
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        remainingTimeMillis = (requireActivity() as NormenoAccount2Activity).viewModel.raaRepo.remainingTimeMillis
        // With no stored countdown, resend is enabled at once; otherwise the timer resumes from
        // the stored remaining time.
        if (remainingTimeMillis == -1L) {
            setTimeOrEnableResend(0, true)
        } else {
            waitingForSms()
        }
    }

    override fun onDestroyView() {
        countDownTimer?.cancel()
        super.onDestroyView()
    }

    private fun setupToolbar() {
        // Required for this fragment to receive onOptionsItemSelected for the home arrow.
        setHasOptionsMenu(true)
        val toolbar = rootView.findViewById<View>(IdRes.main_toolbar) as Toolbar
        toolbar.title = ""
        val activity = requireActivity() as NormenoAccount2Activity
        activity.setSupportActionBar(toolbar)
        activity.supportActionBar?.setDisplayHomeAsUpEnabled(true)
        activity.supportActionBar?.show()

        // Set navigation icon (arrow back) drawable
        val drawable = ResourcesCompat.getDrawable(resources, DrawableResources.normeno_account_toolbar_arrow_back, null)
        activity.supportActionBar?.setHomeAsUpIndicator(drawable)
    }

    /**
     * When enabled, it shows the plain resend text and the contact-us option. Otherwise it hides
     * contact-us and shows the prefix plus the whole seconds left, e.g. 12950 ms → " (12 s)". The
     * parameter shadows the field of the same name.
     */
    fun setTimeOrEnableResend(remainingTimeMillis: Long, enabled: Boolean) {
        resendView.isEnabled = enabled
        if (enabled) {
            stillNoOtpLayout.visibility = View.VISIBLE
            resendView.isEnabled = true
            if (context != null) {
                resendView.text = requireContext().resources.getString(StringResources.normeno_account_resend_otp)
            }
        } else {
            stillNoOtpLayout.visibility = View.GONE
            resendView.isEnabled = false
            val text = " (${remainingTimeMillis / 1000} s)"
            val textSpannableString = SpannableStringBuilder(text)
            textSpannableString.setSpan(ForegroundColorSpan(accentColor), 0, text.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)

            val spannableStringBuilder = SpannableStringBuilder()
            spannableStringBuilder.append(spannableResend).append(textSpannableString)
            resendView.text = spannableStringBuilder
        }
    }

    fun waitingForSms() {
        // The timer is built only on the first call, using the field's value at that moment. Later
        // calls reuse it with that same duration.
        synchronized(this) {
            if (countDownTimer == null) {
                // Ticks every 100 ms, so the seconds label refreshes several times per second.
                countDownTimer = object : CountDownTimer(remainingTimeMillis, 100) {
                    override fun onTick(millisUntilFinished: Long) {
                        setTimeOrEnableResend(millisUntilFinished, false)
                    }

                    override fun onFinish() {
                        // Only the fragment's field is reset here; the repo value is not changed.
                        remainingTimeMillis = -1L
                        setTimeOrEnableResend(0L, true)
                    }
                }
            }
        }

        // Cancelling before starting restarts the countdown from its full duration instead of
        // running two timers.
        countDownTimer?.cancel()
        countDownTimer?.start()
    }

    @Keep
    companion object {
        /**
         * Also serves as the prefix of REQUEST_KEY and BUNDLE_KEY, so those keys are unique to
         * this class.
         */
        val TAG: String = ResendOtpFragment2::class.java.simpleName
        val REQUEST_KEY = TAG + "RequestKey"
        val BUNDLE_KEY = TAG + "BundleKey"
        val CLEAR: String = "CLEAR"
        private val PHONE_NUMBER = "PHONE_NUMBER"

        /**
         * The number is stored in the arguments bundle, which the fragment manager restores when
         * it recreates the fragment.
         */
        fun getInstance(somePhoneNumber: String): ResendOtpFragment2 {
            val resendOtpFragment = ResendOtpFragment2()
            val bundle = Bundle()
            bundle.putString(PHONE_NUMBER, somePhoneNumber)
            resendOtpFragment.arguments = bundle
            return resendOtpFragment
        }
    }
}
