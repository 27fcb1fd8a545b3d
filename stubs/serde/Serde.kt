// Stands in for smithy-kotlin serde: descriptors, traits and the serializer interfaces the form-url serializer implements.
package serde

interface FieldTrait

/**
 * Has only the string kind, while smithy-kotlin's SerialKind also has number, list, map and struct
 * kinds.
 */
enum class SerialKind { string }

class FieldDescriptor(@JvmField val kind: SerialKind, @JvmField val index: Int, @JvmField val traits: Set<FieldTrait>) {
    constructor(kind: SerialKind, traits: Set<FieldTrait>) : this(kind, 0, traits)
}

class ObjectDescriptor(@JvmField val traits: Set<FieldTrait>)

interface Serializer {
    fun beginStruct(descriptor: ObjectDescriptor): StructSerializer
}

fun interface SdkSerializable {
    fun serialize(serializer: Serializer)
}

interface PrimitiveSerializer {
    fun serializeString(value: String)
}

interface StructSerializer {
    fun structField(descriptor: FieldDescriptor, value: SdkSerializable)
    fun booleanField(descriptor: FieldDescriptor, value: Boolean)
    fun intField(descriptor: FieldDescriptor, value: Int)
    fun stringField(descriptor: FieldDescriptor, value: String)
    fun endStruct()
}

class DeserializationException(message: String) : RuntimeException(message)
