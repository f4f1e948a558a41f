/*
 * Shows a list of existing user accounts handed in through the fragment arguments, lets the user
 * pick one, and exchanges that user's access token for a session with a Retrofit call. getInstance
 * stores the list in a Bundle. onCreateView reads it back before initGui builds the RecyclerView
 * adapter over it. The Continue button reads the adapter's selected row, builds the call and
 * passes it to signInWithSsoToken. A success saves the token and profile, broadcasts the login and
 * finishes the activity with RESULT_OK. isNetworkCallEnqueued and call are shared with
 * cancelRetrofit so a pending request can be stopped.
 */
package com.normeno.account.fragments

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.Toast

import androidx.annotation.Keep
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.imageview.ShapeableImageView
import com.google.gson.JsonElement
import com.normeno.account.AuthManager
import com.normeno.account.R
import com.normeno.account.activitykt.NormenoAccount2Activity
import com.normeno.account.model.User
import com.normeno.account.ui.NormenoSuccessView

import app.account.AccountUtils

import api.ApiClient

import base.BaseFragment

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

import java.net.SocketTimeoutException
import java.util.TreeMap

internal class CrossSignInFragment2 : BaseFragment() {
    private lateinit var fragmentRootView: View
    private lateinit var circleImageView: ShapeableImageView
    private lateinit var recyclerView: RecyclerView
    private lateinit var signInOptions: TextView
    private lateinit var btnContinue: TextView
    private lateinit var normeno2Activity: NormenoAccount2Activity
    private lateinit var progressBackgroundView: View
    private lateinit var normenoSuccessView: NormenoSuccessView
    /**
     * Holds the most recently built request so cancelRetrofit can cancel it.
     */
    var call: Call<JsonElement>? = null
    /**
     * Set when a request is enqueued, and cleared by the result handlers or by cancelRetrofit.
     */
    private var isNetworkCallEnqueued = false
    private var existingUsers: ArrayList<User> = arrayListOf()

    @Keep
    companion object {

        private const val EXISTING_USERS_KEY = "EXISTING_USERS"

        // The list goes into the fragment arguments rather than a field, so loadExistingUsers can
        // read it back whenever the view is created.
        fun getInstance(existingUsers: ArrayList<User>): CrossSignInFragment2 {
            val crossSignInFragment = CrossSignInFragment2()
            val args = Bundle()
            args.putSerializable(EXISTING_USERS_KEY, existingUsers)
            crossSignInFragment.arguments = args
            return crossSignInFragment
        }

        val TAG: String = CrossSignInFragment2::class.java.simpleName
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        fragmentRootView =
            inflater.inflate(R.layout.normeno_account_cross_signin_fragment2, container, false)
        fragmentRootView.setOnClickListener { onRootClick(it) }
        // The cast throws ClassCastException if this fragment is hosted by any other activity.
        normeno2Activity = requireActivity() as NormenoAccount2Activity
        // Must run before initGui: loadExistingUsers replaces existingUsers with a new list, and
        // an adapter built earlier would keep the original empty one.
        loadExistingUsers()
        initGui()
        run {
            val payload = TreeMap<String, Any>()
            payload.put("action", "open_list_of_existing_users_from_other_acme_apps")
            payload.put("source", "cross_signin_page")

            AuthManager.getInstance(requireContext())
                .getMultiEventLogger()
                .invoke("v2_onboard_check_existing_users_view", payload)
        }
        return fragmentRootView
    }

