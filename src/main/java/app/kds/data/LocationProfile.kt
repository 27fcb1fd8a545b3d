package app.kds.data

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The parts of a location profile this client reads. Every field is optional, so a profile
 * that lacks some of them still parses.
 */
@Serializable
@SerialName("com.cenaly.kds.data.LocationProfile")
data class LocationProfile(
    val id: String? = null,
    val name: String? = null,
    val domainName: String? = null,
    val timezone: String? = null,
    val settings: LocationSettings? = null,
)
