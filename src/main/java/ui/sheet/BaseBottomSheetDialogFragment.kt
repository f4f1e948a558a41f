/*
 * Supplies a base bottom sheet dialog that subclasses tune through open hooks for expansion,
 * height, peek height, animation and background color. onCreateDialog paints the window background
 * on API 27 and above and registers a show listener. That listener finds the sheet view, stores
 * its BottomSheetBehavior and applies the hooks. Once the view exists, keyboard insets expand the
 * sheet when the keyboard shows and collapse it when it hides, and dismissing the dialog hides the
 * keyboard.
 */
package ui.sheet

import android.app.Dialog
import android.content.DialogInterface
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.LayerDrawable
import android.os.Build
import android.os.Bundle
import android.util.DisplayMetrics
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.view.WindowInsetsCompat
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import app.helpers.hideKeyboard
import app.helpers.onWindowInsets
import normeno.words.R

open class BaseBottomSheetDialogFragment : BottomSheetDialogFragment() {

    /**
     * Stays null until the dialog is first shown, so any setSheetState call made before then does
     * nothing.
     */
    private var behavior: BottomSheetBehavior<View>? = null

    private fun configureBottomSheet(sheet: BaseBottomSheetDialogFragment, dialogInterface: DialogInterface) {
        val bottomSheetDialog = dialogInterface as BottomSheetDialog

        // If the sheet view is not found, nothing is configured and behavior stays null.
        bottomSheetDialog.findViewById<View>(R.id.design_bottom_sheet)?.let {
            sheet.behavior =  BottomSheetBehavior.from(it)
            sheet.behavior?.state = if (sheet.shouldExpandBottomSheet()) BottomSheetBehavior.STATE_EXPANDED else BottomSheetBehavior.STATE_COLLAPSED
            it.layoutParams.height = sheet.maxHeight()

            // Only a positive peek height is applied. The default 0.0f keeps the behavior's own
            // peek height, and 120.7f becomes 120 px.
            if (sheet.peekHeight() > 0.0f) {
                sheet.behavior?.peekHeight = sheet.peekHeight().toInt()
            }
        }
    }

    private fun applyWindowBackground(dialog: Dialog) {
        val window =  dialog.window

        if (window != null){
            val metrics = DisplayMetrics().also { window.windowManager.defaultDisplay.getMetrics(it) };
            val windowBackground = GradientDrawable();
            val contentBackground = GradientDrawable()
            contentBackground.shape = GradientDrawable.RECTANGLE
            contentBackground.setColor(getNavigationBarColor());
            val layers = arrayOf<Drawable>(windowBackground, contentBackground);
            val windowBackgroundDrawable = LayerDrawable(layers);
            // The colored layer is inset from the top by the display height in pixels. On a 2000
            // px tall display it fills window area only from y = 2000 down, and the first layer
            // has no color set.
            windowBackgroundDrawable.setLayerInsetTop(1, metrics.heightPixels);
            window.setBackgroundDrawable(windowBackgroundDrawable);

        }
    }

    protected open fun getNavigationBarColor(): Int {
        val value = TypedValue()

        // With resolveRefs true, theme references are followed before data is read.
        requireActivity().theme.resolveAttribute(R.attr.dictionaryBackgroundColor, value, true)

        return value.data
    }

    open fun shouldExpandBottomSheet(): Boolean = false

    open fun shouldAnimateBottomSheet(): Boolean = false
    
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        if (shouldAnimateBottomSheet()){
            dialog?.window?.attributes?.windowAnimations = animation()
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)

        // Below API 27 the window keeps the dialog's default background.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1) {
            applyWindowBackground(dialog)
        }

        dialog.setOnShowListener { dialogInterface ->
            configureBottomSheet(this, dialogInterface)
        }

        return dialog
    }


    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)

        view?.hideKeyboard()
    }

    open fun maxHeight() = ViewGroup.LayoutParams.WRAP_CONTENT

    open fun peekHeight() = 0.0f

    open fun animation(): Int = R.style.DialogAnimation

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        view.background = ContextCompat.getDrawable(view.context, R.drawable.top_corner_background_bottom_sheet)

        // Runs on each insets dispatch and collapses the sheet whenever the keyboard is hidden,
        // even when shouldExpandBottomSheet returned true.
        view.onWindowInsets { view, insets ->
            val isVisible = insets.isVisible(WindowInsetsCompat.Type.ime())
            if (isVisible){
                // Keyboard is visible
                setSheetState()
            } else {
                setSheetState(BottomSheetBehavior.STATE_COLLAPSED)
                // Keyboard is hidden
            }
        }
    }

    fun setSheetState(state: Int = BottomSheetBehavior.STATE_EXPANDED){
        behavior?.state = state
    }
}
