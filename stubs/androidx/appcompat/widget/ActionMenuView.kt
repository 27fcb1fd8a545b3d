// Stands in for AppCompat's ActionMenuView with its obfuscated fields: z0 item-click listener, u0 menu callback, s0 presenter.
package androidx.appcompat.widget

import android.content.Context
import android.widget.LinearLayout
import menu.MenuCallback

open class ActionMenuView(context: Context) : LinearLayout(context) {
    @JvmField
    var z0: Any? = null

    @JvmField
    var u0: MenuCallback? = null

    @JvmField
    var s0: ActionMenuPresenter? = null
}

/** AppCompat's ActionMenuPresenter: whether an overflow popup is waiting to show. */
class ActionMenuPresenter {
    @JvmField
    var showPending = false

    fun isShowPending() = showPending
}
