// Stand-in for the item-provider lambda of Compose foundation's LazyLayout.
package screen

import items.ItemProvider

fun interface ScreenBody {
    fun invoke(): ItemProvider
}
