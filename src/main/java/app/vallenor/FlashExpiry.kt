package app.vallenor

import kotlinx.coroutines.delay

private suspend fun OrderBoardViewModel.expireFlash(orderIds: Set<String>) {
    // Drop the ids from the flash highlight after ten seconds.
    delay(10_000L)
    // flashIds is read after the delay, so highlights added in the meantime are kept.
    uiState.value = uiState.value.copy(flashIds = uiState.value.flashIds - orderIds)
}

internal class FlashExpiry(private val viewModel: OrderBoardViewModel, private val ids: Set<String>) {
    suspend fun run() = viewModel.expireFlash(ids)
}
