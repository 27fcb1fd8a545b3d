// Stand-in for Compose's LayoutNodeDrawScope (obfuscated): drawContent and drawPath, handed on to a ContentDrawScope.
package U0

import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.drawscope.ContentDrawScope

class I_2(private val scope: ContentDrawScope) {
    fun b() = scope.drawContent()

    fun a0(path: Path, brush: Brush) = scope.drawPath(path, brush)
}
