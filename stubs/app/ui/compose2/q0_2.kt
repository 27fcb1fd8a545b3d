// Stand-in for Compose foundation's consumed-insets holder (obfuscated).
package app.ui.compose2

class q0_2(@JvmField val a: androidx.compose.runtime.MutableState<androidx.compose.foundation.layout.WindowInsets>)
