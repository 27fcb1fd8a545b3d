// Compose ui-util's packInts (two Ints in one Long, as IntOffset holds them) under a renamed name.
package app.kds.ticket

import androidx.compose.ui.util.packInts

object TicketMath {
    fun pack(first: Int, second: Int): Long = packInts(first, second)
}
