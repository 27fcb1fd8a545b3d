// Compose UI's SolidColor (K_2) and Color.Black (s_2.b) under obfuscated names.
package G0

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor

typealias K_2 = SolidColor

object s_2 {
    val b = Color.Black
}
