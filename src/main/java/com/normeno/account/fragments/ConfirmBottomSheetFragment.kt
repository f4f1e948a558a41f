/*
 * A caller builds the sheet with getInstance, onViewCreated shows the number as the title and
 * wires the two buttons, and either button calls answer, which posts the choice and closes the
 * sheet.
 */
package com.normeno.account.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.os.bundleOf
import bottomsheet.BaseBottomSheet
import com.normeno.account.R

/**
 * Asks the user to confirm the phone number before a code is sent to it; the answer (NEXT or
 * CHANGE) goes back to the sign-in screen as a fragment result.
 */
class ConfirmBottomSheetFragment : BaseBottomSheet() {

    companion object {
        val TAG = "ConfirmBottomSheetFragment"
        val REQUEST_KEY = "confirm_phone_number_request"
        val BUNDLE_KEY = "confirm_phone_number_choice"
        val NEXT = "next"
        val CHANGE = "change"
        private const val PHONE_NUMBER = "phone_number"

        /**
         * The number travels in the arguments bundle, so it is still there when the system
         * recreates the sheet; onViewCreated reads it back with requireArguments, which throws if
         * the sheet was built any other way.
         */
        fun getInstance(phoneNumber: String) = ConfirmBottomSheetFragment().apply {
            arguments = bundleOf(PHONE_NUMBER to phoneNumber)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.normeno_account_confirm_number_bottom_sheet, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<TextView>(R.id.title).text = requireArguments().getString(PHONE_NUMBER)
        view.findViewById<View>(R.id.next).setOnClickListener { answer(NEXT) }
        view.findViewById<View>(R.id.someOption).setOnClickListener { answer(CHANGE) }
    }

    private fun answer(choice: String) {
        // A listener for REQUEST_KEY on the parent fragment manager receives BUNDLE_KEY set to
        // NEXT or CHANGE; closing the sheet without tapping either button posts no result.
        parentFragmentManager.setFragmentResult(REQUEST_KEY, bundleOf(BUNDLE_KEY to choice))
        dismiss()
    }
}
