/*
 * Serializable location entry used as a map value in UserProfile; every field defaults to null.
 */
package app.kds.data

import kotlinx.serialization.Serializable

@Serializable
data class UserProfileLocation(
    val active: Boolean? = null,
    val domainName: String? = null,
    val name: String? = null,
    val status: String? = null
)
