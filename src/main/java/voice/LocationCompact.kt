package voice

import kotlinx.serialization.Serializable

/** A location as the voice backend gets it. */
@Serializable
data class LocationCompact(
    val id: String,
    val name: String
)
