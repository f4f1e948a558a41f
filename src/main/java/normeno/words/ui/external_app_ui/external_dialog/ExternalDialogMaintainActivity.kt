/*
 * Shows one of two hint dialogs over an otherwise bare activity, picked by the integer
 * "ui_code_param" extra as mapped by DialogState.getDialogUIState. The Error state gets a compact
 * dialog made of a row of styled chips and two buttons. The Loading state gets a fuller dialog
 * from a separate layout. Both dialogs use the activity as their dismiss listener, so closing
 * either one calls onBackPressed. onCreate and onNewIntent both go through showDialogForUiCode,
 * and onNewIntent first replaces the stored intent so that the newer extra is the one read.
 */
package normeno.words.ui.external_app_ui.external_dialog

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.res.ColorStateList
import android.graphics.Typeface
import android.os.Bundle
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import androidx.core.content.res.ResourcesCompat
import app.billing.isDarkMode
import app.helpers.LocaleHelper
import com.google.android.material.chip.Chip
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.android.material.shape.ShapeAppearanceModel
import dialog.state.DialogState
import normeno.words.R
import normeno.words.databinding.OverlayPermissionHintDialogBinding
import normeno.words.databinding.PermissionHintFloatingBinding
import normeno.words.databinding.TranslationOverlayBinding
import normeno.words.ui.settings_pref.SettingsActivity
import translate.DismissibleActivity

