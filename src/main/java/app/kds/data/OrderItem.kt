/*
 * One line of an order, with a generated kotlinx serializer; only itemId has no default.
 */
package app.kds.data

import kotlinx.serialization.Serializable

/**
 * Input without itemId fails to decode, and a missing quantity reads as 1.
 */
@Serializable
data class OrderItem(
    val lineId: String? = null,
    val itemId: String,
    val itemName: String? = null,
    val quantity: Int = 1,
    val variants: Map<String, String>? = null,
    val addons: List<String>? = null,
    val modifiers: Map<String, List<String>>? = null,
    val workflowStatus: String? = null,
    val locked: Boolean? = null,
    val completed: Boolean? = null,
)
