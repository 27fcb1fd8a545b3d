package app.vallenor

import kotlinx.coroutines.delay

private suspend fun OrderBoardViewModel.updateStationIds(stationIds: Set<String>) {
    // Drop the ids from the flash highlight after ten seconds.
    delay(10_000L)
    // flashIds is read after the delay, so highlights added in the meantime are kept.
    _uiState.value = _uiState.value.copy(flashIds = _uiState.value.flashIds - stationIds)
}
