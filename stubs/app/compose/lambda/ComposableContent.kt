// Compose runtime's ComposableLambda (the type of a composable lambda passed as a slot) under a renamed name.
package app.compose.lambda

typealias ComposableContent = androidx.compose.runtime.internal.ComposableLambda
