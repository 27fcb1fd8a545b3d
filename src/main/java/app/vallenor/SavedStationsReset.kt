package app.vallenor

import androidx.datastore.preferences.core.edit
import app.kds.data.StationIdsWriter
import app.kds.data.getKdsDataStore

/**
 * Edits the KDS prefs store with an empty station set.
 */
suspend fun OrderBoardViewModel.clearSavedStations() {
    // StationIdsWriter is the edit transform, given no station ids.
    prefsStore.context.getKdsDataStore().edit(
        StationIdsWriter(
            prefsStore = prefsStore,
            stationIds = emptySet()
        )
    )
}
