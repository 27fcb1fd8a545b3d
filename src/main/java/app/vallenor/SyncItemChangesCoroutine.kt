/*
 * Sends workflow-status changes for a ticket's items through orderApi.signal. If the result is not
 * a success, it rolls back: it removes the matching pendingOverrides entries, restores
 * previousOrder, rebuilds tickets, and shows a sync-failed toast with a ClearToast job launched
 * for it. An empty change list sends nothing and uses a SignalResult without an error message.
 */
package app.vallenor

import app.kds.data.ItemChange
import app.kds.data.OrderFile
import app.kds.data.SignalResult
import app.kds.KdsItem
import app.kds.Ticket
import kotlinx.coroutines.launch
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put
import androidx.lifecycle.viewModelScope

internal class SyncItemChangesCoroutine(
    private val viewModel: OrderBoardViewModel,
    private val changes: List<Pair<KdsItem, String>>,
    private val ticket: Ticket,
    private val inProgress: Boolean,
    private val previousOrder: OrderFile,

) {

    suspend fun run() {

        val wfChanges = changes.map { (item, wf) -> ItemChange(item.lineId, item.lineIndex, wf) }

        val result = when {
            wfChanges.isEmpty() -> SignalResult(errorMessage = null)
            else -> {

                val changesList = wfChanges.map { c ->
                    buildJsonObject {
                        val lineId = c.lineId
                        // Lines are addressed by lineId when it exists, otherwise by their index.
                        if (lineId != null) put("lineId", lineId) else put("index", c.index)
                        put("workflowStatus", c.workflowStatus)
                        // Example: "new" gives locked false and completed false; "served" gives
                        // locked true and completed true.
                        put("locked", c.workflowStatus !in setOf("new", "rejected", "cancelled"))
                        put("completed", c.workflowStatus in setOf("served", "paid"))
                    }
                }

                viewModel.orderApi.signal(ticket.locationId, ticket.orderId, buildJsonObject {

                    put("itemChanges", JsonArray(changesList))
                    // When inProgress is set, the same signal also sets the order status to
                    // in_progress.
                    if (inProgress) put("status", "in_progress")

                })

            }
        }


        if (!result.success) {

            // Removes each changed item's override, keyed orderId:groupKey.
            for ((item, _) in changes) viewModel.pendingOverrides.remove("${ticket.orderId}:${item.groupKey}")
            viewModel.orderById[ticket.orderId] = previousOrder
            viewModel.rebuildTickets()
            val toast = viewModel.strings.syncFailed
            val state = viewModel.uiState
            state.value = state.value.copy(toast = toast)
            viewModel.viewModelScope.launch { ClearToast(viewModel, toast).run() }

        }

    }

}
