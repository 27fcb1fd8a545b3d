// Stand-in for Compose's typeface result cache (obfuscated): put (b) and remove (c).
package g1

class b_2 {
    private val entries = HashMap<Any?, Any?>()

    fun b(request: Any?, result: Any?) {
        entries[request] = result
    }

    fun c(request: Any?) {
        entries.remove(request)
    }

    operator fun get(request: Any?) = entries[request]
}
