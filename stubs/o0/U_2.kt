// Compose's MutableState under its obfuscated name.
package o0

typealias U_2<T> = androidx.compose.runtime.MutableState<T>
