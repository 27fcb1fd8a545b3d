// Stand-in for Compose foundation's key-code check (obfuscated).
package g0

import android.view.KeyEvent

object P_2 {
    @JvmStatic
    fun i(keyCode: Int, event: KeyEvent) = event.keyCode == keyCode
}
