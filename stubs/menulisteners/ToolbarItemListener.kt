// Stands in for the Toolbar's item-click listener on its ActionMenuView.
package menulisteners

import androidx.appcompat.widget.Toolbar

class ToolbarItemListener(@JvmField val toolbar: Toolbar)
