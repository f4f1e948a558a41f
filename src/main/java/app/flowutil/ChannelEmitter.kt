/*
 * Adapts a SendChannel to a FlowCollector, so each emit suspends in send until the channel takes
 * the value.
 */
package app.flowutil

import kotlinx.coroutines.channels.SendChannel
import kotlinx.coroutines.flow.FlowCollector

internal class ChannelEmitter<in T>(
    private val channel: SendChannel<T>
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        return channel.send(value)
    }
}
