// Stands in for AppCompat's MenuItemHoverListener and the menu-click hook of its menu callbacks.
package support

import menu.MenuEntry
import menu.MenuModel

interface HoverListener {
    fun onItemHoverEnter(menu: MenuModel, item: MenuEntry)
    fun onItemHoverExit(menu: MenuModel, item: MenuEntry)
}

interface MenuClickHook
