package app.vallenor

/**
 * Loads the device prefs into the UI state, restores the session and publishes the sign-in
 * state; the board is booted once signed in.
 */
suspend fun OrderBoardViewModel.signInStateLoader() {
    val prefs = prefsStore.loadDevicePrefs()
    uiState.value = uiState.value.copy(
        locationFilter = prefs.locationFilter,
        stationIds = prefs.stationIds,
        settings = prefs.settings,
        soundOn = prefs.soundOn,
    )
    store.restoreSession()
    // The sign-in state is read only after restoreSession, so a restored session counts as signed
    // in and boots the board.
    loadState.value = if (store.isSignedIn()) AuthState.SignedIn else AuthState.SignedOut

    if (loadState.value == AuthState.SignedIn) {
        startObserving()
    }
}
