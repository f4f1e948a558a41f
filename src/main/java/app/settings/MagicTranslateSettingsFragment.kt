/*
 * Shows the magic translate settings screen and keeps its switches tied to whether the
 * accessibility service and the overlay permission are both granted. At creation, missing
 * permissions force the magic translate and tap-to-meaning flags off in AppPreferences before the
 * XML preferences are inflated, and each switch is then set up or enabled from the same check; a
 * fragment result under "requestKey" repeats that setup. Tapping the magic translate switch opens
 * a permission bottom sheet while permissions are missing. Preference changes are heard only
 * between onResume and onPause, where the handled keys push events to the accessibility service UI
 * and log on or off analytics events.
 */
package app.settings

import android.content.SharedPreferences
import android.os.Bundle
import android.widget.Toast
import androidx.fragment.app.setFragmentResultListener
import androidx.preference.Preference
import androidx.preference.PreferenceFragmentCompat
import androidx.preference.SwitchPreference
import app.analytics.RemoteEventLogger
import app.dictionary.AppPreferences
import app.helpers.launchEventForUpdateUIOnAccessibilityService
import app.notify.NotificationHelper
import app.notify.WordListHelper
import app.util.CommonUtils
import learnmore.LearnMoreFragment
import learnmore.MagicTranslatePermissionSheet
import normeno.words.R
import normeno.words.ui.settings_pref.SettingsActivity
import normeno.words.utils.ui.CustomSwitchPreference

