/*
 * Stores FlowCollector.emit as a reference to a two-argument suspend function.
 */
package app.flowutil

import kotlinx.coroutines.flow.FlowCollector

internal object EmitFunctionHolder {

    val emitFunction: suspend (FlowCollector<Any?>, Any?) -> Unit = FlowCollector<Any?>::emit

}
