/*
 * Hosts a UserProfileFragment over the whole content area and restyles the system bars whenever
 * the fragment back stack changes. onCreate sets the layout, then setupFragments initializes
 * LearningPreferences, adds the fragment once and registers a back-stack listener. That listener
 * calls updateSystemBars, which lays the window out edge to edge with a transparent status bar
 * while UserProfileFragment is the last fragment, and otherwise calls resetSystemBars.
 */
package normeno.learning.presentation.ui

import android.graphics.Color
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import profile.UserProfileFragment
import app.billing.ThemeUtils
import app.billing.adjustStatusBar
import app.billing.isDarkThemeEnabledInGivenContext
import app.dao.LearningPreferences
import app.episode.EpisodeViewModel
import app.resources.AttrRes
import app.resources.LayoutIds

class DoNotTightlyCoupleTestActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(LayoutIds.activity_do_not_tightly_couple_test)
        setupFragments()
    }

    /**
     * Created on first access from an AndroidViewModelFactory and scoped to this activity.
     */
    private val viewModel: EpisodeViewModel by lazy {
        val viewModelFactory = ViewModelProvider.AndroidViewModelFactory.getInstance(application)
        ViewModelProvider(this, viewModelFactory).get(EpisodeViewModel::class.java)
    }

    private fun setupFragments() {
        LearningPreferences.init(application)
        // After recreation the fragment manager restores the tagged fragment, so this check keeps
        // a second copy from being added.
        if (supportFragmentManager.findFragmentByTag("UserProfileFragment") == null) {
            supportFragmentManager.beginTransaction()
                .add(android.R.id.content, UserProfileFragment(), "UserProfileFragment")
                .addToBackStack("UserProfileFragment")
                .commit()
        }
        // commit is asynchronous, so this listener, added right after it, still receives the
        // back-stack change from the first transaction.
        addBackStackListener()
    }

    private fun addBackStackListener() {
        supportFragmentManager.addOnBackStackChangedListener {
            updateSystemBars(this)
        }
    }

    private fun updateSystemBars(activity: DoNotTightlyCoupleTestActivity) {
        val fragments = activity.supportFragmentManager.fragments
        // When the single back-stack entry is popped, the list is empty, so the else branch resets
        // the bars.
        if (fragments.size > 0 && fragments[fragments.size - 1] is UserProfileFragment) {
            val window = activity.window
            val context = activity.applicationContext
            // The light-bar flags, which make bar icons dark, are set only when the dark theme is
            // off.
            if (isDarkThemeEnabledInGivenContext(context)) {
                window.decorView.systemUiVisibility = (
                        View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN)
            } else {
                window.decorView.apply {
                    systemUiVisibility = (
                            View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                                    or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                                    or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
                                    or View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR)
                }
            }
            window.statusBarColor = Color.TRANSPARENT
            val nav_bar_color = ThemeUtils.getThemedColor(activity, AttrRes.learningAppStatusBarColor)
            window.navigationBarColor = nav_bar_color
        } else {
            activity.resetSystemBars()
        }
    }

    private fun resetSystemBars() {
        // Clearing every flag undoes the fullscreen layout and light-bar flags set in
        // updateSystemBars.
        window.decorView.systemUiVisibility = 0
        var context = this.applicationContext
        val lightStatusBar = isDarkThemeEnabledInGivenContext(context)
        adjustStatusBar(this)
        if (lightStatusBar) adjustStatusBar(this)
    }
}
