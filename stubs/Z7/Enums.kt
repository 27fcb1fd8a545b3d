// Stand-ins for kotlinx.serialization's EnumSerializer and EnumDescriptor (obfuscated).
package Z7

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.descriptors.SerialKind
import kotlinx.serialization.descriptors.StructureKind
import kotlinx.serialization.descriptors.buildSerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder

/** The enum's values (b) and a descriptor given up front (c). */
class u_2<T : Enum<T>>(@JvmField val b: Array<T>, @JvmField val c: X7.e_2? = null)

/** An enum descriptor: one object element per constant, added with k. */
@OptIn(InternalSerializationApi::class)
class t_2(override val serialName: String, size: Int) : X7.e_2 {
    private val names = ArrayList<String>(size)
    private val optional = ArrayList<Boolean>(size)

    override val kind: SerialKind get() = SerialKind.ENUM
    override val elementsCount get() = names.size

    fun k(name: String, isOptional: Boolean) {
        names.add(name)
        optional.add(isOptional)
    }

    override fun getElementName(index: Int) = names[index]

    override fun getElementIndex(name: String) = names.indexOf(name).takeIf { it >= 0 } ?: CompositeDecoder.UNKNOWN_NAME

    override fun getElementAnnotations(index: Int) = emptyList<Annotation>().also { names[index] }

    override fun getElementDescriptor(index: Int) = buildSerialDescriptor("$serialName.${names[index]}", StructureKind.OBJECT)

    override fun isElementOptional(index: Int) = optional[index]
}
