/*
 * Serializable holder of an optional Wolt order number, defaulting to null.
 */
package app.kds.data

import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable

@Serializable
data class WoltRef(
    val woltOrderNumber: String? = null
)

/**
 * Delegates every call to the plugin-generated serializer of WoltRef.
 */
object WoltRefSerializer : KSerializer<WoltRef> by WoltRef.serializer()
