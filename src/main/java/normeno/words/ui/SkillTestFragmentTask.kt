/*
 * Deferred task that shows the skill-test ChapterStarterFragment over the activity content and
 * logs an analytics event when it does so.
 */
package normeno.words.ui

import app.analytics.RemoteEventLogger
import app.practice.result.ChapterStarterFragment

class SkillTestFragmentTask (private val activity: AppMainActivity,private val resultFragment:ChapterStarterFragment):() -> Unit {
    override fun invoke() {
        // The tag lookup stops repeated runs from stacking a second copy of the fragment.
        if (activity.supportFragmentManager.findFragmentByTag("ChapterStarterFragment") == null) {
            RemoteEventLogger.getInstance(activity).sendEvent("skill_test_open", mutableMapOf(Pair("open", "skill_test_page")))
            // Adding the transaction to the back stack lets a back press remove the fragment.
            activity.supportFragmentManager.beginTransaction()
                .add(android.R.id.content, resultFragment, "ChapterStarterFragment")
                .addToBackStack("ChapterStarterFragment")
                .commit()
        }
    }
}
