// Stand-in for Amplify's Cognito auth plugin: accounts come from the stand-in backend's users.json; federation accepts the stand-in pool's ID tokens.
package com.amplifyframework.auth.cognito

import backend.BackendData
import backend.flag
import backend.str
import com.amplifyframework.auth.AuthException
import com.amplifyframework.auth.AuthProvider
import com.amplifyframework.auth.AuthSession
import com.amplifyframework.auth.cognito.options.FederateToIdentityPoolOptions
import com.amplifyframework.auth.cognito.result.FederateToIdentityPoolResult
import com.amplifyframework.core.Action
import com.amplifyframework.core.Consumer

class AWSCognitoAuthPlugin private constructor() {
    /** The signed-in or federated user's sub and ID token; null when signed out. */
    @Volatile
    internal var identity: Pair<String, String>? = null

    fun federateToIdentityPool(
        providerToken: String,
        authProvider: AuthProvider,
        options: FederateToIdentityPoolOptions,
        onSuccess: Consumer<FederateToIdentityPoolResult>,
        onError: Consumer<AuthException>,
    ) {
        // Unlike the real plugin, which exchanges the token with Cognito's identity service, this
        // looks it up among the backend's users and only checks that the provider key ends with
        // the pool ID.
        val user = BackendData.current().userOfToken(providerToken)
        if (user == null || !authProvider.providerKey.endsWith("/${BackendData.POOL_ID}")) {
            onError.accept(AuthException("Invalid login token", "Sign in again"))
            return
        }
        val sub = user.str("sub")!!
        identity = sub to providerToken
        // The identity ID here is built from the user's sub.
        onSuccess.accept(FederateToIdentityPoolResult(providerToken, "us-east-1:$sub"))
    }

    fun clearFederationToIdentityPool(onSuccess: Action, onError: Consumer<AuthException>) {
        identity = null
        onSuccess.call()
    }

    internal fun signIn(username: String, password: String) {
        val data = BackendData.current()
        val user = data.userByEmail(username) ?: throw AuthException("User does not exist.")
        if (user.flag("locked")) throw AuthException("User is locked.")
        if (user.str("password") != password) throw AuthException("Incorrect username or password.")
        identity = user.str("sub")!! to data.idToken(user)
    }

    internal fun session() = identity.let { id ->
        AWSCognitoAuthSession(
            id != null,
            AuthSessionResult(id?.first),
            AuthSessionResult(id?.let { AWSCognitoUserPoolTokens(it.second) }),
        )
    }

    companion object {
        const val KEY = "awsCognitoAuthPlugin"
        val instance = AWSCognitoAuthPlugin()
    }
}

class AWSCognitoAuthSession(
    isSignedIn: Boolean,
    val userSubResult: AuthSessionResult<String>,
    val userPoolTokensResult: AuthSessionResult<AWSCognitoUserPoolTokens>,
) : AuthSession(isSignedIn)

class AuthSessionResult<T>(val value: T?)

class AWSCognitoUserPoolTokens(val idToken: String)
