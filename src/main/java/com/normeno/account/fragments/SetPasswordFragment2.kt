/*
 * Lets the user choose a password or skip that step inside NormenoAccount2Activity. onCreateView
 * inflates the layout and wires two text watchers and two click listeners. The watchers only
 * update the strength and match labels, while the next button validates input and enqueues a
 * Retrofit setPassword call. PasswordSetCallback reports that call's outcome through
 * normenoSuccessView and progressBackgroundView. The skip path and the success callback end the
 * same way: they broadcast jsonStringFromOtp, set RESULT_OK with an empty Intent and finish the
 * activity.
 */
package com.normeno.account.fragments

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.annotation.Keep
import androidx.fragment.app.Fragment
import api.ApiClient
import com.normeno.account.AuthManager
import com.normeno.account.R
import com.normeno.account.activitykt.NormenoAccount2Activity
import com.normeno.account.ui.NormenoSuccessView
import app.account.AccountUtils

class SetPasswordFragment2 : Fragment() {

    /**
     * Set in onCreateView, and findView reads from it, so every view lookup must happen after
     * inflation.
     */
    private lateinit var fragmentRootView: View
    private lateinit var normenoAccount2Activity: NormenoAccount2Activity

    private lateinit var editTextSetPassword: EditText
    private lateinit var editTextConfirmPassword: EditText
    private lateinit var passwordStrength: TextView
    private lateinit var nextButton: View
    private lateinit var notNowButton: TextView
    private lateinit var skipView: View
    private lateinit var passwordSimilarity: TextView


    /**
     * It is not assigned in onCreateView, so it must be set before the next button is tapped or
     * PasswordSetCallback runs; reading it unassigned throws UninitializedPropertyAccessException.
     */
    lateinit var normenoSuccessView: NormenoSuccessView
    /**
     * Shown while the request runs and hidden again by HideProgressOnError. The same assignment
     * rule applies as for normenoSuccessView.
     */
    internal lateinit var progressBackgroundView: View

    /**
     * Searches only this fragment's inflated root, and an id absent from the layout makes the call
     * throw rather than return null, because the return type is non-null.
     */
    private fun findView(id: Int): View {
        return fragmentRootView.findViewById(id)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        fragmentRootView =
            inflater.inflate(R.layout.normeno_account_set_password_fragment2, container, false)
        // The handler is empty, but setting it makes the root clickable, so taps on blank areas
        // are consumed here and do not reach views behind the fragment.
        fragmentRootView.setOnClickListener { onRootClick(it) }

        // The host must be NormenoAccount2Activity, or this cast throws ClassCastException.
        normenoAccount2Activity = requireActivity() as NormenoAccount2Activity

        // Must come after the fragmentRootView assignment above, because every lookup in initGui
        // goes through findView.
        initGui()
        return fragmentRootView
    }

    /**
     * Passed to broadcastUserInfo on both exit paths, the skip listener and onSuccessCallback.
     */
    val jsonStringFromOtp = ""

    private fun onRootClick(view: View) {}

    /**
     * The casts assume the layout declares these ids as TextView or EditText; any other view type
     * throws ClassCastException here.
     */
    private fun initGui() {
        skipView = findView(R.id.tvSkipInSetPassword)
        passwordStrength = findView(R.id.passwordStrength) as TextView
        passwordSimilarity = findView(R.id.passwordSimilarity) as TextView
        nextButton = findView(R.id.next)
        notNowButton = findView(R.id.someOption) as TextView
        notNowButton.text = "Not now"
        editTextSetPassword = findView(R.id.editTextSetPassword) as EditText
        editTextConfirmPassword = findView(R.id.editTextConfirmPassword) as EditText

        // The watchers and listeners are property initializers declared further down, but they
        // already exist here because property initializers run when the fragment is constructed,
        // before onCreateView.
        editTextSetPassword.addTextChangedListener(passwordStrengthWatcher)
        editTextConfirmPassword.addTextChangedListener(confirmPasswordWatcher)

        nextButton.setOnClickListener(setPasswordClickListener)
        notNowButton.setOnClickListener(skipClickListener)
    }


