package app.kds.data

import app.kds.KdsSettings

/**
 * Per-device preferences: KDS settings, sound, location filter
 * and the selected station ids.
 */
data class DevicePrefs(
    val settings: KdsSettings,
    val soundOn: Boolean,
    val locationFilter: String?,
    val stationIds: Set<String>,
)