    /**
     * Reports whether a request was pending before cancelling, and resets the flag either way.
     */
    override fun cancelRetrofit(): Boolean {
        val ret = isNetworkCallEnqueued
        try {
            if (call != null) call!!.cancel()
            isNetworkCallEnqueued = false
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return ret
    }

    private fun initGui() {
        progressBackgroundView = findViewOf(R.id.progressBackgroundView)
        normenoSuccessView = findViewOf(R.id.normenoSuccessView) as NormenoSuccessView
        circleImageView = findViewOf(R.id.circleImageView) as ShapeableImageView
        circleImageView.setImageResource(normeno2Activity.viewModel.raaRepo.appLogo)
        signInOptions = findViewOf(R.id.someOption) as TextView
        btnContinue = findViewOf(R.id.next) as TextView
        recyclerView = findViewOf(R.id.recyclerView) as RecyclerView
        val layoutManager = LinearLayoutManager(requireActivity())
        // The adapter gets the same list, so its selected row index points straight into
        // existingUsers.
        val adapter = CrossSignInAdapter2(normeno2Activity, existingUsers, btnContinue)
        recyclerView.setHasFixedSize(true)
        recyclerView.setLayoutManager(layoutManager)
        recyclerView.setAdapter(adapter)
        progressBackgroundView.setOnClickListener { view -> onContinueClick(view) }
        signInOptions.setText(requireContext().getResources().getString(R.string.normeno_account_signin_title_password))
        signInOptions.setOnClickListener { view ->
            val payload = TreeMap<String, Any>()
            payload.put("action", "go_to_other_signin_page")
            payload.put("source", "cross_signin_create_an_account_button")

            AuthManager.getInstance(requireActivity())
                    .getMultiEventLogger()
                    .invoke(
                    "v2_onboard_check_existing_users_tap_other_signin_options", payload)
            normeno2Activity.signInOptions()
        }
        btnContinue.setOnClickListener {
            val selectedRowNumber = adapter.selectedRowNumber
            // A value of -1 means no row is selected, so a toast is shown and no request is made.
            if (selectedRowNumber == -1) {
                // if context is null, then return
                if (context == null) return@setOnClickListener
                AccountUtils.showToast(
                    requireContext(),
                    requireContext().getString(R.string.normeno_account_cross_signin_nothing_selected)
                )
            } else {
                // For example, a selectedRowNumber of 2 picks the third user in the list.
                val user = existingUsers[selectedRowNumber]
                val ssoToken = user.accessToken
                val payload = TreeMap<String, Any>()
                payload.put("action", "signin_with_existing_user")
                payload.put("selected_user", user.asString())

                AuthManager.getInstance(requireActivity())
                        .getMultiEventLogger()
                        .invoke(
                        "V1_OnBoardingScreen2ExistingUser_select_existing_user",
                payload)

                // The overload with the extra payload is used only when raaRepo holds an
                // authenticateUrlPayload.
                call =
                    if (normeno2Activity.viewModel.raaRepo.authenticateUrlPayload == null) {
                        ApiClient.getAPIService(AuthManager.getInstance(requireActivity()).mainAppVersionCode)
                            .establishUserSessionUsingSSOToken(normeno2Activity.viewModel.raaRepo.authenticationUrlUsingSSoToken, ssoToken)
                    } else {
                        ApiClient.getAPIService(AuthManager.getInstance(requireActivity()).mainAppVersionCode)
                            .establishUserSessionUsingSSOToken(normeno2Activity.viewModel.raaRepo.authenticationUrlUsingSSoToken, ssoToken, normeno2Activity.viewModel.raaRepo.authenticateUrlPayload)
                    }
                // The progress overlay and the loading state are shown before the request is
                // enqueued.
                progressBackgroundView.visibility = View.VISIBLE
                normenoSuccessView.onLoading()
                signInWithSsoToken(call!!, user, ssoToken)
            }
        }
    }

    private fun findViewOf(id: Int): View {
        return fragmentRootView.findViewById(id)
    }

    private fun loadExistingUsers() {
        arguments?.let {
            existingUsers =
                it.getSerializable(EXISTING_USERS_KEY) as ArrayList<User>
        }
    }

    // Intentionally does nothing; the listener only consumes clicks
    private fun onContinueClick(view: View) {}
    /**
     * This is a no-op, but setting a click listener makes the root clickable, so taps on the root
     * are consumed here.
     */
    private fun onRootClick(view: View) {}
    private fun signInWithSsoToken(call: Call<JsonElement>, user: User, ssoToken: String) {
        // Set before enqueue so cancelRetrofit reports true while the request is in flight.
        isNetworkCallEnqueued = true
        call.enqueue(object : Callback<JsonElement> {
            override fun onResponse(call: Call<JsonElement>, response: Response<JsonElement>) {
                // All UI work is skipped when AccountUtils.isNotInBackground returns false for
                // this fragment.
                if (!AccountUtils.isNotInBackground(this@CrossSignInFragment2)) {
                    return
                }
                if (response.isSuccessful) {
                    // The response body is turned into a string so it can travel as a broadcast
                    // extra.
                    val resultJson = response.body().toString()
                    AuthManager.getInstance(normeno2Activity).savemSsoToken(ssoToken)
                    // The selected user's fields are stored together with the app name from
                    // raaRepo.
                    AccountUtils.setUserInSharedPref(normeno2Activity, user.accessToken, user.phoneNumber, user.userName, normeno2Activity.viewModel.raaRepo.appName, user.id, user.image, user.email, user.gender, user.isHasPwd)
                    LocalBroadcastManager.getInstance(normeno2Activity).sendBroadcast(Intent("com.normeno.account.LOGIN_SUCCESS").apply {
                                    putExtra("login_response", resultJson)
                                }
                            )
                    // The activity is only finished inside the success view's callback, after
                    // checking that the fragment is still attached.
                    normenoSuccessView.onSuccess {
                        if (context == null || !isAdded) return@onSuccess
                        isNetworkCallEnqueued = false
                        normeno2Activity.setResult(Activity.RESULT_OK, Intent())
                        normeno2Activity.finish()
                    }
                } else {
                    // A non-2xx response hides the overlay and shows the generic error toast from
                    // the failure callback.
                    normenoSuccessView.onFailure {
                        if (context == null || !isAdded) return@onFailure
                        isNetworkCallEnqueued = false
                        progressBackgroundView.visibility = View.GONE
                        Toast.makeText(
                            context,
                            R.string.normeno_account_sth_went_wrong,
                            Toast.LENGTH_SHORT
                        ).show()
                    }
                }
            }

            override fun onFailure(call: Call<JsonElement>, t: Throwable) {
                if (!AccountUtils.isNotInBackground(this@CrossSignInFragment2)) {
                    return
                }
                normenoSuccessView.onFailure {
                    isNetworkCallEnqueued = false
                    progressBackgroundView.visibility = View.GONE
                    // A SocketTimeoutException is reported with the no-internet message, and any
                    // other Throwable with the generic one.
                    if (t is SocketTimeoutException) {
                        Toast.makeText(
                            context,
                            R.string.normeno_account_no_internet,
                            Toast.LENGTH_SHORT
                        ).show()
                    } else {
                        Toast.makeText(
                            context,
                            R.string.normeno_account_sth_went_wrong,
                            Toast.LENGTH_SHORT
                        ).show()
                    }
                }
                // The overlay is hidden right away here, in addition to inside the failure
                // callback.
                progressBackgroundView.visibility = View.GONE
            }
        })
    }
}
