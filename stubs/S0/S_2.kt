// Stand-in for Compose's layout composition locals holder (obfuscated).
package S0

object S_2 {
    @JvmField
    val a = androidx.compose.ui.layout.LocalPinnableContainer
}
