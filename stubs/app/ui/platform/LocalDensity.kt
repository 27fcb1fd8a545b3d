// Compose UI's LocalDensity under a renamed name.
package app.ui.platform

val LocalDensity = androidx.compose.ui.platform.LocalDensity
