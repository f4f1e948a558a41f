/*
 * Top-level helpers for theme and density checks, current-language lookup, token expiry, fragment
 * transactions, system bar styling, referrer parsing and view animation. apiQueryLanguageCode
 * reads the stored language code, and studyingLanguage and getUserProgressByLang build on it.
 * tokenIsValid subtracts the Remote Config margin from tokenRefreshDeltaMillis.
 * initFullScreenFragment posts to commitFullScreenFragment on the main thread.
 * hideSystemUiSimplifiedV1 ends in setStatusBarLightText, which sets both the legacy flag and the
 * compat controller. Several helpers catch exceptions and return null, an empty map or nothing
 * instead of throwing.
 */
package app.billing

import android.animation.Animator
import android.animation.AnimatorInflater
import android.animation.AnimatorSet
import android.app.Activity
import android.content.Context
import android.content.res.Configuration
import android.content.res.Resources
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.util.Base64
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.ImageView

import androidx.annotation.IdRes
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsControllerCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.transition.Slide
import androidx.transition.Transition
import androidx.transition.TransitionManager

import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.gson.Gson

import app.learn.model.LearnLanguageList

import app.dao.LearningPreferences
import app.dictionary.AppPreferences
import app.analytics.RemoteEventLogger
import app.gameprogress.LoginReloadListener
import app.resources.AnimatorRes
import app.resources.AttrRes

import java.time.ZoneId
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter
import java.util.Arrays

import kotlin.math.abs
import kotlin.math.log10

import org.json.JSONObject

import normeno.learning.data.local.LearningDatabase
import normeno.learning.data.remote.dto.account.Progress

fun isDarkThemeEnabledInGivenContext(context: Context): Boolean {
    // Masking keeps only the night bits of uiMode, so values of UI_MODE_NIGHT_NO or
    // UI_MODE_NIGHT_UNDEFINED both give false.
    val nightMode = context.getResources().getConfiguration().uiMode and Configuration.UI_MODE_NIGHT_MASK
    return nightMode == Configuration.UI_MODE_NIGHT_YES
}

fun isDarkMode(context: Context): Boolean {
    val nightModeFlags: Int =
        context.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK
    return nightModeFlags == Configuration.UI_MODE_NIGHT_YES
}

/**
 * Uses the system display metrics, not a Context, so app-level density overrides are ignored; for
 * example, 16.px at density 2.75 gives 44, truncated toward zero.
 */
val Int.px
    get() = (this * Resources.getSystem().displayMetrics.density).toInt()

/**
 * The inverse of px, kept as a Float with no rounding.
 */
fun pxToDp(px: Float): Float {
    return px / Resources.getSystem().displayMetrics.density
}

val screenHeight
    get() = Resources.getSystem().displayMetrics.heightPixels

fun String.isSkillTestId() = this.startsWith("lang_code_skill_test_")

/**
 * Only prints on API 24+, where Arrays.stream is available; the output includes this function's
 * own frame and the getStackTrace frame.
 */
fun callStack(tag: String) {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
        val stack = Arrays.stream(Thread.currentThread().stackTrace)
        stack.forEach { ste: StackTraceElement ->
            val traceElement = "\t$tag at ${ste.className}.${ste.methodName}(${ste.fileName}:${ste.lineNumber})"
            println(traceElement)
        }
    }
}

fun apiQueryLanguageCode(): String {
    // Falls back to "bn-en" both when the preferences instance is null and when getValue yields
    // null.
    val langCode = LearningPreferences.getInstance()?.getValue("CURRENT_LANGUAGE", "bn-en")
        ?: "bn-en"
    return langCode
}

suspend fun studyingLanguage(context: Context): String {
    val database = LearningDatabase.create(context)
    val langCode = LearningPreferences.getInstance()?.getValue("CURRENT_LANGUAGE", "bn-en")
        ?: "bn-en"
    val languagesDao = database.languagesDao()
    val defaultCurrentLang = "English"
    // A code with no row in the languages table resolves to "English".
    return languagesDao.selectLanguageTitleWhereId(langCode) ?: defaultCurrentLang
}

