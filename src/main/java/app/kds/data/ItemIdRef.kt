/*
 * Serializable item reference by id whose quantity defaults to one when absent.
 */
package app.kds.data

import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable

@Serializable
data class ItemIdRef(
    val id: String,
    val qty: Int = 1,
    val s: String? = null
)

/**
 * Delegates every call to the plugin-generated serializer of ItemIdRef.
 */
object ItemIdRefSerializer : KSerializer<ItemIdRef> by ItemIdRef.serializer()
