// Compose's State under an obfuscated name.
package c0

typealias u_2<T> = androidx.compose.runtime.State<T>
