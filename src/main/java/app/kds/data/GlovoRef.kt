package app.kds.data

import kotlinx.serialization.Serializable

/**
 * Reference to a Glovo order by its [orderCode].
 */
@Serializable
data class GlovoRef(
    val orderCode: String? = null,
)
