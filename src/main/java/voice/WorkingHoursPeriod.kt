/*
 * Serializable pair of open and close strings for one working-hours period.
 */
package voice

import kotlinx.serialization.Serializable

@Serializable
data class WorkingHoursPeriod(
    val open: String,
    val close: String
)
