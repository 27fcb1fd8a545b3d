package app.kds.data

/**
 * Unlike OrderFile, the id, number, location, status and item fields here are non-null.
 */
data class OrderSummary(
    val orderId: String,
    val orderNumber: Int,
    val locationId: String,
    val status: String,
    val sessionStart: String?,
    val updatedAt: String?,
    val qrCode: String?,
    val qrCodeName: String?,
    val itemsCount: Int,
    val itemIds: List<String>,
    val source: String?,
    val orderType: String?,
    val waiterName: String?,
    val interfaceLanguage: String?,
)
