// Stands in for AppCompat's Toolbar with its obfuscated fields: W its ActionMenuView, F0 its menu host.
package androidx.appcompat.widget

import android.content.Context
import android.widget.FrameLayout
import menu.MenuHost

open class Toolbar(context: Context) : FrameLayout(context) {
    @JvmField
    var W = ActionMenuView(context)

    @JvmField
    val F0 = MenuHost()
}
