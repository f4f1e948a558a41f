/*
 * Wraps the activity's notification scheduling as a task that can be run on its own.
 */
package normeno.words.ui

class OnCreateCoroutine(private val activity: AppMainActivity) {
    fun execute() {
        activity.scheduleAllNotifications()
    }
}
