@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.kds.data

import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer

/**
 * Element indices 0 to 13 follow the property order of OrderCacheEntry. The descriptor,
 * childSerializers, the bit masks and fieldSerializers must all keep that same order.
 */
@OptIn(kotlinx.serialization.InternalSerializationApi::class, kotlinx.serialization.ExperimentalSerializationApi::class)
object OrderCacheEntrySerializer : kotlinx.serialization.internal.GeneratedSerializer<OrderCacheEntry> {
  /**
   * The serial name is a fixed string, so moving or renaming the class does not change it.
   */
  override val descriptor: kotlinx.serialization.descriptors.SerialDescriptor =
      kotlinx.serialization.descriptors.buildClassSerialDescriptor("com.cenaly.kds.data.OrderCacheEntry") {
        // childSerializers is called once here, and children[i] must describe element i.
        val children = childSerializers()
        // isOptional lets a key be missing without an error, and the property then stays null.
        element("interfaceLanguage", children[0].descriptor, isOptional = true)
        element("sessionStart", children[1].descriptor, isOptional = true)
        element("updatedAt", children[2].descriptor, isOptional = true)
        element("timestamp", children[3].descriptor, isOptional = true)
        element("locationId", children[4].descriptor, isOptional = true)
        element("orderNumber", children[5].descriptor, isOptional = true)
        element("itemsCount", children[6].descriptor, isOptional = true)
        element("itemIds", children[7].descriptor, isOptional = true)
        element("qrCode", children[8].descriptor, isOptional = true)
        element("qrCodeName", children[9].descriptor, isOptional = true)
        element("status", children[10].descriptor, isOptional = true)
        element("source", children[11].descriptor, isOptional = true)
        element("orderType", children[12].descriptor, isOptional = true)
        element("waiterName", children[13].descriptor, isOptional = true)
      }

