/*
 * Refreshes the order board: with no tickets held it first seeds them from fetchOrdersRemote, then
 * loads the user's orders and works out which actionable ids are new. New ids beep if sound is on,
 * join flashIds and get a FlashExpiry job. Last it stores the orders as tickets, clears the error
 * and rebuilds.
 */
package app.vallenor

import android.media.ToneGenerator
import app.kds.isActionable
import app.kds.data.TicketListItem
import app.logging.KdsLog
import kotlinx.coroutines.launch
import androidx.lifecycle.viewModelScope

internal class RefreshOrdersCoroutine(
    private val viewModel: OrderBoardViewModel,

) {

    suspend fun run() {

        if (viewModel.tickets.isEmpty()) {

            runCatching { viewModel.ordersRepo.fetchOrdersRemote() }
                .getOrNull()?.let {
                    viewModel.tickets = it
                    OrderBoardViewModel.announceNewTickets(viewModel)
                    viewModel.rebuildTickets()
                }

        }

        val state = viewModel.uiState
        // On failure the error is shown and nothing below runs, so actionableIds keeps its old value.
        val all = runCatching { viewModel.ordersRepo.fetchUserOrders() }.getOrElse { e ->
            KdsLog.error()
            state.value = state.value.copy(error = e.message)
            return
        }

        fun TicketListItem.inScope(): Boolean = isActionable(itemsCount, status)

        val ids = all.filter { it.inScope() }.map { it.id }.toSet()
        val prev = viewModel.actionableIds

        // While actionableIds is null there is no baseline, so these ids are only recorded and
        // neither beep nor flash.
        if (prev == null) {

            viewModel.actionableIds = ids

        } else {

            // Example: prev {a,b} and ids {b,c} give added {c}; ids that dropped out need no
            // handling.
            val added = ids - prev
            viewModel.actionableIds = ids

            if (added.isNotEmpty()) {

                // The beep lasts 350 ms, and a failure to play it is only logged.
                if (state.value.soundOn) (viewModel.alertPlayer.toneGenerator as ToneGenerator?)?.runCatching { startTone(ToneGenerator.TONE_PROP_BEEP2, 350) }?.onFailure { KdsLog.warn() }

                state.value = state.value.copy(flashIds = state.value.flashIds + added)

                viewModel.viewModelScope.launch { FlashExpiry(viewModel, added).run() }

            }

        }

        viewModel.tickets = all
        state.value = state.value.copy(error = null)
        OrderBoardViewModel.announceNewTickets(viewModel)
        viewModel.rebuildTickets()

    }

}
