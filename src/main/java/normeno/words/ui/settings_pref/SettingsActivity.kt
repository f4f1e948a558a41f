/*
 * Hosts the settings screens: the intent action picks the first fragment, and the toolbar and
 * system bar colors are kept in step with whichever fragment is shown. attachBaseContext wraps the
 * context for the chosen locale before anything else runs. onCreate inflates the binding, sets up
 * the toolbar, registers the back stack listener and adds the starting fragment only on a fresh
 * start. Each back stack change re-runs applyFragmentSystemUi. Leaving by back or by the toolbar's
 * up arrow reports the drive login outcome when the activity was opened for drive setup.
 */
package normeno.words.ui.settings_pref

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.preference.PreferenceManager
import normeno.words.databinding.SettingsBinding
import learning.invitefriends.InviteFriendsFragment
import learning.invitefriends.ToolbarTitleHost
import app.helpers.LocaleHelper
import app.practice.PracticeFragment
import normeno.words.R
import app.settings.BackupSettingsFragment
import app.settings.SettingsFragment
import app.splashcard.SplashCardFragment
import app.practice2.StudyWordListFragment
import app.billing.ThemeUtils
import app.billing.hideSystemUiSimplifiedV1
import app.notify.WordListHelper

class SettingsActivity : AppCompatActivity(), ToolbarTitleHost {

    companion object

    /**
     * Null until onCreate inflates it, so every use before then does nothing or, through the !!,
     * throws.
     */
    private var binding: SettingsBinding? = null

    /**
     * Resets the toolbar title to the settings title; the activity hands its own ToolbarTitleHost
     * call to this object.
     */
    private val titleChanger = object : ToolbarTitleHost {
        override fun onDestroyChangeTitle() {
            setUpToolbar(getString(R.string.action_settings))
        }
    }

    /**
     * Must run only after onCreate has set binding, or the !! throws. Both bars use the home
     * background color: dark navigation bar icons in light mode, light status bar text in dark
     * mode.
     */
    private fun applyBaseSystemUi() {
        val darkMode = WordListHelper.isDarkTheme(this)
        val baseSystemUiColor = ThemeUtils.getThemedColor(
            this,
            R.attr.homeBackgroundColor
        )
        hideSystemUiSimplifiedV1(
            this,
            binding!!.root,
            baseSystemUiColor,
            baseSystemUiColor,
            isDarkNavBarTextColor = !darkMode,
            isLightStatusBarTextColor = darkMode
        )
    }

    private fun applyFragmentSystemUi(
        fragment: Fragment? = supportFragmentManager.findFragmentById(android.R.id.content)
    ) {
        val darkMode = WordListHelper.isDarkTheme(this)
        supportFragmentManager.findFragmentById(android.R.id.content)

        val currentFragment = supportFragmentManager.findFragmentById(android.R.id.content)
        // Only these four fragment types get the gradient bars; any other fragment, or none, falls
        // to the plain background.
        val isFullColor = currentFragment is SplashCardFragment ||
                currentFragment is PracticeFragment ||
                currentFragment is StudyWordListFragment ||
                currentFragment is InviteFriendsFragment

        // Full-color screens get the gradient system bars, all others the plain background
        if (isFullColor) {
            // Skipped entirely while binding is null, so nothing is applied before onCreate.
            binding?.let {
                hideSystemUiSimplifiedV1(
                    this,
                    it.root,
                    ThemeUtils.getThemedColor(
                        this,
                        R.attr.learning_course_on_board_background_gradient_start_color
                    ),
                    ThemeUtils.getThemedColor(
                        this,
                        R.attr.learning_course_on_board_background_gradient_end_color
                    ),
                    isDarkNavBarTextColor = darkMode,
                    isLightStatusBarTextColor = darkMode
                )
            }
        } else {
            applyBaseSystemUi()
        }
    }
    private fun onNavigationClick(activity: SettingsActivity, view: View) {
        activity.onBackPressed()
    }

    private fun registerBackStackListener() {
        // Fires on every push or pop, so the bar colors are re-evaluated for the fragment now on
        // top.
        supportFragmentManager.addOnBackStackChangedListener {
            onBackStackChanged(this@SettingsActivity)
        }
    }

    private fun onBackStackChanged(activity: SettingsActivity) {
        activity.applyFragmentSystemUi()
    }

    override fun attachBaseContext(newBase: Context?) {
        // A null newBase stays null and is passed up unchanged; otherwise the helper returns a
        // pair whose second item is the localized context.
        val localizedContext =
            newBase?.let {
                val languageAndContext = LocaleHelper
                    .initLanguageSettingsInApplicationAndAttachToBaseContextInEveryActivity(
                        it
                    )
                val language = languageAndContext.first
                languageAndContext.second
            }
        super.attachBaseContext(localizedContext)
    }

    override fun onBackPressed() {
        // report whether the drive login succeeded when leaving the drive setup screen
        if (intent.action == "action_setup_drive") {
            // A missing key reads as false, so a drive login that never succeeded yields
            // RESULT_CANCELED.
            if (PreferenceManager.getDefaultSharedPreferences(this)
                    .getBoolean("google_login_success_once", false)
            ) {
                // setResult comes before super.onBackPressed so the result is set by the time the
                // activity finishes.
                setResult(RESULT_OK)
            } else {
                setResult(RESULT_CANCELED)
            }
            super.onBackPressed()
        } else {
            super.onBackPressed()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding =
            SettingsBinding.inflate(
                layoutInflater
            )
        setContentView(binding?.root)

        setUpToolbar(getString(R.string.action_settings))
        registerBackStackListener()

        // The starting fragment is added only when the inflated layout has a settingContainer.
        if (binding?.settingContainer != null) {
            // On recreation the fragment manager restores its fragments itself, so adding one here
            // would stack a duplicate.
            if (savedInstanceState != null) {
                return
            }

            if (intent.action == "action_setup_drive") {
                getSupportFragmentManager().beginTransaction().add(
                    R.id.settingContainer,
                    BackupSettingsFragment()
                )
                    .commit()
            } else {
                // Any action other than the drive setup one opens SettingsFragment; only this
                // action sets its flag to true.
                val isForMagicTranslator = intent.action == "action_open_magic_translation"
                getSupportFragmentManager().beginTransaction().add(
                    R.id.settingContainer,
                    SettingsFragment.newInstance(isForMagicTranslator)
                )
                    .commit()
            }
        }

    }

    override fun onDestroyChangeTitle() {
        titleChanger.onDestroyChangeTitle()
    }


    /**
     * Can be called again later, as titleChanger does, to replace the title and rebind the action
     * bar and navigation listener.
     */
    fun setUpToolbar(title: String) {
        binding?.toolbar?.toolbar?.title = title
        setSupportActionBar(binding?.toolbar?.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.show()
        // The up arrow routes through onBackPressed, so it reports the same drive result as the
        // back key.
        binding?.toolbar?.toolbar?.setNavigationOnClickListener {
            onNavigationClick(
                this,
                it
            )
        }
    }

}
