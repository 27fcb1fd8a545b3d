/*
 * Holds a location's optional currency and default language, both null by default.
 */
package app.kds.data

import kotlinx.serialization.Serializable

@Serializable(with = LocationSettingsSerializer::class)
data class LocationSettings(
    val currency: String? = null,
    val defaultLanguage: String? = null
)