  /**
   * Every entry is nullable, so an explicit null in the input decodes without error. Entry 7
   * relies on fieldSerializers[7] being a list serializer, and a null there throws at the cast.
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

  override fun deserialize(decoder: kotlinx.serialization.encoding.Decoder): OrderCacheEntry {
    val descriptor = descriptor
    val fieldSerializers = OrderCacheEntry.Companion.fieldSerializers
    // Bit i is set once element i is read, even when its value is null. For example,
    // {"orderNumber":"7","status":null} gives 0x20 or 0x400 = 0x420.
    var bitMask0 = 0

    val fieldInterfaceLanguage = String.serializer()
    var local0: String? = null
    val fieldSessionStart = String.serializer()
    var local1: String? = null
    val fieldUpdatedAt = String.serializer()
    var local2: String? = null
    val fieldTimestamp = String.serializer()
    var local3: String? = null
    val fieldLocationId = String.serializer()
    var local4: String? = null
    val fieldOrderNumber = String.serializer()
    var local5: String? = null
    val fieldItemsCount = Int.serializer()
    var local6: Int? = null
    val fieldItemIds = fieldSerializers[7] as kotlinx.serialization.KSerializer<List<ItemIdRef>>
    var local7: List<ItemIdRef>? = null
    val fieldQrCode = String.serializer()
    var local8: String? = null
    val fieldQrCodeName = String.serializer()
    var local9: String? = null
    val fieldStatus = String.serializer()
    var local10: String? = null
    val fieldSource = String.serializer()
    var local11: String? = null
    val fieldOrderType = String.serializer()
    var local12: String? = null
    val fieldWaiterName = String.serializer()
    var local13: String? = null

    var running = true
    // The composite decoder shadows the parameter, and every element read below goes through it.
    val decoder = decoder.beginStructure(descriptor)
    while (running) {
      // Keys arrive in input order, not index order. An index outside 0 to 13 throws
      // UnknownFieldException.
      when (val index = decoder.decodeElementIndex(descriptor)) {
        kotlinx.serialization.encoding.CompositeDecoder.DECODE_DONE -> running = false
        // A repeated key overwrites the earlier value, and its bit is simply set again.
        0 -> { local0 = decoder.decodeNullableSerializableElement(descriptor, 0, fieldInterfaceLanguage, local0); bitMask0 = bitMask0 or 0x00000001 }
        1 -> { local1 = decoder.decodeNullableSerializableElement(descriptor, 1, fieldSessionStart, local1); bitMask0 = bitMask0 or 0x00000002 }
        2 -> { local2 = decoder.decodeNullableSerializableElement(descriptor, 2, fieldUpdatedAt, local2); bitMask0 = bitMask0 or 0x00000004 }
        3 -> { local3 = decoder.decodeNullableSerializableElement(descriptor, 3, fieldTimestamp, local3); bitMask0 = bitMask0 or 0x00000008 }
        4 -> { local4 = decoder.decodeNullableSerializableElement(descriptor, 4, fieldLocationId, local4); bitMask0 = bitMask0 or 0x00000010 }
        5 -> { local5 = decoder.decodeNullableSerializableElement(descriptor, 5, fieldOrderNumber, local5); bitMask0 = bitMask0 or 0x00000020 }
        6 -> { local6 = decoder.decodeNullableSerializableElement(descriptor, 6, fieldItemsCount, local6); bitMask0 = bitMask0 or 0x00000040 }
        7 -> { local7 = decoder.decodeNullableSerializableElement(descriptor, 7, fieldItemIds, local7); bitMask0 = bitMask0 or 0x00000080 }
        8 -> { local8 = decoder.decodeNullableSerializableElement(descriptor, 8, fieldQrCode, local8); bitMask0 = bitMask0 or 0x00000100 }
        9 -> { local9 = decoder.decodeNullableSerializableElement(descriptor, 9, fieldQrCodeName, local9); bitMask0 = bitMask0 or 0x00000200 }
        10 -> { local10 = decoder.decodeNullableSerializableElement(descriptor, 10, fieldStatus, local10); bitMask0 = bitMask0 or 0x00000400 }
        11 -> { local11 = decoder.decodeNullableSerializableElement(descriptor, 11, fieldSource, local11); bitMask0 = bitMask0 or 0x00000800 }
        12 -> { local12 = decoder.decodeNullableSerializableElement(descriptor, 12, fieldOrderType, local12); bitMask0 = bitMask0 or 0x00001000 }
        13 -> { local13 = decoder.decodeNullableSerializableElement(descriptor, 13, fieldWaiterName, local13); bitMask0 = bitMask0 or 0x00002000 }
        else -> throw kotlinx.serialization.UnknownFieldException(index)
      }
    }
    // endStructure runs after DECODE_DONE so the format can finish the object before the entry is
    // built.
    decoder.endStructure(descriptor)
    // The mask goes first, and the secondary constructor keeps only the fields whose bit is set.
    return OrderCacheEntry(
        bitMask0,
        local0,
        local1,
        local2,
        local3,
        local4,
        local5,
        local6,
        local7,
        local8,
        local9,
        local10,
        local11,
        local12,
        local13
    )
  }

  /**
   * A field is written when it is non-null or when the format asks for defaults. With defaults
   * off, null fields are omitted, and they decode back to the same null.
   */
  override fun serialize(encoder: kotlinx.serialization.encoding.Encoder, value: OrderCacheEntry) {
    val descriptor = descriptor
    val Companion = OrderCacheEntry.Companion
    val compositeOutput = encoder.beginStructure(descriptor)

    var shouldWriteElement = compositeOutput.shouldEncodeElementDefault(descriptor, 0)
    // Despite its name, isExplicitNull is true when the value is non-null.
    var isExplicitNull = value.interfaceLanguage != null
    if (shouldWriteElement || isExplicitNull) {
      compositeOutput.encodeNullableSerializableElement(descriptor, 0, String.serializer(), value.interfaceLanguage)
    }
    shouldWriteElement = compositeOutput.shouldEncodeElementDefault(descriptor, 1)
    isExplicitNull = value.sessionStart != null
    if (shouldWriteElement || isExplicitNull) {
      compositeOutput.encodeNullableSerializableElement(descriptor, 1, String.serializer(), value.sessionStart)
    }
    shouldWriteElement = compositeOutput.shouldEncodeElementDefault(descriptor, 2)
    isExplicitNull = value.updatedAt != null
    if (shouldWriteElement || isExplicitNull) {
      compositeOutput.encodeNullableSerializableElement(descriptor, 2, String.serializer(), value.updatedAt)
    }
    shouldWriteElement = compositeOutput.shouldEncodeElementDefault(descriptor, 3)
    isExplicitNull = value.timestamp != null
    if (shouldWriteElement || isExplicitNull) {
      compositeOutput.encodeNullableSerializableElement(descriptor, 3, String.serializer(), value.timestamp)
    }
    shouldWriteElement = compositeOutput.shouldEncodeElementDefault(descriptor, 4)
    isExplicitNull = value.locationId != null
    if (shouldWriteElement || isExplicitNull) {
      compositeOutput.encodeNullableSerializableElement(descriptor, 4, String.serializer(), value.locationId)
    }
    shouldWriteElement = compositeOutput.shouldEncodeElementDefault(descriptor, 5)
    isExplicitNull = value.orderNumber != null
    if (shouldWriteElement || isExplicitNull) {
      compositeOutput.encodeNullableSerializableElement(descriptor, 5, String.serializer(), value.orderNumber)
    }
    shouldWriteElement = compositeOutput.shouldEncodeElementDefault(descriptor, 6)
    isExplicitNull = value.itemsCount != null
    if (shouldWriteElement || isExplicitNull) {
      compositeOutput.encodeNullableSerializableElement(descriptor, 6, Int.serializer(), value.itemsCount)
    }
    shouldWriteElement = compositeOutput.shouldEncodeElementDefault(descriptor, 7)
    isExplicitNull = value.itemIds != null
    if (shouldWriteElement || isExplicitNull) {
      // This unchecked cast relies on fieldSerializers[7] holding the list serializer for
      // ItemIdRef.
      compositeOutput.encodeNullableSerializableElement(descriptor, 7, Companion.fieldSerializers[7] as kotlinx.serialization.KSerializer<List<ItemIdRef>>, value.itemIds)
    }
    shouldWriteElement = compositeOutput.shouldEncodeElementDefault(descriptor, 8)
    isExplicitNull = value.qrCode != null
    if (shouldWriteElement || isExplicitNull) {
      compositeOutput.encodeNullableSerializableElement(descriptor, 8, String.serializer(), value.qrCode)
    }
    shouldWriteElement = compositeOutput.shouldEncodeElementDefault(descriptor, 9)
    isExplicitNull = value.qrCodeName != null
    if (shouldWriteElement || isExplicitNull) {
      compositeOutput.encodeNullableSerializableElement(descriptor, 9, String.serializer(), value.qrCodeName)
    }
    shouldWriteElement = compositeOutput.shouldEncodeElementDefault(descriptor, 10)
    isExplicitNull = value.status != null
    if (shouldWriteElement || isExplicitNull) {
      compositeOutput.encodeNullableSerializableElement(descriptor, 10, String.serializer(), value.status)
    }
    shouldWriteElement = compositeOutput.shouldEncodeElementDefault(descriptor, 11)
    isExplicitNull = value.source != null
    if (shouldWriteElement || isExplicitNull) {
      compositeOutput.encodeNullableSerializableElement(descriptor, 11, String.serializer(), value.source)
    }
    shouldWriteElement = compositeOutput.shouldEncodeElementDefault(descriptor, 12)
    isExplicitNull = value.orderType != null
    if (shouldWriteElement || isExplicitNull) {
      compositeOutput.encodeNullableSerializableElement(descriptor, 12, String.serializer(), value.orderType)
    }
    shouldWriteElement = compositeOutput.shouldEncodeElementDefault(descriptor, 13)
    isExplicitNull = value.waiterName != null
    if (shouldWriteElement || isExplicitNull) {
      compositeOutput.encodeNullableSerializableElement(descriptor, 13, String.serializer(), value.waiterName)
    }
    // endStructure closes the object; without it the output stays unfinished.
    compositeOutput.endStructure(descriptor)
  }

  override fun typeParametersSerializers(): Array<kotlinx.serialization.KSerializer<*>> =
      emptyArray()
}
