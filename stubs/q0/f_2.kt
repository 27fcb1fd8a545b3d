// Stand-in for Compose's MutableVector (obfuscated): add (c), remove (n), size (Z).
package q0

class f_2(content: Array<out Any?>) {
    @JvmField
    var X = arrayOfNulls<Any?>(maxOf(content.size, 1))
    @JvmField
    var Z = 0

    fun c(item: Any?) {
        if (Z == X.size) X = X.copyOf(Z * 2)
        X[Z++] = item
    }

    fun n(item: Any?): Boolean {
        val index = X.indexOf(item)
        if (index < 0 || index >= Z) return false
        System.arraycopy(X, index + 1, X, index, Z - index - 1)
        X[--Z] = null
        return true
    }
}
