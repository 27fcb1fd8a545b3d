// Stand-in for Amplify Auth's shared types (com.amplifyframework.auth).
package com.amplifyframework.auth

open class AuthException(message: String, val recoverySuggestion: String = "") : Exception(message)

class AuthProvider private constructor(val providerKey: String) {
    companion object {
        fun custom(providerKey: String) = AuthProvider(providerKey)
    }
}

open class AuthSession(val isSignedIn: Boolean)
