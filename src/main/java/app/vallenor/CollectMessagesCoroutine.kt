/*
 * Collects syncer messages; each event whose type starts with "order" triggers a board refresh
 * and, for an order already in orderById that has a matching ticket, a separate detail fetch.
 */
package app.vallenor

import kotlinx.coroutines.launch
import kotlinx.serialization.json.JsonObject
import androidx.lifecycle.viewModelScope

internal class CollectMessagesCoroutine(
    private val viewModel: OrderBoardViewModel,

) {

    suspend fun run() {

        viewModel.syncer.messages.collect { event ->

            if (event.type?.startsWith("order") != true) return@collect
            // A JSON string value prints with its quotes, so trim removes them.
            val id = (event.data as? JsonObject)?.get("orderId")?.toString()?.trim('"')

            viewModel.refresh()

            if (id == null || id !in viewModel.orderById) return@collect
            val locationId = viewModel.tickets.find { it.id == id }?.locationId ?: return@collect

            viewModel.viewModelScope.launch { FetchOrderDetailsCoroutine(viewModel, locationId, id).run() }

        }

    }

}
