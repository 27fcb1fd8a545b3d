// Compose foundation's insets union under its obfuscated name.
package a0

import androidx.compose.foundation.layout.union

fun y_2(first: i0_2, second: i0_2): i0_2 = first.union(second)
