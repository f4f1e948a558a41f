/*
 * Shows a bottom sheet that asks the user to confirm leaving, with the message passed in by the
 * caller. newInstance puts the message into the arguments, onCreate reads it back, and
 * onViewCreated puts it into the description text. onCreateDialog keeps the dialog and adds a show
 * listener that opens the sheet fully and stops it from being swiped away. Confirming closes the
 * sheet and posts an empty fragment result under "ExitChapConBottomSheet" on the activity's
 * fragment manager. The stay button and the cross icon only close the sheet.
 */
package app.practice.result

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentManager
import com.google.android.material.R
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import ui.binding.ExitChapterConfirmationBinding
import ui.dialog2.LearningBottomSheetFragment

class ExitConfirmBottomSheet : LearningBottomSheetFragment() {
    /**
     * Filled from the arguments in onCreate; if the arguments exist but lack the key, getString
     * returns null and the description is left blank.
     */
    private var exitMessage: String? = ""

    private lateinit var binding: ExitChapterConfirmationBinding
    /**
     * Set in onCreateDialog; every click handler dismisses through this field, so it must be set
     * before any button is tapped.
     */
    private lateinit var dialog: BottomSheetDialog
    /**
     * Only set if the sheet's container view is found when the dialog is shown.
     */
    private lateinit var behavior: BottomSheetBehavior<View>

    /**
     * [root element] onClickListener
     */
    private fun onRootClick(view: View) {
        //Cancel bubbling
    }

    //Dialog showListener
    private fun onSheetShown(di: DialogInterface) {
        val dialog = di as BottomSheetDialog
        // design_bottom_sheet is the id of the Material library's sheet container; the behavior
        // belongs to that container, not to the inflated layout.
        val bottomSheet = dialog.findViewById<View>(R.id.design_bottom_sheet)
        if (bottomSheet != null) {
            behavior = BottomSheetBehavior.from(bottomSheet)
            // Turning off hiding stops a swipe down from dismissing the sheet, so the user has to
            // use one of the buttons.
            behavior.isHideable = false
            behavior.state = BottomSheetBehavior.STATE_EXPANDED
        }
    }

    private fun onConfirmClick(view: View) {
        try {
            // The sheet is dismissed first, then the result is posted; the bundle is empty, so a
            // listener for this key only learns that the user confirmed.
            dialog.dismiss()
            val fragmentManager: FragmentManager = requireActivity().supportFragmentManager
            fragmentManager.setFragmentResult("ExitChapConBottomSheet", bundleOf())
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun onStayClick(view: View) {
        dialog.dismiss()
    }

    private fun onCloseClick(view: View) {
        dialog.dismiss()
    }

    //====================================================Overridden super classes methods============================================================
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            exitMessage = it.getString("exit_message")
        }

    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        dialog = (super.onCreateDialog(savedInstanceState) as BottomSheetDialog).apply {
            setOnShowListener { di ->
                onSheetShown(di)
            }
        }

        return dialog
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = ExitChapterConfirmationBinding.inflate(inflater)
        binding.root.setOnClickListener { onRootClick(it); }
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs after onCreate, so exitMessage already holds the value from the arguments.
        binding.descriptionText.text = exitMessage
        binding.quitNowButton.setOnClickListener { onConfirmClick(it) }
        binding.cancelButton.setOnClickListener { onStayClick(it) }
        binding.crossIcon.setOnClickListener { onCloseClick(it) }
    }

    companion object {
        fun newInstance(exitMessage: String): ExitConfirmBottomSheet {
            val arguments = Bundle()
            // Storing the message in the arguments lets it survive when the system recreates the
            // fragment.
            arguments.putString("exit_message",exitMessage)
            return ExitConfirmBottomSheet().apply {
                this.arguments = arguments
            }
        }
    }

}
