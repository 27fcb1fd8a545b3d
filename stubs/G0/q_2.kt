// Compose's Canvas under its obfuscated name.
package G0

typealias q_2 = androidx.compose.ui.graphics.Canvas
