package app.kds.data

/**
 * Request to change the workflow status of one item.
 */
data class ItemChange(
    val lineId: String?,
    val index: Int,
    val workflowStatus: String,
)
