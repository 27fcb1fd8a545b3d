// androidx.collection's MutableScatterMap and MutableScatterSet, the tables of Compose's ScopeMap; ScopeSet hands on to the set.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package scatter

import androidx.collection.MutableScatterMap
import androidx.collection.MutableScatterSet

typealias ScopeTable = MutableScatterMap<Any?, Any?>

class ScopeSet {
    private val set = MutableScatterSet<Any?>()

    val elements: Array<Any?> get() = set.elements
    val metadata: LongArray get() = set.metadata

    fun add(element: Any?) = set.add(element)
    fun remove(element: Any?) = set.remove(element)
    fun isEmpty() = set.isEmpty()
    fun removeElementAt(index: Int) = set.removeElementAt(index)
}
