// Stand-in for Compose's Density (obfuscated): roundToPx of a dp value (O).
package o1

import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.dp

class b_2(density: Density) : Density by density {
    fun O(dp: Float) = dp.dp.roundToPx()
}
