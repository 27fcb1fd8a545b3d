// Compose foundation's scroll modifier (z0_2) under an obfuscated name.
package W

import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.gestures.FlingBehavior
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.verticalScroll
import androidx.compose.ui.Modifier

fun z0_2(vertical: Boolean, reverse: Boolean, state: ScrollState, enabled: Boolean, fling: Any?) =
    if (vertical) Modifier.verticalScroll(state, enabled, fling as FlingBehavior?, reverse)
    else Modifier.horizontalScroll(state, enabled, fling as FlingBehavior?, reverse)
