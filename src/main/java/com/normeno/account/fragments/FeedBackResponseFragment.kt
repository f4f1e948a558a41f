/*
 * Shows a confirmation page after feedback has been submitted and returns the user to the login
 * flow. getInstance stores the calling screen's tag as the source argument. When the view is
 * created, it sets up the toolbar, reads that source, logs a page-view event and sets the success
 * images. The back-to-login button logs an event and then pops a number of back-stack entries
 * chosen by the source. The toolbar home arrow logs its own event and performs a back press.
 */
package com.normeno.account.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup

import androidx.annotation.Keep
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.Fragment

import com.normeno.account.AuthManager
import com.normeno.account.DrawableResources
import com.normeno.account.IdRes
import app.resources.StringResources

import app.bindings.FeedbackBinding

import androidx.appcompat.content.res.AppCompatResources

import java.util.TreeMap

class FeedBackResponseFragment : Fragment() {

    private var _binding: FeedbackBinding? = null
    private val binding get() = _binding!!
    /**
     * Stays empty when the fragment has no arguments bundle, and then the back-to-login button
     * pops nothing.
     */
    private var source = ""

    @Keep
    companion object {
        /**
         * The tag constant is compared by other screens and used as the source value, so it must
         * stay equal wherever it is passed.
         */
        val TAG = "FeedBackResponseFragmen"
        val SOURCE = "source"

        /**
         * The only place the SOURCE argument is set, so instances built without this factory have
         * no source.
         */
        fun getInstance(src: String): FeedBackResponseFragment {
            val fragment = FeedBackResponseFragment()
            val bundle = Bundle()
            bundle.putString(SOURCE, src)
            fragment.arguments = bundle
            return fragment
        }
    }

    private fun readSource() {
        if (arguments != null){
            // A bundle without the key falls back to PhoneSignInFragment.TAG, which gives two pops
            // on the back-to-login button.
            source = requireArguments().getString(SOURCE, PhoneSignInFragment.TAG)

        }
    }

    private fun setupToolbar() {
        // Any exception here is printed and swallowed, for example when the host is not an
        // AppCompatActivity or the layout has no toolbar, so the toolbar may stay partly
        // configured.
        try {
            setHasOptionsMenu(true)
            val toolbar = binding.root.findViewById<Toolbar>(IdRes.main_toolbar)
            toolbar.title = ""
            val activity = requireActivity() as AppCompatActivity
            activity.setSupportActionBar(toolbar)
            activity.supportActionBar?.setDisplayHomeAsUpEnabled(true)
            activity.supportActionBar?.show()


            val icon = ResourcesCompat.getDrawable(
                resources, DrawableResources.normeno_account_toolbar_arrow_back, null
            )
            activity.supportActionBar?.setHomeAsUpIndicator(icon)

        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    private fun onBackToLoginClicked(view: View) {
        // A TreeMap keeps the logged parameters in sorted key order.
        val params = TreeMap<String, Any>()
        params["action"] = "uer_taps_back_to_login_button"
        params["source"] = "back_to_login_button"
        AuthManager.getInstance(requireContext()).multiEventLogger.invoke(
            "v2_onboard_feedback_submitted_page_tap_back_to_login",
            params
        )
        // Pop back to the login screen the user came from
        if (source == PhoneSignInFragment.TAG) {
            // The count of popBackStack calls depends on the source: two for PhoneSignInFragment
            // and four for ResendOtpFragment2. Each call queues one asynchronous pop of the
            // activity's fragment manager, and any other source pops nothing.
            requireActivity().supportFragmentManager.popBackStack()
            requireActivity().supportFragmentManager.popBackStack()
        } else if (source == ResendOtpFragment2.TAG) {
            requireActivity().supportFragmentManager.popBackStack()
            requireActivity().supportFragmentManager.popBackStack()
            requireActivity().supportFragmentManager.popBackStack()
            requireActivity().supportFragmentManager.popBackStack()
        }
    }


    private fun onRootClick(view: View) {
        // do nothing
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FeedbackBinding.inflate(inflater, container, false)
        binding.root.setOnClickListener(::onRootClick)
        return binding.root
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Only the home arrow is handled, and only while attached, because requireContext and
        // requireActivity would throw otherwise.
        if (item.itemId == android.R.id.home && context != null && isAdded) {
            val params = TreeMap<String, Any>()
            params["action"] = "tap_back_arrow"
            params["source"] = "toolbar_back_arrow"
            AuthManager.getInstance(requireContext()).multiEventLogger.invoke(
                "v2_onboard_feedback_submitted_page_tap_toolbar_back",
                params
            )
            requireActivity().onBackPressed()
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupToolbar()
        readSource()
        // The page-view logging and the image setup need an attached context, so they are skipped
        // when detached.
        if (context != null && isAdded) {
            AuthManager.getInstance(requireContext()).singleEventLogger.invoke(
                "v2_onboard_feedback_submitted_page_view",
                "action", "user_is_seeing_feedback_submitted_page"
            )

            val successCircleImage = AppCompatResources.getDrawable(
                requireContext(),
                DrawableResources.normeno_account_ic_success_circle_svg
            )
            val successImage = AppCompatResources.getDrawable(
                requireContext(),
                DrawableResources.normeno_account_ic_tick_mark_svg
            )

            binding.awesomeSuccessCircle.setImageDrawable(successCircleImage)
            binding.awesomeSuccessIcon.setImageDrawable(successImage)
        }
        // The button label is set from a string resource here rather than from the layout.
        binding.someOptionView.setOnClickListener(::onBackToLoginClicked)
        binding.someOptionView.setText(StringResources.normeno_account_feedback_button_text)
    }
}
