/*
 * Suspend bodies the order board launches: two persist filters through the view model's
 * prefsStore, and ClearToast clears a toast. Both filter jobs' invoke ignores its scope and calls
 * run.
 */
package app.vallenor

import app.kds.data.StationIdsWriter
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlin.coroutines.Continuation

/** Keeps the chosen location filter. */
internal class LocationFilterJob(private val viewModel: OrderBoardViewModel, private val locationId: String?, completion: Continuation<Unit>?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) { run() }

    suspend fun run() = viewModel.prefsStore.saveLocationFilter(locationId)
}

/** Keeps the chosen stations. */
internal class StationFilterJob(private val viewModel: OrderBoardViewModel, private val ids: Set<String>, completion: Continuation<Unit>?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) { run() }

    suspend fun run() {
        // Station ids go through the general edit path, with StationIdsWriter as the transform.
        viewModel.prefsStore.edit(StationIdsWriter(viewModel.prefsStore, ids))
    }
}

/** Hides the toast after a few seconds, unless another one has replaced it. */
internal class ClearToast(private val viewModel: OrderBoardViewModel, private val toast: String) {
    suspend fun run() {
        delay(4_000L)
        // The state is read after the delay, so the check sees whatever toast is current then.
        val state = viewModel.uiState
        if (state.value.toast == toast) state.value = state.value.copy(toast = null)
    }
}
