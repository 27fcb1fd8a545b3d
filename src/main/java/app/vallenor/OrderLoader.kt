package app.vallenor

import androidx.lifecycle.viewModelScope
import app.kds.data.OrderSummary
import kotlinx.coroutines.launch
import app.logging.KdsLog

internal suspend fun OrderBoardViewModel.loadOrder(locationId: String, summary: OrderSummary) {
    runCatching { ordersRepo.fetchOrder(locationId, summary.id) }
        .onSuccess { full ->
            orderById[summary.id] = full
            // items->options fill: fetch options for every distinct item id that is neither
            // cached ([optionsByItem]) nor in flight ([loadingItemIds]) and is in the menu catalog.
            orderById.values
                .flatMap { it.items }
                .map { it.itemId }
                .distinct()
                .filter { id ->
                    id !in optionsByItem &&
                        id !in loadingItemIds &&
                        id in menuCatalog.items
                }
                .forEach { id ->
                    loadingItemIds.add(id)
                    // Each fetch runs in its own coroutine, so this call does not wait for it. The
                    // id is added to loadingItemIds first, so a repeat call does not fetch it
                    // twice.
                    viewModelScope.launch { FetchDetailsCoroutine(this@loadOrder, id).run() }
                }

            // Tickets are rebuilt only when the order fetch succeeds.
            rebuildTickets()
        }
        .onFailure { KdsLog.logger.log { "loadOrder ${summary.id} -> ${it.message}" } }
}
