/*
 * Runs a phone-number OTP sign-in screen in two network steps. The first step sends the typed or
 * auto-filled code to the login-via-OTP endpoint. If it succeeds, the returned access token is
 * posted to the repository's authenticate URL to open a user session, and then the activity
 * finishes with RESULT_OK. The fields isNetworkCallEnqueued, accessToken and userInfo carry state
 * from one Retrofit callback to the next, and cancelRetrofit reads the flag. When the server
 * reports an invalid code, the pin is styled as an error until the user's next edit.
 */
package com.normeno.account.fragments

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Paint
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.Editable
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextWatcher
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.TextView
import android.widget.Toast
import androidx.annotation.Keep
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.FragmentResultListener
import androidx.lifecycle.ViewModelProvider
import com.facebook.AccessToken
import com.google.android.material.snackbar.BaseTransientBottomBar
import com.google.gson.JsonElement
import com.google.gson.JsonParser
import com.normeno.account.AttrResources
import com.normeno.account.AuthManager
import com.normeno.account.ColorResources
import com.normeno.account.DrawableResources
import com.normeno.account.IdRes
import com.normeno.account.LayoutResources
import app.resources.StringResources
import com.normeno.account.StyleRes
import com.normeno.account.activitykt.NormenoAccount2Activity
import com.normeno.account.model.DataModel
import com.normeno.account.ui.PinEditText
import com.normeno.account.ui.NormenoSuccessView
import account.login.SocialLoginViewModel
import account.login.SocialLoginViewModelFactory
import app.account.AccountUtils
import app.account.AppUtils
import api.ApiClient
import base.BaseFragment
import security.RsaCrypto
import app.account.KeyboardUtils
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import java.net.SocketTimeoutException
import java.util.TreeMap

/**
 * Must be created through getInstance and hosted by NormenoAccount2Activity. onCreateView casts
 * requireActivity() to that class, and initGui reads userPhoneNumber, which readArguments only
 * sets from the bundle.
 */
class OtpVerifyFragment2() : BaseFragment() {

    private var hasPassword: Boolean = false
    /**
     * Activity-scoped model from initViewModel. The only thing read from it here is googleIdToken,
     * which is attached to the OTP login request.
     */
    private var viewModel: SocialLoginViewModel? = null

    private lateinit var userPhoneNumber: String
    /**
     * Both calls are kept so cancelRetrofit can cancel whichever one is still pending.
     */
    private var verifyOtpCall: Call<DataModel>? = null
    private var establishSessionCall: Call<JsonElement>? = null
    private lateinit var fragmentRootView: View
    /**
     * Set to true just before each enqueue. It is cleared in the callbacks' failure lambdas, in
     * onOtpSuccessCallback and in cancelRetrofit.
     */
    private var isNetworkCallEnqueued: Boolean = false
    /**
     * Stays empty until the OTP login succeeds. After that it is both the session request argument
     * and the saved SSO token.
     */
    private var accessToken: String = ""
    /**
     * The paints and drawables are built once in loadThemeColors, and setPinError swaps between
     * the error and default pairs.
     */
    private lateinit var pinErrorPaint: Paint
    private lateinit var pinDefaultPaint: Paint
    private lateinit var pinErrorBackground: Drawable
    private lateinit var pinDefaultBackground: Drawable
    /**
     * pinErrorShown mirrors the last argument given to setPinError. pinErrorPending is set only
     * after an invalid-otp response, so the watcher clears the error at most once per failed
     * attempt.
     */
    private var pinErrorShown: Boolean = false
    private var pinErrorPending: Boolean = false
    lateinit var normenoAccount2Activity: NormenoAccount2Activity
    /**
     * Holds the session response body as a string. It is assigned before onOtpSuccessCallback runs
     * so the broadcast carries this value.
     */
    private var userInfo: String = ""

    /**
     * Passed to normenoSuccessView.onSuccess once the session call succeeds. It clears the busy
     * flag, broadcasts the session user info, and returns RESULT_OK with an empty Intent before
     * finishing the host.
     */
    val onOtpSuccessCallback = {
        isNetworkCallEnqueued = false
        // broadcast
        normenoAccount2Activity.broadcastUserInfo(userInfo)

        normenoAccount2Activity.setResult(Activity.RESULT_OK, Intent())
        normenoAccount2Activity.finish()
    }

