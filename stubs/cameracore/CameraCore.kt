// Stands in for merged library classes: CameraX exceptions and surface result, and ChangeSet, which is Compose's DepthSortedSet (kind 4) and InternalPointerEvent (kind 5) under one name.
package cameracore

import android.view.Surface
import androidx.compose.ui.node.a_2
import input.PointerEventData
import node.NodeTreeSet

class ChangeSet(@JvmField val kind: Int) {
    @JvmField
    val nodes = NodeTreeSet()
    @JvmField
    var event: PointerEventData? = null

    constructor(event: PointerEventData) : this(5) {
        this.event = event
    }

    fun add(node: a_2) {
        nodes.add(node)
    }

    fun contains(node: a_2): Boolean = nodes.contains(node)
}

class CameraUnavailableException(message: String?) : Exception(message)

class InitializationException(cause: Throwable) : Exception(cause)

/** 0 surface used, 1 request cancelled, 2 invalid surface, 3 surface already provided, 4 will not provide. */
class SurfaceResult(@JvmField val code: Int, @JvmField val surface: Surface?)
