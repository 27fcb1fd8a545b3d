// Compose UI's Color.Black (s_2.b) under an obfuscated name.
package G0

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor

object s_2 {
    val b = Color.Black
}
