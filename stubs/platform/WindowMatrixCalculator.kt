// Stands in for Compose's CalculateMatrixToWindow.
package platform

import android.view.View

interface WindowMatrixCalculator {
    /** Fills matrix (a 4x4 Compose matrix) with the transform from the view's local space to its window. */
    fun calculateMatrixToWindow(view: View, matrix: FloatArray)
}
