// Stands in for Compose's LayoutCoordinates, passed through by the hit-path and positioning code.
package layout

interface Coordinates
