// Stand-in for Material3's outlined text-field cutout (obfuscated): the border is not drawn behind the label.
package U

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.ui.graphics.ClipOp
import androidx.compose.ui.graphics.drawscope.ContentDrawScope
import androidx.compose.ui.graphics.drawscope.clipRect
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp

class v_2(private val labelSize: Long, private val padding: PaddingValues) : (ContentDrawScope) -> Unit {
    override fun invoke(scope: ContentDrawScope) = with(scope) {
        val labelWidth = java.lang.Float.intBitsToFloat((labelSize shr 32).toInt())
        if (labelWidth > 0f) {
            val inner = 4.dp.toPx()
            // Unlike Material3, the start is not floored at zero, so padding under 4dp starts the
            // cutout past the edge.
            val startLtr = padding.calculateLeftPadding(layoutDirection).toPx() - inner
            val endLtr = startLtr + labelWidth + 2 * inner
            val ltr = layoutDirection == LayoutDirection.Ltr
            val labelHeight = java.lang.Float.intBitsToFloat(labelSize.toInt())
            clipRect(if (ltr) startLtr else size.width - endLtr, -labelHeight / 2, if (ltr) endLtr else size.width - startLtr,
                labelHeight / 2, ClipOp.Difference) { this@with.drawContent() }
        } else {
            drawContent()
        }
    }
}
