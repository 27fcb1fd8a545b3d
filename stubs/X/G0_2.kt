// Stand-in for Compose foundation's ScrollingLogic (obfuscated): reverse flag and the scroll dispatch.
package X

abstract class G0_2(@JvmField val d: Boolean) {
    abstract fun a(scope: j0, delta: Long, source: Int): Long
}
