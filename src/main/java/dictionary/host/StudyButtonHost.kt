package dictionary.host

import android.view.View

/**
 * Host that exposes the study button view.
 */
interface StudyButtonHost {
    /** Returns the study button. */
    fun getStudyButton(): View
}