class MagicTranslateSettingsFragment : PreferenceFragmentCompat(),
    SharedPreferences.OnSharedPreferenceChangeListener {

    // Magic translate needs both the accessibility service and the overlay permission
    private fun hasRequiredPermissions(): Boolean {
        // Both checks run again on every call, so the result reflects permissions granted or
        // revoked since the fragment was created.
        return CommonUtils.isAccessServiceEnabled(context) && CommonUtils.checkDrawOverlayPermission(context)
    }

    override fun onCreatePreferences(
        savedInstanceState: Bundle?,
        rootKey: String?
    ) {
        // Clearing the stored flags before inflation keeps them from staying true while the
        // feature lacks the permissions it needs.
        if (!hasRequiredPermissions()) {
            AppPreferences.setEnableMagicTranslateTranslation(false)
            AppPreferences.setEnableTapToMeaning(false)
        }
        addPreferencesFromResource(R.xml.magic_translate_settings)
        // Both switches get the current permission result. Tap-to-meaning and triple tap are also
        // disabled outright until permissions exist, while the magic translate switch stays
        // enabled so that tapping it can still open the permission sheet.
        preferenceScreen?.findPreference<CustomSwitchPreference>("is_enable_magic_translate")
            ?.setClickToUpdateSwitchValue(hasRequiredPermissions())
        preferenceScreen?.findPreference<CustomSwitchPreference>("is_enable_tap_meaning")
            ?.setClickToUpdateSwitchValue(hasRequiredPermissions())
        preferenceScreen?.findPreference<CustomSwitchPreference>("is_enable_tap_meaning")
            ?.isEnabled = hasRequiredPermissions()
        preferenceScreen?.findPreference<CustomSwitchPreference>("enable_triple_tap")?.isEnabled =
            hasRequiredPermissions()
        // Refresh the switches once the permission sheet reports back
        setFragmentResultListener("requestKey") { _, _ ->
            preferenceScreen?.findPreference<CustomSwitchPreference>("is_enable_magic_translate")
                ?.setClickToUpdateSwitchValue(hasRequiredPermissions())
            preferenceScreen?.findPreference<CustomSwitchPreference>("is_enable_tap_meaning")
                ?.setClickToUpdateSwitchValue(hasRequiredPermissions())
            // Magic translate is checked whatever the permission result. Setting isChecked through
            // the preference also writes the value to its shared preferences.
            preferenceScreen?.findPreference<CustomSwitchPreference>("is_enable_magic_translate")
                ?.isChecked = true
            preferenceScreen?.findPreference<CustomSwitchPreference>("is_enable_tap_meaning")
                ?.isEnabled = hasRequiredPermissions()
            preferenceScreen?.findPreference<CustomSwitchPreference>("enable_triple_tap")?.isEnabled =
                hasRequiredPermissions()
        }
        // A missing arguments bundle or a missing key both give false, so the sheet flow starts
        // only when newInstance was called with true.
        val shouldShowMagicDialog = arguments?.getBoolean("should_show_magic_dialog") ?: false
        if (shouldShowMagicDialog) {
            // Calling onPreferenceTreeClick directly replays a tap, which opens the permission
            // sheet only if permissions are missing; with them granted, nothing happens here.
            findPreference<SwitchPreference>("is_enable_magic_translate")?.let {
                onPreferenceTreeClick(it)
            }
        }
    }

    /**
     * This pairs with the registration in onResume, so changes made while the screen is paused log
     * no events and push no accessibility updates from this fragment.
     */
    override fun onPause() {
        super.onPause()
        AppPreferences.getDefaultSharedPreference()
            .unregisterOnSharedPreferenceChangeListener(this)
    }

    override fun onPreferenceTreeClick(preference: Preference): Boolean {
        val key = "Pref key <> ${preference.key}"
        when (preference.key) {
            "is_enable_magic_translate" -> {
                if (!hasRequiredPermissions()) {
                    val modalBottomSheet =
                        MagicTranslatePermissionSheet.newInstance()
                    // With no activity attached, the method returns false before the sheet is
                    // shown.
                    modalBottomSheet.show(
                        activity?.supportFragmentManager ?: return false,
                        "MagicTranslatePermissionBottomSheet"
                    )
                }
            }
            "is_enable_tap_meaning" -> {
                // Only a toast is shown. Opening the permission flow is left to the magic
                // translate switch.
                if (!hasRequiredPermissions()) {
                    Toast.makeText(
                        context,
                        "Firstly, You have to enable magic translate, Then enable quick meaning",
                        Toast.LENGTH_SHORT
                    ).show()
                }
            }
            "enable_sticky_notification" -> {
            }
            "learn_more_key" -> {
                val fragment = LearnMoreFragment.newInstance()
                // The fragment manager is null-checked inside, so with no activity the learn-more
                // screen does not open, but the analytics event below is still sent.
                activity?.supportFragmentManager.let {
                    it?.let { it1 ->
                        WordListHelper.initFullScreenFragment(it1, fragment, "MagicTranslateLeanMore", false) }
                    }
                RemoteEventLogger.getInstance(context).sendEvent(
                    "action_open_learn_more_magic_translate", mapOf("source" to "Home"))
            }
        }
        // Every branch ends here, so the click is always reported as unhandled to the preference
        // framework.
        return false
    }

    /**
     * Registration happens on every resume and is undone in onPause, so the listener is attached
     * only while the screen is in the foreground.
     */
    override fun onResume() {
        super.onResume()
        AppPreferences.getDefaultSharedPreference()
            .registerOnSharedPreferenceChangeListener(this)
    }

    override fun onSharedPreferenceChanged(
        sharedPreferences: SharedPreferences?,
        key: String?
    ) {
        when (key) {
            "is_enable_magic_translate" -> {
                // Each handled key forwards its own event key to the accessibility service helper.
                // The logged on or off state is reread from AppPreferences, not taken from the
                // sharedPreferences argument.
                activity?.let {
                    it.launchEventForUpdateUIOnAccessibilityService(
                        "event_key_magic_trans"
                    )
                }
                if (AppPreferences.getBoolean("is_enable_magic_translate")) {
                    RemoteEventLogger.getInstance(context).sendEvent(
                        "magic_translate_ON", mapOf()
                    )
                } else {
                    RemoteEventLogger.getInstance(context).sendEvent(
                        "magic_translate_OFF", mapOf()
                    )
                }
            }
            "is_enable_tap_meaning" -> {
                activity?.let {
                    it.launchEventForUpdateUIOnAccessibilityService(
                        "event_key_tap_to_meaning"
                    )
                }
                if (AppPreferences.getBoolean("is_enable_tap_meaning")) {
                    RemoteEventLogger.getInstance(context).sendEvent(
                        "quick_meaning_ON", mapOf()
                    )
                } else {
                    RemoteEventLogger.getInstance(context).sendEvent(
                        "quick_meaning_OFF", mapOf()
                    )
                }
            }
            "enable_sticky_notification" -> {
                // The sticky notification is shown only when a context exists, while clearing
                // passes the possibly null context straight through.
                if (AppPreferences.getBoolean("enable_sticky_notification")) {
                    RemoteEventLogger.getInstance(context).sendEvent(
                        "quick_access_notification_on", mapOf())
                    context?.let { NotificationHelper.displayStickyNotification(it) }
                } else {
                    NotificationHelper.clearNotificationSticky(context)
                    RemoteEventLogger.getInstance(context).sendEvent(
                        "quick_access_notification_off", mapOf())
                }
            }
            "enable_triple_tap" -> {
                val keys = "Pref $key changed to: <> ${AppPreferences.getBoolean(key)}"
                // Triple tap only notifies the accessibility service; no analytics event is logged
                // for it.
                activity?.let {
                    it.launchEventForUpdateUIOnAccessibilityService(
                        "enable_triple_tap"
                    )
                }
            }
        }

    }

    /**
     * The toolbar title returns to the general settings title as this screen goes away; the cast
     * requires the host to be SettingsActivity.
     */
    override fun onDestroy() {
        (activity as SettingsActivity).setUpToolbar(getString(R.string.action_settings))
        super.onDestroy()
    }

    companion object {
        /**
         * Pass true to start the permission sheet flow as soon as the preferences are built.
         */
        fun newInstance(shouldShowMagicDialog: Boolean): MagicTranslateSettingsFragment {
            return MagicTranslateSettingsFragment().apply {
                arguments = Bundle().apply {
                    putBoolean("should_show_magic_dialog", shouldShowMagicDialog)
                }
            }
        }
    }
}
