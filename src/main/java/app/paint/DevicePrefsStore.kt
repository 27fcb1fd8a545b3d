/*
 * Keeps the board's preferences in the app's DataStore: loadDevicePrefs reads one snapshot into
 * DevicePrefs, and each save writes its keys through edit. Reads and writes both run on the IO
 * dispatcher.
 */
package app.paint

import android.app.Application
import android.content.Context
import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.edit
import app.kds.KdsSettings
import app.kds.data.DevicePrefs
import app.kds.data.KdsPrefs
import app.kds.data.getKdsDataStore
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.withContext

/** The device's board preferences: settings, sound and filters, read and written off the main thread. */
class DevicePrefsStore(val app: Application, val kind: Int) {
    val context: Context get() = app

    suspend fun loadDevicePrefs(): DevicePrefs = withContext(Dispatchers.IO) {
        // first() returns the currently stored values once instead of following later changes.
        val prefs = context.getKdsDataStore().data.first()
        val defaults = KdsSettings()
        // Missing keys fall back to the KdsSettings defaults, sound on, no location filter and an
        // empty station set.
        DevicePrefs(
            KdsSettings(prefs[KdsPrefs.warnMinutes] ?: defaults.warnMinutes, prefs[KdsPrefs.lateMinutes] ?: defaults.lateMinutes, prefs[KdsPrefs.hideReady] ?: defaults.hideReady),
            prefs[KdsPrefs.soundOn] ?: true,
            prefs[KdsPrefs.locationFilter],
            prefs[KdsPrefs.stationIds] ?: emptySet(),
        )
    }

    suspend fun saveSettings(settings: KdsSettings) = edit {
        it[KdsPrefs.warnMinutes] = settings.warnMinutes
        it[KdsPrefs.lateMinutes] = settings.lateMinutes
        it[KdsPrefs.hideReady] = settings.hideReady
    }

    suspend fun saveSound(on: Boolean) = edit { it[KdsPrefs.soundOn] = on }

    /**
     * Removing the key for a null id makes the next load read null again.
     */
    suspend fun saveLocationFilter(locationId: String?) =
        edit { if (locationId == null) it.remove(KdsPrefs.locationFilter) else it[KdsPrefs.locationFilter] = locationId }

    suspend fun edit(transform: suspend (MutablePreferences) -> Unit) {
        withContext(Dispatchers.IO) { context.getKdsDataStore().edit(transform) }
    }
}
