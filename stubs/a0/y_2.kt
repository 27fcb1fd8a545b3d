// Compose foundation's insets union under its obfuscated name.
package a0

import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.union

fun y_2(first: WindowInsets, second: WindowInsets): WindowInsets = first.union(second)
