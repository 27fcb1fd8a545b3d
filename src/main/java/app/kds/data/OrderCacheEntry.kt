/*
 * Holds one cached order record whose fourteen properties are all nullable and default to null,
 * and routes every format through OrderCacheEntrySerializer. The secondary constructor takes the
 * bitmask built by that serializer's decode loop, where bit k stands for the k-th property in
 * declaration order. The companion's fieldSerializers array is indexed the same way, and the
 * serializer reads it for itemIds, the one property that needs a composite serializer.
 */
package app.kds.data

import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.builtins.ListSerializer

/**
 * Descriptor indices 0–13 in the serializer follow the parameter order below, so adding, removing
 * or reordering a property means changing the mask bits, the companion array and every index in
 * the serializer. For example, a mask of 0x21 (bits 0 and 5) keeps only interfaceLanguage and
 * orderNumber.
 */
@Serializable(with = OrderCacheEntrySerializer::class)
data class OrderCacheEntry(
    val interfaceLanguage: String? = null,
    val sessionStart: String? = null,
    val updatedAt: String? = null,
    val timestamp: String? = null,
    val locationId: String? = null,
    val orderNumber: String? = null,
    val itemsCount: Int? = null,
    val itemIds: List<ItemIdRef>? = null,
    val qrCode: String? = null,
    val qrCodeName: String? = null,
    val status: String? = null,
    val source: String? = null,
    val orderType: String? = null,
    val waiterName: String? = null
) {
    // Used by the serializer: a field whose bit is not set in seenFields stays null.
    constructor(
        seenFields: Int,
        interfaceLanguage: String?,
        sessionStart: String?,
        updatedAt: String?,
        timestamp: String?,
        locationId: String?,
        orderNumber: String?,
        itemsCount: Int?,
        itemIds: List<ItemIdRef>?,
        qrCode: String?,
        qrCodeName: String?,
        status: String?,
        source: String?,
        orderType: String?,
        waiterName: String?
    ) : this(
        if ((seenFields and 0x1) == 0) null else interfaceLanguage,
        if ((seenFields and 0x2) == 0) null else sessionStart,
        if ((seenFields and 0x4) == 0) null else updatedAt,
        if ((seenFields and 0x8) == 0) null else timestamp,
        if ((seenFields and 0x10) == 0) null else locationId,
        if ((seenFields and 0x20) == 0) null else orderNumber,
        if ((seenFields and 0x40) == 0) null else itemsCount,
        if ((seenFields and 0x80) == 0) null else itemIds,
        if ((seenFields and 0x100) == 0) null else qrCode,
        if ((seenFields and 0x200) == 0) null else qrCodeName,
        if ((seenFields and 0x400) == 0) null else status,
        if ((seenFields and 0x800) == 0) null else source,
        if ((seenFields and 0x1000) == 0) null else orderType,
        if ((seenFields and 0x2000) == 0) null else waiterName
    )

    /**
     * Slot 7 holds the list serializer because itemIds is the eighth property, and the serializer
     * casts that slot unchecked. Moving the entry to another slot breaks both decoding and
     * encoding of itemIds.
     */
    companion object {
        // Serializers of the fields that need one of their own; the others are null.
        @JvmField
        val fieldSerializers: Array<KSerializer<*>?> = arrayOf(
            null, null, null, null, null, null, null, ListSerializer(ItemIdRefSerializer), null, null, null,
            null, null, null
        )
    }
}