fun convertToUserReadableDateTime(inputTimeUtcZulu: String): String {
    // The input must be an ISO instant such as one ending in Z; it is shifted into the device's
    // default zone, and a malformed string throws DateTimeParseException.
    val inputDateLocal = ZonedDateTime.parse(inputTimeUtcZulu, DateTimeFormatter.ISO_INSTANT.withZone(ZoneId.systemDefault()))
    // Month name is localized by the default locale, and the day is always two digits.
    val outputFormatterLocal = DateTimeFormatter.ofPattern("MMMM dd, yyyy")
    return outputFormatterLocal.format(inputDateLocal)
}

fun Int.length(): Int {
    // Counts decimal digits ignoring the sign: -345 gives log10(345) ≈ 2.54, truncated to 2, plus
    // 1 = 3; zero is special-cased because log10(0) is negative infinity.
    return if (this == 0) 1 else log10(abs(this.toDouble())).toInt() + 1
}

fun wipeAllData(context: Context) {
    // Clearing runs on a new background thread and returns immediately; callers get no signal when
    // the tables are empty.
    val thread = Thread(Runnable{ clearAllDatabaseTables(context)})
    thread.start()
}

private fun clearAllDatabaseTables(context: Context) {
    val db = LearningDatabase.create(context)
    db.clearAllTables()
}

fun initFullScreenFragment(
    fm: FragmentManager,
    someFragment: Fragment,
    fragmentTag: String,
    allowStateLoss: Boolean = false,
    @IdRes containerId: Int = android.R.id.content
) {

    val uiHandler = Handler(Looper.getMainLooper())
    // Returning early avoids posting a transaction that could never run on a destroyed manager.
    if (fm.isDestroyed) return
    // Posting defers the commit to a later main-thread message, so this can be called from any
    // thread or mid-transaction.
    uiHandler.post {
        commitFullScreenFragment(fm, someFragment, containerId, fragmentTag, allowStateLoss)
    }

}

private fun commitFullScreenFragment(
    fm: FragmentManager,
    someFragment: Fragment,
    containerId: Int,
    fragmentTag: String,
    allowStateLoss: Boolean
) {
    // Rechecked because the manager may be destroyed between the post and when the runnable
    // executes.
    if (fm.isDestroyed) {
        return
    }

    // The new fragment slides in from the end edge and leaves toward the start edge, each over 200
    // ms.
    val slideRight = Slide(Gravity.END);
    slideRight.duration = 200;
    slideRight.also {
        someFragment.enterTransition = it
    }

    val slideLeft = Slide(Gravity.START);
    slideLeft.duration = 200;
    slideLeft.also {
        someFragment.exitTransition = it
    }

    // add rather than replace keeps the fragment underneath alive; the back-stack entry is named
    // by the tag, so Back removes this fragment.
    val trans = fm.beginTransaction().add(containerId, someFragment, fragmentTag).addToBackStack(fragmentTag)
    // commitAllowingStateLoss lets the commit proceed after state is saved, at the cost of losing
    // it if the activity is restored.
    if (allowStateLoss) {
        trans.commitAllowingStateLoss()
    } else {
        trans.commit()
    }
}

/**
 * Detaching then attaching destroys and rebuilds the fragment's view hierarchy while keeping the
 * fragment instance.
 */
fun recreateFragment(appCompatActivity: AppCompatActivity, fragment: Fragment) {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
        // On API 24+ detach and attach go in separate commits so they are not combined within one
        // transaction.
        appCompatActivity.supportFragmentManager.beginTransaction().detach(fragment).commitAllowingStateLoss()
        appCompatActivity.supportFragmentManager.beginTransaction().attach(fragment).commitAllowingStateLoss()
    } else {
        appCompatActivity.supportFragmentManager.beginTransaction().detach(fragment).attach(fragment).commitAllowingStateLoss()
    }
}

/**
 * A null receiver or missing key gives null; any exception during lookup is printed and also gives
 * null.
 */
fun Map<String, Progress?>?.getUserProgressByLang(): Progress? =
    try {
        val progressStr = this
        val id = apiQueryLanguageCode()
        progressStr?.get(id)
    } catch (e: Exception) {
        e.printStackTrace()
        null
    }

