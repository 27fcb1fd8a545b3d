/*
 * Fetches one order by location and id, stores it in orderById and rebuilds tickets; a failed
 * fetch changes nothing.
 */
package app.vallenor

internal class FetchOrderDetailsCoroutine(
    private val viewModel: OrderBoardViewModel,
    private val locationId: String,
    private val orderId: String,

) {

    suspend fun run() {

        runCatching { viewModel.ordersRepo.fetchOrder(locationId, orderId) }
            .onSuccess {
                viewModel.orderById[orderId] = it
                viewModel.rebuildTickets()
            }

    }

}
