/*
 * Converts OrderCacheEntry to and from any kotlinx.serialization format with explicit
 * element-by-element calls. The descriptor lists fourteen optional elements whose indices 0–13
 * follow the entry's property order, and childSerializers supplies one nullable serializer per
 * index, taking the list serializer for itemIds from the entry's companion. deserialize reads the
 * elements the decoder reports, keeps each value, sets one bit per seen index and passes that
 * bitmask to the entry's mask constructor. serialize writes the properties in index order and
 * skips null ones unless the format asks for defaults.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.kds.data

import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer

/**
 * Implementing GeneratedSerializer needs the internal-API opt-in; through that interface the
 * library can query childSerializers and typeParametersSerializers.
 */
@OptIn(kotlinx.serialization.InternalSerializationApi::class, kotlinx.serialization.ExperimentalSerializationApi::class)
object OrderCacheEntrySerializer : kotlinx.serialization.internal.GeneratedSerializer<OrderCacheEntry> {
  /**
   * Built once, when the object initialises. Because it calls childSerializers, the
   * OrderCacheEntry companion, and the item reference serializer stored in it, must be
   * initialisable by then. Every element is optional, so a format may leave out any key on input.
   */
  override val descriptor: kotlinx.serialization.descriptors.SerialDescriptor =
      kotlinx.serialization.descriptors.buildClassSerialDescriptor("com.cenaly.kds.data.OrderCacheEntry") {
        // Element i takes its descriptor from children[i], so the order of these calls, the
        // childSerializers array, the decode branches and the mask bits must all agree.
        val children = childSerializers()
        element("interfaceLanguage", children[0].descriptor, isOptional = true)
        element("sessionStart", children[1].descriptor, isOptional = true)
        element("updatedAt", children[2].descriptor, isOptional = true)
        element("timestamp", children[3].descriptor, isOptional = true)
        element("locationId", children[4].descriptor, isOptional = true)
        element("orderNumber", children[5].descriptor, isOptional = true)
        element("itemsCount", children[6].descriptor, isOptional = true)
        // The descriptor for itemIds is the nullable wrapper of the list serializer held in
        // companion slot 7.
        element("itemIds", children[7].descriptor, isOptional = true)
        element("qrCode", children[8].descriptor, isOptional = true)
        element("qrCodeName", children[9].descriptor, isOptional = true)
        element("status", children[10].descriptor, isOptional = true)
        element("source", children[11].descriptor, isOptional = true)
        element("orderType", children[12].descriptor, isOptional = true)
        element("waiterName", children[13].descriptor, isOptional = true)
      }

  /**
   * Returns serializers in element order. Every slot is nullable because every property of the
   * entry is, and that lets a format accept an explicit null for any key.
   */
  override fun childSerializers(): Array<kotlinx.serialization.KSerializer<*>> {
    val fieldSerializers = OrderCacheEntry.Companion.fieldSerializers
    return arrayOf(
        String.serializer().nullable,
        String.serializer().nullable,
        String.serializer().nullable,
        String.serializer().nullable,
        String.serializer().nullable,
        String.serializer().nullable,
        Int.serializer().nullable,
        (fieldSerializers[7] as kotlinx.serialization.KSerializer<List<ItemIdRef>>).nullable,
        String.serializer().nullable,
        String.serializer().nullable,
        String.serializer().nullable,
        String.serializer().nullable,
        String.serializer().nullable,
        String.serializer().nullable
    )
  }

