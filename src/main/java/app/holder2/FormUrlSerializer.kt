package app.holder2

import sdkio.BufferText
import sdkio.SdkBuffer
import serde.FieldDescriptor
import serde.FieldTrait
import serde.ObjectDescriptor
import serde.Serializer
import serde.StructSerializer
import util.FormUrlNames

/** Writes form-url ("a=1&b=2") into buffer; names of the structs it begins start with prefix. */
class FormUrlSerializer(@JvmField val buffer: SdkBuffer, private val prefix: String = "") : Serializer {
    override fun beginStruct(descriptor: ObjectDescriptor): StructSerializer = TypedHolder(this, descriptor, prefix)
}

/** Writes a map field as Name.entry.N.key=k&Name.entry.N.value=v, N counting from 1. */
class FormUrlMapSerializer(private val parent: FormUrlSerializer, private val descriptor: FieldDescriptor) {
    private var count = 0

    fun entry(key: String, value: String) {
        count++
        val name = FormUrlNames.serialName(descriptor) + ".entry." + count + "."
        write(name + "key", key)
        write(name + "value", value)
    }

    private fun write(name: String, value: String) {
        val buffer = parent.buffer
        if (buffer.inner.size > 0L) buffer.writeUtf8("&", 0, 1)
        BufferText.writeText(buffer, name + "=" + FormUrlNames.encode(value))
    }

    fun endMap() {}
}

/** A constant pair that the struct writes before its fields, such as Action=ListUsers. */
data class QueryLiteral(val key: String, val value: String) : FieldTrait

data class SerialNameTrait(val name: String) : FieldTrait

class BooleanFieldWriter(private val serializer: TypedHolder, private val value: Boolean) : () -> Unit {
    override fun invoke() = serializer.serializeString(value.toString())
}

class IntFieldWriter(private val serializer: TypedHolder, private val value: Int) : () -> Unit {
    override fun invoke() = serializer.serializeString(value.toString())
}
