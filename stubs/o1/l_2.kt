// Compose's LayoutDirection under its obfuscated name.
package o1

typealias l_2 = androidx.compose.ui.unit.LayoutDirection
