/*
 * Serializable location candidate identified by an id and a name.
 */
package voice

import kotlinx.serialization.Serializable

@Serializable
data class LocationCandidate(
    val locationId: String,
    val locationName: String
) {
    /**
     * Alias that returns locationName unchanged.
     */
    val name get() = locationName
}
