package app.kds.data

/**
 * Lightweight reference to a menu item.
 */
data class ItemRef(
    val name: String,
    val categoryId: String,
    val cookingTime: Int?
)
