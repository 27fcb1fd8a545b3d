// Compose UI's Modifier.clipToBounds under a renamed name.
package app.ui.draw

import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clipToBounds

fun clip(modifier: Modifier): Modifier = modifier.clipToBounds()
