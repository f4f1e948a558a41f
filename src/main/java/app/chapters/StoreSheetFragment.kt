/*
 * Bottom sheet for a premium chapter whose continue button closes the sheet and opens the crystal
 * store. onCreateDialog keeps the BottomSheetDialog in a field and expands it on show.
 * onViewCreated wires the button, and onStoreButtonClick dismisses that stored dialog before
 * adding CrystalStoreFragment over the activity content. The dialog field must therefore be set
 * before the button can be tapped.
 */
package app.chapters

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import com.google.android.material.R
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import app.payment.sheet.CrystalStoreFragment
import ui.binding.PremiumChapterSheetBinding
import ui.dialog2.LearningBottomSheetFragment

class StoreSheetFragment : LearningBottomSheetFragment() {

    companion object FACTORY

    private lateinit var binding: PremiumChapterSheetBinding
    private lateinit var dialog: BottomSheetDialog
    private lateinit var behavior: BottomSheetBehavior<View>

    private fun expandSheet(di: DialogInterface) {
        val bottomSheetDialog = di as BottomSheetDialog
        val layout1 = bottomSheetDialog.findViewById<View>(R.id.design_bottom_sheet)

        layout1?.let {
            behavior = BottomSheetBehavior.from(it)
            this.behavior.isHideable=false
            this.behavior.state=BottomSheetBehavior.STATE_EXPANDED
        }
    }

    private fun onStoreButtonClick(view: View) {
        // Does nothing when the fragment is detached, since the activity cast below needs a
        // context.
        if (context == null) return
        dialog.dismiss()
        // The host must be an AppCompatActivity; any other host throws ClassCastException.
        val supportFragmentManager = (context as AppCompatActivity).supportFragmentManager
        val crystalStoreFragment = CrystalStoreFragment.newInstance()
        // The tag check stops repeated taps from stacking a second store, although a store
        // instance is still created above each time. The fragment is added over
        // android.R.id.content under the same tag as its back stack entry, so Back removes it.
        if (supportFragmentManager.findFragmentByTag("CrystalStoreFragment") == null) {
            supportFragmentManager.beginTransaction()
                    .add(android.R.id.content, crystalStoreFragment, "CrystalStoreFragment")
                    .addToBackStack("CrystalStoreFragment")
                    .commit()
        }

    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        dialog = super.onCreateDialog(savedInstanceState) as BottomSheetDialog
        // Same expand-on-show handling as SheetDialogFragment, keeping the sheet fully open and
        // not hideable by swipe.
        dialog.setOnShowListener { d: DialogInterface ->
            expandSheet(d)

        }
        return dialog
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = PremiumChapterSheetBinding.inflate(inflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.apply {
            // view.apply adds nothing here; the click goes through binding, which onCreateView has
            // already set.
            binding.continueButton.setOnClickListener { onStoreButtonClick(it)
            }
        }
    }
}
