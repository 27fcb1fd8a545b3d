/*
 * Holds one order as decoded data, with serialization handed to OrderFileSerializer by the
 * annotation. The secondary constructor takes a presence mask in which bit 1 shl i stands for the
 * i-th property in declaration order, from 0x1 for orderId to 0x2000 for waiter. Any property
 * whose bit is clear gets null, or an empty list for items. For example, a mask of 0x9 keeps only
 * orderId and items. The companion's fieldSerializers array uses the same index order.
 */
package app.kds.data

import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.builtins.ListSerializer

/**
 * Every property is nullable or has a default, so an all-clear mask gives all nulls and no items.
 */
@Serializable(with = OrderFileSerializer::class)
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
) {
    // Used by OrderFileSerializer: a field whose bit is not set in seenFields keeps its default.
    constructor(
        seenFields: Int,
        orderId: String?,
        orderNumber: Int?,
        locationId: String?,
        items: List<OrderItem>?,
        createdAt: String?,
        updatedAt: String?,
        status: String?,
        orderType: String?,
        qrCodeName: String?,
        notes: String?,
        source: String?,
        glovo: GlovoRef?,
        wolt: WoltRef?,
        waiter: WaiterRef?,
    ) : this(
        if ((seenFields and 0x1) == 0) null else orderId,
        if ((seenFields and 0x2) == 0) null else orderNumber,
        if ((seenFields and 0x4) == 0) null else locationId,
        if ((seenFields and 0x8) == 0 || items == null) emptyList() else items,
        if ((seenFields and 0x10) == 0) null else createdAt,
        if ((seenFields and 0x20) == 0) null else updatedAt,
        if ((seenFields and 0x40) == 0) null else status,
        if ((seenFields and 0x80) == 0) null else orderType,
        if ((seenFields and 0x100) == 0) null else qrCodeName,
        if ((seenFields and 0x200) == 0) null else notes,
        if ((seenFields and 0x400) == 0) null else source,
        if ((seenFields and 0x800) == 0) null else glovo,
        if ((seenFields and 0x1000) == 0) null else wolt,
        if ((seenFields and 0x2000) == 0) null else waiter,
    )

    /**
     * The array has 14 slots, one per property, so slot 3 matches mask bit 0x8.
     */
    companion object {
        // Serializers of the fields that need one of their own; entry 3 is the items list.
        @JvmField
        val fieldSerializers: Array<KSerializer<*>?> = arrayOf(
            null, null, null, ListSerializer(OrderItem.serializer()), null, null, null, null, null, null, null,
            null, null, null
        )
    }
}