class ExternalDialogMaintainActivity : DismissibleActivity(),
    DialogInterface.OnDismissListener {

    /**
     * Assigned only for the Error-state dialog; the button listeners in buildPermissionHintView
     * read it at click time, by which point showDialogForUiCode has set it, while the Loading
     * dialog is held in a local and never stored here.
     */
    private var dialog: Dialog? = null

    private var binding: TranslationOverlayBinding? = null

    /**
     * Shown in order as eight chips: even indices (0, 2, 4, 6) get the plain style and odd indices
     * (1, 3, 5, 7) get the rounded, filled style, so each "or" at 2, 4 and 6 stays plain between
     * two highlighted entries.
     */
    private val hintResIds = listOf(
        R.string.find_string, R.string.download_services_str,
        R.string.or_string,R.string.download_apps_str,
        R.string.or_string,R.string.install_service_str,
        R.string.or_string,R.string.installs_apps_str
    )

    private fun buildPermissionHintView(): View {
        val binding = PermissionHintFloatingBinding.inflate(layoutInflater)
        // Clears any children the inflated layout declares itself, so that the container holds
        // only the chips added below.
        if (binding.chipContainer.childCount > 0) {
            binding.chipContainer.removeAllViews()
        }

        binding.dismissButton.setOnClickListener {
            StringBuilder().append("onStart ").append(dialog)
            dialog?.dismiss()
        }

        binding.settingsButton.setOnClickListener {
            // Dismissing first also fires onDismiss, which calls onBackPressed on this activity
            // before the settings screen is started.
            dialog?.dismiss()
            val intent = Intent(this, SettingsActivity::class.java)
            intent.flags =
                    Intent.FLAG_ACTIVITY_CLEAR_TOP or
                    Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT
            intent.action = "action_open_magic_translation"
            startActivity(intent)
        }

        hintResIds.forEachIndexed { idx,
                                    res ->
            val text = resources.getString(res)
            // createChip's hasBackground defaults to false, so index 4 ("or") gets the plain look
            // and index 5 the filled, rounded look.
            val chip = if (idx % 2 == 0) createChip(text) else createChip(text,true)
            binding.chipContainer.addView(chip)
        }

        return binding.root
    }

    private fun createChip(text: String,
                           hasBackground: Boolean = false
    ): Chip {

        // Read once per chip and used below for the background and the text colour.
        val isNightMode = isDarkMode(context = this)

        return Chip(this).apply {
            setText(text)
            isClickable = false
            isCheckable = false
            // The chip is neither clickable nor checkable, so it is kept at its content height
            // instead of being padded out to the Material minimum touch target.
            setEnsureMinTouchTargetSize(false)
            chipStrokeWidth = 0F
            typeface = Typeface.defaultFromStyle(Typeface.NORMAL)

            if (hasBackground) {
                // setPadding takes raw pixels, so this spacing does not scale with screen density.
                setPadding(10, 2, 10, 2)
                shapeAppearanceModel = ShapeAppearanceModel()
                    .withCornerSize(resources.getDimensionPixelSize(
                        R.dimen.small_size_round).toFloat())

                chipBackgroundColor = ColorStateList.valueOf(
                    if (isNightMode) ResourcesCompat.getColor(
                    resources,
                    R.color.dictionary_card_color_night,
                    null
                ) else ResourcesCompat.getColor(
                        resources,
                        R.color.dictionary_card_color_day,
                        null
                ))
            } else {
                // Plain chips get only 2px on the right, which keeps them close to the highlighted
                // chip that follows.
                setPadding(10, 2, 2, 2)
                chipBackgroundColor = ColorStateList.valueOf(
                    if (isNightMode) ResourcesCompat.getColor(
                    resources,
                    R.color.dictionary_solid_black,
                    null
                ) else ResourcesCompat.getColor(
                        resources,
                        R.color.dictionary_background_color_day,
                        null
                ))
            }
            val textColor = if (isNightMode) ResourcesCompat.getColor(
                resources,
                R.color.dictionary_main_text_color_night,
                null
            ) else ResourcesCompat.getColor(
                resources,
                R.color.dictionary_main_text_color_day,
                null
            )

            setTextColor(textColor)
            // getDimension already returns pixels, so the size is applied as PX to avoid a second
            // scaling.
            setTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimension(R.dimen.text_size_primary))
        }
    }

    override fun attachBaseContext(newBase: Context?) {
        if (newBase != null)
            // Skipped for a null context, but super.attachBaseContext still receives whatever came
            // in.
            LocaleHelper.initLanguageSettingsInApplicationAndAttachToBaseContextInEveryActivity(
                newBase
            )
        super.attachBaseContext(newBase)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = TranslationOverlayBinding.inflate(layoutInflater)
        super.setContentView(binding!!.root)
        showDialogForUiCode()
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // showDialogForUiCode reads getIntent(), so the new ui code replaces the one the activity
        // opened with.
        setIntent(intent)
        showDialogForUiCode()
    }

    private fun showDialogForUiCode(){
        intent?.let{
            // A missing extra gives 0. Only the Error and Loading states open a dialog; any other
            // state leaves the activity with nothing shown.
            val uiCode = it.getIntExtra(
                    "ui_code_param",
                    0
            )
            "open ShowAccessibilityPermissionHintDialog $uiCode"
            val state = DialogState.getDialogUIState(uiCode)
            if (state == DialogState.Error) {
                dialog = createPermissionHintDialog()
                dialog?.window?.setGravity(Gravity.CENTER)
                dialog?.setOnDismissListener(this)
                dialog?.show()
            }
            else if (state == DialogState.Loading) {
                // This local shadows the field, so the dialog field keeps its earlier value and
                // the hint-view buttons cannot reach this dialog.
                val dialog = createFullDialog()
                dialog.window?.setGravity(Gravity.CENTER)
                dialog.setOnDismissListener(this)
                dialog.show()
            }
        }
    }

    private fun createPermissionHintDialog(): Dialog {
        val view = buildPermissionHintView()
        // The inset values are pixels, which leaves more room above the dialog (50) than below it
        // (10).
        return MaterialAlertDialogBuilder(this)
            .setView(view)
            .setBackgroundInsetEnd(25)
            .setBackgroundInsetStart(25)
            .setBackgroundInsetTop(50)
            .setBackgroundInsetBottom(10)
            .create()
    }

    private fun createFullDialog(): Dialog{
        val binding = OverlayPermissionHintDialogBinding.inflate(layoutInflater)

        binding.gotItButton.setOnClickListener {
            // Leaves through the same onBackPressed path that onDismiss uses, without dismissing
            // the dialog first.
            onBackPressed()
        }
        binding.cancelButton.setOnClickListener {
            // Unlike the settings button in the Error dialog, this opens settings without
            // dismissing the dialog.
            val intent = Intent(this, SettingsActivity::class.java)
            intent.flags =
                Intent.FLAG_ACTIVITY_CLEAR_TOP or
                Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT
            intent.action = "action_open_magic_translation"
            startActivity(intent)
        }

        return MaterialAlertDialogBuilder(this)
            .setView(binding.root)
            .setBackgroundInsetEnd(25)
            .setBackgroundInsetStart(25)
            .setBackgroundInsetTop(50)
            .setBackgroundInsetBottom(10)
            .create()
    }

    override fun onStart() {
        super.onStart()
    }

    override fun onPause() {
        super.onPause()
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    override fun onDismissActivity() {
        "onDismissActivity " + binding?.root + " <>"
    }

    /**
     * Runs for any dismissal of either dialog, including a back press or an outside tap, so the
     * activity never stays open without its dialog.
     */
    override fun onDismiss(dialogInterface: DialogInterface?) {
        onBackPressed()
    }
}
