/*
 * Serializable day of working hours; omitted fields mean no periods and not closed.
 */
package voice

import kotlinx.serialization.Serializable

@Serializable
data class WorkingHoursDay(
    val periods: List<WorkingHoursPeriod> = emptyList(),
    val closed: Boolean = false
)
