// Compose foundation's default text cursor handle in lowered call shape (obfuscated): a drop in the selection
// handle colour, pointing up to the cursor.
package g0

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.text.selection.LocalTextSelectionColors
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.unit.dp
import o0.lowered

object e_2 {
    @JvmStatic
    fun b(modifier: Modifier, composer: Composer, changed: Int) = lowered(composer) {
        val color = LocalTextSelectionColors.current.handleColor
        Spacer(modifier.size(25.dp, 25.dp).drawBehind {
            val half = size.width / 2
            drawRect(color, Offset(0f, 0f), Size(half, half))
            drawCircle(color, half, Offset(half, half))
        })
    }
}
