@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package app.kds

import o0.lowered
import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import app.kds.ticket.actionChip
import app.kds.ticket.toggleButton
import kotlin.jvm.internal.Lambda

class TextContent(val title: String, val selected: Boolean, val description: String, val onClick: Function0<Unit>, val other_flg: Int, val nb: Int): Lambda<Unit>(2), kotlin.jvm.functions.Function2<Composer?, Int, Unit> {
    override fun invoke(p_1: Composer?, p_2: Int): Unit {
        // nb 0 draws actionChip and any other value toggleButton; both get bit 1 forcing a run.
        when(nb) {
            0 -> {
                var i0 = updateChangedFlags(other_flg or 1)
                return lowered(p_1, i0) { actionChip(title, selected, description, onClick) }
            }
            else -> {
                var i0 = updateChangedFlags(other_flg or 1)
                return lowered(p_1, i0) { toggleButton(title, selected, description, onClick) }
            }
        }
    }
}
