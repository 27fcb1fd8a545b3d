/*
 * Holds stations and string-keyed item references, both empty by default.
 */
package app.kds.data

data class MenuIndex(
    val stations: List<StationInfo> = emptyList(),
    val items: Map<String, ItemRef> = emptyMap()
)
