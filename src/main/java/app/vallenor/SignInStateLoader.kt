package app.vallenor

/**
 * Loads the device prefs into the UI state, restores the session and publishes the sign-in
 * state; the board is booted once signed in.
 */
suspend fun OrderBoardViewModel.signInStateLoader() {
    val prefs = notifier.loadDevicePrefs()
    _uiState.value = _uiState.value.copy(
        locationFilter = prefs.locationFilter,
        stationIds = prefs.stationIds,
        settings = prefs.settings,
        soundOn = prefs.soundOn,
    )
    store.restoreSession()
    // The sign-in state is read only after restoreSession, so a restored session counts as signed
    // in and boots the board.
    _loadState.value = if (store.isSignedIn()) SignInState.SignedIn else SignInState.SignedOut

    if (_loadState.value == SignInState.SignedIn) {
        bootIfAuthenticated()
    }
}
