// Stand-in for Compose runtime's IdentityArraySet (gone from Compose 1.7): a set that tells its values apart by identity.
package androidx.compose.runtime.collection

class IdentityArraySet<T : Any> {
    private val values = ArrayList<T>()

    val size get() = values.size

    fun add(value: T): Boolean = values.none { it === value } && values.add(value)
}
