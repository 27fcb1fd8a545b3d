// Stand-ins for Compose foundation's hardware-key text input (obfuscated): the key input handler, its dead-key combiner, key mapping and key commands.
package g0

import android.view.KeyEvent
import i1.AnnotatedText

enum class KeyCommand(val editsText: Boolean) {
    LEFT_CHAR(false), RIGHT_CHAR(false), LINE_START(false), LINE_END(false), DELETE_PREV_CHAR(true), DELETE_NEXT_CHAR(true)
}

/** The accent of a pending dead key. */
class DeadKeyCombiner {
    @JvmField var a: Int? = null
}

class KeyMapping {
    fun C(event: KeyEvent): KeyCommand? = when (event.keyCode) {
        KeyEvent.KEYCODE_DPAD_LEFT -> KeyCommand.LEFT_CHAR
        KeyEvent.KEYCODE_DPAD_RIGHT -> KeyCommand.RIGHT_CHAR
        KeyEvent.KEYCODE_MOVE_HOME -> KeyCommand.LINE_START
        KeyEvent.KEYCODE_MOVE_END -> KeyCommand.LINE_END
        KeyEvent.KEYCODE_DEL -> KeyCommand.DELETE_PREV_CHAR
        KeyEvent.KEYCODE_FORWARD_DEL -> KeyCommand.DELETE_NEXT_CHAR
        else -> null
    }
}

/** Undo manager: f forces the next snapshot. */
class UndoManager {
    @JvmField var f = false
}

/** TextFieldKeyInput: a state, c value, d editable, f selection state, g offset mapping, h undo, i dead keys, j key mapping, k value callback. */
class i0_2(
    @JvmField val a: v0_2,
    @JvmField var c: i1.v_2,
    @JvmField val d: Boolean,
    @JvmField val f: i0.K_2,
    @JvmField val g: i1.OffsetMapping,
    @JvmField val h: UndoManager?,
    @JvmField val i: DeadKeyCombiner,
    @JvmField val j: KeyMapping,
    @JvmField val k: (i1.v_2) -> Unit,
) {
    /** Applies edit commands to the value and hands the new value on. */
    fun a(commands: List<i1.i_2>) {
        for (command in commands) {
            val text = c.a.W
            val start = minOf((c.b ushr 32).toInt(), c.b.toInt())
            val end = maxOf((c.b ushr 32).toInt(), c.b.toInt())
            val (edited, cursor) = when (command) {
                is i1.a_2 -> text.replaceRange(start, end, command.a.W) to start + command.a.W.length
                is i1.g_2 -> text.removeRange(end, minOf(text.length, end + command.after))
                    .removeRange(maxOf(0, start - command.before), start) to maxOf(0, start - command.before)
                else -> throw UnsupportedOperationException(command.toString())
            }
            c = i1.v_2(AnnotatedText(edited), (cursor.toLong() shl 32) or cursor.toLong(), null)
        }
        k(c)
    }
}
