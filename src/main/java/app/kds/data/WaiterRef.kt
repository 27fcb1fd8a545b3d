/*
 * Serializable waiter reference where both sub and name may be absent.
 */
package app.kds.data

import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable

@Serializable
data class WaiterRef(
    val sub: String? = null,
    val name: String? = null
)

/**
 * Delegates every call to the plugin-generated serializer of WaiterRef.
 */
object WaiterRefSerializer : KSerializer<WaiterRef> by WaiterRef.serializer()