  /**
   * Builds an entry from whatever subset of elements the input carries, in whatever order the
   * decoder yields them. For example, input with only status and itemsCount runs branches 10 and
   * 6, giving seenFields = 0x400 or 0x40 = 0x440. The mask constructor then keeps those two values
   * and leaves the rest null.
   */
  override fun deserialize(decoder: kotlinx.serialization.encoding.Decoder): OrderCacheEntry {
    val fieldSerializers = OrderCacheEntry.Companion.fieldSerializers
    // Bit k is set once element k has been read, even when the value read was null.
    var seenFields = 0

    // Non-null serializers are enough here because decodeNullableSerializableElement reads the
    // null marker itself before delegating.
    val fieldInterfaceLanguage = String.serializer()
    var interfaceLanguage: String? = null
    val fieldSessionStart = String.serializer()
    var sessionStart: String? = null
    val fieldUpdatedAt = String.serializer()
    var updatedAt: String? = null
    val fieldTimestamp = String.serializer()
    var timestamp: String? = null
    val fieldLocationId = String.serializer()
    var locationId: String? = null
    val fieldOrderNumber = String.serializer()
    var orderNumber: String? = null
    val fieldItemsCount = Int.serializer()
    var itemsCount: Int? = null
    // This is an unchecked cast of companion slot 7, so nothing at this point confirms that the
    // slot really holds a List<ItemIdRef> serializer.
    val fieldItemIds = fieldSerializers[7] as kotlinx.serialization.KSerializer<List<ItemIdRef>>
    var itemIds: List<ItemIdRef>? = null
    val fieldQrCode = String.serializer()
    var qrCode: String? = null
    val fieldQrCodeName = String.serializer()
    var qrCodeName: String? = null
    val fieldStatus = String.serializer()
    var status: String? = null
    val fieldSource = String.serializer()
    var source: String? = null
    val fieldOrderType = String.serializer()
    var orderType: String? = null
    val fieldWaiterName = String.serializer()
    var waiterName: String? = null

    // The loop ends only on DECODE_DONE. An empty structure yields that at once, which leaves
    // seenFields at 0 and every field null.
    var running = true
    val composite = decoder.beginStructure(descriptor)
    while (running) {
      // Any index that is neither 0–13 nor DECODE_DONE, including CompositeDecoder.UNKNOWN_NAME,
      // ends in UnknownFieldException.
      when (val index = composite.decodeElementIndex(descriptor)) {
        kotlinx.serialization.encoding.CompositeDecoder.DECODE_DONE -> running = false
        // Each branch passes the current value as previousValue, and a repeated key overwrites the
        // earlier result. The bit is set only after the decode returns, so an element that fails
        // throws before it is marked.
        0 -> { interfaceLanguage = composite.decodeNullableSerializableElement(descriptor, 0, fieldInterfaceLanguage, interfaceLanguage); seenFields = seenFields or 0x00000001 }
        1 -> { sessionStart = composite.decodeNullableSerializableElement(descriptor, 1, fieldSessionStart, sessionStart); seenFields = seenFields or 0x00000002 }
        2 -> { updatedAt = composite.decodeNullableSerializableElement(descriptor, 2, fieldUpdatedAt, updatedAt); seenFields = seenFields or 0x00000004 }
        3 -> { timestamp = composite.decodeNullableSerializableElement(descriptor, 3, fieldTimestamp, timestamp); seenFields = seenFields or 0x00000008 }
        4 -> { locationId = composite.decodeNullableSerializableElement(descriptor, 4, fieldLocationId, locationId); seenFields = seenFields or 0x00000010 }
        5 -> { orderNumber = composite.decodeNullableSerializableElement(descriptor, 5, fieldOrderNumber, orderNumber); seenFields = seenFields or 0x00000020 }
        6 -> { itemsCount = composite.decodeNullableSerializableElement(descriptor, 6, fieldItemsCount, itemsCount); seenFields = seenFields or 0x00000040 }
        // Decoded with the list serializer from the companion, so each list entry goes through
        // ItemIdRefSerializer.
        7 -> { itemIds = composite.decodeNullableSerializableElement(descriptor, 7, fieldItemIds, itemIds); seenFields = seenFields or 0x00000080 }
        8 -> { qrCode = composite.decodeNullableSerializableElement(descriptor, 8, fieldQrCode, qrCode); seenFields = seenFields or 0x00000100 }
        9 -> { qrCodeName = composite.decodeNullableSerializableElement(descriptor, 9, fieldQrCodeName, qrCodeName); seenFields = seenFields or 0x00000200 }
        10 -> { status = composite.decodeNullableSerializableElement(descriptor, 10, fieldStatus, status); seenFields = seenFields or 0x00000400 }
        11 -> { source = composite.decodeNullableSerializableElement(descriptor, 11, fieldSource, source); seenFields = seenFields or 0x00000800 }
        12 -> { orderType = composite.decodeNullableSerializableElement(descriptor, 12, fieldOrderType, orderType); seenFields = seenFields or 0x00001000 }
        13 -> { waiterName = composite.decodeNullableSerializableElement(descriptor, 13, fieldWaiterName, waiterName); seenFields = seenFields or 0x00002000 }
        else -> throw kotlinx.serialization.UnknownFieldException(index)
      }
    }
    // Must follow the loop so the format can consume the end of the structure. Without it, the
    // decoder would be left inside the object.
    composite.endStructure(descriptor)
    // The bitmask comes first, which selects the mask constructor rather than the primary one with
    // its default values.
    return OrderCacheEntry(
        seenFields,
        interfaceLanguage,
        sessionStart,
        updatedAt,
        timestamp,
        locationId,
        orderNumber,
        itemsCount,
        itemIds,
        qrCode,
        qrCodeName,
        status,
        source,
        orderType,
        waiterName
    )
  }

