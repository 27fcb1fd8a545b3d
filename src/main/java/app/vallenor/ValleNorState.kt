package app.vallenor

import app.kds.KdsSettings
import app.kds.data.OrderSummary

/**
 * Everything the KDS screens render.
 */
data class ValleNor(
    val loading: Boolean = true,
    val error: String? = null,
    val locations: List<Location> = emptyList(),
    val stations: List<Station> = emptyList(),
    val tickets: List<OrderTicket> = emptyList(),
    val allDay: List<AllDayRow> = emptyList(),
    val recall: List<OrderSummary> = emptyList(),
    val flashIds: Set<String> = emptySet(),
    val locationFilter: String? = null,
    val stationIds: Set<String> = emptySet(),
    val settings: KdsSettings = KdsSettings(),
    val soundOn: Boolean = true,
    val toast: String? = null,
)
