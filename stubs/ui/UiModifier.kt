// Stand-in for the Modifier argument of the lowered LazyLayout under its renamed type.
package ui

import androidx.compose.ui.Modifier

data class UiModifier(@JvmField val modifier: Modifier)
