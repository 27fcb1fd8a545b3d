// Stand-in for Compose foundation's pinned-items holder (obfuscated).
package c0

class G_2 {
    @JvmField
    val c = ArrayList<Any?>()
}
