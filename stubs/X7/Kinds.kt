// kotlinx.serialization's descriptor and kinds under obfuscated names; e_2 gives SerialDescriptor's members their short names.
package X7

import kotlinx.serialization.descriptors.PolymorphicKind
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.SerialKind

interface e_2 : SerialDescriptor {
    fun c() = kind

    fun d() = elementsCount

    fun e(index: Int) = getElementName(index)

    fun h(index: Int) = getElementAnnotations(index)
}

object b_2 {
    @JvmField
    val b: SerialKind = PolymorphicKind.SEALED
}

object k {
    @JvmField
    val e: SerialKind = SerialKind.ENUM
}

object j_2 {
    @JvmField
    val b: SerialKind = SerialKind.ENUM
}
