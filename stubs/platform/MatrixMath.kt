// Stands in for Compose's Matrix preTransform on raw matrix arrays; hands on to the real Matrix product.
package platform

import androidx.compose.ui.graphics.Matrix

object MatrixMath {
    /** target = other × target: [other] applies to a point before what [target] already holds. */
    @JvmStatic
    fun timesAssign(target: FloatArray, other: FloatArray) {
        val product = Matrix(other.copyOf())
        product.timesAssign(Matrix(target))
        product.values.copyInto(target)
    }
}
