@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package app.kds

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import app.kds.ticket.chipRow
import app.kds.ticket.badge
import kotlin.jvm.internal.Lambda
import widgets.label

class ComposableWrapper(val content: Function2<Composer?, Int, Unit>, val changedFlags: Int, val kind: Int): Lambda<Unit>(2), kotlin.jvm.functions.Function2<Composer?, Int, Unit> {
    override fun invoke(composer: Composer?, changed: Int): Unit {
        // Kind 0 wraps content in chipRow, 1 in badge, any other value in label; each restart sets
        // bit 1 to force a run.
        when(kind) {
            0 -> {
                return chipRow(content, composer, updateChangedFlags(changedFlags or 1))
            }
            1 -> {
                return badge(content, composer, updateChangedFlags(changedFlags or 1))
            }
            else -> {
                return label(content, composer, updateChangedFlags(changedFlags or 1))
            }
        }
    }
}
