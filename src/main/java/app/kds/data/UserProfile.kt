/*
 * Serializable user profile with optional email, name and string-keyed map of locations.
 */
package app.kds.data

import kotlinx.serialization.Serializable

@Serializable
data class UserProfile(
    val locations: Map<String, UserProfileLocation>? = null,
    val email: String? = null,
    val name: String? = null
)
