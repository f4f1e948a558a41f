/*
 * Bottom sheet for an unavailable chapter that only inflates its layout and wires no actions.
 * onCreateDialog keeps the BottomSheetDialog and registers a show listener. On show, expandSheet
 * finds the material bottom sheet container and forces it fully expanded and not hideable by
 * swipe.
 */
package app.chapters

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.google.android.material.R
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import ui.binding.BottomSheetNotAvailableChapterBinding
import ui.dialog2.LearningBottomSheetFragment

class SheetDialogFragment : LearningBottomSheetFragment() {

    companion object FACTORY

    private lateinit var binding: BottomSheetNotAvailableChapterBinding
    private lateinit var dialog: BottomSheetDialog
    private lateinit var behavior: BottomSheetBehavior<View>

    /**
     * Called from the show listener set in onCreateDialog. If no view with design_bottom_sheet is
     * found, behavior is never assigned, and reading it would throw.
     */
    private fun expandSheet(di: DialogInterface) {
        val bottomSheetDialog = di as BottomSheetDialog
        val layout1 = bottomSheetDialog.findViewById<View>(R.id.design_bottom_sheet)

        layout1?.let {
            behavior = BottomSheetBehavior.from(it)
            this.behavior.isHideable=false
            this.behavior.state=BottomSheetBehavior.STATE_EXPANDED
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // The cast requires the base class to return a BottomSheetDialog; any other Dialog throws
        // ClassCastException.
        dialog = super.onCreateDialog(savedInstanceState) as BottomSheetDialog
        dialog.setOnShowListener { expandSheet(it) }
        return dialog
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Inflated without a parent, so layout params on the XML root are not applied.
        binding = BottomSheetNotAvailableChapterBinding.inflate(inflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

    }
}
