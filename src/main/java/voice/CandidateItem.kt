/*
 * Serializable item candidate with an optional category name.
 */
package voice

import kotlinx.serialization.Serializable

@Serializable
data class CandidateItem(
    val itemId: String,
    val itemName: String,
    val categoryName: String? = null
) {
    /**
     * Alias that returns itemName unchanged.
     */
    val name get() = itemName
}
