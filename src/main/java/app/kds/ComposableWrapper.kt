@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package app.kds

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import app.kds.ticket.chipRow
import app.kds.ticket.badge
import kotlin.jvm.internal.Lambda
import widgets.label

class ComposableWrapper(val content: Function2<Composer?, Int, Unit>, val other_flg: Int, val nb: Int): Lambda<Unit>(2), kotlin.jvm.functions.Function2<Composer?, Int, Unit> {
    override fun invoke(p_1: Composer?, p_2: Int): Unit {
        // nb 0 wraps content in chipRow, 1 in badge, any other value in label; each restart sets
        // bit 1 to force a run.
        when(nb) {
            0 -> {
                var i0 = updateChangedFlags(other_flg or 1)
                return chipRow(content, p_1, i0)
            }
            1 -> {
                var i0 = updateChangedFlags(other_flg or 1)
                return badge(content, p_1, i0)
            }
            else -> {
                var i0 = updateChangedFlags(other_flg or 1)
                return label(content, p_1, i0)
            }
        }
    }
}
