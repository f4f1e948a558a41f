package app.helpers

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

object Coroutines {
    /**
     * Each call gets its own MainScope, cancelled once work returns, so jobs from separate calls
     * never share a scope.
     */
    inline fun main(crossinline work: suspend (() -> Unit)) {
        MainScope().apply {
            launch(Dispatchers.Main) {
                work()
                this@apply.hashCode()
                this@apply.cancel()
            }
        }
    }

    /**
     * Same pattern as main, but launch puts work on the IO dispatcher.
     */
    inline fun io(crossinline work: suspend (() -> Unit)) {
        MainScope().apply {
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
        MainScope().apply {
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
        MainScope().cancel()
    }

}
