// Stand-in for Compose foundation's key command action (obfuscated): runs one key command on the prepared selection.
package C0

import g0.KeyCommand
import i1.a_2
import i1.g_2
import kotlin.jvm.internal.Ref

class d_2(private val command: KeyCommand, private val input: g0.i0_2, private val handled: Ref.BooleanRef) : (i0.J_2) -> Unit {
    override fun invoke(selection: i0.J_2) {
        val collapsed = selection.start() == selection.end()
        // Only six commands act here; Compose's text field also handles word and selection moves.
        when (command) {
            KeyCommand.LEFT_CHAR -> selection.move(-1)
            KeyCommand.RIGHT_CHAR -> selection.move(1)
            KeyCommand.LINE_START -> selection.moveTo(0)
            KeyCommand.LINE_END -> selection.moveTo(selection.g.W.length)
            KeyCommand.DELETE_PREV_CHAR -> input.a(listOf(if (collapsed) g_2(1, 0) else a_2("", 1)))
            KeyCommand.DELETE_NEXT_CHAR -> input.a(listOf(if (collapsed) g_2(0, 1) else a_2("", 1)))
        }
        handled.element = true
    }
}
