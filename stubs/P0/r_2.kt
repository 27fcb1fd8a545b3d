// Stand-in for Compose's PointerInputChange (obfuscated): position (c) and consume (a).
package P0

class r_2(@JvmField val c: Long) {
    @JvmField
    var consumed = false

    fun a() {
        consumed = true
    }
}
