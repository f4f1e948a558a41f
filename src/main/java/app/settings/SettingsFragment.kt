/*
 * Builds the app's top-level settings screen from an XML preference resource and routes taps on
 * its entries to sub-pages, dialogs, system intents and account actions. onCreatePreferences
 * inflates the screen, hides entries by platform version, login state, a build config flag and
 * database state, and then wires change listeners for the theme and language lists. The lazily
 * found preferences are only valid after that inflation. Most tap handlers also send an analytics
 * event through RemoteEventLogger. A shared-preferences listener registered at creation is removed
 * in onStop, and newInstance passes a flag that opens the Magic Translate page straight away.
 */
package app.settings

import android.app.PendingIntent
import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.content.Intent
import android.content.SharedPreferences
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.app.AppCompatDelegate
import androidx.preference.ListPreference
import androidx.preference.Preference
import androidx.preference.PreferenceFragmentCompat
import androidx.preference.PreferenceManager
import app.analytics.RemoteEventLogger
import app.billing.initFullScreenFragment
import app.billing.wipeAllData
import app.dailygoal.GoalBottomSheet
import app.dao.LearningPreferences
import app.dictionary.AppPreferences
import app.helpers.LocaleHelper
import app.helpers.enqueueReminderWorker
import app.helpers.getLocalNotifyTime
import app.wordlist.ui2.WordListsFragment as AllCustomWordListsFragment
import com.google.android.play.core.review.ReviewManager
import com.google.android.play.core.review.ReviewManagerFactory
import com.normeno.account.AuthManager
import learning.invitefriends.InviteFriendsFragment
import normeno.words.BuildConfig
import normeno.words.WordOfTheDayWidget
import normeno.words.ui.settings_pref.SettingsActivity
import normeno.words.worker.WidgetUpdateWorker
import theme.ThemeResolver

class SettingsFragment : PreferenceFragmentCompat() {

    /**
     * Lazy because requireContext() only works once the fragment is attached; first use is in the
     * "my_word_list" tap handler.
     */
    private val defaultPrefs by lazy {
        PreferenceManager.getDefaultSharedPreferences(requireContext())
    }
    /**
     * findPreference returns null until setPreferencesFromResource has run, and lazy would cache
     * that null for good, so this must first be read after inflation, as bindThemeListener does.
     */
    private val themePref by lazy {
        findPreference<ListPreference>(
            getString(normeno.words.R.string.preference_key_dictionary_theme)
        )
    }
    /**
     * Same rule as themePref: first read only after the XML is inflated, here in
     * bindLanguageChangeListener.
     */
    private val languagePref by lazy {
        findPreference<ListPreference>(
            getString(normeno.words.R.string.preference_key_dictionary_language)
        )
    }

    private val themeHelper by lazy { ThemeResolver(requireContext()) }
    /**
     * Kept in a field so that onStop can unregister the same listener instance that
     * onCreatePreferences registered.
     */
    private val prefsListener = SharedPreferences.OnSharedPreferenceChangeListener { sp, key ->
        logPreferenceChange(sp, key)
    }
    private val mainHandler by lazy { Handler(Looper.getMainLooper()) }

    override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {

        // Registration happens once per preference creation, while removal happens in onStop, so
        // the listener covers changes from creation until the fragment first stops.
        PreferenceManager.getDefaultSharedPreferences(requireContext())
            .registerOnSharedPreferenceChangeListener(prefsListener)

        setPreferencesFromResource(normeno.words.R.xml.preference_main, rootKey)

        // Basic availability
        val hasWidgetPref = findPreference<Preference>("widget_set")
        val logoutPref = findPreference<Preference>("log_out")
        // Pinning a widget from the app uses AppWidgetManager.requestPinAppWidget, which needs API
        // 26, so the entry is hidden on older devices.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            hasWidgetPref?.isVisible = false
        }
        // The logout entry is shown only while AuthManager reports a signed-in user; the value is
        // read once per creation.
        logoutPref?.isVisible = AuthManager.getInstance().isLoggedIn

