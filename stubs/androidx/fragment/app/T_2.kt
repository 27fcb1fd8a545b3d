// Stands in for the fragment manager's menu provider (obfuscated T_2): a, the fragment manager's menu dispatch (s prepares a menu).
package androidx.fragment.app

import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import androidx.core.view.MenuProvider
import menu.MenuModel

class T_2(@JvmField val a: MenuDispatch) : MenuProvider {
    override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {}

    override fun onMenuItemSelected(menuItem: MenuItem) = a.itemSelected(menuItem)
}

interface MenuDispatch {
    fun s(menu: MenuModel)
    fun itemSelected(item: MenuItem): Boolean
}
