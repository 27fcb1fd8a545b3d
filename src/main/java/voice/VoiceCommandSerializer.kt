// Plugin-internal serializers and the generated descriptor are referenced directly.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(InternalSerializationApi::class)

package voice

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.BooleanSerializer
import kotlinx.serialization.internal.DoubleSerializer
import kotlinx.serialization.internal.EMPTY_SERIALIZER_ARRAY
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.StringSerializer

/**
 * Converts VoiceCommand values to and from a kotlinx.serialization format as one structure of 48
 * named elements. Element 0, action, is required, and the other 47 are optional and nullable. The
 * descriptor fixes each element's name and index, and childSerializers gives one serializer per
 * index. deserialize and serialize both walk those same indices, so all four must keep one order.
 * Decoding stores each element in a local, marks its presence in two bit masks and passes both to
 * the VoiceCommand constructor. Encoding always writes action, and writes any other element only
 * when it is non-null or the format asks for defaults.
 */
object VoiceCommandSerializer : GeneratedSerializer<VoiceCommand> {
    /**
     * The descriptor holds the serial name string and a declared element count of 48, which must
     * equal the number of addElement calls below. Each call's position becomes the element's
     * index, so element 0 is action and element 47 is deviceCodeTargetPage. Inserting a name in
     * the middle shifts every later index, and that shift would have to be matched in
     * childSerializers, the when branches of deserialize, the serialize calls and the bit values.
     */
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("com.cenaly.voice.VoiceCommand", VoiceCommandSerializer, 48).apply {
        // The false flag marks action as not optional, and it is the only element marked so.
        // Decoding reads it with decodeStringElement, and encoding writes it with no condition.
        addElement("action", false)
        // Every element from here to index 47 is flagged optional, so input may leave it out.
        // serialize depends on this when it skips null values.
        addElement("confirmation", true)
        addElement("error", true)
        addElement("answer", true)
        addElement("featureName", true)
        addElement("itemId", true)
        addElement("itemName", true)
        addElement("categoryName", true)
        addElement("categoryId", true)
        addElement("newPrice", true)
        addElement("newStatus", true)
        addElement("description", true)
        addElement("tab", true)
        addElement("newItemName", true)
        addElement("newCategoryName", true)
        addElement("targetCategoryId", true)
        addElement("targetCategoryName", true)
        addElement("orderNumber", true)
        addElement("orderStatusUpdate", true)
        addElement("candidates", true)
        addElement("locationCandidates", true)
        addElement("locationId", true)
        addElement("locationName", true)
        addElement("serviceFeeValue", true)
        addElement("serviceFeeType", true)
        addElement("serviceFeeEnabled", true)
        addElement("settingsTab", true)
        addElement("workingHours", true)
        addElement("phone", true)
        addElement("email", true)
        addElement("address", true)
        addElement("socialMedia", true)
        addElement("locationGeneral", true)
        addElement("trackingCode", true)
        addElement("languages", true)
        addElement("targetLanguage", true)
        addElement("page", true)
        addElement("intent", true)
        addElement("target", true)
        addElement("value", true)
        addElement("confirm", true)
        addElement("exceptionAction", true)
        addElement("exceptionDate", true)
        addElement("exceptionIsClosed", true)
        addElement("exceptionTimeFrom", true)
        addElement("exceptionTimeTo", true)
        addElement("deviceCodeName", true)
        addElement("deviceCodeTargetPage", true)
    }

