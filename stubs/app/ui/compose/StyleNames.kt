// Compose's TextStyle and Material3's SwitchColors under renamed names.
package app.ui.compose

typealias ScaffoldColors = androidx.compose.ui.text.TextStyle
typealias SwitchColors = androidx.compose.material3.SwitchColors
