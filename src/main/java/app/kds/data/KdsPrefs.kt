/*
 * Defines the DataStore keys for the board settings and hands out one Preferences DataStore per
 * file. getKdsDataStore caches stores by file path in a process-wide map under a lock, because
 * DataStore does not allow two active stores on one file. StationIdsWriter is an edit transform
 * that overwrites the saved station id set.
 */
package app.kds.data

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.intPreferencesKey
import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.datastore.preferences.core.stringSetPreferencesKey
import androidx.datastore.preferences.preferencesDataStoreFile
import app.paint.DevicePrefsStore

/** Keys of the device's board preferences. */
object KdsPrefs {
    val warnMinutes = intPreferencesKey("warn_minutes")
    val lateMinutes = intPreferencesKey("late_minutes")
    val hideReady = booleanPreferencesKey("hide_ready")
    val soundOn = booleanPreferencesKey("sound_on")
    val locationFilter = stringPreferencesKey("location_filter")
    val stationIds = stringSetPreferencesKey("station_ids")
}

private val stores = HashMap<String, DataStore<Preferences>>()

/** The KDS preferences store of this app (one per data directory). */
fun Context.getKdsDataStore(): DataStore<Preferences> = synchronized(stores) {
    // Resolving through applicationContext maps every Context of the app to the same path key.
    val file = applicationContext.preferencesDataStoreFile("kds_prefs")
    stores.getOrPut(file.path) { PreferenceDataStoreFactory.create { file } }
}

/** Edit transform that stores the selected station ids. */
class StationIdsWriter(val prefsStore: DevicePrefsStore, val stationIds: Set<String>) : suspend (MutablePreferences) -> Unit {
    override suspend fun invoke(prefs: MutablePreferences) {
        // The new set replaces the old one whole; an empty set is stored as empty, not removed.
        prefs[KdsPrefs.stationIds] = stationIds
    }
}
