/*
 * A flat, non-serializable record of an order for list display, which TicketListItem also names.
 */
package app.kds.data

/**
 * id, orderNumber, locationId, status and itemsCount cannot be null here.
 */
data class OrderSummary(
    val id: String,
    val orderNumber: Int,
    val locationId: String,
    val status: String,
    val sessionStart: String?,
    val updatedAt: String?,
    val qrCode: String?,
    val qrCodeName: String?,
    val itemsCount: Int,
    val itemIds: List<ItemIdRef>,
    val source: String?,
    val orderType: String?,
    val waiterName: String?,
    val interfaceLanguage: String?,
)

/** The name the order refresh gives an order summary. */
typealias TicketListItem = OrderSummary
