package app.vallenor

import androidx.lifecycle.viewModelScope
import app.kds.data.OrderSummary
import kotlinx.coroutines.launch
import app.logging.KdsLog

internal suspend fun OrderBoardViewModel.loadRecall(locationId: String, s: OrderSummary) {
    runCatching { ordersRepo.fetchOrder(locationId, s.id) }
        .onSuccess { full ->
            orderById[s.id] = full
            // items->options fill: fetch options for every distinct item id that is neither
            // cached ([optionsByItem]) nor in flight ([acknowledgedIds]) and is in the menu catalog.
            orderById.values
                .flatMap { it.items }
                .map { it.itemId }
                .distinct()
                .filter { id ->
                    id !in optionsByItem &&
                        id !in acknowledgedIds &&
                        id in menuCatalog.items
                }
                .forEach { id ->
                    acknowledgedIds.add(id)
                    // Each fetch runs in its own coroutine, so this call does not wait for it. The
                    // id is added to acknowledgedIds first, so a repeat call does not fetch it
                    // twice.
                    viewModelScope.launch { FetchDetailsCoroutine(this@loadRecall, id).run() }
                }

            // Tickets are rebuilt only when the order fetch succeeds.
            rebuildTickets()
        }
        .onFailure { KdsLog.logger.log { "loadRecall ${s.id} -> ${it.message}" } }
}