    /**
     * Returns one serializer per element in index order, so entry n must describe the type read
     * and written at element n. Entry 0 is the plain StringSerializer because action is not
     * nullable, and every other entry is wrapped with nullable. Entries 19, 20, 27 and 34 are
     * taken from VoiceCommand.typeSerializers at the same positions, which deserialize and
     * serialize also use.
     */
    override fun childSerializers(): Array<KSerializer<*>> {
        // The array is indexed by element index rather than packed, so position 19 serves element
        // 19, position 34 serves element 34, and so on.
        val localTypeSerializers = VoiceCommand.typeSerializers
        // Positions must line up exactly with the descriptor. For example, entry 9 is
        // DoubleSerializer.nullable for newPrice, entry 18 is
        // OrderStatusUpdateSerializer.nullable, and entry 25 is BooleanSerializer.nullable for
        // serviceFeeEnabled.
        return arrayOf(StringSerializer, StringSerializer.nullable, StringSerializer.nullable, StringSerializer.nullable, StringSerializer.nullable, StringSerializer.nullable, StringSerializer.nullable, StringSerializer.nullable, StringSerializer.nullable, DoubleSerializer.nullable, StringSerializer.nullable, StringSerializer.nullable, StringSerializer.nullable, StringSerializer.nullable, StringSerializer.nullable, StringSerializer.nullable, StringSerializer.nullable, StringSerializer.nullable, OrderStatusUpdateSerializer.nullable, localTypeSerializers[19].nullable, localTypeSerializers[20].nullable, StringSerializer.nullable, StringSerializer.nullable, DoubleSerializer.nullable, StringSerializer.nullable, BooleanSerializer.nullable, StringSerializer.nullable, localTypeSerializers[27].nullable, StringSerializer.nullable, StringSerializer.nullable, StringSerializer.nullable, SocialMediaSerializer.nullable, LocationGeneralSerializer.nullable, TrackingCodeSerializer.nullable, localTypeSerializers[34].nullable, StringSerializer.nullable, StringSerializer.nullable, StringSerializer.nullable, StringSerializer.nullable, StringSerializer.nullable, BooleanSerializer.nullable, StringSerializer.nullable, StringSerializer.nullable, BooleanSerializer.nullable, StringSerializer.nullable, StringSerializer.nullable, StringSerializer.nullable, StringSerializer.nullable)
    }

