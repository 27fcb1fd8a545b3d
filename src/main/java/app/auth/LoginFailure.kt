package app.auth

/** Login refusals the auth endpoints report by status code. */
sealed interface LoginFailure : AuthResult {
    data object AccountLocked : LoginFailure
    data object AccessDenied : LoginFailure
    data object AccountNotFound : LoginFailure
    data object PinRequired : LoginFailure
    data object InvalidPin : LoginFailure
    data object CodeNotFound : LoginFailure
}
