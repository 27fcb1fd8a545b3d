package app.auth

import kotlinx.serialization.Serializable

/**
 * QR session data scanned from the QR code and stored for session reuse.
 */
@Serializable
data class QrSession(
    val idToken: String,
    val accessToken: String,
    val refreshToken: String?,
    val userPoolId: String,
    val clientId: String,
    val email: String,
    val sub: String,
    val targetPage: String? = null,
    val restrictNavigation: Boolean = false,
    val orderStatusFilter: String? = null, // Single status filter
    val orderStatusFilters: List<String>? = null // Multiple status filters
)
