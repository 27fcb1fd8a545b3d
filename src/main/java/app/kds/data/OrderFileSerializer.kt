@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.kds.data

import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer

/**
 * This has the same layout as for OrderCacheEntry: indices 0 to 13 follow the properties of
 * OrderFile, and bit i of the mask marks element i as read. Unlike there, items (index 3) is not
 * nullable and orderNumber is an Int.
 */
@OptIn(kotlinx.serialization.InternalSerializationApi::class, kotlinx.serialization.ExperimentalSerializationApi::class)
object OrderFileSerializer : kotlinx.serialization.internal.GeneratedSerializer<OrderFile> {
  /**
   * The serial name is fixed, so moving or renaming the class leaves it unchanged.
   */
  override val descriptor: kotlinx.serialization.descriptors.SerialDescriptor =
      kotlinx.serialization.descriptors.buildClassSerialDescriptor("com.cenaly.kds.data.OrderFile") {
        val children = childSerializers()
        element("orderId", children[0].descriptor, isOptional = true)
        element("orderNumber", children[1].descriptor, isOptional = true)
        element("locationId", children[2].descriptor, isOptional = true)
        // items is optional but not nullable: it may be missing, but an explicit null fails to
        // decode.
        element("items", children[3].descriptor, isOptional = true)
        element("createdAt", children[4].descriptor, isOptional = true)
        element("updatedAt", children[5].descriptor, isOptional = true)
        element("status", children[6].descriptor, isOptional = true)
        element("orderType", children[7].descriptor, isOptional = true)
        element("qrCodeName", children[8].descriptor, isOptional = true)
        element("notes", children[9].descriptor, isOptional = true)
        element("source", children[10].descriptor, isOptional = true)
        element("glovo", children[11].descriptor, isOptional = true)
        element("wolt", children[12].descriptor, isOptional = true)
        element("waiter", children[13].descriptor, isOptional = true)
      }

  /**
   * fieldSerializers[3] is forced with !!, so a null there throws as soon as the descriptor is
   * built.
   */
  override fun childSerializers(): Array<kotlinx.serialization.KSerializer<*>> {
    val fieldSerializers = OrderFile.Companion.fieldSerializers
    return arrayOf(
        String.serializer().nullable,
        Int.serializer().nullable,
        String.serializer().nullable,
        fieldSerializers[3]!!,
        String.serializer().nullable,
        String.serializer().nullable,
        String.serializer().nullable,
        String.serializer().nullable,
        String.serializer().nullable,
        String.serializer().nullable,
        String.serializer().nullable,
        GlovoRefSerializer.nullable,
        WoltRefSerializer.nullable,
        WaiterRefSerializer.nullable
    )
  }

