// Compose's MeasurePolicy under its renamed name.
package layout

typealias MeasurePolicy = androidx.compose.ui.layout.MeasurePolicy
