// Compose's Rect under its obfuscated name.
package F0

typealias d_2 = androidx.compose.ui.geometry.Rect
