/*
 * Bottom sheet that offers two other sign-in choices, password or contact us, and reports the pick
 * to the parent fragment manager as a fragment result. The binding exists only between
 * onCreateView and onDestroyView, and onViewCreated logs a view event, then wires the two rows.
 * Each tap logs its own event and sends a Bundle under REQUEST_KEY whose BUNDLE_KEY entry is
 * PASSWORD or LET_US_KNOW, then dismisses the sheet.
 */
package com.normeno.account.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.Keep
import bottomsheet.BaseBottomSheet
import com.normeno.account.AuthManager
import app.bindings.SigninBottomSheetBinding

class SignInOptionsBottomSheet : BaseBottomSheet() {

    private var _binding: SigninBottomSheetBinding? = null
    /**
     * Throws NullPointerException if read before onCreateView or after onDestroyView, so use it
     * only while the view exists.
     */
    val binding: SigninBottomSheetBinding get() = _binding!!


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = SigninBottomSheetBinding.inflate(inflater, container, false)

        binding.root.setOnClickListener { onRootClick(it) }

        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cleared after super so the sheet stops holding the destroyed view hierarchy while the
        // fragment itself lives on.
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        AuthManager.getInstance(requireContext()).singleEventLogger.invoke("v2_onboard_welcome_other_options_bottomsheet_view", "action", "user_is_seeing_the_bottom_sheet")


        binding.clickPassword.setOnClickListener { onPasswordClick(it) }
        binding.clickLetUsKnow.setOnClickListener { onContactUsClick(it) }
    }

    private fun onRootClick(view: View) {}

    private fun onPasswordClick(view: View) {
        AuthManager.getInstance(requireContext()).singleEventLogger.invoke("v2_onboard_welcome_other_options_bottomsheet_choose_password", "action", "user_taps_password")

        val result = Bundle()
        result.putString(BUNDLE_KEY, PASSWORD)
        parentFragmentManager.setFragmentResult(REQUEST_KEY, result)

        dismiss()
    }

    private fun onContactUsClick(view: View) {
        // Unlike onPasswordClick, this is guarded and wrapped: parentFragmentManager throws
        // IllegalStateException when the sheet is not attached, and that is caught and printed
        // here rather than crashing.
        if (context != null && isAdded) {
            try {
                AuthManager.getInstance(requireContext()).singleEventLogger.invoke("v2_onboard_welcome_other_options_bottomsheet_choose_contact_us", "action", "user_taps_contact_us")

                val result = Bundle()
                result.putString(BUNDLE_KEY, LET_US_KNOW)
                parentFragmentManager.setFragmentResult(REQUEST_KEY, result)

                dismiss()
            } catch (e: IllegalStateException) {
                e.printStackTrace()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    @Keep
    companion object {
        val TAG: String = SignInOptionsBottomSheet::class.java.simpleName
        /**
         * Both keys derive from TAG, giving SignInOptionsBottomSheet_request_key and
         * SignInOptionsBottomSheet_bundle_key, so listeners should read these constants rather
         * than literal strings.
         */
        val REQUEST_KEY = TAG + "_request_key"
        val BUNDLE_KEY = TAG + "_bundle_key"
        val PASSWORD = "password"
        val LET_US_KNOW = "let_us_know"
    }
}
