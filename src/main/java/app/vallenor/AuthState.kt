package app.vallenor

/** Sign-in stage of the app; the screens route on the ordinal. */
enum class AuthState { Loading, SignedOut, SignedIn }
