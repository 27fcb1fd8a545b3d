/*
 * Serializable category whose translations and item list are optional and default to null.
 */
package voice

import kotlinx.serialization.Serializable

@Serializable
data class CategoryCompact(
    val id: String,
    val name: String,
    val nameTranslations: Map<String, String>? = null,
    val items: List<ItemCompact>? = null
)
