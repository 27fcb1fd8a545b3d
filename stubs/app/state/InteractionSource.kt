// Compose foundation's MutableInteractionSource under a renamed name.
package app.state

typealias InteractionSource = androidx.compose.foundation.interaction.MutableInteractionSource
