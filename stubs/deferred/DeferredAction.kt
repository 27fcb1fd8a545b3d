// Stands in for the cascading menu's delayed hover action: closes the menu shown after the hovered one, then performs the item in its menu.
package deferred

import menu.MenuEntry
import menu.MenuModel
import menu.ShownMenu

class DeferredAction(owner: Any, private val next: ShownMenu?, private val item: MenuEntry, private val menu: MenuModel, private val flags: Int) : Runnable {
    override fun run() {
        next?.menu?.close(false)
        menu.performItemAction(item, flags)
    }
}