  /**
   * Writes elements in index order. A property is written when it is non-null, or when
   * shouldEncodeElementDefault says the format wants defaults; otherwise a null property is left
   * out entirely. For example, with a format that drops defaults, an entry with only orderNumber
   * set produces just that one element.
   */
  override fun serialize(encoder: kotlinx.serialization.encoding.Encoder, value: OrderCacheEntry) {
    val compositeOutput = encoder.beginStructure(descriptor)

    // shouldWriteElement and hasValue are reused for every element below, so each pair is
    // reassigned before its check.
    var shouldWriteElement = compositeOutput.shouldEncodeElementDefault(descriptor, 0)
    var hasValue = value.interfaceLanguage != null
    if (shouldWriteElement || hasValue) {
      compositeOutput.encodeNullableSerializableElement(descriptor, 0, String.serializer(), value.interfaceLanguage)
    }
    shouldWriteElement = compositeOutput.shouldEncodeElementDefault(descriptor, 1)
    hasValue = value.sessionStart != null
    if (shouldWriteElement || hasValue) {
      compositeOutput.encodeNullableSerializableElement(descriptor, 1, String.serializer(), value.sessionStart)
    }
    shouldWriteElement = compositeOutput.shouldEncodeElementDefault(descriptor, 2)
    hasValue = value.updatedAt != null
    if (shouldWriteElement || hasValue) {
      compositeOutput.encodeNullableSerializableElement(descriptor, 2, String.serializer(), value.updatedAt)
    }
    shouldWriteElement = compositeOutput.shouldEncodeElementDefault(descriptor, 3)
    hasValue = value.timestamp != null
    if (shouldWriteElement || hasValue) {
      compositeOutput.encodeNullableSerializableElement(descriptor, 3, String.serializer(), value.timestamp)
    }
    shouldWriteElement = compositeOutput.shouldEncodeElementDefault(descriptor, 4)
    hasValue = value.locationId != null
    if (shouldWriteElement || hasValue) {
      compositeOutput.encodeNullableSerializableElement(descriptor, 4, String.serializer(), value.locationId)
    }
    shouldWriteElement = compositeOutput.shouldEncodeElementDefault(descriptor, 5)
    hasValue = value.orderNumber != null
    if (shouldWriteElement || hasValue) {
      compositeOutput.encodeNullableSerializableElement(descriptor, 5, String.serializer(), value.orderNumber)
    }
    shouldWriteElement = compositeOutput.shouldEncodeElementDefault(descriptor, 6)
    hasValue = value.itemsCount != null
    if (shouldWriteElement || hasValue) {
      // itemsCount is the only scalar here written with Int.serializer instead of the string
      // serializer.
      compositeOutput.encodeNullableSerializableElement(descriptor, 6, Int.serializer(), value.itemsCount)
    }
    shouldWriteElement = compositeOutput.shouldEncodeElementDefault(descriptor, 7)
    hasValue = value.itemIds != null
    if (shouldWriteElement || hasValue) {
      // Uses the same companion slot cast as deserialize, so itemIds is written by the list
      // serializer, whose entries go through ItemIdRefSerializer.
      compositeOutput.encodeNullableSerializableElement(descriptor, 7, OrderCacheEntry.fieldSerializers[7] as kotlinx.serialization.KSerializer<List<ItemIdRef>>, value.itemIds)
    }
    shouldWriteElement = compositeOutput.shouldEncodeElementDefault(descriptor, 8)
    hasValue = value.qrCode != null
    if (shouldWriteElement || hasValue) {
      compositeOutput.encodeNullableSerializableElement(descriptor, 8, String.serializer(), value.qrCode)
    }
    shouldWriteElement = compositeOutput.shouldEncodeElementDefault(descriptor, 9)
    hasValue = value.qrCodeName != null
    if (shouldWriteElement || hasValue) {
      compositeOutput.encodeNullableSerializableElement(descriptor, 9, String.serializer(), value.qrCodeName)
    }
    shouldWriteElement = compositeOutput.shouldEncodeElementDefault(descriptor, 10)
    hasValue = value.status != null
    if (shouldWriteElement || hasValue) {
      compositeOutput.encodeNullableSerializableElement(descriptor, 10, String.serializer(), value.status)
    }
    shouldWriteElement = compositeOutput.shouldEncodeElementDefault(descriptor, 11)
    hasValue = value.source != null
    if (shouldWriteElement || hasValue) {
      compositeOutput.encodeNullableSerializableElement(descriptor, 11, String.serializer(), value.source)
    }
    shouldWriteElement = compositeOutput.shouldEncodeElementDefault(descriptor, 12)
    hasValue = value.orderType != null
    if (shouldWriteElement || hasValue) {
      compositeOutput.encodeNullableSerializableElement(descriptor, 12, String.serializer(), value.orderType)
    }
    shouldWriteElement = compositeOutput.shouldEncodeElementDefault(descriptor, 13)
    hasValue = value.waiterName != null
    if (shouldWriteElement || hasValue) {
      compositeOutput.encodeNullableSerializableElement(descriptor, 13, String.serializer(), value.waiterName)
    }
    // Must be the last call so the format can close the structure after all fourteen checks.
    compositeOutput.endStructure(descriptor)
  }

  /**
   * OrderCacheEntry has no type parameters, so there are no argument serializers to report.
   */
  override fun typeParametersSerializers(): Array<kotlinx.serialization.KSerializer<*>> =
      emptyArray()
}
