/*
 * A bottom sheet that walks the user through granting draw-over-other-apps and accessibility
 * permissions for magic translate, then lets them toggle the feature. onCreateView inflates the
 * binding, and onViewCreated runs setupViews, which reads the current permission state, styles the
 * two permission rows through refreshPermissionState and wires every click. Row clicks open system
 * settings screens with request codes, and onActivityResult matches those codes, checks the
 * permissions again and restyles the rows. Once both permissions hold, it turns the feature
 * preference on, shows the switch and posts a fragment result under "requestKey". The view binding
 * and the AppPreferences flags are the state these methods share.
 */
package learnmore

import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import app.analytics.RemoteEventLogger
import app.sentence.ui.dpToPx
import app.dictionary.AppPreferences
import app.helpers.launchEventForUpdateUIOnAccessibilityService
import app.helpers.openExternalDialogMaintainActivity
import app.notify.WordListHelper
import app.shape.TopEdgeTreatment
import app.billing.ThemeUtils
import app.util.CommonUtils
import com.bumptech.glide.Glide
import normeno.words.R
import normeno.words.databinding.MagicTranslatePermissionBinding
import timber.log.Timber
import ui.sheet.BaseBottomSheetDialogFragment

class MagicTranslatePermissionSheet: BaseBottomSheetDialogFragment() {
    /**
     * Set in onCreateView. Every later access goes through binding with safe calls, so each view
     * update silently does nothing while this is null.
     */
    private var _binding: MagicTranslatePermissionBinding? = null
    private val binding get() = _binding

    companion object {
        /**
         * Returns the sheet with an empty arguments bundle. No values are passed in; all state is
         * read from AppPreferences and the permission checks.
         */
        fun newInstance(): MagicTranslatePermissionSheet {
            return MagicTranslatePermissionSheet().apply {
                arguments = bundleOf()
            }
        }

    }

    /**
     * setupViews needs the inflated binding, so it runs here after onCreateView rather than in
     * onCreate.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupViews()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        _binding = MagicTranslatePermissionBinding.inflate(inflater)
        return binding?.root
    }

    private fun setupViews() {
        // Notifies the accessibility service only when the feature is ready (both permissions
        // granted and the preference enabled) but the icon is not yet on the window.
        if(!AppPreferences.isMagicIconAddedOnWindow()&&CommonUtils.isAccessServiceEnabled(context)
            && CommonUtils.checkDrawOverlayPermission(context)&&AppPreferences.isEnableMagicTranslateTranslation())
            activity?.let { it.launchEventForUpdateUIOnAccessibilityService("event_key_magic_trans") }

        Timber.tag("catfactlink").e("call BroadcastReceiver isAdd ${AppPreferences.isMagicIconAddedOnWindow()} isAs ${CommonUtils.isAccessServiceEnabled(context)} isOv ${CommonUtils.checkDrawOverlayPermission(context)} isEnable ${AppPreferences.isEnableMagicTranslateTranslation()}")
        // Row styling runs before the switch listener is attached, so the initial isChecked
        // assignment below does not trigger the listener.
        refreshPermissionState()
        setupLearnMoreListener()
        binding?.autoTranslateSwitch?.isChecked=AppPreferences.isEnableMagicTranslateTranslation()
        // The switch stays hidden until both permissions are granted; onActivityResult makes it
        // visible again.
        if(!CommonUtils.isAccessServiceEnabled(context)|| !CommonUtils.checkDrawOverlayPermission(context)){
            binding?.autoTranslateSwitch?.visibility=View.GONE
        }

        // Each toggle stores the preference, tells the accessibility service through the event key
        // and logs an ON or OFF analytics event.
        binding?.autoTranslateSwitch?.setOnCheckedChangeListener { buttonView, isChecked ->
            AppPreferences.setEnableMagicTranslateTranslation(isChecked)
            activity?.let { it.launchEventForUpdateUIOnAccessibilityService("event_key_magic_trans") }
            if(isChecked)
                RemoteEventLogger.getInstance(context).sendEvent("magic_translate_ON", emptyMap())
            else
                RemoteEventLogger.getInstance(context).sendEvent("magic_translate_OFF", emptyMap())
        }
        // Setup GIF
        binding?.let { bind ->
            if (context != null && isAdded) {
                // Pixel proportions of the illustration; only their ratio is used, to keep the
                // aspect ratio when scaling.
                val gifHeight = 321
                val gifWidth = 553
                val params = bind.illustration.layoutParams
                val screenWidth = resources.displayMetrics.widthPixels
                // The width is the full screen width less dpToPx(32). For example, with a 1080 px
                // screen and dpToPx(32) returning 84, the width is 996.
                val responsiveWidth = screenWidth - dpToPx(32)
                // Integer division keeps the ratio: 996 * 321 / 553 = 319716 / 553, which
                // truncates to a height of 578.
                val responsiveHeight = (responsiveWidth * gifHeight) / gifWidth

                params.width = responsiveWidth
                params.height = responsiveHeight
                bind.illustration.layoutParams = params
                bind.illustration.requestLayout()

                val radius = resources.getDimension(R.dimen.gif_radius)

                // Rebuilds the shape model with TopEdgeTreatment and rounded top corners of the
                // gif_radius size, while the bottom corners keep their existing shape.
                val materialShapeDrawable = bind.illustration.shapeAppearanceModel.toBuilder()
                    .setTopEdge(TopEdgeTreatment())
                    .setTopRightCorner(0, radius)
                    .setTopLeftCorner(0, radius)
                    .build()
                bind.illustration.shapeAppearanceModel = materialShapeDrawable

                // The GIF resource is chosen by the ThemeUtils.isDarkTheme result, and Glide loads
                // it bound to this fragment's lifecycle.
                if (!ThemeUtils.isDarkTheme(requireContext())) {
                    Glide.with(this@MagicTranslatePermissionSheet)
                        .load(R.drawable.gif_magic_translate_dark)
                        .into(bind.illustration)
                } else {
                    Glide.with(this@MagicTranslatePermissionSheet)
                        .load(R.drawable.gif_magic_translate_light)
                        .into(bind.illustration)
                }
            }
        }
        // Click routing for this layout: divider opens accessibility settings, separator requests
        // overlay permission, footerText advances through the steps, and stepThreeText and
        // stepTwoText both dismiss.
        binding?.divider?.setOnClickListener{ v-> onAccessibilityRowClick(v) }
        binding?.separator?.setOnClickListener{ v-> onOverlayRowClick(v) }
        binding?.footerText?.setOnClickListener{ v-> onDoneClick(v) }
        binding?.stepThreeText?.setOnClickListener{ v-> onCloseClick(v) }
        binding?.stepTwoText?.setOnClickListener{ v-> onCancelClick(v) }
        // With both permissions already granted there is nothing left to step through, so the
        // footer action is hidden.
        if(CommonUtils.isAccessServiceEnabled(context)&& CommonUtils.checkDrawOverlayPermission(context)){
            binding?.footerText?.visibility=View.GONE
        }
    }

    /**
     * Always asks the base sheet to open expanded.
     */
    override fun shouldExpandBottomSheet(): Boolean {
        return true
    }