    private val passwordStrengthWatcher = object : TextWatcher {
        override fun afterTextChanged(s: Editable?) {}
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            // The strength text from AccountUtils.getStrength is shown unchanged; only the exact
            // strings STRONG and MEDIUM select green and yellow, and any other value gets the
            // warning colour.
            val strength: String = AccountUtils.getStrength(s.toString())
            passwordStrength.text = strength
            if (strength == "STRONG") {
                passwordStrength.setTextColor(
                    resources.getColor(R.color.normenoAccountGreen)
                )
            } else if (strength == "MEDIUM") {
                passwordStrength.setTextColor(
                    resources.getColor(R.color.normenoAccountNormenoAccountYellow)
                )
            } else {
                passwordStrength.setTextColor(
                    resources.getColor(R.color.normenoAccountWarningColor)
                )
            }
        }

    }

    private val confirmPasswordWatcher = object : TextWatcher{
        override fun afterTextChanged(s: Editable?) {
        }

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        }

        // The confirmation text is compared with the first field on every keystroke, for example
        // password abc with confirm ab shows Not matching, and typing c then shows Matched.
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            val password = editTextSetPassword.text.toString()
            val confirmPassword = s.toString()

            if (confirmPassword != password){
                passwordSimilarity.setTextColor(
                    resources.getColor(R.color.normenoAccountWarningColor)
                )
                passwordSimilarity.text = "Not matching"

            }else{
                passwordSimilarity.setTextColor(
                    resources.getColor(R.color.normenoAccountGreen)
                )
                passwordSimilarity.text = "Matched"
            }


        }
    }

    /**
     * Logs the skip event, then finishes the host with RESULT_OK and an empty Intent, so the
     * caller gets the same result code as after a successful password set.
     */
    private val skipClickListener = View.OnClickListener {
        AuthManager.getInstance(requireContext()).singleEventLogger.invoke(
            "SetPasswordPage_skip_set_password", "action",
            "skip"
        )
        normenoAccount2Activity.broadcastUserInfo(jsonStringFromOtp)
        val resultIntent = Intent()
        normenoAccount2Activity.setResult(Activity.RESULT_OK, resultIntent)
        normenoAccount2Activity.finish()
    }

    private val setPasswordClickListener = View.OnClickListener {
        AuthManager.getInstance(requireContext()).singleEventLogger.invoke(
            "SetPasswordPage_set_password", "action",
            "set_password"
        )

        // The checks run in order: empty password, then empty confirmation, then mismatch; only
        // the first two show a toast, and a mismatch returns with no toast, leaving the similarity
        // label as the only cue.
        val password = editTextSetPassword.text.toString()
        val confPassword = editTextConfirmPassword.text.toString()
        if (password.isEmpty()) {
            AccountUtils.showToast(requireActivity(), getString(R.string.normeno_account_empty_new_pwd))
            return@OnClickListener
        }

        if (confPassword.isEmpty()) {
            AccountUtils.showToast(requireActivity(), getString(R.string.normeno_account_empty_conf_pwd))
            return@OnClickListener
        }

        if (password != confPassword) {
            return@OnClickListener
        }

        // The header is the word JWT, one space, then the SSO token held by AuthManager.
        val authorization =
            "JWT " + AuthManager.getInstance(requireActivity()).getmSsoToken()
        // This only builds the call, with the service chosen by the main app version code and the
        // URL derived from the repository's base URL; nothing is sent until enqueue below.
        val callSetPassword = ApiClient.getAPIService(AuthManager.getInstance(requireActivity()).mainAppVersionCode).setPassword(
            AccountUtils.getUserMeEndPointUrl(normenoAccount2Activity.viewModel.raaRepo.mainAppsBaseUrl),
            authorization,
            password,
            ""
        )

        // The loading state is shown before enqueue, and PasswordSetCallback undoes it on failure
        // through HideProgressOnError, while on success the activity finishes instead.
        progressBackgroundView.visibility = View.VISIBLE
        normenoSuccessView.onLoading()

        // On Android, Retrofit delivers the callback on the main thread, so PasswordSetCallback
        // can update views and call requireActivity directly.
        callSetPassword?.enqueue(PasswordSetCallback(this@SetPasswordFragment2))
    }

    /**
     * Handed to normenoSuccessView.onSuccess. It repeats the skip listener's finish steps.
     */
    val onSuccessCallback: () -> Unit = {
        normenoAccount2Activity.broadcastUserInfo(jsonStringFromOtp)
        val resultIntent = Intent()
        normenoAccount2Activity.setResult(Activity.RESULT_OK, resultIntent)
        normenoAccount2Activity.finish()
    }

    @Keep
    companion object {
        /**
         * The class's simple name, available by name for use as a fragment or log tag.
         */
        val TAG: String = SetPasswordFragment2::class.java.simpleName
    }

}
