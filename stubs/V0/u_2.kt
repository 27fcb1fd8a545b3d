// Stand-in for Compose's AndroidComposeView (obfuscated): its placement scope and interop views handler.
package V0

import android.content.Context
import android.widget.FrameLayout
import androidx.compose.ui.node.a_2
import r1.h_2

class u_2(context: Context, @JvmField val placementScope: S0.T_2) {
    private val handler = Handler(context)

    fun `getAndroidViewsHandler$ui_release`() = handler

    class Handler(context: Context) : FrameLayout(context) {
        val layoutNodeToHolder = HashMap<a_2, h_2>()
        val holderToLayoutNode = HashMap<h_2, a_2>()
    }
}
