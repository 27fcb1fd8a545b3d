package app.vallenor

import app.kds.AllDayEntry
import app.kds.KdsSettings
import app.kds.RecallEntry
import app.kds.Ticket
import app.kds.data.LocationInfo
import app.kds.data.StationInfo

/**
 * Everything the KDS screens render.
 */
data class ValleNorState(
    val loading: Boolean = true,
    val error: String? = null,
    val locations: List<LocationInfo> = emptyList(),
    val stations: List<StationInfo> = emptyList(),
    val tickets: List<Ticket> = emptyList(),
    val allDay: List<AllDayEntry> = emptyList(),
    val recall: List<RecallEntry> = emptyList(),
    val flashIds: Set<String> = emptySet(),
    val locationFilter: String? = null,
    val stationIds: Set<String> = emptySet(),
    val settings: KdsSettings = KdsSettings(),
    val soundOn: Boolean = true,
    val toast: String? = null,
)
