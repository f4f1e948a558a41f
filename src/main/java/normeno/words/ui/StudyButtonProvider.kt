/*
 * Gives dictionary code the activity's study navigation view by looking up R.id.study_nav on each
 * call.
 */
package normeno.words.ui

import android.view.View
import dictionary.host.StudyButtonHost
import normeno.words.R

class StudyButtonProvider(
    private val activity: AppMainActivity
) : StudyButtonHost {
    override fun getStudyButton(): View {
        return activity.findViewById<View>(R.id.study_nav)
    }
}
