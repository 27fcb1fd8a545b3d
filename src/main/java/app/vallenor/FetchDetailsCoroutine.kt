package app.vallenor

import app.logging.KdsLog

/**
 * Clears the key from loadingItemIds once the menu load has finished.
 */
internal class FetchDetailsCoroutine(
    private val viewModel: OrderBoardViewModel,
    private val key: String,

) {

    suspend fun run() {

        runCatching { viewModel.menuRepo.loadMenuItems(key, viewModel.languageCode) }
            .onSuccess {
                viewModel.optionsByItem[key] = it
                viewModel.rebuildTickets()
            }
            .onFailure { KdsLog.warn() }

        // Runs after both success and failure, since the failure is caught above.
        viewModel.loadingItemIds.remove(key)

    }

}
