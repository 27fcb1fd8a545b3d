package app.kds.data

/** One line of a combo: which item and how many. */
data class ComboMember(
    val itemId: String,
    val quantity: Int,
)
