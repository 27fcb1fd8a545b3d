package app.auth

import kotlinx.serialization.Serializable

/**
 * Auth session returned by the login endpoints. `userPoolId` and `clientId` are
 * decoded from the ID token's `iss` / `aud` claims (see
 * `AuthApiClient.decodeClaims`).
 *
 * `sub` is the Cognito `sub` claim.
 */
@Serializable
data class QrSession(
    val idToken: String,
    val accessToken: String,
    val refreshToken: String?,
    val userPoolId: String,
    val clientId: String,
    val email: String,
    /** Cognito sub — stable Cognito user UUID (from ID-token sub claim). */
    val sub: String,
    /** Page to open after login, when the server sends one. */
    val targetPage: String? = null,
    /** Whether navigation to other pages is restricted. */
    val restrictNavigation: Boolean = false,
    /** Single order status filter. */
    val orderStatusFilter: String? = null,
    /** Order status filters; null when the server sends none. */
    val orderStatusFilters: List<String>? = null,
)
