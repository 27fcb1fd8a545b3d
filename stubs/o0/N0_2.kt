// Compose's State under its obfuscated name.
package o0

typealias N0_2<T> = androidx.compose.runtime.State<T>
