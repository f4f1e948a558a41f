/*
 * Observes onboarding messages and, for skill-test ids, schedules the skill-test screen to open
 * after a delay. The animation-ended message first clears every fragment in the content container.
 * Null arguments and arguments that are not OnBackPressObserveModel are ignored.
 */
package normeno.words.ui

import android.util.Log
import android.view.Gravity
import androidx.transition.Slide
import app.billing.isSkillTestId
import app.practice.result.ChapterStarterFragment
import observer.OnBackPressObserveModel
import observer.SpokenEnglishOnBoardingObserver
import java.util.Objects
import java.util.Observable

class SkillTestObserver(private val activity: AppMainActivity) : SpokenEnglishOnBoardingObserver() {
    override fun update(o: Observable?, arg: Any?) {
        if (arg == null) return
        val msg: OnBackPressObserveModel
        when (arg) {
            !is OnBackPressObserveModel -> {
                return
            }
            else -> msg = arg
        }

        Log.d("AppMainActivity", "spokenEnglishOnBoard msg = " + msg.msg + " count stack: " + activity.supportFragmentManager.backStackEntryCount)
        if (Objects.equals(msg.msg, "Animation_ended_invoke_activity_back_press_to_change_status_bar_color")) {
            // Pops synchronously so that each findFragmentById check sees the result of the
            // previous pop.
            while (activity.supportFragmentManager.findFragmentById(android.R.id.content) != null) {
                activity.supportFragmentManager.popBackStackImmediate()
            }
        }
        // This check runs for every message, including the one that just cleared the container.
        try {
            if (msg.msg.isSkillTestId()) {
                val resultFragment = ChapterStarterFragment.newInstanceSkillTest(msg.msg)
                resultFragment.setEnterTransition(Slide(Gravity.BOTTOM)) // For entering from bottom
                resultFragment.setExitTransition(Slide(Gravity.TOP)) // For exiting to top
                // The 1.5-second delay goes through postDelayedSafely, and the task checks again
                // for an existing fragment before adding one.
                activity.postDelayedSafely(1500, SkillTestFragmentTask(activity, resultFragment))
            }
        } catch (e: Exception) {
            // Failures while building the fragment are only printed, so a bad id does not throw
            // out of update.
            e.printStackTrace()
        }
    }
}
