// Compose foundation's WindowInsets under its obfuscated name.
package a0

typealias i0_2 = androidx.compose.foundation.layout.WindowInsets