val learnLangList: LearnLanguageList?
    get() {
        // Parses the JSON stored under "languages"; malformed JSON is caught and yields null.
        val json = AppPreferences.getString("languages");
        return try {
            val langList = Gson().fromJson<LearnLanguageList>(json, LearnLanguageList::class.java)
            langList
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

private val tokenRefreshDeltaMillis: Long
    get() {
        var deltaMillis = 0L
        // A key not present in Remote Config reads as 0, which the check below treats like a
        // failure.
        deltaMillis = try {
            FirebaseRemoteConfig.getInstance().getLong("token_refresh_enable_delta_millis")
        } catch (e: Exception) {
            e.printStackTrace()
            0L
        }
        if (deltaMillis == 0L) {
            // 14 × 24 × 60 × 60 × 1000 = 1,209,600,000 ms.
            deltaMillis = 14L * 24 * 60 * 60 * 1000  // 14 days
        }
        return deltaMillis
    }

fun tryToReloadGameProgressData(activity: Activity?) {
    try {
        // A null activity or one not implementing LoginReloadListener is ignored.
        if (activity is LoginReloadListener) {
            activity.onLoginReloadGameProgress()
        }
    } catch (e: Exception) {
        e.printStackTrace()
    }
}

fun tokenIsValid(input: String): Boolean {
    val chunks = input.split(".")
    val utf8 = Charsets.UTF_8

    // Takes the second dot-separated segment, converts standard Base64 characters to the URL-safe
    // alphabet, and decodes it as UTF-8 JSON.
    val payloadJsonStr = String(Base64.decode(chunks[1].replace('+', '-').replace('/', '_').toByteArray(utf8), Base64.URL_SAFE), utf8)
    // exp is read as seconds and multiplied by 1000 below.
    val exp = JSONObject(payloadJsonStr).get("exp").toString().toLong()
    val expirationDateMillis = exp * 1000;
    val currentTimeMillis = System.currentTimeMillis()
    val deltaMilliseconds = tokenRefreshDeltaMillis
    RemoteEventLogger.getInstance().sendEvent("rt_c_6_delta_millis", "delta_millis", deltaMilliseconds)
    // The token counts as valid only until delta before expiry; for example, exp 2,000,000 s is
    // 2,000,000,000 ms, and with the 14-day default the cutoff is 790,400,000 ms.
    val almostExpireMillis = expirationDateMillis - deltaMilliseconds
    return currentTimeMillis < almostExpireMillis
}

/**
 * Returns the input manager when no child has back entries; otherwise it descends into each child
 * manager with entries, and a later sibling overrides an earlier one.
 */
fun getLastFragmentManagerWithBack(fm: FragmentManager): FragmentManager {
    var nextFm: FragmentManager = fm
    fm.fragments.forEach {
        if (it.childFragmentManager.backStackEntryCount > 0) {
            nextFm = it.parentFragmentManager
            // The recursion returns the deepest manager with back entries along that branch, which
            // then replaces the parent manager as the result.
            val afm = getLastFragmentManagerWithBack(it.childFragmentManager)
            if (afm != nextFm) {
                nextFm = afm
            }
        }
    }
    return nextFm
}

fun View.setTransition(
    visible: Boolean,
    sceneRoot: ViewGroup,
    transition: Transition,
    notVisibleVisibility: Int = View.GONE
) {
    // Conditionally set visibility and transitions
    TransitionManager.beginDelayedTransition(sceneRoot, transition)
    // Visibility must change after beginDelayedTransition so the transition captures the old state
    // as its start.
    this.visibility = if (visible) View.VISIBLE else notVisibleVisibility

}

fun adjustStatusBar(context: Context) {
    // The context must be an Activity, or the cast throws ClassCastException.
    val activity = context as Activity

    var systemUiVisibility: Int = activity.window.decorView.systemUiVisibility

    // Toggle the light status bar and light navigation bar flags
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
        // XOR toggles both light-bar flags, so two calls restore the original icon colors.
        systemUiVisibility = systemUiVisibility xor
            (View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR or View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR)
    }

    // LAYOUT_STABLE keeps the content layout fixed when bars are shown or hidden.
    systemUiVisibility = systemUiVisibility or View.SYSTEM_UI_FLAG_LAYOUT_STABLE

    activity.window.decorView.systemUiVisibility = systemUiVisibility

    // Both bars get the same themed color from learningAppStatusBarColor.
    activity.window?.statusBarColor = ThemeUtils.getThemedColor(context, AttrRes.learningAppStatusBarColor)
    activity.window?.navigationBarColor = ThemeUtils.getThemedColor(context, AttrRes.learningAppStatusBarColor)

}


fun Window.setStatusAndNavBar(
    statusBarColor: Int, navBarColor: Int, useLightNavBar: Boolean, default_status_and_nav_colors: Boolean, baseContext: Context,
    isDarkMode: Boolean
) {

    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
        // Plain assignment replaces every existing flag with only the light-status flag, so
        // earlier flags are dropped.
        decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
    }

    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
        if (useLightNavBar) {
            decorView.systemUiVisibility = decorView.systemUiVisibility or View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR;
        }
    }

    val ANDROID_LOLLIPOP = Build.VERSION_CODES.LOLLIPOP

    if (Build.VERSION.SDK_INT >= ANDROID_LOLLIPOP) {
        // Clear the translucent status and navigation flags
        val translucentBarFlags = (1 shl 26) or (1 shl 27)
        attributes.flags = attributes.flags and translucentBarFlags.inv()
    }

    val statusColorLight = statusBarColor
    if (Build.VERSION.SDK_INT >= ANDROID_LOLLIPOP) {
        this.statusBarColor = statusColorLight
    }


    val navColorLight = navBarColor
    if (Build.VERSION.SDK_INT >= ANDROID_LOLLIPOP) {
        navigationBarColor = navColorLight
    }
    // On API 26+ without a light nav bar, every flag is reset to 0, including the light-status
    // flag set above.
    if (!useLightNavBar) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            decorView.systemUiVisibility = 0
        }
    }

    // In dark mode with default colors, flags are cleared and both bars use the platform dark
    // background color, overriding the colors passed in.
    if (default_status_and_nav_colors) {
        if (isDarkMode) {
            decorView.systemUiVisibility = 0
            this.statusBarColor = baseContext.resources.getColor(android.R.color.background_dark)
            navigationBarColor = baseContext.resources.getColor(android.R.color.background_dark)
        }
    }

}

