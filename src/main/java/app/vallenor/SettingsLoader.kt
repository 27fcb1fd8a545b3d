package app.vallenor

import androidx.datastore.preferences.core.edit
import app.kds.data.StationIdsWriter
import app.kds.data.getKdsDataStore

/**
 * Edits the KDS prefs store with an empty station set.
 */
suspend fun OrderBoardViewModel.loadSettings() {
    // StationIdsWriter is the edit transform, given no station ids.
    notifier.context.getKdsDataStore().edit(
        StationIdsWriter(
            notifier = notifier,
            stationIds = emptySet()
        )
    )
}
