/*
 * Reads values from the channel until it closes, and for each one launches a coroutine that stores
 * the provider's value in the holder under that value, then hands the holder's current result to
 * an optional callback.
 */
package app.state

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.ReceiveChannel
import kotlinx.coroutines.launch

class CollectAndLaunchJob(
    private val source: ReceiveChannel<Any?>,
    private val holder: StateHolder,
    private val stateProvider: ValueProvider,
    private val onSetCallback: ValueProvider,
) {

    suspend fun run(scope: CoroutineScope) {
        for (value in source) {
            // Prefer an element that is already waiting in the channel over the one just received
            val elem = source.tryReceive().getOrNull() ?: value
            scope.launch {
                val current = holder.state.value
                // Nothing is written and the callback is not called when the element equals the
                // holder's present state.
                if (elem == current) return@launch
                holder[elem] = stateProvider.value as StateValue
                with(onSetCallback.value as ((Any?) -> Unit)?) {
                    this?.invoke(holder.current())
                }
            }
        }
    }
}
