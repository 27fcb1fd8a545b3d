package app.auth

import android.content.Context
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.stringPreferencesKey
import app.encoding.JsonFactory
import app.logging.KdsLog
import com.amplifyframework.auth.AuthException
import com.amplifyframework.auth.AuthProvider
import com.amplifyframework.auth.cognito.AWSCognitoAuthPlugin
import com.amplifyframework.auth.cognito.AWSCognitoAuthSession
import com.amplifyframework.auth.cognito.options.FederateToIdentityPoolOptions
import com.amplifyframework.auth.cognito.result.FederateToIdentityPoolResult
import com.amplifyframework.core.Amplify
import com.amplifyframework.kotlin.core.Amplify as KotlinAmplify
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume

/**
 * Repository for saving and loading QR session data.
 * Uses Amplify Federation to restore AWS credentials for a saved session.
 */
class QrSessionRepository(private val context: Context) {

    private val json = JsonFactory.create(SessionJsonSettings)
    private val sessionKey = stringPreferencesKey("qr_session_json")
    /**
     * Null until restoreSession finds data or saveSession runs. While it is null, the getters
     * below fall back to the Amplify session.
     */
    private val sessionFlow = MutableStateFlow<QrSession?>(null)

    /**
     * Federate Cognito JWT tokens to get temporary AWS credentials.
     */
    internal suspend fun federateToIdentityPool(idToken: String, userPoolId: String) {
        // Suspends until Amplify calls one of the consumers. Kind 1 resumes on success and kind 2
        // fails with the AuthException, so federation errors reach the caller.
        suspendCancellableCoroutine<Unit> { continuation ->
            val amplifyAuth = Amplify.Auth.getPlugin("awsCognitoAuthPlugin") as AWSCognitoAuthPlugin

            // Create the provider name for the User Pool
            val providerName = "cognito-idp.us-east-1.amazonaws.com/$userPoolId"

            amplifyAuth.federateToIdentityPool(
                idToken,
                AuthProvider.custom(providerName),
                FederateToIdentityPoolOptions.builder().build(),
                FederationCallback<FederateToIdentityPoolResult>(continuation, 1),
                FederationCallback<AuthException>(continuation, 2),
            )
        }
    }

    /**
     * Clear saved session.
     */
    suspend fun clearSession() {
        context.qrDataStore.edit { prefs ->
            prefs.remove(sessionKey)
        }
        sessionFlow.value = null

        // Clear Amplify federation
        runCatching {
            val amplifyAuth = Amplify.Auth.getPlugin("awsCognitoAuthPlugin") as AWSCognitoAuthPlugin
            // Runs after storage and sessionFlow are cleared, and runCatching swallows its
            // failure, so those stay cleared either way.
            suspendCancellableCoroutine<Unit> { continuation ->
                amplifyAuth.clearFederationToIdentityPool(
                    { continuation.resume(Unit) },
                    FederationCallback<AuthException>(continuation, 0),
                )
            }
        }
    }

    /**
     * Get the Cognito ID token for API calls.
     * Returns the stored token if a session is loaded, otherwise the token from the Amplify session.
     */
    suspend fun getIdToken(): String? {
        // Use the stored token first
        sessionFlow.value?.let { return it.idToken }

        // Fall back to the Amplify Auth session
        val authSession = KotlinAmplify.Auth.fetchAuthSession() as AWSCognitoAuthSession
        val tokens = authSession.userPoolTokensResult.value
        return tokens?.idToken
    }

    /**
     * Get the user ID (Cognito sub) for API calls.
     */
    suspend fun getUserSub(): String {
        // Use the stored session first
        sessionFlow.value?.let { return it.sub }

        // Fall back to the Amplify Auth session
        val authSession = KotlinAmplify.Auth.fetchAuthSession() as AWSCognitoAuthSession
        return authSession.userSubResult.value
            ?: throw IllegalStateException("Not authenticated")
    }

    /**
     * Check if user is signed in.
     */
    suspend fun isSignedIn(): Boolean {
        // A loaded session counts as signed in without asking Amplify, and any fetch error counts
        // as signed out.
        if (sessionFlow.value != null) return true

        // Check Amplify auth state
        return runCatching {
            val session = KotlinAmplify.Auth.fetchAuthSession()
            session.isSignedIn
        }.getOrDefault(false)
    }

    /**
     * Load saved session data.
     * Also performs Amplify Federation to ensure AWS credentials are available.
     */
    suspend fun restoreSession() {
        // If nothing is stored, or the JSON fails to decode, this returns without error and leaves
        // the stored value in place.
        val sessionJson = context.qrDataStore.data.first()[sessionKey] ?: return
        val session = runCatching {
            json.decodeFromString(QrSession.serializer(), sessionJson)
        }.getOrNull() ?: return

        // The session is published before federating, and a federation failure is only logged, so
        // isSignedIn reports true even without AWS credentials.
        sessionFlow.value = session

        // Federate Cognito tokens to get AWS Identity Pool credentials
        runCatching {
            federateToIdentityPool(session.idToken, session.userPoolId)
        }.onFailure {
            KdsLog.instance.logError()
        }
    }

    /**
     * Save session data.
     */
    suspend fun saveSession(session: QrSession) {
        context.qrDataStore.edit { prefs ->
            prefs[sessionKey] = json.encodeToString(QrSession.serializer(), session)
        }
        // Set only after the write succeeds, so a failed edit keeps the previous in-memory
        // session.
        sessionFlow.value = session
    }
}