fun hideSystemUiSimplifiedV1(
    appCompatActivity: Activity,
    mainContainer: View,
    statusBarColor: Int? = null,
    navBarColor: Int? = null,
    isDarkNavBarTextColor: Boolean? = null,
    isLightStatusBarTextColor: Boolean = false
) {
    appCompatActivity.window.also {
        // True keeps content laid out inside the system bars, not behind them.
        WindowCompat.setDecorFitsSystemWindows(it, true)

        val windowInsetsController = WindowInsetsControllerCompat(it, mainContainer)
        // Null leaves the nav bar appearance untouched; true requests dark nav icons.
        isDarkNavBarTextColor?.let {
            windowInsetsController
                .isAppearanceLightNavigationBars = it
        }

        statusBarColor?.let { statusBarColor ->
            it?.statusBarColor = statusBarColor
        }
        navBarColor?.let { navBarColor ->
            it.navigationBarColor = navBarColor
        }

        // Always applied, so the default false gives dark status icons even when no colors were
        // passed.
        setStatusBarLightText(it, isLightStatusBarTextColor)
    }
}

fun setStatusBarLightText(window: Window, isLight: Boolean) {
    setLightSystemUiFlag(window, isLight)
    setLightStatusBarIcons(window, isLight)
}

// 1) system UI visibility flag (for API 23+)
private fun setLightSystemUiFlag(window: Window, isLight: Boolean) {
    val decor = window.decorView
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
        // Clearing the flag gives light icons and setting it gives dark icons; other flags are
        // preserved.
        decor.systemUiVisibility = if (isLight) {
            decor.systemUiVisibility and View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR.inv() // light icons/text
        } else {
            decor.systemUiVisibility or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR        // dark icons/text
        }
    }
    // For API <23 there's no system UI flag for status bar text color; rely on WindowInsetsController/ compat handled below.
}

// 2) High-level API via WindowInsetsControllerCompat (works on modern devices)
private fun setLightStatusBarIcons(window: Window, isLight: Boolean) {
    val wic = ViewCompat.getWindowInsetsController(window.decorView)
    // Inverted because the compat property describes a light background, meaning dark icons.
    wic?.isAppearanceLightStatusBars = !isLight
    // Note: isAppearanceLightStatusBars == true means dark icons for light background (i.e., status bar icons dark)
    // For light status bar text you typically set it to false.
}

