// Stand-in for the content of Compose foundation's LazyLayout: a SubcomposeLayout whose measure policy
// composes items on demand, each through SkippableItem (app.encoding.ContentLayoutKt) under the holder.
package lazylist

import o0.lowered
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.remember
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.layout.SubcomposeLayout
import androidx.compose.ui.layout.SubcomposeMeasureScope
import androidx.compose.ui.unit.Constraints
import app.encoding.ContentLayoutKt
import app.encoding.ListIndexHelper
import app.wrapper.MultiWrapper
import callbacks.ContentCallback
import items.ItemProvider
import lazylayout.SaveableHolder
import runtime.GroupComposer
import runtime.StateHolder
import screen.ScreenBody
import ui.UiModifier

class ScaffoldContentLambda(
    private val prefetchState: MultiWrapper?,
    private val modifier: UiModifier,
    private val measurePolicy: ContentCallback,
    private val itemProvider: StateHolder,
    private val kind: Int,
) : (Any?, Composer, Int) -> Unit {
    override fun invoke(holder: Any?, composer: Composer, changed: Int) {
        @Suppress("UNCHECKED_CAST")
        lowered(composer, changed) { Content(holder as SaveableHolder) }
    }

    @Composable
    private fun Content(holder: SaveableHolder) {
        val items = remember(holder) { ItemContents(holder) }
        items.provider = { (itemProvider.value as ScreenBody).invoke() }
        SubcomposeLayout(modifier.modifier) { constraints -> measurePolicy.measure(ItemMeasureScope(this, items), constraints) }
    }
}

/** The item contents by key; an item looks its index up again by key when the items change. */
class ItemContents(private val holder: SaveableHolder) {
    var provider: () -> ItemProvider = { error("no item provider") }
    private val cache = HashMap<Any, Cached>()

    fun contentFor(index: Int, key: Any): @Composable () -> Unit = cache.getOrPut(key) { Cached(key) }.also { it.index = index }.content

    private inner class Cached(val key: Any) {
        var index = 0
        val content: @Composable () -> Unit = {
            val items = provider()
            index = ListIndexHelper.indexOfElement(index, items, key)
            if (index < items.itemCount) ContentLayoutKt.renderContent(items, holder, index, key, GroupComposer(currentComposer), 0)
        }
    }
}

/** The lazy layout's measure scope: measure(index) composes the item and measures what it emits. */
class ItemMeasureScope(private val scope: SubcomposeMeasureScope, private val items: ItemContents) : MeasureScope by scope {
    fun measure(index: Int, constraints: Constraints): List<Placeable> {
        val key = items.provider().getKey(index)
        return scope.subcompose(key, items.contentFor(index, key)).map { it.measure(constraints) }
    }
}