    private fun onOverlayRowClick(v: View) {
        // The overlay settings action exists only from API 23, so on older versions this click
        // does nothing.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) requestOverlayPermission()
    }

    private fun onAccessibilityRowClick(v: View) {
        openAccessibilitySettings()
    }

    /**
     * Steps the user through the missing permissions in a fixed order: overlay first, then
     * accessibility. It dismisses only when both are granted.
     */
    private fun onDoneClick(v: View) {
        if (!CommonUtils.checkDrawOverlayPermission(context)) {
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) requestOverlayPermission()
            return
        }
        else if(!CommonUtils.isAccessServiceEnabled(context)){
            openAccessibilitySettings()
            return
        }
        else dismiss()
    }

    private fun onCloseClick(v: View) {
        dismiss()
    }

    private fun onCancelClick(v: View) {
        dismiss()
    }

    /**
     * Resources.getColor(int, Theme) exists only from API 23; older versions fall back to the
     * one-argument form. Passing null resolves the color without a theme.
     */
    private fun resolveColor(resId: Int): Int {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            return resources.getColor(resId, null)
        } else {
            return resources.getColor(resId)
        }
    }

    /**
     * fromSetup is true when refreshPermissionState calls this for a state found on opening; it
     * hides the overlay row's controls and skips the analytics event. Without fromSetup, a Granted
     * status restyles the row in place and logs granted_overlay_permission.
     */
    private fun updateOverlayPermissionUi(status: GrantStatus, fromSetup: Boolean =false) {
        when (status) {
            GrantStatus.Granted -> {
                if(fromSetup){
                    binding?.separator?.isEnabled = false

                    binding?.learnMoreText?.visibility = View.GONE
                    binding?.grantButton?.visibility = View.GONE
                    binding?.laterButton?.visibility = View.GONE
                    return
                }

                binding?.separator?.isEnabled = false

                // Change button text color to main text color
                context?.let { ctx ->
                    val themedColor = ThemeUtils.getThemedColor(ctx, R.attr.dictionaryMainTextColor)
                    binding?.grantButton?.setTextColor(themedColor)
                }


                // Change learn more text to primary color
                binding?.learnMoreText?.setTextColor(resolveColor(R.color.dictionary_primary_color))

                // Show step 1 number
                binding?.stepOneNumber?.visibility = View.VISIBLE
                RemoteEventLogger.getInstance(context).sendEvent("granted_overlay_permission", emptyMap())

            }
            // NowToBeGrant is the active step: the row is clickable and its learn-more text is
            // red.
            GrantStatus.NowToBeGrant -> {
                binding?.separator?.isEnabled = true

                // Change button text color to main text color
                context?.let { ctx ->
                    val themedTextColor = ThemeUtils.getThemedColor(ctx, R.attr.dictionaryMainTextColor)
                    binding?.grantButton?.setTextColor(themedTextColor)
                }

                // Change learn more text to red color
                binding?.learnMoreText?.visibility = View.VISIBLE
                binding?.learnMoreText?.setTextColor(resolveColor(R.color.redColor))

                binding?.separator?.isEnabled = true
            }
            // NotGranted greys the row and makes it unclickable while another step comes first.
            GrantStatus.NotGranted -> {
                binding?.separator?.isEnabled = false

                // Show text
                binding?.learnMoreText?.visibility = View.VISIBLE
                binding?.learnMoreText?.setTextColor(resolveColor(R.color.dictionary_secondary_text_color_day))

                // Gray out content
                binding?.grantButton?.setTextColor(resolveColor(R.color.dictionary_secondary_text_color_day))
                binding?.laterButton?.setTextColor(resolveColor(R.color.dictionary_secondary_text_color_day))

            }
        }
    }

    /**
     * The request code must match the accessibility branch in onActivityResult, which only styles
     * the row as granted if the service is enabled on return.
     */
    private fun openAccessibilitySettings() {
        startActivityForResult(Intent(Settings.ACTION_ACCESSIBILITY_SETTINGS), -10101011)
        activity?.openExternalDialogMaintainActivity(2)
    }

    /**
     * Does nothing if the permission is already held. Any exception from building or starting the
     * intent is caught and printed, so a device without this settings screen leaves the sheet open
     * and unchanged.
     */
    private fun requestOverlayPermission() {


        if (!CommonUtils.checkDrawOverlayPermission(context)) {
            Log.e("TAGPermit", "Requesting Permission" + Settings.canDrawOverlays(context))

            try {
                // The package URI makes the settings screen open on this app's own toggle.
                val intent = Intent(
                    Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                    Uri.parse("package:" + activity?.application?.packageName)
                )
                // The same code is sent as an extra and as the request code; onActivityResult
                // checks only the request code.
                intent.putExtra("request_code", -1010101)
                startActivityForResult(intent, -1010101)
                activity?.openExternalDialogMaintainActivity(1)
            } catch (e: java.lang.Exception) {
                e.printStackTrace()
            }
        }

    }

    /**
     * Maps the four combinations of the two permissions to row states. When neither is granted,
     * overlay is the active step and accessibility is greyed, matching the order onDoneClick
     * follows. For example, with overlay granted and accessibility missing, the overlay row is
     * hidden as done and the accessibility row becomes active.
     */
    private fun refreshPermissionState() {
        val isOverlayGranted = CommonUtils.checkDrawOverlayPermission(context)
        val isAccessibilityEnabled = CommonUtils.isAccessServiceEnabled(context)

        if (!isOverlayGranted && !isAccessibilityEnabled) {
            updateOverlayPermissionUi(GrantStatus.NowToBeGrant)
            updateAccessibilityPermissionUi(GrantStatus.NotGranted)
        } else if (isOverlayGranted && !isAccessibilityEnabled) {
            updateOverlayPermissionUi(GrantStatus.Granted, fromSetup = true)
            updateAccessibilityPermissionUi(GrantStatus.NowToBeGrant)
        } else if (!isOverlayGranted && isAccessibilityEnabled) {
            updateAccessibilityPermissionUi(GrantStatus.Granted, fromSetup = true)
            updateOverlayPermissionUi(GrantStatus.NowToBeGrant)
        } else {
            updateAccessibilityPermissionUi(GrantStatus.Granted, fromSetup = true)
            updateOverlayPermissionUi(GrantStatus.Granted, fromSetup = true)
        }
    }

    private fun setupLearnMoreListener() {
        binding?.stepThreeNumber?.setOnClickListener {v-> onLearnMoreClick(v) }
    }

    /**
     * Dismisses the sheet, then shows LearnMoreFragment full screen through the activity's
     * fragment manager, and logs the open with source "Home".
     */
    private fun onLearnMoreClick(v: View) {
        dismiss()
        val learnMoreFragment = LearnMoreFragment.newInstance(true)
        activity?.supportFragmentManager?.let { fragmentManager ->
            WordListHelper.initFullScreenFragment(fragmentManager, learnMoreFragment, "MagicTranslateLeanMore", false)
        }

        RemoteEventLogger.getInstance(context).sendEvent(
            "action_open_learn_more_magic_translate",
            mapOf("source" to "Home")
        )
    }

    /**
     * Mirrors updateOverlayPermissionUi for the accessibility row, with divider as the clickable
     * row. fromSetup hides the step text, title and message, while a live grant recolors them,
     * shows stepTwoNumber and logs granted_accessibility_permission.
     */
    private fun updateAccessibilityPermissionUi(status: GrantStatus, fromSetup: Boolean =false) {
        when (status) {
            GrantStatus.Granted -> {
                if(fromSetup){
                    binding?.divider?.isEnabled = false

                    binding?.stepOneText?.visibility = View.GONE
                    binding?.permissionMessage?.visibility = View.GONE
                    binding?.permissionTitle?.visibility = View.GONE
                    return
                }

                binding?.divider?.isEnabled = false

                // Change text color to primary color
                binding?.stepOneText?.setTextColor(resolveColor(R.color.dictionary_primary_color))

                // Show step 2 number
                binding?.stepTwoNumber?.visibility = View.VISIBLE

                // Change button text color to main text color
                context?.let { ctx ->
                    val themedColor = ThemeUtils.getThemedColor(ctx, R.attr.dictionaryMainTextColor)
                    binding?.permissionMessage?.setTextColor(themedColor)
                }

                RemoteEventLogger.getInstance(context).sendEvent("granted_accessibility_permission", emptyMap())

            }
            GrantStatus.NowToBeGrant -> {
                // Change text color to red
                binding?.stepOneText?.setTextColor(resolveColor(R.color.redColor))

                // Change button text color to main text color
                context?.let { ctx ->
                    val themedTextColor = ThemeUtils.getThemedColor(ctx, R.attr.dictionaryMainTextColor)
                    binding?.permissionMessage?.setTextColor(themedTextColor)
                }

                binding?.stepOneText?.visibility = View.VISIBLE
                binding?.divider?.isEnabled = true
            }
            GrantStatus.NotGranted -> {

                binding?.divider?.isEnabled = false

                binding?.stepOneText?.visibility = View.VISIBLE
                binding?.stepOneText?.setTextColor(resolveColor(R.color.dictionary_secondary_text_color_day))
                binding?.permissionMessage?.setTextColor(resolveColor(R.color.dictionary_secondary_text_color_day))
                binding?.permissionTitle?.setTextColor(resolveColor(R.color.dictionary_secondary_text_color_day))
            }
        }
    }

    /**
     * Each branch restyles only the row whose permission is actually granted on return. A
     * cancelled settings screen leaves the UI unchanged, because resultCode is never consulted,
     * only the live permission checks.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (requestCode == -1010101 && CommonUtils.checkDrawOverlayPermission(context)) {
            updateOverlayPermissionUi(GrantStatus.Granted)
            // After an overlay grant, a still-missing accessibility permission becomes the active
            // step.
            if (!CommonUtils.isAccessServiceEnabled(context))
                updateAccessibilityPermissionUi(GrantStatus.NowToBeGrant)
            Timber.e("result value>: $requestCode")
            Timber.e("result code>: $resultCode")

            if(CommonUtils.isAccessServiceEnabled(context)){
                activity?.let { it.launchEventForUpdateUIOnAccessibilityService("event_key_magic_trans") }
            }

        } else if (requestCode == -10101011 && CommonUtils.isAccessServiceEnabled(context)) {
            updateAccessibilityPermissionUi(GrantStatus.Granted)
        }

        // Runs after either branch, so returning from whichever screen completed the pair turns
        // the feature on.
        if (CommonUtils.checkDrawOverlayPermission(context) && CommonUtils.isAccessServiceEnabled(
                context
            )
        ) {
            Timber.e("result value<>: $requestCode")
            Timber.e("result value<>: $requestCode")
            binding?.footerText?.text = resources.getString(R.string.done)
            val wasChecked = binding?.autoTranslateSwitch?.isChecked != false
            // The preference is forced on before the switch is shown. Setting isChecked runs the
            // listener from setupViews if the switch state changes, which also writes the
            // preference and notifies the service.
            AppPreferences.setEnableMagicTranslateTranslation(true)
            binding?.autoTranslateSwitch?.visibility=View.VISIBLE
            binding?.autoTranslateSwitch?.isChecked=true
            // Posts an empty result under "requestKey" so a listener in the parent fragment
            // manager can react once all permissions are granted.
            setFragmentResult("requestKey", bundleOf())
            if (wasChecked)
                RemoteEventLogger.getInstance(context).sendEvent("magic_translate_ON", emptyMap())
            RemoteEventLogger.getInstance(context)
                .sendEvent("granted_all_permission_for_magic", emptyMap())
        }

        Timber.e("result value: $requestCode")
        Timber.e("result code: $resultCode")
    }

}
