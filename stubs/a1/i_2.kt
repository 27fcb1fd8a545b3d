// Stand-in for Compose's SemanticsConfiguration (obfuscated): clearing (X) and merging (Y) flags.
package a1

class i_2 {
    @JvmField
    var X = false
    @JvmField
    var Y = false
}
