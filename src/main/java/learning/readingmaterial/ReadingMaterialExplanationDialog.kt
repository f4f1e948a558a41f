/*
 * Shows an HTML explanation in a top-aligned Material alert dialog hosted by a bottom sheet
 * fragment. getInstance stores the text in the arguments bundle. When the dialog is created,
 * createDialog inflates the binding, reads the text back, renders it in compact HTML mode and
 * wires the close cross. The binding lives only from createDialog until onDestroyView, and reading
 * it outside that window fails its null check.
 */
package learning.readingmaterial

import android.app.Dialog
import android.os.Bundle
import android.view.Gravity
import android.view.View
import androidx.core.text.HtmlCompat
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import ui.binding.RmaDetailsDialogBinding
import ui.dialog2.LearningBottomSheetFragment

class ReadingMaterialExplanationDialog : LearningBottomSheetFragment() {
    private var _binding: RmaDetailsDialogBinding? = null
    /**
     * checkNotNull throws IllegalStateException when this is read while _binding is null, that is,
     * before createDialog or after onDestroyView.
     */
    private val binding: RmaDetailsDialogBinding
        get() = checkNotNull(_binding)

    private lateinit var alertDialog: Dialog

    /**
     * Stays at its initial value when there are no arguments or no string under the key, and that
     * value is then rendered.
     */
    private var explanation: String = ""

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        alertDialog = createDialog()
        alertDialog.window?.setGravity(Gravity.TOP)

        return alertDialog
    }

    override fun onDestroyView() {
        super.onDestroyView()

        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
    }

    override fun shouldAnimateBottomSheet(): Boolean {
        return true
    }

    private fun createDialog(): Dialog {
        _binding = RmaDetailsDialogBinding.inflate(layoutInflater)
        binding.root.setOnClickListener { onRootClicked(it) }

        loadExplanationFromArguments()
        binding.htmlText.text = HtmlCompat.fromHtml(
            explanation, HtmlCompat.FROM_HTML_MODE_COMPACT
        )

        binding.cross.setOnClickListener { onDismissClicked(it) }

        return MaterialAlertDialogBuilder(requireActivity())
            .setView(binding.root).apply {
                setBackgroundInsetEnd(25)
                setBackgroundInsetStart(25)
                setBackgroundInsetTop(50)
                setBackgroundInsetBottom(10)
            }.create()
    }

    private fun loadExplanationFromArguments() {
        if (arguments != null) {
            explanation = requireArguments().getString(RMA_EXPLANATION_KEY) ?: ""
        }
    }

    private fun onDismissClicked(view: View) {
        // Allowing state loss avoids the exception that a dismiss commit raises once the host has
        // already saved its state.
        dismissAllowingStateLoss()
    }

    companion object {
        private const val RMA_EXPLANATION_KEY = "RMA_EXPLANATION"

        private fun onRootClicked(view: View) {
            /**
             * this does nothing, but we have the impl here and not let the view go
             * to the dialog since we want the dialog to block out all the views
             * that are behind it!
             */
        }

        fun getInstance(rmaExplanation: String): ReadingMaterialExplanationDialog {
            val rmaExplanationDialog = ReadingMaterialExplanationDialog()
            rmaExplanationDialog.arguments = Bundle().apply {
                putString(RMA_EXPLANATION_KEY, rmaExplanation)
            }
            return rmaExplanationDialog
        }
    }
}