        // Theme + language
        bindThemeListener()
        bindLanguageChangeListener()

        // Hide preferences that are unavailable in this build or without the dictionary database
        hideUnavailablePreferences()

        // Optional: deep link into Magic Translate page
        val openMagicTranslateSettingsPage =
            arguments?.getBoolean("open_magic_translation_settings_page") ?: false
        // The savedInstanceState check limits the jump to the first creation, so the Magic
        // Translate page is not pushed a second time onto a back stack that recreation has already
        // restored.
        if (openMagicTranslateSettingsPage && savedInstanceState == null) {
            findPreference<Preference>("magic_translate")?.let { onPreferenceTreeClick(it) }
        }
    }


    /**
     * Each handled key returns true to mark the tap as consumed; unknown keys fall through to the
     * default handling in super, which returns its own result.
     */
    override fun onPreferenceTreeClick(preference: Preference): Boolean {
        when (preference.key) {

            "magic_translate" -> {
                // The same argument flag that triggered the deep link is passed on to the
                // sub-page.
                val magicSettingsFragment =
                    MagicTranslateSettingsFragment.newInstance(
                        arguments?.getBoolean("open_magic_translation_settings_page") ?: false
                    )

                // The four animations are the enter, exit, pop-enter and pop-exit transitions, and
                // addToBackStack lets Back return to this screen. Each call is null-safe, so
                // nothing happens if the fragment is detached.
                activity?.supportFragmentManager
                    ?.beginTransaction()
                    ?.setCustomAnimations(
                        normeno.words.R.anim.slide_in_left_v2,
                        normeno.words.R.anim.slide_out_left_v2,
                        normeno.words.R.anim.slide_in_right_v2,
                        normeno.words.R.anim.slide_out_rightv2
                    )
                    ?.replace(normeno.words.R.id.settingContainer, magicSettingsFragment)
                    ?.addToBackStack("MagicTranslateSettingsFragment")
                    ?.commit()

                RemoteEventLogger.getInstance(context)
                    .sendEvent(
                        "action_open_magic_translate_settings",
                        mapOf("source" to "setting_fragment")
                    )
            }

            "notification" -> {
                StringBuilder().apply {
                    append("enable 8am notification ")
                    append(AppPreferences.getBoolean("mid_night_key", false))
                }

                activity?.supportFragmentManager
                    ?.beginTransaction()
                    ?.setCustomAnimations(
                        normeno.words.R.anim.slide_in_left,
                        normeno.words.R.anim.slide_out_left,
                        normeno.words.R.anim.slide_in_right,
                        normeno.words.R.anim.slide_out_right
                    )
                    ?.replace(
                        normeno.words.R.id.settingContainer,
                        NotificationsSettingsFragment.newInstance()
                    )
                    ?.addToBackStack("NotificationsSettings")
                    ?.commit()

                RemoteEventLogger.getInstance(context)
                    .sendEvent(
                        "action_open_notification_settings",
                        mapOf("source" to "setting_fragment")
                    )
            }

            "backup" -> {
                // No custom animations are set here, so this sub-page swaps in with the default
                // transition.
                activity?.supportFragmentManager
                    ?.beginTransaction()
                    ?.replace(normeno.words.R.id.settingContainer, BackupSettingsFragment())
                    ?.addToBackStack("BackupSettingsFragment")
                    ?.commit()

                RemoteEventLogger.getInstance(context)
                    .sendEvent(
                        "action_open_backup_page",
                        mapOf("source" to "setting_fragment")
                    )
            }

            "invite_friends" -> {
                (activity as SettingsActivity).setUpToolbar(
                    getString(normeno.words.R.string.settings_invite_friends)
                )

                val inviteFriendsFragment = InviteFriendsFragment()
                // initFullScreenFragment receives the activity's fragment manager and a tag; the
                // toolbar title is set just before, through a cast that requires the host to be a
                // SettingsActivity and throws otherwise.
                val fragMan = requireActivity().supportFragmentManager
                initFullScreenFragment(fragMan, inviteFriendsFragment, "InviteFriends")

                RemoteEventLogger.getInstance(context)
                    .sendEvent(
                        "action_open_invite_friends",
                        mapOf("source" to "setting_fragment")
                    )
            }

            "my_word_list" -> {
                val currentLanguage = resources.getString(
                    normeno.words.R.string.preference_key_dictionary_language
                )
                val langSelection = defaultPrefs.getString(currentLanguage, "not_found")
                "currentLanguage = $langSelection"

                val fragMan = requireActivity().supportFragmentManager
                initFullScreenFragment(fragMan, AllCustomWordListsFragment.getInstance(), "AllCustomWLs")

                RemoteEventLogger.getInstance(context)
                    .sendEvent(
                        "action_open_saved_word",
                        mapOf("source" to "setting_fragment")
                    )
            }

            "widget_set" -> {
                // A pin request is made only when AppPreferences reports no active widget;
                // otherwise a short toast is shown instead.
                if (!AppPreferences.isActiveWidget()) {
                    requestPinWidget()
                } else {
                    Toast.makeText(
                        context,
                        "Widget already added!",
                        Toast.LENGTH_SHORT
                    ).show()
                }

                // The WidgetUpdateWorker is enqueued under a fixed name in both branches, so it is
                // scheduled even when the widget already exists.
                context?.let {
                    it.enqueueReminderWorker(
                        getLocalNotifyTime(23, 59, 3),
                        WidgetUpdateWorker::class.java,
                        "WidgetUpdateWorker",
                        false,
                        true,
                        0L
                    )
                }

                RemoteEventLogger.getInstance(context)
                    .sendEvent(
                        "action_set_widget",
                        mapOf("source" to "setting_fragment")
                    )
            }

            "daily_goal" -> {
                // The bottom sheet is shown only while the fragment is attached to an activity.
                activity?.supportFragmentManager?.let {
                    GoalBottomSheet(true).show(it, "GoalBottomSheet")
                }
            }

            "ratings" -> {
                requestInAppReview()
                RemoteEventLogger.getInstance(context)
                    .sendEvent(
                        "action_open_ratings_page",
                        mapOf("source" to "setting_fragment")
                    )
            }

            "privacy_policy" -> {
                val browserIntent = Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse("https://app.example/about/app/privacy.html")
                )
                // Opens the policy page in whatever app handles ACTION_VIEW for the URI.
                startActivity(browserIntent)
            }

            "feedback" -> {
                sendFeedbackEmail()
                RemoteEventLogger.getInstance(context)
                    .sendEvent(
                        "action_open_feedback_page",
                        mapOf("source" to "setting_fragment")
                    )
            }

            "log_out" -> {
                // Logout order: sign out, log the event, clear the stored account, reset the
                // analytics identity, wipe local data, then restart the app. The logout event is
                // sent before the analytics reset.
                AuthManager.getInstance().logout()
                RemoteEventLogger.getInstance(activity?.applicationContext)
                    .sendEvent("action logout", mapOf())

                LearningPreferences.getInstance()?.userAccountInformation = null
                RemoteEventLogger.getInstance(activity?.applicationContext).resetMixpanel()
                // The application context is used so the wipe does not depend on this fragment's
                // activity.
                activity?.applicationContext?.let { wipeAllData(it) }

                // A full restart rebuilds every screen from the wiped state instead of leaving old
                // screens alive.
                LocaleHelper.restartAppToApplySelectedLanguage(requireActivity() as AppCompatActivity)
            }

            else -> {
                return super.onPreferenceTreeClick(preference)
            }
        }
        return true
    }

    // --- Helpers / UI --------------------------------------------------------

    private fun bindThemeListener() {
        // getTheme maps the stored string value to a night mode, and setDefaultNightMode applies
        // it to the whole app, recreating started AppCompat activities. The listener returns true
        // even for non-String values, so the new value is always saved.
        themePref?.setOnPreferenceChangeListener { _, newValue ->
            if (newValue is String) {
                val theme = themeHelper.getTheme(newValue)
                "newValue = $newValue, theme = $theme"

                AppCompatDelegate.setDefaultNightMode(theme)
                RemoteEventLogger.getInstance(context)
                    .sendEvent("change_app_theme", mapOf("source" to "setting_fragment"))
            }
            true
        }
        // The summary shows a label computed from the current value, not the raw stored string.
        themePref?.summaryProvider = getThemeSummaryProvider()
    }

    private fun bindLanguageChangeListener() {
        languagePref?.setOnPreferenceChangeListener { pref, newValue -> onLanguageChanged(pref, newValue) }
    }

    /**
     * Always returns true, so the new language value is accepted even if applying it throws, since
     * the catch only prints the stack trace. For a String value it sets the locale, logs the
     * change with the language code, and restarts the app.
     */
    private fun onLanguageChanged(pref: Preference, newValue: Any?): Boolean {
        try {
            if (newValue is String) {
                "newLanguage = $newValue"
                LocaleHelper.setLocale(newValue, requireActivity() as AppCompatActivity)
                RemoteEventLogger.getInstance(context)
                    .sendEvent(
                        "change_app_language",
                        mapOf("source" to "setting_fragment", "language" to newValue)
                    )
                LocaleHelper.restartAppToApplySelectedLanguage(requireActivity() as AppCompatActivity)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return true
    }

    private fun requestPinWidget() {
        // On API 31 and later a PendingIntent must state its mutability. FLAG_MUTABLE is needed
        // because the system adds the new widget id to the callback intent, and
        // FLAG_UPDATE_CURRENT replaces the extras of an existing matching intent.
        val pinCompliantFlagMutable = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            PendingIntent.FLAG_MUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
        } else {
            PendingIntent.FLAG_UPDATE_CURRENT
        }

        // Below API 26 this method does nothing, which matches the entry being hidden there.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val appWidgetManager = context?.getSystemService(AppWidgetManager::class.java)
            val myProvider = context?.let {
                ComponentName(
                    it,
                    WordOfTheDayWidget::class.java
                )
            }
            // An empty options bundle passed to the pin request.
            val successCallbackIntent = Bundle()

            // Launchers that do not support pin requests return false here, and then no request is
            // made and the user gets no feedback.
            if (appWidgetManager?.isRequestPinAppWidgetSupported == true) {
                // Broadcast to the widget provider once the widget is pinned
                val successCallback = PendingIntent.getBroadcast(
                    context,
                    0,
                    Intent(context, WordOfTheDayWidget::class.java),
                    pinCompliantFlagMutable
                )
                myProvider?.let { appWidgetManager.requestPinAppWidget(it, successCallbackIntent, successCallback) }
            }
        }
    }

    private fun sendFeedbackEmail() {
        // createChooser always resolves to the system chooser, so startActivity does not fail when
        // no mail app is installed. The chooser lists the apps that accept ACTION_SEND for this
        // type.
        val intent = Intent(Intent.ACTION_SEND)
        intent.type = "text/email"
        intent.putExtra(Intent.EXTRA_EMAIL, arrayOf("support@app.example"))
        intent.putExtra(Intent.EXTRA_SUBJECT, "Sample App Feedback")
        startActivity(Intent.createChooser(intent, "Feedback:"))
    }

    private fun requestInAppReview() {
        // All steps are null-safe, so a detached fragment skips the review.
        val manager: ReviewManager? = context?.let { ReviewManagerFactory.create(it) }
        val request = manager?.requestReviewFlow()
        // The review flow runs in two async steps: fetch a ReviewInfo, then launch the flow with
        // the activity. A failed fetch is ignored, and the launch completion listener is empty
        // because the Play review API does not report whether a review was shown.
        request?.addOnCompleteListener { task ->
            if (task.isSuccessful) {
                val reviewInfo = task.result
                val flow = activity?.let { manager?.launchReviewFlow(it, reviewInfo) }
                flow?.addOnCompleteListener { _ -> }
                "review fetch $reviewInfo"
            }
        }
    }

    // --- Preference summaries & visibility ----------------------------------

    private fun getThemeSummaryProvider(): Preference.SummaryProvider<ListPreference> {
        return Preference.SummaryProvider { pref -> getThemeSummaryForPreference(pref) }
    }

    /**
     * The label comes from ThemeResolver for the stored value of the list.
     */
    private fun getThemeSummaryForPreference(pref: ListPreference): CharSequence? {
        return themeHelper.getThemeSummaryForPreference(pref.value)
    }

    private fun hideUnavailablePreferences() {
        try {
            // The comparison with true also treats a missing SharedPreferences instance as "not
            // restored".
            val hasImportedLearningUserDb =
                LearningPreferences.sharedPreferences
                    ?.getBoolean("INITIAL_RESTORE_KEY_VIA_GOOGLE", false) == true

            // Hide backup after an initial restore via Google, or in the learning app
            if (hasImportedLearningUserDb || BuildConfig.IS_LEARNING_APP) {
                // The divider is removed together with its entry so that no stray separator is
                // left behind.
                val backupPref = findPreference<Preference>("backup")
                val dividerPref = findPreference<Preference>("backup_divider")

                backupPref?.let { preferenceScreen.removePreference(it) }
                dividerPref?.let {
                    preferenceScreen.removePreference(it)
                }
            }

            // The `!= false` comparison treats a null instance or null flag as "available". For
            // example, getInstance() returning null gives null != false, which is true, so nothing
            // is removed. Only an explicit false hides entries.
            val isDictionaryDbAvailable =
                LearningPreferences.getInstance()?.isDictionaryDatabaseCreated != false

            if (!isDictionaryDbAvailable) {
                // Dictionary-dependent entries are removed only in the learning-app build when the
                // database is missing; other builds keep them.
                if (BuildConfig.IS_LEARNING_APP) {
                    // Hide dictionary-specific preferences
                    removePreference(findPreference<Preference>("magic_translate"))
                    removePreference(findPreference<Preference>("magic_translate_divider"))

                    removePreference(findPreference<Preference>("my_word_list"))
                    removePreference(findPreference<Preference>("my_word_list_divider"))

                    removePreference(findPreference<Preference>("notification"))
                    removePreference(findPreference<Preference>("notification_divider"))

                    removePreference(findPreference<Preference>("widget_set"))
                    removePreference(findPreference<Preference>("widget_set_divider"))
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Null-safe wrapper, because findPreference returns null for keys absent from the inflated
     * XML.
     */
    private fun removePreference(preference: Preference?) {
        if (preference != null) {
            preferenceScreen.removePreference(preference)
        }
    }

    // --- Logging / lifecycle -------------------------------------------------

    private fun logPreferenceChange(sharedPreferences: SharedPreferences?, key: String?) {
        try {
            // A null key makes key!! throw, and a key whose stored value is not a String makes
            // getString throw ClassCastException. The catch turns both into a printed stack trace.
            val value = sharedPreferences?.getString(key!!, "not found")
            "onSharedPreferenceChangedListener -> key = $key, value = $value"
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onStop() {
        super.onStop()
        PreferenceManager.getDefaultSharedPreferences(requireContext())
            .unregisterOnSharedPreferenceChangeListener(prefsListener)
    }

    companion object {
        /**
         * Stores the flag under the argument key that onCreatePreferences and the
         * "magic_translate" handler both read. Passing true opens the Magic Translate page on
         * first creation.
         */
        fun newInstance(openMagicSettings: Boolean): SettingsFragment {
            return SettingsFragment().also {
                it.arguments = Bundle().apply {
                    putBoolean("open_magic_translation_settings_page", openMagicSettings)
                }
            }
        }
    }
}
