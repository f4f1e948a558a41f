/*
 * Meets the mvvm ApplicationProvider contract by returning the wrapped activity's Application
 * object.
 */
package normeno.words.ui

import android.app.Application

class ApplicationProvider(
    private val activity: AppMainActivity
) : mvvm.ApplicationProvider {
    override fun getApplication(): Application {
        return activity.application
    }
}
