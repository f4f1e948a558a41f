package home

import android.app.Application
import android.content.Intent
import android.view.View
import app.dictionary.AppPreferences
import app.dictionary.DictionaryDatabase
import app.wordlist.ui2.AllWordListsRepository
import normeno.learning.core.data.database.AppDataBase
import normeno.learning.data.local.LearningDatabase
import com.google.mlkit.common.sdkinternal.MlKitContext
import normeno.words.offline_translation.TranslationFeatureImpl
import normeno.words.R
import normeno.words.ui.AppMainActivity
import normeno.words.ui.MainShellStart
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.Callable
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit

/**
 * The program as a device runs it once the dictionary_data module is installed: the host (Play's
 * feature delivery) counts the split installed, whose resources SplitResourcesShadow makes reachable,
 * onboarding done; then the launcher and the main shell it opens, whose first start copies the
 * module's dictionary (DictionaryInstaller).
 */
object DictionaryAppStart {

    fun installModules(vararg modules: String = arrayOf("dictionary_data")): Application {
        val app = RuntimeEnvironment.getApplication()
        freshProcess()
        AppPreferences.initPreference(app)
        shadowOf(app.packageManager).getInternalMutablePackageInfo(app.packageName).splitNames =
            arrayOf(*modules)
        AppPreferences.setBoolean("onboard_key", true)
        return app
    }

    /** A device on which the program has started once since [modules] were installed (its first start copied the dictionary). */
    fun startedOnce(vararg modules: String = arrayOf("dictionary_data")): Application {
        val app = installModules(*modules)
        val first = start()
        waitFor { first.findViewById<View>(R.id.bottomNavigation).visibility == View.VISIBLE }
        return app
    }

    /**
     * Each test is a new process of the app, but the JVM keeps static fields from test to test:
     * the offline module, ML Kit, the Room databases, the dictionary and the word lists' repository hold theirs
     * statically, as a process does once. (A learning database kept from an earlier test can also
     * hold a transaction thread that test's paging never let go.)
     */
    fun freshProcess() {
        for ((holder, field) in listOf(TranslationFeatureImpl::class.java to "instance",
                MlKitContext::class.java to "instance", AppDataBase::class.java to "INSTANCE",
                LearningDatabase::class.java to "instance", AllWordListsRepository::class.java to "instance",
                DictionaryDatabase::class.java to "instance")) {
            holder.getDeclaredField(field).apply { isAccessible = true }.set(null, null)
        }
    }

    /** Launcher, then the main shell with the intent the launcher starts (or [intent]). */
    fun start(intent: Intent? = null): AppMainActivity = MainShellStart.start(intent)

    /** Runs [query] off the main thread, as the app runs its database calls. */
    fun <T> offMain(query: () -> T): T = Executors.newSingleThreadExecutor().submit(Callable { query() }).get()

    /** Runs the main looper while background work (database, coroutines) finishes. */
    fun waitFor(seconds: Int = 10, condition: () -> Boolean) {
        val deadline = System.currentTimeMillis() + seconds * 1000L
        while (System.currentTimeMillis() < deadline) {
            ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS) // a frame of the app's clock
            if (condition()) return
            Thread.sleep(20)
        }
        ShadowLooper.idleMainLooper(0, TimeUnit.MILLISECONDS)
        check(condition()) { "condition not met in $seconds s" }
    }
}
