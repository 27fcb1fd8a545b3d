package app.ui.compose

import o0.lowered
import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer

/** The state a host panel is shown in. */
class HostState

/** The slot of the screen a host panel fills. */
class HostSlot

/** Hosts a lowered content block in a box. */
object HostPanel {
    @Suppress("UNCHECKED_CAST")
    fun Content(state: HostState, slot: HostSlot, content: Function2<Any?, Any?, Any?>, composer: Composer, changed: Int) =
        lowered(composer) { Box { (content as @Composable () -> Unit)() } }
}
