// Compose's MutableState under its renamed name.
package runtime

typealias MutableState<T> = androidx.compose.runtime.MutableState<T>
