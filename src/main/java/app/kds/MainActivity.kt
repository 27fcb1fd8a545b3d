/*
 * The entry activity sets the Compose content to KitchenAppContent, built with the activity
 * itself. The OrderBoardViewModel is obtained lazily through viewModels, so it outlives
 * configuration changes.
 */
package app.kds

import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import app.kitchen.ui.KitchenAppContent
import app.vallenor.OrderBoardViewModel

/** The start: the sign-in screens and the order board. */
class MainActivity : ComponentActivity() {
    val viewModel: OrderBoardViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent(content = KitchenAppContent(this))
    }
}
