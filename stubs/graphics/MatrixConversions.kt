// Stands in for Compose's Matrix.setFrom(android.graphics.Matrix); hands on to the real one.
package graphics

import androidx.compose.ui.graphics.Matrix
import androidx.compose.ui.graphics.setFrom

object MatrixConversions {
    @JvmStatic
    fun setFrom(source: android.graphics.Matrix, target: FloatArray) = Matrix(target).setFrom(source)
}
