/*
 * Draws a chip-style control with a title, selection state, description and click handler,
 * choosing actionChip or toggleButton by kind and running it through lowered.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package app.kds

import o0.lowered
import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import app.kds.ticket.actionChip
import app.kds.ticket.toggleButton
import kotlin.jvm.internal.Lambda

/**
 * changedFlags is fixed at construction; the changed argument of invoke is never read.
 */
class TextContent(val title: String, val selected: Boolean, val description: String, val onClick: Function0<Unit>, val changedFlags: Int, val kind: Int): Lambda<Unit>(2), kotlin.jvm.functions.Function2<Composer?, Int, Unit> {
    override fun invoke(composer: Composer?, changed: Int): Unit {
        // Kind 0 draws actionChip and any other value toggleButton; both get bit 1 forcing a run.
        when(kind) {
            0 -> {
                return lowered(composer, updateChangedFlags(changedFlags or 1)) { actionChip(title, selected, description, onClick) }
            }
            else -> {
                // lowered receives the composer and flags; the control itself gets only the four
                // captured values.
                return lowered(composer, updateChangedFlags(changedFlags or 1)) { toggleButton(title, selected, description, onClick) }
            }
        }
    }
}
