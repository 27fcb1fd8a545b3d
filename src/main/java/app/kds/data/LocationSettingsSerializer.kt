/*
 * Converts LocationSettings to and from any kotlinx.serialization format through a two-element
 * descriptor. Decoding reads element indices until the decoder signals completion. Encoding writes
 * each field only when it is non-null or the encoder asks for defaults. Indices 0 and 1 stand for
 * currency and defaultLanguage, so their order must match across the descriptor, childSerializers,
 * deserialize and serialize. The suppression at the top allows use of the library's internal
 * serializer classes.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.kds.data

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.CompositeEncoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

@OptIn(InternalSerializationApi::class)
object LocationSettingsSerializer : GeneratedSerializer<LocationSettings> {
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor(
        "com.cenaly.kds.data.LocationSettings", LocationSettingsSerializer,
        2
    )
        .apply {
            // Both elements are marked optional, so input lacking either key still decodes and
            // leaves that field null.
            addElement("currency",
                true)
            addElement("defaultLanguage",
                true)
        }

    /**
     * Listed in descriptor index order; both fields are nullable strings.
     */
    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(String.serializer().nullable, String.serializer().nullable)

    override fun deserialize(decoder: Decoder): LocationSettings {
        val composite =
            decoder.beginStructure(descriptor)
        // These null start values are what an absent key leaves in the result.
        var currency: String? = null
        var defaultLanguage: String? = null
        // Stays true until decodeElementIndex returns DECODE_DONE, which signals the end of the object.
        var running = true
        while (running) {
            val index =
                composite.decodeElementIndex(descriptor)
            // Any index other than 0, 1 or DECODE_DONE throws UnknownFieldException.
            when (index) {
                CompositeDecoder.DECODE_DONE -> running = false
                // The current value is passed as the previous one, and if a key repeats, the later
                // value is kept.
                0 -> currency = composite.decodeNullableSerializableElement(descriptor,
                    0,
                    String.serializer(),
                    currency)

                1 -> defaultLanguage =
                    composite.decodeNullableSerializableElement(descriptor,
                        1,
                        String.serializer(),
                        defaultLanguage)

                else -> throw UnknownFieldException(index)
            }
        }
        composite.endStructure(descriptor)
        return LocationSettings(currency,
            defaultLanguage)
    }

    override fun serialize(encoder: Encoder,
                           value: LocationSettings) {
        val composite: CompositeEncoder =
            encoder.beginStructure(descriptor)
        // With currency null and defaults not requested, the key is left out; with currency "USD",
        // it is written.
        if (composite.shouldEncodeElementDefault(descriptor,
                0) || value.currency != null) composite.encodeNullableSerializableElement(descriptor,
            0,
            String.serializer(),
            value.currency)
        if (composite.shouldEncodeElementDefault(descriptor,
                1) || value.defaultLanguage != null) composite.encodeNullableSerializableElement(
            descriptor,
            1,
            String.serializer(),
            value.defaultLanguage)
        composite.endStructure(descriptor)
    }

    override fun typeParametersSerializers(): Array<KSerializer<*>> = emptyArray()
}
