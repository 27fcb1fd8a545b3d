package app.kds.data

import kotlinx.serialization.Serializable

/**
 * Every field has a default, so decoding accepts files missing any key; absent items become an
 * empty list.
 */
@Serializable
data class OrderFile(
    val orderId: String? = null,
    val orderNumber: Int? = null,
    val locationId: String? = null,
    val items: List<OrderItem> = emptyList(),
    val createdAt: String? = null,
    val updatedAt: String? = null,
    val status: String? = null,
    val orderType: String? = null,
    val qrCodeName: String? = null,
    val notes: String? = null,
    val source: String? = null,
    val glovo: GlovoRef? = null,
    val wolt: WoltRef? = null,
    val waiter: WaiterRef? = null,
)
