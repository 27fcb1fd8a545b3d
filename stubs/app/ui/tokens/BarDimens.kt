// Material3's top app bar height token under a renamed name.
package app.ui.tokens

import androidx.compose.ui.unit.dp

object BarDimens {
    val height = 64.dp
}
