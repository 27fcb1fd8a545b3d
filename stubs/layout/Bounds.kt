// Stands in for RecyclerView's ViewBoundsCheck.Callback, its layout manager's child access and the item layout params with decoration insets.
package layout

import android.graphics.Rect
import android.view.View
import android.view.ViewGroup

interface BoundsCallback {
    fun childAt(index: Int): View?
    fun parentStart(): Int
    fun parentEnd(): Int
    fun childStart(view: View): Int
    fun childEnd(view: View): Int
}

class ChildLayout(private val parent: ViewGroup) {
    val width get() = parent.width

    fun childAt(index: Int): View? = parent.getChildAt(index)

    fun paddingLeft() = parent.paddingLeft

    fun paddingRight() = parent.paddingRight
}

class ItemLayoutParams(width: Int, height: Int) : ViewGroup.MarginLayoutParams(width, height) {
    @JvmField
    val insets = Rect()
}
