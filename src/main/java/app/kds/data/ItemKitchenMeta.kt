package app.kds.data

/**
 * Not serializable; empty defaults make missing variants, addons or combo items empty, never null.
 */
data class ItemKitchenMeta(
    val variants: Map<String, ItemRef> = emptyMap(),
    val addons: Map<String, ItemRef> = emptyMap(),
    val comboItems: List<ItemRef> = emptyList()
)
