// Stand-in for Compose's AndroidUiDispatcher (obfuscated): its lock and pending frame callbacks.
package V0

import android.view.Choreographer

class b0_2 {
    @JvmField
    val a0 = Any()
    @JvmField
    val c0 = ArrayList<Choreographer.FrameCallback>()
}