    /**
     * Builds a VoiceCommand from one structure. beginStructure opens it, the loop asks the decoder
     * for the next element index until DECODE_DONE, and endStructure closes it before the
     * constructor runs. Elements may arrive in any order and in any subset, and each read stores
     * its value in the local of the same name and sets that element's bit. For example, input
     * holding only action and tab leaves seen0 at 1 or 4096 = 4097, leaves seen1 at 0, and leaves
     * every other local at null.
     */
    override fun deserialize(decoder: Decoder): VoiceCommand {
        // The same descriptor is passed to beginStructure and to every element call, so the
        // indices the decoder reports match the addElement order.
        val desc = descriptor
        val composite = decoder.beginStructure(desc)
        // Positions 19, 20, 27 and 34 of this array are used in the when branches below, the same
        // positions childSerializers uses.
        val typeSerializers = VoiceCommand.typeSerializers
        // Each element that is read sets one bit. Elements 0 to 31 set bit n of seen0, and
        // elements 32 to 47 set bit (n minus 32) of seen1. For example, serviceFeeValue at
        // index 23 sets 1 shl 23 = 8388608, and languages at index 34 sets bit 2 of seen1,
        // value 4.
        var seen0 = 0
        // Only the low sixteen bits of seen1 are used, one for each of elements 32 to 47, so when
        // all of those elements are read seen1 ends at 65535.
        var seen1 = 0
        // Each local is also handed to the decoder as the previous value when its element is read,
        // and is then replaced by what the decoder returns. If an element appears more than once,
        // the last returned value is kept.
        var action = null as String?
        var confirmation = null as String?
        var error = null as String?
        var answer = null as String?
        var featureName = null as String?
        var itemId = null as String?
        var itemName = null as String?
        var categoryName = null as String?
        var categoryId = null as String?
        var newPrice = null as Double?
        var newStatus = null as String?
        var description = null as String?
        var tab = null as String?
        var newItemName = null as String?
        var newCategoryName = null as String?
        var targetCategoryId = null as String?
        var targetCategoryName = null as String?
        var orderNumber = null as String?
        var orderStatusUpdate = null as OrderStatusUpdate?
        var candidates = null as List<*>?
        var locationCandidates = null as List<*>?
        var locationId = null as String?
        var locationName = null as String?
        var serviceFeeValue = null as Double?
        var serviceFeeType = null as String?
        var serviceFeeEnabled = null as Boolean?
        var settingsTab = null as String?
        var workingHours = null as Map<*, *>?
        var phone = null as String?
        var email = null as String?
        var address = null as String?
        var socialMedia = null as SocialMedia?
        var locationGeneral = null as LocationGeneral?
        var trackingCode = null as TrackingCode?
        var languages = null as List<*>?
        var targetLanguage = null as String?
        var page = null as String?
        var intent = null as String?
        var target = null as String?
        var value = null as String?
        var confirm = null as Boolean?
        var exceptionAction = null as String?
        var exceptionDate = null as String?
        var exceptionIsClosed = null as Boolean?
        var exceptionTimeFrom = null as String?
        var exceptionTimeTo = null as String?
        var deviceCodeName = null as String?
        var deviceCodeTargetPage = null as String?
        var i = 1
        // i is only a loop flag. It starts at 1 and becomes 0 when the decoder reports
        // DECODE_DONE, so the loop ends only through that signal or an exception.
        while (i != 0) {
            // Indices 0 to 47 each have a branch. Any other value apart from DECODE_DONE ends in
            // UnknownFieldException carrying that index.
            when (val decodeElementIndex = composite.decodeElementIndex(desc)) {
                CompositeDecoder.DECODE_DONE -> i = 0
                0 -> {
                    // action is decoded as a plain String. If it never appears, action stays null
                    // and bit 0 of seen0 stays clear.
                    action = composite.decodeStringElement(desc, 0)
                    // Bit 0 of seen0 is the presence flag for the only required element.
                    seen0 = seen0 or 1
                }
                1 -> {
                    // Each nullable element follows this pattern: the plain element serializer is
                    // passed to decodeNullableSerializableElement, which lets the input carry
                    // null. The bit is set even when null was read, so an explicit null counts as
                    // present while an absent element does not.
                    confirmation = composite.decodeNullableSerializableElement(desc, 1, StringSerializer, confirmation)
                    seen0 = seen0 or 2
                }
                2 -> {
                    error = composite.decodeNullableSerializableElement(desc, 2, StringSerializer, error)
                    seen0 = seen0 or 4
                }
                3 -> {
                    answer = composite.decodeNullableSerializableElement(desc, 3, StringSerializer, answer)
                    seen0 = seen0 or 8
                }
                4 -> {
                    featureName = composite.decodeNullableSerializableElement(desc, 4, StringSerializer, featureName)
                    seen0 = seen0 or 16
                }
                5 -> {
                    itemId = composite.decodeNullableSerializableElement(desc, 5, StringSerializer, itemId)
                    seen0 = seen0 or 32
                }
                6 -> {
                    itemName = composite.decodeNullableSerializableElement(desc, 6, StringSerializer, itemName)
                    seen0 = seen0 or 64
                }
                7 -> {
                    categoryName = composite.decodeNullableSerializableElement(desc, 7, StringSerializer, categoryName)
                    seen0 = seen0 or 128
                }
                8 -> {
                    categoryId = composite.decodeNullableSerializableElement(desc, 8, StringSerializer, categoryId)
                    seen0 = seen0 or 256
                }
                9 -> {
                    // newPrice is decoded with DoubleSerializer, so the format must supply a
                    // number here. The same holds for serviceFeeValue at index 23.
                    newPrice = composite.decodeNullableSerializableElement(desc, 9, DoubleSerializer, newPrice)
                    seen0 = seen0 or 512
                }
                10 -> {
                    newStatus = composite.decodeNullableSerializableElement(desc, 10, StringSerializer, newStatus)
                    seen0 = seen0 or 1024
                }
                11 -> {
                    description = composite.decodeNullableSerializableElement(desc, 11, StringSerializer, description)
                    seen0 = seen0 or 2048
                }
                12 -> {
                    tab = composite.decodeNullableSerializableElement(desc, 12, StringSerializer, tab)
                    seen0 = seen0 or 4096
                }
                13 -> {
                    newItemName = composite.decodeNullableSerializableElement(desc, 13, StringSerializer, newItemName)
                    seen0 = seen0 or 8192
                }
                14 -> {
                    newCategoryName = composite.decodeNullableSerializableElement(desc, 14, StringSerializer, newCategoryName)
                    seen0 = seen0 or 16384
                }
                15 -> {
                    targetCategoryId = composite.decodeNullableSerializableElement(desc, 15, StringSerializer, targetCategoryId)
                    seen0 = seen0 or 32768
                }
                16 -> {
                    targetCategoryName = composite.decodeNullableSerializableElement(desc, 16, StringSerializer, targetCategoryName)
                    seen0 = seen0 or 65536
                }
                17 -> {
                    orderNumber = composite.decodeNullableSerializableElement(desc, 17, StringSerializer, orderNumber)
                    seen0 = seen0 or 131072
                }
                18 -> {
                    // orderStatusUpdate uses OrderStatusUpdateSerializer directly, not an entry
                    // from typeSerializers.
                    orderStatusUpdate = composite.decodeNullableSerializableElement(desc, 18, OrderStatusUpdateSerializer, orderStatusUpdate)
                    seen0 = seen0 or 262144
                }
                19 -> {
                    // Entries of typeSerializers have an unknown type, so the decoded value comes
                    // back untyped and is cast to List<*>?. A value of any other type fails here
                    // with ClassCastException, while null passes the cast.
                    candidates = composite.decodeNullableSerializableElement(desc, 19, typeSerializers[19], candidates) as List<*>?
                    seen0 = seen0 or 524288
                }
                20 -> {
                    locationCandidates = composite.decodeNullableSerializableElement(desc, 20, typeSerializers[20], locationCandidates) as List<*>?
                    seen0 = seen0 or 1048576
                }
                21 -> {
                    locationId = composite.decodeNullableSerializableElement(desc, 21, StringSerializer, locationId)
                    seen0 = seen0 or 2097152
                }
                22 -> {
                    locationName = composite.decodeNullableSerializableElement(desc, 22, StringSerializer, locationName)
                    seen0 = seen0 or 4194304
                }
                23 -> {
                    serviceFeeValue = composite.decodeNullableSerializableElement(desc, 23, DoubleSerializer, serviceFeeValue)
                    seen0 = seen0 or 8388608
                }
                24 -> {
                    serviceFeeType = composite.decodeNullableSerializableElement(desc, 24, StringSerializer, serviceFeeType)
                    seen0 = seen0 or 16777216
                }
                25 -> {
                    serviceFeeEnabled = composite.decodeNullableSerializableElement(desc, 25, BooleanSerializer, serviceFeeEnabled)
                    seen0 = seen0 or 33554432
                }
                26 -> {
                    settingsTab = composite.decodeNullableSerializableElement(desc, 26, StringSerializer, settingsTab)
                    seen0 = seen0 or 67108864
                }
                27 -> {
                    // Same cast pattern as candidates, here to Map<*, *>? for workingHours with
                    // entry 27.
                    workingHours = composite.decodeNullableSerializableElement(desc, 27, typeSerializers[27], workingHours) as Map<*, *>?
                    seen0 = seen0 or 134217728
                }
                28 -> {
                    phone = composite.decodeNullableSerializableElement(desc, 28, StringSerializer, phone)
                    seen0 = seen0 or 268435456
                }
                29 -> {
                    email = composite.decodeNullableSerializableElement(desc, 29, StringSerializer, email)
                    seen0 = seen0 or 536870912
                }
                30 -> {
                    address = composite.decodeNullableSerializableElement(desc, 30, StringSerializer, address)
                    seen0 = seen0 or 1073741824
                }
                31 -> {
                    socialMedia = composite.decodeNullableSerializableElement(desc, 31, SocialMediaSerializer, socialMedia)
                    // 1 shl 31 does not fit as a positive Int and lands on the sign bit, so the
                    // flag for index 31 is Int.MIN_VALUE, -2147483648. With every element from 0
                    // to 31 read, seen0 ends at -1.
                    seen0 = seen0 or Int.MIN_VALUE
                }
                32 -> {
                    locationGeneral = composite.decodeNullableSerializableElement(desc, 32, LocationGeneralSerializer, locationGeneral)
                    // From index 32 on, flags go into seen1, starting again at bit 0.
                    seen1 = seen1 or 1
                }
                33 -> {
                    // trackingCode, like locationGeneral before it, uses a serializer named here
                    // rather than an entry from typeSerializers.
                    trackingCode = composite.decodeNullableSerializableElement(desc, 33, TrackingCodeSerializer, trackingCode)
                    seen1 = seen1 or 2
                }
                34 -> {
                    // languages repeats the cast pattern with entry 34, producing a List<*>? or
                    // failing on a value of another type.
                    languages = composite.decodeNullableSerializableElement(desc, 34, typeSerializers[34], languages) as List<*>?
                    seen1 = seen1 or 4
                }
                35 -> {
                    targetLanguage = composite.decodeNullableSerializableElement(desc, 35, StringSerializer, targetLanguage)
                    seen1 = seen1 or 8
                }
                36 -> {
                    page = composite.decodeNullableSerializableElement(desc, 36, StringSerializer, page)
                    seen1 = seen1 or 16
                }
                37 -> {
                    intent = composite.decodeNullableSerializableElement(desc, 37, StringSerializer, intent)
                    seen1 = seen1 or 32
                }
                38 -> {
                    target = composite.decodeNullableSerializableElement(desc, 38, StringSerializer, target)
                    seen1 = seen1 or 64
                }
                39 -> {
                    value = composite.decodeNullableSerializableElement(desc, 39, StringSerializer, value)
                    seen1 = seen1 or 128
                }
                40 -> {
                    confirm = composite.decodeNullableSerializableElement(desc, 40, BooleanSerializer, confirm)
                    seen1 = seen1 or 256
                }
                41 -> {
                    exceptionAction = composite.decodeNullableSerializableElement(desc, 41, StringSerializer, exceptionAction)
                    seen1 = seen1 or 512
                }
                42 -> {
                    exceptionDate = composite.decodeNullableSerializableElement(desc, 42, StringSerializer, exceptionDate)
                    seen1 = seen1 or 1024
                }
                43 -> {
                    exceptionIsClosed = composite.decodeNullableSerializableElement(desc, 43, BooleanSerializer, exceptionIsClosed)
                    seen1 = seen1 or 2048
                }
                44 -> {
                    exceptionTimeFrom = composite.decodeNullableSerializableElement(desc, 44, StringSerializer, exceptionTimeFrom)
                    seen1 = seen1 or 4096
                }
                45 -> {
                    exceptionTimeTo = composite.decodeNullableSerializableElement(desc, 45, StringSerializer, exceptionTimeTo)
                    seen1 = seen1 or 8192
                }
                46 -> {
                    deviceCodeName = composite.decodeNullableSerializableElement(desc, 46, StringSerializer, deviceCodeName)
                    seen1 = seen1 or 16384
                }
                47 -> {
                    deviceCodeTargetPage = composite.decodeNullableSerializableElement(desc, 47, StringSerializer, deviceCodeTargetPage)
                    // Index 47 is the last branch. It sets bit 15 of seen1, value 32768, the
                    // highest flag used.
                    seen1 = seen1 or 32768
                }
                else -> throw UnknownFieldException(decodeElementIndex)
            }
        }
        // Runs after DECODE_DONE and before the constructor, closing the structure opened by
        // beginStructure. An exception thrown inside the loop skips this call.
        composite.endStructure(desc)
        // seen0 (elements 0 to 31) is passed first and seen1 (elements 32 to 47) second.
        // Swapping them would mark the wrong elements as present. The masks are the only record of
        // which elements were read, because an absent element and one decoded as null both leave
        // its local at null.
        return VoiceCommand(
            seen0,
            seen1,
            action,
            confirmation,
            error,
            answer,
            featureName,
            itemId,
            itemName,
            categoryName,
            categoryId,
            newPrice,
            newStatus,
            description,
            tab,
            newItemName,
            newCategoryName,
            targetCategoryId,
            targetCategoryName,
            orderNumber,
            orderStatusUpdate,
            candidates,
            locationCandidates,
            locationId,
            locationName,
            serviceFeeValue,
            serviceFeeType,
            serviceFeeEnabled,
            settingsTab,
            workingHours,
            phone,
            email,
            address,
            socialMedia,
            locationGeneral,
            trackingCode,
            languages,
            targetLanguage,
            page,
            intent,
            target,
            value,
            confirm,
            exceptionAction,
            exceptionDate,
            exceptionIsClosed,
            exceptionTimeFrom,
            exceptionTimeTo,
            deviceCodeName,
            deviceCodeTargetPage,
        )
    }

