/*
 * FlowCollector that passes each value to downstream inside emitContext through
 * withContextUndispatched, without a dispatch. The thread context elements and the emit lambda are
 * built once at construction rather than once per value.
 */
package app.flowutil

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.internal.withContextUndispatched
import kotlinx.coroutines.internal.threadContextElements
import kotlin.coroutines.CoroutineContext

internal class UndispatchedEmitter<in T>(
    downstream: FlowCollector<T>,
    private val emitContext: CoroutineContext
) : FlowCollector<T> {
    private val threadContextState = threadContextElements(emitContext)
    private val collectBlock: suspend (T) -> Unit = { value -> downstream.emit(value) }
    override suspend fun emit(value: T) = withContextUndispatched(emitContext, value, threadContextState, collectBlock)
}
