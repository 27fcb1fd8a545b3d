package app.kds.data

/**
 * A station with its [id] and [name].
 */
data class StationInfo(val id: String, val name: String)
