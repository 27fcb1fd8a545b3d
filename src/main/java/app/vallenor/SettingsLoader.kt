package app.vallenor

import androidx.datastore.preferences.core.edit
import app.kds.data.SettingsFetcher
import app.kds.data.getKdsDataStore2

/**
 * Edits the KDS prefs store with an empty station set.
 */
suspend fun OrderBoardViewModel.loadSettings() {
    // SettingsFetcher is the edit transform, given no station ids.
    notifier.context.getKdsDataStore2().edit(
        SettingsFetcher(
            notifier = notifier,
            stationsIds = emptySet()
        )
    )
}
