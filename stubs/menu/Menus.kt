// Stands in for AppCompat's menu parts: MenuBuilder and its callback, a menu item, the cascading popup's shown menus and hover handler, and the menu host's providers.
package menu

import android.os.Handler
import android.view.MenuItem
import androidx.core.view.MenuProvider

interface MenuModel {
    fun close(allMenusAreClosing: Boolean)
    fun performItemAction(item: MenuEntry, flags: Int): Boolean
}

interface MenuEntry

interface MenuCallback {
    fun onItemSelected(menu: MenuModel, item: MenuItem): Boolean
    fun onModeChange(menu: MenuModel)
}

class ShownMenu(@JvmField val menu: MenuModel)

class CascadingPopup(@JvmField val hoverHandler: Handler) {
    @JvmField
    val shownMenus = ArrayList<ShownMenu>()
}

/** A menu host (androidx.core's MenuHostHelper): b, its providers; a, whether one of them took the item. */
class MenuHost {
    @JvmField
    val b = ArrayList<MenuProvider>()

    fun a(item: MenuItem) = b.any { it.onMenuItemSelected(item) }
}
