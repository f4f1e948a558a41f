/*
 * Int StateFlow built on SharedFlowImpl with a replay of one. value reads the last replayed item,
 * and increment adds delta to it while holding the flow's lock.
 */
package app.flowutil

import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.SharedFlowImpl
import kotlinx.coroutines.flow.StateFlow

internal class CounterStateFlow(initialValue: Int) : SharedFlowImpl<Int>(
    replay = 1,
    bufferCapacity0 = Int.MAX_VALUE,
    onBufferOverflow = BufferOverflow.DROP_OLDEST
), StateFlow<Int> {

    init {
        // Fills the replay slot, so the casts below always find an Int.
        tryEmit(initialValue)
    }

    override val value: Int
        get() = synchronized(this) { lastReplayedLocked as Int }

    fun increment(delta: Int): Boolean = synchronized(this) {
        val last = lastReplayedLocked as Int
        tryEmit(last + delta)
    }
}
