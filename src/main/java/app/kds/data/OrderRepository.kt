package app.kds.data

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.serialization.builtins.MapSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.json.Json

/**
 * Data repository for the Kitchen Display System (KDS) application.
 *
 * Fetches orders and parses them into summaries, keeping the JSON decoding details
 * away from the UI components.
 */
class OrderRepository (
    val api: ApiClient,
    variant: Int = 0,
) {
    /**
     * Variant 1 selects jsonConfig; any other value selects prettyConfig.
     */
    val decoder = if (variant == 1) Json(builderAction = JsonConfig.jsonConfig) else Json(builderAction = JsonConfig.prettyConfig)

    suspend fun fetchOrder(locationId: String, orderId: String): OrderFile {
        // Ids are uppercased before building the path, e.g. "ab12" becomes "AB12".
        val l = locationId.uppercase()
        val o = orderId.uppercase()
        val url = "https://s3.amazonaws.com/orders.example/" + "$l/$o.order.json"
        // The fetch runs on the IO dispatcher; decoding below runs in the caller's context.
        val raw = withContext(Dispatchers.IO) {
            MenuHttpFetcher.fetch(api, url)
        }
        // A malformed body throws to the caller.
        return decoder.decodeFromString(OrderFile.serializer(), raw)
    }

    /**
     * Fetches this user's order index through the `data.example` request.
     * Returns `null` when the request yields no body or the body can't be parsed.
     */
    suspend fun fetchOrdersRemote(): List<OrderSummary>? {
        val userId = api.userSession.currentUserId()
        val inner = "users/$userId/orders.user.json"
        // A request with no body returns null instead of an empty list.
        val body = api.dataRequests.send(ApiClient.buildRequest("data.example", inner)) ?: return null
        // A parse failure also returns null, so callers cannot tell it apart from a missing body.
        return runCatching { parseOrders(body) }.getOrNull()
    }

    suspend fun fetchUserOrders(): List<OrderSummary> {
        val userId = api.userSession.currentUserId()
        // A failed read of the orders file is an empty result; a malformed body still throws.
        val body = try {
            api.get("users/$userId/orders.user.json")
        } catch (e: Exception) {
            return emptyList()
        }
        return parseOrders(body)
    }

    /** Parses + normalizes a per-user order index `{ orderId: OrderCacheEntry }` into summaries.
     *  Shared by [fetchOrdersRemote] and [fetchUserOrders] — same schema either way.
     */
    fun parseOrders(body: String): List<OrderSummary> {
        // The body must be a JSON object keyed by order id.
        val entries = decoder.decodeFromString(MapSerializer(String.serializer(), OrderCacheEntry.serializer()), body)
        // A non-numeric orderNumber becomes 0; itemsCount falls back to the sum of item
        // quantities, e.g. qty 2 and 3 give 5.
        return entries.map { (id, entry) ->
            OrderSummary(
                id = id,
                orderNumber = entry.orderNumber?.toIntOrNull() ?: 0,
                locationId = entry.locationId ?: "",
                status = entry.status ?: "new",
                sessionStart = entry.sessionStart,
                updatedAt = entry.updatedAt ?: entry.timestamp,
                qrCode = entry.qrCode,
                qrCodeName = entry.qrCodeName,
                itemsCount = entry.itemsCount ?: (entry.itemIds?.sumOf { it.qty } ?: 0),
                itemIds = entry.itemIds ?: emptyList(),
                source = entry.source,
                orderType = entry.orderType,
                waiterName = entry.waiterName,
                interfaceLanguage = entry.interfaceLanguage
            )
        }
    }
}
