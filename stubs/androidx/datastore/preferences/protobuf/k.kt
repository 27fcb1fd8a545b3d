// Stand-in for Compose foundation's SelectableInfo under its renamed name: b/c raw start/end offsets, e the text layout
package androidx.datastore.preferences.protobuf

import selection.CrossStatus
import selection.SelectionAnchor

class k(@JvmField val b: Int, @JvmField val c: Int, @JvmField val e: kotlin.Any?, private val selectableId: Long = 1L) {
    /** The anchor at a raw offset. */
    fun a(offset: Int): SelectionAnchor = SelectionAnchor(offset, selectableId)

    fun f(): CrossStatus = when {
        b < c -> CrossStatus.NOT_CROSSED
        b > c -> CrossStatus.CROSSED
        else -> CrossStatus.COLLAPSED
    }
}
