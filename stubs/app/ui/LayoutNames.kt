// Stand-ins for Compose UI names the lowered dispatcher uses unqualified (obfuscated): a subcomposition's node
// state with its active flag (w_2.f), and onGloballyPositioned as a modifier element (Q_2).
package app.ui

import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.onGloballyPositioned

class w_2(@JvmField val f: State<Boolean>)

fun Q_2(onPositioned: (LayoutCoordinates) -> Unit) = Modifier.onGloballyPositioned(onPositioned)
