// Stand-in for Compose's KeyEvent.type (obfuscated): 2 down, 1 up, 0 unknown.
package N0

import android.view.KeyEvent

object c_2 {
    @JvmStatic
    fun d(event: KeyEvent) = when (event.action) {
        KeyEvent.ACTION_DOWN -> 2
        KeyEvent.ACTION_UP -> 1
        else -> 0
    }
}
