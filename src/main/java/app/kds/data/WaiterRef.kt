package app.kds.data

import kotlinx.serialization.Serializable

/**
 * Both fields are optional; a waiter object missing keys decodes to nulls.
 */
@Serializable
data class WaiterRef(
    val sub: String? = null,
    val name: String? = null
)