  override fun deserialize(decoder: kotlinx.serialization.encoding.Decoder): OrderFile {
    val descriptor = descriptor
    val fieldSerializers = OrderFile.Companion.fieldSerializers
    // For example, input with only orderId and items gives 0x1 or 0x8 = 0x9.
    var bitMask0 = 0
    val fieldOrderId = String.serializer()
    var local0: String? = null
    val fieldOrderNumber = Int.serializer()
    var local1: Int? = null
    val fieldLocationId = String.serializer()
    var local2: String? = null
    // This is an unchecked cast to the serializer for List<LocationItem>.
    val fieldItems = fieldSerializers[3] as kotlinx.serialization.KSerializer<List<LocationItem>>
    // This stays null when items is absent, and bit 3 is then clear in the mask given to the
    // OrderFile constructor.
    var local3: List<LocationItem>? = null
    val fieldCreatedAt = String.serializer()
    var local4: String? = null
    val fieldUpdatedAt = String.serializer()
    var local5: String? = null
    val fieldStatus = String.serializer()
    var local6: String? = null
    val fieldOrderType = String.serializer()
    var local7: String? = null
    val fieldQrCodeName = String.serializer()
    var local8: String? = null
    val fieldNotes = String.serializer()
    var local9: String? = null
    val fieldSource = String.serializer()
    var local10: String? = null
    val fieldGlovo = GlovoRefSerializer
    var local11: GlovoRef? = null
    val fieldWolt = WoltRefSerializer
    var local12: WoltRef? = null
    val fieldWaiter = WaiterRefSerializer
    var local13: WaiterRef? = null

    var running = true
    // The composite decoder shadows the parameter, and reads below go through it.
    val decoder = decoder.beginStructure(descriptor)
    while (running) {
      // Keys arrive in input order, and an index outside 0 to 13 throws UnknownFieldException.
      when (val index = decoder.decodeElementIndex(descriptor)) {
        kotlinx.serialization.encoding.CompositeDecoder.DECODE_DONE -> running = false
        0 -> { local0 = decoder.decodeNullableSerializableElement(descriptor, 0, fieldOrderId, local0); bitMask0 = bitMask0 or 0x00000001 }
        1 -> { local1 = decoder.decodeNullableSerializableElement(descriptor, 1, fieldOrderNumber, local1); bitMask0 = bitMask0 or 0x00000002 }
        2 -> { local2 = decoder.decodeNullableSerializableElement(descriptor, 2, fieldLocationId, local2); bitMask0 = bitMask0 or 0x00000004 }
        // The non-nullable decode is used here, so a null value for items throws instead of being
        // stored.
        3 -> { local3 = decoder.decodeSerializableElement(descriptor, 3, fieldItems, local3); bitMask0 = bitMask0 or 0x00000008 }
        4 -> { local4 = decoder.decodeNullableSerializableElement(descriptor, 4, fieldCreatedAt, local4); bitMask0 = bitMask0 or 0x00000010 }
        5 -> { local5 = decoder.decodeNullableSerializableElement(descriptor, 5, fieldUpdatedAt, local5); bitMask0 = bitMask0 or 0x00000020 }
        6 -> { local6 = decoder.decodeNullableSerializableElement(descriptor, 6, fieldStatus, local6); bitMask0 = bitMask0 or 0x00000040 }
        7 -> { local7 = decoder.decodeNullableSerializableElement(descriptor, 7, fieldOrderType, local7); bitMask0 = bitMask0 or 0x00000080 }
        8 -> { local8 = decoder.decodeNullableSerializableElement(descriptor, 8, fieldQrCodeName, local8); bitMask0 = bitMask0 or 0x00000100 }
        9 -> { local9 = decoder.decodeNullableSerializableElement(descriptor, 9, fieldNotes, local9); bitMask0 = bitMask0 or 0x00000200 }
        10 -> { local10 = decoder.decodeNullableSerializableElement(descriptor, 10, fieldSource, local10); bitMask0 = bitMask0 or 0x00000400 }
        // The nested objects are decoded by their own serializers, and null is accepted for each.
        11 -> { local11 = decoder.decodeNullableSerializableElement(descriptor, 11, fieldGlovo, local11); bitMask0 = bitMask0 or 0x00000800 }
        12 -> { local12 = decoder.decodeNullableSerializableElement(descriptor, 12, fieldWolt, local12); bitMask0 = bitMask0 or 0x00001000 }
        13 -> { local13 = decoder.decodeNullableSerializableElement(descriptor, 13, fieldWaiter, local13); bitMask0 = bitMask0 or 0x00002000 }
        else -> throw kotlinx.serialization.UnknownFieldException(index)
      }
    }
    // This must run after DECODE_DONE and before the OrderFile is built.
    decoder.endStructure(descriptor)
    // The mask tells the constructor which of the following values were present in the input.
    return OrderFile(bitMask0, local0, local1, local2, local3, local4, local5, local6, local7, local8, local9, local10, local11, local12, local13)
  }

