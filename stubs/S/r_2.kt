// Stand-in for androidx.collection's MutableScatterMap (obfuscated): size (e) and get (e(key)).
package S

class r_2 {
    private val map = HashMap<Any?, Any?>()

    val e: Int get() = map.size

    fun e(key: Any?) = map[key]
}
