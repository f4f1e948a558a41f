/*
 * Runs suspend blocks on the main, IO or default dispatcher. Each call gets its own scope whose
 * SupervisorJob is a child of the shared parentJob. That scope is cancelled once the work returns.
 * Calling cancel() stops every block still running across all calls.
 */
package app.helpers

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.plus
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

object Coroutines {
    /**
     * Needed because the public inline functions read this internal field when they are inlined at
     * call sites.
     */
    @PublishedApi
    internal val parentJob = SupervisorJob()

    inline fun main(crossinline work: suspend (() -> Unit)) {
        (MainScope() + SupervisorJob(parentJob)).apply {
            launch(Dispatchers.Main) {
                work()
                this@apply.hashCode()
                // This tears down the per-call scope after work completes, so nothing launched
                // later in it can survive.
                this@apply.cancel()
            }
        }
    }

    inline fun io(crossinline work: suspend (() -> Unit)) {
        (MainScope() + SupervisorJob(parentJob)).apply {
            hashCode()
            "isActive $isActive"
            launch(Dispatchers.IO) {
                work()
                this@apply.hashCode()
                this@apply.cancel()
            }
        }
    }

    inline fun default(crossinline work: suspend (() -> Unit)) {
        (MainScope() + SupervisorJob(parentJob)).apply {
            hashCode()
            "isActive $isActive"
            launch(Dispatchers.Default) {
                work() // this time you can call suspend fun
                this@apply.hashCode()
                this@apply.cancel()
            }
        }
    }

    fun cancel(){
        // Cancels only the children, so parentJob stays active and later calls still work.
        parentJob.cancelChildren()
    }

}