  /**
   * Nullable fields are written when non-null or when the format encodes defaults.
   */
  override fun serialize(encoder: kotlinx.serialization.encoding.Encoder, value: OrderFile) {
    val descriptor = descriptor
    val Companion = OrderFile.Companion
    val compositeOutput = encoder.beginStructure(descriptor)

    var shouldWriteElement = compositeOutput.shouldEncodeElementDefault(descriptor, 0)
    // Despite its name, isExplicitNull is true when the value is non-null.
    var isExplicitNull = value.orderId != null
    if (shouldWriteElement || isExplicitNull) {
      compositeOutput.encodeNullableSerializableElement(descriptor, 0, String.serializer(), value.orderId)
    }
    shouldWriteElement = compositeOutput.shouldEncodeElementDefault(descriptor, 1)
    isExplicitNull = value.orderNumber != null
    if (shouldWriteElement || isExplicitNull) {
      compositeOutput.encodeNullableSerializableElement(descriptor, 1, Int.serializer(), value.orderNumber)
    }
    shouldWriteElement = compositeOutput.shouldEncodeElementDefault(descriptor, 2)
    isExplicitNull = value.locationId != null
    if (shouldWriteElement || isExplicitNull) {
      compositeOutput.encodeNullableSerializableElement(descriptor, 2, String.serializer(), value.locationId)
    }
    shouldWriteElement = compositeOutput.shouldEncodeElementDefault(descriptor, 3)
    // items is compared with an empty list by equality, so any empty list is omitted unless
    // defaults are encoded. A non-empty list is always written.
    if (shouldWriteElement || value.items != kotlin.collections.emptyList<LocationItem>()) {
      compositeOutput.encodeSerializableElement(descriptor, 3, Companion.fieldSerializers[3] as kotlinx.serialization.KSerializer<List<LocationItem>>, value.items)
    }
    shouldWriteElement = compositeOutput.shouldEncodeElementDefault(descriptor, 4)
    isExplicitNull = value.createdAt != null
    if (shouldWriteElement || isExplicitNull) {
      compositeOutput.encodeNullableSerializableElement(descriptor, 4, String.serializer(), value.createdAt)
    }
    shouldWriteElement = compositeOutput.shouldEncodeElementDefault(descriptor, 5)
    isExplicitNull = value.updatedAt != null
    if (shouldWriteElement || isExplicitNull) {
      compositeOutput.encodeNullableSerializableElement(descriptor, 5, String.serializer(), value.updatedAt)
    }
    shouldWriteElement = compositeOutput.shouldEncodeElementDefault(descriptor, 6)
    isExplicitNull = value.status != null
    if (shouldWriteElement || isExplicitNull) {
      compositeOutput.encodeNullableSerializableElement(descriptor, 6, String.serializer(), value.status)
    }
    shouldWriteElement = compositeOutput.shouldEncodeElementDefault(descriptor, 7)
    isExplicitNull = value.orderType != null
    if (shouldWriteElement || isExplicitNull) {
      compositeOutput.encodeNullableSerializableElement(descriptor, 7, String.serializer(), value.orderType)
    }
    shouldWriteElement = compositeOutput.shouldEncodeElementDefault(descriptor, 8)
    isExplicitNull = value.qrCodeName != null
    if (shouldWriteElement || isExplicitNull) {
      compositeOutput.encodeNullableSerializableElement(descriptor, 8, String.serializer(), value.qrCodeName)
    }
    shouldWriteElement = compositeOutput.shouldEncodeElementDefault(descriptor, 9)
    isExplicitNull = value.notes != null
    if (shouldWriteElement || isExplicitNull) {
      compositeOutput.encodeNullableSerializableElement(descriptor, 9, String.serializer(), value.notes)
    }
    shouldWriteElement = compositeOutput.shouldEncodeElementDefault(descriptor, 10)
    isExplicitNull = value.source != null
    if (shouldWriteElement || isExplicitNull) {
      compositeOutput.encodeNullableSerializableElement(descriptor, 10, String.serializer(), value.source)
    }
    shouldWriteElement = compositeOutput.shouldEncodeElementDefault(descriptor, 11)
    isExplicitNull = value.glovo != null
    if (shouldWriteElement || isExplicitNull) {
      compositeOutput.encodeNullableSerializableElement(descriptor, 11, GlovoRefSerializer, value.glovo)
    }
    shouldWriteElement = compositeOutput.shouldEncodeElementDefault(descriptor, 12)
    isExplicitNull = value.wolt != null
    if (shouldWriteElement || isExplicitNull) {
      compositeOutput.encodeNullableSerializableElement(descriptor, 12, WoltRefSerializer, value.wolt)
    }
    shouldWriteElement = compositeOutput.shouldEncodeElementDefault(descriptor, 13)
    isExplicitNull = value.waiter != null
    if (shouldWriteElement || isExplicitNull) {
      compositeOutput.encodeNullableSerializableElement(descriptor, 13, WaiterRefSerializer, value.waiter)
    }
    // This closes the object after all fourteen elements.
    compositeOutput.endStructure(descriptor)
  }

  override fun typeParametersSerializers(): Array<kotlinx.serialization.KSerializer<*>> =
      emptyArray()
}
