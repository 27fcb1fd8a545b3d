// Stands in for Compose's Matrix.reset and Matrix.translate on raw matrix arrays; hands on to the real ones.
package graphics

import androidx.compose.ui.graphics.Matrix

object MatrixOps {
    @JvmStatic
    fun reset(matrix: FloatArray) = Matrix(matrix).reset()

    @JvmStatic
    fun translate(matrix: FloatArray, x: Float, y: Float) = Matrix(matrix).translate(x, y)
}
