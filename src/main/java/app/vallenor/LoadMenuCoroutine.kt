/*
 * Loads the menu catalog in two passes, loadMenuCategories then loadCategories, each replacing
 * menuCatalog and rebuilding tickets when it succeeds.
 */
package app.vallenor

import app.logging.KdsLog

internal class LoadMenuCoroutine(
    private val viewModel: OrderBoardViewModel,

) {

    suspend fun run() {

        // Show the stored catalog first, then replace it with the fresh one.
        runCatching { viewModel.menuRepo.loadMenuCategories(viewModel.languageCode) }
            .getOrNull()?.let {
                viewModel.menuCatalog = it
                viewModel.rebuildTickets()
            }

        runCatching { viewModel.menuRepo.loadCategories(viewModel.languageCode) }
            .onSuccess {
                viewModel.menuCatalog = it
                viewModel.rebuildTickets()
            }
            .onFailure {
                KdsLog.warn()
                // Only this failure path clears menuLoading here, and a failure of the first load
                // is dropped without logging.
                viewModel.menuLoading = false
            }

    }

}
