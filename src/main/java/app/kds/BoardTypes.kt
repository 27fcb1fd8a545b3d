package app.kds

/** Kitchen status of one board item, as [toStatus] derives it from an order line. */
enum class ItemStatus { Queued, Preparing, Ready, Done, Cancelled }

/** Age of a ticket against the warn and late minutes of the settings. */
enum class TimerState { Fresh, Warn, Late }

/** Panels of the board header; at most one is open. */
enum class KdsSection { Stations, AllDay, Recall, Settings }

/** One row of a ticket: an order line, or one member of a combo line. */
data class KdsItem(
    val key: String,
    val groupKey: String,
    val lineId: String?,
    val lineIndex: Int,
    val itemId: String,
    val name: String,
    val quantity: Int,
    val modifiers: List<String>,
    val status: ItemStatus,
    val color: String? = null,
    val stationId: String? = null,
    val notes: String? = null,
)

/** Board actions of the settings panel. */
sealed interface KdsAction {
    /** The device's board settings: warn and late minutes, and whether ready items are hidden. */
    data class Settings(val warnMinutes: Int = 10, val lateMinutes: Int = 20, val hideReady: Boolean = false) : KdsAction
}

typealias KdsSettings = KdsAction.Settings

/** What a ticket card hands back when an item row is tapped. */
fun interface KdsCallbacks {
    fun onClickItem(item: KdsItem)
}
