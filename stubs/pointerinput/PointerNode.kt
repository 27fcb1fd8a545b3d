// Stands in for Compose's HitPathTracker Node: one modifier node on a hit path, with the pointers that hit it.
package pointerinput

import androidx.compose.ui.input.pointer.PointerEventPass
import app.wrapper.MultiWrapper
import cameracore.ChangeSet
import input.PointerEventData
import layout.Coordinates
import modifier.ModifierNode

class PointerNode(@JvmField val modifierNode: ModifierNode) : MultiWrapper(16) {
    @JvmField
    var isIn = true
    @JvmField
    val pointerIds = LinkedHashSet<Long>()
    private var relevant: Map<Long, Boolean> = emptyMap()

    override fun buildCache(event: PointerEventData, coordinates: Coordinates, changes: ChangeSet, isInBounds: Boolean): Boolean {
        relevant = event.down.filterKeys { it in pointerIds }
        val childChanged = super.buildCache(event, coordinates, changes, isInBounds)
        return relevant.isNotEmpty() || childChanged
    }

    /** Initial pass down the path, then the main pass back up; false when no pointer of this node changed. */
    fun dispatchMainEventPass(changes: ChangeSet, isInBounds: Boolean): Boolean {
        if (relevant.isEmpty()) return false
        val event = PointerEventData(relevant)
        modifierNode.onPointerEvent(event, PointerEventPass.Initial)
        val children = children!!
        for (i in 0 until children.size) (children.content[i] as PointerNode).dispatchMainEventPass(changes, isInBounds)
        modifierNode.onPointerEvent(event, PointerEventPass.Main)
        return true
    }

    fun dispatchFinalEventPass(changes: ChangeSet): Boolean {
        if (relevant.isEmpty()) return false
        modifierNode.onPointerEvent(PointerEventData(relevant), PointerEventPass.Final)
        val children = children!!
        for (i in 0 until children.size) (children.content[i] as PointerNode).dispatchFinalEventPass(changes)
        relevant = emptyMap()
        return true
    }

    /** Pointers that went up leave this node, and then its children. */
    override fun cleanUpHits(changes: ChangeSet) {
        for ((id, down) in (changes.event as PointerEventData).down) if (!down) pointerIds.remove(id)
        super.cleanUpHits(changes)
    }
}