    /**
     * Writes value as one structure in index order, from 0 to 47. action is always written. Each
     * other element is written when shouldEncodeElementDefault returns true for its index or its
     * value is non-null. With a format that does not encode defaults, a null element is left out
     * entirely, and decoding that output leaves its presence bit clear.
     */
    override fun serialize(encoder: Encoder, value: VoiceCommand) {
        val desc = descriptor
        // Every element write goes through this composite encoder, between beginStructure and the
        // endStructure call at the end.
        val composite = encoder.beginStructure(desc)
        val typeSerializers = VoiceCommand.typeSerializers
        // action is written with encodeStringElement and no condition, matching its non-optional
        // flag in the descriptor.
        composite.encodeStringElement(desc, 0, value.action)
        // Example for this pattern: with confirmation null and shouldEncodeElementDefault false
        // for index 1, nothing is written. With confirmation set to a string, that string is
        // written whatever the format prefers. With the format asking for defaults, the null
        // itself is written.
        if (composite.shouldEncodeElementDefault(desc, 1) || value.confirmation != null) composite.encodeNullableSerializableElement(desc, 1, StringSerializer, value.confirmation)
        if (composite.shouldEncodeElementDefault(desc, 2) || value.error != null) composite.encodeNullableSerializableElement(desc, 2, StringSerializer, value.error)
        if (composite.shouldEncodeElementDefault(desc, 3) || value.answer != null) composite.encodeNullableSerializableElement(desc, 3, StringSerializer, value.answer)
        if (composite.shouldEncodeElementDefault(desc, 4) || value.featureName != null) composite.encodeNullableSerializableElement(desc, 4, StringSerializer, value.featureName)
        if (composite.shouldEncodeElementDefault(desc, 5) || value.itemId != null) composite.encodeNullableSerializableElement(desc, 5, StringSerializer, value.itemId)
        if (composite.shouldEncodeElementDefault(desc, 6) || value.itemName != null) composite.encodeNullableSerializableElement(desc, 6, StringSerializer, value.itemName)
        if (composite.shouldEncodeElementDefault(desc, 7) || value.categoryName != null) composite.encodeNullableSerializableElement(desc, 7, StringSerializer, value.categoryName)
        if (composite.shouldEncodeElementDefault(desc, 8) || value.categoryId != null) composite.encodeNullableSerializableElement(desc, 8, StringSerializer, value.categoryId)
        // The same condition applies to a Double element. A newPrice of 0.0 is non-null and so is
        // always written.
        if (composite.shouldEncodeElementDefault(desc, 9) || value.newPrice != null) composite.encodeNullableSerializableElement(desc, 9, DoubleSerializer, value.newPrice)
        if (composite.shouldEncodeElementDefault(desc, 10) || value.newStatus != null) composite.encodeNullableSerializableElement(desc, 10, StringSerializer, value.newStatus)
        if (composite.shouldEncodeElementDefault(desc, 11) || value.description != null) composite.encodeNullableSerializableElement(desc, 11, StringSerializer, value.description)
        if (composite.shouldEncodeElementDefault(desc, 12) || value.tab != null) composite.encodeNullableSerializableElement(desc, 12, StringSerializer, value.tab)
        if (composite.shouldEncodeElementDefault(desc, 13) || value.newItemName != null) composite.encodeNullableSerializableElement(desc, 13, StringSerializer, value.newItemName)
        if (composite.shouldEncodeElementDefault(desc, 14) || value.newCategoryName != null) composite.encodeNullableSerializableElement(desc, 14, StringSerializer, value.newCategoryName)
        if (composite.shouldEncodeElementDefault(desc, 15) || value.targetCategoryId != null) composite.encodeNullableSerializableElement(desc, 15, StringSerializer, value.targetCategoryId)
        if (composite.shouldEncodeElementDefault(desc, 16) || value.targetCategoryName != null) composite.encodeNullableSerializableElement(desc, 16, StringSerializer, value.targetCategoryName)
        if (composite.shouldEncodeElementDefault(desc, 17) || value.orderNumber != null) composite.encodeNullableSerializableElement(desc, 17, StringSerializer, value.orderNumber)
        if (composite.shouldEncodeElementDefault(desc, 18) || value.orderStatusUpdate != null) composite.encodeNullableSerializableElement(desc, 18, OrderStatusUpdateSerializer, value.orderStatusUpdate)
        // Index 19 takes its serializer from typeSerializers, the same entry deserialize uses for
        // this index.
        if (composite.shouldEncodeElementDefault(desc, 19) || value.candidates != null) composite.encodeNullableSerializableElement(desc, 19, typeSerializers[19], value.candidates)
        if (composite.shouldEncodeElementDefault(desc, 20) || value.locationCandidates != null) composite.encodeNullableSerializableElement(desc, 20, typeSerializers[20], value.locationCandidates)
        if (composite.shouldEncodeElementDefault(desc, 21) || value.locationId != null) composite.encodeNullableSerializableElement(desc, 21, StringSerializer, value.locationId)
        if (composite.shouldEncodeElementDefault(desc, 22) || value.locationName != null) composite.encodeNullableSerializableElement(desc, 22, StringSerializer, value.locationName)
        if (composite.shouldEncodeElementDefault(desc, 23) || value.serviceFeeValue != null) composite.encodeNullableSerializableElement(desc, 23, DoubleSerializer, value.serviceFeeValue)
        if (composite.shouldEncodeElementDefault(desc, 24) || value.serviceFeeType != null) composite.encodeNullableSerializableElement(desc, 24, StringSerializer, value.serviceFeeType)
        // A serviceFeeEnabled of false is non-null and therefore always written. Only null is
        // treated as skippable.
        if (composite.shouldEncodeElementDefault(desc, 25) || value.serviceFeeEnabled != null) composite.encodeNullableSerializableElement(desc, 25, BooleanSerializer, value.serviceFeeEnabled)
        if (composite.shouldEncodeElementDefault(desc, 26) || value.settingsTab != null) composite.encodeNullableSerializableElement(desc, 26, StringSerializer, value.settingsTab)
        if (composite.shouldEncodeElementDefault(desc, 27) || value.workingHours != null) composite.encodeNullableSerializableElement(desc, 27, typeSerializers[27], value.workingHours)
        if (composite.shouldEncodeElementDefault(desc, 28) || value.phone != null) composite.encodeNullableSerializableElement(desc, 28, StringSerializer, value.phone)
        if (composite.shouldEncodeElementDefault(desc, 29) || value.email != null) composite.encodeNullableSerializableElement(desc, 29, StringSerializer, value.email)
        if (composite.shouldEncodeElementDefault(desc, 30) || value.address != null) composite.encodeNullableSerializableElement(desc, 30, StringSerializer, value.address)
        // socialMedia is handed whole to SocialMediaSerializer at index 31, the same serializer
        // deserialize uses for it.
        if (composite.shouldEncodeElementDefault(desc, 31) || value.socialMedia != null) composite.encodeNullableSerializableElement(desc, 31, SocialMediaSerializer, value.socialMedia)
        if (composite.shouldEncodeElementDefault(desc, 32) || value.locationGeneral != null) composite.encodeNullableSerializableElement(desc, 32, LocationGeneralSerializer, value.locationGeneral)
        if (composite.shouldEncodeElementDefault(desc, 33) || value.trackingCode != null) composite.encodeNullableSerializableElement(desc, 33, TrackingCodeSerializer, value.trackingCode)
        if (composite.shouldEncodeElementDefault(desc, 34) || value.languages != null) composite.encodeNullableSerializableElement(desc, 34, typeSerializers[34], value.languages)
        if (composite.shouldEncodeElementDefault(desc, 35) || value.targetLanguage != null) composite.encodeNullableSerializableElement(desc, 35, StringSerializer, value.targetLanguage)
        if (composite.shouldEncodeElementDefault(desc, 36) || value.page != null) composite.encodeNullableSerializableElement(desc, 36, StringSerializer, value.page)
        if (composite.shouldEncodeElementDefault(desc, 37) || value.intent != null) composite.encodeNullableSerializableElement(desc, 37, StringSerializer, value.intent)
        if (composite.shouldEncodeElementDefault(desc, 38) || value.target != null) composite.encodeNullableSerializableElement(desc, 38, StringSerializer, value.target)
        if (composite.shouldEncodeElementDefault(desc, 39) || value.value != null) composite.encodeNullableSerializableElement(desc, 39, StringSerializer, value.value)
        if (composite.shouldEncodeElementDefault(desc, 40) || value.confirm != null) composite.encodeNullableSerializableElement(desc, 40, BooleanSerializer, value.confirm)
        if (composite.shouldEncodeElementDefault(desc, 41) || value.exceptionAction != null) composite.encodeNullableSerializableElement(desc, 41, StringSerializer, value.exceptionAction)
        if (composite.shouldEncodeElementDefault(desc, 42) || value.exceptionDate != null) composite.encodeNullableSerializableElement(desc, 42, StringSerializer, value.exceptionDate)
        if (composite.shouldEncodeElementDefault(desc, 43) || value.exceptionIsClosed != null) composite.encodeNullableSerializableElement(desc, 43, BooleanSerializer, value.exceptionIsClosed)
        if (composite.shouldEncodeElementDefault(desc, 44) || value.exceptionTimeFrom != null) composite.encodeNullableSerializableElement(desc, 44, StringSerializer, value.exceptionTimeFrom)
        if (composite.shouldEncodeElementDefault(desc, 45) || value.exceptionTimeTo != null) composite.encodeNullableSerializableElement(desc, 45, StringSerializer, value.exceptionTimeTo)
        if (composite.shouldEncodeElementDefault(desc, 46) || value.deviceCodeName != null) composite.encodeNullableSerializableElement(desc, 46, StringSerializer, value.deviceCodeName)
        // deviceCodeTargetPage is the last element, index 47. A new element added to the
        // descriptor needs its own line here as well as a branch in deserialize.
        if (composite.shouldEncodeElementDefault(desc, 47) || value.deviceCodeTargetPage != null) composite.encodeNullableSerializableElement(desc, 47, StringSerializer, value.deviceCodeTargetPage)
        // Closes the structure after all 48 checks have run in descriptor order.
        composite.endStructure(desc)
    }

    /**
     * No type-parameter serializers are supplied, so the shared empty array is returned.
     */
    override fun typeParametersSerializers(): Array<KSerializer<*>> = EMPTY_SERIALIZER_ARRAY
}
