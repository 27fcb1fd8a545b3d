// Compose foundation's MutableInteractionSource under a renamed name.
package app.interaction

typealias InteractionState = androidx.compose.foundation.interaction.MutableInteractionSource
