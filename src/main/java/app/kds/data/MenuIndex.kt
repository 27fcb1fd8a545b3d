package app.kds.data

/**
 * Both collections default to empty, so MenuIndex() has no stations and no items.
 */
data class MenuIndex(
    val stations: List<Any> = emptyList(),
    val items: Map<String, Any> = emptyMap()
)
