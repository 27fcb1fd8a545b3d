// Stand-ins for kotlinx.serialization's SealedClassSerializer and its descriptor builder (obfuscated).
package V7

import kotlin.reflect.KClass
import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.ClassSerialDescriptorBuilder
import kotlinx.serialization.descriptors.SerialKind
import kotlinx.serialization.descriptors.buildSerialDescriptor

/** The base class (a) and the subclasses' serializers (b). */
class d_2<T : Any>(@JvmField val a: KClass<T>, @JvmField val b: List<KSerializer<out T>>)

/** Builds a sealed descriptor: a "type" name and a "value" holding each subclass. */
@OptIn(kotlinx.serialization.InternalSerializationApi::class)
class c_2(private val serializer: d_2<*>, private val kind: Int) : (ClassSerialDescriptorBuilder) -> Unit {
    override fun invoke(builder: ClassSerialDescriptorBuilder) {
        builder.element("type", String.serializer().descriptor)
        val name = "kotlinx.serialization.Sealed<${serializer.a.simpleName}>"
        builder.element("value", buildSerialDescriptor(name, SerialKind.CONTEXTUAL) {
            serializer.b.forEach { element(it.descriptor.serialName, it.descriptor) }
        })
    }
}
