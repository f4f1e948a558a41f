/*
 * Wraps a SocialLoginViewModel, taken from the activity's ViewModelProvider and built with the
 * main app base URL, so callers can start a login, log out and reset the live status. fbLogin
 * writes the base URL into the given fragment's existing arguments under "BASE_URL" and then
 * passes the fragment to FbLoginFragment.loadFbLoginFragment. Logout and status reset go straight
 * to the view model. The companion holds result codes and fragment-result keys. LoginState names
 * loading, success, error and cancel states for the FB and RP steps, plus DEFAULT.
 */
package com.normeno.account

import android.os.Bundle
import androidx.annotation.Keep
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import account.login.SocialLoginViewModel
import account.login.SocialLoginViewModelFactory
import com.normeno.account.fragments.FbLoginFragment

@Keep
class FbLoginController(appCompatActivity: AppCompatActivity, mainAppBaseUrl: String) {
    enum class LoginState {
        FB_LOADING,
        FB_SUCCESS,
        FB_ERROR,
        FB_CANCEL,
        RP_LOADING,
        RP_SUCCESS_EXISTING_USER,
        RP_SUCCESS_NEW_USER,
        RP_ERROR,
        RP_FAILURE,
        DEFAULT
    }
    var socialLoginViewModel: SocialLoginViewModel
    var mainAppBaseUrl : String = mainAppBaseUrl

    @Keep
    companion object {
        const val TAG = "FbLoginController"
        @Keep
        const val RP_FB_LOGIN_OK = 8080
        @Keep
        const val RP_FB_LOGIN_FAIL = 8081

        const val RESET_CONTROL_BAR_COLOR_REQUEST_KEY = "reset_control_bar_color"
        @Keep
        const val FB_LOGIN_REQUEST_KEY = "fb_login_request_key"
        @Keep
        const val FB_LOGIN_BUNDLE_KEY = "fb_login_bundle_key"
    }
    init {
        // The view model is scoped to the activity, so controllers built on the same activity
        // share one instance, and the factory's base URL is used only when that instance is first
        // created.
        socialLoginViewModel = ViewModelProvider(
            appCompatActivity,
            SocialLoginViewModelFactory(appCompatActivity.application, this.mainAppBaseUrl)
        )[SocialLoginViewModel::class.java]
    }
    @Keep
    fun fbLogOut () {
        socialLoginViewModel.fbLogOut()
    }
    @Keep
    fun fbLogin (appCompatActivity: AppCompatActivity, blankFragment: FbLoginFragment,
                 fragmentContainer: Int = android.R.id.content) {
        val args: Bundle? = blankFragment.arguments
        // If the fragment has no arguments Bundle, args is null, the URL is not stored and the
        // arguments stay null.
        args?.putString("BASE_URL", mainAppBaseUrl)
        blankFragment.arguments = args
        FbLoginFragment.loadFbLoginFragment(appCompatActivity, blankFragment, fragmentContainer)
    }
    fun resetLiveFbStatus() {
        socialLoginViewModel.resetLiveFbStatus()
    }
}
