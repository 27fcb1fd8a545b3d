// Stand-in for Compose's Placeable default layer block (obfuscated).
package S0

object V_2 {
    @JvmField
    val X: (Any?) -> Unit = {}
}
