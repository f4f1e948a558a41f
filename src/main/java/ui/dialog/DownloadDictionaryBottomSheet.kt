/*
 * Shows a bottom sheet with continue and cancel buttons. The sheet always opens fully expanded and
 * cannot be hidden by dragging. The fragment methods run in order: onCreateDialog keeps the dialog
 * and adds a show listener, onCreateView inflates the binding, and onViewCreated wires the
 * buttons. Cancel only dismisses the sheet. Continue dismisses it and posts an empty fragment
 * result, and the from_playing argument chooses which fragment manager and key receive that
 * result.
 */
package ui.dialog

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import com.google.android.material.R
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import ui.binding.DownloadDictionaryBottomSheetBinding
import ui.dialog2.LearningBottomSheetFragment

class DownloadDictionaryBottomSheet: LearningBottomSheetFragment() {

    companion object {
        fun newInstance(fromPlaying: Boolean): DownloadDictionaryBottomSheet {
            val args = Bundle().apply {
                putBoolean("from_playing", fromPlaying)
            }

            return DownloadDictionaryBottomSheet().apply {
                arguments = args
            }
        }
    }

    private lateinit var binding: DownloadDictionaryBottomSheetBinding
    private lateinit var dialog: BottomSheetDialog
    private lateinit var behavior: BottomSheetBehavior<View>
    private var fromPlaying = false

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Missing arguments count as false, which sends the continue result to the hosting
        // activity.
        fromPlaying = arguments?.getBoolean("from_playing", false) ?: false

        binding.continueButton.setOnClickListener {
            onCloseClicked(it)
        }

        binding.cancelButton.setOnClickListener {
            onDismissClicked(it)
        }
    }

    private fun onCloseClicked(view: View) {
        // Returns early once the fragment is detached, because the activity cast below needs a
        // context.
        if (context == null) return
        dialog.dismiss()
        if (fromPlaying) {
            // When opened from playing, the result goes through this fragment's parent fragment
            // manager under close_call_2. Otherwise it goes to the activity's manager under
            // DownloadDictionaryBS. A listener must be registered on the matching manager and key
            // to receive it.
            setFragmentResult("close_call_2", bundleOf())
        } else {
            (context as AppCompatActivity).supportFragmentManager.setFragmentResult("DownloadDictionaryBS", bundleOf())
        }
    }

    private fun onDismissClicked(view: View) {
        dialog.dismiss()
    }

    private fun onSheetShow(di: DialogInterface) {
        // This R is the Material library's, and its design_bottom_sheet id names the sheet
        // container inside BottomSheetDialog.
        val sheet = (di as BottomSheetDialog).findViewById<View>(R.id.design_bottom_sheet)
        if (sheet != null) {
            behavior = BottomSheetBehavior.from(sheet)
            // With hiding turned off, a downward drag cannot hide the sheet, and the expanded
            // state skips the peek height.
            behavior.isHideable = false
            behavior.state = BottomSheetBehavior.STATE_EXPANDED
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // The dialog is stored so both button handlers can dismiss it. The cast only holds if the
        // superclass creates a BottomSheetDialog.
        dialog = super.onCreateDialog(savedInstanceState) as BottomSheetDialog
        dialog.setOnShowListener { di -> onSheetShow(di) }
        return dialog
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The binding has to be set here, because onViewCreated reads it right after.
        binding = DownloadDictionaryBottomSheetBinding.inflate(inflater)
        return binding.root
    }

}
