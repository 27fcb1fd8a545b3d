// Stand-in for Compose foundation's scroll animation state (obfuscated): the pending delta.
package X

class i1_2 {
    @JvmField
    var e = 0f
}