    private val resendClickListener = View.OnClickListener {
        // Skipped while detached, because requireActivity() would throw. Otherwise it logs the
        // tap, closes the keyboard and hands ResendOtpFragment2 for the same number to
        // AccountUtils.initFragment in the activity's base frame.
        if (context != null && isAdded) {
            val map = TreeMap<String, Any>()
            map["action"] = "user_taps_not_receiving_otp"
            map["source"] = "Otp Verification Page"
            AuthManager.getInstance(requireActivity()).multiEventLogger("v2_onboard_verify_otp_page_tap_not_receiving_otp", map)
            // go to resend otp fragment
            val resendOtpFragment2 = ResendOtpFragment2.getInstance(userPhoneNumber)
            KeyboardUtils.forceCloseKeyboard(
                normenoAccount2Activity,
                fragmentRootView
            )
            AccountUtils.initFragment(
                normenoAccount2Activity.supportFragmentManager,
                NormenoAccount2Activity.BASE_FRAME_LAYOUT,
                resendOtpFragment2,
                ResendOtpFragment2.TAG
            )
        }
    }

    /**
     * The keyboard is closed and the tap is logged before validation, so a rejected tap is still
     * logged.
     */
    private val nextClickListener = View.OnClickListener { view ->
        KeyboardUtils.forceCloseKeyboard(
            normenoAccount2Activity,
            fragmentRootView
        )
        AuthManager.getInstance(requireActivity()).singleEventLogger(
            "v2_onboard_verify_otp_page_click_next",
            "action",
            "confirm_otp"
        )
        try {
            val text = pinEditText.text.toString()
            // toString() never yields null, so only an empty field reaches this toast. A
            // five-character entry such as 12345 fails the length check instead. If the checks
            // throw, the exception is printed and nextClickAction still runs.
            if (text.isNullOrEmpty()) {
                Toast.makeText(requireContext(), "Please enter an OTP.", Toast.LENGTH_SHORT).show()
                return@OnClickListener
            } else if (text.length != 6) {
                Toast.makeText(requireContext(), "OTP should have 6 digits.", Toast.LENGTH_SHORT)
                    .show()
                return@OnClickListener
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        nextClickAction()
    }

    /**
     * Second step, reached only from a successful OTP login. It posts accessToken to
     * authenticate_url and adds authenticateUrlPayload as a third argument only when the
     * repository holds one.
     */
    private fun requestUserSession() {
        establishSessionCall =
            if (normenoAccount2Activity.viewModel.raaRepo
                    .authenticateUrlPayload == null
            ) {
                ApiClient.getAPIService(AuthManager.getInstance(requireActivity()).getMainAppVersionCode())
                    .establishUserSession(
                        normenoAccount2Activity.viewModel.raaRepo.authenticate_url,
                        accessToken
                    )
            } else {
                ApiClient.getAPIService(AuthManager.getInstance(requireActivity()).getMainAppVersionCode())
                    .establishUserSession(
                        normenoAccount2Activity.viewModel.raaRepo.authenticate_url,
                        accessToken,
                        normenoAccount2Activity.viewModel.raaRepo
                            .authenticateUrlPayload
                    )
            }

        // Marked busy before enqueueing, so cancelRetrofit reports this call as in flight.
        isNetworkCallEnqueued = true
        establishSessionCall!!.enqueue(object : Callback<JsonElement> {
            override fun onFailure(
                call: Call<JsonElement>,
                t: Throwable
            ) {
                // The toast and the overlay reset are wrapped in a lambda passed to
                // normenoSuccessView.onFailure. A SocketTimeoutException gets the no-internet
                // text, and every other failure gets the generic one.
                normenoSuccessView.onFailure {
                    if (context != null && isAdded) {
                        if (t is SocketTimeoutException) {
                            // "Connection Timeout"
                            Toast.makeText(
                                context,
                                StringResources.normeno_account_no_internet,
                                Toast.LENGTH_SHORT
                            ).show()
                        } else {
                            Toast.makeText(
                                context,
                                StringResources.normeno_account_sth_went_wrong,
                                Toast.LENGTH_SHORT
                            )
                                .show()
                        }
                        isNetworkCallEnqueued = false
                        progressBackgroundView.visibility = View.GONE
                    }
                }
            }

            override fun onResponse(
                call: Call<JsonElement>,
                response: Response<JsonElement>?
            ) {
                // A late response is ignored once the fragment is detached, because
                // requireActivity() and the views would no longer be usable.
                if (context == null || !isAdded) {
                    return
                }
                if (response != null && response.isSuccessful) {
                    //success
                    val userInfo = "${response.body()}"
                    // the access token is the SSO session's token
                    AuthManager.getInstance(requireActivity()).savemSsoToken(accessToken)
                    // Written before onSuccess so that onOtpSuccessCallback broadcasts this
                    // response's body.
                    this@OtpVerifyFragment2.userInfo = userInfo
                    normenoSuccessView.onSuccess(onOtpSuccessCallback)
                } else {
                    //fail
                    normenoSuccessView.onFailure {
                        isNetworkCallEnqueued = false
                        progressBackgroundView.visibility = View.GONE
                    }
                }
            }
        })
    }

    /**
     * First step. A current Facebook token takes priority; otherwise a non-empty Google id token
     * from the view model is used; otherwise both social fields go as null. A user with both
     * tokens therefore sends the Facebook one.
     */
    private fun nextClickAction() {
        verifyOtpCall = null
        val otp = pinEditText.text.toString()

        var someSocialMediaToken: String? = null
        var someSocialMedia: String? = null
        // which path?

        // check if facebook login
        val accessToken = AccessToken.getCurrentAccessToken()
        if (accessToken != null) {
            someSocialMediaToken = accessToken.token
            someSocialMedia = "facebook"
        } else {
            // not facebook login
            val sessionToken = viewModel?.googleIdToken
            if ((sessionToken != null) && sessionToken.isNotEmpty()) {
                someSocialMediaToken = viewModel!!.googleIdToken
                someSocialMedia = "google"
            }
        }

        // Arguments are the phone number, the six-digit code from the field, the repository's
        // tokenToVerifyOtp, the constant 1, and the optional social token and its network name.
        verifyOtpCall = ApiClient.getAPIService(
            AuthManager.getInstance(requireActivity()).getMainAppVersionCode()
        ).postRequestForLoginViaOTP(
            userPhoneNumber,
            otp,
            normenoAccount2Activity.viewModel.raaRepo.tokenToVerifyOtp,
            1,
            someSocialMediaToken,
            someSocialMedia
        )
        // The overlay and loading state are shown before enqueueing, and each failure path hides
        // the overlay again.
        progressBackgroundView.visibility = View.VISIBLE
        normenoSuccessView.onLoading()
        isNetworkCallEnqueued = true
        verifyOtpCall?.enqueue(object : Callback<DataModel> {
            override fun onFailure(
                call: Call<DataModel>,
                t: Throwable
            ) {
                // A transport failure re-shows the resend link and gives a generic toast, but only
                // while the fragment is still attached.
                if (context != null && isAdded) {
                    normenoSuccessView.onFailure {
                        isNetworkCallEnqueued = false
                        if (context != null && isAdded) {
                            progressBackgroundView.visibility = View.GONE
                            showResendButton()
                            Toast.makeText(
                                context,
                                StringResources.normeno_account_sth_went_wrong, Toast.LENGTH_SHORT
                            ).show()
                        }
                    }
                }
            }

            override fun onResponse(
                call: Call<DataModel>,
                response: Response<DataModel>?
            ) {
                if (context == null || !isAdded) {
                    return
                }
                // On success the access token and has_pwd are stored, and the whole DataModel is
                // saved through AppUtils before the session step starts.
                if (response!!.isSuccessful && response.body() != null) {
                    // get access token
                    this@OtpVerifyFragment2.accessToken = response.body()!!.getAccess_token()
                    hasPassword = response.body()!!.isHas_pwd()
                    AppUtils.saveDataModel(
                        requireActivity().application,
                        response.body()!!
                    )
                    // Logging errors are caught so they cannot stop requestUserSession from
                    // running.
                    try {
                        AuthManager.getInstance(context).singleEventLogger(
                            "v2_onboard_verify_otp_page_otp_valid",
                            "is_otp_valid",
                            "yes"
                        )
                        AuthManager.getInstance(context).singleEventLogger(
                            "v2_onboard_verify_otp_page_otp_result",
                            "is_otp_valid",
                            "yes"
                        )
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                    requestUserSession()
                } else {
                    // Wrong-code analytics are logged first; the failure handling below runs
                    // whatever the logger does.
                    try {
                        AuthManager.getInstance(context).singleEventLogger(
                            "v2_onboard_verify_otp_page_wrong_otp",
                            "is_otp_valid",
                            "no"
                        )
                        AuthManager.getInstance(context).singleEventLogger(
                            "v2_onboard_verify_otp_page_otp_result",
                            "is_otp_valid",
                            "no"
                        )
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                    var errorMessage: String? = null
                    if (response.errorBody() != null) {
                        // parse response into json
                        val parser = JsonParser()
                        try {
                            errorMessage = parser.parse(response.errorBody()!!.string()).asString
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                        // check errorMessage
                        if (context != null) {
                            // Only the exact invalid-otp message styles the pin as an error. Any
                            // other parsed message shows nothing extra.
                            if ((errorMessage != null) && (errorMessage == "invalid-otp")) {
                                setPinError(true)
                                // Set after setPinError, whose two setText calls fire
                                // pinTextWatcher. With the flag still false during those calls,
                                // the watcher cannot clear the error straight away.
                                pinErrorPending =
                                    true // the next text change removes the error
                            }
                        }
                    } else {
                        // A response with no error body gets a generic toast instead.
                        AccountUtils.showToast(
                            requireActivity(),
                            resources.getString(StringResources.normeno_account_sth_went_wrong)
                        )
                    }


                    // Whatever the error, the overlay is hidden and the resend link is shown again
                    // inside the failure lambda.
                    normenoSuccessView.onFailure {
                        isNetworkCallEnqueued = false
                        if (context != null && isAdded) {
                            progressBackgroundView.visibility = View.GONE
                        }
                        showResendButton()
                    }
                }
            }
        })
    }

    /**
     * Returns whether a call was marked in flight before this call. Both stored calls are
     * cancelled when present, and the flag is cleared.
     */
    override fun cancelRetrofit(): Boolean {
        val ret = isNetworkCallEnqueued
        try {
            if (establishSessionCall != null) {
                establishSessionCall!!.cancel()
            }
            if (verifyOtpCall != null) {
                verifyOtpCall!!.cancel()
            }
            isNetworkCallEnqueued = false
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
        return ret
    }


    @Keep
    companion object {
        /**
         * Tag for this fragment, taken from its simple class name.
         */
        val TAG = OtpVerifyFragment2::class.java.simpleName

        private const val PHONE_NUMBER_KEY = "PHONE_NUMBER"

        /**
         * The number is stored under PHONE_NUMBER_KEY, which is the key readArguments looks up.
         */
        fun getInstance(somePhoneNumber: String): OtpVerifyFragment2 {
            val fragment = OtpVerifyFragment2()
            val bundle = Bundle()
            bundle.putString(
                PHONE_NUMBER_KEY,
                somePhoneNumber
            )
            fragment.arguments = bundle
            return fragment
        }
    }

    private val pinTextWatcher: TextWatcher = object : TextWatcher {
        // Fires on every change, including the programmatic setText calls in setPinError,
        // setOtpOnPinEditText and the clear result, so each of those also logs an enter_otp event.
        override fun afterTextChanged(editable: Editable) {
            try {
                AuthManager
                    .getInstance(context)
                    .singleEventLogger(
                        "v2_onboard_verify_otp_page_enter_otp",
                        "action", "user_enters_otp"
                    )
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        override fun beforeTextChanged(
            charSequence: CharSequence,
            i: Int,
            i1: Int,
            i2: Int
        ) {
        }

        override fun onTextChanged(
            charSequence: CharSequence,
            i: Int,
            i1: Int,
            i2: Int
        ) {
            try {
                // Both flags must hold, so only the first edit after an invalid-otp response
                // restores the default style.
                if (pinErrorPending && pinErrorShown) {
                    // the user edits the pin(otp) after an invalid otp, so remove the error
                    pinErrorPending = false
                    setPinError(false)
                    // keep the focus on pinEditText so it captures the typed pin(otp) numbers
                    pinEditText.requestFocus()
                }
            } catch (e: java.lang.Exception) {
                // ignored
            }
        }
    }

    /**
     * The current text is captured first, then cleared and written back, so the field ends with
     * the same digits under the new style. errorTextView is only written when error is true;
     * clearing the error leaves its text as it was.
     */
    private fun setPinError(
        error: Boolean
    ) {
        val text = pinEditText.text.toString()
        pinEditText.setPinEditTextError(error)
        if (error) {
            errorTextView.text = normenoAccount2Activity.resources
                .getString(StringResources.normeno_account_invalid_error_subtitle)
            pinEditText.setPaint(pinErrorPaint)
            pinEditText.setPinBackground(pinErrorBackground)
        } else {
            pinEditText.setPaint(pinDefaultPaint)
            pinEditText.setPinBackground(pinDefaultBackground)
        }
        pinEditText.setText("")
        pinEditText.setText(text)
        // Updated last, so during the two setText calls above pinErrorShown still holds the
        // previous state.
        pinErrorShown = error
    }

    private lateinit var pinEditText: PinEditText
    private lateinit var resendTextView: TextView
    private lateinit var nextButton: View
    private lateinit var showSnackbar: View
    private lateinit var otpVerifyTitle: TextView
    private lateinit var progressBackgroundView: View
    private lateinit var normenoSuccessView: NormenoSuccessView
    /**
     * Theme colours read in loadThemeColors. The two Paint objects are built from them.
     */
    private var pinDefaultColor: Int = 0
    private var pinErrorColor: Int = 0
    private lateinit var errorTextView: TextView

    /**
     * Only valid after onCreateView has inflated fragmentRootView.
     */
    private fun findView(id: Int): View {
        return fragmentRootView.findViewById(id)
    }

    private fun readArguments() {
        if (arguments != null) {
            // Falls back to an empty number when the key is missing from a non-null bundle.
            userPhoneNumber = requireArguments().getString(PHONE_NUMBER_KEY, "")
        }
    }

    /**
     * Builds the resend link as the phone number, coloured with the main text colour across its
     * full length, then a blank line, then the contact-us text. Tapping anywhere in that block
     * opens the resend screen.
     */
    private fun initGui() {
        normenoSuccessView = findView(IdRes.normenoSuccessView) as NormenoSuccessView
        progressBackgroundView = findView(IdRes.progressBackgroundView)
        showSnackbar = findView(IdRes.showSnackbar)
        pinEditText = findView(IdRes.pinEditText) as PinEditText
        pinEditText.addTextChangedListener(pinTextWatcher)
        resendTextView = findView(IdRes.resend) as TextView
        nextButton = findView(IdRes.next)
        val spannableString6: Spannable = SpannableStringBuilder(userPhoneNumber)
        val colorBlack: Int = ResourcesCompat.getColor(
            normenoAccount2Activity.resources,
            ColorResources.normenoAccountMainTextColorLight, null
        )
        spannableString6.setSpan(
            ForegroundColorSpan(colorBlack),
            0,
            userPhoneNumber.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        val resendText: Spannable = SpannableStringBuilder(
            normenoAccount2Activity.resources.getString(
                StringResources.normeno_account_contact_us_title
            )
        )
        val stringBuilder = SpannableStringBuilder()
        stringBuilder.append(spannableString6)
            .append("\n\n")
            .append(resendText)
        resendTextView.text = stringBuilder
        resendTextView.setOnClickListener(resendClickListener)
        nextButton.setOnClickListener(nextClickListener)
        (nextButton as TextView).setText(StringResources.normeno_account_verify)

        // canInputOtp picks one of two modes. When true, the field is editable, the caninputotp
        // title is shown and the snackbar view is hidden. When false, the field is disabled, the
        // verify title is shown and a tappable snackbar view appears, and codes arriving through
        // setOtpOnPinEditText are then submitted automatically.
        pinEditText.setEnabled((normenoAccount2Activity.viewModel.raaRepo.canInputOtp))

        errorTextView = findView(IdRes.errorTextView) as TextView
        errorTextView.text = ""
        if (!normenoAccount2Activity.viewModel.raaRepo.canInputOtp) {
            otpVerifyTitle = findView(IdRes.title) as TextView
            otpVerifyTitle.text =
                requireActivity().resources
                    .getString(StringResources.normeno_account_otp_verify_title)
            showSnackbar.visibility = View.VISIBLE
            showSnackbar.setOnClickListener { view ->
                onSnackbarClick(
                    this,
                    view
                )
            }
        } else {
            otpVerifyTitle = findView(IdRes.title) as TextView
            otpVerifyTitle.text =
                requireActivity().resources
                    .getString(StringResources.normeno_account_caninputotp_title)
            showSnackbar.visibility = View.GONE
        }
        // Focuses the pin and forces the soft keyboard open so typing can start immediately.
        pinEditText.requestFocus()
        val imm: InputMethodManager =
            normenoAccount2Activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.toggleSoftInput(
            InputMethodManager.SHOW_FORCED,
            0
        )
    }

    /**
     * The fragment argument is always this instance. A tap shows the verify hint text in a centred
     * snackbar over the root view.
     */
    private fun onSnackbarClick(otpVerifyFragment2: OtpVerifyFragment2, view: View) {
        val msg: String = otpVerifyFragment2.requireActivity().resources.getString(
            StringResources.normeno_account_otp_verify_snack
        )
        AppUtils.snackBarCenter(fragmentRootView, msg, BaseTransientBottomBar.LENGTH_SHORT)
    }

    @SuppressLint("ResourceType")
    private fun loadThemeColors() {
        //--- Custom Theme Start ----------------------------------------
        val attrs = intArrayOf(
            AttrResources.normenoAccountDefaultPinEditTextColor,
            AttrResources.normenoAccountDefaultPinEditTextColorError
        )
        // The attrs order fixes the indices: 0 is the default pin colour and 1 is the error
        // colour. Each falls back to the matching colour resource when the theme does not define
        // it, and the TypedArray is recycled once both are read.
        val ta = requireActivity().obtainStyledAttributes(
            StyleRes.AccountKitTheme_Default,
            attrs
        )
        pinDefaultColor = ta.getColor(
            0,
            ContextCompat.getColor(
                requireActivity(),
                ColorResources.normenoAccountDefaultPinEditTextColor
            )
        )
        pinErrorColor = ta.getColor(
            1,
            ContextCompat.getColor(
                requireActivity(),
                ColorResources.normenoAccountDefaultPinEditTextColorError
            )
        )
        ta.recycle()
        pinErrorPaint = Paint()
        pinErrorPaint.color = pinErrorColor
        pinDefaultPaint = Paint()
        pinDefaultPaint.color = pinDefaultColor
        // The !! makes a missing drawable fail here during onCreateView rather than later in
        // setPinError.
        pinDefaultBackground = ResourcesCompat.getDrawable(
            requireActivity().resources,
            DrawableResources.normeno_account_pin_edit_cursor, null
        )!!
        pinErrorBackground = ResourcesCompat.getDrawable(
            requireActivity().resources,
            DrawableResources.normeno_account_edit_text_error, null
        )!!
    }

    /**
     * Replaces the activity's action bar with this layout's toolbar, with an empty title and a
     * custom back arrow. The home tap is handled in onOptionsItemSelected.
     */
    private fun setupToolbar() {
        setHasOptionsMenu(true)
        // set header
        val mToolbar: Toolbar = fragmentRootView.findViewById(IdRes.main_toolbar)
        mToolbar.title = ""
        normenoAccount2Activity.setSupportActionBar(mToolbar)
        normenoAccount2Activity.getSupportActionBar()?.setDisplayHomeAsUpEnabled(true)
        normenoAccount2Activity.getSupportActionBar()?.show()
        val upArrow = ResourcesCompat.getDrawable(
            resources,
            DrawableResources.normeno_account_toolbar_arrow_back,
            null
        )
        normenoAccount2Activity.getSupportActionBar()?.setHomeAsUpIndicator(upArrow)
    }

    private fun initViewModel() {
        val socialLoginViewModelFactory = SocialLoginViewModelFactory(
            (requireActivity() as NormenoAccount2Activity).application,
            (requireActivity() as NormenoAccount2Activity).viewModel.raaRepo
                .mainAppsBaseUrl
        )
        // Scoped to the activity, so other fragments of the same activity that request this class
        // get the same instance.
        val modelProvider =
            ViewModelProvider(requireActivity(), socialLoginViewModelFactory)
        viewModel = modelProvider[SocialLoginViewModel::class.java]
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
    }

    /**
     * Order matters here. normenoAccount2Activity is assigned before the steps that use it, and
     * readArguments runs before initGui, which reads userPhoneNumber. The page-view event is
     * logged last.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        fragmentRootView = inflater.inflate(
            LayoutResources.normeno_account_otp_verify_fragment2, container, false
        )
        fragmentRootView.setOnClickListener { view: View -> onRootClick(view) }
        normenoAccount2Activity = requireActivity() as NormenoAccount2Activity
        loadThemeColors()
        readArguments()
        initViewModel()
        initGui()
        setupToolbar()
        val map = TreeMap<String, Any>()
        map["action"] = "open_Otp_Verification_Page"
        map["source"] = "Otp Verification Page"
        AuthManager.getInstance(requireContext()).multiEventLogger(
            "v2_onboard_verify_otp_page_view",
            map
        )
        return fragmentRootView
    }

    /**
     * Entry point for a code taken from a message. It is ignored until the view exists. After
     * filling the field, it submits automatically after 800 ms, but only when manual input is
     * disabled, and it rechecks that the fragment is still attached when the delay ends.
     */
    fun setOtpOnPinEditText(otpFromMessage: String?) {
        if (::pinEditText.isInitialized) {
            pinEditText.setText(otpFromMessage)
            if (!normenoAccount2Activity.viewModel.raaRepo.canInputOtp) {
                Handler(
                    Looper.getMainLooper()
                ).postDelayed(
                    {
                        if (context != null && isAdded) {
                            validateOtpAndSubmit(
                                otpFromMessage, this@OtpVerifyFragment2
                            )
                        }
                    }, 800
                )
            }
        }
    }

    // if otp is ok then go for next step
    private fun validateOtpAndSubmit(otpFromMessage: String?, otpVerifyFragment2: OtpVerifyFragment2) {
        // Applies the same empty and six-digit checks as the Next button, but to the passed
        // string; for example, 1234 gets a toast and sends no request. nextClickAction then reads
        // the field, which setOtpOnPinEditText has already set to this same value.
        try {
            if (otpFromMessage.isNullOrEmpty()) {
                Toast.makeText(otpVerifyFragment2.requireContext(), "Please enter an OTP.", Toast.LENGTH_SHORT).show()
                return
            } else if (otpFromMessage.length != 6) {
                Toast.makeText(otpVerifyFragment2.requireContext(), "OTP should have 6 digits.", Toast.LENGTH_SHORT)
                    .show()
                return
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        otpVerifyFragment2.nextClickAction()
    }

    private fun onRootClick(view: View) {}

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            // The toolbar arrow closes the keyboard and goes back. The superclass result is still
            // returned for every item.
            android.R.id.home -> {
                KeyboardUtils.forceCloseKeyboard(normenoAccount2Activity, fragmentRootView)
                requireActivity().onBackPressed()
            }
        }
        return super.onOptionsItemSelected(item)
    }

    private fun showResendButton() {
        // Re-attaches the resend listener and makes sure the link is visible after a failed
        // attempt.
        resendTextView.setOnClickListener(resendClickListener)
        resendTextView.setVisibility(View.VISIBLE)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // receiving data
        parentFragmentManager.setFragmentResultListener(
            ResendOtpFragment2.REQUEST_KEY,
            this,
            FragmentResultListener { requestKey, result ->
                val data: String? = result.getString(ResendOtpFragment2.BUNDLE_KEY)
                val map = TreeMap<String, Any>()
                map["action"] = "clear_otp"
                map["source"] = "Otp Verification Page"
                if (data.equals(
                        ResendOtpFragment2.CLEAR
                    )
                ) {
                    AuthManager.getInstance(requireActivity()).multiEventLogger(
                        "v2_onboard_verify_otp_page_clear_otp",
                        map
                    )
                    pinEditText.setText("")
                }
            }
        )
    }

}
