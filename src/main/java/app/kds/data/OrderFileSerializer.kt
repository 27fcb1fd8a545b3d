/*
 * Converts OrderFile to and from kotlinx.serialization formats element by element, with fourteen
 * optional elements laid out the same way as OrderCacheEntrySerializer's. Element 3, items,
 * differs from the rest. Its serializer comes non-nullable from OrderFile's companion array, it is
 * decoded without null handling, and on output it is skipped when it equals an empty list rather
 * than when it is null. Elements 11–13 use their own reference serializers, orderNumber is an Int,
 * and the rest are strings. Decoding records a seen-fields bitmask, which becomes the first
 * argument to the OrderFile constructor.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.kds.data

import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer

@OptIn(kotlinx.serialization.InternalSerializationApi::class, kotlinx.serialization.ExperimentalSerializationApi::class)
object OrderFileSerializer : kotlinx.serialization.internal.GeneratedSerializer<OrderFile> {
  /**
   * Built when the object initialises, from childSerializers. OrderFile's companion array must
   * therefore already hold a non-null entry at index 3; if it does not, the !! there throws and
   * the object fails to initialise.
   */
  override val descriptor: kotlinx.serialization.descriptors.SerialDescriptor =
      kotlinx.serialization.descriptors.buildClassSerialDescriptor("com.cenaly.kds.data.OrderFile") {
        // children[i] feeds element i, and the decode branches, mask bits and constructor argument
        // order all rely on this element order.
        val children = childSerializers()
        element("orderId", children[0].descriptor, isOptional = true)
        element("orderNumber", children[1].descriptor, isOptional = true)
        element("locationId", children[2].descriptor, isOptional = true)
        // Unlike every other element in this class, items has a descriptor that is not nullable.
        element("items", children[3].descriptor, isOptional = true)
        element("createdAt", children[4].descriptor, isOptional = true)
        element("updatedAt", children[5].descriptor, isOptional = true)
        element("status", children[6].descriptor, isOptional = true)
        element("orderType", children[7].descriptor, isOptional = true)
        element("qrCodeName", children[8].descriptor, isOptional = true)
        element("notes", children[9].descriptor, isOptional = true)
        element("source", children[10].descriptor, isOptional = true)
        // Elements 11–13 are nested structures whose layout comes from the descriptors of their
        // own serializers.
        element("glovo", children[11].descriptor, isOptional = true)
        element("wolt", children[12].descriptor, isOptional = true)
        element("waiter", children[13].descriptor, isOptional = true)
      }

  /**
   * Returns the serializers by element index. Slot 3 is the only one not wrapped in nullable,
   * which is why the items element is non-nullable in the descriptor.
   */
  override fun childSerializers(): Array<kotlinx.serialization.KSerializer<*>> {
    // Read from OrderFile's companion, whose array positions must match the element indices used
    // here.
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

  /**
   * Reads elements into locals in the order the decoder yields them, then returns an OrderFile
   * built with the bitmask. For example, input holding orderId, items and waiter sets bits 0x1,
   * 0x8 and 0x2000, so seenFields = 0x2009.
   */
  override fun deserialize(decoder: kotlinx.serialization.encoding.Decoder): OrderFile {
    val fieldSerializers = OrderFile.Companion.fieldSerializers
    // Bit k marks element k as read. If items never appears, bit 0x8 stays clear and null is
    // passed for it, and the constructor's handling of clear bits decides the result.
    var seenFields = 0
    val fieldOrderId = String.serializer()
    var orderId: String? = null
    val fieldOrderNumber = Int.serializer()
    var orderNumber: Int? = null
    val fieldLocationId = String.serializer()
    var locationId: String? = null
    // This is an unchecked cast to the serializer for List<OrderItem>.
    val fieldItems = fieldSerializers[3] as kotlinx.serialization.KSerializer<List<OrderItem>>
    // Starts as null even though the element's serializer is non-nullable; it becomes non-null
    // only once element 3 is decoded.
    var items: List<OrderItem>? = null
    val fieldCreatedAt = String.serializer()
    var createdAt: String? = null
    val fieldUpdatedAt = String.serializer()
    var updatedAt: String? = null
    val fieldStatus = String.serializer()
    var status: String? = null
    val fieldOrderType = String.serializer()
    var orderType: String? = null
    val fieldQrCodeName = String.serializer()
    var qrCodeName: String? = null
    val fieldNotes = String.serializer()
    var notes: String? = null
    val fieldSource = String.serializer()
    var source: String? = null
    // These three locals hold the serializer objects themselves, and
    // decodeNullableSerializableElement adds the null handling.
    val fieldGlovo = GlovoRefSerializer
    var glovo: GlovoRef? = null
    val fieldWolt = WoltRefSerializer
    var wolt: WoltRef? = null
    val fieldWaiter = WaiterRefSerializer
    var waiter: WaiterRef? = null

    var running = true
    val composite = decoder.beginStructure(descriptor)
    while (running) {
      // Indices follow the descriptor. Anything other than 0–13 or DECODE_DONE, including
      // UNKNOWN_NAME, throws UnknownFieldException.
      when (val index = composite.decodeElementIndex(descriptor)) {
        kotlinx.serialization.encoding.CompositeDecoder.DECODE_DONE -> running = false
        0 -> { orderId = composite.decodeNullableSerializableElement(descriptor, 0, fieldOrderId, orderId); seenFields = seenFields or 0x00000001 }
        1 -> { orderNumber = composite.decodeNullableSerializableElement(descriptor, 1, fieldOrderNumber, orderNumber); seenFields = seenFields or 0x00000002 }
        2 -> { locationId = composite.decodeNullableSerializableElement(descriptor, 2, fieldLocationId, locationId); seenFields = seenFields or 0x00000004 }
        // Uses decodeSerializableElement, so a null in the input is not mapped to null here; the
        // list serializer itself has to read the value. The list read so far is passed as
        // previousValue.
        3 -> { items = composite.decodeSerializableElement(descriptor, 3, fieldItems, items); seenFields = seenFields or 0x00000008 }
        4 -> { createdAt = composite.decodeNullableSerializableElement(descriptor, 4, fieldCreatedAt, createdAt); seenFields = seenFields or 0x00000010 }
        5 -> { updatedAt = composite.decodeNullableSerializableElement(descriptor, 5, fieldUpdatedAt, updatedAt); seenFields = seenFields or 0x00000020 }
        6 -> { status = composite.decodeNullableSerializableElement(descriptor, 6, fieldStatus, status); seenFields = seenFields or 0x00000040 }
        7 -> { orderType = composite.decodeNullableSerializableElement(descriptor, 7, fieldOrderType, orderType); seenFields = seenFields or 0x00000080 }
        8 -> { qrCodeName = composite.decodeNullableSerializableElement(descriptor, 8, fieldQrCodeName, qrCodeName); seenFields = seenFields or 0x00000100 }
        9 -> { notes = composite.decodeNullableSerializableElement(descriptor, 9, fieldNotes, notes); seenFields = seenFields or 0x00000200 }
        10 -> { source = composite.decodeNullableSerializableElement(descriptor, 10, fieldSource, source); seenFields = seenFields or 0x00000400 }
        // Each nested object is decoded by its own serializer. With a repeated key, the earlier
        // object is passed as previousValue and the later result is kept.
        11 -> { glovo = composite.decodeNullableSerializableElement(descriptor, 11, fieldGlovo, glovo); seenFields = seenFields or 0x00000800 }
        12 -> { wolt = composite.decodeNullableSerializableElement(descriptor, 12, fieldWolt, wolt); seenFields = seenFields or 0x00001000 }
        13 -> { waiter = composite.decodeNullableSerializableElement(descriptor, 13, fieldWaiter, waiter); seenFields = seenFields or 0x00002000 }
        else -> throw kotlinx.serialization.UnknownFieldException(index)
      }
    }
    // Closes the structure after DECODE_DONE so the format can finish reading the object.
    composite.endStructure(descriptor)
    // After the mask, the arguments follow element order. Several neighbours are plain strings, so
    // swapping two of them would still compile but store the values in the wrong properties.
    return OrderFile(seenFields, orderId, orderNumber, locationId, items, createdAt, updatedAt, status, orderType, qrCodeName, notes, source, glovo, wolt, waiter)
  }

  /**
   * Writes elements in index order, each only if the format encodes defaults or the value passes
   * the check for that element. For example, with defaults dropped, an OrderFile whose items list
   * is empty and whose other fields are null writes an empty structure.
   */
  override fun serialize(encoder: kotlinx.serialization.encoding.Encoder, value: OrderFile) {
    val compositeOutput = encoder.beginStructure(descriptor)

    // shouldEncodeElementDefault is asked per index, so a format can answer differently for each
    // element.
    var shouldWriteElement = compositeOutput.shouldEncodeElementDefault(descriptor, 0)
    var hasValue = value.orderId != null
    if (shouldWriteElement || hasValue) {
      compositeOutput.encodeNullableSerializableElement(descriptor, 0, String.serializer(), value.orderId)
    }
    shouldWriteElement = compositeOutput.shouldEncodeElementDefault(descriptor, 1)
    hasValue = value.orderNumber != null
    if (shouldWriteElement || hasValue) {
      compositeOutput.encodeNullableSerializableElement(descriptor, 1, Int.serializer(), value.orderNumber)
    }
    shouldWriteElement = compositeOutput.shouldEncodeElementDefault(descriptor, 2)
    hasValue = value.locationId != null
    if (shouldWriteElement || hasValue) {
      compositeOutput.encodeNullableSerializableElement(descriptor, 2, String.serializer(), value.locationId)
    }
    shouldWriteElement = compositeOutput.shouldEncodeElementDefault(descriptor, 3)
    // For items the test is inequality with an empty list, not a null check. List equality
    // compares contents, so any empty list is skipped unless defaults are wanted, and any
    // non-empty one is written.
    if (shouldWriteElement || value.items != kotlin.collections.emptyList<OrderItem>()) {
      compositeOutput.encodeSerializableElement(descriptor, 3, OrderFile.fieldSerializers[3] as kotlinx.serialization.KSerializer<List<OrderItem>>, value.items)
    }
    shouldWriteElement = compositeOutput.shouldEncodeElementDefault(descriptor, 4)
    hasValue = value.createdAt != null
    if (shouldWriteElement || hasValue) {
      compositeOutput.encodeNullableSerializableElement(descriptor, 4, String.serializer(), value.createdAt)
    }
    shouldWriteElement = compositeOutput.shouldEncodeElementDefault(descriptor, 5)
    hasValue = value.updatedAt != null
    if (shouldWriteElement || hasValue) {
      compositeOutput.encodeNullableSerializableElement(descriptor, 5, String.serializer(), value.updatedAt)
    }
    shouldWriteElement = compositeOutput.shouldEncodeElementDefault(descriptor, 6)
    hasValue = value.status != null
    if (shouldWriteElement || hasValue) {
      compositeOutput.encodeNullableSerializableElement(descriptor, 6, String.serializer(), value.status)
    }
    shouldWriteElement = compositeOutput.shouldEncodeElementDefault(descriptor, 7)
    hasValue = value.orderType != null
    if (shouldWriteElement || hasValue) {
      compositeOutput.encodeNullableSerializableElement(descriptor, 7, String.serializer(), value.orderType)
    }
    shouldWriteElement = compositeOutput.shouldEncodeElementDefault(descriptor, 8)
    hasValue = value.qrCodeName != null
    if (shouldWriteElement || hasValue) {
      compositeOutput.encodeNullableSerializableElement(descriptor, 8, String.serializer(), value.qrCodeName)
    }
    shouldWriteElement = compositeOutput.shouldEncodeElementDefault(descriptor, 9)
    hasValue = value.notes != null
    if (shouldWriteElement || hasValue) {
      compositeOutput.encodeNullableSerializableElement(descriptor, 9, String.serializer(), value.notes)
    }
    shouldWriteElement = compositeOutput.shouldEncodeElementDefault(descriptor, 10)
    hasValue = value.source != null
    if (shouldWriteElement || hasValue) {
      compositeOutput.encodeNullableSerializableElement(descriptor, 10, String.serializer(), value.source)
    }
    shouldWriteElement = compositeOutput.shouldEncodeElementDefault(descriptor, 11)
    hasValue = value.glovo != null
    if (shouldWriteElement || hasValue) {
      // The reference objects are written through their own serializers as nested structures.
      compositeOutput.encodeNullableSerializableElement(descriptor, 11, GlovoRefSerializer, value.glovo)
    }
    shouldWriteElement = compositeOutput.shouldEncodeElementDefault(descriptor, 12)
    hasValue = value.wolt != null
    if (shouldWriteElement || hasValue) {
      compositeOutput.encodeNullableSerializableElement(descriptor, 12, WoltRefSerializer, value.wolt)
    }
    shouldWriteElement = compositeOutput.shouldEncodeElementDefault(descriptor, 13)
    hasValue = value.waiter != null
    if (shouldWriteElement || hasValue) {
      compositeOutput.encodeNullableSerializableElement(descriptor, 13, WaiterRefSerializer, value.waiter)
    }
    // Ends the object, so every element write has to come before this call.
    compositeOutput.endStructure(descriptor)
  }

  /**
   * OrderFile is not generic, so there are no type-argument serializers to return.
   */
  override fun typeParametersSerializers(): Array<kotlinx.serialization.KSerializer<*>> =
      emptyArray()
}
