package ui.dialog2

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
import app.helpers.onWindowInsets
import app.material.MaterialIds
import app.resources.AttrRes
import app.resources.DrawableIds
import app.resources.StyleRes
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

/**
 * Base bottom sheet whose subclasses override the open hooks below to set the window animation,
 * peek height, sheet height and first sheet state.
 */
open class LearningBottomSheetFragment : BottomSheetDialogFragment() {

    private var sheetBehavior: BottomSheetBehavior<View>? = null

     open fun animation(): Int {
        return StyleRes.LearningDialogAnimation
    }

     /**
      * Only values above zero are applied, truncated to whole pixels. Zero or less keeps the
      * behavior's own peek height.
      */
     open fun peekHeight(): Float { return 0f }

    /**
     * Becomes the sheet view's layout height once the dialog is shown.
     */
    open fun maxHeight(): Int { return ViewGroup.LayoutParams.WRAP_CONTENT }

    open fun shouldExpandBottomSheet(): Boolean { return false }

    open fun shouldAnimateBottomSheet(): Boolean { return false }
    
    /**
     * By this point the dialog exists, so its window attributes can be changed. The animation is
     * applied only when shouldAnimateBottomSheet returns true.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        if (shouldAnimateBottomSheet()) {
            dialog?.window?.attributes?.windowAnimations = animation()
        }
    }

    /**
     * Returns the raw data of the resolved theme attribute, which is meaningful only if the
     * attribute holds a colour.
     */
    protected open val navigationBarColor: Int
        get() {
            val typedValue = TypedValue()
            requireActivity().theme.resolveAttribute(AttrRes.learningBackgroundColor, typedValue, true)
            return typedValue.data
        }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)

        // Below O_MR1 the window keeps the background the dialog gives it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1) {
            applyNavigationBarBackground(dialog)
        }
        // The sheet view is looked up on the shown dialog, so its state and size can be set only
        // from the show listener.
        dialog.setOnShowListener {
            onSheetDialogShow(it)
        }
        return dialog
    }

    private fun applyNavigationBarBackground(dialog: Dialog) {
        val window = dialog.window
        if (window != null) {
            val metrics = DisplayMetrics()
            window.windowManager.defaultDisplay.getMetrics(metrics)
           // Layer 0 has no colour set and only fills the layer list.
           val dimDrawable = GradientDrawable()
            val navigationBarDrawable = GradientDrawable()
            navigationBarDrawable.shape = GradientDrawable.RECTANGLE
            navigationBarDrawable.setColor(navigationBarColor)
            val layers = arrayOf<Drawable>(dimDrawable, navigationBarDrawable)
            val windowBackground = LayerDrawable(layers)
            // The coloured layer starts at the display height, so only the area below it is painted
            windowBackground.setLayerInsetTop(1, metrics.heightPixels)
            window.setBackgroundDrawable(windowBackground)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.background = ContextCompat.getDrawable(view.context, DrawableIds.learning_top_corner_background_bottom_sheet)
        // Expands the sheet while the keyboard is visible and collapses it when it is hidden. Each
        // inset dispatch overrides the state chosen by shouldExpandBottomSheet.
        view.onWindowInsets { _: View, windowInsets: WindowInsetsCompat ->
            if (windowInsets.isVisible(WindowInsetsCompat.Type.ime())) {
                setSheetState()
            } else {
                setSheetState(BottomSheetBehavior.STATE_COLLAPSED)
            }
        }
    }

    private fun onSheetDialogShow(dialog: DialogInterface) {
        val bottomSheetDialog = dialog as BottomSheetDialog
        // If the Material sheet view is missing, nothing is configured and sheetBehavior stays
        // null.
        val bottomSheet = bottomSheetDialog.findViewById<View>(MaterialIds.design_bottom_sheet) ?: return
        sheetBehavior = BottomSheetBehavior.from(bottomSheet)
        sheetBehavior?.state =
            if (shouldExpandBottomSheet()) {
                BottomSheetBehavior.STATE_EXPANDED
            } else {
                BottomSheetBehavior.STATE_COLLAPSED
            }
        bottomSheet.layoutParams.height = maxHeight()
        if (peekHeight() > 0f) {
            sheetBehavior?.peekHeight = peekHeight().toInt()
        }
    }

    /**
     * Has no effect until the dialog has been shown and sheetBehavior has been set.
     */
    fun setSheetState(state: Int = BottomSheetBehavior.STATE_EXPANDED) {
        sheetBehavior?.state = state
    }
}
