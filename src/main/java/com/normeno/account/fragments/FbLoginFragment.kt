/*
 * Hosts a Facebook-based social login screen whose work is driven by an activity-scoped
 * SocialLoginViewModel. When the view is created, it reads the base URL and login type from the
 * arguments and sets up the toolbar. It then obtains the view model, starts the login and observes
 * its status LiveData. Activity results are forwarded to the view model's callback manager so the
 * SDK can finish its flow. The view binding is valid only between onCreateView and onDestroyView.
 */
package com.normeno.account.fragments

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import androidx.annotation.Keep
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

import com.normeno.account.ColorResources
import com.normeno.account.FbLoginController
import com.normeno.account.IdRes

import com.facebook.FacebookSdk

import app.bindings.FbLoginBinding

import account.login.SocialLoginViewModel
import account.login.SocialLoginViewModelFactory

import app.account.SystemUiHelper

open class FbLoginFragment : Fragment() {
    /**
     * Stays null until startLogin runs in onViewCreated, so initObservers and onActivityResult use
     * safe calls.
     */
    var socialLoginViewModel: SocialLoginViewModel? = null
        private set

    private var _binding: FbLoginBinding? = null
    /**
     * Throws if read before onCreateView or after onDestroyView, because _binding is null outside
     * that window.
     */
    private val binding get() = _binding!!

    private var baseUrl: String = ""
    /**
     * Only "social" and "connect" start a login in startLogin; any other value runs fbLogin alone.
     */
    private var loginType: String = "social"


    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    private fun startLogin() {
        // The provider is scoped to the activity, so the factory and its baseUrl take effect only
        // when no instance exists yet. A later call returns the existing view model, which keeps
        // its original URL.
        socialLoginViewModel = ViewModelProvider(
            requireActivity(),
            SocialLoginViewModelFactory(requireActivity().application, baseUrl)
        ).get(SocialLoginViewModel::class.java)

        // fbLogin receives this fragment before the social or connect call, so it runs first on
        // each start.
        socialLoginViewModel?.fbLogin(this)

        if (loginType == "social") {
            socialLoginViewModel?.loginSocial()
        } else if (loginType == "connect") {
            socialLoginViewModel?.loginConnect()
        }
    }

    private fun readArguments() {
        // With no arguments bundle, both fields keep their declared defaults. With a bundle, a
        // missing key falls back to the getString default.
        if (arguments != null) {
            baseUrl = requireArguments().getString("BASE_URL", "https://accounts.auth.example/")
            loginType = requireArguments().getString("LOGIN", "social")
        }
    }

    private fun onFbStatusChanged(status: Any) {
        // Both successful outcomes, existing and new user, share this first branch, and the other
        // states are matched one by one.
        if (status.equals(FbLoginController.LoginState.RP_SUCCESS_EXISTING_USER).or(status.equals(FbLoginController.LoginState.RP_SUCCESS_NEW_USER))) {

        } else if (status.equals(FbLoginController.LoginState.RP_FAILURE)) {

        } else if (status.equals(FbLoginController.LoginState.FB_ERROR)) {

        } else if (status.equals(FbLoginController.LoginState.FB_CANCEL)) {

        }
    }


    private fun onLoggedInChanged(isLoggedIn: Boolean) {
        if (isLoggedIn) {
        }
    }

    private fun setupToolbar() {
        setHasOptionsMenu(true)
        val toolbar = binding.root.findViewById<Toolbar>(IdRes.main_toolbar)
        toolbar.title = ""
        val activity = requireActivity() as AppCompatActivity
        activity.setSupportActionBar(toolbar)
        // The non-null assertion holds because setSupportActionBar was just called with a toolbar.
        // Without a Toolbar in the layout, the title assignment above fails first.
        activity.supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        activity.supportActionBar!!.show()
    }

     @Keep
    companion object {
         /**
          * The same string is used as the fragment tag and the back-stack name. With
          * commitAllowingStateLoss, the add still commits after the activity has saved its state.
          */
         fun loadFbLoginFragment(
            appCompatActivity: AppCompatActivity,
            fbLoginFragment: FbLoginFragment,
            containerId: Int = android.R.id.content
        ) {
            appCompatActivity.supportFragmentManager
                .beginTransaction()
                .add(containerId, fbLoginFragment, "FbLoginFragment")
                .addToBackStack("FbLoginFragment")
                .commitAllowingStateLoss()
        }
    }

    private fun cancelAndFinish() {
        // RESULT_CANCELED is set before finish so the caller receives it as this activity's
        // result.
        requireActivity().setResult(Activity.RESULT_CANCELED)
        requireActivity().finish()
    }

    private fun onRootClick(view: View) {
    }


    /**
     * Observers are bound to viewLifecycleOwner, so they are removed when the view is destroyed
     * and re-added on each onViewCreated.
     */
    open fun initObservers() {
        socialLoginViewModel?.liveFbStatus?.observe(viewLifecycleOwner) {
            onFbStatusChanged(it)
        }
        socialLoginViewModel?.liveIsFbLoggedIn?.observe(viewLifecycleOwner) {
            onLoggedInChanged(it)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Without this forwarding, the login result returned to this fragment would never reach
        // the view model's callback manager.
        socialLoginViewModel?.fbCallBackManager?.onActivityResult(requestCode, resultCode, data)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = FbLoginBinding.inflate(inflater, container, false)
        binding.root.setOnClickListener(::onRootClick)
        return binding.root
    }


    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            try {
                if (context != null && isAdded) {
                    // The context and isAdded check, together with the catch, avoids
                    // requireActivity throwing when the fragment is already detached.
                    requireActivity().onBackPressed()
                }
            } catch (e: IllegalStateException) {
                e.printStackTrace()
            }
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onPause() {
        super.onPause()
        if (activity == null) return
        // Setting both animations to 0 suppresses the activity transition.
        requireActivity().overridePendingTransition(0, 0)
    }

    override fun onResume() {
        super.onResume()
        val activity = requireActivity() as AppCompatActivity
        // Reapplies the system UI styling on every resume, with white as the colour.
        SystemUiHelper.hideSystemUiSimplified(
            activity,
            binding.root,
            ContextCompat.getColor(
                requireContext(),
                ColorResources.normenoAccountSolidWhite
            ), true
        )
    }

    override fun onStop() {
        super.onStop()
        // Sends an empty bundle under this key, so a listener on the parent fragment manager can
        // reset its bar colour when this screen stops.
        parentFragmentManager.setFragmentResult("reset_control_bar_color", Bundle())
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Arguments must be read before startLogin, because the view model factory takes baseUrl.
        readArguments()
        setupToolbar()
        if (!FacebookSdk.isInitialized()) {
            Toast.makeText(
                requireContext(),
                "Facebook sdk is not initialized. Returning!",
                Toast.LENGTH_SHORT
            ).show()
            // cancelAndFinish is posted on the view and runs after 400 ms, once the toast is
            // showing.
            view.postDelayed({
                cancelAndFinish()
            }, 400L)
        }
        startLogin()
        if (socialLoginViewModel != null) {
            initObservers()
        }

        requireActivity().overridePendingTransition(0, 0)
        val activity = requireActivity() as AppCompatActivity

        SystemUiHelper.hideSystemUiSimplified(
            activity,
            binding.root,
            ContextCompat.getColor(
                requireContext(),
                ColorResources.normenoAccountSolidWhite
            ), true
        )
    }
}
