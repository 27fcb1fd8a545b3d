package voice

import kotlinx.serialization.Serializable

/** A menu item as the voice backend gets it in a category. */
@Serializable
data class ItemCompact(
    val id: String,
    val name: String,
    val nameTranslations: Map<String, String>? = null
)
