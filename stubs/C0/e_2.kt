// Stand-in for kotlinx.serialization's enum descriptor builder (obfuscated): one object element per constant.
package C0

import kotlinx.serialization.descriptors.ClassSerialDescriptorBuilder
import kotlinx.serialization.descriptors.StructureKind
import kotlinx.serialization.descriptors.buildSerialDescriptor

@OptIn(kotlinx.serialization.InternalSerializationApi::class)
class e_2(private val kind: Int, private val serializer: Z7.u_2<*>) : (ClassSerialDescriptorBuilder) -> Unit {
    override fun invoke(builder: ClassSerialDescriptorBuilder) {
        for (value in serializer.b) {
            builder.element(value.name, buildSerialDescriptor("${builder.serialName}.${value.name}", StructureKind.OBJECT))
        }
    }
}
