// Stands in for Compose's Matrix.timesAssign on raw matrix arrays; hands on to the real one.
package platform

import androidx.compose.ui.graphics.Matrix

object MatrixMath {
    @JvmStatic
    fun timesAssign(target: FloatArray, other: FloatArray) = Matrix(target).timesAssign(Matrix(other))
}