/**
 * Splits on & and =, turning keys like "utm_source=abc" into "Utm Source" → "abc".
 */
fun getInstallSourceMap(referralUrl: String): Map<String, String> {
    val keysBySourceParam: Map<String, String> = try {
        val sourceParams = mutableMapOf<String, String>()
        referralUrl.split("&").map {
            val pairs = it.split("=")
            // Pieces without = are skipped; for "a=b=c" only "b" is kept; a repeated key keeps its
            // last value; no URL decoding is applied.
            if (!pairs.isEmpty() && pairs.size > 1) {
                val source = pairs[0]
                val value = pairs[1]
                sourceParams[titlecaseWords(source.replace("_", " "))] = value
            }
        }
        sourceParams
    } catch (e: Exception) {
        e.printStackTrace()
        // Returns from the whole function, so any failure gives an empty map rather than partial
        // results.
        return emptyMap()
    }
    return keysBySourceParam
}


private fun titlecaseWords(str: String): String {
    // Splits on single spaces, so consecutive spaces leave empty words that TitleCaseFirstLetter
    // returns unchanged.
    return str.split(" ").joinToString(separator = " ", transform = TitleCaseFirstLetter)
}


// Flips from one view to the other using the card flip animators
fun learningFlipCard(context: Context, visibleView: View, inVisibleView: View) {
    try {
        visibleView.visibility = View.VISIBLE
        // A larger camera distance reduces perspective distortion during the rotation; for
        // example, density 3 gives 24,000.
        val cameraDistance = 8000 * context.resources.displayMetrics.density
        visibleView.cameraDistance = cameraDistance
        inVisibleView.cameraDistance = cameraDistance

        // The out animation plays on inVisibleView while the in animation plays on visibleView,
        // both started together.
        val outAnimator = AnimatorInflater.loadAnimator(context, AnimatorRes.learn_card_flip_out) as AnimatorSet
        outAnimator.setTarget(inVisibleView)

        val inAnimator = AnimatorInflater.loadAnimator(context, AnimatorRes.learning_card_flip_in) as AnimatorSet
        inAnimator.setTarget(visibleView)

        outAnimator.start()
        inAnimator.start()

        inAnimator.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {}

            // Once the in animation finishes, the other view is removed from layout with GONE.
            override fun onAnimationEnd(animation: Animator) {
                inVisibleView.visibility = View.GONE
                visibleView.visibility = View.VISIBLE
            }

            override fun onAnimationCancel(animation: Animator) {}
            override fun onAnimationRepeat(animation: Animator) {}
        })
    } catch (e: Exception) {
    }
}

fun View.updateLayoutParams(topToTopOf: Int?, topToBottomOf: Int?, bottomToBottomOf: Int?, bottomToTopOf: Int?, startToStartOf: Int?, startToEndOf: Int?, endToEndOf: Int?, endToStartOf: Int?, newVerticalBias: Float?, newHorizontalBias: Float?) {
    // The view's layout params must be ConstraintLayout.LayoutParams, or the cast throws.
    val lp = this.layoutParams as ConstraintLayout.LayoutParams
    // Each null argument leaves its constraint or bias unchanged.
    topToTopOf?.also {
        lp.topToTop = it
    }
    topToBottomOf?.also {
        lp.topToBottom = it
    }

    bottomToBottomOf?.also {
        lp.bottomToBottom = it
    }
    bottomToTopOf?.also {
        lp.bottomToTop = it
    }
    startToStartOf?.also {
        lp.startToStart = it
    }
    startToEndOf?.also {
        lp.startToEnd = it
    }
    endToEndOf?.also {
        lp.endToEnd = it
    }
    endToStartOf?.also {
        lp.endToStart = it
    }
    newVerticalBias?.also {
        lp.verticalBias = it
    }
    newHorizontalBias?.also {
        lp.horizontalBias = it
    }
    // Reassigning layoutParams requests a new layout so the changed constraints take effect.
    this.layoutParams = lp

}

fun AppCompatImageView.setImageResourceAndBackground(imageResource: Int, backgroundResource: Int) {
    this.setImageResource(imageResource)
    // CENTER_INSIDE scales the image down to fit without cropping, so the background stays visible
    // around it.
    this.scaleType = ImageView.ScaleType.CENTER_INSIDE
    this.setBackgroundResource(backgroundResource)
}
