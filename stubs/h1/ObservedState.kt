// Compose runtime's State under its renamed name.
package h1

typealias ObservedState = androidx.compose.runtime.State<Any?>
