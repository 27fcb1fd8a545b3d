// Compose runtime's Composer, MutableFloatState and updateChangedFlags under renamed names.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.compose.runtime

typealias Composer = androidx.compose.runtime.Composer
typealias StateHolder = androidx.compose.runtime.MutableFloatState

fun updateChangedFlags(flags: Int): Int = androidx.compose.runtime.updateChangedFlags(flags)
