// Compose animation-core's MutableTransitionState<Boolean> (a menu's expanded state) under its obfuscated name.
package V

typealias P_2 = androidx.compose.animation.core.MutableTransitionState<Boolean>
