package app.kds.data

import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable

/**
 * Reference to a Glovo order by its [orderCode].
 */
@Serializable
data class GlovoRef(
    val orderCode: String? = null,
)

object GlovoRefSerializer : KSerializer<GlovoRef> by GlovoRef.serializer()
