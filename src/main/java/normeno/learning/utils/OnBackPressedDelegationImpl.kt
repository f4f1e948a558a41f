/*
 * Routes the activity's back presses to a lambda, tied to the activity's lifecycle. Registration
 * stores the activity and lambda, then observes the lifecycle. The callback is added to the
 * dispatcher on each resume and removed on stop.
 */
package normeno.learning.utils

import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

class OnBackPressedDelegationImpl : DefaultLifecycleObserver {

    private var onBackPressed: (() -> Unit)? = null
    private var activity: FragmentActivity? = null

    /**
     * Created enabled, so while it is added it takes back presses away from the default handling;
     * with no lambda set, a press does nothing.
     */
    private val backPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            onBackPressed?.invoke()
        }
    }

    /** Sends back presses to [onBackPressed] while [activity] is resumed. */
    fun registerOnBackPressed(activity: FragmentActivity, onBackPressed: () -> Unit) {
        this.activity = activity
        this.onBackPressed = onBackPressed
        activity.lifecycle.addObserver(this)
    }

    override fun onResume(owner: LifecycleOwner) {
        super.onResume(owner)
        // Passing the owner also lets the dispatcher drop the callback when that owner is
        // destroyed.
        activity?.onBackPressedDispatcher?.addCallback(owner, backPressedCallback)
    }

    override fun onStop(owner: LifecycleOwner) {
        super.onStop(owner)
        // Removal happens at stop, not pause, so the callback stays active while the activity is
        // paused; the next resume adds it again.
        backPressedCallback.remove()
    }

}
